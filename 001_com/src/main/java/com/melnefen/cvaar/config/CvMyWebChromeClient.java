package com.melnefen.cvaar.config;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Chrome client of a CvIWebPageView screen (an Activity): full-screen video, the page progress,
 * and file choosers for upload fields. The screen hands the chooser result back through
 * mUploadMessage / mUploadMessageForAndroid5 by request code.
 */
public class CvMyWebChromeClient extends WebChromeClient {
    public static final int FILECHOOSER_RESULTCODE = 1001;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 1002;

    private final CvIWebPageView mPageView;
    private final Activity mActivity;
    private View mCustomView;
    private CustomViewCallback mCustomViewCallback;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;

    public CvMyWebChromeClient(CvIWebPageView pageView) {
        mPageView = pageView;
        mActivity = (Activity) pageView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mCustomView = view;
        mCustomViewCallback = callback;
        mPageView.hindWebView();
        mPageView.fullViewAddView(view);
        mPageView.showVideoFullView();
    }

    @Override
    public void onHideCustomView() {
        if (mCustomView == null)
            return;
        mPageView.hindVideoFullView();
        mCustomView = null;
        mPageView.showWebView();
        mCustomViewCallback.onCustomViewHidden();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return new ProgressBar(mActivity);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mPageView.progressChanged(newProgress);
        if (newProgress >= 100) {
            mPageView.hindProgressBar();
            mPageView.addImageClickListener();
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        mActivity.setTitle(title);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMessage = uploadMsg;
        mActivity.startActivityForResult(Intent.createChooser(contentIntent(acceptType), "选择文件"), FILECHOOSER_RESULTCODE);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, null);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        mUploadMessageForAndroid5 = filePathCallback;
        String[] types = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        mActivity.startActivityForResult(Intent.createChooser(contentIntent(types == null || types.length == 0 ? null : types[0]), "选择文件"),
                FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
        return true;
    }

    private static Intent contentIntent(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        return intent;
    }

    /** Delivers the chooser result (or null when cancelled) to the page's upload field. */
    public void mUploadMessage(Intent intent, int resultCode) {
        if (mUploadMessage == null)
            return;
        mUploadMessage.onReceiveValue(intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData());
        mUploadMessage = null;
    }

    public void mUploadMessageForAndroid5(Intent intent, int resultCode) {
        if (mUploadMessageForAndroid5 == null)
            return;
        Uri uri = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        mUploadMessageForAndroid5.onReceiveValue(uri == null ? null : new Uri[]{uri});
        mUploadMessageForAndroid5 = null;
    }
}
