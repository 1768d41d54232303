package com.selbetix.ubercms_bc_sdk;

import android.hardware.Camera;

public final class CameraAutoFocusCallback implements Camera.AutoFocusCallback {
    public final ScreenClickListener2 host;

    public CameraAutoFocusCallback(ScreenClickListener2 screenClickListener2) {
        this.host = screenClickListener2;
    }

    /**
     * Takes the picture once auto-focus reports, whether or not focus succeeded. The picture
     * callback (CameraPhotoCallback) restarts the preview once the picture is taken.
     */
    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        CameraActivity activity = (CameraActivity) this.host.screen;
        activity.camera.takePicture(null, null, activity.cameraListener);
    }
}
