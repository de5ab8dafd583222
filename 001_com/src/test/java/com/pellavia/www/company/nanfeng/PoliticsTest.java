/*
 * Robolectric tests that drive the leader detail and profile screens, the city picker and the
 * location events against the test server that AppTest provides. The location fix comes from the
 * baidu.location.* system properties: locatedAt sets them, and each test sets its own before it
 * launches a screen that asks for a fix. Database reads and writes go through offMain, which
 * blocks the test thread until a worker thread finishes them. The @After step clears the fix, the
 * user's city and the user and other column groups, so no test sees another's choices.
 */
package com.pellavia.www.company.nanfeng;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.www.company.nanfeng.comm.view.LocationActivity;
import com.pellavia.www.company.nanfeng.comm.view.MainActivity;
import com.pellavia.www.company.nanfeng.comm.view.NewsContentActivity;
import com.pellavia.www.company.nanfeng.comm.view.NewsFragment;
import com.pellavia.www.company.nanfeng.comm.view.politics.DetailsActivity;
import com.pellavia.www.company.nanfeng.comm.view.politics.DetailsMoreActivity;
import com.pellavia.www.company.nanfeng.db.DBHelper;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.pellavia.www.company.nanfeng.event.LocationEvent;
import com.pellavia.www.company.nanfeng.location.BaiduLocationInfos;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.melnefen.cvaar.CivliLibarayApplication;
import com.melnefen.cvaar.volunteer.CvCaptureActivity;
import com.king.zxing.CaptureHelper;

import qdx.stickyheaderdecoration.GridDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.pellavia.www.company.nanfeng.MediaTest.click;
import static com.pellavia.www.company.nanfeng.MediaTest.texts;
import static com.pellavia.www.company.nanfeng.MediaTest.withText;
import static org.robolectric.Shadows.shadowOf;

/**
 * The leader pages (started with their extras), the city choice of the city column and the
 * location fix that the city column and the volunteer check-in rest on.
 */
public class PoliticsTest extends AppTest {
    /**
     * Pointing the host here makes every request fail, which the error-state test relies on; tests
     * switch back with server.baseUrl().
     */
    private static final String OFFLINE = "http://127.0.0.1:1/";

    @After
    public void reset() {
        // Clearing all four properties stops one test's fix, including the latitude the check-in
        // step sets, from reaching the next test.
        for (String k : new String[]{"city", "district", "province", "lat"}) System.clearProperty("baidu.location." + k);
        // The next city picker then starts with no city picked, so no row shows as selected.
        UserHelper.getInstance().setCity("");
        // Both deletes run inside one offMain call; their sum only gives the Callable a value to
        // return.
        offMain(() -> DBHelper.getColumn2Dao().deleteAll(Column2Entity.USER_GROUP) + DBHelper.getColumn2Dao().deleteAll(Column2Entity.OTHER_GROUP));
    }

