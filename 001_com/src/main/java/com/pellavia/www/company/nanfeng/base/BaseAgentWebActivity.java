/*
 * Activity base that puts an AgentWeb into the layout's container and exposes its page events as
 * overridable no-op hooks. setContentView triggers the build, so getAgentWebParent, isProgress,
 * getWebChromeClient and getUrl are called at that moment and must work with only the layout in
 * place. The back key and the pause, resume and destroy callbacks are all forwarded to mAgentWeb,
 * so it must already be built when they arrive.
 */
package com.pellavia.www.company.nanfeng.base;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;

/**
 * Builds mAgentWeb into getAgentWebParent() as soon as the layout is set, so it exists right after
 * setContentView. The page hooks below are called by the web clients built here.
 */
public abstract class BaseAgentWebActivity extends AppCompatActivity {
    /**
     * Null until setContentView runs. AgentWebs.setup is not called by this class, so the JS
     * bridge and extra settings are not added here.
     */
    protected AgentWeb mAgentWeb;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        buildAgentWeb();
    }

    protected void buildAgentWeb() {
        // The hooks are passed as method references, so a subclass's overrides are the ones the
        // web clients call.
        mAgentWeb = AgentWebs.build(AgentWeb.with(this), getAgentWebParent(), isProgress(), getWebChromeClient(), getUrl(),
                this::onPageStarted, this::onPageFinished, this::shouldOverrideUrlLoading);
    }

    /**
     * 页面的容器
     */
    protected abstract ViewGroup getAgentWebParent();

    /**
     * 首次加载的地址，空的不加载
     */
    protected String getUrl() {
        return null;
    }

    /**
     * 是否显示进度条
     */
    protected boolean isProgress() {
        return true;
    }

    /**
     * The default client hands the page title to setTitle(WebView, String).
     */
    protected WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(view, title);
            }
        };
    }

    protected void setTitle(WebView view, String title) {
    }

    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    protected void onPageFinished(WebView view, String url) {
    }

    /**
     * true keeps the WebView from loading the url.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /**
     * Back steps through the page history first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view pauses before the activity's own onPause runs, and resumes before
        // super.onResume.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy tears down the activity.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
