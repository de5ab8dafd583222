/*
 * A fragment whose view is a single WebView built in onCreateView. Settings are applied, the
 * APIListener is fetched and the clients forward page events to it. Then the subclass hooks in its
 * HTML5 events, and only after that is the start URL loaded. The web view follows the fragment's
 * resume and pause and is destroyed with its view, after which getSuperWebview returns null.
 */
package com.pellavia.superwebview.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.uzmap.pkg.openapi.APIListener;

/**
 * A fragment that is one web view (the "super web view" of APICloud pages): it loads
 * getStartUrl(), lets the subclass hook its HTML5 events in, and tells getApiListener() of page
 * starts, finishes, titles and links.
 */
public abstract class SuperFragment extends Fragment {
    private WebView mWebView;
    private APIListener mApiListener;

    /** The first page; null loads nothing. */
    public abstract String getStartUrl();

    public abstract void initHtml5EventListener();

    /** Asked once the web view exists (getSuperWebview() is set). */
    public abstract APIListener getApiListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(inflater.getContext());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // Fetched after mWebView is assigned, so the listener may call getSuperWebview(). The
        // result is kept for the whole view and may be null, which every callback checks.
        mApiListener = getApiListener();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mApiListener != null)
                    mApiListener.onPageStarted(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mApiListener != null)
                    mApiListener.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Without a listener, or when it returns false, the WebView loads the link itself.
                return mApiListener != null && mApiListener.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mApiListener != null)
                    mApiListener.onReceivedTitle(view, title);
            }
        });
        // Runs after the clients are set and before loadUrl, so the hooks are in place for the
        // first page.
        initHtml5EventListener();
        String url = getStartUrl();
        if (url != null)
            mWebView.loadUrl(url);
        return mWebView;
    }

    public WebView getSuperWebview() {
        return mWebView;
    }

    /** Goes one page back in the web view; false when there is no page to go back to. */
    public boolean windowBack() {
        // After onDestroyView mWebView is null, so this returns false.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null)
            mWebView.onResume();
    }

    @Override
    public void onPause() {
        // Paused before super.onPause, mirroring onResume, which resumes it after super.
        if (mWebView != null)
            mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null)
            mWebView.destroy();
        // Cleared so getSuperWebview and windowBack do not touch a destroyed view; mApiListener is
        // kept.
        mWebView = null;
        super.onDestroyView();
    }
}
