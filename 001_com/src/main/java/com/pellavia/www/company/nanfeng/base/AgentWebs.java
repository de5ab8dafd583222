/*
 * Builds a full-size AgentWeb inside a given parent and routes WebViewClient page events to
 * callbacks the caller supplies through three small functional interfaces. The general build is
 * used by the activity base. The fragment form also ties pause, resume and destroy to the
 * fragment's view lifecycle. setup is a separate step for a built AgentWeb: it adds the pellavia
 * JS object, enables media autoplay and third-party cookies, and extends the user agent.
 */
package com.pellavia.www.company.nanfeng.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.pellavia.www.company.nanfeng.api.UnifiedParameter;
import com.pellavia.www.company.nanfeng.jsinterface.AndroidInterface;

/**
 * Builds the AgentWeb of the base web screens and forwards its page events to their hooks.
 */
final class AgentWebs {
    /**
     * These functional shapes let the base classes pass method references such as
     * this::onPageStarted straight into build.
     */
    interface PageStarted {
        void call(WebView view, String url, Bitmap favicon);
    }

    interface PageFinished {
        void call(WebView view, String url);
    }

    interface UrlOverride {
        boolean call(WebView view, String url);
    }

    private AgentWebs() {
    }

    /**
     * Fills parent with a web view and loads url (an empty url loads nothing). A null chrome
     * client or override keeps AgentWeb's own behaviour.
     */
    static AgentWeb build(AgentWeb.AgentBuilder with, ViewGroup parent, boolean progress, WebChromeClient chrome,
                          String url, PageStarted started, PageFinished finished, UrlOverride override) {
        // Each callback runs after super, so AgentWeb's own handling happens first. started and
        // finished are called without a null check, so both must be supplied.
        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null override falls back to AgentWeb's default decision for the url.
                return override != null ? override.call(view, url) : super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                started.call(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                finished.call(view, url);
            }
        };
        AgentWeb.IndicatorBuilder builder = with.setAgentWebParent(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // progress chooses between the default progress indicator and none. The chain ends in
        // go(url), which loads the first page and returns the built AgentWeb.
        return (progress ? builder.useDefaultIndicator() : builder.closeIndicator())
                .setWebChromeClient(chrome)
                .setWebViewClient(client)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * A fragment's web view follows the fragment's view: paused, resumed and destroyed with it.
     */
    static AgentWeb build(Fragment fragment, ViewGroup parent, boolean progress, String url,
                          PageStarted started, PageFinished finished) {
        // The fragment form passes null for the chrome client and the override, so fragments
        // always get AgentWeb's defaults for both.
        AgentWeb agentWeb = build(AgentWeb.with(fragment), parent, progress, null, url, started, finished, null);
        // The observer is attached to the view lifecycle, not the fragment's, so the web view is
        // destroyed with the view it lives in.
        fragment.getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_PAUSE) {
                agentWeb.getWebLifeCycle().onPause();
            } else if (event == Lifecycle.Event.ON_RESUME) {
                agentWeb.getWebLifeCycle().onResume();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                agentWeb.getWebLifeCycle().onDestroy();
            }
        });
        return agentWeb;
    }

    /**
     * The settings and the "pellavia" JS bridge that BaseWebActivity gives its pages.
     */
    static void setup(AgentWeb agentWeb, Context context) {
        // Page scripts reach the AndroidInterface under the name pellavia.
        agentWeb.getJsInterfaceHolder().addJavaObject("pellavia", new AndroidInterface(agentWeb, context));
        WebSettings settings = agentWeb.getAgentWebSettings().getWebSettings();
        // Lets pages start media playback without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Third-party cookies are accepted for this one web view only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(agentWeb.getWebCreator().getWebView(), true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The existing user agent is kept and extended, so pages see the platform string followed
        // by these markers and UnifiedParameter.USER_AGENT.
        settings.setUserAgentString(settings.getUserAgentString()
                .concat(" agentweb/4.0.2 ")
                .concat(" UCBrowser/11.6.4.950 ")
                .concat(UnifiedParameter.USER_AGENT));
    }
}
