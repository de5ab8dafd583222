/*
 * Reads and writes user settings through a lazily created singleton backed by the "setting"
 * preferences file. Each setter stores its value with apply, and each getter supplies its own
 * default when nothing was saved. No-image mode is the exception: it is passed straight to
 * ImageLoader and is not kept in this file.
 */
package com.pellavia.www.company.nanfeng.utils;

import android.content.SharedPreferences;

import com.gutils.GUtils;
import com.pellavia.www.company.nanfeng.image.ImageLoader;

public class SettingHelper {
    private static SettingHelper helper;
    private SharedPreferences sp;
    private static final String PUSH_KEY = "PUSH_KEY";
    private static final String FONT_SIZE_KEY = "FONT_SIZE_KEY";
    private static final String IS_FIRST_JOIN = "IS_FIRST_JOIN";

    public static SettingHelper getInstance() {
        if (helper == null) {
            synchronized (SettingHelper.class) {
                if (helper == null) {
                    helper = new SettingHelper();
                }
            }
        }
        return helper;
    }

    private SettingHelper() {
        sp = GUtils.getSharedPreference("setting");
    }

    /**
     * 保存是否开启消息推送
     */
    public void setPush(boolean isPush) {
        sp.edit().putBoolean(PUSH_KEY, isPush).apply();
    }

    public boolean isPush() {
        // Push stays enabled until the user turns it off.
        return sp.getBoolean(PUSH_KEY, true);
    }

    /**
     * 保存是否开启无图模式
     */
    public void setNotImageMode(boolean notImageMode) {
        ImageLoader.setNotImageMode(notImageMode);
    }

    public boolean isNotImageMode() {
        return ImageLoader.isNotImageMode();
    }

    /**
     * 保存字体大小
     */
    public void setFontSize(int fontSize) {
        sp.edit().putInt(FONT_SIZE_KEY, fontSize).apply();
    }

    public int getFontSize() {
        // With nothing saved, the font size is 2.
        return sp.getInt(FONT_SIZE_KEY, 2);
    }

    /**
     * 是否是第一次加入APP
     */
    public void setIsFirstJoin(boolean first) {
        sp.edit().putBoolean(IS_FIRST_JOIN, first).apply();
    }

    public boolean getIsFirstJoin() {
        // Reads true until setIsFirstJoin(false) has been stored.
        return sp.getBoolean(IS_FIRST_JOIN, true);
    }
}
