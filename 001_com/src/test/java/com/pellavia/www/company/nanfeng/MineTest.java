/*
 * Robolectric tests that drive the main screen's mine tab through real taps: phone-code login,
 * third-party login through the share API's installed flags and profile, the profile and phone
 * screens that follow a first login, the menu rows, cache clearing, logging out from a web page's
 * script bridge, and the collection, history, message and gold screens. Login state, theme, share
 * flags and the URL config are static or singleton state that outlives a test, so loggedOut runs
 * before each test and reset puts all of it back after. Server answers arrive asynchronously, so
 * every check on them goes through waitFor or idle rather than a plain assert. The helpers at the
 * end walk the view tree, find the shown mine page and read menu rows by adapter position.
 */
package com.pellavia.www.company.nanfeng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.SystemUrlEntity;
import com.pellavia.www.company.nanfeng.comm.view.EasyWebActivity;
import com.pellavia.www.company.nanfeng.comm.view.LoadingActivity;
import com.pellavia.www.company.nanfeng.comm.view.LoginActivity;
import com.pellavia.www.company.nanfeng.comm.view.MainActivity;
import com.pellavia.www.company.nanfeng.comm.view.MineFragment;
import com.pellavia.www.company.nanfeng.comm.view.NewsContentActivity;
import com.pellavia.www.company.nanfeng.comm.view.mine.CollectionActivity;
import com.pellavia.www.company.nanfeng.comm.view.mine.EditDataActivity;
import com.pellavia.www.company.nanfeng.comm.view.mine.message.MessageActivity;
import com.pellavia.www.company.nanfeng.comm.view.record.RecordActivity;
import com.pellavia.www.company.nanfeng.comm.view.mine.PhoneActivity;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.jsinterface.AndroidInterface;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;
import rx.Observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab: phone and third-party login, what follows a first login, the menu, logging out.
 */
public class MineTest extends AppTest {

    /**
     * Runs before every test. The wait has to come before the logout: in the other order, a late
     * answer from the previous test could store its user again after the logout and leave this
     * test logged in.
     */
    @Before
    public void loggedOut() {
        idle(500); // a user request of the test before may still answer and store its user
        UserHelper.getInstance().logout();
    }

    /**
     * Restores the shared state the tests change, so tests give the same result in any order.
     */
    @After
    public void reset() {
        // Every platform goes back to not installed and the profile is cleared, so the next test
        // starts with no third-party client.
        for (SHARE_MEDIA m : SHARE_MEDIA.values()) UMShareAPI.setInstalled(m, false);
        UMShareAPI.setProfile(null);
        // The theme is only switched and synced when a test turned night mode on, as the menu test
        // does.
        if (ThemeUtils.isDark()) {
            ThemeUtils.setLocalTheme(ThemeUtils.Themes.LIGHT);
            ThemeUtils.syncTheme();
        }
        // The gold URL is cleared, then the same object is set again so AppConstant recomputes
        // what it derives from the URLs, such as IS_GOLD, which goldOn waits on after its own
        // setUrls.
        if (AppConstant.IS_GOLD) {
            AppConstant.getUrls().setGoldUrl("");
            AppConstant.setUrls(AppConstant.getUrls());
        }
        // Logs out any user a test left behind, so the next test's start does not depend on
        // loggedOut alone.
        if (UserHelper.getInstance().isLogin()) UserHelper.getInstance().logout();
        idle(500); // the mine tab's delayed redraw after a theme change runs before the screens close
    }

