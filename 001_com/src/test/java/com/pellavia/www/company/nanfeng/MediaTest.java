/*
 * Exercises the media tab and the screens it opens against the test server: the category grid,
 * channel lists and the player, the program list, the live page and the e-paper with its article.
 * Host failure is forced by pointing DebugUtils at OFFLINE so a screen shows its error view, then
 * the host is set back to server.baseUrl() before the retry is tapped. Because DebugUtils is
 * shared, every test leaves the host on the server. The static helpers walk view trees depth-first
 * through all(), and texts, withText and find build on it. started() captures the intent a
 * screen's static starter builds, and tap() spaces grid taps out past the grid's 500 ms guard.
 */
package com.pellavia.www.company.nanfeng;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellavia.videoplayer.SampleVideoPlayer;
import com.pellavia.www.company.nanfeng.comm.view.LiveListActivity;
import com.pellavia.www.company.nanfeng.comm.view.LiveWebActivity;
import com.pellavia.www.company.nanfeng.comm.view.MainActivity;
import com.pellavia.www.company.nanfeng.comm.view.MediaFragment;
import com.pellavia.www.company.nanfeng.comm.view.PlayActivity;
import com.pellavia.www.company.nanfeng.comm.view.ProgramListActivity;
import com.pellavia.www.company.nanfeng.comm.view.WeChatListActivity;
import com.pellavia.www.company.nanfeng.adapter.BaseFragmentStateAdapter;
import com.pellavia.www.company.nanfeng.comm.view.LoginActivity;
import com.pellavia.www.company.nanfeng.comm.view.paper.PaperActivity;
import com.pellavia.www.company.nanfeng.comm.view.paper.PaperDetailActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The media tab and what it opens: live channels and the player, media lists, the live page,
 * the program list and the e-paper.
 */
public class MediaTest extends AppTest {
    /**
     * A loopback address on port 1, where nothing is expected to listen, so requests fail and
     * screens fall into their error state.
     */
    private static final String OFFLINE = "http://127.0.0.1:1/";

    @Test
    public void mediaTabOpensTheScreenEachCategoryTypeNames() {
        // without the server the tab shows its error view; a tap on it loads the grid
        DebugUtils.getInstance().setHost(OFFLINE);
        MainActivity main = launch(MainActivity.class);
        clickTab(main, "全媒体");
        // The error view is reached through the grid's parent MultiStateView, and it is awaited
        // until it is actually shown.
        waitFor("error view", () -> grid(main) != null && ((MultiStateView) grid(main).getParent()).getView(MultiStateView.VIEW_STATE_ERROR).isShown());
        DebugUtils.getInstance().setHost(server.baseUrl());
        ((MultiStateView) grid(main).getParent()).getView(MultiStateView.VIEW_STATE_ERROR).performClick();
        RecyclerView grid = mediaGrid(main);
        // Six categories in this order, and the taps below rely on these positions.
        assertEquals(Arrays.asList("电视直播", "广播电台", "政务微信", "节目单", "数字报", "网络直播"), texts(grid, R.id.item_media_text));

        assertEquals(LiveListActivity.class.getName(), tap(main, grid, 0).getComponent().getClassName());
        Intent radio = tap(main, grid, 1);
        assertEquals(WeChatListActivity.class.getName(), radio.getComponent().getClassName());
        // Radio and WeChat both open WeChatListActivity, and only the TYPE extra tells them apart:
        // "2" for radio and "5" for WeChat.
        assertEquals("2", radio.getStringExtra("TYPE"));
        Intent wechat = tap(main, grid, 2);
        assertEquals("5", wechat.getStringExtra("TYPE"));
        assertEquals(ProgramListActivity.class.getName(), tap(main, grid, 3).getComponent().getClassName());
        Intent paper = tap(main, grid, 4);
        assertEquals(PaperActivity.class.getName(), paper.getComponent().getClassName());
        Intent live = tap(main, grid, 5);
        assertEquals(LiveWebActivity.class.getName(), live.getComponent().getClassName());
        // Only the prefix of the DATA url is compared.
        assertTrue(live.getStringExtra("DATA").startsWith(server.baseUrl() + "page/live"));

        // the WeChat accounts of category 3 (media/getMediaList), each opening its page
        WeChatListActivity accounts = launch(wechat);
        RecyclerView list = accounts.findViewById(R.id.recyclerview);
        // The rows are awaited by count because the accounts arrive after the screen is launched.
        waitFor("accounts", () -> texts(list, R.id.name_tv).size() == 2);
        assertEquals(Arrays.asList("南丰发布", "南丰文旅"), texts(list, R.id.name_tv));
        // The second row is tapped, so its page is expected to open.
        list.getChildAt(1).performClick();
        assertTrue(shadowOf(accounts).getNextStartedActivity().getStringExtra("DATA").startsWith(server.baseUrl() + "page/wx_wenlv"));
    }

