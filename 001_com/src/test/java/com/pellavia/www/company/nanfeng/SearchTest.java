/*
 * Robolectric tests of search: the entry screen with its history and hot words, the results screen
 * with one page per type, paging, empty and error states, and taps on results. SearchHistoryHelper
 * is cleared before each test, so every test starts with no history and a hidden history section.
 * The static helpers walk the view tree depth-first through views; texts, row and tab are built on
 * that walk, and fragment and results find a result page by its TYPE argument. Here TYPE 1, 2 and
 * 3 are the pages behind the first, second and third tab.
 */
package com.pellavia.www.company.nanfeng;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.comm.view.MainActivity;
import com.pellavia.www.company.nanfeng.comm.view.search.SearchActivity;
import com.pellavia.www.company.nanfeng.comm.view.search.SearchListActivity;
import com.pellavia.www.company.nanfeng.comm.view.special.SpecialDetailActivity;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.SearchHistoryHelper;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search: the entry screen (history and hot words, each under its heading), the result tabs by type
 * with their paged lists, and a tap on a result.
 */
public class SearchTest extends AppTest {

    @Before
    public void noHistory() {
        // The helper's history persists between screens, so it would otherwise leak from one test
        // into the next.
        SearchHistoryHelper.getInstance().clear();
    }