    @Test
    public void leaderPageShowsHeaderNewsAndTheTenProfileFields() {
        // Id 1 is a leader the server knows, with one news article and a full profile.
        DetailsActivity leader = launch(new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("id", 1));
        // The header arrives by its own request after launch, so the name is read only once it has
        // come.
        waitFor("header", () -> "张明".equals(text(leader, R.id.tv_name)));
        assertEquals("主持县政府全面工作。", text(leader, R.id.tv_details));
        assertEquals(Arrays.asList("相关报道"), texts(leader.findViewById(R.id.tabLayout), R.id.title));
        RecyclerView news = leader.findViewById(R.id.ry);
        // The news list loads by a separate request, after the header.
        waitFor("leader news", () -> texts(news, R.id.title_tv).size() == 1);
        assertEquals(Arrays.asList("全县重点项目建设推进会召开"), texts(news, R.id.title_tv));
        // all of them came at once: the list ends, and a pull reloads the same
        waitFor("list end", () -> withText(news, leader.getString(R.string.news_load_nomore)) != null);
        // Calling onRefresh on the fragment stands for a pull gesture; after the reload the list
        // still holds the one article, so it was replaced rather than appended.
        politicsNews(leader).onRefresh();
        idle(500);
        assertEquals(Arrays.asList("全县重点项目建设推进会召开"), texts(news, R.id.title_tv));
        // Tapping the row starts NewsContentActivity with the article's id under "ID", here 1005
        // as the server sends it.
        click(withText(news, "全县重点项目建设推进会召开"));
        Intent article = shadowOf(leader).getNextStartedActivity();
        assertEquals(NewsContentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1005, article.getIntExtra("ID", 0));

        // The "more" link opens the profile screen for the same leader.
        click(leader.findViewById(R.id.tv_details_more));
        Activity more = next(leader);
        assertTrue(more instanceof DetailsMoreActivity);
        waitFor("profile", () -> "张明".equals(text(more, R.id.tv_name)));
        List<String> fields = new ArrayList<>();
        // The eight ids are read in this order, so each position in the expected list names one
        // profile field.
        for (int id : new int[]{R.id.tv_message, R.id.tv_date, R.id.tv_date_1, R.id.tv_date_2, R.id.tv_date_3,
                R.id.tv_date_4, R.id.tv_date_5, R.id.tv_date_6}) fields.add(text(more, id));
        assertEquals(Arrays.asList("主持县政府全面工作。", "江西南昌", "汉族", "1975-03", "1998-06", "江西师范大学", "研究生", "1997-07"), fields);
        // The photo has loaded once the ImageView holds a drawable.
        assertNotNull(((ImageView) more.findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void leaderPagesShowErrorsRetryAndAnEmptyNewsList() {
        // The host must be offline before launch so that the first requests of both screens fail.
        DebugUtils.getInstance().setHost(OFFLINE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("id", 2);
        DetailsActivity leader = launch(intent);
        MultiStateView header = leader.findViewById(R.id.multiStateView);
        waitFor("error view", () -> header.getView(MultiStateView.VIEW_STATE_ERROR).isShown());
        // setClass keeps the extras, so the profile screen asks for the same id 2.
        DetailsMoreActivity more = launch(new Intent(intent).setClass(leader, DetailsMoreActivity.class));
        MultiStateView profile = more.findViewById(R.id.multiStateView);
        waitFor("profile error", () -> profile.getView(MultiStateView.VIEW_STATE_ERROR).isShown());

        // The host is restored before the error views are tapped, because a tap on an error view
        // repeats the request.
        DebugUtils.getInstance().setHost(server.baseUrl());
        header.getView(MultiStateView.VIEW_STATE_ERROR).performClick();
        profile.getView(MultiStateView.VIEW_STATE_ERROR).performClick();
        // Waiting for both the name and the content state shows that the retry replaced the error
        // view.
        waitFor("header", () -> "李华".equals(text(leader, R.id.tv_name)) && header.getView(MultiStateView.VIEW_STATE_CONTENT).isShown());
        // her news page comes with the header; she has no news
        waitFor("empty news", () -> leader.findViewById(R.id.msv) != null
                && ((MultiStateView) leader.findViewById(R.id.msv)).getView(MultiStateView.VIEW_STATE_EMPTY).isShown());
        // The profile fills in from its own retried request, separately from the header.
        waitFor("profile", () -> "南昌大学".equals(text(more, R.id.tv_date_4)));
        assertEquals("大学", text(more, R.id.tv_date_5));

        // a leader the server does not know
        DetailsActivity unknown = launch(new Intent(intent).putExtra("id", 99));
        // An id the server does not know ends in the error state, not the empty state, and the
        // server's message is shown as a toast.
        waitFor("unknown", () -> ((MultiStateView) unknown.findViewById(R.id.multiStateView)).getView(MultiStateView.VIEW_STATE_ERROR).isShown());
        assertEquals("人员不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cityChoiceListsCitiesByInitialLocatedFirstAndAPickSwitchesTheCityColumn() {
        // The fix reports the city with a suffix and the district separately; the picker is
        // expected to show the city without the suffix.
        locatedAt("抚州市", "临川区");
        // The picker lists the cities that MainActivity stored, so those must be in the database
        // first.
        mainWithCities();
        LocationActivity choice = launch(LocationActivity.class);
        RecyclerView cities = choice.findViewById(R.id.recyclerview);
        // Four rounds of waitFor, because building the city list first has to load the pinyin
        // rules.
        waitLong("cities", () -> texts(cities, R.id.city_tv).size() == 3);
        waitFor("located city", () -> "抚州".equals(text(choice, R.id.now_city_tv)));
        assertEquals(Arrays.asList("抚州", "南昌", "南丰"), texts(cities, R.id.city_tv));
        // The first item decoration groups the rows under their initials; the two cities under N
        // share one group.
        GridDecoration groups = (GridDecoration) cities.getItemDecorationAt(0);
        assertEquals(Arrays.asList("F", "N", "N"), Arrays.asList(groups.getHeaderName(0), groups.getHeaderName(1), groups.getHeaderName(2)));

        // A pick finishes the picker with RESULT_OK and isUpdate set, and rewrites the city column
        // to the picked city's name and its channel id from the server, 303.
        click(withText(cities, "南昌"));
        waitFor("picked", choice::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        assertTrue(shadowOf(choice).getResultIntent().getBooleanExtra("isUpdate", false));
        assertEquals("南昌", cityColumn().channelName);
        assertEquals("303", cityColumn().channelId);

        // the pick is marked next time; the located city on top is picked with one tap
        LocationActivity again = launch(LocationActivity.class);
        RecyclerView list = again.findViewById(R.id.recyclerview);
        waitFor("cities again", () -> texts(list, R.id.city_tv).size() == 3 && "抚州".equals(text(again, R.id.now_city_tv)));
        assertTrue(withText(list, "南昌").isSelected());
        assertFalse(withText(list, "南丰").isSelected());
        // The row at the top shows the located city; one tap picks it and rewrites the column the
        // same way.
        click(again.findViewById(R.id.now_city_tv));
        waitFor("located picked", again::isFinishing);
        assertEquals("抚州", cityColumn().channelName);
    }

    @Test
    public void locationFixesAreAnnouncedKeptForTheUsersCityAndGateTheCheckIn() {
        // The listener is registered before any screen starts so that it records every state in
        // order, and it is unregistered in finally so that a failure cannot leave it on the bus.
        Fixes listener = new Fixes();
        List<LocationEvent.LocationState> events = listener.events;
        EventBus.getDefault().register(listener);
        try {
            // a fix without a city fails and changes nothing
            locatedAt("", "");
            MainActivity main = mainWithCities();
            NewsFragment news = newsTab(main);
            waitFor("city tab", () -> withText(news.getView(), "本地") != null);
            // Opening the city column asks for a fix, and with no city that fix is announced as
            // FAIL.
            click(withText(news.getView(), "本地"));
            waitFor("failed fix", () -> events.contains(LocationEvent.LocationState.FAIL));
            // The extra second lets any column update run; the column keeps its default name.
            idle(1000);
            assertEquals("本地", cityColumn().channelName);

            // a fix with a city is kept and switches the column, unless the user chose the city
            locatedAt("抚州市", "临川区");
            LocationActivity choice = launch(LocationActivity.class);
            RecyclerView cities = choice.findViewById(R.id.recyclerview);
            waitLong("cities", () -> texts(cities, R.id.city_tv).size() == 3);
            waitFor("fix", () -> events.contains(LocationEvent.LocationState.SUC));
            // The district from the fix is kept in BaiduLocationInfos.
            assertEquals("临川区", BaiduLocationInfos.getInstance().getLocationInfo(BaiduLocationInfos.LocationType.District));
            click(withText(cities, "南昌"));
            waitFor("picked", choice::isFinishing);
            MainActivity main2 = launch(MainActivity.class);
            NewsFragment news2 = newsTab(main2);
            waitFor("南昌 tab", () -> withText(news2.getView(), "南昌") != null);
            // Counting events before the tap makes the wait below end on a fix caused by this tap,
            // not on an earlier SUC.
            int fixes = events.size();
            click(withText(news2.getView(), "南昌"));
            waitFor("fix for the column", () -> events.size() > fixes);
            idle(1000);
            // The column still names the chosen city after the new fix, because a user's choice
            // wins over the fix.
            assertEquals("南昌", cityColumn().channelName);
        } finally {
            EventBus.getDefault().unregister(listener);
        }

        // the check-in sends nothing until a fix with a province has come
        locatedAt("", "");
        // The capture screen needs the camera permission before it will start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CvCaptureActivity capture = launch(new Intent(RuntimeEnvironment.getApplication(), CvCaptureActivity.class));
        idle(200);
        // The scan is accepted, but with no province the screen is still open a second later.
        assertTrue(CaptureHelper.deliver("zyfw?pid=3"));
        idle(1000);
        assertFalse(capture.isFinishing());
        // Province and latitude are set directly, leaving the city empty.
        System.setProperty("baidu.location.province", "江西省");
        System.setProperty("baidu.location.lat", "27.2");
        // After this scan the library's latitude holds the new fix's 27.2; the scan that follows
        // is the one that gets an answer and closes the screen.
        assertTrue(CaptureHelper.deliver("zyfw?pid=3"));
        idle(300);
        assertEquals(27.2, CivliLibarayApplication.mLat, 1e-9);
        assertTrue(CaptureHelper.deliver("zyfw?pid=3"));
        waitFor("check-in answer", capture::isFinishing);
    }

    /** The first spelling of names in pinyin loads the transliteration rules, which takes long here. */
    private void waitLong(String what, java.util.function.BooleanSupplier condition) {
        // At most four rounds (i from 0 to 3), each with waitFor's own timeout; the fourth failure
        // is rethrown with its message.
        for (int i = 0; ; i++) {
            try {
                waitFor(what, condition);
                return;
            } catch (AssertionError e) {
                if (i == 3) throw e;
            }
        }
    }

    public static class Fixes {
        final List<LocationEvent.LocationState> events = new ArrayList<>();

        @Subscribe
        public void onLocation(LocationEvent e) {
            events.add(e.getState());
        }
    }

    /**
     * The province follows the city: empty with an empty city, otherwise the fixed province name.
     * Both location permissions are granted so the app can ask for a fix.
     */
    private static void locatedAt(String city, String district) {
        System.setProperty("baidu.location.city", city);
        System.setProperty("baidu.location.district", district);
        System.setProperty("baidu.location.province", city.isEmpty() ? "" : "江西省");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The main screen, once it has stored the cities and the news columns with their city column. */
    private MainActivity mainWithCities() {
        // The wait ends only when exactly three cities are stored and the city column row exists;
        // both are read off the main thread.
        MainActivity main = launch(MainActivity.class);
        waitFor("cities stored", () -> offMain(() -> DBHelper.getColumn2Dao().getAll(Column2Entity.CITY_GROUP).size()) == 3
                && cityColumn() != null);
        return main;
    }

    /**
     * The user-group column of type 5 is the city column these tests check; it is null until
     * MainActivity has stored the columns.
     */
    private static Column2Entity cityColumn() {
        return offMain(() -> DBHelper.getColumn2Dao().getByType(5, Column2Entity.USER_GROUP));
    }

    /** The leader's news page, as its pull-to-refresh handler reaches it. */
    private static com.pellavia.www.company.nanfeng.comm.view.politics.NewsFragment politicsNews(DetailsActivity leader) {
        // This NewsFragment shares its simple name with comm.view.NewsFragment, hence the full
        // name. It returns the first attached match and fails the test if there is none.
        for (Fragment f : leader.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.pellavia.www.company.nanfeng.comm.view.politics.NewsFragment)
                return (com.pellavia.www.company.nanfeng.comm.view.politics.NewsFragment) f;
        }
        throw new AssertionError("no news page");
    }

    private static NewsFragment newsTab(MainActivity main) {
        // Returns the first attached comm.view.NewsFragment, the tab that holds the city column.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) return (NewsFragment) f;
        }
        throw new AssertionError("no news tab");
    }

    private static <T> T offMain(Callable<T> work) {
        // The work runs on a fresh thread while the caller blocks in get. Any failure, including
        // an exception thrown by the work and wrapped by the FutureTask, becomes an AssertionError
        // that fails the test.
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        // The cast assumes the id names a TextView; an id missing from the layout gives a
        // NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
