/*
 * Reads and extends the query part of the app's web page urls: one method appends the user id and
 * theme flag, and the other extracts the article id.
 */
package com.pellavia.www.company.nanfeng.comm;

import android.net.Uri;
import android.text.TextUtils;

import com.pellavia.www.company.nanfeng.api.entity.LoginEntity;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;

/**
 * Helpers for the urls of the app's web pages.
 */
public class HtmlUtils {

    /**
     * Adds the logged-in user's id ("uid", empty when logged out) and the night mode ("night", 1
     * or 0) to the url's query, so the page can show the user's state and theme.
     */
    public static String AppendUidAndNight(String url) {
        // A null or empty url is returned unchanged.
        if (TextUtils.isEmpty(url)) return url;
        LoginEntity login = UserHelper.getInstance().getLogin();
        // When logged out, the query still carries a uid parameter, but with an empty value.
        String uid = login != null ? String.valueOf(login.getId()) : "";
        // The fragment is split off first so the new parameters land in the query rather than
        // after '#'. For example, "a?x=1#top" with uid 7 in day mode becomes
        // "a?x=1&uid=7&night=0#top".
        int hash = url.indexOf('#');
        String base = hash >= 0 ? url.substring(0, hash) : url;
        String fragment = hash >= 0 ? url.substring(hash) : "";
        return base + (base.contains("?") ? "&" : "?") + "uid=" + Uri.encode(uid)
                + "&night=" + (ThemeUtils.isDark() ? "1" : "0") + fragment;
    }

    /**
     * The article id in a url's query ("contentid"); "" when there is none.
     */
    public static String getContentId(String url) {
        if (TextUtils.isEmpty(url)) return "";
        Uri uri = Uri.parse(url);
        // Uri.getQueryParameter throws on opaque (non-hierarchical) uris, so those return ""
        // instead.
        if (!uri.isHierarchical()) return "";
        String id = uri.getQueryParameter("contentid");
        return id == null ? "" : id;
    }
}
