// Stand-in for SwipeBackHelper (com.jude.swipbackhelper): keeps one swipe-back page per open activity, in opening order.
// No swipe gesture is handled; the pages only keep their settings.
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackHelper {
    private static final List<SwipeBackPage> PAGES = new ArrayList<>();

    public static void onCreate(Activity activity) {
        if (findPage(activity) == null) PAGES.add(new SwipeBackPage(activity));
    }

    /** The page would attach its swipe layout here; with no gesture it only has to exist. */
    public static void onPostCreate(Activity activity) {
        getCurrentPage(activity);
    }

    public static void onDestroy(Activity activity) {
        PAGES.remove(getCurrentPage(activity));
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = findPage(activity);
        if (page == null) throw new RuntimeException("You should call SwipeBackHelper.onCreate(activity) first");
        return page;
    }

    private static SwipeBackPage findPage(Activity activity) {
        for (SwipeBackPage page : PAGES) {
            if (page.mActivity == activity) return page;
        }
        return null;
    }
}
