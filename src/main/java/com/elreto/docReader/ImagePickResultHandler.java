/*
 * One callback type serves all three launchers, and mode chooses the branch: 0 takes a picker
 * ActivityResult, 1 takes the camera's Boolean success flag, and any other value takes the
 * cropper's CropResult. The first two branches only relaunch the cropper with guidelines on, so
 * each launched crop ends in the third branch. That branch decodes the crop, scales it, compresses
 * it and hands the bitmap, extension and Base64 text to the owner's callback. Failures reach the
 * callback as (null, "", "").
 */
package com.elreto.docReader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.canhub.cropper.CropImageView;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView.CropResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import kotlin.text.StringsDefaults;

public final class ImagePickResultHandler implements ActivityResultCallback {
    /**
     * Must match the launcher's contract, because onActivityResult casts its argument to the type
     * that this mode expects; a mismatch throws ClassCastException.
     */
    public final int mode;
    public final DocumentImageLauncher owner;

    public ImagePickResultHandler(DocumentImageLauncher documentImageLauncher, int i) {
        this.mode = i;
        this.owner = documentImageLauncher;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        switch (this.mode) {
            case 0: {
                // Picked image: open it in the cropper
                ActivityResult result = (ActivityResult) activityResult;
                Intent intent;
                Uri uri;
                // A cancelled pick or one without a URI does nothing, and the
                // callback is not invoked.
                if (result.getResultCode() == Activity.RESULT_OK && (intent = result.getData()) != null && (uri = intent.getData()) != null) {
                    DocumentImageLauncher documentImageLauncher = this.owner;

                    CropImageOptions cropOptions = new CropImageOptions();
                    cropOptions.guidelines = CropImageView.Guidelines.ON;
                    CropImageContractOptions cropRequest = new CropImageContractOptions(uri, cropOptions);
                    documentImageLauncher.cropLauncher.launch(cropRequest);
                }
                return;
            }
            case 1: {
                // Photo taken into cameraUri: open it in the cropper
                if (((Boolean) activityResult).booleanValue()) {
                    DocumentImageLauncher documentImageLauncher2 = this.owner;
                    Uri cameraUri = documentImageLauncher2.cameraUri;
                    CropImageOptions cropOptions = new CropImageOptions();
                    cropOptions.guidelines = CropImageView.Guidelines.ON;
                    CropImageContractOptions cropRequest = new CropImageContractOptions(cameraUri, cropOptions);
                    documentImageLauncher2.cropLauncher.launch(cropRequest);
                }
                return;
            }
            default: {
                // Cropped image: scale it, encode it as Base64 and pass it to the callback
                CropResult cropResult = (CropResult) activityResult;
                // A null error counts as success; any crop error goes to the else branch.
                boolean succeeded = cropResult.getError() == null;
                DocumentImageLauncher documentImageLauncher3 = this.owner;
                if (succeeded) {
                    Uri croppedUri = cropResult.getUriContent();
                    // A successful result with no content URI falls through without invoking the
                    // callback.
                    if (croppedUri != null) {
                        OcrResultHandler ocrResultHandler = documentImageLauncher3.callback;
                        InputStream openInputStream = null;
                        try {
                            openInputStream = documentImageLauncher3.activity.getContentResolver().openInputStream(croppedUri);
                            // If the stream cannot be decoded this is null, so scaling is skipped,
                            // the compress call below throws, and the catch reports failure.
                            Bitmap decodeStream = BitmapFactory.decodeStream(openInputStream);
                            if (decodeStream != null) {
                                // Resize around a 600 px target, keeping the aspect ratio
                                float aspectRatio = (float) decodeStream.getWidth() / decodeStream.getHeight();
                                // A float, so f / aspectRatio divides in floating point before the
                                // int cast truncates it.
                                float f = 600;
                                int scaledWidth = 600;
                                int scaledHeight;
                                if (aspectRatio > 1.0f) {
                                    scaledWidth = (int) (f * aspectRatio);
                                    scaledHeight = 600;
                                } else {
                                    scaledHeight = (int) (f / aspectRatio);
                                }
                                decodeStream = Bitmap.createScaledBitmap(decodeStream, scaledWidth, scaledHeight, true);
                            }
                            // The stream is closed here, or in the catch when an exception is
                            // thrown earlier.
                            if (openInputStream != null) {
                                openInputStream.close();
                            }
                            String extension;
                            String base64;
                            // The format comes only from whether the URI text contains ".png";
                            // every other URI is treated as JPEG.
                            if (StringsDefaults.contains(croppedUri.toString(), ".png", false)) {
                                extension = "png";
                                ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                                // PNG is lossless, so Bitmap.compress ignores the quality value of
                                // 40 here.
                                decodeStream.compress(Bitmap.CompressFormat.PNG, 40, byteArrayOutputStream2);
                                // Base64.DEFAULT breaks the output into lines, so the text
                                // contains newline characters.
                                base64 = Base64.encodeToString(byteArrayOutputStream2.toByteArray(), Base64.DEFAULT);
                            } else {
                                extension = "jpg";
                                ByteArrayOutputStream byteArrayOutputStream3 = new ByteArrayOutputStream();
                                // JPEG at quality 40 trades image detail for a smaller Base64
                                // payload.
                                decodeStream.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream3);
                                base64 = Base64.encodeToString(byteArrayOutputStream3.toByteArray(), Base64.DEFAULT);
                            }
                            // The callback gets the scaled bitmap, not the decoded original.
                            ocrResultHandler.invoke(decodeStream, extension, base64);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (openInputStream != null) {
                                try {
                                    openInputStream.close();
                                } catch (Exception closeError) {
                                    closeError.printStackTrace();
                                }
                            }
                            // Empty strings with a null bitmap signal failure to the callback.
                            ocrResultHandler.invoke(null, "", "");
                        }
                    }
                } else {
                    // A crop that ends in an error is reported with the same failure values as a
                    // decoding error.
                    documentImageLauncher3.callback.invoke(null, "", "");
                }
                return;
            }
        }
    }
}
