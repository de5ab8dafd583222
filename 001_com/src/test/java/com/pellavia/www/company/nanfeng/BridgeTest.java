/*
 * Tests the page bridge, AndroidInterface. page() or webTab() opens a screen holding a WebView,
 * and each test calls bridge methods on it directly. Screens the bridge starts are taken from the
 * host activity's queue of started intents. Answers to the page are parsed out of the WebView's
 * last evaluated javascript: URL, which carries a {code, msg, data} JSON object. Other effects are
 * read from toasts, dialogs, the clipboard and library hooks, and reset() puts back the singletons
 * a test changes, such as logins, theme and font size.
 */
package com.pellavia.www.company.nanfeng;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gutils.GUtils;
import com.king.zxing.CaptureHelper;
import com.pellavia.www.company.nanfeng.comm.view.EasyWebActivity;
import com.pellavia.www.company.nanfeng.comm.view.LoginActivity;
import com.pellavia.www.company.nanfeng.comm.view.MainActivity;
import com.pellavia.www.company.nanfeng.comm.view.MainWebFragment;
import com.pellavia.www.company.nanfeng.comm.view.NewsListActivity;
import com.pellavia.www.company.nanfeng.comm.view.PlayActivity;
import com.pellavia.www.company.nanfeng.comm.view.ScanActivity;
import com.pellavia.www.company.nanfeng.comm.view.WeChatListActivity;
import com.pellavia.www.company.nanfeng.comm.view.NewsContentActivity;
import com.pellavia.www.company.nanfeng.jsinterface.AndroidInterface;
import com.pellavia.www.company.nanfeng.location.ForegroundLocationService;
import com.pellavia.www.company.nanfeng.utils.SettingHelper;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.utils.VolunteerUserHelper;
import com.pellavia.www.company.nanfeng.utils.record.RecordAudioDialogFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.github.mayubao.pay_library.AliPayReq2;
import io.github.mayubao.pay_library.PayAPI;
import io.github.mayubao.pay_library.WechatPayReq;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page bridge ("pellavia"), one test per group of calls, each called as a page calls it: the
 * bridge object's methods are invoked directly (no script runs here) and the answers read from what
 * the page is handed back.
 */
