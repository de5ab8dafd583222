/*
 * Drives the article screen against the test server and checks what each action leaves behind.
 * open() launches NewsContentActivity for a content id and waits for the HTML body to arrive
 * through loadDataWithBaseURL. It then fires onPageFinished itself, so the bottom bar appears and
 * the buttons can be used. The tests click through the body/comment toggle, collect, comment,
 * share, praise, report and voice paths. They check toasts, drawables, the last JavaScript the web
 * view evaluated, and the server's own state, read back over HTTP (serverDigg) or from its store
 * (lastServerReport). loggedOut runs after every test, so a login made in one test never carries
 * into the next.
 */
package com.pellavia.www.company.nanfeng;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellavia.www.company.nanfeng.comm.view.LoginActivity;
import com.pellavia.www.company.nanfeng.comm.view.MainActivity;
import com.pellavia.www.company.nanfeng.comm.view.NewsContentActivity;
import com.pellavia.www.company.nanfeng.jsinterface.AndroidInterface;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.pellavia.www.company.nanfeng.weight.dialog.InputDialog;
import com.pellavia.www.company.nanfeng.weight.dialog.ReportDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article page: its HTML body, the body/comment toggle, collect and comment after login, the
 * share popup's report and praise, the voice panel's permissions, and a page that cannot load.
 */
public class NewsContentTest extends AppTest {

    @After
    public void loggedOut() {
        // Logs out only when the test logged in, so tests that never log in leave the user helper
        // as it was.
        if (UserHelper.getInstance().isLogin()) UserHelper.getInstance().logout();
    }

    @Test
    public void articleShowsBodyTogglesCommentsCollectsAndCommentsAfterLogin() {
        NewsContentActivity page = open(1002);
        // The body arrives through loadDataWithBaseURL rather than a URL load, so the shadow's
        // last record holds both the asset base URL and the rendered HTML.
        ShadowWebView.LoadDataWithBaseURL body = shadowOf(webView(page)).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", body.baseUrl);
        assertTrue(body.data.contains("<h3>县城新建三座口袋公园对市民开放</h3>"));

        TextView toggle = page.findViewById(R.id.comment_tv);
        // The first tap switches to the comment view, so the label now offers the way back to the
        // body and the page is told to scroll through callScroll. A second tap restores the label.
        click(page.findViewById(R.id.comment_ly));
        assertEquals("正文", toggle.getText().toString());
        assertTrue(lastJs(page).startsWith("javascript:callScroll("));
        click(page.findViewById(R.id.comment_ly));
        assertEquals("评论", toggle.getText().toString());

        // collect and comment ask for a login first
        click(page.findViewById(R.id.edt_taste));
        // Without a login the tap only starts LoginActivity. getNextStartedActivity takes that
        // intent off Robolectric's queue, so later checks see only later starts.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        click(page.findViewById(R.id.collection_img));
        // The login screen logged into here is the one the collect tap started. The idle
        // afterwards lets the article page react to the login before collect is tapped again.
        logIn(next(page), "13900005052");
        idle(300);

        ImageView collect = page.findViewById(R.id.collection_img);
        // Collect toggles. The first tap stores the article and swaps to the filled icon, and the
        // second removes it and restores the outline icon. Each drawable is identified by the
        // resource it was created from.
        click(collect);
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_collectioned, shadowOf(collect.getDrawable()).getCreatedFromResId());
        click(collect);
        waitFor("uncollected", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_bleak_collection, shadowOf(collect.getDrawable()).getCreatedFromResId());

