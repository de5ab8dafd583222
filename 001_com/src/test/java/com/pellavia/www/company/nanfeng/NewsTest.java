/*
 * Drives the main screen's news tab and NewsListActivity against the test server. Each test starts
 * from an empty store of user and other columns, launches MainActivity, finds its NewsFragment and
 * waits for the column tabs. The tabs are read as visible title TextViews, and each column's list
 * is reached through the child NewsListFragment whose ID argument matches. Server state is checked
 * over HTTP or changed by locking the server's store and editing its JSON. The host is switched to
 * an address that never answers to produce the failure states. reset clears the login, the
 * location properties and the stored columns after every test.
 */
package com.pellavia.www.company.nanfeng;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellavia.www.company.nanfeng.adapter.news2.News2ListAdapter;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.comm.view.LoginActivity;
import com.pellavia.www.company.nanfeng.comm.view.MainActivity;
import com.pellavia.www.company.nanfeng.comm.view.NewsContentActivity;
import com.pellavia.www.company.nanfeng.comm.view.NewsFragment;
import com.pellavia.www.company.nanfeng.comm.view.NewsListActivity;
import com.pellavia.www.company.nanfeng.comm.view.NewsListFragment;
import com.pellavia.www.company.nanfeng.comm.view.SubscribeActivity;
import com.pellavia.www.company.nanfeng.comm.view.VideoContentActivity;
import com.pellavia.www.company.nanfeng.comm.view.atlas.AtlasActivity;
import com.pellavia.www.company.nanfeng.comm.view.paper.PaperActivity;
import com.pellavia.www.company.nanfeng.comm.view.search.SearchActivity;
import com.pellavia.www.company.nanfeng.comm.view.special.SpecialDetailActivity;
import com.pellavia.www.company.nanfeng.db.DBHelper;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news tab of the main screen: column tabs over their lists, the subscription screen, the lists
 * themselves (also under NewsListActivity) and the city column.
 */
public class NewsTest extends AppTest {

    /**
     * Host used for the no-server cases: every request sent to it fails.
     */
    private static final String OFFLINE = "http://127.0.0.1:1/";
    /**
     * Default column titles in tab order, as the server returns them to a user who has saved no
     * choice.
     */
    private static final List<String> COLUMNS = Arrays.asList("推荐", "要闻", "本地", "专题", "数字报", "便民");

    @After
    public void reset() {
        if (UserHelper.getInstance().isLogin()) UserHelper.getInstance().logout();
        // Only the city test sets the location properties. Clearing them keeps a located city out
        // of later tests.
        System.clearProperty("baidu.location.city");
        System.clearProperty("baidu.location.district");
        // Stored columns would otherwise let the next test build its tabs without asking the
        // server.
        clearColumns();
    }

