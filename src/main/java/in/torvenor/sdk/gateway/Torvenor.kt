/*
 * Connects a host ComponentActivity to TorvenorActivity. initSession builds the launch intent,
 * keeps the callbacks as weak references, and registers a non-exported receiver for two broadcast
 * actions, tying its release to the activity's destruction. It then registers an activity-result
 * launcher. startSession places the config on the intent and launches it. When the activity
 * finishes, the result callback builds a TorvenorSdkResponse from the result extras, falling back
 * to cached gatewayObj and currentState values. initSession must run first, and because AndroidX
 * rejects result registration once an activity is started, it must run early in the activity's
 * lifecycle.
 */
package `in`.torvenor.sdk.gateway

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import `in`.torvenor.sdk.gateway.enums.TorvenorErrorCode
import `in`.torvenor.sdk.gateway.event.model.TorvenorStateObject
import `in`.torvenor.sdk.gateway.event.model.GatewayEvent
import `in`.torvenor.sdk.gateway.interfaces.AdditionalFunctionalInterfaces
import `in`.torvenor.sdk.gateway.interfaces.TorvenorSuccessFailureInterface
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import `in`.torvenor.sdk.gateway.model.TorvenorSdkResponse
import `in`.torvenor.sdk.gateway.model.LastState
import java.lang.ref.WeakReference

@Keep
class Torvenor {

    /**
     * One receiver instance is registered for both actions and gets this object so it can reach
     * the shared fields.
     */
    private val eventBroadcastReceiver = TorvenorEventReceiver(this)
    /**
     * Supplies fallback document id, transaction id and identifier when the result intent lacks
     * them.
     */
    internal var gatewayObj: GatewayEvent? = null
    private var torvenorActivityIntent: Intent? = null
    internal var torvenorSuccessFailureInterfaceWeakRef: WeakReference<TorvenorSuccessFailureInterface?>? =
        null
    internal var additionalFunctionalInterfaces: WeakReference<AdditionalFunctionalInterfaces<TorvenorStateObject>?>? =
        null
    /**
     * Supplies fallback screen, state code and message for the result.
     */
    internal var currentState: TorvenorStateObject? = null
    private var torvenorActivityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Weak, so holding this object does not keep a destroyed activity alive. It is null when
     * nothing is registered.
     */
    private var receiverContext: WeakReference<Context>? = null

    private fun releaseReceiver() {
        val context = receiverContext?.get() ?: return
        // Cleared before unregistering, so a second call returns early instead of unregistering
        // twice.
        receiverContext = null
        context.unregisterReceiver(eventBroadcastReceiver)
    }

