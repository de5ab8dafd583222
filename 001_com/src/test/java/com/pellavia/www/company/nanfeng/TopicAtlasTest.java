/*
 * Exercises the topic detail screen and the photo set screen against the stub server, reached from
 * splash ads, from the news tab and through their own start intents. Login state in UserHelper
 * carries across tests, so logout() returns to logged-out after each one. Praise and collect are
 * checked by opening the same screen a second time and reading the value back. Two tests launch
 * MainActivity first, as their comments say, to receive the praise and the report. Row and text
 * lookups use SearchTest's static helpers, and openShare opens the share popup and returns its
 * praise count.
 */
package com.pellavia.www.company.nanfeng;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.comm.view.LoadingActivity;
import com.pellavia.www.company.nanfeng.comm.view.LoginActivity;
import com.pellavia.www.company.nanfeng.comm.view.MainActivity;
import com.pellavia.www.company.nanfeng.comm.view.atlas.AtlasActivity;
import com.pellavia.www.company.nanfeng.comm.view.special.SpecialDetailActivity;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static com.pellavia.www.company.nanfeng.SearchTest.row;
import static com.pellavia.www.company.nanfeng.SearchTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Topic detail (header, sub-column filter, paged news, share and praise) and photo set (swipe,
 * collect and comment after login, share/report/praise), each opened as the program opens it.
 */
public class TopicAtlasTest extends AppTest {

    @After
    public void logout() {
        // Logging out only when logged in means the next test always starts logged out, whatever
        // this one did.
        if (UserHelper.getInstance().isLogin()) UserHelper.getInstance().logout();
    }

