/*
 * Hosts newer web flows in a WebView taken from the "URL" extra. The view is hardware-accelerated,
 * uses no cache and autoplays media. Page scripts get a WebViewJsBridge under the name
 * "AndroidInterface". A blank URL shows an "Incorrect URL" alert and nothing is loaded. Otherwise
 * camera permission is requested when it is missing, and the page loads either way.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elreto.WebEventClient;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class WebViewForNewFlows extends Activity {

    public WebView webView;
    public WebSettings settings;
    public ProgressBar progressBar;
    public String url;

    public static final int NO_FLAG = 0;

    /**
     * This is the request code sent with the camera permission request; the permission result
     * comes back under this code.
     */
    public final int permissionRequestCode = 123;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_web_view_for_new_flows);
        this.webView = this.findViewById(R.id.web_page);
        this.progressBar = findViewById(R.id.pb_page);
        // Window-level hardware acceleration goes together with the hardware layer set on the
        // WebView below.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        Intent intent = this.getIntent();
        if (intent != null) {
            this.url = intent.getStringExtra("URL");
        }
        this.webView.setWebViewClient(new WebEventClient(this, 8));
        this.settings = this.webView.getSettings();
        this.settings.setSavePassword(false);
        this.settings.setSaveFormData(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE fetches every resource from the network, so each visit gets the current
        // flow.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        this.settings.setJavaScriptEnabled(true);
        // This setting is static and applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false);
        // Pages can start audio or video without a user tap.
        this.settings.setMediaPlaybackRequiresUserGesture(false);

        this.webView.setWebChromeClient(new com.valdano.intent.sdk.ui.WebChromeAdapter(this, 3));


        // The bridge is added before loadUrl, so scripts on the first page can already reach it.
        webView.addJavascriptInterface(new WebViewJsBridge(this), "AndroidInterface");

        if (CmsUtils.isNotBlank(this.url)) {
            this.webView.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.webView.clearHistory();

            // The permission request is asynchronous. The page loads right away whether or not the
            // user has answered.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA},
                        permissionRequestCode);
                webView.loadUrl(url);
            } else {
                // Camera permission already granted
                webView.loadUrl(url);
            }

        } else {
            // A null or blank URL ends here, with the WebView left in its initial state.
            CmsUtils.showAlertDialog(this, "Incorrect URL");
        }
    }
}