    private fun watchReceiver(activity: ComponentActivity) {
        releaseReceiver()
        receiverContext = WeakReference(activity)
        // The identity check stops an earlier activity's ON_DESTROY from releasing a newer
        // activity's registration.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && receiverContext?.get() === activity) releaseReceiver()
        })
    }

    /**
     * Results always go to the dsfi given here, not to the callback passed to startSession.
     */
    private fun initLauncher(activity: ComponentActivity, dsfi: TorvenorSuccessFailureInterface) {
        torvenorActivityLauncher =
            activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback { result ->
                    // There are no request codes
                    val data: Intent? = result.data
                    val documentId: String =
                        data?.getStringExtra("document_id") ?: (gatewayObj)?.documentId ?: ""
                    val screen: String =
                        data?.getStringExtra("screen") ?: (currentState)?.screen ?: ""
                    val stateCode: String =
                        data?.getStringExtra("state") ?: (currentState)?.stateCode ?: ""
                    val step: String = data?.getStringExtra("step") ?: ""
                    val permissions: String? = data?.getStringExtra("permissions")
                    val transactionId: String =
                        data?.getStringExtra("txn_id") ?: (gatewayObj)?.txnId ?: ""
                    val identifier: String =
                        data?.getStringExtra("customer_identifier") ?: (gatewayObj)?.identifier
                        ?: ""
                    val token: String? = data?.getStringExtra("token_id")
                    // getIntExtra defaults to 0, so a missing extra yields 0, while a null result
                    // intent yields null.
                    var responseCode: Int? = data?.getIntExtra("responseCode", 0)
                    val upiResponseCode: String =
                        data?.getStringExtra("upiResponseCode") ?: ""
                    val message: String =
                        data?.getStringExtra("message") ?: (currentState)?.message
                        ?: ""
                    var torvenorErrorCode: Int? = data?.getIntExtra("errorCode", 0)
                    val failingUrl: String =
                        data?.getStringExtra("failingUrl") ?: ""
                    val aadhaarXml: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data?.getParcelableExtra("aadhaar_xml", Uri::class.java)
                    } else {
                        data?.getParcelableExtra("aadhaar_xml")
                    }
                    val shareCode = data?.getStringExtra("share_code")

                    // Falls back to the response code only when the error code extra is missing or
                    // zero. For example, no errorCode and responseCode 5 gives 5, while with no
                    // intent at all both stay null.
                    if (torvenorErrorCode == 0) torvenorErrorCode =
                        responseCode

                    val lastState = LastState(
                        screen,
                        stateCode
                    )

                    // The result code alone picks between onSuccess and onFailure, and both
                    // receive the same fields.
                    if (result.resultCode == RESULT_OK)
                        dsfi.onSuccess(
                            TorvenorSdkResponse(
                                identifier,
                                documentId,
                                screen,
                                message,
                                torvenorErrorCode,
                                upiResponseCode,
                                torvenorErrorCode,
                                transactionId,
                                "",
                                lastState,
                                shareCode,
                                aadhaarXml,
                                step,
                                null,
                                failingUrl,
                                null,
                                null
                            )
                        ) else {
                        dsfi.onFailure(
                            TorvenorSdkResponse(
                                identifier,
                                documentId,
                                screen,
                                message,
                                torvenorErrorCode,
                                upiResponseCode,
                                torvenorErrorCode,
                                transactionId,
                                "",
                                lastState,
                                shareCode,
                                aadhaarXml,
                                step,
                                null,
                                failingUrl,
                                null,
                                null,
                            )
                        )
                    }

                }
            )
    }

    /**
     * Sets up the SDK, registers listeners, launcher, etc.
     */
    fun initSession(
        activity: ComponentActivity,
        torvenorSuccessFailureInterface: TorvenorSuccessFailureInterface,
        additionalFunctionalInterfaces: AdditionalFunctionalInterfaces<TorvenorStateObject>? = null
    ) {
        // The intent is reused on every startSession, so the config extra is replaced on each
        // launch.
        torvenorActivityIntent = Intent(activity, TorvenorActivity::class.java)
        this.torvenorSuccessFailureInterfaceWeakRef = WeakReference(torvenorSuccessFailureInterface)
        this.additionalFunctionalInterfaces = WeakReference(additionalFunctionalInterfaces)

        // One receiver serves both actions. Not exported, so broadcasts from other apps are not
        // received. Each call first releases the earlier registration.
        watchReceiver(activity)
        activity.registerReceiver(
            eventBroadcastReceiver,
            IntentFilter("in.torvenor.sdk.gateway.event"),
            Context.RECEIVER_NOT_EXPORTED
        )

        activity.registerReceiver(
            eventBroadcastReceiver,
            IntentFilter("toolbar_item_click"),
            Context.RECEIVER_NOT_EXPORTED
        )
        initLauncher(activity, torvenorSuccessFailureInterface)
    }

    /**
     * This overload leaves additionalFunctionalInterfaces as it was from any earlier call.
     */
    fun initSession(activity: ComponentActivity, torvenorSuccessFailureInterface: TorvenorSuccessFailureInterface) {
        torvenorActivityIntent = Intent(activity, TorvenorActivity::class.java)
        this.torvenorSuccessFailureInterfaceWeakRef = WeakReference(torvenorSuccessFailureInterface)

        watchReceiver(activity)
        activity.registerReceiver(
            eventBroadcastReceiver,
            IntentFilter("in.torvenor.sdk.gateway.event"),
            Context.RECEIVER_NOT_EXPORTED
        )

        activity.registerReceiver(
            eventBroadcastReceiver,
            IntentFilter("toolbar_item_click"),
            Context.RECEIVER_NOT_EXPORTED
        )
        initLauncher(activity, torvenorSuccessFailureInterface)
    }

    /**
     * Launches the Torvenor SDK.
     */
    fun startSession(
        torvenorConfig: TorvenorConfig,
        torvenorSuccessFailureInterface: TorvenorSuccessFailureInterface
    ) {
        try {
            // Changes the caller's config object before it is written into the intent.
            torvenorConfig.apply { aarVersion = "5.1.11" }
            torvenorActivityIntent?.putExtra("config", torvenorConfig)
            // Reports INIT_NOT_CALLED through the callback passed here.
            if (torvenorActivityIntent == null || torvenorActivityLauncher == null) { // init session has not beem called
                sendOutNotInitCallError(torvenorSuccessFailureInterface)
            }
            torvenorActivityIntent?.let { intent -> torvenorActivityLauncher?.launch(intent) }
        } catch (e: Exception) {
            e.printStackTrace()
            torvenorSuccessFailureInterface.onFailure(TorvenorSdkResponse())
        }
    }

    /**
     * The message goes in the fourth position and the code in the seventh, the same slot the
     * result callback uses for the error code.
     */
    private fun sendOutNotInitCallError(torvenorSuccessFailureInterface: TorvenorSuccessFailureInterface?) {
        val errorCode = TorvenorErrorCode.INIT_NOT_CALLED.errorCode
        val errorMessage = TorvenorErrorCode.INIT_NOT_CALLED.message
        torvenorSuccessFailureInterface?.onFailure(
            TorvenorSdkResponse(
                null,
                null,
                null,
                errorMessage,
                null,
                null,
                errorCode
            )
        )
    }

}
