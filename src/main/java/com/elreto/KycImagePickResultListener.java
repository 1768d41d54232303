/*
 * Receives three kinds of activity results for the KYC upload screen, chosen by mode. Mode 0 takes
 * a pick result and, when it carries a Uri, launches the crop screen on that image. Mode 1 takes a
 * boolean result and, when it is true, launches the crop screen with no source Uri. Any other mode
 * takes the crop result and reads the cropped image back from its content Uri. Every launch goes
 * through the activity's cropImageLauncher with crop guidelines turned on.
 */
package com.elreto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.canhub.cropper.CropImageView;

import java.io.InputStream;

public final class KycImagePickResultListener implements ActivityResultCallback {
    public final int mode;
    public final New_KYCUpload activity;

    public KycImagePickResultListener(New_KYCUpload newKYCUpload, int i) {
        this.mode = i;
        this.activity = newKYCUpload;
    }

    @Override
    public final void onActivityResult(Object obj) {
        com.canhub.cropper.CropImageOptions options;
        switch (this.mode) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                // A cancelled pick, or an intent without data, does
                // nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    Uri data = intent == null ? null : intent.getData();
                    if (data != null) {
                        options = new com.canhub.cropper.CropImageOptions();
                        options.guidelines = CropImageView.Guidelines.ON;
                        this.activity.cropImageLauncher.launch(new com.canhub.cropper.CropImageContractOptions(data, options));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // A false result launches nothing.
                Boolean bool = (Boolean) obj;
                if (bool.booleanValue()) {
                    options = new com.canhub.cropper.CropImageOptions();
                    options.guidelines = CropImageView.Guidelines.ON;
                    // Unlike mode 0, no source Uri is passed to the crop options here.
                    this.activity.cropImageLauncher.launch(new com.canhub.cropper.CropImageContractOptions(null, options));
                    return;
                }
                return;
            default:
                com.canhub.cropper.CropImageView.CropResult cropResult = (com.canhub.cropper.CropImageView.CropResult) obj;
                // A null error means the crop succeeded; a non-null error is shown in a toast
                // together with its message.
                if (cropResult.getError() == null) {
                    Uri uri = cropResult.getUriContent();
                    if (uri != null) {
                        try {
                            // Opening or decoding the cropped image may throw; any such failure is
                            // printed and reported with an "Error loading image" toast.
                            InputStream openInputStream = this.activity.getContentResolver().openInputStream(uri);
                            BitmapFactory.decodeStream(openInputStream);
                            // openInputStream may return null, so close is called only when a
                            // stream was opened.
                            if (openInputStream != null) {
                                openInputStream.close();
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(this.activity, "Error loading image", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    return;
                }
                Toast.makeText(this.activity, "Crop failed: " + cropResult.getError().getMessage(), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
