/*
 * Runs a full-screen camera preview. onCreate opens the device camera and shares it with a
 * CameraPreview placed in the camera_preview frame, then requests auto focus when the camera
 * supports it. The camera is held in the public camera field and copied into preview.camera.
 * onPause releases it and nulls the field, and onResume reopens it through openCameraIfClosed. The
 * static instance refers to the most recently created activity until that activity is destroyed.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.widget.Button;
import android.widget.FrameLayout;

import com.selbetix.ubercms_bc_sdk.custom.CameraPreview;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.List;

public class CameraActivity extends Activity {


    public Camera camera;
    public static CameraActivity instance;
    public final CameraPhotoCallback cameraListener = new CameraPhotoCallback(CameraActivity.this);
    public CameraPreview preview;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_camera);
        instance = this;
        // Camera.open() throws when the camera is unavailable or already in use
        try {
            camera = Camera.open();
        } catch (Exception e) {
            camera = null;
        }

        preview = new CameraPreview(this);
        // The preview keeps its own camera reference. openCameraIfClosed copies each new camera
        // into it, but onPause clears only this activity's field.
        preview.camera = camera;
        SurfaceHolder holder = preview.getHolder();
        preview.holder = holder;
        // The preview receives the surface created, changed and destroyed callbacks for this
        // holder.
        holder.addCallback(preview);
        // Older Android versions need this; newer versions ignore it.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        FrameLayout previewLayout = findViewById(IdRes.camera_preview);
        previewLayout.addView(preview);
        // If the open above failed, this makes one more attempt before the focus setup.
        openCameraIfClosed();


        // Focus mode is set only here, so a camera reopened in onResume keeps its default focus
        // mode.
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();

            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(params);
            }
        }

        Button captureButton = findViewById(IdRes.button_capture);
        captureButton.setOnClickListener(new ScreenClickListener2(this, 2));

    }// onCreate

    @Override
    public final void onPause() {
        super.onPause();
        if (camera != null) {
            camera.release();
            camera = null;
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Opens the camera again after onPause released it.
        openCameraIfClosed();
    }

    /**
     * Does nothing while a camera is held. Otherwise it tries to open one, leaves camera null on
     * failure, and copies the result, null included, into the preview.
     */
    private void openCameraIfClosed() {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (Exception e) {
                camera = null;
            }
            preview.camera = camera;
        }
    }

    @Override
    protected void onDestroy() {
        // Compares identity so that destroying an older activity cannot clear the reference a
        // newer one has already set.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }


}