    @Test
    public void searchFromNewsTabShowsResultTabsByTypeAndOpensATopic() {
        MainActivity main = launch(MainActivity.class);
        // The search icon exists only once the news tab has been built.
        waitFor("news tab", () -> main.findViewById(R.id.search_img) != null);
        main.findViewById(R.id.search_img).performClick();
        SearchActivity search = (SearchActivity) next(main);

        RecyclerView hot = search.findViewById(R.id.hot_recycler);
        // Hot words come from the server after launch.
        waitFor("hot words", () -> texts(hot, R.id.search_tv).size() > 0);
        List<String> hotWords = texts(hot, R.id.search_tv);
        // The printed lists make a failing assertion easier to read in the test log.
        System.out.println("hot words: " + hotWords + " ranks " + texts(hot, R.id.search_rank_tv));
        assertTrue(hotWords.contains("蜜桔"));
        assertEquals("1", texts(hot, R.id.search_rank_tv).get(0));
        // The history section is hidden while there is no history.
        assertEquals(View.GONE, search.findViewById(R.id.history_ly).getVisibility());

        ((EditText) search.findViewById(R.id.search_edit)).setText("傩舞");
        // The search button starts the results screen with the keyword under "CONTENT" and records
        // the keyword; the history list shows it after the short idle.
        search.findViewById(R.id.search_tv).performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("傩舞", results.getStringExtra("CONTENT"));
        idle(100);
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_ly).getVisibility());
        assertEquals(List.of("傩舞"), texts(search.findViewById(R.id.history_recycler), R.id.search_tv));

        // The results screen is launched from the very intent the search screen built.
        SearchListActivity list = launch(results);
        assertEquals("傩舞", ((TextView) list.findViewById(R.id.title_tv)).getText().toString());
        List<String> tabs = texts(list.findViewById(R.id.magic_indicator), R.id.title);
        assertEquals(List.of("新闻", "视频", "专题"), tabs);
        // The video result must not appear on the news page, because results are split by type.
        waitFor("news results", () -> texts(results(list, 1), R.id.title_tv).size() > 0);
        List<String> news = texts(results(list, 1), R.id.title_tv);
        System.out.println("news tab: " + news);
        assertTrue(news.contains("图集：傩舞表演精彩上演"));
        assertFalse(news.contains("南丰傩舞非遗传承人的一天"));

        // The second tab's page loads its own results once it is shown.
        tab(list, "视频").performClick();
        waitFor("video results", () -> texts(results(list, 2), R.id.title_tv).size() > 0);
        System.out.println("video tab: " + texts(results(list, 2), R.id.title_tv));
        assertEquals(List.of("南丰傩舞非遗传承人的一天"), texts(results(list, 2), R.id.title_tv));

        // a topic title has no 傩舞: search a word of one
        list.finish();
        ((EditText) search.findViewById(R.id.search_edit)).setText("新南丰");
        search.findViewById(R.id.search_tv).performClick();
        // A second search starts a second results screen; next returns the one just started.
        SearchListActivity topics = (SearchListActivity) next(search);
        tab(topics, "专题").performClick();
        waitFor("topic results", () -> texts(results(topics, 3), R.id.special_title_tv).size() > 0);
        System.out.println("topic tab: " + texts(results(topics, 3), R.id.special_title_tv));
        // The topic row starts SpecialDetailActivity with the topic's id under "ID", 201 as the
        // server sends it.
        row(results(topics, 3), "奋进新时代 建设新南丰").performClick();
        Intent topic = shadowOf(topics).getNextStartedActivity();
        assertEquals(SpecialDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(201, topic.getIntExtra("ID", 0));
        // History lists the newest search first, and each search appears once.
        assertEquals(List.of("新南丰", "傩舞"), SearchHistoryHelper.getInstance().getAll());
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsKeptAndCleared() {
        SearchActivity search = launch(SearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.hot_recycler);
        RecyclerView history = search.findViewById(R.id.history_recycler);
        waitFor("hot words", () -> texts(hot, R.id.search_tv).contains("公交"));
        // Tapping a hot word searches it and records it, just like typing it.
        row(hot, "公交").performClick();
        ((EditText) search.findViewById(R.id.search_edit)).setText("  端午 ");
        // The surrounding spaces are trimmed before the keyword is searched and stored.
        search.findViewById(R.id.search_tv).performClick();
        idle(100);
        assertEquals(List.of("端午", "公交"), texts(history, R.id.search_tv));
        // Tapping an entry that is already in the history moves it to the front and does not add a
        // second copy.
        row(history, "公交").performClick();
        idle(100);
        assertEquals(List.of("公交", "端午"), texts(history, R.id.search_tv));
        List<String> started = new ArrayList<>();
        // Draining every started intent shows each tap started a search in order: the hot word,
        // the typed word, then the history entry.
        for (Intent i; (i = shadowOf(search).getNextStartedActivity()) != null; ) started.add(i.getStringExtra("CONTENT"));
        assertEquals(List.of("公交", "端午", "公交"), started);

        // A new screen reads the stored history, with the same order.
        SearchActivity again = launch(SearchActivity.class);
        idle(100);
        assertEquals(View.VISIBLE, again.findViewById(R.id.history_ly).getVisibility());
        assertEquals(List.of("公交", "端午"), texts(again.findViewById(R.id.history_recycler), R.id.search_tv));
        // Clearing empties the helper and hides the section again.
        again.findViewById(R.id.clear_tv).performClick();
        idle(100);
        assertEquals(View.GONE, again.findViewById(R.id.history_ly).getVisibility());
        assertTrue(SearchHistoryHelper.getInstance().getAll().isEmpty());
    }

    @Test
    public void emptyKeywordOnlyPrompts() {
        SearchActivity search = launch(SearchActivity.class);
        EditText edit = search.findViewById(R.id.search_edit);
        assertEquals("请输入搜索内容", edit.getHint().toString());
        edit.setText("   ");
        // Both the button and the keyboard's search action are tried; a blank keyword starts
        // nothing and records nothing.
        search.findViewById(R.id.search_tv).performClick();
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(100);
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.history_ly).getVisibility());
    }

    @Test
    public void resultsArePagedAndShowEmptyAndErrorStates() {
        SearchListActivity list = launch(new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class)
                .putExtra("CONTENT", "纪录片"));
        tab(list, "视频").performClick();
        RecyclerView videos = results(list, 2);
        // getItemCount counts more than getCount, which counts only the ten data rows, so the
        // first page is ten rows plus an extra view such as the footer.
        waitFor("first page", () -> videos.getAdapter() != null && videos.getAdapter().getItemCount() > 10);
        assertEquals(10, ((RecyclerArrayAdapter<?>) videos.getAdapter()).getCount());
        // Scrolling to the last position asks for the next page.
        videos.scrollToPosition(videos.getAdapter().getItemCount() - 1);
        waitFor("second page", () -> ((RecyclerArrayAdapter<?>) videos.getAdapter()).getCount() > 10);
        videos.scrollToPosition(videos.getAdapter().getItemCount() - 1);
        // Id 0 matches any text view, so this finds the "no more" footer text wherever it sits.
        waitFor("no more", () -> texts(videos, 0).contains(list.getString(R.string.news_load_nomore)));
        System.out.println("video pages: " + ((RecyclerArrayAdapter<?>) videos.getAdapter()).getAllData().size());

        SearchListActivity none = launch(new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class)
                .putExtra("CONTENT", "没有这样的词"));
        // A keyword with no results shows the empty view on the news page.
        waitFor("empty state", () -> state(none, 1, MultiStateView.VIEW_STATE_EMPTY));

        // An unreachable host makes the first request fail; the host is restored before the retry
        // tap.
        DebugUtils.getInstance().setHost("http://127.0.0.1:1/");
        SearchListActivity down = launch(new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class)
                .putExtra("CONTENT", "傩舞"));
        waitFor("error state", () -> state(down, 1, MultiStateView.VIEW_STATE_ERROR));
        DebugUtils.getInstance().setHost(server.baseUrl());
        ((MultiStateView) fragment(down, 1).getView().findViewById(R.id.multiStateView))
                .getView(MultiStateView.VIEW_STATE_ERROR).performClick();
        // The retry shows the content view and the news results.
        waitFor("retried", () -> state(down, 1, MultiStateView.VIEW_STATE_CONTENT)
                && texts(results(down, 1), R.id.title_tv).contains("图集：傩舞表演精彩上演"));
    }

    /**
     * This compares visibility directly, not isShown, so it does not depend on the views around
     * the state view.
     */
    private static boolean state(Activity list, int type, int state) {
        return ((MultiStateView) fragment(list, type).getView().findViewById(R.id.multiStateView))
                .getView(state).getVisibility() == View.VISIBLE;
    }

    static Fragment fragment(Activity list, int type) {
        for (Fragment f : ((SearchListActivity) list).getSupportFragmentManager().getFragments()) {
            // Only pages whose view exists match, so a tab that has not been built yet is not
            // returned; of several matches the first one wins.
            if (f.getArguments() != null && f.getArguments().getInt("TYPE") == type && f.getView() != null) return f;
        }
        throw new AssertionError("no result page of type " + type);
    }

    static RecyclerView results(Activity list, int type) {
        return fragment(list, type).getView().findViewById(R.id.recycler_view);
    }

    private static View tab(Activity list, String title) {
        View bar = list.findViewById(R.id.magic_indicator);
        for (View v : views(bar, new ArrayList<>())) {
            if (v instanceof TextView && v.getId() == R.id.title && title.contentEquals(((TextView) v).getText())) {
                // Climbs from the title to the nearest ancestor with a click listener, the view
                // that switches the tab.
                View p = v;
                while (!p.hasOnClickListeners()) p = (View) p.getParent();
                return p;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The row of a list that shows the text. */
    static View row(RecyclerView list, String text) {
        // Only the children the list has laid out are searched, and the direct child is returned,
        // so the tap goes to the whole row. The error message lists every text shown in the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            for (View v : views(child, new ArrayList<>())) {
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return child;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list, 0));
    }

    private static List<View> views(View view, List<View> out) {
        // Pre-order and depth-first, with the root first, so the results follow the order of the
        // layout.
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Texts of the shown text views with the id (0: any), in order. */
    static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        for (View v : views(view, new ArrayList<>())) {
            // isShown skips views hidden themselves or through an ancestor, such as the inactive
            // children of a MultiStateView.
            if (v instanceof TextView && (id == 0 || v.getId() == id) && v.isShown()) out.add(((TextView) v).getText().toString());
        }
        return out;
    }
}
