// Stand-in for AgentWeb 4.x (com.just.agentweb): not the library, a small working replacement written
// from this app's calls.
package com.just.agentweb;

import android.text.TextUtils;

/**
 * A created AgentWeb before its first page: {@link #ready()} sets the web view up, {@link #go}
 * loads the page.
 */
public class PreAgentWeb {

    private final AgentWeb agentWeb;
    private boolean ready = false;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        if (!ready) {
            agentWeb.getWebCreator().setUp();
            ready = true;
        }
        return this;
    }

    public AgentWeb go(String url) {
        ready();
        if (!TextUtils.isEmpty(url)) {
            agentWeb.getWebCreator().getWebView().loadUrl(url);
        }
        return agentWeb;
    }
}