    @Test
    public void phoneLoginShowsNicknameAndAvatarOnMineTab() {
        MainActivity main = mineTab();
        View mine = mine(main);
        // When logged out, the mine tab shows the login row and not the user row.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.login_ly).getVisibility());
        // The phone icon starts the login screen, which next returns from main.
        tap(mine.findViewById(R.id.phone_img));
        LoginActivity login = (LoginActivity) next(main);

        String phone = "13800000001";
        ((EditText) login.findViewById(R.id.mine_login_phone)).setText(phone);
        TextView getCode = login.findViewById(R.id.mine_login_yzma);
        tap(getCode);
        // The button is disabled once the countdown starts. The pattern accepts 60 or 59 because a
        // second may pass before the check.
        waitFor("code countdown", () -> !getCode.isEnabled());
        assertTrue(getCode.getText().toString().matches("(60|59)秒"));
        // Advancing the main looper's clock by 61 seconds runs the whole 60-second countdown at
        // once, after which the button shows its idle text and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("发送验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        ((EditText) login.findViewById(R.id.mine_login_yzma_edit)).setText(server.smsCode(phone));
        // The agreement has to be ticked before login; the next test shows the refusal when it is
        // not.
        tap(login.findViewById(R.id.check_image));
        tap(login.findViewById(R.id.mine_login_btn));
        // A successful login finishes the login screen, so its finishing means the server accepted
        // the code.
        waitFor("login", () -> login.isFinishing());
        assertTrue(UserHelper.getInstance().isLogin());
        TextView nickname = mine.findViewById(R.id.nickname_tv);
        // The nickname is the server's user for this phone. The mine tab updates after the login
        // screen closes, so the test waits for it.
        waitFor("nickname", () -> "桔乡小李".equals(nickname.getText().toString()));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.user_ly).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.login_ly).getVisibility());
        ImageView head = mine.findViewById(R.id.head_img);
        // The avatar counts as loaded once the image view holds a bitmap drawable and no longer a
        // placeholder of another kind.
        waitFor("avatar", () -> head.getDrawable() instanceof BitmapDrawable);
        tap(mine.findViewById(R.id.edit_data_tv));
        // The edit link starts the profile screen, and the test only checks which class was
        // started.
        waitFor("profile screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(EditDataActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyFieldsUntickedAgreementAndWrongCode() {
        // Checks come in a fixed order: phone, then code, then agreement, then the server. Each
        // tap shows the message for the first check that fails.
        LoginActivity login = launch(LoginActivity.class);
        tap(login.findViewById(R.id.mine_login_yzma));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        tap(login.findViewById(R.id.mine_login_btn));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.mine_login_phone)).setText("13900008101");
        // The login button stays disabled until a code is typed, and is enabled after.
        assertFalse(login.findViewById(R.id.mine_login_btn).isEnabled());
        tap(login.findViewById(R.id.mine_login_btn));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.mine_login_yzma_edit)).setText("000000");
        assertTrue(login.findViewById(R.id.mine_login_btn).isEnabled());
        tap(login.findViewById(R.id.mine_login_btn));
        assertEquals("请阅读并勾选用户使用协议", ShadowToast.getTextOfLatestToast());
        // QQ login checks the agreement as well, before it needs any client.
        tap(login.findViewById(R.id.mine_login_qq));
        assertEquals("请阅读并勾选用户使用协议", ShadowToast.getTextOfLatestToast());
        // Tapping the agreement text also ticks the box. The first test taps the image for the
        // same effect.
        tap(login.findViewById(R.id.check_tips));
        tap(login.findViewById(R.id.mine_login_btn));
        // With the agreement ticked, the made-up code reaches the server, which refuses it; the
        // user stays logged out and the screen stays open.
        waitFor("server refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserHelper.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void agreementLinkOpensItsPage() {
        MainActivity main = mineTab();
        // The agreement link is built from the system URLs, so the tap has to wait until they have
        // been fetched.
        waitFor("system URLs", () -> AppConstant.getUrls() != null);
        tap(mine(main).findViewById(R.id.phone_img));
        LoginActivity login = (LoginActivity) next(main);
        tap(login.findViewById(R.id.login_agreement_tips));
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(EasyWebActivity.class.getName(), web.getComponent().getClassName());
        // The DATA extra carries the page URL for the web screen.
        assertTrue(web.getStringExtra("DATA").contains("/page/agreement?"));
    }

    @Test
    public void thirdPartyLoginFromMineTab() {
        MainActivity main = mineTab();
        View mine = mine(main);
        tap(mine.findViewById(R.id.wechat_img));
        // With no WeChat client marked installed, the tap only shows the install prompt and nobody
        // is logged in.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.getInstance().isLogin());

        // The flag and profile make the next tap succeed, with wx-openid-2 as the third-party
        // account.
        UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, true);
        UMShareAPI.setProfile(profile("wx-openid-2", "微信昵称"));
        // Lets the first tap's work settle before the second tap.
        idle(600);
        tap(mine.findViewById(R.id.wechat_img));
        TextView nickname = mine.findViewById(R.id.nickname_tv);
        waitFor("user of that WeChat account", () -> "南丰阿芳".equals(nickname.getText().toString()));
        assertTrue(UserHelper.getInstance().isLogin());
        // Id 2 is the server's account linked to that openid, and its nickname is the one waited
        // for above.
        assertEquals(2, UserHelper.getInstance().getLogin().getId());
        // a known account with a phone: no profile or phone screen follows
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void firstThirdPartyLoginAsksForUserInfoAndPhone() throws Exception {
        // The nanoTime suffix makes the openid new on every run, so the server always sees a first
        // login and the new-user path runs.
        String openid = "qq-tmine-" + System.nanoTime();
        UMShareAPI.setInstalled(SHARE_MEDIA.QQ, true);
        UMShareAPI.setProfile(profile(openid, "QQ网友"));
        MainActivity main = mineTab();
        View mine = mine(main);
        tap(mine.findViewById(R.id.qq_img));
        waitFor("next screens", () -> shadowOf(main).peekNextStartedActivity() != null);
        Map<String, Intent> started = new HashMap<>();
        // Every intent started from main is drained into a map keyed by class name. The set check
        // below then proves that both screens were started and nothing else.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) started.put(i.getComponent().getClassName(), i);
        assertEquals(Set.of(EditDataActivity.class.getName(), PhoneActivity.class.getName()), started.keySet());

        // new user: complete the data (nickname)
        EditDataActivity edit = launch(started.get(EditDataActivity.class.getName()));
        // The profile screen opened from a first login has the complete-your-data title, not the
        // plain edit title.
        assertEquals("完善资料", ((TextView) edit.findViewById(R.id.title_tv)).getText().toString());
        EditText name = edit.findViewById(R.id.nickname_edit);
        // The nickname field is filled from the third-party profile's name.
        waitFor("current nickname", () -> "QQ网友".equals(name.getText().toString()));
        name.setText("桔园新人");
        tap(edit.findViewById(R.id.save_tv));
        // Saving shows the success toast, and the mine tab then shows the new name.
        waitFor("saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        TextView nickname = mine.findViewById(R.id.nickname_tv);
        waitFor("new nickname on the mine tab", () -> "桔园新人".equals(nickname.getText().toString()));
        // and the avatar, picked in the system's picker
        File png = new File(edit.getCacheDir(), "head.png");
        // The stream is closed before the picker result is delivered, so the file is complete when
        // it is read.
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(edit.findViewById(R.id.head_ly));
        Intent picker = shadowOf(edit).getNextStartedActivity();
        // The picker's intent is answered with RESULT_OK and the file URI, as if the user had
        // chosen it.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload is done once the stored user's image URL points under /upload/.
        waitFor("uploaded avatar", () -> UserHelper.getInstance().getUser().getImg().contains("/upload/"));

        // known user now, still without a phone: only the phone screen follows the next login
        UserHelper.getInstance().logout();
        // Lets the logout settle before the same QQ account logs in again.
        idle(600);
        tap(mine.findViewById(R.id.qq_img));
        waitFor("phone screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent bind = shadowOf(main).getNextStartedActivity();
        assertEquals(PhoneActivity.class.getName(), bind.getComponent().getClassName());
        // On this path the phone screen gets a true BOOLEAN extra. A second intent is absent, so
        // no profile screen follows a known user.
        assertTrue(bind.getBooleanExtra("BOOLEAN", false));
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        PhoneActivity phone = launch(bind);
        // A four-digit suffix keeps the number new on each run; for example, nanoTime 123456789
        // gives 3789 + 1000 = 4789, so the number is 13900004789.
        String number = "1390000" + (System.nanoTime() % 9000 + 1000);
        ((EditText) phone.findViewById(R.id.phone_edit)).setText(number);
        tap(phone.findViewById(R.id.code_tv));
        // The code is read only after the server has issued one for this number.
        waitFor("code", () -> server.smsCode(number) != null);
        ((EditText) phone.findViewById(R.id.code_edit)).setText(server.smsCode(number));
        tap(phone.findViewById(R.id.bind_tv));
        // Binding finishes the phone screen, and the success toast follows.
        waitFor("bound", () -> phone.isFinishing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuEntriesNightSwitchActivityDotAndClearCache() {
        MainActivity main = mineTab();
        View mine = mine(main);
        RecyclerView menu = mine.findViewById(R.id.recycler_view);
        // The menu is rebuilt once the config arrives, so the test waits for the ad row before
        // checking the full order.
        waitFor("menu with the ad row", () -> menuTitles(menu).contains("广告服务"));
        assertEquals(List.of("活动中心", "广告服务", "夜间模式", "返回封面"), menuTitles(menu));
        // With no gold URL, the gold area keeps its space but is hidden.
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.gold_ly).getVisibility());

        // The newest activity's title comes from the server, and its row fills in later.
        waitFor("newest activity", () -> row(menu, "活动中心").findViewById(R.id.item_mine_newact).getVisibility() == View.VISIBLE);
        View activity = row(menu, "活动中心");
        assertEquals("端午诗词大会", ((TextView) activity.findViewById(R.id.item_mine_newact)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_mine_yuandian).getVisibility());
        // The unread dot shows both on the row and on the mine tab in the bottom bar.
        assertEquals(View.VISIBLE, mineTabDot(main).getVisibility());
        tap(activity);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(EasyWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("DATA").contains("/page/activity?"));
        // Opening the activity page marks it seen, which hides the title and the row dot, and then
        // the tab's dot.
        waitFor("seen", () -> row(menu, "活动中心").findViewById(R.id.item_mine_newact).getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, row(menu, "活动中心").findViewById(R.id.item_mine_yuandian).getVisibility());
        waitFor("mine tab dot gone", () -> mineTabDot(main).getVisibility() == View.GONE);

        tap(row(menu, "返回封面"));
        Intent cover = shadowOf(main).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), cover.getComponent().getClassName());
        // Going back to the cover starts the loading screen with isBack set.
        assertTrue(cover.getBooleanExtra("isBack", false));
        LoadingActivity splash = launch(cover);
        // When back from the main screen, skip just finishes the cover and does not start another
        // screen.
        tap(splash.findViewById(R.id.skip_tv));
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        assertFalse(ThemeUtils.isDark());
        // The switch turns night mode on; reset switches back to light.
        tap(row(menu, "夜间模式").findViewById(R.id.mode_switch));
        waitFor("night theme", ThemeUtils::isDark);

        // Clearing the cache first asks in a dialog that shows the cache size.
        tap(mine.findViewById(R.id.mine_delete_ly));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.content_tv)).getText().toString().startsWith("缓存大小"));
        tap(dialog.findViewById(R.id.i_got_it_tv));
        // Confirming clears the cache, shows the toast and closes the dialog.
        waitFor("cleared", () -> "清除缓存成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logOutThroughTheBridgeReturnsMineTabToLoggedOut() {
        MainActivity main = mineTab();
        View mine = mine(main);
        // Logs in through the login helper while the main screen stays open, so the mine tab has
        // to update on its own.
        login("13900008199");
        waitFor("user row", () -> mine.findViewById(R.id.user_ly).getVisibility() == View.VISIBLE);
        RecyclerView menu = mine.findViewById(R.id.recycler_view);
        waitFor("menu", () -> row(menu, "广告服务") != null);
        tap(row(menu, "广告服务"));
        EasyWebActivity web = (EasyWebActivity) next(main);
        // Gets the object the web screen registered for page scripts under that name, so the test
        // can call it as a page would.
        AndroidInterface bridge = (AndroidInterface) shadowOf(find(web.getWindow().getDecorView(), WebView.class))
                .getJavascriptInterface("pellavia");
        // Calls the sign-out method directly, as a page script would.
        bridge.signout();
        idle(100);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) exit.findViewById(R.id.message_tv)).getText().toString().contains("退出"));
        // Confirms the exit dialog. Logging out clears the user, closes the web screen and returns
        // the mine tab to its logged-out rows with an empty nickname.
        tap(exit.findViewById(R.id.textView2));
        idle(100);
        assertFalse(UserHelper.getInstance().isLogin());
        assertTrue(web.isFinishing());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.login_ly).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.user_ly).getVisibility());
        assertEquals("", ((TextView) mine.findViewById(R.id.nickname_tv)).getText().toString());
    }


    @Test
    public void collectionHistoryAndMessagesOpenLoginFirstWhenLoggedOut() {
        MainActivity main = mineTab();
        View mine = mine(main);
        // Each entry, tapped while logged out, starts the login screen. getNextStartedActivity
        // consumes the intent it returns, so each pass checks only the one tap.
        for (int id : new int[]{R.id.mine_collection_ly, R.id.mine_history_ly, R.id.mine_msg_fy}) {
            tap(mine.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void collectionListsTheCollectedNewsAndRemovesOne() {
        MainActivity main = mineTab();
        login("13900008102");
        // Opens an article, collects it, then destroys it so the collection screen is opened from
        // main.
        ActivityController<NewsContentActivity> article = article(1002);
        tap(article.get().findViewById(R.id.collection_img));
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        article.pause().stop().destroy();

        tap(mine(main).findViewById(R.id.mine_collection_ly));
        CollectionActivity collection = (CollectionActivity) next(main);
        assertEquals(List.of("新闻", "视频"), texts(collection.findViewById(R.id.magic_indicator), R.id.title));
        // Reads the pager page shown now, the news tab.
        View page = visiblePage(collection);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor("collected news", () -> texts(list, R.id.title_tv).size() == 1);
        assertTrue(texts(list, R.id.title_tv).get(0).contains("县城新建三座口袋公园对市民开放"));
        // The delete button on the first row removes the collection on the server.
        tap(list.getChildAt(0).findViewById(R.id.delete_rl));
        waitFor("removed", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Lets the list drop the removed row before its count and empty state are checked.
        idle(100);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((MultiStateView) page.findViewById(R.id.multiStateView)).getView(MultiStateView.VIEW_STATE_EMPTY).getVisibility());
    }

    @Test
    public void historyListsTheReadNewsAndClearsIt() {
        MainActivity main = mineTab();
        login("13900008105");
        // Opening an article and closing it is enough to record it in the history.
        article(1005).pause().stop().destroy();

        tap(mine(main).findViewById(R.id.mine_history_ly));
        RecordActivity record = (RecordActivity) next(main);
        assertEquals(List.of("新闻", "视频", "专题"), texts(record.findViewById(R.id.magic_indicator), R.id.title));
        View page = visiblePage(record);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor("read news", () -> texts(list, R.id.title_tv).size() == 1);
        assertTrue(texts(list, R.id.title_tv).get(0).contains("全县重点项目建设推进会召开"));
        // The menu button opens a confirm dialog, and its button clears the whole history.
        tap(record.findViewById(R.id.menu_tv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.i_got_it_tv));
        waitFor("cleared", () -> "已清空".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("empty history", () -> ((MultiStateView) page.findViewById(R.id.multiStateView))
                .getView(MultiStateView.VIEW_STATE_EMPTY).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void messagesShowKindsListsAndUnreadBadgeUntilRead() {
        MainActivity main = mineTab();
        View mine = mine(main);
        login("13900008103");
        TextView badge = mine.findViewById(R.id.message_number_tv);
        waitFor("unread badge", () -> badge.getVisibility() == View.VISIBLE);
        // The count is read before the messages screen opens, because opening it marks the
        // messages read.
        int unread = Integer.parseInt(badge.getText().toString());

        tap(mine.findViewById(R.id.mine_msg_fy));
        MessageActivity messages = (MessageActivity) next(main);
        View tabs = messages.findViewById(R.id.magic_indicator);
        assertEquals(List.of("通知", "系统", "评论", "回复"), texts(tabs, R.id.title));
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        // The first tab lists the push notices.
        waitFor("push messages", () -> texts(list, R.id.tv_message).equals(List.of("点击查看今日热点新闻。")));
        // The tab titles are not clickable themselves, so the tap goes to the nearest parent with
        // a click listener.
        tap(parentWithClick(views(tabs, R.id.title, new ArrayList<>()).get(1)));
        waitFor("system messages", () -> texts(list, R.id.tv_message).size() == 2);
        assertTrue(texts(list, R.id.tv_message).get(0).startsWith("客户端将于本周末"));
        // The badge counted 1 notice and 2 system messages.
        assertEquals(1 + 2, unread);

        // Leaving the mine tab and coming back refreshes it, and the badge then hides because the
        // messages have been read.
        clickTab(main, "新闻");
        clickTab(main, "我的");
        waitFor("badge gone once read", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void goldTracksReadingAndTheMineTabShowsTheIntegral() throws Exception {
        // The gold config has to be in place before the main screen builds its menu, or the gold
        // row would not appear.
        goldOn();
        MainActivity main = mineTab();
        View mine = mine(main);
        RecyclerView menu = mine.findViewById(R.id.recycler_view);
        waitFor("gold row", () -> menuTitles(menu).contains("金币任务"));
        // The gold row comes second in the menu, and the gold area becomes visible.
        assertEquals(List.of("活动中心", "金币任务", "广告服务", "夜间模式", "返回封面"), menuTitles(menu));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.gold_ly).getVisibility());
        login("13900008104");
        TextView gold = mine.findViewById(R.id.my_gold_tv);
        waitFor("integral", () -> "金币：0".equals(gold.getText().toString()));

        // too short a read earns nothing
        ActivityController<NewsContentActivity> quick = article(1006);
        // A scroll and only 300 ms before closing is too short to earn anything; the 1000 ms wait
        // gives a report time to arrive, and the integral stays at 0.
        scroll(quick.get());
        idle(300);
        quick.pause().stop().destroy();
        idle(1000);
        assertEquals("金币：0", gold.getText().toString());

        // read long enough and scrolled: reported, and the mine tab shows the new integral
        ActivityController<NewsContentActivity> read = article(1007);
        scroll(read.get());
        // Eleven seconds of looper clock with a scroll counts as a long enough read, so the close
        // reports it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        read.pause().stop().destroy();
        waitFor("reward", () -> "积分+2".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("new integral", () -> "金币：2".equals(gold.getText().toString()));
        // The reward also puts a dot on the gold row. Opening the gold page clears it again.
        waitFor("gold dot", () -> row(menu, "金币任务").findViewById(R.id.item_mine_yuandian).getVisibility() == View.VISIBLE);
        tap(row(menu, "金币任务"));
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("DATA").contains("/page/gold?"));
        waitFor("gold dot seen", () -> row(menu, "金币任务").findViewById(R.id.item_mine_yuandian).getVisibility() == View.INVISIBLE);
    }

    // ---- helpers

    /** The server's URL config as the main screen stores it, with a gold task page added. */
    private void goldOn() {
        // Cleared first, so AppConstant holds only the config fetched below.
        AppConstant.setUrls(null);
        ApiHelper.getSystemConfig(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // The data field of the reply is parsed with the app's Gson into the same
                    // entity the main screen stores, and then the gold page is added.
                    SystemUrlEntity urls = ApiHelper.getGson().fromJson(new JSONObject(body.string()).getString("data"), SystemUrlEntity.class);
                    urls.setGoldUrl(server.baseUrl() + "page/gold");
                    AppConstant.setUrls(urls);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
        // setUrls derives IS_GOLD from the gold URL, so this waits for the reply to be stored.
        waitFor("URL config", () -> AppConstant.IS_GOLD);
    }

    /** An article opened as the lists open it, once its content is shown. */
    private ActivityController<NewsContentActivity> article(int id) {
        // Built with the same intent the lists use, and setup runs create, start and resume.
        ActivityController<NewsContentActivity> c = Robolectric.buildActivity(NewsContentActivity.class,
                NewsContentActivity.startActivityIntent(RuntimeEnvironment.getApplication(), id)).setup();
        WebView web = find(c.get().getWindow().getDecorView(), WebView.class);
        // The content is ready once it has been loaded into the WebView with a base URL.
        waitFor("article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Robolectric's WebView renders nothing: the page finishes as the engine would report it
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        // The bottom buttons only show after the page finishes, so collect and gold tracking can
        // be used from this point.
        waitFor("article buttons", () -> c.get().findViewById(R.id.bottom_rl).getVisibility() == View.VISIBLE);
        return c;
    }

    private static void scroll(Activity article) {
        // Moves the article's WebView down 400 pixels, which the gold test uses as the scroll part
        // of a read.
        find(article.getWindow().getDecorView(), WebView.class).scrollTo(0, 400);
    }

    /**
     * Returns the view of the first fragment that has a view and is marked visible to the user,
     * which is the pager page shown now. It fails the test if none is.
     */
    private static View visiblePage(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no page shown");
    }

    private static View parentWithClick(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    private void clickTab(MainActivity main, String name) {
        // Taps every bottom tab whose title text matches the name.
        for (View title : views(main.getWindow().getDecorView(), R.id.title_text, new ArrayList<>())) {
            if (name.equals(((TextView) title).getText().toString())) tap(parentWithClick(title));
        }
    }

    private MainActivity mineTab() {
        MainActivity main = launch(MainActivity.class);
        clickTab(main, "我的");
        // Opening the tab is asynchronous, so this waits until mine finds a shown page.
        waitFor("mine tab", () -> mine(main) != null);
        return main;
    }

    private static View mineTabDot(MainActivity main) {
        // Collects the bottom bar's badge title views. The mine tab is the one at the app's mine
        // index, and its badge is the first TextView child.
        List<View> tabs = MediaTest.all(main.getWindow().getDecorView(), v -> v instanceof BadgePagerTitleView);
        ViewGroup tab = (ViewGroup) tabs.get(AppConstant.MenuResources.MINE_INDEX);
        for (int i = 0; i < tab.getChildCount(); i++) if (tab.getChildAt(i) instanceof TextView) return tab.getChildAt(i);
        throw new AssertionError("no badge on the mine tab");
    }

    static View mine(MainActivity main) {
        // Returns the mine fragment's view only while it has a view and is marked visible;
        // otherwise returns null, which mineTab waits on.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && f.getView() != null && f.getUserVisibleHint()) return f.getView();
        }
        return null;
    }

    /** Logs in through the login screen with the code the server issued. */
    void login(String phone) {
        // logIn comes from the shared test base and is given this screen and phone number.
        LoginActivity login = launch(LoginActivity.class);
        logIn(login, phone);
        // Each call consumes one started intent, so the empty loop drains them all and the next
        // getNextStartedActivity in a test starts clean.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // a new user's profile screen: not what these tests are about
        }
    }

    static Map<String, String> profile(String openid, String name) {
        // Map shaped as a third-party profile. uid and openid are the same value, and the name
        // becomes the new user's nickname.
        Map<String, String> p = new HashMap<>();
        p.put("uid", openid);
        p.put("openid", openid);
        p.put("name", name);
        p.put("iconurl", "");
        p.put("gender", "男");
        return p;
    }

    /** The row shown now for the menu entry (a changed row may still have its old view animating out). */
    static View row(RecyclerView list, String title) {
        // findViewHolderForAdapterPosition is null for positions not laid out, and those are
        // skipped. Null is returned when no row matches, which callers wait on.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(R.id.item_mine_title);
            if (t != null && title.equals(t.getText().toString())) return h.itemView;
        }
        return null;
    }

    static List<String> menuTitles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            // Only rows laid out now are listed, so a list still filling in gives fewer titles.
            if (h != null) out.add(((TextView) h.itemView.findViewById(R.id.item_mine_title)).getText().toString());
        }
        return out;
    }

    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // Every view with the id must be a TextView, and the texts come in tree order.
        for (View v : views(root, id, new ArrayList<>())) out.add(((TextView) v).getText().toString());
        return out;
    }

    static List<View> views(View view, int id, List<View> out) {
        // Depth-first and parent before children. All matches are added to out, which is also
        // returned.
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), id, out);
        }
        return out;
    }

    static <T extends View> T find(View view, Class<T> cls) {
        // Returns the first match in depth-first order, the root included, or null when there is
        // none.
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T t = find(((ViewGroup) view).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }
}
