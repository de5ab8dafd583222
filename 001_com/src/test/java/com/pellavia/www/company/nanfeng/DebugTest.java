/*
 * Drives the debug tools from the kit list and checks that the debug flag, host and site id they
 * save reach DebugUtils. It then checks that the main screen sets the push alias and tags from the
 * login state, the stored columns and the city. Last, it checks that the article screen and the
 * news list send analytics events with the expected properties. The tests share the DebugUtils,
 * UserHelper and analytics singletons, so each event count is read as a baseline before acting.
 * Each test also puts the host back to the test server or logs out before it ends. open() finds a
 * kit by its name resource, fires it on the application and launches the intent it started.
 */
package com.pellavia.www.company.nanfeng;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didichuxing.doraemonkit.DoraemonKit;
import com.didichuxing.doraemonkit.kit.IKit;
import com.kyleduo.switchbutton.SwitchButton;
import com.pellavia.videoplayer.SampleVideoPlayer;
import com.pellavia.www.company.nanfeng.comm.view.DebugActivity;
import com.pellavia.www.company.nanfeng.comm.view.HostActivity;
import com.pellavia.www.company.nanfeng.comm.view.LoginActivity;
import com.pellavia.www.company.nanfeng.comm.view.MainActivity;
import com.pellavia.www.company.nanfeng.comm.view.Md5Activity;
import com.pellavia.www.company.nanfeng.comm.view.NewsContentActivity;
import com.pellavia.www.company.nanfeng.comm.view.SiteIdActivity;
import com.pellavia.www.company.nanfeng.db.DBHelper;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.shuwen.analytics.SHWAnalytics;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

import static com.pellavia.www.company.nanfeng.SkinTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The debug tools opened from their DoKit entries, the push alias and tags, and the analytics events the screens send.
 */
public class DebugTest extends AppTest {

    @Test
    public void kitsOpenDebugMd5HostAndSiteScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Four kits are expected, which matches the four name resources that open() is called with
        // below.
        assertEquals(4, DoraemonKit.getKits().size());

        DebugActivity debug = (DebugActivity) open(R.string.debug_switch);
        SwitchButton debugSwitch = debug.findViewById(R.id.debug_switch);
        // The current flag is read rather than assumed, so the test holds whatever state earlier
        // runs or the build left.
        boolean was = DebugUtils.getInstance().isDebug();
        assertEquals(was, debugSwitch.isChecked());
        debugSwitch.performClick();
        assertEquals(!was, DebugUtils.getInstance().isDebug());
        assertEquals("切换DEBUG模式之后杀死重启APP才能生效", ShadowToast.getTextOfLatestToast());
        // A second click puts the flag back, so the test leaves the debug mode as it found it.
        debugSwitch.performClick();
        assertEquals(was, DebugUtils.getInstance().isDebug());
        // the ninth tap on the title opens the signature screen
        for (int i = 0; i < 8; i++) tap(debug.findViewById(R.id.title_tv));
        // Peeking leaves the started-activity queue untouched, so the ninth tap's start is still
        // there for getNextStartedActivity below.
        assertEquals(null, shadowOf(debug).peekNextStartedActivity());
        tap(debug.findViewById(R.id.title_tv));
        assertEquals(Md5Activity.class.getName(), shadowOf(debug).getNextStartedActivity().getComponent().getClassName());

        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The package's signatures are replaced by one fixed three-byte signature, so the MD5 the
        // screen shows can be computed here from the same bytes.
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        Activity md5 = open(R.string.md5_switch);
        StringBuilder expected = new StringBuilder();
        // The expected text is each digest byte as two uppercase hex digits joined by colons, so
        // bytes 0x0A, 0xFF would read "0A:FF".
        for (byte b : MessageDigest.getInstance("MD5").digest(new byte[]{1, 2, 3})) {
            expected.append(expected.length() > 0 ? ":" : "").append(String.format("%02X", b));
        }
        assertEquals("签名MD5：" + expected, text(md5, R.id.md5_tv));
        String rid = JPushInterface.getRegistrationID(app);
        // Requiring a non-empty ID keeps the equality below from passing on a blank registration
        // ID.
        assertFalse(rid.isEmpty());
        assertEquals("推送ID：" + rid, text(md5, R.id.rid_tv));

