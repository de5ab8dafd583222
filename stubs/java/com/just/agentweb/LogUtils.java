// Stand-in for AgentWeb 4.x (com.just.agentweb): logs only while AgentWebConfig.DEBUG is on.
package com.just.agentweb;

import android.util.Log;

public class LogUtils {
    public static void i(String tag, String message) {
        if (AgentWebConfig.DEBUG) {
            Log.i("agentweb-" + tag, message);
        }
    }
}
