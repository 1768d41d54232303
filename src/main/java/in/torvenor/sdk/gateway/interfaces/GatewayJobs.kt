package `in`.torvenor.sdk.gateway.interfaces

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Run on the gateway activity's scope once the page has reported how the session ended (the
 * bridge has set the activity's result already): closes the gateway screen.
 */
open class FinishGatewayJob(val ctx: SdkContext, completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        ctx.activity.finish()
        return Unit
    }
}

/** kycEventFailure: the KYC failed. */
class KycEventFailureJob(ctx: SdkContext, completion: Continuation<*>?) : FinishGatewayJob(ctx, completion)

/** onGatewayEventSuccess: the session succeeded. */
class GatewaySuccessJob(ctx: SdkContext, completion: Continuation<*>?) : FinishGatewayJob(ctx, completion)

/** sendESignEvent: the document was signed. */
class ESignEventJob(ctx: SdkContext, completion: Continuation<*>?) : FinishGatewayJob(ctx, completion)

/** sendFailureEvent: the session failed. */
class FailureEventJob(ctx: SdkContext, completion: Continuation<*>?) : FinishGatewayJob(ctx, completion)
