// Stand-in for Shuwen analytics (com.shuwen.analytics), a service: sends nothing; counts the events recorded and keeps the last properties of each.
package com.shuwen.analytics;

import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SHWAnalytics {
    private static SHWAnalyticsConfig sConfig;
    private static final Map<String, Integer> sCounts = new HashMap<>();
    private static final Map<String, Map<String, String>> sLast = new HashMap<>();

    public static void init(Application application, SHWAnalyticsConfig config) {
        sConfig = config;
    }

    public static synchronized void recordEvent(String eventKey, Map<String, String> properties) {
        Integer n = sCounts.get(eventKey);
        sCounts.put(eventKey, n == null ? 1 : n + 1);
        sLast.put(eventKey, properties == null ? null : new HashMap<>(properties));
        if (sConfig != null && sConfig.printLog) {
            Log.d("SHWAnalytics", eventKey + " " + properties);
        }
    }

    public static synchronized int getEventCount(String eventKey) {
        Integer n = sCounts.get(eventKey);
        return n == null ? 0 : n;
    }

    public static synchronized Map<String, String> getLastProperties(String eventKey) {
        return sLast.get(eventKey);
    }
}
