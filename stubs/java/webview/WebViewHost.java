// Stand-in for webview.WebViewHost (SDK web view holder, dot-less package; not served).
package webview;

import android.webkit.WebView;

public class WebViewHost {
    public WebView webView;
}
