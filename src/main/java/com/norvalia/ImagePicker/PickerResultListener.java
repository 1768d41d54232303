/*
 * Receives the results of the camera and gallery launchers started by PickerChoiceListener and
 * sends the chosen image on to the crop launcher held in the handler's callback field. Mode 0
 * unwraps a gallery ActivityResult, and every other mode reads a Boolean camera result and takes
 * the image Uri that was stored in helper before the camera started. Both paths crop with
 * guidelines on.
 */
package com.norvalia.ImagePicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norvalia.AsyncLib.ActionHandler;
import com.canhub.cropper.CropImageView;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;

/**
 * One instance serves one launcher, and mode has to match the result type that launcher delivers,
 * or the cast in onActivityResult fails.
 */
public final class PickerResultListener implements androidx.activity.result.ActivityResultCallback {
   public final int mode;
   public final ActionHandler state;

   /**
    * id becomes mode and receiver the handler whose callback and helper fields are read.
    */
   public PickerResultListener(ActionHandler receiver, int id) {
      this.mode = id;
      this.state = receiver;
   }

   @Override
   public final void onActivityResult(Object result) {
      switch (this.mode) {
         case 0:
            // an activity result whose data carries the chosen image
            androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult)result;
            // A cancelled pick, missing data or a null Uri launches
            // nothing.
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
               Intent data = activityResult.getData();
               if (data != null) {
                  Uri imageUri = data.getData();
                  if (imageUri != null) {
                     // The same crop options are built on both paths, so a change to one should
                     // normally be made to the other.
                     CropImageOptions cropOptions = new CropImageOptions();
                     CropImageView.Guidelines setting = CropImageView.Guidelines.ON;
                     cropOptions.guidelines = setting;
                     CropImageContractOptions options = new CropImageContractOptions(imageUri, cropOptions);
                     ((androidx.activity.result.ActivityResultLauncher)this.state.callback).launch(options);
                  }
               }
            }

            return;
         default:
            // picture was taken into the uri prepared beforehand
            if ((Boolean)result) {
                  // The Uri points at the cache file the camera has just written.
                  Uri uri = (Uri)state.helper;
                  CropImageOptions cropOptions = new CropImageOptions();
                  CropImageView.Guidelines setting = CropImageView.Guidelines.ON;
                  cropOptions.guidelines = setting;
                  CropImageContractOptions options = new CropImageContractOptions(uri, cropOptions);
                  ((androidx.activity.result.ActivityResultLauncher)state.callback).launch(options);
               }
            return;
      }
   }
}
