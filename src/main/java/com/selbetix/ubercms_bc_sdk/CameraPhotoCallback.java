/*
 * Handles the picture bytes delivered after capture. It writes them to a JPEG under the app's
 * external files directory and returns the file URI to the activity's caller through setResult,
 * then restarts the camera preview. The directory comes from the static CameraActivity.instance,
 * while the result and the camera come from the activity passed at construction.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;

import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CameraPhotoCallback implements Camera.PictureCallback {

    public final CameraActivity activity;

    public CameraPhotoCallback(CameraActivity activity) {
        this.activity = activity;
    }

    /**
     * Writes the JPEG bytes under app-specific external storage and returns the file URI as the
     * activity result, then restarts the preview.
     */
    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        CameraActivity instance = CameraActivity.instance;
        File dcim = new File(CameraActivity.instance.getExternalFilesDir(null), "temp_photo.jpg");
        dcim.toString();
        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        if (!dcim.exists()) {
            dcim.mkdir();
        } else {
            dcim.mkdir();
        }
        // Fixed file name, so each capture overwrites the previous image.
        File image = new File(dcim, "temp_photo.jpg");
        try {
            FileOutputStream fos = new FileOutputStream(image);
            // finally closes the stream even when write fails; an exception from either call is
            // caught below.
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
            Uri synuri = Uri.fromFile(image);
            image.toString();
            Intent datas = new Intent();
            // Stored under the key of Intent.EXTRA_STREAM, so the receiving side reads it with
            // that constant.
            datas.putExtra("android.intent.extra.STREAM", synuri);
            datas.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            // If writing fails, no result is set here.
            this.activity.setResult(Activity.RESULT_OK, datas);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            String string = e.toString();
            MediaPlayer mediaPlayer2 = CmsUtils.mediaPlayer;
        } catch (IOException e2) {
            e2.printStackTrace();
            String string2 = e2.toString();
            MediaPlayer mediaPlayer3 = CmsUtils.mediaPlayer;
        }
        // Taking the picture stopped the preview; it may start again only now the picture is taken.
        try {
            Camera activeCamera = this.activity.camera;
            // A null camera skips the restart; any exception from startPreview is only printed.
            if (activeCamera != null) {
                activeCamera.startPreview();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
