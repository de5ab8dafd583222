/*
 * Stateless singleton. getWebCachePath checks whether a program's package is present, and
 * makeCachePath turns the folder it returns into the file URL a WebView loads.
 */
package com.pellavia.www.company.nanfeng.superweb;

import android.text.TextUtils;

import com.gutils.GUtils;

import java.io.File;

/**
 * The downloaded web packages of programs (super web pages): program id's package lives in
 * files/web_cache/<id> with its index.html.
 */
public class WebCacheHelper {

    private static final String CACHE_DIR = "web_cache";
    private static final String INDEX = "index.html";
    private static WebCacheHelper instance;

    public static synchronized WebCacheHelper getInstance() {
        if (instance == null) {
            instance = new WebCacheHelper();
        }
        return instance;
    }

    /**
     * The folder of the program's package, or "" when it is not downloaded.
     */
    public String getWebCachePath(String id) {
        if (TextUtils.isEmpty(id)) return "";
        File dir = new File(new File(GUtils.getContext().getFilesDir(), CACHE_DIR), id);
        // A folder counts as downloaded only when its index.html is a regular file; id 42 gives
        // the absolute path of files/web_cache/42 or "".
        return new File(dir, INDEX).isFile() ? dir.getAbsolutePath() : "";
    }

    /**
     * The url of a package folder's start page.
     */
    public static String makeCachePath(String cachePath) {
        return "file://" + new File(cachePath, INDEX).getAbsolutePath();
    }
}
