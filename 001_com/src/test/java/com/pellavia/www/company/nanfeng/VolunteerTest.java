/*
 * Drives the volunteer screens under Robolectric against the test server that AppTest points the
 * app at, logging in through the login form or the web bridge and then walking from the home
 * screen to check-in, projects, profiles and the help page. The helpers chain screens: a screen is
 * launched or reached through a web link, next picks up the activity it started, submit fills the
 * login form and waits for the home's title, and scan hands a code to CaptureHelper once the
 * capture screen has settled. Login state is kept in SharedPreferencesUtil and in the two
 * user-helper singletons, so every test starts logged out and logOut clears the same state
 * afterwards, and no test depends on another having run first.
 */
package com.pellavia.www.company.nanfeng;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.king.zxing.CaptureHelper;
import com.melnefen.cvaar.R;
import com.melnefen.cvaar.http.HttpUtils;
import com.melnefen.cvaar.sharepreferences.SharedPreferencesUtil;
import com.melnefen.cvaar.volunteer.AppVolunteerSignSuccessActivity;
import com.melnefen.cvaar.volunteer.CvCaptureActivity;
import com.melnefen.cvaar.volunteer.VolunteerDetailActivity;
import com.melnefen.cvaar.volunteer.VolunteerGoodListActivity;
import com.melnefen.cvaar.volunteer.VolunteerMainActivity;
import com.melnefen.cvaar.volunteer.VolunteerMyActivity;
import com.melnefen.cvaar.volunteer.VolunteerUserInfoActivity;
import com.melnefen.cvaar.volunteer.VolunteerUserLoginActivity;
import com.pellavia.www.company.nanfeng.comm.view.CvWebActivity;
import com.pellavia.www.company.nanfeng.comm.view.EasyWebActivity;
import com.pellavia.www.company.nanfeng.comm.view.MainActivity;
import com.pellavia.www.company.nanfeng.comm.view.MainWebFragment;
import com.pellavia.www.company.nanfeng.jsinterface.AndroidInterface;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.utils.VolunteerUserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The volunteer library's screens (login, home, QR check-in/out, projects, profiles, FAQ) reached from
 * CvWebActivity's cvhttp links and the home's buttons, and the app's own volunteer login from the web tab.
 */
public class VolunteerTest extends AppTest {

    /**
     * Runs before every test; the assertion's message is the loaded login URL, so a failure shows
     * where requests would really go.
     */
    @Before
    public void volunteerUrlsOnServer() {
        // HttpUtils takes the host once, when it loads: load it now that AppTest has pointed the host here.
        assertTrue(HttpUtils.LOGIN, HttpUtils.LOGIN.startsWith(server.baseUrl()));
        // The home screen reads this flag to choose between itself and the login form, so clearing
        // it keeps an earlier login from skipping the form.
        SharedPreferencesUtil.getInstance().setVolunteerIsLogin(false);
        // The counter is 1 after a check-in and 0 after a check-out, and the home's check-in
        // button goes straight to the success screen while it is 1, so it must start at 0 for the
        // scanner to open.
        SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccess(0);
    }

    /**
     * Clears the stored login after each test.
     */
    @After
    public void logOut() {
        SharedPreferencesUtil.getInstance().setVolunteerIsLogin(false);
        SharedPreferencesUtil.getInstance().setVolunteerToken("");
        SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccess(0);
        // The helpers are singletons and keep their user between tests unless logged out here.
        VolunteerUserHelper.getInstance().logout();
        UserHelper.getInstance().logout();
    }

