/*
 * Thin static wrappers over JPushInterface. init runs once from MyApplication.onCreate, onResume
 * and onPause pair with each screen's lifecycle, and setAliasAndTags labels this device for
 * targeted pushes.
 */
package com.pellavia.jpush;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's use of JPush: start-up, statistics of resumed/paused screens, and the alias and tags
 * that target pushes at this reader and city.
 */
public class JPushUtils {
    private static int sSequence;

    public static void init(Application application, boolean debug) {
        // Debug mode is set before init so that it applies from start-up.
        JPushInterface.setDebugMode(debug);
        JPushInterface.init(application);
    }

    /** Switches JPush's log output; when on, logs this device's registration id. */
    public static void log(Application application, boolean debug) {
        JPushInterface.setDebugMode(debug);
        if (debug)
            Log.d("JPushUtils", "registration id: " + JPushInterface.getRegistrationID(application));
    }

    public static void onResume(Context context) {
        JPushInterface.onResume(context);
    }

    public static void onPause(Context context) {
        JPushInterface.onPause(context);
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
        // Each call gets its own sequence number, so the alias and tags requests can be told apart
        // in JPush's result callbacks: the first call uses 1 and 2, the next 3 and 4.
        JPushInterface.setAlias(context, ++sSequence, alias);
        JPushInterface.setTags(context, ++sSequence, tags);
    }
}
