package com.melnefen.cvaar.config;

import android.view.View;

/**
 * A screen showing a web page, as CvMyWebChromeClient drives it.
 */
public interface CvIWebPageView {
    void showWebView();

    void hindWebView();

    void showVideoFullView();

    void hindVideoFullView();

    void pageStart();

    void startProgress();

    void hindProgressBar();

    void progressChanged(int newProgress);

    void pageOnFinish();

    void addImageClickListener();

    /** Puts a page's full-screen (video) view on the screen. */
    void fullViewAddView(View view);
}
