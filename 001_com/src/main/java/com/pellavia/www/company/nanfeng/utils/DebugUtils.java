/*
 * Singleton over the "debug" preferences. Every setter uses commit, so the value is written before
 * the setter returns and the next read sees it. An empty value removes the key, which lets the
 * BuildConfig default show through again. The model ids come straight from BuildConfig and cannot
 * be overridden here.
 */
package com.pellavia.www.company.nanfeng.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gutils.GUtils;
import com.pellavia.www.company.nanfeng.BuildConfig;
import com.pellavia.www.company.nanfeng.api.entity.DebugEntity;

/**
 * Debug settings kept in the "debug" preferences, each defaulting to BuildConfig: the API host
 * (ApiHelper follows a change at its next request), the site id, the news and video model ids and
 * the debug flag.
 */
public class DebugUtils {
    private static final String HOST = "HOST";
    private static final String SITE_ID = "SITE_ID";
    private static final String DEBUG = "DEBUG";
    private static DebugUtils instance;
    private final SharedPreferences sp;

    public static synchronized DebugUtils getInstance() {
        if (instance == null) {
            instance = new DebugUtils();
        }
        return instance;
    }

    private DebugUtils() {
        sp = GUtils.getSharedPreference("debug");
    }

    /**
     * Always ends with "/", as Retrofit wants of a base URL.
     */
    public String getHost() {
        String host = sp.getString(HOST, BuildConfig.HOST);
        // A stored value without the trailing slash gets one appended on every read; the stored
        // text itself is never rewritten.
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * An empty host goes back to BuildConfig.HOST.
     */
    public void setHost(String host) {
        if (TextUtils.isEmpty(host)) {
            // commit rather than apply, so the change is on disk before the method returns.
            sp.edit().remove(HOST).commit();
        } else {
            sp.edit().putString(HOST, host).commit();
        }
    }

    public String getSiteId() {
        return sp.getString(SITE_ID, BuildConfig.SITEID);
    }

    public void setSiteId(String siteId) {
        if (TextUtils.isEmpty(siteId)) {
            sp.edit().remove(SITE_ID).commit();
        } else {
            sp.edit().putString(SITE_ID, siteId).commit();
        }
    }

    public String getNewsModelId() {
        return BuildConfig.NEWS_MODEL_ID;
    }

    public String getVideoModelId() {
        return BuildConfig.VIDEO_MODEL_ID;
    }

    public boolean isDebug() {
        // Once setDebug has stored a flag, it overrides BuildConfig.DEBUG; no setter removes it
        // again.
        return sp.getBoolean(DEBUG, BuildConfig.DEBUG);
    }

    public void setDebug(DebugEntity entity) {
        sp.edit().putBoolean(DEBUG, entity.isDebug()).commit();
    }
}