    @Test
    public void playShowsTitleAndPlayerAndLivePageLoads() {
        LiveListActivity channels = launch(started(c -> LiveListActivity.startActivity(c, "电视直播")));
        assertEquals("电视直播", ((TextView) channels.findViewById(R.id.title_tv)).getText().toString());
        RecyclerView list = channels.findViewById(R.id.recyclerview);
        waitFor("channels", () -> list.getChildCount() > 0);
        // only the county's channels (area code 360802), from media/getLiveChannelNewList
        assertEquals(Arrays.asList("南丰新闻综合"), texts(list, R.id.name_tv));
        list.getChildAt(0).performClick();
        // setup() brings PlayActivity to resumed, which is where the player is expected to be
        // playing.
        ActivityController<PlayActivity> c = Robolectric.buildActivity(PlayActivity.class, shadowOf(channels).getNextStartedActivity()).setup();
        PlayActivity play = c.get();
        assertEquals("南丰新闻综合", ((TextView) play.findViewById(R.id.title_tv)).getText().toString());
        SampleVideoPlayer player = play.findViewById(R.id.video_player);
        assertEquals(server.baseUrl() + "media/tv1.m3u8", player.getUrl());
        assertEquals("南丰新闻综合", player.getTitle());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // Pause and resume of the screen move the player between the paused and playing states.
        c.pause();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        c.resume();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // back leaves full screen first, then the screen
        player.setIfCurrentIsFullscreen(true);
        play.onBackPressed();
        // The first back press only leaves full screen and keeps the activity alive.
        assertTrue(!play.isFinishing() && !player.isIfCurrentIsFullscreen());
        play.onBackPressed();
        assertTrue(play.isFinishing());
        c.pause().stop().destroy();
        // After the screen is destroyed the player is back in its normal state.
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());

        LiveWebActivity page = launch(started(c2 -> LiveWebActivity.startActivity(c2, "网络直播", server.baseUrl() + "page/live")));
        assertEquals("网络直播", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        // The loaded URL is passed as the failure message, so a mismatch shows what was actually
        // loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl() + "page/live"));
    }

    @Test
    public void programListComesFromTheHostSettingAndATapPlaysTheProgram() throws Exception {
        // The list is synchronized because select() runs on whatever thread makes the request.
        List<URI> asked = Collections.synchronizedList(new ArrayList<>());
        ProxySelector before = ProxySelector.getDefault();
        // Every URI the requests ask the default selector about is recorded. NO_PROXY keeps the
        // connections direct.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                asked.add(uri);
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        // The list first loads against OFFLINE, so the error view appears and the retry path below
        // is exercised.
        DebugUtils.getInstance().setHost(OFFLINE);
        try {
            ProgramListActivity programs = launch(ProgramListActivity.class);
            MultiStateView state = programs.findViewById(R.id.multiStateView);
            waitFor("error view", () -> state.getView(MultiStateView.VIEW_STATE_ERROR).getVisibility() == View.VISIBLE);
            DebugUtils.getInstance().setHost(server.baseUrl());
            state.getView(MultiStateView.VIEW_STATE_ERROR).performClick();
            RecyclerView list = programs.findViewById(R.id.recyclerview);
            waitFor("programs", () -> texts(list, R.id.title_tv).size() == 3);
            assertEquals(Arrays.asList("南丰新闻 5月20日", "桔乡故事 第12期", "健康大讲堂"), texts(list, R.id.title_tv));
            list.getChildAt(1).performClick();
            // The detail screen starts only after a later step, so the start is awaited rather
            // than read at once.
            waitFor("program detail", () -> shadowOf(programs).peekNextStartedActivity() != null);
            PlayActivity play = (PlayActivity) next(programs);
            assertEquals("桔乡故事 第12期", ((TextView) play.findViewById(R.id.title_tv)).getText().toString());
            assertEquals(server.baseUrl() + "media/p2.mp4", ((SampleVideoPlayer) play.findViewById(R.id.video_player)).getUrl());
            // the program paths (answered above by this machine's server) never went to the address the code names
            assertTrue(asked.size() > 0);
            // The list is copied first, since the copy is taken under the list's lock while
            // request threads may still be adding to it.
            for (URI u : new ArrayList<>(asked)) assertTrue(u.toString(), !"203.0.113.10".equals(u.getHost()));
        } finally {
            // The default selector is restored even when an assert fails, so later tests do not
            // keep recording.
            ProxySelector.setDefault(before);
        }
    }

