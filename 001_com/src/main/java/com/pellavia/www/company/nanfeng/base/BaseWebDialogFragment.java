/*
 * Builds an AgentWeb inside the container that the subclass returns from getAgentWebParent, once
 * the dialog's view exists. The overridable hooks getUrl, isProgress, onPageStarted and
 * onPageFinished are passed to AgentWebs.build. Overriding them sets the start url, the progress
 * bar and the page callbacks. By default the url is null and a progress bar is requested.
 */
package com.pellavia.www.company.nanfeng.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.just.agentweb.AgentWeb;

/**
 * A dialog showing a web page (AgentWeb) into getAgentWebParent() of the subclass's view, set up
 * like BaseWebActivity's.
 */
public abstract class BaseWebDialogFragment extends DialogFragment {
    protected AgentWeb mAgentWeb;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAgentWeb = AgentWebs.build(this, getAgentWebParent(), isProgress(), getUrl(), this::onPageStarted, this::onPageFinished);
        AgentWebs.setup(mAgentWeb, getContext());
    }

    /**
     * This is called from onViewCreated, after the dialog's view has been inflated, so an
     * implementation may look up children of getView().
     */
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
