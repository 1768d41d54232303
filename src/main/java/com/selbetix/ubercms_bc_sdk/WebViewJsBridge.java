/*
 * Exposes onOkButtonClicked to JavaScript in a WebView; such calls arrive on a background thread,
 * so the handler posts its work to the activity's UI thread.
 */
package com.selbetix.ubercms_bc_sdk;

import android.webkit.JavascriptInterface;

public final class WebViewJsBridge {
    public final WebViewForNewFlows webView;

    public WebViewJsBridge(WebViewForNewFlows webViewForNewFlows) {
        this.webView = webViewForNewFlows;
    }

    @JavascriptInterface
    public void onOkButtonClicked() {
        // Handles the OK button on the UI thread.
        androidx.core.widget.ScreenRunnables okAction = new androidx.core.widget.ScreenRunnables(this, 15);
        webView.runOnUiThread(okAction);
    }
}
