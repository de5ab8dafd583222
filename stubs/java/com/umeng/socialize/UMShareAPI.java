// Stand-in for Umeng share and sign-in (com.umeng.socialize), a service: no platform app is installed unless a test says so; a sign-in answers with the profile a test set, else it is cancelled.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    private static final UMShareAPI sInstance = new UMShareAPI();
    private static final Set<SHARE_MEDIA> sInstalled = EnumSet.noneOf(SHARE_MEDIA.class);
    private static Map<String, String> sProfile;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Test setting: whether the platform's app counts as installed. */
    public static void setInstalled(SHARE_MEDIA platform, boolean installed) {
        if (installed) {
            sInstalled.add(platform);
        } else {
            sInstalled.remove(platform);
        }
    }

    /** Test setting: the profile a sign-in hands back (keys uid, openid, name, iconurl, gender...); null cancels it. */
    public static void setProfile(Map<String, String> profile) {
        sProfile = profile;
    }

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return sInstalled.contains(platform);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> profile = sProfile == null ? null : new HashMap<>(sProfile);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // The installed check comes first, so a set profile still ends in an error until
                // setInstalled is called for that platform.
                if (!sInstalled.contains(platform)) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable("2008 没有安装应用"));
                } else if (profile == null) {
                    listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
                } else {
                    listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
                }
            }
        });
    }

    /** The stand-in answers at once, so no platform result comes back through here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
