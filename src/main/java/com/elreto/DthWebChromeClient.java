/*
 * Once the WebView reports that the page has fully loaded, injects a script into the page. The
 * script stops clicks on the page's anchor links from navigating and passes each link's visible
 * text to the JavaScript interface named Android.
 */
package com.elreto;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class DthWebChromeClient extends WebChromeClient {
    public final DTH dth;
    public final WebView webView;

    public DthWebChromeClient(DTH dth, WebView view) {
        this.dth = dth;
        this.webView = view;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Only progress 100 triggers the injection. If 100 is reported again, the __dthBound flag
        // set on each anchor skips anchors that already have a handler, so one click never reports
        // its text twice. Anchors added to the page after the injection get no handler.
        if (newProgress == 100) {
            // Forward anchor clicks to the Android bridge instead of navigating
            String script = "javascript:(function() {var anchors = document.getElementsByTagName('a');for (var i = 0; i < anchors.length; i++) {   if (anchors[i].__dthBound) continue;   anchors[i].__dthBound = true;   anchors[i].addEventListener('click', function(event) {       event.preventDefault();       var text = this.innerText || this.textContent;       Android.onAnchorClick(text);   });}})();";
            webView.evaluateJavascript(script, null);
        }
    }
}
