// Stand-in for AgentWeb 4.x (com.just.agentweb): the built AgentWeb before its first page is loaded.
package com.just.agentweb;

import android.text.TextUtils;

public class PreAgentWeb {
    private final AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        // No setup here; AgentWeb's ready runs its one-time initialization.
        return this;
    }

    /** Loads the url (nothing for an empty one) and hands back the AgentWeb. */
    public AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) {
            mAgentWeb.getUrlLoader().loadUrl(url);
        }
        return mAgentWeb;
    }
}
