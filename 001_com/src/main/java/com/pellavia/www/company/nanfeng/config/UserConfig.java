/*
 * A lazily created singleton that holds the preferences file; setConfig wipes the file and
 * rewrites it from a server answer.
 */
package com.pellavia.www.company.nanfeng.config;

import android.content.SharedPreferences;

import com.gutils.GUtils;
import com.pellavia.www.company.nanfeng.api.entity.UserSettingEntity;

import java.util.Map;

/**
 * The user's settings from the server, kept in the "user_config" preferences.
 */
public class UserConfig {
    private static UserConfig instance;
    private final SharedPreferences sp;

    /**
     * Synchronized, so two threads cannot each create an instance.
     */
    public static synchronized UserConfig getInstance() {
        if (instance == null) {
            instance = new UserConfig();
        }
        return instance;
    }

    private UserConfig() {
        sp = GUtils.getSharedPreference("user_config");
    }

    /**
     * A successful answer replaces the stored settings; any other leaves them.
     */
    public void setConfig(UserSettingEntity entity) {
        if (entity == null || entity.getCode() != 0 || entity.getData() == null) {
            return;
        }
        // The editor applies clear() before the puts when it commits, so keys missing from the new
        // answer are dropped.
        SharedPreferences.Editor editor = sp.edit().clear();
        for (Map.Entry<String, String> entry : entity.getData().entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // apply writes to disk asynchronously, but the in-memory values change at once for
        // readers.
        editor.apply();
    }
}
