/*
 * Maps the type codes carried by news items, list-row buttons and media categories to the screen
 * that shows each one. Items and buttons both go through the private start switch, which chooses
 * an activity by NewsItemConstant.EnterType. Media categories use their own chain of string
 * comparisons in startMedia. A button with a WeChat mini program id skips the switch and goes to
 * openWeChatProgram. The overloads that take bare ids come from web pages and skip type dispatch.
 */
package com.pellavia.www.company.nanfeng.comm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.pellavia.www.company.nanfeng.api.entity.AllMediaEntity;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.comm.view.EasyWebActivity;
import com.pellavia.www.company.nanfeng.comm.view.LiveListActivity;
import com.pellavia.www.company.nanfeng.comm.view.LiveWebActivity;
import com.pellavia.www.company.nanfeng.comm.view.NewsContentActivity;
import com.pellavia.www.company.nanfeng.comm.view.PlayActivity;
import com.pellavia.www.company.nanfeng.comm.view.ProgramListActivity;
import com.pellavia.www.company.nanfeng.comm.view.VideoContentActivity;
import com.pellavia.www.company.nanfeng.comm.view.WeChatListActivity;
import com.pellavia.www.company.nanfeng.comm.view.atlas.AtlasActivity;
import com.pellavia.www.company.nanfeng.comm.view.paper.PaperActivity;
import com.pellavia.www.company.nanfeng.comm.view.special.SpecialDetailActivity;
import com.pellavia.www.company.nanfeng.constant.NewsItemConstant;

/**
 * Opens the screen of a list item, a button or a media by its type.
 */
public class ActivitySwitch {

    /**
     * The launch intent of this package is looked up to tell whether WeChat is installed.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /**
     * Media types are compared as text with TextUtils.equals, so this code is kept as a string.
     */
    private static final String MEDIA_TV = "1";

    /**
     * An item by its content type: article, topic, photo set, web link, live or video. Any other
     * type opens its web link when it has one, else the article.
     */
    public static void startNews(Context context, News2Entity entity) {
        // The item's videoUrl is passed on separately, so a live item can play its stream
        // directly.
        if (entity == null) return;
        start(context, entity.type, entity.contentid, entity.title, entity.webLink, entity.videoUrl);
    }

    /**
     * An article by its id (from a web page).
     */
    public static void startNews(Context context, int id, String shortTitle) {
        // shortTitle is not used here, because the article screen needs only the id.
        NewsContentActivity.startActivity(context, id);
    }

    /**
     * A button of a list row; one with a mini program id opens WeChat.
     */
    public static void startButton(Context context, News2Entity.NewsButton button) {
        if (button == null) return;
        // A non-empty wxid takes priority over the button's type, id and url.
        if (!TextUtils.isEmpty(button.getWxid())) {
            openWeChatProgram(context, button.getWxid(), button.getWxpath());
            return;
        }
        // A button has no separate video field, so its url is passed both as the link and as the
        // video url. As a result, a LIVE button with a url opens PlayActivity, never the live web
        // page.
        start(context, button.getType(), button.getId(), button.getTitle(), button.getUrl(), button.getUrl());
    }

    private static void start(Context context, int type, int id, String title, String link, String videoUrl) {
        switch (type) {
            case NewsItemConstant.EnterType.NEWS:
                NewsContentActivity.startActivity(context, id);
                break;
            case NewsItemConstant.EnterType.SPECIAL:
                context.startActivity(SpecialDetailActivity.startActivityIntent(context, id));
                break;
            case NewsItemConstant.EnterType.ATLAS:
                context.startActivity(AtlasActivity.startActivityIntent(context, id));
                break;
            case NewsItemConstant.EnterType.WEB:
                EasyWebActivity.startWebActivity(context, title, link);
                break;
            case NewsItemConstant.EnterType.LIVE:
                // A live item with a stream url plays it in the native player. Without one, its
                // link opens in the live web page.
                if (!TextUtils.isEmpty(videoUrl)) {
                    PlayActivity.start(context, videoUrl, title);
                } else {
                    LiveWebActivity.startActivity(context, title, link);
                }
                break;
            case NewsItemConstant.EnterType.NEWS_VIDEO:
                VideoContentActivity.startActivity(context, id);
                break;
            default:
                // For unknown types, the link is used only when there is no positive id. For
                // example, a non-empty link with id 0 opens the web page, but the same link with
                // id 12 opens article 12.
                if (!TextUtils.isEmpty(link) && id <= 0) {
                    EasyWebActivity.startWebActivity(context, title, link);
                } else {
                    NewsContentActivity.startActivity(context, id);
                }
                break;
        }
    }

    /**
     * A media category of the media tab by its type: "1" the live TV channels, a web page, the
     * paper, the program list, else the list of its items (radio, WeChat accounts).
     */
    public static void startMedia(Context context, AllMediaEntity entity) {
        if (entity == null) return;
        // TextUtils.equals handles null, so a null type fails every test and falls through to the
        // list screen.
        if (TextUtils.equals(entity.type, MEDIA_TV)) {
            LiveListActivity.startActivity(context, entity.name);
        } else if (TextUtils.equals(entity.type, "" + NewsItemConstant.EnterType.WEB)) {
            LiveWebActivity.startActivity(context, entity.name, entity.url);
        } else if (TextUtils.equals(entity.type, "" + NewsItemConstant.EnterType.PAPER)) {
            // The paper screen is always opened with the literal "0", whatever the category's id.
            PaperActivity.startActivity(context, "0");
        } else if (TextUtils.equals(entity.type, "" + NewsItemConstant.EnterType.PROGRAM)) {
            context.startActivity(new Intent(context, ProgramListActivity.class));
        } else {
            WeChatListActivity.startActivity(context, entity.id, entity.type, entity.name);
        }
    }

    /**
     * A media by its id (from a web page): the list of its items.
     */
    public static void startMedia(Context context, String liveId, String shortTitle) {
        // No category type is known on this path, so null is passed in its place.
        WeChatListActivity.startActivity(context, liveId, null, shortTitle);
    }

    /**
     * Hands a mini program (user name and path) to WeChat: opens WeChat when it is installed.
     */
    public static void openWeChatProgram(Context context, String userName, String path) {
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // that is treated as WeChat not being installed.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            ToastUtils.show("请安装微信客户端");
            return;
        }
        // The mini program's user name and path travel only as extras on WeChat's ordinary launch
        // intent.
        context.startActivity(intent.putExtra("userName", userName).putExtra("path", path));
    }
}
