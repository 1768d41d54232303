/*
 * Acts as the callback for each launcher of PermissionsActivity and for a failed location settings
 * check. Field a picks the branch, and b is the activity whose fields it reads and updates. Each
 * branch either reports through the activity's m() or n(), moves on to l(), or opens the
 * resolution dialog.
 */
package com.torvenor.torvenor_permissions

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener

class PermissionsActivityCallbacks(
    activity: PermissionsActivity,
    type: Int,
) :
    ActivityResultCallback<Any?>,
    OnFailureListener {

    @JvmField
    val a: Int = type

    @JvmField
    val b: PermissionsActivity = activity

    override fun onActivityResult(result: Any?) {
        val activity = b
        when (a) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val permissions = result as Map<String, Boolean>
                val resultMap = activity.m0
                // Only permissions present in the result map reach m0 here. Ones granted before
                // the request keep no entry from this step.
                resultMap.putAll(permissions)
                for (perm in activity.k0) {
                    // Checked against the result map, not m0. A permission missing from it gives
                    // null rather than false, so only an explicit denial ends the flow here.
                    if (permissions[perm] == false) {
                        Log.d(TAG, "A non-location permission was denied.")
                        activity.m()
                        return
                    }
                }
                if (activity.l0) {
                    // Either fine or coarse location is enough to move on to the location-services
                    // stage.
                    val fineGranted = resultMap["android.permission.ACCESS_FINE_LOCATION"] == true
                    val coarseGranted = resultMap["android.permission.ACCESS_COARSE_LOCATION"] == true
                    if (!fineGranted && !coarseGranted) {
                        Log.d(TAG, "Location permission was denied by the user.")
                        activity.m()
                    } else {
                        activity.l()
                    }
                } else {
                    activity.n()
                }
            }

            2 -> {
                // The result code is ignored, and l() checks again whether location is now on.
                activity.l()
            }

            else -> {
                // Reached from q0 after the resolution dialog. RESULT_OK counts as location
                // settings satisfied, and any other code counts as refused.
                val activityResult = result as ActivityResult
                val resultMap = activity.m0
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    resultMap["LocationSettings"] = true
                    activity.n()
                } else {
                    resultMap["LocationSettings"] = false
                    activity.m()
                }
            }
        }
    }

    override fun onFailure(e: Exception) {
        val activity = b
        val resultMap = activity.m0
        if (e is ResolvableApiException) {
            try {
                // The resolution dialog opens only when the exception carries an intent sender.
                // Otherwise, or if sending fails, the outcome is recorded as refused.
                val intentSender = e.status.resolution?.intentSender
                if (intentSender != null) {
                    activity.q0.launch(IntentSenderRequest.Builder(intentSender).build())
                    return
                }
                resultMap["LocationSettings"] = false
                activity.m()
                return
            } catch (e1: IntentSender.SendIntentException) {
                resultMap["LocationSettings"] = false
                activity.m()
                return
            }
        }
        // Any failure that cannot be resolved is recorded as refused in the same way.
        resultMap["LocationSettings"] = false
        activity.m()
    }

    companion object {
        private const val TAG = "PermissionsActivity"
    }
}