    @Test
    public void splashAdOpensTopicAndPhotoSet() throws Exception {
        // Loads the stub server's sample data from the test classpath, then turns its first ad
        // into a type 2 ad for id 201 plus a type 3 copy for id 1003, and replaces the ad list
        // with just those two.
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                AppTest.class.getResourceAsStream("/stubserver/sample.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject ad = data.getAsJsonArray("ads").get(0).getAsJsonObject();
        ad.addProperty("type", 2);
        ad.addProperty("relatedId", 201);
        // deepCopy gives the second ad its own object, so setting type 3 and 1003 on it leaves the
        // first ad at 2 and 201.
        JsonObject atlasAd = ad.deepCopy();
        atlasAd.addProperty("type", 3);
        atlasAd.addProperty("relatedId", 1003);
        data.add("ads", new JsonArray());
        data.getAsJsonArray("ads").add(ad);
        data.getAsJsonArray("ads").add(atlasAd);
        // A second stub server on port 0, meaning any free port, serves the edited data; the host
        // setting is pointed at it below.
        StubServer adServer = StubServer.start(0, new ByteArrayInputStream(data.toString().getBytes(StandardCharsets.UTF_8)));
        try {
            DebugUtils.getInstance().setHost(adServer.baseUrl());
            // Two splash launches in a row: the first ad tap must open the topic and the second
            // the photo set, which relies on the server handing out its ads in turn.
            assertEquals(SpecialDetailActivity.class.getName(), adTarget().getComponent().getClassName());
            Intent atlas = adTarget();
            assertEquals(AtlasActivity.class.getName(), atlas.getComponent().getClassName());
            assertEquals(1003, atlas.getIntExtra("ID", 0));
        } finally {
            // finally points the host back at the shared server and stops the extra one even if an
            // assertion fails, so later tests never reach a stopped port.
            DebugUtils.getInstance().setHost(server.baseUrl());
            adServer.stop();
        }
    }

    /**
     * Each call launches a new splash, waits for the ad image, taps it, and returns the first
     * intent the splash started after printing its short class name and ID.
     */
    private Intent adTarget() {
        LoadingActivity splash = launch(LoadingActivity.class);
        waitFor("ad image", () -> splash.findViewById(R.id.adv_img).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.adv_img).performClick();
        Intent target = shadowOf(splash).getNextStartedActivity();
        System.out.println("ad opens " + target.getComponent().getShortClassName() + " " + target.getIntExtra("ID", 0));
        return target;
    }

    @Test
    public void topicShowsHeaderFiltersBySubColumnPagesAndPraises() {
        launch(MainActivity.class); // receives the praise
        SpecialDetailActivity topic = launch(SpecialDetailActivity.startActivityIntent(RuntimeEnvironment.getApplication(), 201));
        RecyclerView list = topic.findViewById(R.id.recycler_view);
        // The header views class_tv and special_summary_tv arrive with the first answer, so they
        // are looked up only after two titles are showing.
        waitFor("topic news", () -> texts(list, R.id.title_tv).size() == 2);
        TextView classTv = topic.findViewById(R.id.class_tv); // in the list's header, added with the first answer
        assertEquals("聚焦南丰高质量发展的生动实践。", ((TextView) topic.findViewById(R.id.special_summary_tv)).getText().toString());
        assertEquals("所有新闻", classTv.getText().toString());
        assertEquals(List.of("南丰：乡村振兴跑出加速度", "城区新增公交线路 方便群众出行"), texts(list, R.id.title_tv));
        // Scrolling to the last adapter position asks for the next page; the wait ends when the
        // list shows the no-more text.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("last page", () -> texts(list, 0).contains(topic.getString(R.string.news_load_nomore)));

        RecyclerView columns = topic.findViewById(R.id.column_recycler);
        // The sub-column list starts hidden; tapping the class label opens it, and idle(100) lets
        // that settle before its rows are read.
        assertEquals(View.GONE, columns.getVisibility());
        classTv.performClick();
        idle(100);
        assertEquals(List.of("乡村振兴", "民生实事"), texts(columns, 0));
        // Tapping a sub-column filters the news and takes its name as the label; tapping the same
        // one again goes back to all news. Both states are checked through the adapter's data, not
        // the visible rows.
        row(columns, "民生实事").performClick();
        waitFor("filtered", () -> titles(list).equals(List.of("城区新增公交线路 方便群众出行")));
        assertEquals("民生实事", classTv.getText().toString());
        row(columns, "民生实事").performClick();
        waitFor("all again", () -> "所有新闻".contentEquals(classTv.getText()) && titles(list).size() == 2);

        // Reads the count before praising; the popup shows it one higher at once, and after
        // idle(500) a new screen for topic 201 must show the same raised count, so the server kept
        // it.
        int praises = Integer.parseInt(openShare(topic, R.id.menu_tv));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.praise_ly).performClick();
        assertEquals("" + (praises + 1), ((TextView) share.getContentView().findViewById(R.id.praise_tv)).getText().toString());
        idle(500);
        SpecialDetailActivity again = launch(SpecialDetailActivity.startActivityIntent(RuntimeEnvironment.getApplication(), 201));
        waitFor("topic again", () -> texts(again.findViewById(R.id.recycler_view), R.id.title_tv).size() == 2);
        assertEquals("" + (praises + 1), openShare(again, R.id.menu_tv));
        // The copy-link entry puts the share link on the clipboard, and the link must carry
        // contentid=201.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.copy_url1_ly).performClick();
        String link = ((ClipboardManager) again.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertTrue(link, link.contains("contentid=201"));
        System.out.println("topic praises " + praises + " -> " + (praises + 1) + ", link " + link);
    }

    /**
     * Reads titles from all of the adapter's data, including rows not bound to views, so the
     * result does not depend on scroll position; every item is cast to News2Entity.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object n : ((RecyclerArrayAdapter<?>) list.getAdapter()).getAllData()) {
            out.add(((News2Entity) n).title);
        }
        return out;
    }

    /** Opens the share sheet and answers its praise count. */
    private static String openShare(Activity screen, int button) {
        // Checks that the popup is showing with its praise entry visible before returning the
        // count text; callers parse it as an int, so any text that is not a number fails the test.
        screen.findViewById(button).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        assertEquals(View.VISIBLE, share.getContentView().findViewById(R.id.praise_ly).getVisibility());
        return ((TextView) share.getContentView().findViewById(R.id.praise_tv)).getText().toString();
    }

    @Test
    public void photoSetFromNewsTabSwipesCollectsAndCommentsAfterLogin() {
        // The photo set is opened as a user opens it, by tapping its row in the news tab.
        MainActivity main = launch(MainActivity.class);
        waitFor("news list", () -> main.findViewById(R.id.recyclerview) instanceof RecyclerView
                && texts(main.findViewById(R.id.recyclerview), R.id.title_tv).contains("图集：傩舞表演精彩上演"));
        row(main.findViewById(R.id.recyclerview), "图集：傩舞表演精彩上演").performClick();
        AtlasActivity atlas = (AtlasActivity) next(main);
        assertEquals(1003, atlas.getIntent().getIntExtra("ID", 0));

        TextView index = atlas.findViewById(R.id.index_tv), desc = atlas.findViewById(R.id.desc_tv);
        // The index reads position/total, so 1/3 means three pictures with the first one shown;
        // after setCurrentItem(2), both the index and the description follow the page.
        waitFor("pictures", () -> "1/3".contentEquals(index.getText()));
        assertEquals("傩舞演员登场", desc.getText().toString());
        ((ViewPager) atlas.findViewById(R.id.viewpager)).setCurrentItem(2);
        idle(100);
        assertEquals("3/3", index.getText().toString());
        assertEquals("谢幕合影", desc.getText().toString());

        // logged out: collect and comment ask for login first
        atlas.findViewById(R.id.collection_img).performClick();
        // Logged out, the collect tap only starts LoginActivity, and that intent is taken without
        // launching it. The comment field's tap then opens login, which next() launches and logIn
        // completes.
        assertEquals(LoginActivity.class.getName(), shadowOf(atlas).getNextStartedActivity().getComponent().getClassName());
        atlas.findViewById(R.id.edt_taste).performClick();
        LoginActivity login = (LoginActivity) next(atlas);
        logIn(login, "13900000903");
        idle(300);

        ImageView collect = atlas.findViewById(R.id.collection_img);
        // The drawable's source resource tells collected from not collected; right after login the
        // set shows as not collected.
        assertEquals(R.drawable.ic_bleak_collection, shadowOf(collect.getDrawable()).getCreatedFromResId());
        collect.performClick();
        waitFor("collected", () -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.ic_collectioned);
        System.out.println("collect: " + ShadowToast.getTextOfLatestToast());
        // A new screen for 1003 must show collected, which proves the server stored it; the
        // original screen's button then removes the collect again.
        AtlasActivity again = launch(AtlasActivity.startActivityIntent(RuntimeEnvironment.getApplication(), 1003));
        ImageView collectAgain = again.findViewById(R.id.collection_img);
        waitFor("collected when opened again", () -> shadowOf(collectAgain.getDrawable()).getCreatedFromResId() == R.drawable.ic_collectioned);
        collect.performClick();
        waitFor("uncollected", () -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.ic_bleak_collection);

        atlas.findViewById(R.id.edt_taste).performClick();
        // The comment dialog has its own edt_taste, separate from the field on the screen that
        // opened it.
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.edt_taste)).setText("傩舞真精彩");
        input.findViewById(R.id.send_tv).performClick();
        waitFor("comment sent", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("input closed", () -> !input.isShowing());
        // 查看评论 opens the photo set's comment page on the host setting
        atlas.findViewById(R.id.comment_img).performClick();
        // The comment view opens a screen whose DATA extra is a URL on the current host setting.
        String comments = shadowOf(atlas).getNextStartedActivity().getStringExtra("DATA");
        assertTrue(comments, comments.startsWith(DebugUtils.getInstance().getHost()) && comments.contains("comment/goComment?contentid=1003"));
    }

