/*
 * Opens the URL passed in the "URL" extra in an embedded WebView. It sets up zoom and JavaScript
 * and turns off saving of passwords and form data. A WebEventClient in mode 7 and a
 * WebChromeAdapter in mode 2 handle page events. The WebView starts hidden with the progress bar
 * showing when the load begins.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.elreto.WebEventClient;

public class WebPage extends Activity {
    public WebView webView;
    public WebSettings settings;
    public ProgressBar progressBar;
    public String url;

    public static final int NO_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.webview);
        this.webView = this.findViewById(R.id.wv_page);
        this.progressBar = this.findViewById(R.id.pb_page);
        Intent intent = this.getIntent();
        if (intent != null) {
            this.url = intent.getStringExtra("URL");
        }
        this.webView.setWebViewClient(new WebEventClient(this, 7));
        // An initial scale of 100 shows the page at 100 percent instead of letting the WebView
        // choose a zoom level.
        this.webView.setInitialScale(100);
        this.settings = this.webView.getSettings();
        this.settings.setSavePassword(false);
        this.settings.setSaveFormData(false);
        this.settings.setSupportZoom(true);
        this.settings.setJavaScriptEnabled(true);
        this.settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        this.webView.getSettings().setBuiltInZoomControls(true);

        this.webView.setWebChromeClient(new com.valdano.intent.sdk.ui.WebChromeAdapter(this, 2));

        this.webView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        // History is cleared before the load, so back navigation inside the view starts from this
        // page.
        this.webView.clearHistory();
        this.webView.loadUrl(this.url);
    }
}
