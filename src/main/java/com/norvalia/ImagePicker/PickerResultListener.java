package com.norvalia.ImagePicker;

import android.content.Intent;
import android.net.Uri;

import com.norvalia.AsyncLib.ActionHandler;
import com.canhub.cropper.CropImageView;
import com.canhub.cropper.t;
import com.canhub.cropper.u;

/**
 * mode 0 expects an activity result holding a picked image; any other mode expects a Boolean
 * camera result. Both paths pass the image Uri to the crop launcher stored in state.callback.
 */
public final class PickerResultListener implements androidx.activity.result.b {
   public final int mode;
   public final ActionHandler state;

   public PickerResultListener(ActionHandler receiver, int id) {
      this.mode = id;
      this.state = receiver;
   }

   @Override
   public final void a(Object result) {
      switch (this.mode) {
         case 0:
            // an activity result whose data carries the chosen image
            androidx.activity.result.a activityResult = (androidx.activity.result.a)result;
            // -1 is Activity.RESULT_OK. A cancelled pick, missing data or a null Uri launches
            // nothing.
            if (activityResult.a == -1) {
               Intent data = activityResult.b;
               if (data != null) {
                  Uri imageUri = data.getData();
                  if (imageUri != null) {
                     u cropOptions = new u();
                     CropImageView.c setting = CropImageView.c.ON;
                     cropOptions.h = setting;
                     t options = new t(imageUri, cropOptions);
                     ((androidx.activity.result.c)this.state.callback).a(options);
                  }
               }
            }

            return;
         default:
            // picture was taken into the uri prepared beforehand
            if ((Boolean)result) {
                  // helper must already hold the Uri that PickerChoiceListener created before
                  // starting the camera. false means no picture was taken.
                  Uri uri = (Uri)state.helper;
                  u cropOptions = new u();
                  CropImageView.c setting = CropImageView.c.ON;
                  cropOptions.h = setting;
                  t options = new t(uri, cropOptions);
                  ((androidx.activity.result.c)state.callback).a(options);
               }
            return;
      }
   }
}