        click(page.findViewById(R.id.edt_taste));
        // The latest dialog must be the comment input box that the tap opened.
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input instanceof InputDialog);
        ((EditText) input.findViewById(R.id.edt_taste)).setText("公园建得真好");
        click(input.findViewById(R.id.send_tv));
        // A successful send both shows the toast and closes the dialog, so the two are awaited
        // together.
        waitFor("comment sent", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) && !input.isShowing());
        // the article page, opened again, lists it under the anchor its callScroll scrolls to
        String again = shadowOf(webView(open(1002))).getLastLoadDataWithBaseURL().data;
        assertTrue(again, again.contains("<div id=\"comment\">") && again.contains("公园建得真好") && again.contains("function callScroll("));
        // an empty comment closes the box and is not sent
        int toasts = ShadowToast.shownToastCount();
        click(page.findViewById(R.id.edt_taste));
        Dialog empty = ShadowDialog.getLatestDialog();
        click(empty.findViewById(R.id.send_tv));
        waitFor("empty box closed", () -> !empty.isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void sharePopupPraisesAndReportsThroughTheMainScreenAndVoicePanelAsksForPermissions() throws Exception {
        // The main screen is launched first, because this test goes through the main screen for
        // praise and report.
        launch(MainActivity.class);
        NewsContentActivity page = open(1005);
        // The current digg count is read from the server first, so the check works whatever count
        // the fixture starts with.
        int digg = serverDigg(1005);

        click(page.findViewById(R.id.share_img));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View sheet = popup.getContentView();
        click(sheet.findViewById(R.id.praise_ly));
        // The popup's count goes up on the tap itself. The server's count and the page's addPraise
        // call are awaited separately afterwards.
        assertEquals("" + (digg + 1), ((TextView) sheet.findViewById(R.id.praise_tv)).getText().toString());
        waitFor("praise on the server", () -> serverDigg(1005) == digg + 1);
        waitFor("page told", () -> "javascript:addPraise()".equals(lastJs(page)));

        click(sheet.findViewById(R.id.report_ly));
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report instanceof ReportDialog);
        ViewGroup reasons = report.findViewById(R.id.report_reasons_ly);
        List<String> shown = new ArrayList<>();
        // Reasons are read in child order, so the assertion below also fixes their order.
        for (int i = 0; i < reasons.getChildCount(); i++) shown.add(((TextView) reasons.getChildAt(i)).getText().toString());
        assertEquals(Arrays.asList("内容不实", "低俗色情", "违法信息", "其他"), shown); // the news list of the server's URLs config
        // Index 2 picks the third reason, and the server must then have stored that text as the
        // report content.
        click(reasons.getChildAt(2));
        click(report.findViewById(R.id.report_submit_tv));
        waitFor("report received", () -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("违法信息", lastServerReport().get("content").getAsString());

        // the page starts the read-aloud: the screen asks for its permissions, then says it is ready
        AndroidInterface js = (AndroidInterface) shadowOf(webView(page)).getJavascriptInterface("pellavia");
        // The page's part is played by calling the interface the web view exposes under the name
        // pellavia directly.
        js.openVoice("1005", "全县重点项目建设推进会召开", "会议听取了重点项目进展汇报。", "");
        waitFor("permissions asked", () -> shadowOf(page).getLastRequestedPermission() != null);
        // Once the request is answered through grantAsked, the voice panel says it is ready
        // instead of starting playback.
        ShadowActivity.PermissionsRequest asked = grantAsked(page);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        waitFor("voice ready", () -> "获取权限成功，请您再次点击播报按钮进行播报".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void articleThatCannotLoadShowsTheServerMessageAndRetriesOnTap() {
        // Opens an id the server has no article for, so the load fails and the server's message is
        // shown as a toast.
        NewsContentActivity page = launch(NewsContentActivity.startActivityIntent(RuntimeEnvironment.getApplication(), 99999));
        MultiStateView state = page.findViewById(R.id.multiStateView);
        waitFor("error view", () -> state.getView(MultiStateView.VIEW_STATE_ERROR).getVisibility() == View.VISIBLE);
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
        // until a body is in only back works
        click(page.findViewById(R.id.share_img));
        // The share button does nothing until a body is in, so no popup was ever created.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        int toasts = ShadowToast.shownToastCount();
        click(state.getView(MultiStateView.VIEW_STATE_ERROR));
        // A tap on the error view asks again. A new toast appears and, with the article still
        // missing, the error view stays.
        waitFor("asked again", () -> ShadowToast.shownToastCount() > toasts && state.getView(MultiStateView.VIEW_STATE_ERROR).getVisibility() == View.VISIBLE);
    }

    /** Opens the article and lets the web view finish the page, as the engine would. */
    private NewsContentActivity open(int id) {
        NewsContentActivity page = launch(NewsContentActivity.startActivityIntent(RuntimeEnvironment.getApplication(), id));
        WebView web = webView(page);
        waitFor("article body", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The bottom bar is still hidden here, which proves that the manual finish below is what
        // shows it.
        assertEquals(View.GONE, page.findViewById(R.id.bottom_rl).getVisibility());
        // Robolectric's web view never finishes a page by itself, so the client's onPageFinished
        // is called by hand with the asset base URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/");
        waitFor("bottom bar", () -> page.findViewById(R.id.bottom_rl).getVisibility() == View.VISIBLE);
        return page;
    }

    private static WebView webView(NewsContentActivity page) {
        View v = page.findViewById(R.id.container);
        while (!(v instanceof WebView)) v = ((ViewGroup) v).getChildAt(0);
        return (WebView) v;
    }

    private static String lastJs(NewsContentActivity page) {
        return shadowOf(webView(page)).getLastEvaluatedJavascript();
    }

    private void click(View view) {
        // performClick returns false when no click listener is set, so the assert fails on a view
        // with nothing to do. The idle then runs the click's posted work.
        assertTrue(view.performClick());
        idle(100);
    }

    /** The last report the stand-in server stored. */
    @SuppressWarnings("unchecked")
    private static JsonObject lastServerReport() throws Exception {
        Object store = serverStore();
        // The store's monitor is held while the list is read, so the newest report, the last
        // element, is taken from a list that cannot change meanwhile.
        synchronized (store) {
            List<JsonObject> all = (List<JsonObject>) storeField(store, "reports");
            return all.get(all.size() - 1);
        }
    }

    private static int serverDigg(int id) {
        // Asks the server's show endpoint directly, outside the app, and reads data.digg.
        try (InputStreamReader r = new InputStreamReader(new URL(server.baseUrl() + "v4/news/show?contentid=" + id).openStream(),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("data").get("digg").getAsInt();
        }  catch (Exception e) {
            // Any failure becomes an AssertionError, so waitFor lambdas can call this without
            // handling checked exceptions.
            throw new AssertionError(e);
        }
    }
}