public class BridgeTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity whose started intents next() and started() read; page() and webTab() set it.
     */
    private Activity host;
    /**
     * The WebView whose last evaluated JavaScript answer() parses, and whose reloads and loaded
     * URLs the tests compare.
     */
    private WebView web;

    @After
    public void reset() {
        UserHelper.getInstance().logout();
        VolunteerUserHelper.getInstance().logout();
        // Only shareAndReportFromThePage marks the share target installed, so the flag is turned
        // off again here.
        UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, false);
        ThemeUtils.setLocalTheme(ThemeUtils.Themes.SYSTEM);
        SettingHelper.getInstance().setFontSize(2);
        SettingHelper.getInstance().setNotImageMode(false);
    }

    @Test
    public void opensNewsMediaListWebVideoBrowserAndDialer() {
        // started() and next() take intents off the host's queue, so each check has to come right
        // after the call that started its screen.
        AndroidInterface js = page();
        js.openNews("1001", "蜜桔丰收");
        // The id goes in as text and is checked as an int extra, so the bridge converts it before
        // starting the screen.
        assertEquals(1001, started(NewsContentActivity.class).getIntExtra("ID", 0));
        js.openMedia("12", "南丰发布");
        Intent media = started(WeChatListActivity.class);
        assertEquals("12", media.getStringExtra("ID"));
        assertEquals("南丰发布", media.getStringExtra("TITLE"));

        js.openNewsList("103", "乡村振兴", 1, "");
        Activity list = launch(started(NewsListActivity.class));
        assertEquals("乡村振兴", text(list, R.id.title_tv));
        // Waits for the list to show an item title that the stub server returns for that column.
        waitFor("column news", () -> WebTest.find(list.getWindow().getDecorView(), "南丰：乡村振兴跑出加速度") != null);

        js.openWeb(server.baseUrl() + "page/life", "水电缴费");
        Activity life = launch(started(EasyWebActivity.class));
        assertEquals("水电缴费", text(life, R.id.title_tv));
        // The page URL gets uid and night appended: uid is empty because no one is logged in, and
        // night is 0 outside the dark theme.
        assertEquals(server.baseUrl() + "page/life?uid=&night=0", shadowOf(WebTest.webView(life.getWindow().getDecorView())).getLastLoadedUrl());
        js.openActivity3(server.baseUrl() + "page/bus", "公交查询");
        Intent bus = started(EasyWebActivity.class);
        assertEquals("公交查询", bus.getStringExtra("TITLE"));
        // The read defaults to true, so getting false proves the extra was set.
        assertFalse(bus.getBooleanExtra("BOOLEAN", true));

        js.openVideo("蜜桔采摘全过程", server.baseUrl() + "media/v1012.mp4");
        Intent video = started(PlayActivity.class);
        assertEquals(server.baseUrl() + "media/v1012.mp4", video.getStringExtra("DATA"));
        assertEquals("蜜桔采摘全过程", video.getStringExtra("TITLE"));
        js.openBrowser("https://www.example.org/nanfeng");
        // The browser and dialer intents name no component of the app, so next() is used here
        // instead of started().
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/nanfeng", browser.getDataString());
        js.openCall("07943220000");
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:07943220000", dial.getDataString());
    }

    @Test
    public void userAndDeviceInfo() {
        AndroidInterface js = page();
        js.getUserInfo("onUser");
        // Before login, the user answer carries empty data rather than an error code.
        assertEquals("", data("onUser"));
        js.getDeviceId("onDevice");
        JsonObject device = answer("onDevice");
        assertEquals("0", device.get("code").getAsString());
        assertFalse(device.get("data").getAsString().isEmpty());
        js.getBannerParams("onBanner");
        // The banner size is the screen width and 155 dp in pixels, joined by @@.
        assertEquals(GUtils.getScreenWidth() + "@@" + GUtils.dip2px(155), data("onBanner"));

        logInWithProfile("13800000301");
        js.getUserInfo("onUser");
        // Limit -1 keeps trailing empty fields, so the length is 4 even when the last fields are
        // blank; the fourth field is not checked.
        String[] user = data("onUser").split("\\*\\*\\*", -1);
        assertEquals(4, user.length);
        assertEquals(UserHelper.getInstance().getUser().getUserId() + "", user[0]);
        assertEquals(UserHelper.getInstance().getLogin().getUsername(), user[1]);
        assertEquals(UserHelper.getInstance().getUser().getName(), user[2]);
    }

    @Test
    public void keyValueStore() {
        AndroidInterface js = page();
        js.getValue("cart", "onGet");
        // A missing key answers with code -1, not an empty value, and the last get shows that
        // delete really removed the key.
        assertEquals("-1", code("onGet"));
        js.putValue("cart", "蜜桔×2", "onPut");
        assertEquals("0", code("onPut"));
        js.getValue("cart", "onGet");
        assertEquals("蜜桔×2", data("onGet"));
        js.deleteValue("cart", "onDelete");
        assertEquals("0", code("onDelete"));
        js.getValue("cart", "onGet");
        assertEquals("-1", code("onGet"));
    }

    @Test
    public void fontSize() {
        AndroidInterface js = page();
        js.getSystemFont("onFont");
        // 2 is the size reset() restores after each test.
        assertEquals("2", data("onFont"));
        SettingHelper.getInstance().setFontSize(3);
        js.getSystemFont("onFont");
        assertEquals("3", data("onFont"));
    }

    @Test
    public void noImageAndNightFlags() {
        AndroidInterface js = page();
        js.isNotImageMode("onNoImage");
        assertEquals("0", data("onNoImage"));
        SettingHelper.getInstance().setNotImageMode(true);
        js.isNotImageMode("onNoImage");
        // No-image mode reports 1 only off Wi-Fi, so the expected value follows the machine's
        // network state.
        assertEquals(GUtils.isWifi() ? "0" : "1", data("onNoImage"));
        js.isNight("onNight");
        assertEquals("0", data("onNight"));
        ThemeUtils.setLocalTheme(ThemeUtils.Themes.DARK);
        js.isNight("onNight");
        assertEquals("1", data("onNight"));
    }

    @Test
    public void toastAndCopy() {
        AndroidInterface js = page();
        js.showToast("报名成功");
        // Runs the work the call posted to the main looper before the toast is read.
        idle(50);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        js.copy("NF-2024-0520");
        idle(50);
        assertEquals("NF-2024-0520", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // Copying shows its own toast, which replaces the one above.
        assertEquals("已成功复制到剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inputDialogAnswersTheTypedText() {
        AndroidInterface js = page();
        js.openInput("onInput", "说说你的看法", "");
        idle(50);
        Dialog input = ShadowDialog.getLatestDialog();
        EditText edit = input.findViewById(R.id.edt_taste);
        assertEquals("说说你的看法", edit.getHint().toString());
        input.findViewById(R.id.send_tv).performClick();
        idle(400); // it closes the keyboard first
        assertFalse(input.isShowing());
        // Sending empty text closes the dialog without calling the page at all.
        assertEquals(null, shadowOf(web).getLastEvaluatedJavascript());

        js.openInput("onInput", "说说你的看法", "");
        idle(50);
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.edt_taste)).setText("桔子真甜");
        again.findViewById(R.id.send_tv).performClick();
        // The typed text reaches the page as soon as send is pressed, before the dialog has
        // finished closing.
        assertEquals("桔子真甜", data("onInput"));
        idle(400);
        assertFalse(again.isShowing());
    }

    @Test
    public void locationOfTheLastFix() {
        // The fix's values are given as system properties and cleared in finally, so no later test
        // sees them.
        System.setProperty("baidu.location.lat", "27.2185");
        System.setProperty("baidu.location.lng", "116.5326");
        System.setProperty("baidu.location.city", "南丰县");
        System.setProperty("baidu.location.citycode", "360802");
        try {
            AndroidInterface js = page();
            // Stopped first, so start() begins fresh even if an earlier test left the service
            // running.
            ForegroundLocationService.getInstance(app).stop();
            ForegroundLocationService.getInstance(app).start();
            waitFor("location fix", () -> !com.pellavia.www.company.nanfeng.location.BaiduLocationInfos.getInstance()
                    .getLocationInfo(com.pellavia.www.company.nanfeng.location.BaiduLocationInfos.LocationType.City).isEmpty());
            // Stopped before asking, so the answer comes from the stored last fix rather than a
            // new one.
            ForegroundLocationService.getInstance(app).stop();
            js.startLocation("onLocation");
            // The order is latitude, longitude, city code and then city name, joined by ||.
            assertEquals("27.2185||116.5326||360802||南丰县", data("onLocation"));
        } finally {
            for (String key : new String[]{"lat", "lng", "city", "citycode"}) System.clearProperty("baidu.location." + key);
        }
    }

    @Test
    public void webTabAnswersCameraPictureAsBase64ToAPlainCallbackOnly() throws Exception {
        WebTest.forgetFileProviderRoots();
        MainWebFragment tab = webTab();
        AndroidInterface js = WebTest.bridge(web);
        // Type 2 opens the camera, and the callback here is a plain dotted function name.
        js.getImage(2, "app.onPhoto");
        idle(100);
        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The intent carries the uri the photo goes to; its last segment names the file the app
        // reads back.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes the photo where the shared uri points
        Files.copy(WebTest.png(app).toPath(), new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath());
        // Hands the camera's result back as the system would; the picture then goes to the page as
        // Base64.
        shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor("photo to the page", () -> WebTest.pictureSent(web, "app.onPhoto"));

        // Saved to show that the second pick sends nothing to the page.
        String before = shadowOf(web).getLastLoadedUrl();
        // Type 1 opens the album chooser. This callback is not a plain name but a call followed by
        // a second function, so the picked image must not be sent.
        js.getImage(1, "x();alert");
        idle(100);
        ShadowActivity.IntentForResult album = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, album.intent.getAction());
        shadowOf(host).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(WebTest.png(app))));
        idle(500);
        assertEquals(before, shadowOf(web).getLastLoadedUrl());
        // The tab is still resumed after the result comes back.
        assertTrue(tab.isResumed());
    }

    @Test
    public void webTabScanAsksForCameraThenAnswersTheCode() {
        webTab();
        WebTest.bridge(web).openScan("onScan");
        idle(100);
        // The scanner needs the camera, so the permission request comes before any screen starts.
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        // Answers as the user would; the scanner starts only after this result.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle(100);
        ShadowActivity.IntentForResult scan = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // DATA and BOOLEAN are read with the opposite defaults, so both extras were set
        // explicitly.
        assertFalse(scan.intent.getBooleanExtra("DATA", true));
        assertTrue(scan.intent.getBooleanExtra("BOOLEAN", false));
        ScanActivity scanner = launch(scan.intent);
        // Hands the running scanner a decoded text, as a camera read would.
        assertTrue(CaptureHelper.deliver("https://www.example.org/qr?id=88"));
        waitFor("scanned", scanner::isFinishing);
        // Passes the scanner's own result back to the host, which forwards it to the page.
        shadowOf(host).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The scan answer is the raw text in quotes, not the JSON object the other calls get, so
        // answer() cannot read it.
        assertEquals("javascript:onScan('https://www.example.org/qr?id=88')", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void recordsAudioAfterAskingAndAnswersItAsBase64() throws Exception {
        AndroidInterface js = page();
        js.recordAudio("onAudio");
        idle(100);
        // The recorder dialog is found by a tag equal to its class's simple name.
        DialogFragment recorder = (DialogFragment) ((FragmentActivity) host).getSupportFragmentManager()
                .findFragmentByTag(RecordAudioDialogFragment.class.getSimpleName());
        Dialog dialog = recorder.getDialog();
        // The first press of the record button asks for three permissions before recording starts.
        dialog.findViewById(R.id.record_audio_fab_record).performClick();
        idle(100);
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertEquals(3, asked.requestedPermissions.length);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0, 0});
        idle(100);
        assertEquals("开始录音...", ShadowToast.getTextOfLatestToast());

        // no microphone here: the test puts the recorded sound into the file being recorded
        Field field = RecordAudioDialogFragment.class.getDeclaredField("file");
        field.setAccessible(true);
        byte[] sound = "m4a sound of the page user".getBytes(StandardCharsets.UTF_8);
        // Overwrites the file with known bytes so the answer can be compared exactly.
        Files.write(((File) field.get(recorder)).toPath(), sound);
        // The second press stops recording and closes the dialog at once; the answer reaches the
        // page later, hence the wait.
        dialog.findViewById(R.id.record_audio_fab_record).performClick();
        assertFalse(dialog.isShowing());
        waitFor("recording to the page", () -> shadowOf(web).getLastEvaluatedJavascript() != null);
        // The expected data is the file's bytes in Base64 with the DEFAULT flags.
        assertEquals(Base64.encodeToString(sound, Base64.DEFAULT), data("onAudio"));
    }

    @Test
    public void payOrdersFromThePageGoToThePayApps() {
        AndroidInterface js = page();
        // For type 2 the order is read from data, and a FAIL return_code only shows its return_msg
        // in a toast.
        js.openPay(2, "{\"data\":{\"return_code\":\"FAIL\",\"return_msg\":\"订单已关闭\"}}");
        idle(50);
        assertEquals("支付失败! 错误码:订单已关闭", ShadowToast.getTextOfLatestToast());
        js.openPay(2, "{\"data\":{\"return_code\":\"SUCCESS\",\"partnerid\":\"1900000109\",\"prepay_id\":\"wx201410272009395522657a690389285100\","
                + "\"noncestr\":\"5K8264ILTKCH16CQ\",\"timeStamp\":\"1414561699\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}}");
        idle(50);
        // A SUCCESS order becomes a WechatPayReq carrying the prepay_id as given.
        assertEquals("wx201410272009395522657a690389285100", ((WechatPayReq) PayAPI.getInstance().getLastRequest()).getPrepayId());
        // Type 1 passes data.response through unchanged as the signed order text.
        js.openPay(1, "{\"data\":{\"response\":\"app_id=2015052600090779&biz_content=nanfeng&sign=abc\"}}");
        idle(50);
        assertEquals("app_id=2015052600090779&biz_content=nanfeng&sign=abc",
                ((AliPayReq2) PayAPI.getInstance().getLastRequest()).getSignedAliPayOrderInfo());
        Object last = PayAPI.getInstance().getLastRequest();
        js.openPay(1, "not an order");
        idle(50);
        // Text that is not JSON starts no payment, so the last request is still the same object as
        // before.
        assertEquals(last, PayAPI.getInstance().getLastRequest());
    }

    @Test
    public void praiseStateFollowsThePagesPraise() {
        launch(MainActivity.class); // sends the praise
        AndroidInterface js = page();
        js.isPraise("1002", "onPraised");
        assertEquals("0", data("onPraised"));
        // idle lets the praise be stored before it is read back.
        js.onPraise("1002");
        idle(100);
        js.isPraise("1002", "onPraised");
        assertEquals("1", data("onPraised"));
    }

    @Test
    public void volunteerLoginFromTheWebTabNeedsNameAndPassword() {
        webTab();
        AndroidInterface js = WebTest.bridge(web);
        // Each empty field gets its own toast.
        js.jumpVolLogin("", "123456", "");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        js.jumpVolLogin("zyz002", "", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        js.jumpgetvlInfo("onVolunteer");
        // Before a volunteer login, the info answer carries empty data.
        assertEquals("", data("onVolunteer"));

        int reloads = shadowOf(web).getReloadInvocations();
        js.jumpVolLogin("zyz002", "123456", "");
        // A volunteer login also logs the app user in.
        waitFor("volunteer login", () -> UserHelper.getInstance().isLogin() && VolunteerUserHelper.getInstance().isLogin());
        // Exactly one more reload, so the page reloads once to pick up the login.
        assertEquals("the page sees the login", reloads + 1, shadowOf(web).getReloadInvocations());
        js.jumpgetvlInfo("onVolunteer");
        // The info is a name and a suffix joined by ***.
        assertEquals("刘爱心***12", data("onVolunteer"));
        js.jumpLoginout("onOut");
        assertFalse(VolunteerUserHelper.getInstance().isLogin());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAndReportFromThePage() {
        launch(MainActivity.class); // sends the report
        AndroidInterface js = page();
        // Marked installed for this test only; reset() clears the flag afterwards.
        UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, true);
        js.openShare("南丰发布", "南丰县官方政务微信。", "", server.baseUrl() + "page/wx_nanfeng", 1);
        // Success is known from the toast the share callback shows.
        waitFor("shared", () -> "微信分享成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("南丰发布", ShareAction.getLast().getMedia().getTitle());
        assertEquals(server.baseUrl() + "page/wx_nanfeng", ShareAction.getLast().getMedia().toUrl());
        // a page without a title shares under the app's name
        js.openShare("", "", "", server.baseUrl() + "page/activity", 1);
        waitFor("shared untitled", () -> ShareAction.getLast().getMedia().toUrl().endsWith("page/activity"));
        // With no title or description given, the description falls back to the app name as well
        // as the title.
        assertEquals("南丰新闻", ShareAction.getLast().getMedia().getTitle());
        assertEquals("南丰新闻", ShareAction.getLast().getMedia().getDescription());

        js.showShare("南丰文旅", "南丰文化旅游资讯。", "", server.baseUrl() + "page/wx_wenlv");
        idle(50);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        // The popup's copy-link item puts the shared URL on the clipboard.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.copy_url2_ly).performClick();
        assertEquals(server.baseUrl() + "page/wx_wenlv", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        js.showReport("1001", server.baseUrl() + "page/news?contentid=1001", 1);
        idle(100);
        Dialog report = ShadowDialog.getLatestDialog();
        // Picks the first listed reason and submits; the toast waited for below marks success.
        TextView reason = (TextView) ((ViewGroup) report.findViewById(R.id.report_reasons_ly)).getChildAt(0);
        reason.performClick();
        report.findViewById(R.id.report_submit_tv).performClick();
        waitFor("report received", () -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An in-app page (the way most pages are shown) and its bridge. */
    private AndroidInterface page() {
        // Each call launches a new screen and replaces both host and web.
        host = launch(EasyWebActivity.startWebIntent(app, server.baseUrl() + "page/bianming"));
        web = WebTest.webView(host.getWindow().getDecorView());
        return WebTest.bridge(web);
    }

    /** The web tab of the main screen, its page loaded. */
    private MainWebFragment webTab() {
        MainActivity main = launch(MainActivity.class);
        // Switches the bottom tab by its label.
        WebTest.tab(main, "便民");
        MainWebFragment tab = WebTest.fragment(main, MainWebFragment.class);
        host = main;
        // The condition assigns web on every round, so web holds the WebView found once the tab's
        // page has started loading.
        waitFor("page", () -> (web = WebTest.webView(tab.getView())) != null && shadowOf(web).getLastLoadedUrl() != null);
        return tab;
    }

    /** The answer the page's callback was called with: {code, msg, data}. */
    private JsonObject answer(String callback) {
        // Runs posted work so the bridge's answer has reached the WebView.
        idle(50);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        String prefix = "javascript:" + callback + "('";
        // The failure message is the evaluated script itself, showing what the page got instead.
        assertTrue(js, js != null && js.startsWith(prefix) && js.endsWith("')"));
        StringBuilder arg = new StringBuilder();
        // Walks the text between the prefix and the closing "')" and drops each backslash, keeping
        // the next character as it is. So \' becomes ' and \" becomes ", and {\"code\":\"0\"}
        // reads as {"code":"0"}.
        for (int i = prefix.length(); i < js.length() - 2; i++) {
            char c = js.charAt(i);
            arg.append(c == '\\' ? js.charAt(++i) : c);
        }
        return JsonParser.parseString(arg.toString()).getAsJsonObject();
    }

    private String data(String callback) {
        return answer(callback).get("data").getAsString();
    }

    private String code(String callback) {
        return answer(callback).get("code").getAsString();
    }

    /**
     * Each call consumes the intent it returns, so that intent is never seen again.
     */
    private Intent next() {
        idle(50);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        return intent;
    }

    private Intent started(Class<? extends Activity> screen) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void logInWithProfile(String phone) {
        logIn(launch(LoginActivity.class), phone);
        MainActivity main = launch(MainActivity.class); // the mine tab fetches the user's profile
        WebTest.tab(main, "我的");
        // Waits until the helper holds the profile, whose name the third field of the user answer
        // is checked against.
        waitFor("profile", () -> UserHelper.getInstance().isUser());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