        // host: shows the one in use, saves a new one for the program's requests, empty goes back to the build's
        Activity host = open(R.string.host_switch);
        assertTrue(host instanceof HostActivity);
        assertEquals(server.baseUrl(), text(host, R.id.value_edit));
        // The value is saved without a trailing slash, and the next line expects one to have been
        // added.
        save(host, "http://127.0.0.1:" + server.port() + "/smapp");
        assertEquals("http://127.0.0.1:" + server.port() + "/smapp/", DebugUtils.getInstance().getHost());
        assertTrue(host.isFinishing());
        // Saving an empty value makes getHost fall back to BuildConfig.HOST.
        save(open(R.string.host_switch), "");
        assertEquals(BuildConfig.HOST, DebugUtils.getInstance().getHost());
        // The host goes back to the test server so that the rest of the program's requests are
        // answered by it.
        DebugUtils.getInstance().setHost(server.baseUrl());

        Activity site = open(R.string.siteid_switch);
        assertTrue(site instanceof SiteIdActivity);
        // 503 is the site id in use before any change, and later asserts such as siteId in the
        // analytics test rely on it.
        assertEquals("503", text(site, R.id.value_edit));
        save(site, "504");
        assertEquals("504", DebugUtils.getInstance().getSiteId());
        // A value of only a space falls back to BuildConfig.SITEID, the same way an empty host
        // does.
        save(open(R.string.siteid_switch), " ");
        assertEquals(BuildConfig.SITEID, DebugUtils.getInstance().getSiteId());
    }

    @Test
    public void mainScreenSetsPushAliasAndTagsFromUserAndCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserHelper.getInstance().logout();
        // The alias is cleared first, so the wait below only succeeds once MainActivity sets it
        // again.
        JPushInterface.setAlias(app, 0, null);
        launch(MainActivity.class);
        // A guest gets the bare alias "android", and the city tag 360802 is set alongside it.
        waitFor("alias", () -> "android".equals(JPushInterface.getAlias()));
        assertTrue(JPushInterface.getTags().contains("360802"));

        logIn(launch(LoginActivity.class), "13900000131");
        int id = UserHelper.getInstance().getLogin().getId();
        // The alias is cleared again, so the user alias has to come from this launch and not from
        // the guest one.
        JPushInterface.setAlias(app, 0, null);
        launch(MainActivity.class);
        waitFor("alias of the user", () -> ("android_" + id).equals(JPushInterface.getAlias()));
        waitFor("tags of the stored group -2 columns and the city", () -> {
            Set<String> tags = new HashSet<>();
            // The DAO read runs on its own thread and is joined before the set is used, so the set
            // holds every stored group column id.
            Thread read = new Thread(() -> DBHelper.getColumn2Dao().getAll(Column2Entity.USER_GROUP).forEach(column -> tags.add(column.channelId)));
            read.start();
            try {
                read.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            tags.add("360802");
            // Requiring more than one tag makes sure at least one column tag is present besides
            // the city, so the city alone cannot satisfy the match.
            return tags.size() > 1 && tags.equals(JPushInterface.getTags());
        });
        UserHelper.getInstance().logout();
    }

    @Test
    public void screensSendComeInPraiseForwardCommentLeaveAndPlay() {
        MainActivity main = launch(MainActivity.class);
        logIn(launch(LoginActivity.class), "13900000132");
        waitFor("user", () -> UserHelper.getInstance().getUser() != null);
        // Appending "" turns the id into a string, in the same form as the userId property.
        String userId = UserHelper.getInstance().getUser().getUserId() + "";
        int comeIn = SHWAnalytics.getEventCount("comeIn");

        ActivityController<NewsContentActivity> page = Robolectric.buildActivity(NewsContentActivity.class,
                NewsContentActivity.startActivityIntent(main, 1001)).setup();
        NewsContentActivity news = page.get();
        assertEquals(comeIn + 1, SHWAnalytics.getEventCount("comeIn"));
        Map<String, String> last = SHWAnalytics.getLastProperties("comeIn");
        assertEquals("1001", last.get("targetId"));
        assertEquals(userId, last.get("userId"));
        assertEquals("503", last.get("siteId"));

        WebView web = find(news.getWindow().getDecorView(), WebView.class);
        waitFor("article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Robolectric's WebView renders nothing: the page finishes as the engine would report it
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        // The bottom bar only becomes visible once the page has reported finishing, so it is
        // awaited after the call above.
        waitFor("article buttons", () -> news.findViewById(R.id.bottom_rl).getVisibility() == View.VISIBLE);
        tap(news.findViewById(R.id.share_img));
        int praise = SHWAnalytics.getEventCount("praise");
        // The share image opens a popup window, and popup() finds it among the window manager's
        // roots.
        tap(popup(news).findViewById(R.id.praise_ly));
        // Praise is awaited because it completes later, while forward is counted straight after
        // the tap.
        waitFor("praise", () -> SHWAnalytics.getEventCount("praise") == praise + 1);
        assertEquals("1001", SHWAnalytics.getLastProperties("praise").get("targetId"));
        int forward = SHWAnalytics.getEventCount("forward");
        tap(popup(news).findViewById(R.id.weichat_ly));
        assertEquals(forward + 1, SHWAnalytics.getEventCount("forward"));

        int comment = SHWAnalytics.getEventCount("comment");
        tap(news.findViewById(R.id.edt_taste));
        // Tapping the comment field opens a dialog with its own edt_taste and send_tv, so these
        // are looked up in the latest dialog.
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.edt_taste)).setText("桔子真甜");
        tap(input.findViewById(R.id.send_tv));
        waitFor("comment", () -> SHWAnalytics.getEventCount("comment") == comment + 1);
        assertEquals("桔子真甜", SHWAnalytics.getLastProperties("comment").get("comment"));

        int leave = SHWAnalytics.getEventCount("leave");
        // Pausing the screen is enough to send leave, before it is stopped or destroyed.
        page.pause();
        assertEquals(leave + 1, SHWAnalytics.getEventCount("leave"));
        assertEquals("1001", SHWAnalytics.getLastProperties("leave").get("targetId"));
        page.stop().destroy();

        // the big video of the news list: its start button plays it and the main screen reports it
        int play = SHWAnalytics.getEventCount("playVideo");
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // More than three items are needed so that position 3, the video item, exists to scroll
        // to.
        waitFor("news list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        list.scrollToPosition(3);
        waitFor("video item", () -> find(list, SampleVideoPlayer.class) != null);
        tap(startButton(find(list, SampleVideoPlayer.class)));
        waitFor("play", () -> SHWAnalytics.getEventCount("playVideo") == play + 1);
        // Only the path suffix is checked, so the assert does not depend on the server's base URL.
        assertTrue(SHWAnalytics.getLastProperties("playVideo").get("videoUrl").endsWith("/media/v1004.mp4"));
        assertEquals("1004", SHWAnalytics.getLastProperties("playVideo").get("targetId"));
        UserHelper.getInstance().logout();
    }

    /**
     * The kit name is an int resource, so == compares ids. Kits fire on the application context,
     * so the intent they start must carry FLAG_ACTIVITY_NEW_TASK. If no kit has the name, the
     * failure message uses the name's text.
     */
    private Activity open(int name) {
        Application app = RuntimeEnvironment.getApplication();
        for (IKit kit : DoraemonKit.getKits()) {
            if (kit.getName() == name) {
                kit.onClick(app);
                Intent intent = shadowOf(app).getNextStartedActivity();
                assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
                return launch(intent);
            }
        }
        throw new AssertionError("no kit " + app.getString(name));
    }

    /**
     * This fills the shared value_edit field and taps save_tv, which host and site screens both
     * use.
     */
    private static void save(Activity screen, String value) {
        ((EditText) screen.findViewById(R.id.value_edit)).setText(value);
        tap(screen.findViewById(R.id.save_tv));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * This looks through every root view the shadow window manager holds for a shown one that
     * contains weichat_ly, and returns null when none is shown.
     */
    private static View popup(Activity activity) {
        for (View root : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                activity.getSystemService(Activity.WINDOW_SERVICE))).getViews()) {
            if (root.findViewById(R.id.weichat_ly) != null && root.isShown()) return root;
        }
        return null;
    }

    /**
     * The start button is taken to be the first direct ImageView child of the player that has a
     * click listener.
     */
    private static View startButton(ViewGroup player) {
        for (int i = 0; i < player.getChildCount(); i++) {
            View v = player.getChildAt(i);
            if (v instanceof ImageView && v.hasOnClickListeners()) return v;
        }
        throw new AssertionError("no start button");
    }
}