    @Test
    public void newsTabShowsColumnTabsOverTheirListsAndOpensSearchPaperAndSubscription() throws Exception {
        clearColumns();
        MainActivity main = launch(MainActivity.class);
        NewsFragment news = newsTab(main);
        // Tabs are read from visible title views in the indicator, so the list equals COLUMNS only
        // once all six are shown.
        waitFor("column tabs", () -> tabs(news).equals(COLUMNS));
        News2ListAdapter first = list(news, "101");
        // The first row of column 101 is the banner row, whose falshList holds the slides.
        // titles() skips it and returns only the article rows.
        assertEquals("南丰蜜桔喜获丰收 果农笑开颜", first.getItem(0).falshList.get(0).title);
        assertEquals(Arrays.asList("县城新建三座口袋公园对市民开放", "图集：傩舞表演精彩上演", "视频：航拍南丰万亩桔园"), titles(first));

        // The title view has no listener of its own, so the tap goes to its nearest clickable
        // ancestor. Choosing the second tab pages the ViewPager to index 1.
        click(parentWithClick(find(news.getView(), R.id.title, "要闻")));
        assertEquals(1, ((ViewPager) news.getView().findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(Arrays.asList("全县重点项目建设推进会召开", "我县开展防汛应急演练"), titles(list(news, "102")));

        click(news.getView().findViewById(R.id.search_img));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(news.getView().findViewById(R.id.paper_img));
        assertEquals(PaperActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(news.getView().findViewById(R.id.subsribe_arrow_down_img));
        // Subscription is started for a result, so its intent sits in the for-result queue, not
        // the plain started-activity queue.
        assertEquals(SubscribeActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void newsTabWithoutServerRetriesFromErrorViewThenBuildsFromStoredColumns() throws Exception {
        clearColumns();
        DebugUtils.getInstance().setHost(OFFLINE);
        MainActivity main = launch(MainActivity.class);
        NewsFragment news = newsTab(main);
        MultiStateView state = news.getView().findViewById(R.id.multiStateView);
        // With the host offline the column request fails, and nothing is stored yet, so the error
        // view shows with no tabs.
        waitFor("error view", () -> state.getView(MultiStateView.VIEW_STATE_ERROR).getVisibility() == View.VISIBLE);
        assertTrue(tabs(news).isEmpty());

        DebugUtils.getInstance().setHost(server.baseUrl());
        // The tap repeats the request, now against the server, and the content view replaces the
        // error view.
        click(state.getView(MultiStateView.VIEW_STATE_ERROR));
        waitFor("tabs after retry", () -> tabs(news).equals(COLUMNS));
        assertEquals(View.VISIBLE, state.getView(MultiStateView.VIEW_STATE_CONTENT).getVisibility());

        DebugUtils.getInstance().setHost(OFFLINE);
        // A fresh main screen with the server gone again still builds the same tabs from the
        // columns saved by the earlier successful load.
        NewsFragment again = newsTab(launch(MainActivity.class));
        waitFor("stored tabs", () -> tabs(again).equals(COLUMNS));
    }

    @Test
    public void subscriptionMovesColumnsSavesThemAndRebuildsTheTabs() throws Exception {
        clearColumns();
        MainActivity main = launch(MainActivity.class);
        NewsFragment news = newsTab(main);
        waitFor("column tabs", () -> tabs(news).equals(COLUMNS));
        // The old fragment is kept so that the wait below can tell a rebuilt list fragment from
        // it.
        Fragment before = listFragment(news, "101");
        logIn(launch(LoginActivity.class), "13900005051");
        // a login reloads the columns from the server (the user has none saved yet: the defaults)
        waitFor("tabs after login", () -> listFragment(news, "101") != null && listFragment(news, "101") != before);

        click(news.getView().findViewById(R.id.subsribe_arrow_down_img));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The captured intent is launched as its own activity. The same intent is used later to
        // deliver the result back to main.
        SubscribeActivity sub = launch(request.intent);
        RecyclerView mine = sub.findViewById(R.id.mine_recycler), other = sub.findViewById(R.id.other_recycler);
        waitFor("both lists", () -> texts(mine, R.id.title_tv).equals(COLUMNS)
                && texts(other, R.id.title_tv).equals(Arrays.asList("文旅", "健康")));
        // Tapping the first column leaves it where it is, so the mine list is unchanged.
        click(parentWithClick(find(mine, R.id.title_tv, "推荐")));
        assertEquals(COLUMNS, texts(mine, R.id.title_tv));
        // A tapped mine column moves to the end of the other list, and a tapped other column is
        // appended to mine. That gives both lists asserted below.
        click(parentWithClick(find(mine, R.id.title_tv, "要闻")));
        click(parentWithClick(find(other, R.id.title_tv, "健康")));
        List<String> chosen = Arrays.asList("推荐", "本地", "专题", "数字报", "便民", "健康");
        assertEquals(chosen, texts(mine, R.id.title_tv));
        assertEquals(Arrays.asList("文旅", "要闻"), texts(other, R.id.title_tv));

        // Leaving by back saves the choice and finishes with RESULT_OK and isUpdate set to true.
        click(sub.findViewById(R.id.back_img));
        waitFor("saved and closed", sub::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sub).getResultCode());
        Intent result = shadowOf(sub).getResultIntent();
        assertTrue(result.getBooleanExtra("isUpdate", false));
        String token = UserHelper.getInstance().getToken();
        // The server keeps the user's channel ids in the order of the titles chosen above.
        waitFor("choice on the server", () -> "101,103,104,105,106,108".equals(serverColumns(token)));

        // Robolectric does not route the sub screen's result to main by itself, so it is delivered
        // by hand. Main then rebuilds its tabs from the saved choice.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        waitFor("tabs rebuilt", () -> tabs(news).equals(chosen));
    }

    @Test
    public void columnListLoadsUntilNoMoreRefreshesWithNewCountScrollsToTopAndOpensRowsByType() throws Exception {
        clearColumns();
        MainActivity main = launch(MainActivity.class);
        NewsFragment news = newsTab(main);
        waitFor("column tabs", () -> tabs(news).equals(COLUMNS));
        News2ListAdapter adapter = list(news, "101");
        NewsListFragment fragment = listFragment(news, "101");
        RecyclerView recycler = fragment.getView().findViewById(R.id.recyclerview);

        // the second page is empty: the footer says there is no more, and the list has left its top
        recycler.smoothScrollToPosition(adapter.getItemCount() - 1);
        // Scrolling to the last row asks for the next page. The server has nothing for it, so the
        // footer switches to its no-more text.
        waitFor("no more footer", () -> find(recycler, View.NO_ID, "没有更多了") != null);
        waitFor("list off its top", () -> !fragment.isTop());
        // Once the list is off its top, the first bottom tab's label changes to offer a return to
        // the top.
        waitFor("news tab offers the top", () -> "回顶部".equals(bottomTab(main, 0).getText().toString()));
        // a repeat tap on the news tab scrolls back to the top
        click(parentWithClick(bottomTab(main, 0)));
        // A repeat tap on the selected tab scrolls the list back, and the label returns only after
        // isTop holds.
        waitFor("back at the top", fragment::isTop);
        waitFor("news tab title again", () -> "新闻".equals(bottomTab(main, 0).getText().toString()));

        // an item published since the list loaded: a pull to refresh shows it and the "N new" banner
        String fresh = "县融媒体中心发布今日快讯";
        // The item is added to the server's feed before the refresh and removed in finally, so a
        // failed assertion cannot leave it there for other tests.
        publish(fresh);
        try {
            PtrFrameLayout refresh = fragment.getView().findViewById(R.id.refush_view);
            // autoRefresh plays the pull animation as a user's pull would. Its header scroller is
            // why step, not waitFor, drives the looper here.
            refresh.autoRefresh(true);
            TextView banner = fragment.getView().findViewById(R.id.news_new_tv);
            // The banner counts the items the refresh brought that the list lacked: one here, the
            // published item.
            step("new item and count banner", () -> banner.getVisibility() == View.VISIBLE
                    && "为您推荐了1条新内容".equals(banner.getText().toString()) && titles(adapter).contains(fresh));
            // The fresh item becomes the second titled row, not the first.
            assertEquals(fresh, titles(adapter).get(1));
            // The banner hides on its own once the header has finished returning.
            step("banner gone", () -> banner.getVisibility() == View.GONE && !refresh.isRefreshing());
        } finally {
            unpublish(fresh);
        }

        // a tap opens each row by its content type
        Intent article = open(main, recycler, "县城新建三座口袋公园对市民开放");
        // An article row opens NewsContentActivity with the row's content id in the ID extra.
        // Picture and video rows open their own screens.
        assertEquals(NewsContentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1002, article.getIntExtra("ID", 0));
        assertEquals(AtlasActivity.class.getName(), open(main, recycler, "图集：傩舞表演精彩上演").getComponent().getClassName());
        assertEquals(VideoContentActivity.class.getName(), open(main, recycler, "视频：航拍南丰万亩桔园").getComponent().getClassName());
    }

    @Test
    public void subColumnChipsReloadTheListWithTheChosenSubColumnAndTopicRowsOpenTheTopic() {
        clearColumns();
        MainActivity main = launch(MainActivity.class);
        NewsFragment news = newsTab(main);
        waitFor("column tabs", () -> tabs(news).equals(COLUMNS));
        click(parentWithClick(find(news.getView(), R.id.title, "要闻")));
        News2ListAdapter adapter = list(news, "102");
        // The 102 list starts with a row of showType 13, and the chip taps below go through that
        // list.
        assertEquals(13, adapter.getItem(0).showType);
        RecyclerView recycler = listFragment(news, "102").getView().findViewById(R.id.recyclerview);
        // chip() returns a chip only once its row has an adapter position, so a tap on it is never
        // dropped.
        waitFor("chips", () -> chip(recycler, "民生") != null);

        click(chip(recycler, "民生"));
        // A chip tap reloads the whole list with only that sub-column's items, so the titles
        // shrink to a single article.
        waitFor("民生 list", () -> titles(adapter).equals(Arrays.asList("城区老旧小区改造全面启动")));
        waitFor("chips again", () -> chip(recycler, "时政") != null);
        click(chip(recycler, "时政"));
        waitFor("时政 list", () -> titles(adapter).equals(Arrays.asList("县政府常务会议研究部署近期工作")));
        // After the reload, the chosen chip is marked selected in the first row's subCategory.
        assertTrue(adapter.getItem(0).subCategory.get(0).isSelected);

        // a topic row of the 专题 column opens the topic
        click(parentWithClick(find(news.getView(), R.id.title, "专题")));
        // Called only for its wait, which returns once the 104 list has its first page.
        list(news, "104");
        Intent topic = open(main, listFragment(news, "104").getView().findViewById(R.id.recyclerview), "专题：奋进新时代 建设新南丰");
        assertEquals(SpecialDetailActivity.class.getName(), topic.getComponent().getClassName());
    }

    @Test
    public void cityColumnAsksForLocationThenSwitchesToTheLocatedCity() throws Exception {
        clearColumns();
        System.setProperty("baidu.location.city", "抚州市");
        // Both properties are set before the screen starts, and the city tab below expects the
        // city they name.
        System.setProperty("baidu.location.district", "临川区");
        MainActivity main = launch(MainActivity.class);
        NewsFragment news = newsTab(main);
        waitFor("column tabs", () -> tabs(news).equals(COLUMNS));
        // The three cities must be stored under CITY_GROUP before the local tab is tapped. The DAO
        // is read through offMain.
        waitFor("cities stored", () -> offMain(() -> DBHelper.getColumn2Dao().getAll(Column2Entity.CITY_GROUP).size()) == 3);

        click(parentWithClick(find(news.getView(), R.id.title, "本地")));
        // Choosing the local column asks for permissions, and fine location must be among them.
        waitFor("location asked", () -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = grantAsked(main);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // Once located, the local tab takes the city's title, and its list becomes channel 302.
        waitFor("city tab", () -> tabs(news).equals(Arrays.asList("推荐", "要闻", "抚州", "专题", "数字报", "便民")));
        assertEquals(Arrays.asList("抚州：才子之乡迎来旅游旺季"), titles(list(news, "302")));
    }

    @Test
    public void listActivityShowsEmptyAndErrorStatesAndRetriesOnTap() {
        // a column with nothing in it, opened as a page's script opens a list
        NewsListActivity empty = launch(NewsListActivity.getIntent(RuntimeEnvironment.getApplication(), "空栏目", "999", 1, "/page/x"));
        // The title comes from the intent. Channel 999 has no items on the server, so the list
        // shows the empty view.
        assertEquals("空栏目", ((TextView) empty.findViewById(R.id.title_tv)).getText().toString());
        MultiStateView emptyState = empty.findViewById(R.id.multiStateView);
        waitFor("empty view", () -> emptyState.getView(MultiStateView.VIEW_STATE_EMPTY).getVisibility() == View.VISIBLE);

        // no server: the error view; a tap once it is back loads the first page
        DebugUtils.getInstance().setHost(OFFLINE);
        NewsListActivity screen = launch(NewsListActivity.getIntent(RuntimeEnvironment.getApplication(), "要闻", "102", 1, null));
        MultiStateView state = screen.findViewById(R.id.multiStateView);
        waitFor("error view", () -> state.getView(MultiStateView.VIEW_STATE_ERROR).getVisibility() == View.VISIBLE);
        DebugUtils.getInstance().setHost(server.baseUrl());
        // Called directly, without click()'s idle, so the host is switched before the looper runs
        // anything further.
        state.getView(MultiStateView.VIEW_STATE_ERROR).performClick();
        // the server goes away again before the next page is asked for
        DebugUtils.getInstance().setHost(OFFLINE);
        RecyclerView recycler = screen.findViewById(R.id.recyclerview);
        // The first page arrives and the next one fails, so the content view stays and a retry
        // footer appears instead of the error view.
        waitFor("error footer", () -> find(recycler, View.NO_ID, "加载失败，点击重试") != null);
        assertEquals(View.VISIBLE, state.getView(MultiStateView.VIEW_STATE_CONTENT).getVisibility());
        News2ListAdapter adapter = (News2ListAdapter) recycler.getAdapter();
        assertEquals(Arrays.asList("全县重点项目建设推进会召开", "我县开展防汛应急演练"), titles(adapter));

        DebugUtils.getInstance().setHost(server.baseUrl());
        // Tapping the footer asks for the next page again. That page is empty, so the footer turns
        // to no-more and the two rows stay.
        click(find(recycler, View.NO_ID, "加载失败，点击重试"));
        waitFor("no more footer", () -> find(recycler, View.NO_ID, "没有更多了") != null);
        assertEquals(2, titles(adapter).size());
    }

    // ---- helpers ----

    /**
     * Runs the main looper a task at a time, its clock moving 2 ms a task: the refresh header's
     * scroller posts itself again with no delay until its time is up, which a plain idle never reaches.
     */
    private static void step(String what, BooleanSupplier done) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The 15-second limit is measured in wall-clock time, not on the shadow clock.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            if (looper.isIdle()) {
                // Nothing is due, so the clock jumps 10 ms to bring delayed tasks due, and a real
                // 2 ms sleep lets background threads post their results.
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            } else {
                looper.runOneTask();
                ShadowSystemClock.advanceBy(Duration.ofMillis(2));
            }
        }
    }

    private Intent open(Activity main, RecyclerView recycler, String title) {
        List<News2Entity> rows = ((News2ListAdapter) recycler.getAdapter()).getAllData();
        // If the title appears more than once, the last match is scrolled to. Scrolling matters
        // because find only sees views that are laid out and visible.
        for (int i = 0; i < rows.size(); i++) if (title.equals(rows.get(i).title)) recycler.scrollToPosition(i);
        // The idle lets the scroll lay out the target row before its title is searched for.
        idle(600);
        click(parentWithClick(find(recycler, R.id.title_tv, title)));
        return shadowOf(main).getNextStartedActivity();
    }

    private static NewsFragment newsTab(MainActivity main) {
        // Only main's top-level fragments are searched. Finding no NewsFragment fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) return (NewsFragment) f;
        }
        throw new AssertionError("no news tab");
    }

    private static List<String> tabs(NewsFragment news) {
        // Only visible title views count, so tabs not yet shown are left out.
        return texts(news.getView().findViewById(R.id.magic_indicator), R.id.title);
    }

    private static NewsListFragment listFragment(NewsFragment news, String channelId) {
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            // Fragments without a view are skipped, since the pager may have destroyed a column's
            // view. The column is matched by its ID argument.
            if (f instanceof NewsListFragment && f.getView() != null && channelId.equals(f.getArguments().getString("ID"))) {
                return (NewsListFragment) f;
            }
        }
        return null;
    }

    /** The adapter of a column's list once its first page is in. */
    private News2ListAdapter list(NewsFragment news, String channelId) {
        waitFor("list of " + channelId, () -> {
            NewsListFragment f = listFragment(news, channelId);
            RecyclerView r = f == null ? null : f.getView().findViewById(R.id.recyclerview);
            // The adapter counts as ready only with a count above zero, so a list that is set up
            // but still empty keeps the wait going.
            return r != null && r.getAdapter() instanceof News2ListAdapter && ((News2ListAdapter) r.getAdapter()).getCount() > 0;
        });
        return (News2ListAdapter) ((RecyclerView) listFragment(news, channelId).getView().findViewById(R.id.recyclerview)).getAdapter();
    }

    /** Titles of the article rows (banner and chip rows left out). */
    private static List<String> titles(News2ListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (News2Entity e : adapter.getAllData()) if (e.title != null) out.add(e.title);
        return out;
    }

    private static TextView bottomTab(MainActivity main, int index) {
        List<TextView> out = new ArrayList<>();
        // Bottom tabs are the title_text views in visible tree order under the decor view, so
        // index 0 is the first found.
        collect(main.getWindow().getDecorView(), R.id.title_text, null, out);
        return out.get(index);
    }

    private void click(View view) {
        // performClick returns false when no listener is set, which fails the test. The idle runs
        // the work the click posted.
        assertTrue(view.performClick());
        idle(100);
    }

    /** The chip with the text once its row is laid out again (until then a tap finds no position and is dropped). */
    private static View chip(RecyclerView recycler, String text) {
        TextView title = find(recycler, R.id.title_tv, text);
        View chip = title == null ? null : parentWithClick(title);
        // getChildAdapterPosition is negative while the row is being bound again, so such a chip
        // counts as not there yet.
        return chip != null && ((RecyclerView) chip.getParent()).getChildAdapterPosition(chip) >= 0 ? chip : null;
    }

    private static View parentWithClick(View view) {
        View v = view;
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        if (v == null) throw new AssertionError("nothing to tap");
        return v;
    }

    /** The first TextView under root with the id (View.NO_ID: any) and text, or null. */
    private static TextView find(View root, int id, String text) {
        List<TextView> out = new ArrayList<>();
        collect(root, id, text, out);
        return out.isEmpty() ? null : out.get(0);
    }

    static List<String> texts(View root, int id) {
        List<TextView> views = new ArrayList<>();
        collect(root, id, null, views);
        List<String> out = new ArrayList<>();
        for (TextView v : views) out.add(v.getText().toString());
        return out;
    }

    private static void collect(View view, int id, String text, List<TextView> out) {
        // Subtrees that are not VISIBLE are pruned, so hidden text is never matched or listed.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && (id == View.NO_ID || view.getId() == id)
                && (text == null || text.equals(((TextView) view).getText().toString()))) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), id, text, out);
        }
    }

    /** Room refuses the main thread. */
    private static <T> T offMain(java.util.concurrent.Callable<T> work) {
        // The callable runs on a new thread while the caller blocks on get, so an exception thrown
        // inside comes back wrapped and is rethrown as an AssertionError.
        java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(work);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void clearColumns() {
        // Only user and other columns are cleared, and city columns stay. The summed counts are
        // returned only so that the lambda is a Callable.
        offMain(() -> DBHelper.getColumn2Dao().deleteAll(Column2Entity.USER_GROUP) + DBHelper.getColumn2Dao().deleteAll(Column2Entity.OTHER_GROUP));
    }

    /** The user's news columns as the server keeps them. */
    private static String serverColumns(String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "v3/channel/index?modelid=1").openConnection();
            // The token header makes the server answer for that user. data.user lists the saved
            // columns, joined by commas in server order.
            c.setRequestProperty("token", token);
            try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                List<String> ids = new ArrayList<>();
                for (JsonElement e : JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("user")) {
                    ids.add(e.getAsJsonObject().get("channelId").getAsString());
                }
                return String.join(",", ids);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The backend's editors publish an item in 推荐 (a second from now, so it is newer than any load). */
    private static void publish(String title) throws Exception {
        Object store = serverStore();
        // The store's monitor is held while its news array changes, the same lock lastServerReport
        // in the article tests takes.
        synchronized (store) {
            JsonObject item = new JsonObject();
            item.addProperty("contentid", 1099);
            // Channel 101 puts the item into the first column's feed, under a content id of its
            // own.
            item.addProperty("channelId", "101");
            item.addProperty("title", title);
            item.addProperty("type", 1);
            item.addProperty("showType", 2);
            item.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 1000)));
            news(store).getAsJsonArray("news").add(item);
        }
    }

    private static void unpublish(String title) throws Exception {
        Object store = serverStore();
        synchronized (store) {
            com.google.gson.JsonArray all = news(store).getAsJsonArray("news");
            // Walks backwards so that removing an element does not shift the ones still to be
            // checked. Every row with the title is removed.
            for (int i = all.size() - 1; i >= 0; i--) {
                if (title.equals(all.get(i).getAsJsonObject().get("title").getAsString())) all.remove(i);
            }
        }
    }

    private static JsonObject news(Object store) throws Exception {
        // The server store keeps its news as a JSON object in the field d, and that object holds
        // the news array.
        return (JsonObject) storeField(store, "d");
    }
}
