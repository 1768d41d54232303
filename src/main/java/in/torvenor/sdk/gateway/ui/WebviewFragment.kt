/*
 * Runs the SDK's web flow in a WebView inside a fragment and connects the page to native Android
 * features: permission screens, file choosers, feature-module activities, downloads, popup windows
 * and connectivity. WebViewModel holds the shared state (url, loading, progress, loading message,
 * internet, pending WebView callbacks); observer objects are attached to those fields in onCreate
 * and removed in onDestroy. Setting viewModel.url to "about:blank" is the reload path, because
 * onPageStarted then puts the session URL back. Native results return through activity-result
 * launchers held as fields and reach the page as a ValueCallback value or a javascript: call on
 * the main WebView. The session ends in close, which publishes a "torvenor_result" fragment result
 * to the activity.
 */
package `in`.torvenor.sdk.gateway.ui

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.DocumentsContract
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvalia.AsyncLib.TorvenorErrorScreenBinding
import com.torvenor.torvenor_permissions.PermissionsActivity
import com.torvenor.torvenor_permissions.LocationUtilKt.getCurrentLocationNative
import com.elreto.FragmentRef
import com.elreto.WebEventClient
import com.selbetix.ubercms_bc_sdk.RetryCountDownTimer
import com.selbetix.ubercms_bc_sdk.cmsdata.ViewLookup
import `in`.torvenor.sdk.gateway.TorvenorActivity
import `in`.torvenor.sdk.gateway.R
import `in`.torvenor.sdk.gateway.databinding.TorvenorWebviewBinding
import `in`.torvenor.sdk.gateway.enums.TorvenorErrorCode
import `in`.torvenor.sdk.gateway.enums.ModuleType
import `in`.torvenor.sdk.gateway.event.model.GatewayEvent
import `in`.torvenor.sdk.gateway.interfaces.TorvenorJsBridge
import `in`.torvenor.sdk.gateway.interfaces.FragmentJsBridge
import `in`.torvenor.sdk.gateway.interfaces.SdkContext
import `in`.torvenor.sdk.gateway.model.JSInterface
import `in`.torvenor.sdk.gateway.providersList.AvailableFeatureRegistrationInterfaces
import `in`.torvenor.sdk.gateway.ui.custom.TorvenorLinearProgress
import `in`.torvenor.sdk.gateway.viewmodel.TorvenorViewModel
import `in`.torvenor.sdk.gateway.viewmodel.WebViewModel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Open so a subclass can replace viewModel, close or onFileDownload. The fragment is both the
 * WebViewCallback that the view model's clients report to (set in onCreate) and the main WebView's
 * DownloadListener (set in initListeners).
 */
@Keep
open class WebviewFragment : BaseFragment(R.layout.torvenor_webview), WebViewCallback, DownloadListener {

