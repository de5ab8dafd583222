/*
 * Provides one stable device id: the system's ANDROID_ID when it is usable, otherwise a random id
 * that the first call creates and stores in the "device" preferences. Later calls return that same
 * stored id for as long as the preferences keep it.
 */
package com.pellavia.www.company.nanfeng.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.gutils.GUtils;

import java.util.UUID;

public class DeviceUtils {

    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * The device's ANDROID_ID; where there is none, a random id made once and kept in the
     * preferences.
     */
    @SuppressLint("HardwareIds")
    public static String getUniqueDeviceId() {
        Context context = GUtils.getContext();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // One fixed ANDROID_ID value is treated like a missing one and falls through to the stored
        // id.
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            return androidId;
        }
        SharedPreferences sp = GUtils.getSharedPreference("device");
        String id = sp.getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            // A random UUID with its dashes removed, leaving 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}
