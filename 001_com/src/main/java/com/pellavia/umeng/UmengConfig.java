/*
 * Static wrappers around Umeng's SDK. init reads the manifest keys once. onResume/onPause and
 * onPageStart/onPageEnd are each called in pairs for the statistics, and login/logout mark the
 * reader's profile.
 */
package com.pellavia.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;

/**
 * The app's use of Umeng: start-up (the app key and channel come from the manifest's UMENG_APPKEY
 * and UMENG_CHANNEL meta-data), screen and page statistics, the signed-in reader, and forwarding
 * activity results to the share/sign-in SDK.
 */
public class UmengConfig {

    public static void init(Application application) {
        Bundle metaData = null;
        try {
            metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // metaData is also null when the manifest declares no meta-data; Bundle.EMPTY makes both
        // keys read as "".
        if (metaData == null)
            metaData = Bundle.EMPTY;
        // The last argument, the push secret, is null here.
        UMConfigure.init(application, metaData.getString("UMENG_APPKEY", ""), metaData.getString("UMENG_CHANNEL", ""), UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Activities that start share or third-party sign-in forward their onActivityResult here;
        // otherwise the SDK never sees the result.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public static void login(String platform, String userId) {
        // platform is a string such as SharePlatform.getPlatform(), and userId identifies the
        // reader in the statistics.
        MobclickAgent.onProfileSignIn(platform, userId);
    }

    public static void logout() {
        MobclickAgent.onProfileSignOff();
    }
}
