/*
 * Drives the app's web screens under Robolectric against a local server at server.baseUrl(): the
 * web tab, the convenience fragment, the easy and cv browsers, downloaded program pages and the
 * share sheets. The shadow WebView loads nothing, so tests call its client callbacks
 * (onPageStarted, onPageFinished, onReceivedTitle) themselves where a real engine would. Helpers
 * walk view trees to find the WebView and its "pellavia" JavaScript bridge, open share sheets by
 * tapping until a new popup shows, and read the server's share counter with probes that the counts
 * then subtract. Tests change static state (AppConstant URLs, DebugUtils host, theme,
 * BuildConfig.LOGIN_CONFIG, system properties, FileProvider cache) and put it back in finally
 * blocks or the @After method.
 */
package com.pellavia.www.company.nanfeng;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.king.zxing.CaptureHelper;
import com.melnefen.cvaar.volunteer.VolunteerMainActivity;
import com.melnefen.cvaar.volunteer.VolunteerUserLoginActivity;
import com.pellavia.www.company.nanfeng.comm.view.ConvenienceFragment;
import com.pellavia.www.company.nanfeng.comm.view.CvWebActivity;
import com.pellavia.www.company.nanfeng.comm.view.EasyWebActivity;
import com.pellavia.www.company.nanfeng.comm.view.MainActivity;
import com.pellavia.www.company.nanfeng.comm.view.MainWebFragment;
import com.pellavia.www.company.nanfeng.comm.view.NewsContentActivity;
import com.pellavia.www.company.nanfeng.comm.view.ScanActivity;
import com.pellavia.www.company.nanfeng.comm.view.VideoContentActivity;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.jsinterface.AndroidInterface;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web tab, the in-app browsers and sharing, reached as the program reaches them.
 */
public class WebTest extends AppTest {

    /**
     * Runs after every test, even a failed one, so a test that switched to the dark theme cannot
     * leak night=1 into the URLs of later tests.
     */
    @After
    public void themeAsBefore() {
        ThemeUtils.setLocalTheme(ThemeUtils.Themes.SYSTEM);
    }

    @Test
    public void webTabFetchesMissingConfigShowsErrorRetriesAndRefreshesAtTop() {
        MainActivity main = launch(MainActivity.class);
        // Startup fetches the URLs config first; clearing it afterwards forces the tab to fetch it
        // again on its own.
        waitFor("URLs config of the start", () -> AppConstant.getUrls() != null);
        AppConstant.setUrls(null);
        AppConstant.setUrlsJson(null);
        // A fetch to port 1 on the loopback address is normally refused, so the tab's config
        // request fails and it shows its error view.
        DebugUtils.getInstance().setHost("http://127.0.0.1:1/");
        tab(main, "便民");
        MainWebFragment tab = fragment(main, MainWebFragment.class);
        MultiStateView states = tab.getView().findViewById(R.id.multiStateView);
        waitFor("error view", () -> state(states) == MultiStateView.VIEW_STATE_ERROR);

        // The host must be restored before the tap, because tapping the error view retries the
        // config fetch right away.
        DebugUtils.getInstance().setHost(server.baseUrl());
        states.getView(MultiStateView.VIEW_STATE_ERROR).performClick();
        WebView web = webView(tab.getView());
        // The page URL gets uid and night parameters appended; night=0 while the theme is not
        // dark.
        waitFor("page", () -> (server.baseUrl() + "page/bianming?uid=&night=0").equals(shadowOf(web).getLastLoadedUrl()));
        // Only onPageFinished moves the multi-state view from loading to content, and the shadow
        // never fires it.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        idle(100);
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state(states));

