// Stand-in for APICloud (com.uzmap.pkg.openapi), a service SDK: hears the page events of a super web view.
package com.uzmap.pkg.openapi;

import android.webkit.WebView;

public interface APIListener {
    void onPageStarted(WebView view, String url);

    void onPageFinished(WebView view, String url);

    void onReceivedTitle(WebView view, String title);

    boolean shouldOverrideUrlLoading(WebView view, String url);
}
