/*
 * Adapts the page engine's APIListener callbacks to the app. The constructor installs the
 * JavaScript bridge once, and the three page callbacks are forwarded to the optional
 * SuperPageListener. shouldOverrideUrlLoading decides per link whether the WebView loads it itself
 * (false) or the system handles it (true).
 */
package com.pellavia.www.company.nanfeng.superweb;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.pellavia.www.company.nanfeng.jsinterface.AndroidInterface;
import com.uzmap.pkg.openapi.APIListener;

/**
 * Page events of a super web page: gives its scripts the app's "pellavia" interface, passes
 * starts, finishes and titles to the host screen, keeps web links in the page and opens other
 * links (tel:, mailto:, app schemes) with the system.
 */
public class SuperAPIListener implements APIListener {

    private final SuperPageListener listener;

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public SuperAPIListener(WebView webView, SuperPageListener listener) {
        this.listener = listener;
        // Without a WebView the bridge is skipped, but the page callbacks still work.
        if (webView != null) {
            webView.addJavascriptInterface(new AndroidInterface(webView.getContext()), "pellavia");
        }
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        if (listener != null) listener.onPageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (listener != null) listener.onPageFinished(url);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (listener != null) listener.onReceivedTitle(title);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // No scheme, http, https and file stay in the WebView; "tel:123", for example, goes to the
        // system as an ACTION_VIEW intent.
        if (scheme == null || scheme.startsWith("http") || scheme.equals("file")) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
