// Stand-in for the Umeng common SDK (com.umeng.commonsdk), a service: records that the SDK was set up.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String sAppKey;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // Only the app key is kept here.
        sAppKey = appKey;
    }
}
