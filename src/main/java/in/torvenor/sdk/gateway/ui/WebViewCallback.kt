/*
 * Implemented by the screen that shows the gateway page and stored in
 * WebViewModel.webViewCallback. GatewayWebViewClient calls the page, error, render, safe-browsing,
 * intercept and url-loading methods. The geolocation, permission, file chooser and window methods
 * carry the remaining page requests.
 */
package `in`.torvenor.sdk.gateway.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/** What the gateway's web view clients hand on to the screen that shows the page. */
interface WebViewCallback {
    fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?)

    fun onPageFinished(url: String?)

    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)

    /**
     * errorCode is ERROR_UNKNOWN when the WebView gave no error object.
     */
    fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?)

    /**
     * Called only when a callback is set, and the client then reports the crash as handled.
     */
    fun onRenderProcessGone(webView: WebView?, detail: RenderProcessGoneDetail?)

    fun onRequestPermission(request: PermissionRequest?)

    fun onSafeBrowsingHit(request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?)

    /**
     * By its type, the first parameter is the request and the second is the response. The client
     * always passes null as the response.
     */
    fun shouldInterceptRequest(view: WebResourceRequest?, request: WebResourceResponse?)

    /**
     * Its result is returned to the WebView as is: true stops the WebView from loading the url.
     */
    fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean

    /**
     * The first parameter is the callback that receives the chosen file uris.
     */
    fun onShowFileChooser(webView: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?)

    fun onCloseWindow()

    fun onCreateWindow(url: Uri?, resultMsg: Message?)
}
