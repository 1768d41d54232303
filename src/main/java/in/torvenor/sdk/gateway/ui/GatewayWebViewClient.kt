/*
 * Passes the gateway WebView's page events to whatever WebViewCallback the view model holds at
 * that moment. Because the client reads the callback on each event, the screen can set or clear it
 * without a new client. Each call is null-safe, so with no callback the client behaves like a
 * plain WebViewClient. The only state it changes itself is loading, which it clears when a page
 * finishes.
 */
package `in`.torvenor.sdk.gateway.ui

import android.graphics.Bitmap
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import `in`.torvenor.sdk.gateway.viewmodel.WebViewModel

/** The gateway page's WebViewClient: hands the page events to the view model's callback (the screen). */
class GatewayWebViewClient(private val viewModel: WebViewModel) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        viewModel.webViewCallback?.onPageStarted(view, url, favicon)
    }

    /**
     * Setting loading to false triggers ProgressChangeObservable, which hides the progress bar and
     * ends pull-to-refresh before the screen hears that the page finished.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        viewModel.loading.set(false)
        viewModel.webViewCallback?.onPageFinished(url)
    }

    /**
     * When error is null the code falls back to ERROR_UNKNOWN, so the callback always receives an
     * int.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        viewModel.webViewCallback?.onReceivedError(
            error?.errorCode ?: ERROR_UNKNOWN,
            error?.description?.toString(),
            request?.url?.toString()
        )
    }

    /**
     * With a callback, returning true tells the WebView that the app handled the dead renderer.
     * Without one, the default result applies, and that ends the app process.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        val callback = viewModel.webViewCallback ?: return super.onRenderProcessGone(view, detail)
        callback.onRenderProcessGone(view, detail)
        return true
    }

    override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?) {
        viewModel.webViewCallback?.onSafeBrowsingHit(request, threatType, callback)
        super.onSafeBrowsingHit(view, request, threatType, callback)
    }

    /**
     * The callback is only notified, with null as the response, and the result is always super's,
     * so the WebView still loads every request itself.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        viewModel.webViewCallback?.shouldInterceptRequest(request, null)
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * With no callback this is false, and the WebView loads the url itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        viewModel.webViewCallback?.shouldOverrideUrlLoading(view, request) ?: false
}
