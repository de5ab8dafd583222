/*
 * Robolectric tests of night mode, gray mode and a downloaded skin, each starting from the
 * program's start against the test server. Before each test a SkinManager left from an earlier
 * test is dropped by reflection, the theme is set back to SYSTEM and SkinCompatResources goes back
 * to the default skin. serverUrls hands out the server's live URL config, so a test that changes
 * it restores it in finally. The helpers walk the view tree and the window manager to find tabs,
 * the night switch, overlays and the gray wrapper.
 */
package com.pellavia.www.company.nanfeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.pellavia.www.company.nanfeng.comm.view.EasyWebActivity;
import com.pellavia.www.company.nanfeng.comm.view.LoadingActivity;
import com.pellavia.www.company.nanfeng.comm.view.MainActivity;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.jsinterface.AndroidInterface;
import com.pellavia.www.company.nanfeng.skin.SkinManager;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.pellavia.www.company.nanfeng.weight.GrayFrameLayout;
import com.pellavia.www.company.nanfeng.weight.text.TagTextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Night mode, gray mode and the downloaded skin, from the program's start against the stand-in server.
 */
public class SkinTest extends AppTest {

    /** A fresh process: no SkinManager yet (its skin name and folders belong to this run's application). */
    @Before
    public void freshSkinManager() throws Exception {
        // an earlier test's skin, reloaded by this run's start, must land before the fresh start
        SkinManager old = SkinManager.getInstance();
        // There is something to wait for only when a skin was named and its file is still in the
        // skin folder; the idle gives the load time to finish before the reset below.
        if (!old.getSkinName().isEmpty() && new File(old.getSkinDir(), old.getSkinName()).isFile()) {
            waitFor("earlier skin", () -> !SkinCompatResources.getInstance().isDefaultSkin());
            idle(200);
        }
        // Sets SkinManager's static field named manager to null; setAccessible lifts Java's access
        // check whatever the field's modifier.
        Field f = SkinManager.class.getDeclaredField("manager");
        f.setAccessible(true);
        f.set(null, null);
        // The theme and the skin resources go back to the default so the tests start in day mode.
        ThemeUtils.setLocalTheme(ThemeUtils.Themes.SYSTEM);
        SkinCompatResources.getInstance().reset();
    }

    @Test
    public void mineSwitchTurnsNightOnDimsWebPagesAndStaysAfterRestart() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = launch(MainActivity.class);
        // The night switch lives on the mine tab, which is built only when it is opened.
        clickTab(main, "我的");
        waitFor("night row", () -> nightSwitch(main) != null);
        SwitchButton night = nightSwitch(main);
        assertFalse(night.isChecked());
        night.performClick();
        // Night is on once ThemeUtils reports it and the skin resolves white to white_night.
        waitFor("night skin", () -> ThemeUtils.isDark() && SkinCompatResources.getColor(app, R.color.white) == color(app, R.color.white_night));
        // the bottom bar takes the night colours when it redraws
        clickTab(main, "新闻");
        // The selected tab and the unselected tab each take their own night colour.
        assertEquals(color(app, R.color.main_text_selected_color_night), tab(main, "新闻").getCurrentTextColor());
        assertEquals(color(app, R.color.main_text_color_night), tab(main, "我的").getCurrentTextColor());
        // and so do the colours that the layouts name: a news row and its title
        assertNewsRow(main, color(app, R.color.white_night), color(app, R.color.text_black_color_night));

        // a web page: opened with night=1, dimmed by the overlay, and its bridge answers night "1"
        Intent intent = EasyWebActivity.startWebIntent(app, "活动", false, server.baseUrl() + "page/activity");
        // While night is on, the web intent's DATA ends with night=1.
        assertTrue(intent.getStringExtra("DATA").endsWith("night=1"));
        EasyWebActivity web = launch(intent);
        // The dimming is a window with the translucent black background that overlays matches.
        assertEquals(1, overlays(web).size());
        WebView webView = find(web.getWindow().getDecorView(), WebView.class);
        // The page's bridge is registered under the name "pellavia"; isNight answers through
        // JavaScript, with "1" as the data field of its JSON.
        AndroidInterface bridge = (AndroidInterface) shadowOf(webView).getJavascriptInterface("pellavia");
        bridge.isNight("cb");
        waitFor("bridge answer", () -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("\"data\":\"1\""));

