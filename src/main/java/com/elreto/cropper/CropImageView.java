package com.elreto.cropper;

import android.net.Uri;

/**
 * Holder of the crop result type the screens read after the crop activity returns.
 */
public final class CropImageView {

    /**
     * The cropped image as com.canhub.cropper returned it.
     */
    public static final class CropResult {
        public final com.canhub.cropper.CropImageView.CropResult result;

        public CropResult(com.canhub.cropper.CropImageView.CropResult result) {
            this.result = result;
        }

        // Content uri of the cropped image.
        public Uri getUri() {
            return result.getUriContent();
        }
    }
}
