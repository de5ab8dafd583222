package com.jaltero.news.greatriver.night;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pellavia.www.company.nanfeng.night";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 19;
    public static final String VERSION_NAME = "1.1.6";
}
