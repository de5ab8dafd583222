/*
 * Fragment base that builds mAgentWeb in onViewCreated through the fragment form of
 * AgentWebs.build, so the web view's pause, resume and destroy follow the view lifecycle without
 * overrides here. Subclasses supply the container and may change the url, the progress bar and the
 * page hooks.
 */
package com.pellavia.www.company.nanfeng.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.just.agentweb.AgentWeb;

/**
 * Builds mAgentWeb into getAgentWebParent() once the view exists; the web view goes with the view.
 */
public abstract class BaseAgentWebFragment extends Fragment {
    /**
     * Null before onViewCreated, and rebuilt each time the view is created again.
     */
    protected AgentWeb mAgentWeb;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAgentWeb = AgentWebs.build(this, getAgentWebParent(), isProgress(), getUrl(), this::onPageStarted, this::onPageFinished);
    }

    protected abstract ViewGroup getAgentWebParent();

    protected String getUrl() {
        return null;
    }

    protected boolean isProgress() {
        return true;
    }

    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    protected void onPageFinished(WebView view, String url) {
    }
}