        // restart (no skin downloaded): the skin is gone with the process; the application's start brings night back
        SkinCompatResources.getInstance().reset();
        SkinManager.getInstance().loadSkin(false);
        waitFor("night after restart", () -> SkinCompatResources.getColor(app, R.color.white) == color(app, R.color.white_night));
        MainActivity again = launch(MainActivity.class);
        clickTab(again, "我的");
        waitFor("switch on", () -> nightSwitch(again) != null && nightSwitch(again).isChecked());

        // switching off: light colours again, and a web page started afterwards has no overlay
        nightSwitch(again).performClick();
        // Day is back once ThemeUtils is no longer dark and white resolves to the app's own white
        // again.
        waitFor("day skin", () -> !ThemeUtils.isDark() && SkinCompatResources.getColor(app, R.color.white) == color(app, R.color.white));
        assertTrue(overlays(launch(EasyWebActivity.startWebIntent(app, "活动", false, server.baseUrl() + "page/activity"))).isEmpty());
        // The first screen, still open, is recoloured in place.
        assertNewsRow(main, color(app, R.color.white), color(app, R.color.text_black_color));
        // The pause lets pending skin work finish before the next test resets it.
        idle(600);
    }

    @Test
    public void grayConfigTurnsEveryScreenButTheSplashGray() throws Exception {
        // The config is shared by every request, so the flag set here holds until finally sets it
        // back.
        JsonObject urls = serverUrls();
        try {
            urls.addProperty("skin_gray", true);
            LoadingActivity splash = launch(LoadingActivity.class);
            // The splash fetches the config, and its flag turns ThemeUtils' gray mode on.
            waitFor("gray on", ThemeUtils::isGray);
            waitFor("main", () -> shadowOf(splash).peekNextStartedActivity() != null);
            // A screen is gray when a GrayFrameLayout sits above its content.
            assertTrue(gray(next(splash)));
            assertTrue(gray(launch(EasyWebActivity.startWebIntent(splash, "活动", false, server.baseUrl() + "page/activity"))));

            // the splash, built while gray is still on, stays in colour; the config it fetches turns gray off
            urls.addProperty("skin_gray", false);
            LoadingActivity again = launch(LoadingActivity.class);
            assertFalse(gray(again));
            waitFor("gray off", () -> !ThemeUtils.isGray());
            waitFor("main", () -> shadowOf(again).peekNextStartedActivity() != null);
            // The main screen started after gray was turned off has no gray wrapper.
            assertFalse(gray(next(again)));
        } finally {
            urls.addProperty("skin_gray", false);
        }
    }

    @Test
    public void configuredSkinIsDownloadedUnzippedAndApplied() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // a first download that fails leaves no skin behind: the next start downloads it again
        JsonObject urls = serverUrls();
        String url = urls.get("skin_android").getAsString();
        try {
            // The config points at a file name the server does not have, so the first download
            // fails.
            urls.addProperty("skin_android", url.replace("spring.zip", "spring-gone.zip"));
            launch(LoadingActivity.class);
            waitFor("failed download", () -> new File(SkinManager.getInstance().getSkinDir(), "spring.zip").exists());
            // The pause lets the failed download settle before the next start tries again.
            idle(1500);
        } finally {
            urls.addProperty("skin_android", url);
        }
        LoadingActivity splash = launch(LoadingActivity.class);
        // The skin is applied once colorPrimary resolves to the colour the downloaded skin gives
        // it.
        waitFor("spring skin", () -> SkinCompatResources.getColor(app, R.color.colorPrimary) == 0xFFE53935);
        SkinManager skins = SkinManager.getInstance();
        assertEquals("spring.zip", skins.getSkinName());
        assertTrue(new File(skins.getSkinDir(), "spring.zip").isFile());
        // The zip is kept under its name and is also unpacked, images included, into a separate
        // folder.
        assertTrue(new File(skins.getZipSkinDir(), "images/ic_news_se.png").isFile());
        // A downloaded skin sets the LIGHT theme and AppConstant.IS_SKIN.
        assertEquals(ThemeUtils.Themes.LIGHT, ThemeUtils.getTheme());
        assertTrue(AppConstant.IS_SKIN);
        // what the skin leaves out keeps the app's own
        assertEquals(color(app, R.color.main_text_color), SkinCompatResources.getColor(app, R.color.main_text_color));
        assertTrue(SkinCompatResources.getDrawable(app, R.drawable.ic_mine) instanceof GradientDrawable);

        waitFor("main", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity main = next(splash);
        // The bottom bar takes its text colour and its icon bitmap from the skin.
        assertEquals(0xFFE53935, tab(main, "新闻").getCurrentTextColor());
        ImageView icon = ((View) tab(main, "新闻").getParent()).findViewById(R.id.title_img);
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);

        // night over the skin, and off again: back to the downloaded skin, not to the default
        clickTab(main, "我的");
        waitFor("night row", () -> nightSwitch(main) != null);
        nightSwitch(main).performClick();
        waitFor("night", () -> SkinCompatResources.getColor(app, R.color.white) == color(app, R.color.white_night));
        nightSwitch(main).performClick();
        // Turning night off reloads the downloaded skin, and white is again the app's own white.
        waitFor("skin again", () -> SkinCompatResources.getColor(app, R.color.colorPrimary) == 0xFFE53935);
        assertEquals(color(app, R.color.white), SkinCompatResources.getColor(app, R.color.white));

        // a config without a skin clears it
        try {
            // An empty skin URL clears the skin name and goes back to the default skin.
            urls.addProperty("skin_android", "");
            launch(LoadingActivity.class);
            waitFor("default skin", () -> skins.getSkinName().isEmpty() && SkinCompatResources.getInstance().isDefaultSkin());
            assertEquals(color(app, R.color.colorPrimary), SkinCompatResources.getColor(app, R.color.colorPrimary));
        } finally {
            urls.addProperty("skin_android", url);
        }
        idle(600);
    }

    /** The URL config the stand-in server hands out (its data, changed here for one test). */
    private static JsonObject serverUrls() throws Exception {
        // storeField and serverStore come from AppTest; the object returned is the server's own
        // config, so changes to it reach later responses.
        return ((JsonObject) storeField(serverStore(), "d")).getAsJsonObject("urls");
    }

    /** The first row of the news tab's list has this background and title colour. */
    private void assertNewsRow(Activity main, int background, int title) {
        // The first TagTextView in the tree is the title of the first news row.
        waitFor("news rows", () -> find(main.getWindow().getDecorView(), TagTextView.class) != null);
        TextView titleView = find(main.getWindow().getDecorView(), TagTextView.class);
        View row = titleView;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertEquals(background, ((ColorDrawable) row.getBackground()).getColor());
        assertEquals(title, titleView.getCurrentTextColor());
    }

    private static boolean gray(Activity activity) {
        // Walks up from the content view to the root; the activity is gray when any ancestor is a
        // GrayFrameLayout.
        for (View v = activity.findViewById(android.R.id.content); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof GrayFrameLayout) return true;
        }
        return false;
    }

    private static int color(Context context, int id) {
        // Reads the app's own resource, not the skinned one that SkinCompatResources.getColor
        // returns.
        return context.getResources().getColor(id, null);
    }

    private static List<View> overlays(Activity activity) {
        List<View> out = new ArrayList<>();
        // Only windows created with this activity count, so an overlay still open from another
        // screen does not.
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View v : wm.getViews()) {
            if (v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getColor() == 0x60000000
                    && v.getContext() == activity) {
                out.add(v);
            }
        }
        return out;
    }

    private static SwitchButton nightSwitch(Activity main) {
        // The night row is found by its title; its switch sits in the same parent. It returns null
        // until the mine tab has been built.
        for (View row : all(main.getWindow().getDecorView(), new ArrayList<>())) {
            if (row.getId() == R.id.item_mine_title && "夜间模式".contentEquals(((TextView) row).getText())) {
                return ((View) row.getParent()).findViewById(R.id.mode_switch);
            }
        }
        return null;
    }

    static TextView tab(Activity main, String title) {
        for (View v : all(main.getWindow().getDecorView(), new ArrayList<>())) {
            // Matches the bottom bar's title text views by their text.
            if (v.getId() == R.id.title_text && title.contentEquals(((TextView) v).getText())) return (TextView) v;
        }
        throw new AssertionError("no tab " + title);
    }

    static void clickTab(Activity main, String title) {
        View v = tab(main, title);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static <T extends View> T find(View root, Class<T> cls) {
        // Returns the first match in pre-order, or null when there is none.
        for (View v : all(root, new ArrayList<>())) {
            if (cls.isInstance(v)) return cls.cast(v);
        }
        return null;
    }

    static List<View> all(View view, List<View> out) {
        // Pre-order, depth-first and root first, like SearchTest.views.
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