    @Test
    public void missingTopicShowsErrorAndMissingPhotoSetCloses() {
        // With id 299 the topic must show its error view and its share button must do nothing,
        // while the photo set closes itself with a toast.
        SpecialDetailActivity topic = launch(SpecialDetailActivity.startActivityIntent(RuntimeEnvironment.getApplication(), 299));
        MultiStateView state = topic.findViewById(R.id.multiStateView);
        waitFor("error state", () -> state.getView(MultiStateView.VIEW_STATE_ERROR).getVisibility() == View.VISIBLE);
        topic.findViewById(R.id.menu_tv).performClick(); // nothing to share yet
        // Passes when no popup was ever created or when the latest one is not showing.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        AtlasActivity atlas = launch(AtlasActivity.startActivityIntent(RuntimeEnvironment.getApplication(), 299));
        waitFor("closed", atlas::isFinishing);
        System.out.println("missing photo set: " + ShadowToast.getTextOfLatestToast());
        assertEquals("图集不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoSetSharesReportsAndPraises() {
        launch(MainActivity.class); // receives the report and the praise
        AtlasActivity atlas = launch(AtlasActivity.startActivityIntent(RuntimeEnvironment.getApplication(), 1003));
        waitFor("pictures", () -> "1/3".contentEquals(((TextView) atlas.findViewById(R.id.index_tv)).getText()));
        // The photo set's share button is menu_img, while the topic uses menu_tv; openShare works
        // with either.
        int praises = Integer.parseInt(openShare(atlas, R.id.menu_img));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.praise_ly).performClick();
        idle(300);
        AtlasActivity again = launch(AtlasActivity.startActivityIntent(RuntimeEnvironment.getApplication(), 1003));
        waitFor("pictures again", () -> "1/3".contentEquals(((TextView) again.findViewById(R.id.index_tv)).getText()));
        assertEquals("" + (praises + 1), openShare(again, R.id.menu_img));

        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.report_ly).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // Picks the first reason in the reasons layout before submitting; the success toast is the
        // signal that the report was sent.
        TextView reason = (TextView) ((ViewGroup) report.findViewById(R.id.report_reasons_ly)).getChildAt(0);
        reason.performClick();
        report.findViewById(R.id.report_submit_tv).performClick();
        waitFor("report sent", () -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        System.out.println("photo set praises " + praises + " -> " + (praises + 1) + ", report: " + reason.getText());
    }
}
