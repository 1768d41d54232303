/*
 * Starts the activity's camera source on the scan surface when the surface is created, and stops
 * it when the surface is destroyed. Starting requires the CAMERA permission.
 */
package com.elreto;

import android.content.pm.PackageManager;
import android.view.SurfaceHolder;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;

public final class ScanQRSurfaceCallback implements SurfaceHolder.Callback {
    public final ScanQRBarcodeActivity activity;

    public ScanQRSurfaceCallback(ScanQRBarcodeActivity scanQRBarcodeActivity) {
        this.activity = scanQRBarcodeActivity;
    }

    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
    }

    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                activity.cameraSource.start(activity.surfaceView.getHolder());
            } else {
                // Without the permission, it is requested with request code 201 and the camera
                // stays off during this call.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 201);
            }
        } catch (IOException e) {
            // A failure to start is reported with a long toast instead of being thrown.
            e.printStackTrace();
            Toast.makeText(activity, "Unable to start the camera", Toast.LENGTH_LONG).show();
        }
    }

    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Stops the camera once its preview surface no longer exists.
        activity.cameraSource.stop();
    }
}
