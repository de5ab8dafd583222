package com.pellavia.www.company.nanfeng;

/**
 * HOST, SITEID and the model ids are the defaults of the settings in utils.DebugUtils.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pellavia.www.company.nanfeng";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 19;
    public static final String VERSION_NAME = "1.1.6";
    /**
     * Third-party login and share: QQ, WeChat, Weibo.
     */
    public static final boolean[] LOGIN_CONFIG = new boolean[]{true, true, true};
    public static final String HOST = "http://127.0.0.1:8080/";
    public static final String SITEID = "503";
    public static final String NEWS_MODEL_ID = "1";
    public static final String VIDEO_MODEL_ID = "2";
}
