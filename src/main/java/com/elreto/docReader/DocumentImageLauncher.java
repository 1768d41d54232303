/*
 * Runs image capture for the KYC upload activity. The constructor registers three result launchers
 * on the activity, one each for an activity-for-result pick, a camera capture and a cropper. Each
 * launcher gets an ImagePickResultHandler whose mode selects its branch. Picked and captured
 * images are sent to the cropper, and the crop result reaches callback.
 */
package com.elreto.docReader;

import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import com.elreto.New_KYCUpload;

public final class DocumentImageLauncher {

    public final New_KYCUpload activity;

    public final OcrResultHandler callback;

    public final ActivityResultLauncher pickImageLauncher;

    public final ActivityResultLauncher cameraLauncher;

    public final ActivityResultLauncher cropLauncher;

    /**
     * The camera branch crops whatever this holds once TakePicture reports success, so it must
     * point at the same URI that cameraLauncher was launched with.
     */
    public Uri cameraUri;

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so this object
     * has to be built while the activity is being created.
     */
    public DocumentImageLauncher(New_KYCUpload new_KYCUpload, OcrResultHandler ocrResultHandler) {
        this.activity = new_KYCUpload;
        this.callback = ocrResultHandler;

        ImagePickResultHandler imagePickResultHandler = new ImagePickResultHandler(this, 0);
        this.pickImageLauncher = new_KYCUpload.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), imagePickResultHandler);

        ImagePickResultHandler imagePickResultHandler2 = new ImagePickResultHandler(this, 1);
        this.cameraLauncher = new_KYCUpload.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.TakePicture(), imagePickResultHandler2);

        ImagePickResultHandler imagePickResultHandler3 = new ImagePickResultHandler(this, 2);
        this.cropLauncher = new_KYCUpload.registerForActivityResult(new com.canhub.cropper.CropImageContract(), imagePickResultHandler3);
    }
}
