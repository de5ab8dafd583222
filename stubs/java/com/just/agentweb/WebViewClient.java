// Stand-in for AgentWeb 4.x (com.just.agentweb): the WebViewClient type AgentWeb takes; page events come from android.webkit.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
