package com.melnefen.cvaar.http;

import com.pellavia.www.company.nanfeng.utils.DebugUtils;

/**
 * The volunteer service URLs, on the app's host setting (read once, when this class loads).
 * Callers append the query themselves; GOODUSER ends with its parameter name.
 */
public class HttpUtils {
    private static final String BASE = DebugUtils.getInstance().getHost() + "cv/volunteer/";

    public static final String LOGIN = BASE + "login";
    public static final String VOLUNTEER_uinfo = BASE + "uinfo";
    public static final String VOLUNTEERDETAIL = BASE + "detail";
    public static final String myVOLUNTEER = BASE + "my";
    public static final String GOODUSER = BASE + "good?aid=";
    public static final String VOLUNTEER = BASE + "sign";
}
