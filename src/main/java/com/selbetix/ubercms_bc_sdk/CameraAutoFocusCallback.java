package com.selbetix.ubercms_bc_sdk;

import android.hardware.Camera;

public final class CameraAutoFocusCallback implements Camera.AutoFocusCallback {
    public final ScreenClickListener2 host;

    public CameraAutoFocusCallback(ScreenClickListener2 screenClickListener2) {
        this.host = screenClickListener2;
    }

    /**
     * Takes the picture once auto-focus reports, whether or not focus succeeded, then restarts the
     * preview.
     */
    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        CameraActivity activity = (CameraActivity) this.host.screen;
        activity.camera.takePicture(null, null, activity.cameraListener);
        // Give the camera time to take the picture before restarting the preview.
        try {
            // Blocks the callback thread for one second. An interrupt only cuts the wait short.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            Camera activeCamera = activity.camera;
            // The preview restarts only while a camera is still set.
            if (activeCamera != null) {
                activeCamera.startPreview();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
