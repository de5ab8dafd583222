/*
 * Covers the video tab and what it opens, against the stub server. The tab's ViewPager builds one
 * fragment per stored column, chosen by column type; each grid pages its news and opens
 * VideoPageActivity at the tapped item, and the pager, comment sheet, video article and TV page
 * are driven by taps. Helpers reach the tab's pager and a column's grid, read praise and comments
 * back from the server over HTTP, walk view trees and fragment managers, and report which
 * MultiStateView child is visible. Login state and two sticky EventBus events carry across tests,
 * so reset() clears them after each test.
 */
package com.pellavia.www.company.nanfeng;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.videoplayer.SampleVideoPlayer;
import com.pellavia.www.company.nanfeng.adapter.BaseFragmentStateAdapter;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.comm.view.LoginActivity;
import com.pellavia.www.company.nanfeng.comm.view.MainActivity;
import com.pellavia.www.company.nanfeng.comm.view.NewsListFragment;
import com.pellavia.www.company.nanfeng.comm.view.NewsTvFragment;
import com.pellavia.www.company.nanfeng.comm.view.NewsWebFragment;
import com.pellavia.www.company.nanfeng.comm.view.VideoContentActivity;
import com.pellavia.www.company.nanfeng.comm.view.VideoFragment;
import com.pellavia.www.company.nanfeng.comm.view.paper.PaperFragment;
import com.pellavia.www.company.nanfeng.comm.view.video.NewsVideoFragment;
import com.pellavia.www.company.nanfeng.comm.view.video.VideoCommentFragment;
import com.pellavia.www.company.nanfeng.comm.view.video.VideoPageActivity;
import com.pellavia.www.company.nanfeng.db.DBHelper;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.pellavia.www.company.nanfeng.event.VideoPageCallEvent;
import com.pellavia.www.company.nanfeng.event.VideoPageDataEvent;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video tab and what it opens: the columns by type, the two-column grid, the full-screen
 * pager, its comments, the video article and the TV news page.
 */
public class VideoTest extends AppTest {
    /**
     * The one phone number every login in this class uses.
     */
    private static final String PHONE = "13900000006";

    @After
    public void reset() {
        if (UserHelper.getInstance().isLogin()) UserHelper.getInstance().logout();
        // Sticky events stay in the default bus after a test ends and would otherwise be delivered
        // to the next test's VideoPageActivity.
        EventBus.getDefault().removeStickyEvent(VideoPageCallEvent.class);
        EventBus.getDefault().removeStickyEvent(VideoPageDataEvent.class);
    }

    @Test
    public void videoTabMakesOnePagePerColumnByTypeAndKeepsThem() {
        MainActivity main = launch(MainActivity.class);
        ViewPager pager = videoPager(main);
        BaseFragmentStateAdapter pages = (BaseFragmentStateAdapter) pager.getAdapter();
        // The page classes follow the column types; their order matches the column names the tab
        // stored in table 2, which storedColumns reads.
        assertTrue(pages.getItem(0) instanceof NewsVideoFragment);
        assertTrue(pages.getItem(1) instanceof NewsVideoFragment);
        assertTrue(pages.getItem(2) instanceof NewsListFragment);
        assertTrue(pages.getItem(3) instanceof PaperFragment);
        assertTrue(pages.getItem(4) instanceof NewsWebFragment);
        assertEquals(List.of("热门视频", "纪录片", "视频资讯", "电子报", "活动"), storedColumns());
    }

    @Test
    public void gridRefreshesLoadsMoreAndOpensPagerAtTappedItem() {
        MainActivity main = launch(MainActivity.class);
        RecyclerView grid = grid(main, "纪录片");
        RecyclerArrayAdapter<News2Entity> adapter = adapter(grid);
        // The first page holds 10 items; scrolling to the end loads one more, making 11.
        assertEquals(10, adapter.getCount());
        grid.scrollToPosition(adapter.getItemCount() - 1);
        waitFor("second page", () -> adapter.getCount() == 11);
        assertEquals("纪录片《田园四季》第一集", adapter.getItem(10).title);
        grid.scrollToPosition(0);
        idle(200);
        // what the pull's handler calls (the pull's scroller re-posts itself at a clock this looper never advances)
        for (Fragment f : fragment(main.getSupportFragmentManager(), VideoFragment.class).getChildFragmentManager().getFragments())
            if (f.getView() != null && f.getView().findViewById(R.id.recyclerview) == grid) ((NewsVideoFragment) f).onRefresh();
        waitFor("refreshed to page 1", () -> adapter.getCount() == 10);

        // Tapping position 3 must open the pager at item 3 with all 10 loaded items, the page's
        // title must match adapter item 3, and the pager's state must be 0, the content view.
        tap(grid.findViewHolderForAdapterPosition(3).itemView);
        VideoPageActivity page = (VideoPageActivity) next(main);
        ViewPager2 videos = page.findViewById(R.id.viewPager);
        waitFor("pager at item 3", () -> current(page) != null && videos.getCurrentItem() == 3);
        assertEquals(10, videos.getAdapter().getItemCount());
        assertEquals(adapter.getItem(3).title, text(current(page).getView(), R.id.title_tv));
        assertEquals(0, state(page.findViewById(R.id.multiStateView)));
    }

