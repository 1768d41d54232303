/*
 * Shows a live camera preview on a SurfaceView through the SurfaceHolder callbacks. The public
 * camera and holder fields are assigned from outside, and while camera is null both callbacks do
 * nothing. surfaceCreated attaches the surface and starts the preview, and surfaceChanged stops
 * the preview and starts it again on the stored holder.
 */
package com.selbetix.ubercms_bc_sdk.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public final class CameraPreview extends SurfaceView implements
        SurfaceHolder.Callback {

    /**
     * surfaceChanged reads this field rather than its own holder argument, so it must be assigned
     * before the first size change reaches the view.
     */
    public SurfaceHolder holder;
    public Camera camera;

    @SuppressWarnings("deprecation")
    public CameraPreview(Context context) {
        super(context);
    }

    public void surfaceCreated(SurfaceHolder holder) {

        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();

                // Any orientation other than landscape, including undefined, turns the display 90
                // degrees for portrait use.
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    parameters
                            .set("orientation", "portrait");
                    camera.setDisplayOrientation(90);
                }

                // An IOException here is logged, and the preview is not started.
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException exception) {
                Log.e("CameraPreview", "Could not start camera preview", exception);
            }
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Camera mCamera = camera;
        SurfaceHolder sHolder = this.holder;
        if (sHolder.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        if (mCamera != null) {
            // stop preview before making changes
            try {
                // Stopping first lets the display be attached again; a failure here, such as no
                // preview running, is ignored so the restart below is still tried.
                mCamera.stopPreview();
            } catch (Exception e) {
                // ignored
            }
        }

        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(sHolder);
                mCamera.startPreview();
            } catch (Exception e) {
                Log.e("CameraPreview", "Could not restart camera preview", e);
            }
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
