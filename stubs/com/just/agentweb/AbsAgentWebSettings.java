/*
 * Stand-in for the AgentWeb library's base settings: it hands on the WebView's own WebSettings.
 */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings {
    private WebSettings mWebSettings;

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        // Applies no defaults, unlike AgentWeb, which enables JavaScript here; a plain WebView
        // leaves it off.
        mWebSettings = webView.getSettings();
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return mWebSettings;
    }

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}
