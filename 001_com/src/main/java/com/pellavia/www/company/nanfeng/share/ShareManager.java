/*
 * Wraps the Umeng share SDK for one activity. A caller sets a ShareEntity and then calls share
 * with a SHARE_MEDIA target. The manager posts a statistics event on EventBus, checks that the
 * target client is installed, builds a web-link or video payload with fallback thumbnail, title
 * and description, and hands it to a reused ShareAction. One UMShareListener shows a loading
 * dialog when the SDK starts and hides it again with a toast on result, error or cancel. On
 * success it also reports the entity URL to RuleManager. SharePopup relies on medias and getName
 * for the platform order and display names.
 */
package com.pellavia.www.company.nanfeng.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.event.ShareStatisticEvent;
import com.pellavia.www.company.nanfeng.rule.RuleManager;
import com.pellavia.www.company.nanfeng.utils.LoadingUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

public class ShareManager {

    /**
     * Order matters: getName compares by index, and SharePopup maps each platform row to an index
     * here (0 WEIXIN through 4 QZONE), so reordering changes both the shown names and the platform
     * a row shares to.
     */
    public static SHARE_MEDIA[] medias = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE};

    private Context context;

    private ShareAction action;
    /**
     * Read by share and again later by listener.onResult, so the URL reported on success comes
     * from whatever entity is set when the callback arrives.
     */
    private ShareEntity entity;

    private LoadingUtils loadingUtils;

    public ShareManager(Activity activity) {
        this.context = activity;
        // Created once and reused; each share call resets its media, platform and callback before
        // sharing.
        action = new ShareAction(activity);
        loadingUtils = new LoadingUtils(false);
    }

    public void showToast(String content) {
        ToastUtils.show(content);
    }

    /**
     * Shared by every share call: onStart opens the loading dialog and each of the three closing
     * callbacks hides it before its toast.
     */
    private UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            loadingUtils.showTransparentLoadingDialog(context, R.string.share_loading);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            loadingUtils.hideProgressDialog();

            showToast(getName(share_media) + "分享成功!");
            if (null != entity) {
                // Reports the platform display name from getName, not the enum text used in the
                // statistics event.
                RuleManager.shareNews(entity.getUrl(), ShareManager.getName(share_media));
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            loadingUtils.hideProgressDialog();

            // If the throwable has no message, string concatenation inserts the text null.
            showToast(getName(share_media) + "分享失败 \n错误信息:" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            loadingUtils.hideProgressDialog();
            showToast("取消" + getName(share_media) + "分享");
        }
    };


    /**
     * Compares by reference, which works because each enum constant is a single instance; SINA
     * matches medias[2] and gives its name, while null or any media outside the array keeps the
     * empty string.
     */
    public static String getName(SHARE_MEDIA share_media) {
        String name = "";

        if (share_media == medias[0]) {
            name = "微信";
        } else if (share_media == medias[1]) {
            name = "朋友圈";
        } else if (share_media == medias[2]) {
            name = "微博";
        } else if (share_media == medias[3]) {
            name = "QQ";
        } else if (share_media == medias[4]) {
            name = "QQ空间";
        }
        return name;
    }


    /**
     * Returns this so a caller can chain straight into share, as SharePopup does.
     */
    public ShareManager setEntity(ShareEntity entity) {
        this.entity = entity;
        return this;
    }

    public void share(SHARE_MEDIA share_media) {
        // Without an entity nothing happens, not even the statistics event.
        if (null == entity) return;

        // Posted before the install and type checks, so it also counts attempts that stop at the
        // missing-client toast.
        EventBus.getDefault().post(new ShareStatisticEvent(share_media.toString(), entity.getUrl()));

        UMShareAPI umShareAPI = UMShareAPI.get(context);

        if (!umShareAPI.isInstall((Activity) context, share_media)) {
            showToast("请安装" + getName(share_media) + "客户端");
            return;
        }

        // Web-link payload built around the entity URL; an empty thumbnail URL falls back to the
        // bundled share_icon drawable.
        if (entity.getType() == ShareEntity.ShareType.TEXT_IMG) {
            UMImage image = TextUtils.isEmpty(entity.getThumb_img())
                    ? new UMImage(context, R.drawable.share_icon) : new UMImage(context, entity.getThumb_img());

            UMWeb web = new UMWeb(entity.getUrl());
            web.setThumb(image);

            // An empty title is replaced on the entity itself, so the app name stays set for later
            // shares of the same entity and also feeds the description fallback below.
            if (TextUtils.isEmpty(entity.getTitle())) {
                entity.setTitle(context.getString(R.string.app_name));
            }
            web.setTitle(entity.getTitle());//标题

            if (TextUtils.isEmpty(entity.getDescription())) {
                web.setDescription(entity.getTitle());//描述
            } else {
                web.setDescription(entity.getDescription());
            }

            action.withMedia(web).setPlatform(share_media).setCallback(listener).share();
        } else if (entity.getType() == ShareEntity.ShareType.VIDEO) {
            // Video payload with the same thumbnail, title and description fallbacks as the web
            // case.
            UMVideo video = new UMVideo(entity.getUrl());

            UMImage image = TextUtils.isEmpty(entity.getThumb_img())
                    ? new UMImage(context, R.drawable.share_icon) : new UMImage(context, entity.getThumb_img());

            video.setThumb(image);

            if (TextUtils.isEmpty(entity.getTitle())) {
                entity.setTitle(context.getString(R.string.app_name));
            }
            video.setTitle(entity.getTitle());//标题

            if (TextUtils.isEmpty(entity.getDescription())) {
                video.setDescription(entity.getTitle());//描述
            } else {
                video.setDescription(entity.getDescription());
            }

            // A type other than TEXT_IMG or VIDEO matches neither branch, so only the statistics
            // event is posted.
            action.withMedia(video).setPlatform(share_media).setCallback(listener).share();
        }

    }


}
