/*
 * Drives the start of the program under Robolectric: the launcher intent resolves to the splash
 * screen, which waits for the system URLs and an ad, counts down and hands over to the main
 * screen. The other tests tap the ad, make the ad request fail, and check the main screen's update
 * dialog and its exit on a second back press. The helpers collect texts by view id, find the first
 * news list and render the decor view at a fixed 1080×1920 size into a PNG. Native graphics mode
 * is what lets that render produce real pixels.
 */
package com.pellavia.www.company.nanfeng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.www.company.nanfeng.adapter.news2.News2ListAdapter;
import com.pellavia.www.company.nanfeng.comm.view.EasyWebActivity;
import com.pellavia.www.company.nanfeng.comm.view.LoadingActivity;
import com.pellavia.www.company.nanfeng.comm.view.MainActivity;
import com.pellavia.www.company.nanfeng.comm.view.NewsContentActivity;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.weight.dialog.CustomDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launcher → splash (system URLs, ad with countdown) → main screen with the tabs of the
 * assets menu config. Also the README's start command: it prints what the main screen shows and
 * saves a picture of it to target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launcherShowsSplashThenMainWithConfiguredTabs() throws Exception {
        // Asks the package manager which activity the launcher would start, so the manifest's
        // launcher entry is checked rather than the splash being named directly.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoadingActivity.class.getName(), launcher.getComponent().getClassName());
        LoadingActivity splash = launch(launcher);

        // The three waits follow the splash's stages in order; the last one ends once the splash
        // has queued a started activity, which next() then hands back.
        waitFor("system URLs", () -> AppConstant.getUrls() != null);
        TextView skip = splash.findViewById(R.id.skip_tv);
        waitFor("ad countdown", () -> skip.getVisibility() == View.VISIBLE);
        waitFor("countdown end", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // The splash finishes itself when it hands over, so back from the main screen cannot
        // return to it.
        assertTrue(splash.isFinishing());
        Activity main = next(splash);
        assertTrue(main instanceof MainActivity);

        // Collects every TextView with id title_text in tree order; the list must equal the
        // configured tabs exactly, order included.
        List<String> tabs = texts(main.getWindow().getDecorView(), R.id.title_text, new ArrayList<>());
        assertEquals(List.of("新闻", "视频", "全媒体", "便民", "我的"), tabs);

        // first(main) is looked up on every poll because the list view may not exist yet; the wait
        // also needs a News2ListAdapter with at least one item before anything is printed or
        // saved.
        waitFor("first news list", () -> first(main) != null && first(main).getAdapter() instanceof News2ListAdapter
                && first(main).getAdapter().getItemCount() > 0);
        System.out.println("Main screen tabs: " + tabs);
        System.out.println("First tab, first items: " + texts(first(main), R.id.title_tv, new ArrayList<>()));
        // The path is relative to the working directory; save() creates target/ if it is missing.
        save(main, new File("target/main-screen.png"));
    }

    @Test
    public void tapOnAdOpensItsNewsAboveMain() {
        LoadingActivity splash = launch(LoadingActivity.class);
        waitFor("ad image", () -> splash.findViewById(R.id.adv_img).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.adv_img).performClick();
        assertTrue(splash.isFinishing());
        // the server takes turns with its ads: the news one (relatedId 1001) and the web one (link)
        Intent target = shadowOf(splash).getNextStartedActivity();
        if (target.getComponent().getClassName().equals(NewsContentActivity.class.getName())) {
            // The news ad's relatedId arrives as the int extra ID; 0 is the default if the extra
            // is absent.
            assertEquals(1001, target.getIntExtra("ID", 0));
        } else {
            assertEquals(EasyWebActivity.class.getName(), target.getComponent().getClassName());
            assertTrue(target.getStringExtra("DATA").contains("/page/activity"));
        }
        // started together with the main screen below it (the last started is handed out first), so back lands on main
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedAdRequestGoesOnToMain() {
        // Nothing listens on loopback port 1, so the ad request fails quickly; the splash must
        // still go on to the main screen.
        com.pellavia.www.company.nanfeng.utils.DebugUtils.getInstance().setHost("http://127.0.0.1:1/");
        LoadingActivity splash = launch(LoadingActivity.class);
        waitFor("main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenOffersNewerVersionAndExitsOnSecondBack() {
        MainActivity main = launch(MainActivity.class);
        // the server's newest version (20) is above this build's
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        // The dialog body is the server's release notes word for word, including the newline
        // between the two entries.
        assertEquals("1. 新增志愿服务\n2. 修复已知问题", ((TextView) update.findViewById(R.id.content_tv)).getText().toString());
        // Confirming starts the download; the test then needs an ACTION_VIEW intent with the
        // package-archive MIME type and a non-empty update.apk under the external files dir "apk".
        update.findViewById(R.id.i_got_it_tv).performClick();
        waitFor("installer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(main.getExternalFilesDir("apk"), "update.apk").length() > 0);

        // The same ACTION_DOWN event is sent twice: the first only shows the toast and keeps the
        // activity open, and the second finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /**
     * Returns null instead of throwing while the recyclerview id is missing or belongs to another
     * view type, so it can be used inside polling conditions.
     */
    private static RecyclerView first(Activity main) {
        View v = main.findViewById(R.id.recyclerview);
        return v instanceof RecyclerView ? (RecyclerView) v : null;
    }

    /**
     * Walks depth-first and adds matches to out, which is also returned so callers can pass in a
     * fresh list; a null view adds nothing.
     */
    private static List<String> texts(View view, int id, List<String> out) {
        if (view == null) return out;
        if (view.getId() == id && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), id, out);
        }
        return out;
    }

    /**
     * Measures and lays out the decor view at exactly 1080×1920 before drawing, so it has a size
     * even if the window never laid it out. Quality 100 has no effect on PNG, which is lossless.
     */
    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
