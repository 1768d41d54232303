/*
 * Receives anchor clicks from page JavaScript, which calls in on a WebView background thread, and
 * posts the link, wrapped with code 6 and this bridge, to the host's UI thread.
 */
package com.elreto;

import android.app.Dialog;
import android.webkit.JavascriptInterface;

public final class AnchorClickBridge {
    public final DTH host;
    public final Dialog dialog;

    public AnchorClickBridge(DTH host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @JavascriptInterface
    public void onAnchorClick(String link) {
        com.google.firebase.messaging.DeferredRunnables uiWork = new com.google.firebase.messaging.DeferredRunnables(6, this, link);
        host.runOnUiThread(uiWork);
    }
}
