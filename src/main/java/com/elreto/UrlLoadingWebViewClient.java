/*
 * Keeps every link clicked in a WebView inside that same view. Each action value loads the URL
 * there and returns true, so the system does not pass the link elsewhere.
 */
package com.elreto;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlLoadingWebViewClient extends WebViewClient {

    /**
     * Chooses a switch branch, but every branch does the same thing.
     */
    public final int action;

    public UrlLoadingWebViewClient(int action) {
        this.action = action;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String str) {
        switch (action) {
            case 0:
                view.loadUrl(str);
                return true;
            case 1:
                view.loadUrl(str);
                return true;
            default:
                view.loadUrl(str);
                return true;
        }
    }
}
