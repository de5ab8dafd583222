/*
 * Stores the chosen theme and a gray flag in the default preferences, applies the theme through
 * the skin libraries, and lays a dimming overlay over certain activities in dark mode. The theme
 * is kept as an int mode and turned back into a Themes value by getTheme. setLocalTheme only saves
 * the choice, and syncTheme then applies it. Once the caller registers the lifecycle callbacks,
 * they add the overlay when a matching activity starts in dark mode, drop it when the mode is no
 * longer dark, and remove it when the activity is destroyed. Each overlay is tracked in one shared
 * map.
 */
package com.pellavia.www.company.nanfeng.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.gutils.GUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.huantansheng.easyphotos.ui.PuzzleActivity;
import com.huantansheng.easyphotos.ui.PuzzleSelectorActivity;
import com.pellavia.www.company.nanfeng.comm.view.EasyWebActivity;
import com.pellavia.www.company.nanfeng.comm.view.LiveWebActivity;
import com.pellavia.www.company.nanfeng.skin.SkinManager;

import java.util.WeakHashMap;

import skin.support.SkinCompatManager;

public class ThemeUtils {

    private static final String SKIN_NAME = "night";
    private static final String THEME_KEY = "theme";
    private static final String GRAY_KEY = "gray";
    private static final ThemeActivityLifecycleCallbacks instance = new ThemeActivityLifecycleCallbacks();
    /**
     * Maps each overlaid activity to its overlay view. Weak keys let the entry of a collected
     * activity disappear, and the key check stops a second overlay from being added to the same
     * activity.
     */
    private static WeakHashMap<Activity, View> nightModeHashMap = new WeakHashMap<>();

    public static Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return instance;
    }

    /**
     * SYSTEM counts as not dark here, so only an explicit DARK choice turns on the overlay and the
     * light status-bar font.
     */
    public static boolean isDark() {
        return getTheme() == Themes.DARK;
    }

    public static void setGray(boolean isGray) {
        sharedPreferences().edit().putBoolean(GRAY_KEY, isGray).apply();
    }

    public static boolean isGray() {
        return sharedPreferences().getBoolean(GRAY_KEY, false);
    }

    public static Themes getTheme() {
        // With no saved value, the mode is SYSTEM's -1. Any unrecognized stored int also maps to
        // SYSTEM.
        int theme = sharedPreferences().getInt(THEME_KEY, Themes.SYSTEM.getMode());
        return Themes.getTheme(theme);
    }

    public static ImmersionBar setStatusBarBarFont(ImmersionBar immersionBar) {
        // In dark mode the status bar text is light. Otherwise dark text is requested, with 0.2f
        // passed as the second argument.
        if (isDark()) {
            immersionBar.statusBarDarkFont(false);
        } else {
            immersionBar.statusBarDarkFont(true, 0.2f);
        }
        return immersionBar;
    }

    /**
     * Only persists the choice; syncTheme must be called for it to take effect on the skins.
     */
    public static void setLocalTheme(ThemeUtils.Themes theme) {
        sharedPreferences().edit().putInt(THEME_KEY, theme.getMode()).apply();
    }

    /**
     * DARK loads the built-in "night" skin. Any other theme reloads the SkinManager skin if one is
     * named, or restores the default theme if not.
     */
    private static void setTheme(ThemeUtils.Themes theme) {
        if (theme == ThemeUtils.Themes.DARK) {
            SkinCompatManager.getInstance().loadSkin(SKIN_NAME, SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
        } else {
            if (!TextUtils.isEmpty(SkinManager.getInstance().getSkinName())) {
                SkinManager.getInstance().loadSkin(false);
            } else {
                SkinCompatManager.getInstance().restoreDefaultTheme();
            }
        }
    }

    /**
     * Returns false and changes nothing when the saved theme is SYSTEM, leaving that case to the
     * caller. Example: a stored 2 gives DARK, the night skin loads and the result is true.
     */
    public static boolean syncTheme() {
        ThemeUtils.Themes theme = ThemeUtils.getTheme();
        if (theme != ThemeUtils.Themes.SYSTEM) {
            ThemeUtils.setTheme(theme);
            return true;
        }
        return false;
    }

    private static SharedPreferences sharedPreferences() {
        return GUtils.getSharedPreference();
    }

    private static class ThemeActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The check runs on every start, so an activity that starts again after a theme change
            // gains or loses its overlay.
            checkNightMode(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removes the overlay as the activity ends, so no overlay view stays attached after
            // it.
            if (nightModeHashMap.containsKey(activity)) {
                removeNightMode(activity, nightModeHashMap.get(activity));
                nightModeHashMap.remove(activity);
            }
        }
    }

    private static void checkNightMode(Activity activity) {
        if (null == activity) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        // Only EasyWebActivity, the two PreviewActivity classes, the EasyPhotos album and puzzle
        // screens, and LiveWebActivity get the overlay. Other activities are left untouched.
        if (isDark()) {
            if (!nightModeHashMap.containsKey(activity)) {
                if (activity instanceof EasyWebActivity) {
                    nightModeHashMap.put(activity, nightMode(activity));
                } else if (activity instanceof com.easyphotos.expand.PreviewActivity ||
                        activity instanceof com.huantansheng.easyphotos.ui.PreviewActivity ||
                        activity instanceof EasyPhotosActivity ||
                        activity instanceof PuzzleActivity ||
                        activity instanceof PuzzleSelectorActivity) {
                    nightModeHashMap.put(activity, nightMode(activity));
                } else if (activity instanceof LiveWebActivity) {
                    nightModeHashMap.put(activity, nightMode(activity));
                }
            }
        } else {
            // When the mode is not dark, an activity that still has an overlay from an earlier
            // dark start has it removed.
            if (nightModeHashMap.containsKey(activity)) {
                removeNightMode(activity, nightModeHashMap.get(activity));
                nightModeHashMap.remove(activity);
            }
        }
    }

    public enum Themes {
        SYSTEM(-1), DARK(2), LIGHT(1);
        private int mode;

        public int getMode() {
            return mode;
        }

        private Themes(int mode) {
            this.mode = mode;
        }

        /**
         * Compares against the constant modes 2 and 1. Everything else, including -1, returns
         * SYSTEM.
         */
        public static Themes getTheme(int mode) {
            if (mode == DARK.getMode()) {
                return DARK;
            } else if (mode == LIGHT.getMode()) {
                return LIGHT;
            } else {
                return SYSTEM;
            }
        }
    }

    // 在页面上叠加一层半透明黑色遮罩作为夜间模式
    private static View nightMode(Activity activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // The overlay is not focusable and not touchable, so all input passes through to the
        // activity beneath it and it never takes key focus.
        WindowManager.LayoutParams nightModeParams =
                new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, PixelFormat.TRANSPARENT);
        nightModeParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        nightModeParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        nightModeParams.gravity = Gravity.CENTER;
        View view = new View(activity);
        view.setBackgroundColor(Color.parseColor("#60000000"));
        // The view is added as a separate application window that fills the screen on top of the
        // activity's content.
        windowManager.addView(view, nightModeParams);
        return view;
    }

    private static void removeNightMode(Activity activity, View view) {
        if (null == activity) {
            return;
        }
        if (null == view) {
            return;
        }
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Immediate removal detaches the view synchronously, which matters when this is called
        // from onActivityDestroyed.
        windowManager.removeViewImmediate(view);
    }

}