        ThemeUtils.setLocalTheme(ThemeUtils.Themes.DARK);
        // Scrolled down, the pull is not taken as a refresh: the last URL still ends in night=0.
        web.scrollTo(0, 300);
        pull(tab.getView().findViewById(R.id.refush_view));
        idle(1000);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("night=0"));
        // Back at the top the pull reloads, and the URL is built anew, so it now carries night=1
        // from the dark theme.
        web.scrollTo(0, 0);
        pull(tab.getView().findViewById(R.id.refush_view));
        waitFor("refreshed", () -> shadowOf(web).getLastLoadedUrl().endsWith("page/bianming?uid=&night=1"));
    }

    @Test
    public void convenienceFragmentAsksForMissingConfigThenLoadsItsPage() {
        MainActivity main = launch(MainActivity.class);
        waitFor("URLs config of the start", () -> AppConstant.getUrls() != null);
        AppConstant.setUrls(null);
        AppConstant.setUrlsJson(null);
        Fragment page = ConvenienceFragment.getInstance();
        // The hint is set before the commit so the fragment is visible from its first lifecycle
        // pass, which fragment() and the loading below depend on.
        page.setUserVisibleHint(true);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        MultiStateView states = page.getView().findViewById(R.id.multiStateView);
        // Still loading right after commitNow, since the missing config is fetched asynchronously
        // before the page URL is known.
        assertEquals(MultiStateView.VIEW_STATE_LOADING, state(states));
        WebView web = webView(page.getView());
        // Unlike the web tab, this fragment loads the bare page URL with no uid or night
        // parameters.
        waitFor("page", () -> (server.baseUrl() + "page/bianming").equals(shadowOf(web).getLastLoadedUrl()));
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state(states));
    }

    @Test
    public void easyBrowserShowsTitleAndUrlSharesAndAnswersPictureAndScan() throws Exception {
        // The chosen picture lives in this test's cache folder, which FileProvider would otherwise
        // resolve against an earlier test's roots.
        forgetFileProviderRoots();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        EasyWebActivity page = launch(EasyWebActivity.startWebIntent(app, server.baseUrl() + "page/zhengwu"));
        WebView web = webView(page.getWindow().getDecorView());
        String url = server.baseUrl() + "page/zhengwu?uid=&night=0";
        // The browser appends the same uid and night parameters to the address it was started
        // with.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "政务服务");
        // Gives the shadow a current history entry, as a real WebView has after loading the URL.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals("政务服务", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        // The share popup is shown through the looper, hence the idle before reading it.
        page.findViewById(R.id.menu_fy).performClick();
        idle(50);
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.copy_url1_ly).performClick();
        // Copy link writes the full loaded URL, parameters included.
        assertEquals(url, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        AndroidInterface bridge = bridge(web);
        // The bridge asks for a picture by opening a chooser for a result; the callback name is
        // kept until the result comes back.
        bridge.getImage(1, "onImg");
        idle(100);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(app))));
        // The picture reaches the page through loadUrl with a javascript: URL, which pictureSent
        // checks.
        waitFor("picture to the page", () -> WebTest.pictureSent(web, "onImg"));

        // openScan starts ScanActivity for a result; launching its intent plays the scanner
        // screen.
        bridge.openScan("onScan");
        idle(100);
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        ScanActivity scanner = launch(scan.intent);
        assertTrue(CaptureHelper.deliver("NF-ZW-2024"));
        waitFor("scanned", scanner::isFinishing);
        // Routes the scanner's result back to the browser, as the system would on finishing.
        shadowOf(page).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The scanned text is handed to the callback named in openScan through evaluateJavascript.
        assertEquals("javascript:onScan('NF-ZW-2024')", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void cvBrowserOpensItsSettingsAddressSignsPagesAndOpensVolunteerScreens() throws Exception {
        // The browser's start address comes from cipher.httpWeb and the signing secret from
        // cipher.abcs; both are cleared in finally so other tests don't read them.
        System.setProperty("cipher.httpWeb", server.baseUrl() + "page/cvweb");
        System.setProperty("cipher.abcs", "test-abcs");
        try {
            // Without a signing certificate there is nothing to fill the sha field of the injected
            // object.
            signed();
            CvWebActivity page = launch(CvWebActivity.startWebIntent(RuntimeEnvironment.getApplication()));
            WebView web = webView(page.getWindow().getDecorView());
            assertEquals(server.baseUrl() + "page/cvweb", shadowOf(web).getLastLoadedUrl());
            assertEquals(View.INVISIBLE, page.findViewById(R.id.menu_img).getVisibility());
            // Page start is what makes the browser inject its __sysOS call.
            shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
            String js = shadowOf(web).getLastEvaluatedJavascript();
            // Captures the package name, the timestamp and the signature from the injected call.
            Matcher m = Pattern.compile("__sysOS\\(\\{name:'(.+)',sha:'.*',timestrap:(\\d+),sign:'(\\w+)',os:'android'\\}\\)").matcher(js);
            assertTrue(js, m.matches());
            assertEquals(page.getPackageName(), m.group(1));
            // The signature is the lowercase MD5 of name, timestamp and secret joined; for name
            // "a.b" and timestrap 1000 the hashed text is "a.b1000test-abcs".
            assertEquals(md5(m.group(1) + m.group(2) + "test-abcs"), m.group(3));

            // Ordinary http addresses stay in the WebView (false), while the cvhttp scheme is
            // intercepted and opens a native volunteer screen.
            assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "page/zhengwu"));
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "cvhttp://cvvoluntter/cvmain"));
            assertEquals(VolunteerMainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "cvhttp://cvvoluntter/userlogin"));
            assertEquals(VolunteerUserLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.clearProperty("cipher.httpWeb");
            System.clearProperty("cipher.abcs");
        }
    }

    @Test
    public void programPageShowsDownloadedPackageElseEmpty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EasyWebActivity page = launch(EasyWebActivity.startWebIntent(app, server.baseUrl() + "page/bianming"));
        AndroidInterface bridge = bridge(webView(page.getWindow().getDecorView()));
        // Program 7 has no downloaded package folder, so the screen that opens shows its empty
        // state.
        bridge.jumpProgram(7);
        idle(100);
        Activity none = next(page);
        MultiStateView states = none.findViewById(R.id.multiStateView);
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, state(states));

        // A package is found at files/web_cache/<id>/index.html; writing one for 8 makes the next
        // jump load it.
        File dir = new File(app.getFilesDir(), "web_cache/8");
        dir.mkdirs();
        Files.write(new File(dir, "index.html").toPath(), "<title>节目单</title>".getBytes(StandardCharsets.UTF_8));
        bridge.jumpProgram(8);
        idle(100);
        Activity program = next(page);
        idle(100);
        WebView web = webView(program.getWindow().getDecorView());
        // The page is loaded from the file URL of that index, not from the server.
        assertEquals("file://" + new File(dir, "index.html").getAbsolutePath(), shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "节目单");
        assertEquals("节目单", ((TextView) program.findViewById(R.id.title_tv)).getText().toString());
        // The program page exposes the same "pellavia" bridge as the browsers.
        assertTrue(shadowOf(web).getJavascriptInterface("pellavia") instanceof AndroidInterface);
    }

    @Test
    public void articleShareGoesThroughUmengAndIsCountedOnServer() {
        Application app = RuntimeEnvironment.getApplication();
        launch(MainActivity.class); // counts the shares
        // Marks WeChat Moments installed so the share goes through instead of asking to install;
        // unset in finally for later tests.
        UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN_CIRCLE, true);
        try {
            // Taken before the article opens, so only shares made after this point are counted.
            int count = shareCount();
            NewsContentActivity article = launch(NewsContentActivity.startActivityIntent(app, 1001));
            View sheet = sheet(article, R.id.share_img);
            for (int row : new int[]{R.id.weichat_ly, R.id.weichat_frends_ly, R.id.weibo_ly, R.id.qq_ly, R.id.qq_zone_ly}) {
                assertEquals(View.VISIBLE, sheet.findViewById(row).getVisibility());
            }
            sheet.findViewById(R.id.weichat_frends_ly).performClick();
            waitFor("shared", () -> "朋友圈分享成功!".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.getLast().getPlatform());
            assertEquals("南丰蜜桔喜获丰收 果农笑开颜", ShareAction.getLast().getMedia().getTitle());
            // The shared link is the server's news page for this article's content id.
            assertTrue(ShareAction.getLast().getMedia().toUrl().endsWith("/page/news?contentid=1001"));
            // Exactly one share is reported for one successful share.
            assertEquals(1, countedSince(count));
        } finally {
            UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN_CIRCLE, false);
        }
    }

    @Test
    public void sheetHidesUnconfiguredPlatformsPraisesOnceCountsUninstalledAndReportsWithReason() {
        Application app = RuntimeEnvironment.getApplication();
        launch(MainActivity.class); // counts the shares, sends the report
        // With these two entries switched off, only the WeChat row remains of the four rows
        // checked below.
        BuildConfig.LOGIN_CONFIG[0] = false;
        BuildConfig.LOGIN_CONFIG[2] = false;
        try {
            VideoContentActivity video = launch(VideoContentActivity.startActivityIntent(app, 1004));
            View sheet = sheet(video, R.id.share_img);
            assertEquals(View.VISIBLE, sheet.findViewById(R.id.weichat_ly).getVisibility());
            for (int row : new int[]{R.id.weibo_ly, R.id.qq_ly, R.id.qq_zone_ly}) {
                assertEquals(View.GONE, sheet.findViewById(row).getVisibility());
            }
            TextView praise = sheet.findViewById(R.id.praise_tv);
            // The praise label may hold non-numeric text before any praise; that counts as 0.
            int before = praise.getText().toString().matches("\\d+") ? Integer.parseInt(praise.getText().toString()) : 0;
            sheet.findViewById(R.id.praise_ly).performClick();
            idle(50);
            // A second tap, after the looper ran, must not add another praise: one per viewer.
            sheet.findViewById(R.id.praise_ly).performClick();
            assertEquals(String.valueOf(before + 1), praise.getText().toString());
        } finally {
            // LOGIN_CONFIG is a static array shared by all tests, so it is put back even when an
            // assertion fails.
            BuildConfig.LOGIN_CONFIG[0] = true;
            BuildConfig.LOGIN_CONFIG[2] = true;
        }

        EasyWebActivity page = launch(EasyWebActivity.startWebIntent(app, server.baseUrl() + "page/zhengwu"));
        int count = shareCount();
        // With no QQ client the app only shows a toast, yet the share is still reported to the
        // server.
        sheet(page, R.id.menu_fy).findViewById(R.id.qq_ly).performClick();
        assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(1, countedSince(count));

        sheet(page, R.id.menu_fy).findViewById(R.id.report_ly).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // Submitting with no reason picked is refused with a prompt.
        report.findViewById(R.id.report_submit_tv).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        TextView reason = (TextView) ((ViewGroup) report.findViewById(R.id.report_reasons_ly)).getChildAt(3);
        assertEquals("其他", reason.getText().toString()); // a link takes the news reasons of the URLs config
        reason.performClick();
        report.findViewById(R.id.report_submit_tv).performClick();
        waitFor("report received", () -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The state whose view shows. */
    static int state(MultiStateView states) {
        // Indexes 0 to 3 are compared with the MultiStateView state constants; the first visible
        // state view wins, and -1 means none is visible.
        for (int i = 0; i < 4; i++) if (states.getView(i) != null && states.getView(i).getVisibility() == View.VISIBLE) return i;
        return -1;
    }

    /**
     * Drags straight down from y 10 to y 610 over 700 ms, in 20 moves 30 px apart (40, 70, … 610),
     * enough to pass a pull-to-refresh threshold.
     */
    private static void pull(View frame) {
        long t = android.os.SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, 10 + y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 610, 0));
        // the header's scroller runs on the animation clock, which stands still while the looper runs
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    static void tab(MainActivity main, String title) {
        // Takes the first title_text view whose text equals the title, then climbs parents to the
        // one that handles clicks; get(0) throws when no tab has that title.
        View tab = MediaTest.all(main.getWindow().getDecorView(), v -> v.getId() == R.id.title_text
                && ((TextView) v).getText().toString().equals(title)).get(0);
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getUserVisibleHint()) return (T) f;
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Depth-first: returns the first TextView whose whole text equals text, or null.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first: returns the first WebView under view, or null when there is none.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
    /** The page's callback was handed the picture as a Base64 data url. */
    static boolean pictureSent(WebView web, String callback) {
        String js = shadowOf(web).getLastLoadedUrl();
        String head = "javascript:try{" + callback + "(\"data:image/png;base64,";
        return js.startsWith(head) && js.matches(".{" + head.length() + "}[A-Za-z0-9+/]{16,}(\\\\u003d)*\"\\);}catch\\(e\\)\\{console.log\\(e\\)}");
    }

    static AndroidInterface bridge(WebView web) {
        // The object the WebView registered under the JavaScript name "pellavia"; null when none
        // was added.
        return (AndroidInterface) shadowOf(web).getJavascriptInterface("pellavia");
    }

    /** A picture as the gallery or the camera leaves it. */
    static File png(Context context) throws Exception {
        // An 8 by 8 single-colour PNG, written over the same cache file on each call.
        File file = new File(context.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffe08020);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The installed app's signing certificate, which a device always has. */
    static void signed() {
        Application app = RuntimeEnvironment.getApplication();
        // Replaces the signatures in the package info the shadow package manager returns for this
        // package.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082010a0282010100c0ffee")};
    }

    /** Each test gets new app folders here, but FileProvider keeps the first ones it saw in a static cache. */
    static void forgetFileProviderRoots() throws Exception {
        // The private static sCache field is cleared through reflection, dropping every cached
        // root.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Lowercase hex, two digits per byte, so always 32 characters; getBytes uses the platform
        // default charset.
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) hex.append(String.format("%02x", b));
        return hex.toString();
    }
    /** Lets the screen's page finish loading, then taps its share button until its sheet shows. */
    View sheet(Activity screen, int button) {
        WebView web = webView(screen.getWindow().getDecorView());
        // Pages are loaded either by URL or as data with a base URL, so either one counts as
        // loaded.
        waitFor("page", () -> shadowOf(web).getLastLoadedUrl() != null || shadowOf(web).getLastLoadDataWithBaseURL() != null);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        PopupWindow[] shown = new PopupWindow[1];
        // The popup from an earlier tap is remembered so it is not taken for the new sheet.
        PopupWindow old = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor("share sheet", () -> {
            // The tap is repeated on each poll, since the button may ignore taps until the screen
            // is ready.
            screen.findViewById(button).performClick();
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            shown[0] = p != old && p != null && p.isShowing() ? p : null;
            return shown[0] != null;
        });
        idle(50); // ButterKnife takes the next tap only after the looper ran
        return shown[0].getContentView();
    }

    /** The server's share statistics count (this call is one of them). */
    static int shareCount() {
        try {
            // Each call is a real POST to the server, so it adds one to the count it returns.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "stats/share").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().write("channel=probe".getBytes(StandardCharsets.UTF_8));
            try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject().get("data").getAsInt();
            }
        } catch (Exception e) {
            // Any network or parse failure fails the test at once.
            throw new AssertionError(e);
        }
    }

    /** The shares the app reported since the count was taken (each probe counts one). */
    int countedSince(int count) {
        // Every shareCount call adds one probe, so probes are subtracted. With count 5 and one app
        // share, the first poll sees 7: 7-5-1 = 1 > 0; after the idle the final call sees 8: 8-5-2
        // = 1.
        int[] probes = {0};
        waitFor("share counted", () -> shareCount() - count - ++probes[0] > 0);
        // Lets late reports arrive, so extra shares are counted too instead of being missed.
        idle(300);
        return shareCount() - count - ++probes[0];
    }
}
