package com.pellavia.www.company.nanfeng.api;

import com.pellavia.www.company.nanfeng.BuildConfig;

/**
 * Values every request and page of the app carries.
 */
public class UnifiedParameter {
    /**
     * Appended to the web views' user agent, so pages know the app and its version.
     */
    public static final String USER_AGENT = "nanfeng/" + BuildConfig.VERSION_NAME;
}
