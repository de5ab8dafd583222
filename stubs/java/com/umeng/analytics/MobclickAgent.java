// Stand-in for Umeng analytics (com.umeng.analytics), a service: nothing is sent; it keeps the page shown, the resumed state and the signed-in user.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private static String sPage;
    private static boolean sResumed;
    private static String sUser;

    public static void onResume(Context context) {
        sResumed = true;
    }

    public static void onPause(Context context) {
        sResumed = false;
    }

    public static void onPageStart(String page) {
        sPage = page;
    }

    public static void onPageEnd(String page) {
        if (page != null && page.equals(sPage)) {
            sPage = null;
        }
    }

    public static void onProfileSignIn(String provider, String userId) {
        sUser = provider + ":" + userId;
    }

    public static void onProfileSignOff() {
        sUser = null;
    }

    public static String getPage() {
        return sPage;
    }

    public static boolean isResumed() {
        return sResumed;
    }

    public static String getUser() {
        return sUser;
    }
}