    @Test
    public void paperShowsTodaysEditionOpensAreasAndCatalogAndSwitchesDateAndPaper() {
        PaperActivity paper = launch(started(c -> PaperActivity.startActivity(c, "0")));
        ViewPager pages = paper.findViewById(R.id.viewpager);
        // The edition is ready once the pager's adapter holds both pages.
        waitFor("edition", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("南丰日报", "2024-05-20", "第01版：要闻"), heading(paper));

        // a tap in the lower area of the first page (its pixels 40..960 x 440..900 of 1000) opens that article
        ImageView img = page(paper, pages).findViewById(R.id.page_img);
        // Areas are only usable once the image has a click listener and a laid-out width.
        waitFor("page areas", () -> img.hasOnClickListeners() && img.getWidth() > 0);
        float w = img.getWidth();
        // The down event records the point and the click resolves it. With the page scaled to
        // width w, the point (0.5w, 0.6w) is 500, 600 of 1000, which lies inside 40..960 by
        // 440..900.
        img.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w * 0.5f, w * 0.6f, 0));
        img.performClick();
        Intent article = shadowOf(paper).getNextStartedActivity();
        assertEquals(PaperDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(5002, article.getIntExtra("ID", 0));
        // The article's ID is 5002 and DATA is 1.
        assertEquals(1, article.getIntExtra("DATA", 0));
        // outside every area nothing opens
        img.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w * 0.01f, w * 0.01f, 0));
        img.performClick();
        assertNull(shadowOf(paper).getNextStartedActivity());

        pages.setCurrentItem(1);
        assertEquals("第02版：民生", heading(paper).get(2));
        paper.findViewById(R.id.catalog_tv).performClick();
        RecyclerView catalog = paper.findViewById(R.id.catalog_rv);
        // Idling lets the posted work that shows the catalog run before its visibility is read.
        idle(100);
        assertEquals(View.VISIBLE, catalog.getVisibility());
        assertEquals(Arrays.asList("第01版：要闻", "第02版：民生"), texts(catalog, R.id.title_tv));
        // click() climbs from the matched text to the nearest ancestor with a listener, which is
        // the catalog row.
        click(withText(catalog, "社区食堂受老人欢迎"));
        assertEquals(5003, shadowOf(paper).getNextStartedActivity().getIntExtra("ID", 0));

        // another date of this paper, then another paper (its newest edition)
        paper.findViewById(R.id.date_tv).performClick();
        // choose(1) picks the second date offered, and that edition has a single page.
        assertEquals(Arrays.asList("2024-05-20", "2024-05-19"), choose(1));
        waitFor("05-19 edition", () -> heading(paper).get(1).equals("2024-05-19"));
        assertEquals(1, pages.getAdapter().getCount());
        // Changing the date hides the catalog that was left open above.
        assertEquals(View.GONE, catalog.getVisibility());
        paper.findViewById(R.id.paper_tv).performClick();
        assertEquals(Arrays.asList("南丰日报", "抚州日报"), choose(1));
        waitFor("other paper", () -> heading(paper).get(0).equals("抚州日报"));
        assertEquals(Arrays.asList("抚州日报", "2024-05-20", "第01版：要闻"), heading(paper));
        // The test waits until every page fragment of the other paper has its click areas, so it
        // does not end while pages are still loading.
        waitFor("its page areas", () -> {
            for (int i = 0; i < pages.getAdapter().getCount(); i++) {
                View v = ((BaseFragmentStateAdapter) pages.getAdapter()).getItem(i).getView();
                if (v == null || !v.findViewById(R.id.page_img).hasOnClickListeners()) return false;
            }
            return true;
        });
    }

    @Test
    public void paperArticleSharesAndCollectsForTheLoggedInUser() {
        // The test starts as a guest, so collecting has to send it to login first.
        if (UserHelper.getInstance().isLogin()) UserHelper.getInstance().logout();
        Intent intent = started(c -> PaperDetailActivity.startActivity(c, 5001, 1));
        PaperDetailActivity article = launch(intent);
        WebView web = find(article.getWindow().getDecorView(), WebView.class);
        waitFor("article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("全县经济运行稳中向好", ((TextView) article.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("今年以来，全县经济运行稳中向好。"));

        // WeChat is marked installed so the share goes ahead, and the finally block resets it for
        // later tests.
        UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, true);
        try {
            click(share(article).findViewById(R.id.weichat_ly));
            assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLast().getPlatform());
            assertEquals("全县经济运行稳中向好", ShareAction.getLast().getMedia().getTitle());
            // The shared link carries the article id 5001.
            assertTrue(ShareAction.getLast().getMedia().toUrl().contains("contentid=5001"));
        } finally {
            UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, false);
        }
        // collecting asks a guest to log in
        click(share(article).findViewById(R.id.collection_ly));
        assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());

        logIn(launch(LoginActivity.class), "13800000071");
        PaperDetailActivity again = launch(intent);
        WebView web2 = find(again.getWindow().getDecorView(), WebView.class);
        waitFor("article again", () -> shadowOf(web2).getLastLoadDataWithBaseURL() != null);
        // collection() reads the label and then cancels the popup, so each check opens a fresh
        // one.
        assertEquals("收藏", collection(share(again)));
        click(share(again).findViewById(R.id.collection_ly));
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏", collection(share(again)));
        // an un-collect that fails leaves it collected
        DebugUtils.getInstance().setHost(OFFLINE);
        click(share(again).findViewById(R.id.collection_ly));
        idle(1500);
        assertEquals("已收藏", collection(share(again)));
        // The host goes back to the server so the next un-collect succeeds.
        DebugUtils.getInstance().setHost(server.baseUrl());
        click(share(again).findViewById(R.id.collection_ly));
        waitFor("uncollected", () -> "收藏".equals(collection(share(again))));
        UserHelper.getInstance().logout();
    }

    /**
     * Opening the menu shows a popup, which is taken as the application's latest popup window and
     * must be showing.
     */
    private static View share(Activity article) {
        article.findViewById(R.id.menu_img).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static String collection(View popup) {
        String text = ((TextView) popup.findViewById(R.id.collection_tv)).getText().toString();
        // Cancelling closes the popup, so the next share() call opens a fresh one.
        click(popup.findViewById(R.id.cancel_tv));
        return text;
    }

    private static List<String> heading(Activity paper) {
        List<String> out = new ArrayList<>();
        // The paper name, the date and the page title are read in that order, matching the lists
        // the asserts compare against.
        for (int id : new int[]{R.id.paper_tv, R.id.date_tv, R.id.page_tv}) out.add(((TextView) paper.findViewById(id)).getText().toString());
        return out;
    }

    private static View page(PaperActivity paper, ViewPager pages) {
        // The fragment of the current page is fetched, and its view is null until that fragment
        // has been created.
        Fragment f = ((BaseFragmentStateAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        return f.getView();
    }

    /** Picks the item of the list dialog just shown, answering the items offered. */
    private static List<String> choose(int which) {
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) out.add(String.valueOf(items.getAdapter().getItem(i)));
        // The position doubles as the row id, and the click is handled by the dialog's item
        // listener.
        items.performItemClick(null, which, which);
        return out;
    }

    /** The views below root (itself included) that match, in drawing order. */
    static List<View> all(View root, Predicate<View> match) {
        List<View> out = new ArrayList<>();
        // The root is tested before its children, so matches come back in pre-order.
        if (match.test(root)) out.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
            out.addAll(all(((ViewGroup) root).getChildAt(i), match));
        return out;
    }

    /**
     * A RecyclerView only holds its laid-out rows as children, so this lists only the rows that
     * are currently shown.
     */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : all(root, v -> v.getId() == id && v instanceof TextView)) out.add(((TextView) v).getText().toString());
        return out;
    }

    static View withText(View root, String text) {
        List<View> found = all(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        // The first match in pre-order is returned, or null when no TextView has the text.
        return found.isEmpty() ? null : found.get(0);
    }

    static <T extends View> T find(View root, Class<T> cls) {
        List<View> found = all(root, cls::isInstance);
        return found.isEmpty() ? null : cls.cast(found.get(0));
    }

    /** The intent a screen's own starter builds. */
    private static Intent started(java.util.function.Consumer<Activity> starter) {
        // A plain Activity hosts the starter call, and it is torn down as soon as the started
        // intent has been taken.
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        starter.accept(c.get());
        Intent intent = shadowOf(c.get()).getNextStartedActivity();
        c.pause().stop().destroy();
        return intent;
    }

    private static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    private static void clickTab(MainActivity main, String name) {
        // Every tab title whose text matches is clicked, after a climb to its clickable ancestor.
        for (View title : all(main.getWindow().getDecorView(), v -> v.getId() == R.id.title_text)) {
            if (name.equals(((TextView) title).getText().toString())) click(title);
        }
    }

    private RecyclerView mediaGrid(MainActivity main) {
        waitFor("media grid", () -> {
            RecyclerView grid = grid(main);
            // The grid is ready once all six category rows are laid out.
            return grid != null && grid.getChildCount() == 6;
        });
        return grid(main);
    }

    private static RecyclerView grid(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // This returns null until MediaFragment has created its view.
            if (f instanceof MediaFragment && f.getView() != null) return f.getView().findViewById(R.id.recyclerview);
        }
        return null;
    }

    /** Taps an item (the grid passes on one tap each 500 ms) and answers what it started. */
    private static Intent tap(Activity from, RecyclerView grid, int position) {
        // Idling 600 ms lets more than the grid's 500 ms pass since the last tap, so this tap is
        // not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The position must be laid out, or findViewHolderForAdapterPosition returns null.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    static void click(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Idling the main looper runs the work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