    @Test
    public void offlineTabUsesStoredColumnsAndErrorViewsRetry() {
        // The first launch, with the server reachable, stores the columns; the second, with an
        // unreachable host, must build the tab from the stored columns alone.
        videoPager(launch(MainActivity.class));
        DebugUtils.getInstance().setHost("http://127.0.0.1:1/");
        MainActivity offline = launch(MainActivity.class);
        ViewPager pager = videoPager(offline);
        Fragment first = ((BaseFragmentStateAdapter) pager.getAdapter()).getItem(0);
        waitFor("grid view", () -> first.getView() != null);
        MultiStateView gridState = first.getView().findViewById(R.id.multiStateView);
        // State 1 is the grid's error view; tapping it after the host is restored must reload the
        // grid to its 2 items.
        waitFor("grid error view", () -> state(gridState) == 1);
        DebugUtils.getInstance().setHost(server.baseUrl());
        tap(gridState.getView(MultiStateView.VIEW_STATE_ERROR));
        RecyclerView grid = gridState.findViewById(R.id.recyclerview);
        waitFor("grid after retry", () -> state(gridState) == 0 && adapter(grid).getCount() == 2);

        // Deletes the stored columns, blocking on the io scheduler; with no stored columns and no
        // server the whole tab shows its error view, and a retry brings back all 5 columns.
        DBHelper.deleteAll(2).subscribeOn(Schedulers.io()).toBlocking().first();
        DebugUtils.getInstance().setHost("http://127.0.0.1:1/");
        MainActivity empty = launch(MainActivity.class);
        click(texts(empty.getWindow().getDecorView(), "视频").get(0));
        MultiStateView state = fragment(empty.getSupportFragmentManager(), VideoFragment.class).getView().findViewById(R.id.multiStateView);
        waitFor("tab error view", () -> state(state) == 1);
        DebugUtils.getInstance().setHost(server.baseUrl());
        tap(state.getView(MultiStateView.VIEW_STATE_ERROR));
        waitFor("columns after retry", () -> state(state) == 0 && storedColumns().size() == 5);

        // Without the sticky call event, VideoPageActivity opens on its error view, state 1.
        EventBus.getDefault().removeStickyEvent(VideoPageCallEvent.class);
        VideoPageActivity page = launch(VideoPageActivity.class);
        assertEquals(1, state(page.findViewById(R.id.multiStateView)));

        // a column without an id has nothing to load: its grid shows the error view
        TvHost host = launch(TvHost.class);
        // A column with a null id and "2"; setUserVisibleHint(true) starts the load as a pager
        // would when showing the page.
        Fragment noId = NewsVideoFragment.getInstance(null, "2");
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, noId).commitNow();
        noId.setUserVisibleHint(true);
        waitFor("grid error view without a column id", () -> state(noId.getView().findViewById(R.id.multiStateView)) == 1);
    }

    @Test
    public void pagerSwipesPlaysLikesSharesAndHandsBackToGrid() throws Exception {
        MainActivity main = launch(MainActivity.class);
        RecyclerView grid = grid(main, "纪录片");
        RecyclerArrayAdapter<News2Entity> adapter = adapter(grid);
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        VideoPageActivity page = (VideoPageActivity) next(main);
        ViewPager2 videos = page.findViewById(R.id.viewPager);
        waitFor("first video", () -> current(page) != null && videos.getCurrentItem() == 0);
        StandardGSYVideoPlayer first = current(page).getView().findViewById(R.id.player);
        waitFor("first plays", () -> first.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        // Steps one page at a time, without smooth scrolling, to reach index 4.
        for (int i = 1; i <= 4; i++) videos.setCurrentItem(i, false);
        waitFor("fifth video", () -> current(page) != null && current(page).getView().findViewById(R.id.player) != first);
        News2Entity item = adapter.getItem(4);
        View video = current(page).getView();
        StandardGSYVideoPlayer player = video.findViewById(R.id.player);
        assertEquals(item.title, text(video, R.id.title_tv));
        // Only the part of the URL from "/media/" on must agree, so the host prefix in front of it
        // can differ.
        assertTrue(player.getUrl().endsWith(item.videoUrl.substring(item.videoUrl.indexOf("/media/"))));
        waitFor("fifth plays", () -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        // Moving to another page must have stopped the first player.
        assertFalse(first.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);

        // digg() reads the server's count, which must equal the count the grid item already holds.
        int likes = digg(item.contentid);
        assertEquals(likes, item.diggEntity.diggNum);
        List<Integer> changed = new ArrayList<>();
        // Records the positions the grid adapter reports as changed, so the test can show that the
        // pager handed the praise back to position 4.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                changed.add(start);
            }
        });
        // The like count rises by one on screen at once; the server's count is then polled until
        // it rises too.
        tap(video.findViewById(R.id.like_ly));
        assertEquals(String.valueOf(likes + 1), text(video, R.id.like_tv));
        waitFor("praise on the server", () -> digg(item.contentid) == likes + 1);

        tap(video.findViewById(R.id.share_ly));
        View popup = popup(page);
        tap(popup.findViewById(R.id.copy_url1_ly));
        String link = ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertTrue(link, link.endsWith("/page/news?contentid=" + item.contentid));

        // Back finishes the pager; after idle(200) the grid must be scrolled to item 4 and item 4
        // must be changed, with diggNum one higher and digg set to 1.
        tap(page.findViewById(R.id.back_img));
        assertTrue(page.isFinishing());
        idle(200);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition());
        assertTrue(changed.contains(4));
        assertEquals(likes + 1, adapter.getItem(4).diggEntity.diggNum);
        assertEquals(1, adapter.getItem(4).diggEntity.digg);
    }

    @Test
    public void commentsOpenAsSheetAndPostAfterLogin() throws Exception {
        MainActivity main = launch(MainActivity.class);
        RecyclerView grid = grid(main, "热门视频");
        News2Entity item = adapter(grid).getItem(1);
        tap(grid.findViewHolderForAdapterPosition(1).itemView);
        VideoPageActivity page = (VideoPageActivity) next(main);
        waitFor("video", () -> current(page) != null && ((ViewPager2) page.findViewById(R.id.viewPager)).getCurrentItem() == 1);
        Fragment video = current(page);
        tap(video.getView().findViewById(R.id.comment_ly));
        idle(200);
        // The sheet is added to the video page's own child fragment manager under the tag
        // VideoCommentFragment; its WebView is found by type.
        VideoCommentFragment sheet = (VideoCommentFragment) video.getChildFragmentManager().findFragmentByTag("VideoCommentFragment");
        WebView web = find(sheet.getView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(DebugUtils.getInstance().getHost()) && url.contains("comment/goComment?contentid=" + item.contentid));
        // The shadow WebView only records the URL, so the page-finished callback is called by hand
        // for the sheet to go on.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);

        tap(sheet.getView().findViewById(R.id.edt_taste));
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // behind the login screen the pager's saved state, which holds each page's arguments, is marshalled
        Parcel parcel = Parcel.obtain();
        // Writing the arguments bundle into a Parcel fails if any argument cannot be marshalled,
        // which is what saving the pager's state behind the login screen would do.
        parcel.writeBundle(video.getArguments());
        parcel.recycle();
        logIn(launch(login), PHONE);

        tap(sheet.getView().findViewById(R.id.edt_taste));
        Dialog input = ShadowDialog.getLatestDialog();
        // nanoTime makes each post unique, so finding it on the server's comment page proves this
        // run posted it.
        String words = "蜜桔采摘真热闹 " + System.nanoTime();
        ((EditText) input.findViewById(R.id.edt_taste)).setText(words);
        tap(input.findViewById(R.id.send_tv));
        waitFor("posted", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(get(url.substring(url.indexOf("comment/goComment"))).contains(words));
        tap(sheet.getView().findViewById(R.id.close_img));
        idle(200);
        assertFalse(sheet.isAdded());
    }

    @Test
    public void videoArticlePlaysCollectsCommentsAndShares() throws Exception {
        // A plain Activity starts the article through its static starter and is destroyed once the
        // intent is taken, so no program screen sits below the article.
        ActivityController<Activity> from = Robolectric.buildActivity(Activity.class).setup();
        VideoContentActivity.startActivity(from.get(), 1012);
        VideoContentActivity article = (VideoContentActivity) next(from.get());
        from.destroy();
        SampleVideoPlayer player = article.findViewById(R.id.news_video);
        // The player becomes enabled once the detail has loaded; the article body goes into the
        // WebView through loadDataWithBaseURL.
        waitFor("detail", () -> player.isEnabled());
        assertTrue(player.getUrl().endsWith("/media/v1012.mp4"));
        WebView web = find(article.findViewById(R.id.container), WebView.class);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("蜜桔采摘全过程"));
        // Calling the page-finished callback by hand is what makes the bottom bar appear.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/");
        waitFor("bar", () -> article.findViewById(R.id.bottom_rl).getVisibility() == View.VISIBLE);
        tap(player.getStartButton());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());

        tap(article.findViewById(R.id.collection_img));
        // Collecting while logged out opens login; after logIn the screen shows a dialog while it
        // checks the collect state, and the toggles wait until it closes.
        logIn(next(article), PHONE);
        Dialog checking = ShadowDialog.getLatestDialog();
        waitFor("collect state", () -> !checking.isShowing());
        tap(article.findViewById(R.id.collection_img));
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_collectioned, shadowOf(((android.widget.ImageView) article.findViewById(R.id.collection_img)).getDrawable()).getCreatedFromResId());
        tap(article.findViewById(R.id.collection_img));
        waitFor("uncollected", () -> shadowOf(((android.widget.ImageView) article.findViewById(R.id.collection_img)).getDrawable()).getCreatedFromResId() == R.drawable.ic_bleak_collection);

        tap(article.findViewById(R.id.edt_taste));
        Dialog input = ShadowDialog.getLatestDialog();
        String words = "视频拍得好 " + System.nanoTime();
        ((EditText) input.findViewById(R.id.edt_taste)).setText(words);
        tap(input.findViewById(R.id.send_tv));
        waitFor("posted", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(get("comment/goComment?contentid=1012").contains(words));

        tap(article.findViewById(R.id.share_img));
        tap(popup(article).findViewById(R.id.copy_url1_ly));
        String link = ((ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertTrue(link, link.endsWith("/page/news?contentid=1012"));
    }

    @Test
    public void tvNewsPageShowsAreaChannelsOverColumnNews() {
        // A type 5 column for channel 302, hosted in TvHost because no screen of the program hosts
        // this fragment.
        Column2Entity column = new Column2Entity();
        column.channelId = "302";
        column.channelName = "抚州";
        column.type = 5;
        TvHost host = launch(TvHost.class);
        Fragment tv = NewsTvFragment.getInstance(column);
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, tv).commitNow();
        tv.setUserVisibleHint(true); // as a pager shows its page
        RecyclerView channels = tv.getView().findViewById(R.id.recyclerview);
        waitFor("channels", () -> channels.getAdapter().getItemCount() > 0 && channels.getChildCount() > 0);
        assertEquals(List.of("抚州新闻综合"), names(channels));
        StandardGSYVideoPlayer live = tv.getView().findViewById(R.id.ganshi_videoview_vv2);
        assertTrue(live.getUrl().endsWith("/media/tv2.m3u8"));
        tap(channels.getChildAt(0));
        // Tapping a channel row starts the live player at once, with no wait needed.
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, live.getCurrentState());
        View list = tv.getView().findViewById(R.id.list_recyclerview);
        waitFor("news", () -> texts(list, "抚州：才子之乡迎来旅游旺季").size() == 1);
    }

    /** A plain screen for the TV page, which no screen of the program hosts. */
    public static class TvHost extends BaseActivity {
        @Override
        public int getLayoutId() {
            // This layout supplies R.id.container, which the tests use as the target for fragment
            // transactions.
            return R.layout.activity_news_list;
        }

        @Override
        public void initPresenter() {
        }

        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }
    }

    private List<String> storedColumns() {
        List<String> names = new ArrayList<>();
        // Blocks on the io scheduler and returns the names in stored order; grid() uses a name's
        // index as its pager page.
        for (Column2Entity c : DBHelper.getAll(2).subscribeOn(Schedulers.io()).toBlocking().first()) names.add(c.channelName);
        return names;
    }

    private ViewPager videoPager(MainActivity main) {
        // Taps the first view labelled with the tab name, or its nearest clickable ancestor, then
        // waits for exactly 5 column pages.
        click(texts(main.getWindow().getDecorView(), "视频").get(0));
        VideoFragment tab = fragment(main.getSupportFragmentManager(), VideoFragment.class);
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        waitFor("video columns", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        return pager;
    }

    private RecyclerView grid(MainActivity main, String column) {
        ViewPager pager = videoPager(main);
        // the first grid loads first, to its end when its list is short: each grid's answer (the load-more
        // that a short list asks for at once, too) hands its list on to an open pager
        RecyclerView first = shownGrid(pager);
        // Waits until the first grid has at least 10 items or its last row has view type -2002,
        // which this wait treats as the end of the list.
        waitFor("first grid's end", () -> adapter(first).getCount() >= 10
                || first.getAdapter().getItemViewType(first.getAdapter().getItemCount() - 1) == -2002);
        click(texts(fragment(main.getSupportFragmentManager(), VideoFragment.class).getView(), column).get(0));
        // A column's index in stored order is its pager page; index 0 reuses the first grid
        // instead of looking it up again.
        int index = storedColumns().indexOf(column);
        waitFor("column page", () -> pager.getCurrentItem() == index);
        return index == 0 ? first : shownGrid(pager);
    }

    private RecyclerView shownGrid(ViewPager pager) {
        // Takes the fragment for the current page, waits for its view, then waits until the grid
        // holds a RecyclerArrayAdapter with items and a bound first row.
        Fragment page = ((BaseFragmentStateAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        waitFor("grid", () -> page.getView() != null);
        RecyclerView grid = page.getView().findViewById(R.id.recyclerview);
        waitFor("grid items", () -> grid.getAdapter() instanceof RecyclerArrayAdapter && adapter(grid).getCount() > 0
                && grid.findViewHolderForAdapterPosition(0) != null);
        return grid;
    }

    private static int digg(int contentid) {
        // Reads data.digg from the showVideo answer for one content id.
        JsonObject o = JsonParser.parseString(get("v4/news/showVideo?contentid=" + contentid)).getAsJsonObject();
        return o.getAsJsonObject("data").get("digg").getAsInt();
    }

    private static String get(String path) {
        // Fetches a path relative to the shared stub server; any failure is rethrown as an
        // AssertionError, so it fails the test and callers need no throws clause.
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static RecyclerArrayAdapter<News2Entity> adapter(RecyclerView grid) {
        return (RecyclerArrayAdapter<News2Entity>) grid.getAdapter();
    }

    private static Fragment current(FragmentActivity page) {
        ViewPager2 videos = page.findViewById(R.id.viewPager);
        // ViewPager2's fragment adapter tags each page "f" plus its item id; a fragment counts
        // only when it is resumed and has a view, so this gives null while pages change.
        Fragment f = page.getSupportFragmentManager().findFragmentByTag("f" + videos.getCurrentItem());
        return f != null && f.isResumed() && f.getView() != null ? f : null;
    }

    private static View popup(Activity activity) {
        View popup = null;
        // Scans every root view the shadow window manager holds and keeps the last shown one
        // containing copy_url1_ly; finding none fails the test.
        for (View root : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                activity.getSystemService(Activity.WINDOW_SERVICE))).getViews())
            if (root.findViewById(R.id.copy_url1_ly) != null && root.isShown()) popup = root;
        assertNotNull("share popup", popup);
        return popup;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        // Returns the first match in the manager's list order; finding none fails the test.
        for (Fragment f : fm.getFragments()) if (cls.isInstance(f)) return (T) f;
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> cls) {
        // Depth-first search that checks the root itself first and returns the first match, or
        // null.
        if (cls.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        return null;
    }

    private static int state(MultiStateView states) {
        // Returns the index of the first visible child among 0 to 3, or -1 if none is visible; the
        // tests read 0 as the content view and 1 as the error view.
        for (int i = 0; i < 4; i++) if (states.getView(i) != null && states.getView(i).getVisibility() == View.VISIBLE) return i;
        return -1;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only children currently bound, meaning the rows on screen, are read.
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), R.id.title_tv));
        return out;
    }

    private static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    private static List<View> texts(View view, String text) {
        List<View> out = new ArrayList<>();
        // Matches the whole text exactly and searches the full subtree, returning every match in
        // tree order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) out.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i), text));
        return out;
    }
}
