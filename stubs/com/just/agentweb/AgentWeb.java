/*
 * Stand-in for the AgentWeb library, which no registry here serves: only the members that
 * MainActivity and AndroidInterface call. It does the work on a real android.webkit.WebView.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb {
    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    public AgentWeb getJsInterfaceHolder() {
        return this;
    }

    public AgentWeb addJavaObject(String name, Object object) {
        mWebView.addJavascriptInterface(object, name);
        return this;
    }

    public AgentWeb getJsAccessEntrace() {
        return this;
    }

    public void callJs(String js) {
        mWebView.evaluateJavascript(js, null);
    }

    public enum SecurityType {
        STRICT_CHECK
    }

    /** Collects the settings, then builds the WebView into the parent. */
    public static class Builder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private IAgentWebSettings mSettings;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /**
         * Does nothing here: AgentWeb hides its progress indicator at this call, but this stub
         * never draws one.
         */
        public Builder closeIndicator() {
            return this;
        }

        public Builder setSecurityType(SecurityType securityType) {
            return this;
        }

        public Builder interceptUnkownUrl() {
            return this;
        }

        public Builder setAgentWebWebSettings(IAgentWebSettings settings) {
            mSettings = settings;
            return this;
        }

        public AgentWeb createAgentWeb() {
            // A bare WebView with no WebViewClient, so tapped links leave the app, unlike
            // AgentWeb, which installs its own client and keeps pages in the view.
            WebView webView = new WebView(mActivity);
            mParent.addView(webView, mLayoutParams);
            AgentWeb agentWeb = new AgentWeb(webView);
            if (mSettings != null) {
                mSettings.toSetting(webView);
                if (mSettings instanceof AbsAgentWebSettings) {
                    ((AbsAgentWebSettings) mSettings).bindAgentWebSupport(agentWeb);
                }
            }
            return agentWeb;
        }
    }
}
