package com.elreto.cropper;

import android.app.Activity;
import android.content.Intent;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;

/**
 * Starts the image cropper of com.canhub.cropper for a result and reads that result back. With
 * no source image given, the cropper first lets the user take a photo or pick one from the
 * gallery. The result comes back to the activity's onActivityResult under request code 203.
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static CropImageView.CropResult getActivityResult(Intent data) {
        com.canhub.cropper.CropImage.ActivityResult result = data == null ? null
                : data.getParcelableExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT);
        return result == null ? null : new CropImageView.CropResult(result);
    }

    public static final class ActivityBuilder {
        public final CropImageOptions options = new CropImageOptions();

        public void start(Activity activity) {
            Intent intent = new CropImageContract().createIntent(activity, new CropImageContractOptions(null, options));
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