    @Test
    public void loginFromWebLinkStoresLoginAndOpensHome() {
        // cvWeb opens the volunteer web page, and the cvhttp link is handled by the app rather
        // than loaded, which starts the login screen.
        Activity login = link(cvWeb(), "cvhttp://cvvoluntter/userlogin");
        assertTrue(login instanceof VolunteerUserLoginActivity);
        VolunteerMainActivity home = submit(login, "zyz002", "123456");
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        assertTrue(prefs.getVolunteerIsLogin());
        // The token comes from the server, so only its length is checked.
        assertEquals(32, prefs.getVolunteerToken().length());
        assertEquals("22", prefs.getVolunteerUserZid());
        assertEquals("360802", prefs.getVolunteerUserAid());
        assertEquals("361000", prefs.getVolunteerUserCid());
        // The title is the logged-in user's name followed by fixed text, filled once the home has
        // fetched the user's info.
        assertEquals("刘爱心 您已累计服务", text(home, R.id.volunteer_main_title_id));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        // Without a stored login the home finishes at once and starts the login form.
        VolunteerMainActivity first = launch(VolunteerMainActivity.class);
        assertTrue(first.isFinishing());
        Activity login = next(first);
        assertTrue(login instanceof VolunteerUserLoginActivity);
        // Empty fields are refused on the device with a toast, before any request is sent.
        login.findViewById(R.id.volunteer_login_click_id).performClick();
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.volunteer_login_name_id)).setText("zyz001");
        ((EditText) login.findViewById(R.id.volunteer_login_pwd_id)).setText("654321");
        login.findViewById(R.id.volunteer_login_click_id).performClick();
        // A wrong password is refused only after the server answers, so the toast is awaited
        // rather than read at once.
        waitFor("refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal leaves the form open, starts no screen and stores no login.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(SharedPreferencesUtil.getInstance().getVolunteerIsLogin());
    }

    @Test
    public void homeFromWebLinkShowsTotalTimeAndLogsOut() {
        // Logs in first so a token is stored, then closes that home so the link below opens a
        // fresh one from the stored login alone.
        home("zyz001").finish();
        Activity home = link(cvWeb(), "cvhttp://cvvoluntter/cvmain");
        assertTrue(home instanceof VolunteerMainActivity);
        waitFor("volunteer info", () -> text(home, R.id.volunteer_main_title_id).equals("王志愿 您已累计服务"));
        // The service total is shown as hours, minutes and seconds; the message is the actual
        // text.
        assertTrue(text(home, R.id.volunteer_main_time_id), text(home, R.id.volunteer_main_time_id).matches("\\d+小时\\d+分\\d+秒"));

        // The log-out button asks for confirmation; the confirming label sits on the negative
        // button, so that is the one clicked.
        home.findViewById(R.id.login_click_id).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the click's handler run before the home's state is checked.
        idle(100);
        assertTrue(home.isFinishing());
        assertFalse(SharedPreferencesUtil.getInstance().getVolunteerIsLogin());
        // With the login cleared, a new home forwards to the login form again.
        VolunteerMainActivity again = launch(VolunteerMainActivity.class);
        assertTrue(next(again) instanceof VolunteerUserLoginActivity);
    }

    @Test
    public void homeWithUnknownTokenCloses() {
        // A well-formed token the server does not know, stored as logged in so the home skips the
        // form and asks the server.
        SharedPreferencesUtil.getInstance().setVolunteerToken("0123456789abcdef0123456789abcdef");
        SharedPreferencesUtil.getInstance().setVolunteerIsLogin(true);
        VolunteerMainActivity home = launch(VolunteerMainActivity.class);
        waitFor("home closed on 402", home::isFinishing);
        // The home closes without filling its title, since the server refused the token.
        assertEquals("", text(home, R.id.volunteer_main_title_id));
    }

    @Test
    public void checkInAndCheckOutByQrCode() {
        // With every permission granted the home and capture screens ask nothing, so the scanner
        // opens directly.
        grantScanPermissions();
        VolunteerMainActivity home = home("zyz003");
        home.findViewById(R.id.voluntter_dk_click_id).performClick();
        Activity in = scan(next(home), "zyfw?pid=3");
        assertTrue(in instanceof AppVolunteerSignSuccessActivity);
        assertEquals("清洁家园", text(in, R.id.logo_root_name_id));
        assertTrue(text(in, R.id.logo_root_time_id).startsWith("开始服务时间：20"));
        assertEquals("签到成功，开始服务", text(in, R.id.logo_root_msg_id));
        // A successful check-in sets the counter to 1.
        assertEquals(1, SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccess());
        // While the counter is 1, the check-in button reopens the success screen instead of the
        // scanner.
        home.findViewById(R.id.voluntter_dk_click_id).performClick();
        assertEquals(AppVolunteerSignSuccessActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The success screen's second button opens the scanner again for the check-out.
        in.findViewById(R.id.logo_button_root_click2_id).performClick();
        Activity out = scan(next(in), "zyfw?pid=3");
        assertEquals("清洁家园", text(out, R.id.logout_root_name_id));
        assertEquals("签退成功", text(out, R.id.logo_stutes_txt_id));
        // Check-out follows check-in within seconds, so the duration shows zero hours and zero
        // minutes.
        assertTrue(text(out, R.id.logout_root_time3_id), text(out, R.id.logout_root_time3_id).matches("本次服务时长：0小时0分\\d+秒"));
        // After a check-out the success screen hides its button block.
        assertEquals(View.GONE, out.findViewById(R.id.logo_button_root_id).getVisibility());
        // A check-out sets the counter back to 0.
        assertEquals(0, SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccess());
    }

    @Test
    public void refusedScanShowsServerError() {
        grantScanPermissions();
        VolunteerMainActivity home = home("zyz001");
        home.findViewById(R.id.voluntter_dk_click_id).performClick();
        // Launched directly instead of through scan, because a refusal starts no further screen
        // for next to return.
        Activity capture = launch(shadowOf(home).getNextStartedActivity());
        // Gives the capture screen time to take its location fix before the code arrives.
        idle(200);
        // The project id is one the server rejects; its message is shown as a toast.
        assertTrue(CaptureHelper.deliver("zyfw?pid=99"));
        waitFor("refusal", capture::isFinishing);
        assertEquals("项目不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(capture).getNextStartedActivity());
        // A refused scan leaves the check-in counter at 0.
        assertEquals(0, SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccess());
    }

    @Test
    public void scanOpensOnlyWithTheCameraAndClosesWithoutLocation() {
        VolunteerMainActivity home = home("zyz001");
        home.findViewById(R.id.voluntter_dk_click_id).performClick();
        // With nothing granted, refusing what the home asked starts no capture screen.
        refuseAsked(home);
        assertNull(capture(home));

        // the camera allowed, the location refused on the capture screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The home asks again for what is still missing; refusing that still opens the capture
        // screen once the camera is allowed.
        home.findViewById(R.id.voluntter_dk_click_id).performClick();
        refuseAsked(home);
        Activity capture = launch(capture(home));
        // The capture screen then asks for location itself, and refusing it closes the screen with
        // a toast.
        refuseAsked(capture);
        assertEquals("没有定位权限，去设置里面授权吧！", ShadowToast.getTextOfLatestToast());
        assertTrue(capture.isFinishing());
    }

    /** The capture screen that the home started, past the system's permission prompts. */
    private static Intent capture(Activity home) {
        // Each call removes an intent from the queue, so intents for other screens are skipped and
        // dropped; null means the capture screen was never started.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && CvCaptureActivity.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** The user refuses what the screen asked for last. */
    private static void refuseAsked(Activity activity) {
        // The screen's most recent permission request.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // A result array the same length as the request, every entry denied, delivered with the
        // request's own code as the system would.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
    }

    @Test
    public void myProjectsOpenProjectDetail() {
        VolunteerMainActivity home = home("zyz002");
        home.findViewById(R.id.voluntter_myxm_click_id).performClick();
        Activity my = next(home);
        assertTrue(my instanceof VolunteerMyActivity);
        // The list is filled from the server, so the test waits until the project's row appears.
        waitFor("my projects", () -> find(my, "敬老院关爱行动") != null);
        assertEquals("开始时间：2024-05-10 09:00:00", text(row(my, "敬老院关爱行动"), R.id.volunteer_my_item_time_id));
        assertEquals("为敬老院老人送温暖。", text(row(my, "敬老院关爱行动"), R.id.volunteer_my_item_remark_id));
        // row climbs from the title text to the list item, which carries the click listener.
        row(my, "敬老院关爱行动").performClick();
        Activity detail = next(my);
        assertTrue(detail instanceof VolunteerDetailActivity);
        waitFor("detail", () -> text(detail, R.id.volunteer_detail_title_id).equals("敬老院关爱行动"));
        // Each detail field is a label followed by the server's value.
        assertEquals("项目id：2", text(detail, R.id.volunteer_detail_id_id));
        assertEquals("联系人：刘女士", text(detail, R.id.volunteer_detail_lxr_id));
        // Trimmed because the summary text may carry surrounding whitespace.
        assertEquals("项目简介：为敬老院老人送温暖。", text(detail, R.id.volunteer_detail_jj_id).trim());
    }

    @Test
    public void myProfileAndOutstandingVolunteersProfile() {
        VolunteerMainActivity home = home("zyz001");
        home.findViewById(R.id.voluntter_myzl_click_id).performClick();
        Activity mine = next(home);
        // The profile is fetched after the screen opens, so the name is awaited.
        waitFor("my profile", () -> text(mine, R.id.user_center_name_click_id).equals("王志愿"));
        assertEquals("性别：男", text(mine, R.id.user_center_xb_click_id));
        assertEquals("所在组织：南丰县青年志愿者协会", text(mine, R.id.user_center_zz_id));

        home.findViewById(R.id.voluntter_yxzyz_click_id).performClick();
        Activity good = next(home);
        assertTrue(good instanceof VolunteerGoodListActivity);
        waitFor("outstanding volunteers", () -> find(good, "刘爱心") != null && find(good, "王志愿") != null);
        // A volunteer the server knows but does not list as outstanding must not appear.
        assertNull(find(good, "陈奉献"));
        row(good, "刘爱心").performClick();
        // Peeking leaves the intent queued, so next below still opens it; the extra carries the
        // chosen volunteer's id.
        Intent other = shadowOf(good).peekNextStartedActivity();
        assertEquals("12", other.getStringExtra("id"));
        Activity info = next(good);
        assertTrue(info instanceof VolunteerUserInfoActivity);
        waitFor("other profile", () -> text(info, R.id.user_center_name_click_id).equals("刘爱心"));
        assertEquals("性别：女", text(info, R.id.user_center_xb_click_id));
    }

    @Test
    public void faqOpensHelpPage() {
        VolunteerMainActivity home = home("zyz001");
        home.findViewById(R.id.voluntter_cjwt_click_id).performClick();
        Activity web = next(home);
        assertTrue(web instanceof EasyWebActivity);
        // The title view belongs to the app's own resources, not the volunteer library's.
        assertEquals("常见问题", text(web, com.pellavia.www.company.nanfeng.R.id.title_tv));
        WebView view = WebTest.webView(web.getWindow().getDecorView());
        // The help page's URL is checked only by prefix.
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith("http://help.newsportal.example/lm/2017/m-zyfww/"));
    }

    @Test
    public void appVolunteerLoginFromWebTabThenVolunteerHome() {
        MainActivity main = launch(MainActivity.class);
        // the news tab builds its first list in the background; its presenter fails if the screen closes first
        waitFor("news list", () -> main.findViewById(com.pellavia.www.company.nanfeng.R.id.recyclerview) instanceof RecyclerView
                && ((RecyclerView) main.findViewById(com.pellavia.www.company.nanfeng.R.id.recyclerview)).getAdapter().getItemCount() > 0);
        // The tab is found by its title text; its click listener sits on an enclosing view, so the
        // loop climbs until it reaches one.
        View tab = find(main.getWindow().getDecorView(), com.pellavia.www.company.nanfeng.R.id.title_text, "便民");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        // The web tab counts as open once its fragment is visible and has built its view.
        waitFor("web tab", () -> webTab(main) != null);
        // The JavaScript bridge the web tab's page calls, fetched from the WebView's registered
        // interfaces.
        AndroidInterface bridge = (AndroidInterface) shadowOf(WebTest.webView(webTab(main).getView())).getJavascriptInterface("pellavia");

        // A wrong password is refused by the server with a toast, and the app's own user stays
        // logged out.
        bridge.jumpVolLogin("zyz001", "000000", "");
        waitFor("refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserHelper.getInstance().isLogin());

        // A right password logs in both the volunteer user and the app user, the latter linked
        // through its third-party id.
        bridge.jumpVolLogin("zyz001", "123456", "");
        waitFor("volunteer login", () -> VolunteerUserHelper.getInstance().isLogin());
        assertEquals("王志愿", VolunteerUserHelper.getInstance().getUser().getUsernames());
        assertTrue(UserHelper.getInstance().isLogin());
        assertEquals(11, UserHelper.getInstance().getLogin().getThirdUid());
        // The bridge call opens the volunteer home, after idling lets it be posted.
        bridge.jumpJinRuDaKa("");
        idle(100);
        assertEquals(VolunteerMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The volunteer web page, opened by a page's pellavia.openCvMain(). */
    private CvWebActivity cvWeb() {
        // Opens a page from the test server in the app's web screen, then calls the bridge the way
        // the page's script would.
        Activity page = launch(EasyWebActivity.startWebIntent(RuntimeEnvironment.getApplication(), null, true, server.baseUrl() + "page/bianming"));
        ((AndroidInterface) shadowOf(WebTest.webView(page.getWindow().getDecorView())).getJavascriptInterface("pellavia")).openCvMain();
        // Lets the bridge call's posted work start the volunteer web screen.
        idle(100);
        return (CvWebActivity) next(page);
    }

    /** The page navigates to url; the screen it opens. */
    private Activity link(CvWebActivity web, String url) {
        WebView view = WebTest.webView(web.getWindow().getDecorView());
        // true means the app handles the URL itself instead of loading it, and starts a screen.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
        return next(web);
    }

    /** Logs in through the home screen, which sends a volunteer without a stored login to the login screen. */
    private VolunteerMainActivity home(String user) {
        // The home finishes at once for lack of a login, so next returns the login form; every
        // test user's password is the same.
        VolunteerMainActivity first = launch(VolunteerMainActivity.class);
        return submit(next(first), user, "123456");
    }

    private VolunteerMainActivity submit(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.volunteer_login_name_id)).setText(user);
        ((EditText) login.findViewById(R.id.volunteer_login_pwd_id)).setText(password);
        login.findViewById(R.id.volunteer_login_click_id).performClick();
        // The form closes only after the server accepts the login; a refusal would keep it open
        // until waitFor gives up.
        waitFor("login", login::isFinishing);
        VolunteerMainActivity home = (VolunteerMainActivity) next(login);
        // The home's title ends with fixed text once the user's info has loaded, which marks the
        // home as ready.
        waitFor("volunteer info", () -> text(home, R.id.volunteer_main_title_id).endsWith("您已累计服务"));
        return home;
    }

    /** The user has allowed what the home asks before it opens the scanner. */
    private static void grantScanPermissions() {
        // Camera, storage and both location permissions, so neither the home nor the capture
        // screen prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The capture screen takes its location fix, reads the code and opens what the server's answer leads to. */
    private Activity scan(Activity capture, String code) {
        // The capture screen waits, reads the code, asks the server and finishes before starting
        // the next screen.
        assertTrue(capture instanceof CvCaptureActivity);
        idle(200);
        assertTrue(CaptureHelper.deliver(code));
        // The screen finishes once the server has answered.
        waitFor("scan answer", capture::isFinishing);
        return next(capture);
    }

    /**
     * Reads the text of a view by id anywhere in the activity's window.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // The id must name a TextView in that tree; any other view fails the cast, and a missing
        // id fails on null.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View find(Activity activity, String text) {
        // NO_ID lets a text view with any id match.
        return find(activity.getWindow().getDecorView(), View.NO_ID, text);
    }

    /** The text view (with the id, if one is given) showing the text. */
    private static View find(View view, int id, String text) {
        // Searches depth-first in child order and returns the first view whose text equals the
        // given text exactly; null when none matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && (id == View.NO_ID || view.getId() == id)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row showing the text. */
    private static View row(Activity activity, String text) {
        // Climbs from the matching text view until its parent is the RecyclerView, so the returned
        // view is the whole list item.
        View view = find(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static Fragment webTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Several fragments may be attached; only the visible web fragment with a built view
            // counts, and null means the tab has not opened yet.
            if (f instanceof MainWebFragment && f.getUserVisibleHint() && f.getView() != null) return f;
        }
        return null;
    }
}
