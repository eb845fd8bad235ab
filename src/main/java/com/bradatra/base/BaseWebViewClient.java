package com.bradatra.base;

/**
 * The app's web view client: the library client that keeps navigation in the WebView and shows the
 * retry page when the main page fails.
 */
public class BaseWebViewClient extends com.lib.base.web.BaseWebViewClient {
}