    /**
     * Dialog button handlers without instance state; each one that needs the fragment receives it
     * as a parameter.
     */
    companion object {
        @JvmField
        val TAG = WebviewFragment::class.simpleName

        // The "web" button of the offline-KYC file choice (oKycOptionSelect's negative button,
        // ChoiceClickListener): starts the offline-KYC module if the app has it.
        @JvmStatic
        fun T(activityStarted: kotlin.jvm.internal.Ref.BooleanRef, fragment: WebviewFragment, di: android.content.DialogInterface?, i: Int) {
            // activityStarted tells the dismiss listener in oKycOptionSelect whether a result will
            // come back later. It ends false when there is no SdkContext (the host is not a
            // TorvenorActivity), when no offline-KYC module is registered, or when the lookup or
            // launch throws; the dismiss listener then answers the page with an empty array.
            activityStarted.element = fragment.featureEventListenerImpl?.let { listener ->
                try {
                    val moduleIntent = AvailableFeatureRegistrationInterfaces
                        .getFeatureInterfaceForModuleType(ModuleType.KYC_OFFLINE)
                        ?.getModuleIntent(listener.activity)
                    if (moduleIntent != null) {
                        listener.launcher.launch(moduleIntent)
                        true
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    false
                }
            } ?: false
            // Dismissing fires the dismiss listener, which reads activityStarted, so the element
            // must be set before this line.
            fragment.storageSelectionDialog?.dismiss()
        }

        // The "do not cancel" button of showCancel (ChoiceDialogClickListener): the dialog just closes.
        @JvmStatic
        fun R(di: android.content.DialogInterface?, i: Int) {
        }

        // The "cancel" button of showCancel (PickerChoiceListener): the session ends, cancelled by the user.
        @JvmStatic
        fun Z(fragment: WebviewFragment, di: android.content.DialogInterface?, i: Int) {
            // A user cancel uses -1000 as both response code and error code; the failing URL is
            // the current session URL built from both view models.
            fragment.close(
                -1000,
                fragment.resources.getString(R.string.user_cancel),
                -1000,
                fragment.viewModel.getUrl(fragment.torvenorViewModel, fragment.requireContext())
            )
        }
    }

    /**
     * Shared with the host activity; it supplies the config that getUrl uses to build the session
     * URL and the theme passed to module activities.
     */
    val torvenorViewModel: TorvenorViewModel by activityViewModels()

    /**
     * Built by hand in onViewCreated on the first view creation; it is null before that, so uses
     * go through ?.
     */
    var binding: TorvenorWebviewBinding? = null
    /**
     * Set only when the host activity is a TorvenorActivity; T needs it to launch the offline-KYC
     * module.
     */
    private var featureEventListenerImpl: SdkContext? = null
    /**
     * Stops onGeolocationPermissionsShowPrompt from opening a second permission screen while one
     * is pending; cleared in locationPermissionsActivityLauncher's result.
     */
    var isAwaitingPermissionsResponse: Boolean = false

    /**
     * Created in onCreate and disabled by close, so back presses after the session ends are no
     * longer taken by it.
     */
    var onBackPressedCallback: OnBackPressedCallback? = null

    /**
     * Held so that T and the storage button can dismiss it, which triggers the dismiss listener
     * that may answer the page.
     */
    private var storageSelectionDialog: AlertDialog? = null
    /**
     * onReceivedError cancels the previous job before launching a new one, so only the latest
     * error reaches the error screen.
     */
    private var pageLoadErrorJob: Job? = null

    /**
     * Popup WebView created by onCreateWindow and placed in webViewLayout; onCloseWindow removes
     * it again.
     */
    var webViewPopup: WebView? = null
    /**
     * Cancelled in onDestroyView together with webViewErrorDialog.
     */
    private var cancelDialog: AlertDialog? = null

    /**
     * Page-load timer: restarted by initialiseTimeOutObject on each page start other than
     * about:blank, and cancelled in onPageFinished and onDestroy.
     */
    var timeout: CountDownTimer? = null

    /**
     * Open so a subclass can supply its own WebViewModel; scoped to this fragment, unlike
     * torvenorViewModel.
     */
    open val viewModel: WebViewModel by viewModels()

    /**
     * Shown by openDialogForError and cancelled in onDestroyView so it does not outlive the view.
     */
    private var webViewErrorDialog: AlertDialog? = null

    /**
     * Result of PermissionsActivity for the page's geolocation prompt. The callback stored by
     * onGeolocationPermissionsShowPrompt is answered with allow on RESULT_OK and deny otherwise;
     * retain is false in both cases, so the WebView asks again on the next request.
     */
    private val locationPermissionsActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.geoLocationPermissionCallback?.invoke(
                    viewModel.geoLocationOrigin,
                    true,
                    false
                )
                // Cleared on both paths so the next prompt can open the permission screen again.
                isAwaitingPermissionsResponse = false
            } else {
                viewModel.geoLocationPermissionCallback?.invoke(
                    viewModel.geoLocationOrigin,
                    false,
                    false
                )
                isAwaitingPermissionsResponse = false

                viewLifecycleOwner.lifecycleScope.launch {
                    Log.d(TAG, "openCameraWithPermission: ${it.resultCode}")
                }
            }
        }

    /**
     * Used by getGeolocation: once permission is granted it fetches the current location natively,
     * and the empty callback does nothing with the result.
     */
    private val captureLocationLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                getCurrentLocationNative(requireActivity()) {}
            } else {
                viewLifecycleOwner.lifecycleScope.launch {
                    Log.d(TAG, "openCameraWithPermission: ${result.resultCode}")
                }
            }
        }

    /**
     * Answers the WebView PermissionRequest saved by onRequestPermission: every requested resource
     * is granted on RESULT_OK, and the request is denied on any other code.
     */
    private val permissionsActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.callbackPermissionRequest?.grant(viewModel.callbackPermissionRequest?.resources)
            } else {
                viewModel.callbackPermissionRequest?.deny()
            }
        }

    /**
     * Registered in createInternetConnectivityObserver and unregistered in onDestroy; the same
     * instance must be used for both calls.
     */
    private val networkCallback = WebviewNetworkCallback(this)

    /**
     * Launches feature-module activities (e-sign, KYC, mandate, video KYC); each result goes to
     * handleActivityResult, which routes it by the "module" extra.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    /**
     * Receives the ACTION_CREATE_DOCUMENT picker started by onFileDownload.
     */
    private var fileSaveActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleFileSaveResult(result)
        }


    /**
     * Observers attached to the view model's observable fields in onCreate and detached in
     * onDestroy; each one is built with this fragment.
     */
    private val progressChangeObservable = ProgressChangeObservable(this)
    private val loadUrlObservable = LoadUrlObservable(this)
    private val loadingMsgObservable = LoadingMsgObservable(this)
    private val internetObservable = InternetObservable(this)
    private val progressObservable = ProgressObservable(this)

    /**
     * Receives the system file chooser started from FileChooserParams.createIntent, from
     * onShowFileChooser and from the storage button in oKycOptionSelect.
     */
    private val fileChooserActivity =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleFileChooserResult(result)
        }

    /**
     * Routes a module result by its "module" string extra; a result with no data, or with a module
     * not listed here, is ignored. Each branch either calls a JavaScript function on the page,
     * answers the pending file-chooser callback, or ends the session through close.
     */
    private fun handleActivityResult(result: ActivityResult) {
        val bundle = result.data

        val module = bundle?.getStringExtra("module")
        if (module == ModuleType.ESIGN_OTP.toString() ||
            module == ModuleType.ESIGN_BIOMETRICS.toString()
        ) {
            val resultCode = result.resultCode

            // -1000 is treated as completion just like RESULT_OK (which is -1 on Android), so both
            // call the page's completion function.
            if (resultCode == -1000 || resultCode == Activity.RESULT_OK) {
                // The response string is placed into the JavaScript call without quoting, so the
                // page receives it as a literal expression.
                val signCompletionResponse = bundle!!.getStringExtra("signCompletionResponse")
                // Posted to the main looper so the WebView call runs on the UI thread after the
                // current result dispatch.
                Handler(Looper.getMainLooper()).post {
                    binding?.torvenorWebView?.loadUrl("javascript:androidEsignComplete($signCompletionResponse)")
                }
            } else {
                val failingBundle = bundle!!.getBundleExtra("failingBundle")

                // Defaults apply only when data is missing: with no failingBundle both codes
                // become 1002, but a failingBundle that lacks error_code gives 0, because
                // Bundle.getInt returns 0 for a missing key.
                val responseCode = bundle.getIntExtra("response_code", 1002)
                val errorMessage = failingBundle?.getString("message")
                    ?: TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.message
                val errorCode = failingBundle?.getInt("error_code") ?: 1002
                // An empty failing_url is replaced by the session URL; a missing one stays null,
                // and close keeps null as well.
                val failingUrl = failingBundle?.getString("failing_url")?.ifEmpty {
                    viewModel.getUrl(torvenorViewModel, requireContext())
                }

                close(
                    responseCode,
                    errorMessage,
                    errorCode,
                    failingUrl,
                    failingBundle?.getString(
                        "permissions"
                    )
                )
            }
        } else if (module == ModuleType.KYC_OFFLINE.toString()) {
            // Cleared first, so the next file request from the page goes to the KYC module path
            // instead of the storage-or-web choice.
            viewModel.okycFlow = false
            if (result.resultCode == Activity.RESULT_OK) {
                val okycResponse = bundle!!.getBundleExtra("okycResponse")
                val shareCode = okycResponse?.getString("share_code") ?: ""
                val fragmentResultUri =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        okycResponse?.getParcelable("aadhaar_xml", Uri::class.java)
                    } else {
                        okycResponse?.getParcelable<Uri>("aadhaar_xml")
                    }

                // The page's file input gets the returned XML URI; without it an empty array still
                // completes the pending callback, after a toast with the module's message.
                if (fragmentResultUri != null) {
                    viewModel.filePathCallback?.onReceiveValue(arrayOf(fragmentResultUri))
                } else {
                    val errorMessage = okycResponse?.getString("message") ?: "Something went wrong"
                    Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT)
                        .show()
                    viewModel.filePathCallback?.onReceiveValue(arrayOf())
                }

                // The page is notified on every RESULT_OK, whatever the URI branch did. The code
                // is wrapped in single quotes and the message is JSON-quoted, so with no
                // okycResponse the call becomes offlineKycSDKCallback('null',"null", "").
                val responseCode = okycResponse?.getInt("response_code")
                val message = okycResponse?.getString("message")
                binding?.torvenorWebView?.loadUrl(
                    "javascript:offlineKycSDKCallback(" +
                            "'$responseCode'" +
                            "," +
                            JSONObject.quote("$message") +
                            "," +
                            " " + JSONObject.quote(shareCode) +
                            ")"
                )
            } else {
                // On cancel or failure the pending callback is answered with an empty array, which
                // releases the page's file input.
                viewModel.filePathCallback?.onReceiveValue(arrayOf())
            }
        } else if (module == ModuleType.KYC_ML.toString() || module == ModuleType.KYC_NATIVE.toString()) {
            if (result.resultCode == Activity.RESULT_OK) {
                // The URI is read from the result Intent's extras; the typed getParcelable
                // overload is only available from API 33.
                val mediaFileUri =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle!!.extras?.getParcelable("mediaFileUri", Uri::class.java)
                    } else {
                        bundle!!.extras?.getParcelable<Uri>("mediaFileUri")
                    }
                val fragmentResultUri = mediaFileUri
                // With no URI the callback still gets an empty array, so the page's file input is
                // always answered on RESULT_OK.
                fragmentResultUri?.let { uri ->
                    viewModel.filePathCallback?.onReceiveValue(arrayOf(uri))
                } ?: run {
                    viewModel.filePathCallback?.onReceiveValue(arrayOf())
                }
            } else if (result.resultCode == 1002 || result.resultCode == 1010 || result.resultCode == -1000) {
                val failingBundle = bundle!!.getBundleExtra("bundle")

                val broadcastIntent = Intent()
                val webviewInterfaceData = JSONObject()
                webviewInterfaceData.put("message", failingBundle?.getString("message"))
                val gatewayEvent = GatewayEvent(webviewInterfaceData)
                val eventName = "in.torvenor.sdk.gateway.event"

                broadcastIntent.setAction(eventName)
                broadcastIntent.putExtra("updateGatewayEvent", gatewayEvent.toString())
                // setPackage limits the broadcast to receivers inside the host app's own package.
                broadcastIntent.setPackage(requireActivity().packageName)
                requireActivity().sendBroadcast(broadcastIntent)

                viewModel.filePathCallback?.onReceiveValue(arrayOf())
            } else if (result.resultCode == TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.errorCode) {
                // Missing permissions, and in the next branch every other code, end the session
                // with the details found in the "bundle" extra and the same defaults as the e-sign
                // failure path.
                val failingBundle = bundle!!.getBundleExtra("bundle")

                val responseCode = bundle.getIntExtra("response_code", 1002)
                val errorMessage = failingBundle?.getString("message")
                    ?: TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.message
                val errorCode = failingBundle?.getInt("error_code") ?: 1002
                val failingUrl = failingBundle?.getString("failing_url")?.ifEmpty {
                    viewModel.getUrl(torvenorViewModel, requireContext())
                }

                close(
                    responseCode,
                    errorMessage,
                    errorCode,
                    failingUrl,
                    failingBundle?.getString("permissions")
                )
            } else {
                val failingBundle = bundle!!.getBundleExtra("bundle")

                val responseCode = bundle.getIntExtra("response_code", 1002)
                val errorMessage = failingBundle?.getString("message")
                    ?: TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.message
                val errorCode = failingBundle?.getInt("error_code") ?: 1002

                val failingUrl = failingBundle?.getString("failing_url")?.ifEmpty {
                    viewModel.getUrl(torvenorViewModel, requireContext())
                }

                close(
                    responseCode,
                    errorMessage,
                    errorCode,
                    failingUrl,
                    failingBundle?.getString("permissions")
                )
            }
        } else if (module == ModuleType.ESIGN_MANDATE.toString()) {
            // Only RESULT_OK is handled; the failure object string is inserted into the JavaScript
            // call unquoted.
            if (result.resultCode == Activity.RESULT_OK) {
                val upiFailureObj = bundle!!.getStringExtra("upiFailureObj")
                Handler(Looper.getMainLooper()).post {
                    binding?.torvenorWebView?.loadUrl("javascript:getUpiFailureFromMobileSDK($upiFailureObj)")
                }
            }
        } else if (module == ModuleType.TWO_WAY_VIDEO_KYC.toString()) {
            if (result.resultCode == Activity.RESULT_OK) {
                // A result carries either a permission answer or a meeting end; when both are
                // present, the permission answer wins.
                val permission = bundle!!.getStringExtra("permission")
                val meetingEnd = bundle.getBooleanExtra("meetingEnd", false)

                if (permission != null) {
                    val granted = bundle.getBooleanExtra("granted", false)
                    Handler(Looper.getMainLooper()).post {
                        binding?.torvenorWebView?.loadUrl("javascript:permissionCheckResult($granted)")
                    }
                } else if (meetingEnd) {
                    val terminationReason = bundle.getStringExtra("terminationReason")
                    val kycStatus = bundle.getBooleanExtra("kycStatus", false)
                    Handler(Looper.getMainLooper()).post {
                        // The termination reason is JSON-quoted, while kycStatus is passed as the
                        // string 'true' or 'false'.
                        binding?.torvenorWebView?.loadUrl(
                            "javascript:meetingEnd(" + JSONObject.quote("$terminationReason") + ", '$kycStatus')"
                        )
                    }
                }
            }
        }
    }

    /**
     * Answers the page's file input. parseResult is used only when the returned intent has a data
     * URI; a result whose only payload is ClipData, or a cancel with no data, gets an empty array
     * here.
     */
    private fun handleFileChooserResult(activityResult: ActivityResult) {
        val data = activityResult.data
        val fragmentResultUri = data?.data
        if (fragmentResultUri != null) {
            val results = WebChromeClient.FileChooserParams.parseResult(
                activityResult.resultCode,
                data
            )
            viewModel.filePathCallback?.onReceiveValue(results)
        } else {
            viewModel.filePathCallback?.onReceiveValue(arrayOf())
        }
    }

    /**
     * Copies the file saved by onDownloadStart into the document URI the user picked. Nothing
     * happens on cancel or when no file was stored. The whole file is buffered in memory, starting
     * with at least 8 KiB, and then written in one call; failures are only printed.
     */
    private fun handleFileSaveResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && viewModel.downloadedFile != null) {
            try {
                result.data?.let { data: Intent ->
                    data.data?.let { uri: Uri ->
                        val fileOutputStream = requireContext().contentResolver.openOutputStream(uri)
                        fileOutputStream?.use { outputStream ->
                            val fileInputStream: InputStream =
                                FileInputStream(viewModel.downloadedFile)
                            fileInputStream.use {
                                val buffer = ByteArrayOutputStream(max(8 * 1024, fileInputStream.available()))
                                fileInputStream.copyTo(buffer)
                                val bytes: ByteArray = buffer.toByteArray()
                                outputStream.write(bytes)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Asks for fine and coarse location through PermissionsActivity. Unlike the page's geolocation
     * prompt, the outcome goes to captureLocationLauncher, and nothing is reported to the page.
     */
    fun getGeolocation() {
        val permissionsIntent = Intent(requireActivity(), PermissionsActivity::class.java).apply {
            putExtra(
                "permissions",
                arrayOf(
                    ACCESS_FINE_LOCATION,
                    ACCESS_COARSE_LOCATION
                )
            )
        }
        captureLocationLauncher.launch(permissionsIntent)
    }

    fun getOriginFromUrl(url: String?): String {
        if (url.isNullOrBlank()) return "http://localhost:8083"

        return try {
            val uri = Uri.parse(url)

            if (uri.port != -1) {
                "${uri.scheme}://${uri.host}:${uri.port}"
            } else {
                "${uri.scheme}://${uri.host}"
            }
        } catch (e: Exception) {
            "http://localhost:8083"
        }
    }

    /**
     * Pull-to-refresh and the error screen's reload button both reload by setting the URL to
     * about:blank; onPageStarted then puts the session URL back.
     */
    private fun initListeners() {
        binding?.torvenorWebView?.setDownloadListener(this@WebviewFragment)
        binding?.hardRefresh?.apply {
            setOnRefreshListener {
                viewModel.url.set("about:blank")
            }
        }
        binding?.let {
            (it.torvenorErrorScreen.reloadButton as Button).setOnClickListener {
                viewModel.url.set("about:blank")
            }
        }
    }

    /**
     * Cancels any running timer before starting a new RetryCountDownTimer bound to this fragment,
     * so a restart does not leave the old timer running.
     */
    private fun initialiseTimeOutObject() {
        if (timeout != null) {
            timeout?.cancel()
        }
        timeout = RetryCountDownTimer(this).start()
    }

    /**
     * With no context there is no ConnectivityManager, and the method returns true, so a detached
     * fragment counts as online. Otherwise it needs the internet capability on cellular, Wi-Fi,
     * VPN or Ethernet, and returns false when there is no active network.
     */
    fun isConnected(): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return true

        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        return capabilities?.run {
            hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    (hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } ?: false
    }

    /**
     * True only when the main WebView's current URL begins with one of the two gateway hosts;
     * false when there is no binding or no URL.
     */
    fun isTorvenorPage(): Boolean {
        return binding?.torvenorWebView?.url?.startsWith("https://app.torvenor.in") == true
                || binding?.torvenorWebView?.url?.startsWith("https://ext.torvenor.in") == true
    }

    /**
     * Starts the timer and turns off pull-to-refresh (onReceivedError turns it back on) before
     * loading the session URL on the main dispatcher. The coroutine is tied to the fragment
     * lifecycle, not to the view lifecycle.
     */
    fun loadWebviewWithGivenUrl() {
        initialiseTimeOutObject()
        binding?.hardRefresh?.isEnabled = false
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            binding?.let { binding ->
                val torvenorWebView = binding.torvenorWebView
                viewModel.loadUrl(torvenorWebView, viewModel.getUrl(torvenorViewModel, requireContext()))
            }
        }
    }

    /**
     * Lets the user choose between device storage and the offline-KYC module for the page's file
     * request. activityStarted records whether a later result will answer the page; if the dialog
     * closes without one, the pending callback gets an empty array.
     */
    private fun oKycOptionSelect(fileChooserParams: WebChromeClient.FileChooserParams?) {
        val activityStarted = kotlin.jvm.internal.Ref.BooleanRef()

        storageSelectionDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.okyc_web_file)
            .setPositiveButton(R.string.file_storage) { _, _ ->
                fileChooserActivity.launch(
                    fileChooserParams?.createIntent()
                )
                // Set before dismiss so that the dismiss listener does not also answer the
                // callback.
                activityStarted.element = true
                storageSelectionDialog?.dismiss()
            }
            .setNegativeButton(R.string.web) { di, i -> T(activityStarted, this, di, i) }
            .show()
        // Attached after show(), but button clicks come later, so it is in place; a back press or
        // an outside tap also ends here.
        storageSelectionDialog?.setOnDismissListener {
            if (activityStarted.element.not()) {
                viewModel.filePathCallback?.onReceiveValue(arrayOf())
            }
        }
    }

    /**
     * showDialog picks the mode. When true, an Update button opens the WebView store page and ends
     * the session with code 1003; when false, Retry reloads through about:blank. The dialog is not
     * cancelable, so it closes only through that button.
     */
    private fun openDialogForError(@StringRes titleId: Int, @StringRes messageId: Int, showDialog: Boolean) {
        webViewErrorDialog = AlertDialog.Builder(requireContext())
            .setTitle(titleId)
            .setMessage(messageId)
            .setCancelable(false)
            .setIcon(R.drawable.ic_page_load_error)
            .setPositiveButton(if (showDialog) R.string.update else R.string.retry) { _, _ ->
                if (showDialog) {
                    openPlayStore("com.google.android.webview")
                    close(1003, getString(messageId), 1003, viewModel.getUrl(torvenorViewModel, requireContext()))
                } else {
                    // Handle retry button click
                    viewModel.url.set("about:blank")
                }
            }
            .show()
    }

    /**
     * Tries the store app link first and opens the web store page when no activity handles it.
     */
    private fun openPlayStore(s: String) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$s")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$s")
                )
            )
        }
    }

    /**
     * The message comes from viewModel.cancelMessage; "do not cancel" only closes the dialog,
     * while "cancel" ends the session through Z.
     */
    fun showCancel() {
        cancelDialog = AlertDialog.Builder(requireContext())
            .setMessage(viewModel.cancelMessage)
            .setPositiveButton(R.string.do_not_cancel) { di, i -> R(di, i) }
            .setNegativeButton(R.string.cancel) { di, i -> Z(this, di, i) }
            .show()
    }

    /**
     * Shows the error overlay with the code and description and stops the refresh and loading
     * indicators. It runs on the main dispatcher, so callers do not have to be on the UI thread.
     */
    fun showWebViewError(errorCode: Int, errorMessage: String?) {
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            binding?.torvenorErrorScreen?.errorPage?.visibility = View.VISIBLE
            binding?.hardRefresh?.isRefreshing = false
            viewModel.loading.set(false)
            binding?.torvenorErrorScreen?.errorCodeText?.text = errorCode.toString()
            binding?.torvenorErrorScreen?.errorDescriptionText?.text = errorMessage
        }
    }

    /**
     * Ends the session by setting the "torvenor_result" fragment result on the activity's fragment
     * manager; whatever listens for that key decides what happens next. The back callback is
     * disabled first so later back presses reach other handlers.
     */
    open fun close(
        responseCode: Int,
        message: String?,
        errorCode: Int,
        failingUrlDesc: String?,
        permissions: String? = null
    ) {
        onBackPressedCallback?.isEnabled = false

        val result =
            Bundle().apply {
                putInt("responseCode", responseCode)
                putString("message", message)
                putInt("errorCode", errorCode)
                putString("failingUrl", failingUrlDesc?.ifEmpty { viewModel.getUrl(torvenorViewModel, requireContext()) })
                putString("permissions", permissions)
            }

        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        fragmentManager.setFragmentResult(
            "torvenor_result",
            result
        )
    }

    /**
     * Removes the popup WebView that onCreateWindow put into webViewLayout and hides the loader.
     */
    override fun onCloseWindow() {
        binding?.webViewLayout?.removeAllViews()
        viewModel.loading.set(false)
    }

    /**
     * Subscribes the observers and registers the fragment as WebViewCallback before any view
     * exists; these links stay until onDestroy, across view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        androidx.activity.EdgeToEdgeHelper.layoutBehindSystemBars(requireActivity())

        viewModel.loading.set(true)
        viewModel.loadingMessage.set(getString(R.string.starting_torvenor))
        viewModel.webViewCallback = this
        viewModel.loading.addOnPropertyChangedCallback(progressChangeObservable)
        viewModel.url.addOnPropertyChangedCallback(loadUrlObservable)
        viewModel.loadingMessage.addOnPropertyChangedCallback(loadingMsgObservable)
        viewModel.internet.addOnPropertyChangedCallback(internetObservable)
        viewModel.progress.addOnPropertyChangedCallback(progressObservable)

        // Exposes FragmentJsBridge to the page under the JavaScript name
        // androidGatewayEventListener; the bridge reaches the fragment through FragmentRef.
        viewModel.jsInterfaces.add(JSInterface("androidGatewayEventListener", FragmentJsBridge(FragmentRef(this))))

        onBackPressedCallback = androidx.navigation.BackPressCallbacks(this, 10)

        // Added with this fragment as lifecycle owner, so the dispatcher drops the callback when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            onBackPressedCallback!!
        )

        createInternetConnectivityObserver()
    }

    private fun createInternetConnectivityObserver() {
        // Transport types in one request are alternatives, so any network with internet on Wi-Fi,
        // cellular, Ethernet or VPN triggers networkCallback. Nothing is registered when the
        // fragment has no context.
        val networkRequest =
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                .build()

        val cm =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        cm?.registerNetworkCallback(
            networkRequest,
            networkCallback
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // getPersistentView comes from BaseFragment. If inflation throws, the failure is treated
        // as a missing WebView: the Update dialog is shown and no view is returned.
        return try {
            getPersistentView(inflater, container, R.layout.torvenor_webview)
        } catch (e: Exception) {
            openDialogForError(R.string.webview_error, R.string.webview_not_installed, true)
            null
        }
    }

    /**
     * Handles a page that opens a new window. With a URL it first tries an external app through
     * ACTION_VIEW and stops if one starts. Otherwise, when a message is given, it replaces
     * webViewLayout's content with a new popup WebView and hands it back through WebViewTransport.
     */
    override fun onCreateWindow(url: Uri?, resultMsg: Message?) {
        if (url != null) {
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = url
                }
                startActivity(intent)
                return
            } catch (e: Exception) {
                // no app can open the link; fall back to the popup WebView
            }
        }
        if (resultMsg != null) {
            // The loading text depends on whether the URL contains "npci"; a null url becomes the
            // string "null" here and gets the plain loading text.
            viewModel.loadingMessage.set(if (url.toString().contains("npci")) {
                    getString(
                        R.string.starting_npci
                    )
                } else {
                    getString(
                        R.string.loading
                    )
                })
            viewModel.loading.set(true)
            viewModel.progress.set(0)
            // Earlier children of webViewLayout are removed, so only one popup is shown at a time.
            binding?.webViewLayout?.removeAllViews()
            webViewPopup = WebView(requireContext()).apply {
                settings.javaScriptEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                // With multiple windows off, the popup handles window.open itself and does not
                // call onCreateWindow again.
                settings.setSupportMultipleWindows(false)
                settings.useWideViewPort = false
                webViewClient = WebEventClient(this@WebviewFragment, 10)
                webChromeClient = com.valdano.intent.sdk.ui.WebChromeAdapter(this@WebviewFragment, 4)
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
            }

            binding?.webViewLayout?.addView(webViewPopup)
            (resultMsg.obj as WebView.WebViewTransport).apply {
                webView = webViewPopup
            }
            // sendToTarget completes the window creation; it must run after the transport holds
            // the new WebView.
            resultMsg.sendToTarget()
        }
    }


    /**
     * Stops the timer and the main WebView, then detaches the five observers added in onCreate and
     * unregisters the network callback before calling super.
     */
    override fun onDestroy() {
        timeout?.cancel()
        binding?.torvenorWebView?.stopLoading()
        binding?.torvenorWebView?.destroy()
        viewModel.loading.removeOnPropertyChangedCallback(progressChangeObservable)
        viewModel.url.removeOnPropertyChangedCallback(loadUrlObservable)
        viewModel.loadingMessage.removeOnPropertyChangedCallback(loadingMsgObservable)
        viewModel.internet.removeOnPropertyChangedCallback(internetObservable)
        viewModel.progress.removeOnPropertyChangedCallback(progressObservable)
        val cm =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        cm?.unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Open dialogs are cancelled with the view so they do not refer to a destroyed window.
        webViewErrorDialog?.cancel()
        cancelDialog?.cancel()
        super.onDestroyView()
    }

    /**
     * Handles base64 data URLs of PDF or plain text. The part after the marker is decoded and
     * written to a new temp file under cacheDir/torvenor, which is stored in the view model for
     * handleFileSaveResult and offered for saving. For other URLs arrayForBase is empty, so
     * control ends in the catch block and no file is written.
     */
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        url?.let { url1 ->
            val arrayForBase = if (url1.contains("data:application/pdf;base64,")) {
                url1.split("data:application/pdf;base64,").toTypedArray()
            } else if (url1.contains("data:text/plain;base64,")) {
                url1.split("data:text/plain;base64,").toTypedArray()
            } else {
                arrayOf()
            }
            try {
                // Splitting on the marker places the payload at index 1:
                // "data:text/plain;base64,<payload>" splits into an empty string and <payload>.
                val bytes: ByteArray = Base64.decode(arrayForBase[1], Base64.DEFAULT)
                val inputStream: InputStream = ByteArrayInputStream(bytes)
                // The name prefix is FILE_ followed by the day, month, year and an underscore;
                // createTempFile adds a random part, so repeated downloads on the same day do not
                // collide.
                val fileName =
                    "FILE_" + SimpleDateFormat("dd_MM_yyyy", Locale.ENGLISH).format(Date()) + "_"
                val filesDir = File(requireActivity().cacheDir.path + File.separator + "torvenor")
                if (!filesDir.exists())
                    filesDir.mkdir()
                val tempFile = File.createTempFile(fileName, "", filesDir)
                val fos = FileOutputStream(tempFile.path)
                val buffer = ByteArrayOutputStream(max(8 * 1024, inputStream.available()))
                inputStream.copyTo(buffer)
                val readBytes: ByteArray = buffer.toByteArray()
                fos.write(readBytes)
                fos.close()
                inputStream.close()
                viewModel.downloadedFile = tempFile

                onFileDownload(tempFile, mimeType)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Open so a subclass can handle the saved file differently. The default asks where to save
     * through ACTION_CREATE_DOCUMENT, suggesting the temp file's name and MIME type;
     * handleFileSaveResult then copies the bytes.
     */
    open fun onFileDownload(
        file: File,
        mimeType: String?,
    ) {
        Toast.makeText(requireContext(), getString(R.string.save_as), Toast.LENGTH_SHORT).show()
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimeType
            putExtra(Intent.EXTRA_TITLE, file.name)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The initial location is only a hint to the document picker.
                putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("/Documents"))
            }
        }
        fileSaveActivityLauncher.launch(intent)
    }

    /**
     * Stores the origin and callback in the view model so the launcher result can answer later. If
     * either location permission is already granted, it allows at once without retaining.
     * Otherwise it opens PermissionsActivity, unless a request is already pending; in that case
     * only the stored callback and origin are replaced.
     */
    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        viewModel.geoLocationOrigin = origin
        viewModel.geoLocationPermissionCallback = callback
        val mFineLocationPermissionState =
            ContextCompat.checkSelfPermission(
                requireContext(),
                ACCESS_FINE_LOCATION
            )
        val mCoarseLocationPermissionState =
            ContextCompat.checkSelfPermission(
                requireContext(),
                ACCESS_COARSE_LOCATION
            )
        // Granted when at least one of fine or coarse location is granted, written as "not
        // (neither granted)".
        val isGranted =
            !(mFineLocationPermissionState != PackageManager.PERMISSION_GRANTED &&
                    mCoarseLocationPermissionState != PackageManager.PERMISSION_GRANTED)

        if (!isAwaitingPermissionsResponse) {
            if (isGranted) {
                callback?.invoke(origin, true, false)
            } else {
                isAwaitingPermissionsResponse = true
                val permissionsIntent =
                    Intent(requireActivity(), PermissionsActivity::class.java).apply {
                        putExtra(
                            "permissions",
                            arrayOf(
                                ACCESS_FINE_LOCATION,
                                ACCESS_COARSE_LOCATION
                            )
                        )
                    }
                locationPermissionsActivityLauncher.launch(permissionsIntent)
            }
        }
    }

    override fun onPageFinished(url: String?) {
        // Cancelling here keeps RetryCountDownTimer from firing for a page that finished loading.
        timeout?.cancel()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // about:blank is the reload marker set by refresh, retry and the SdkContext lambda; when
        // it starts loading, the session URL goes back into viewModel.url. Any other page start
        // restarts the timer.
        if (url == "about:blank") {
            viewModel.url.set(viewModel.getUrl(torvenorViewModel, requireContext()))
        } else {
            initialiseTimeOutObject()
        }
    }

    override fun onPause() {
        // The WebView is paused and resumed together with the fragment.
        binding?.torvenorWebView?.onPause()
        super.onPause()
    }

    /**
     * Turns pull-to-refresh back on, then acts only on failing URLs from the two gateway hosts.
     * Favicon failures are ignored, login failures are reloaded a limited number of times, and
     * anything else shows the error screen.
     */
    override fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?) {
        binding?.hardRefresh?.isEnabled = true
        if ((failingUrl != null && failingUrl.startsWith("https://ext.torvenor.in")) ||
            (failingUrl != null && failingUrl.startsWith("https://app.torvenor.in"))
        ) {
            if (failingUrl.contains("favicon"))
                return
            // Starting from retry 0, the values 0 through 4 pass this check, so a failing login
            // page is reloaded five times before the error screen appears.
            if (failingUrl.contains("gateway/login") && viewModel.retry <= 4) {
                viewModel.retry++
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    binding?.torvenorWebView?.let {
                        // originalUrl is the URL that started this navigation before any redirect.
                        viewModel.loadUrl(it, it.originalUrl)
                    }
                }
                // The WebView is kept visible during the retry.
                binding?.torvenorWebView?.visibility = View.VISIBLE
                return
            }
            pageLoadErrorJob?.cancel()
            pageLoadErrorJob = lifecycle.coroutineScope.launch {
                showWebViewError(errorCode, description)
            }
        }
    }

    /**
     * Picks the dialog by cause: a crash offers Update, and a kill for low memory offers Retry.
     * Before API 26 the cause is not available, and Update is offered.
     */
    override fun onRenderProcessGone(webView: WebView?, detail: RenderProcessGoneDetail?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (detail?.didCrash() == true) {
                openDialogForError(R.string.webview_error, R.string.webview_error_version, true)
            } else {
                openDialogForError(R.string.webview_error, R.string.webview_error_low_memory, false)
            }
        } else {
            openDialogForError(R.string.webview_error, R.string.webview_error_unknown, true)
        }
    }

    /**
     * Saves the request so permissionsActivityLauncher can grant or deny it later, then passes the
     * requested resource strings to PermissionsActivity.
     */
    override fun onRequestPermission(request: PermissionRequest?) {
        val permissions = request?.resources
        viewModel.callbackPermissionRequest = request
        val permissionsIntent = Intent(requireActivity(), PermissionsActivity::class.java).apply {
            putExtra("permissions", permissions)
        }
        permissionsActivityLauncher.launch(permissionsIntent)
    }

    override fun onResume() {
        super.onResume()
        binding?.torvenorWebView?.onResume()
    }

    override fun onSafeBrowsingHit(
        request: WebResourceRequest?,
        threatType: Int,
        callback: SafeBrowsingResponse?
    ) {
        println("threatType = $threatType")
    }

    override fun shouldInterceptRequest(
        view: WebResourceRequest?,
        request: WebResourceResponse?
    ) {

    }

    /**
     * Returning false lets the WebView load every URL itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }

    /**
     * The parameter named webView is the file-path callback. It is stored together with the
     * params, then a handler is chosen: the storage-or-web choice in the offline-KYC flow;
     * otherwise the module for viewModel.featureType, or else KYC_ML and then KYC_NATIVE, with the
     * system chooser used only when neither of those is registered.
     */
    override fun onShowFileChooser(
        webView: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        viewModel.filePathCallback = webView
        viewModel.fileChooserParams = fileChooserParams
        val intentArray = fileChooserParams?.acceptTypes
        val captureEnabled = fileChooserParams?.isCaptureEnabled
        if (!viewModel.okycFlow) {
            var moduleIntent: Intent? = null
            // When featureType is set, its module is the only candidate and there is no fallback
            // to the system chooser.
            if (viewModel.featureType != null) {
                moduleIntent = AvailableFeatureRegistrationInterfaces.getFeatureInterfaceForModuleType(
                    viewModel.featureType ?: ModuleType.KYC_NATIVE
                )?.getModuleIntent(requireActivity())
            } else {
                moduleIntent =
                    AvailableFeatureRegistrationInterfaces.getFeatureInterfaceForModuleType(
                        ModuleType.KYC_ML
                    )?.getModuleIntent(requireActivity())
                if (moduleIntent == null) {
                    moduleIntent =
                        AvailableFeatureRegistrationInterfaces.getFeatureInterfaceForModuleType(
                            ModuleType.KYC_NATIVE
                        )?.getModuleIntent(requireActivity())
                    if (moduleIntent == null) {
                        fileChooserActivity.launch(fileChooserParams?.createIntent())
                    }
                }
            }
            // Module activities receive the camera settings, the accepted types, the capture flag
            // and the theme; their results come back in handleActivityResult.
            moduleIntent?.apply {
                putExtra("cameraObject", viewModel.cameraObject)
                putExtra("acceptType", intentArray)
                putExtra("captureEnabled", captureEnabled)
                putExtra("configTheme", torvenorViewModel.config?.theme)
            }
            moduleIntent?.let {
                activityLauncher.launch(it)
            }
            return
        } else {
            oKycOptionSelect(fileChooserParams)
        }
    }

    /**
     * On the first view creation the binding is built by looking up each view by id, and a missing
     * one throws with its resource name; later calls reuse it through BaseFragment's
     * hasInitializedRootView. Every call then refreshes the loading text, adds the SDK bridge
     * under a TorvenorActivity, sets the listeners and sets the pull-to-refresh check.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        androidx.activity.EdgeToEdgeHelper.layoutBehindSystemBars(requireActivity())
        super.onViewCreated(view, savedInstanceState)
        if (!hasInitializedRootView) {
            hasInitializedRootView = true

            // a view missing from the layout is reported by its resource name
            fun missingView(root: View, id: Int) =
                NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

            val errorScreenView = ViewLookup.findChildViewById(R.id.torvenor_error_screen, view)
                ?: throw missingView(view, R.id.torvenor_error_screen)
            val errorCodeText = ViewLookup.findChildViewById(R.id.error_code_text, errorScreenView) as AppCompatTextView?
                ?: throw missingView(errorScreenView, R.id.error_code_text)
            val errorDescriptionText = ViewLookup.findChildViewById(R.id.error_description_text, errorScreenView) as AppCompatTextView?
                ?: throw missingView(errorScreenView, R.id.error_description_text)
            val errorHeadingText = ViewLookup.findChildViewById(R.id.error_heading_text, errorScreenView) as AppCompatTextView?
                ?: throw missingView(errorScreenView, R.id.error_heading_text)
            val errorPageIcon = ViewLookup.findChildViewById(R.id.error_page_icon, errorScreenView) as AppCompatImageView?
                ?: throw missingView(errorScreenView, R.id.error_page_icon)
            // The error screen root is itself the ConstraintLayout that showWebViewError makes
            // visible.
            val errorPage = errorScreenView as ConstraintLayout
            val reloadButton = ViewLookup.findChildViewById(R.id.reload_button, errorScreenView) as Button?
                ?: throw missingView(errorScreenView, R.id.reload_button)
            val torvenorErrorScreen = TorvenorErrorScreenBinding(
                errorCodeText,
                errorDescriptionText,
                errorHeadingText,
                errorPageIcon,
                errorPage,
                reloadButton
            )
            val internetText = ViewLookup.findChildViewById(R.id.internet_text, view) as AppCompatTextView?
                ?: throw missingView(view, R.id.internet_text)
            val internetView = ViewLookup.findChildViewById(R.id.internet_view, view) as ConstraintLayout?
                ?: throw missingView(view, R.id.internet_view)
            val loadingMsgTxtV = ViewLookup.findChildViewById(R.id.loading_msg_txtV, view) as AppCompatTextView?
                ?: throw missingView(view, R.id.loading_msg_txtV)
            val progressBar = ViewLookup.findChildViewById(R.id.progressBar, view) as TorvenorLinearProgress?
                ?: throw missingView(view, R.id.progressBar)
            val progressBarLayout = ViewLookup.findChildViewById(R.id.progress_bar_layout, view) as LinearLayoutCompat?
                ?: throw missingView(view, R.id.progress_bar_layout)
            // The fragment's root view is the SwipeRefreshLayout used for pull-to-refresh.
            val hardRefresh = view as SwipeRefreshLayout
            val torvenorWebView = ViewLookup.findChildViewById(R.id.webView, view) as WebView?
                ?: throw missingView(view, R.id.webView)
            val webViewLayout = ViewLookup.findChildViewById(R.id.webViewLayout, view) as RelativeLayout?
                ?: throw missingView(view, R.id.webViewLayout)

            binding = TorvenorWebviewBinding(
                torvenorErrorScreen,
                internetText,
                internetView,
                loadingMsgTxtV,
                progressBar,
                progressBarLayout,
                hardRefresh,
                torvenorWebView,
                webViewLayout
            )
            // Seeds viewModel.url with the session URL before the WebView clients are attached.
            viewModel.url.set(viewModel.getUrl(torvenorViewModel, requireContext()))
            // The clients come from the view model; !! makes a missing webViewClient fail right
            // here.
            binding?.torvenorWebView?.webViewClient = viewModel.webViewClient.get()!!
            binding?.torvenorWebView?.webChromeClient = viewModel.webChromeClient.get()
            // Lets page media start playing without a user tap.
            binding?.torvenorWebView?.settings?.mediaPlaybackRequiresUserGesture = false
        }

        // Update the loading text while the webview is loading
        binding?.loadingMsgTxtV?.text = viewModel.loadingMessage.get()
        // SdkContext needs the concrete TorvenorActivity. Under any other host no
        // androidSdkListener bridge is added, and T cannot launch the offline-KYC module.
        if (requireActivity() is TorvenorActivity) {
            featureEventListenerImpl = SdkContext(
                activityLauncher,
                (requireActivity() as TorvenorActivity),
                viewModel,
                torvenorViewModel,
                { viewModel.url.set("about:blank") }
            )
            // Exposes TorvenorJsBridge to the page under the name androidSdkListener; the
            // SdkContext reload lambda uses the about:blank path.
            viewModel.jsInterfaces.add(
                featureEventListenerImpl?.let {
                    JSInterface(
                        "androidSdkListener",
                        TorvenorJsBridge(it)
                    )
                }
            )
        }
        // Set again on each view creation so the listeners point at the current binding.
        initListeners()

        // the page decides through window.swipeRefreshEnabled whether pull-to-refresh is allowed
        binding?.hardRefresh?.setOnChildScrollUpCallback { _, _ ->
            binding?.torvenorWebView?.evaluateJavascript(
                "(function(){return window.swipeRefreshEnabled || false;})();"
            ) { value ->
                binding?.hardRefresh?.isEnabled = value == "true"
            }
            // evaluateJavascript answers asynchronously, so isEnabled reflects the page's flag
            // from an earlier call. The returned value tells the layout whether the WebView can
            // still scroll up, and while it can, the pull gesture is held back.
            binding?.torvenorWebView?.canScrollVertically(-1) ?: false
        }
    }
}
