/*
 * Handles the two choices in the upload bottom sheet: action 0 opens the image picker, and any
 * other action opens the camera. Results come back to the boarding activity's onActivityResult
 * under request code 101 for a picked image or 3 for a camera shot. The sheet is dismissed on
 * every click.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ImageSourceClickListener
    implements android.view.View.OnClickListener
{

    public final int action;
    public final PayByCashOnBoarding boarding;
    public final BottomSheetDialog dialog;

    public  ImageSourceClickListener(PayByCashOnBoarding payByCashOnBoarding, BottomSheetDialog bottomsheetdialog, int i)
    {
        this.action = i;
        this.boarding = payByCashOnBoarding;
        this.dialog = bottomsheetdialog;
    }

    @Override
    public void onClick(View view)
    {
        switch (action)
        {
        case 0:
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            // Request code 101 tells this result apart from the camera's code 3.
            boarding.startActivityForResult(intent, 101);
            dialog.dismiss();
            break;

        default:
            String s = Environment.DIRECTORY_PICTURES;
            PayByCashOnBoarding activity = boarding;
            activity.getExternalFilesDir(s);
            // Without the permission, this click only asks for it with
            // code 100 and does not open the camera.
            if (activity.checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED)
            {
                Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");
                activity.startActivityForResult(intent1, 3);
            } else
            {
                // The user's answer arrives in the activity's onRequestPermissionsResult under
                // code 100.
                activity.requestPermissions(new String[] {
                    "android.permission.CAMERA"
                }, 100);
            }
            // The sheet closes whether the camera opened or the permission was only requested.
            dialog.dismiss();
            break;
        }
    }
}
