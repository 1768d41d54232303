package `in`.torvenor.sdk.gateway.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import com.valdano.intent.sdk.ui.WebChromeAdapter
import `in`.torvenor.sdk.gateway.R
import `in`.torvenor.sdk.gateway.enums.ModuleType
import `in`.torvenor.sdk.gateway.model.JSInterface
import `in`.torvenor.sdk.gateway.ui.GatewayWebViewClient
import `in`.torvenor.sdk.gateway.ui.WebViewCallback
import java.io.File

/** State of the gateway web page: what it shows, its loading state and the requests it has pending. */
class WebViewModel : ViewModel() {
    val url = ObservableField<String>()
    val loading = ObservableBoolean(false)
    val loadingMessage = ObservableField<String>()
    val internet = ObservableBoolean(true)
    val progress = ObservableInt(0)

    /** The screen showing the page; the web view clients hand their events to it. */
    var webViewCallback: WebViewCallback? = null

    /** Objects the page reaches by name; added to the web view when a url is loaded. */
    val jsInterfaces = mutableListOf<JSInterface?>()

    val webViewClient = ObservableField<WebViewClient>(GatewayWebViewClient(this))
    val webChromeClient = ObservableField<WebChromeClient>(WebChromeAdapter(this, 5))

    var geoLocationOrigin: String? = null
    var geoLocationPermissionCallback: GeolocationPermissions.Callback? = null
    var callbackPermissionRequest: PermissionRequest? = null
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var fileChooserParams: WebChromeClient.FileChooserParams? = null

    /** Set by the page: the next file choice is for offline KYC. */
    var okycFlow = false
    var featureType: ModuleType? = null
    var cameraObject: String? = null
    var downloadedFile: File? = null

    /** Reloads of the login page after it failed. */
    var retry = 0
    val cancelMessage = R.string.cancel_confirmation

    /** The gateway login page of the session. */
    fun getUrl(torvenorViewModel: TorvenorViewModel, context: Context): String =
        Uri.parse(torvenorViewModel.origin).buildUpon()
            .appendEncodedPath("gateway/login")
            .appendQueryParameter("token", torvenorViewModel.config?.gToken ?: "")
            .appendQueryParameter("package", context.packageName)
            .build().toString()

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    fun loadUrl(webView: WebView, url: String?) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        jsInterfaces.filterNotNull().forEach { webView.addJavascriptInterface(it.obj, it.name) }
        if (url != null) {
            webView.loadUrl(url)
        }
    }
}
