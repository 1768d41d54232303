/*
 * Runs a permission request for a caller that passes names in the "permissions" extra and reads
 * back a map of outcomes under the same key. onCreate narrows the list to permissions declared in
 * the manifest, requests the ones not yet granted through n0, and lets
 * PermissionsActivityCallbacks handle each result. When a location permission is among them, l()
 * must also see location switched on and run the settings check before the activity ends. Outcomes
 * are reported through n(), which finishes with RESULT_OK, or m(), which finishes with
 * RESULT_CANCELED, and both attach m0.
 */
package com.torvenor.torvenor_permissions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.arch.core.executor.Api28Calls
import androidx.datastore.core.L
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import kotlin.text.StringsDefaults

class PermissionsActivity : AppCompatActivity() {

    /**
     * j0 is the declared, de-duplicated request list, and k0 is its subset without fine or coarse
     * location. Both are set in onCreate before any callback reads them.
     */
    lateinit var j0: List<String>
    lateinit var k0: List<String>

    /**
     * True when j0 holds either location permission. It decides whether a full grant leads to l()
     * or straight to n().
     */
    @JvmField
    var l0 = false

    /**
     * Outcome map returned to the caller. It maps permission names to granted flags and also holds
     * a "LocationSettings" key set by the callbacks.
     */
    @JvmField
    val m0 = HashMap<String, Boolean>()

    /**
     * The launchers are registered as field initializers, so they exist before the activity
     * starts. The number passed to PermissionsActivityCallbacks picks its branch, here 1 for the
     * permission results.
     */
    @JvmField
    val n0 = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(), PermissionsActivityCallbacks(this, 1) as androidx.activity.result.ActivityResultCallback<Map<String, Boolean>>)

    /**
     * Type 2: returning from the system location screen runs l() again, whatever the result code.
     */
    @JvmField
    val o0 = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), PermissionsActivityCallbacks(this, 2) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>)

    /**
     * Shared builder that l() fills and builds for the settings check.
     */
    @JvmField
    val p0 = LocationSettingsRequest.Builder()

    /**
     * Type 3: the result of the resolution dialog sets "LocationSettings" and finishes the
     * activity.
     */
    @JvmField
    val q0 = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult(), PermissionsActivityCallbacks(this, 3) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>)

    /**
     * If location is off, the user is sent to system settings, and l() runs again on return
     * through o0. If location is on, a settings check runs with a low-power request at a 60000 ms
     * interval, and a failure can open the resolution dialog through q0.
     */
    fun l() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val isLocationEnabled = if (locationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Api28Calls.isLocationEnabled(locationManager)
            } else {
                // Below API 28, either the network provider or the GPS provider being on counts as
                // enabled.
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            }
        } else {
            // A missing LocationManager is treated the same as location being off.
            false
        }

        if (isLocationEnabled) {
            Log.d(TAG, "Location services are already enabled.")
            val settingsClient = LocationServices.getSettingsClient(this)
            val locationRequest =
                LocationRequest.Builder(Priority.PRIORITY_LOW_POWER, 60000L)
                    .setWaitForAccurateLocation(false)
                    .build()

            p0.apply {
                addLocationRequest(locationRequest)
                setAlwaysShow(true)
            }

            val task = settingsClient.checkLocationSettings(p0.build())
            val successCallback = L(this, 4)
            task.addOnSuccessListener(androidx.core.view.inputmethod.d(successCallback, 15))
            // A failure goes to PermissionsActivityCallbacks.onFailure, which can show the system resolution dialog.
            task.addOnFailureListener(PermissionsActivityCallbacks(this, 0))
            return
        }
        Log.d(TAG, "Location services are disabled. Prompting user.")
        Toast.makeText(this, "Please turn on location services to continue", Toast.LENGTH_LONG)
            .show()
        val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        o0.launch(intent)
    }

    fun m() {
        Log.d(TAG, "A required permission or setting was denied.")
        val resultIntent = Intent().apply {
            // m0 is returned on cancel as well, so the caller still sees the result for each
            // permission.
            putExtra("permissions", m0)
        }
        setResult(RESULT_CANCELED, resultIntent)
        finish()
    }

    fun n() {
        Log.d(TAG, "All requested permissions and settings are satisfied.")
        val resultIntent = Intent().apply {
            putExtra("permissions", m0)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // WebView resource requests are mapped to the runtime permissions they need.
        val requestedRaw = intent?.extras?.getStringArray("permissions") ?: emptyArray()
        // For example, ["android.webkit.resource.VIDEO_CAPTURE", "android.permission.CAMERA"] maps
        // to CAMERA twice. If CAMERA is declared, distinct() below leaves a single entry.
        val requested = requestedRaw
            .map {
                when {
                    StringsDefaults.contains(it, "android.webkit.resource.VIDEO_CAPTURE", false) ->
                        Manifest.permission.CAMERA

                    StringsDefaults.contains(it, "android.webkit.resource.AUDIO_CAPTURE", false) ->
                        Manifest.permission.RECORD_AUDIO

                    else -> it
                }
            }
        // If the package lookup fails, the declared set stays empty, so the request list is empty
        // and the activity ends below.
        val declared = try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions?.toSet().orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "Could not get package info", e)
            emptySet()
        }
        val requestedList = requested.filter { it in declared }.distinct()
        j0 = requestedList
        // This exit attaches no intent, so the caller gets no permissions map.
        if (requestedList.isEmpty()) {
            Log.w(TAG, "No requested permissions are declared in the manifest. Finishing.")
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        k0 = requestedList.filterNot {
            it == Manifest.permission.ACCESS_FINE_LOCATION || it == Manifest.permission.ACCESS_COARSE_LOCATION
        }
        l0 = requestedList.any {
            it == Manifest.permission.ACCESS_FINE_LOCATION || it == Manifest.permission.ACCESS_COARSE_LOCATION
        }

        // Only permissions not yet granted are requested, so those already granted are missing
        // from the map the callback receives.
        val toRequest = requestedList.filter {
            androidx.core.content.ContextCompat.checkSelfPermission(
                this, it,
            ) != PackageManager.PERMISSION_GRANTED
        }

        if (toRequest.isEmpty()) {
            Log.d(TAG, "All permissions already granted.")
            // With nothing to ask, every listed permission is recorded as granted before moving
            // on.
            j0.forEach {
                m0[it] = true
            }
            if (l0) {
                l()
            } else {
                n()
            }
        } else {
            Log.d(TAG, "Requesting permissions: ${toRequest.joinToString()}")
            n0.launch(toRequest.toTypedArray())
        }
    }

    companion object {
        @JvmField
        val r0: Int = 0

        private const val TAG = "PermissionsActivity"
    }
}
