/*
 * Stand-in for the AgentWeb library's settings type: the two members that MainActivity calls.
 */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
