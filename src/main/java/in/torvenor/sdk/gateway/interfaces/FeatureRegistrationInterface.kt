package `in`.torvenor.sdk.gateway.interfaces

import android.app.Activity
import android.content.Intent

/** An optional native module of the gateway (camera KYC, eSign, video KYC ...): the screen that runs it. */
interface FeatureRegistrationInterface {
    fun getModuleIntent(activity: Activity): Intent?
}
