// Stand-in for the AgentWeb library (not served here): only the members this app calls.
package com.just.library;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Configures the settings of the WebView AgentWeb creates.
 */
public interface AgentWebSettings {

    /** Applies the settings to the web view; returns this. */
    AgentWebSettings toSetting(WebView webView);

    /** The settings of the web view last passed to toSetting. */
    WebSettings getWebSettings();
}
