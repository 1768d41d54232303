/*
 * Turns a click in a choice dialog into an action for one of several hosts, picked by the choice
 * number fixed at construction. In choices 0 and 7, item 0 checks the camera permission, wraps a
 * new cache file in a FileProvider Uri, stores that Uri on the host and launches the camera with
 * it, while any other item starts a gallery pick. Choice 1 maps which to a crop source, choices 2
 * to 6 call back into the host or open the app's settings page, and the rest pass dialog and which
 * to static methods of their host.
 */
package com.norvalia.ImagePicker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.norvalia.AsyncLib.ActionHandler;
import com.canhub.cropper.CropImageActivity;
import com.elreto.BaseActivity;
import com.elreto.FNAadharPay;
import com.elreto.FNAeps;
import com.elreto.Interfaces.clearControl;
import com.elreto.MemberLedger;
import com.elreto.MyLedger;
import com.elreto.New_KYCUpload;
import com.elreto.docReader.DocumentImageLauncher;
import com.payu.otpassist.PayUOtpAssistActivity;

import in.torvenor.sdk.gateway.ui.WebviewFragment;

import java.io.File;

/**
 * The choice number decides which type host is cast to, so a host that does not match its choice
 * throws ClassCastException only when the user clicks, not when the listener is built.
 */
public final class PickerChoiceListener implements DialogInterface.OnClickListener {
   /**
    * Selects the branch in onClick; any value other than 0 to 8 falls to the WebviewFragment
    * branch.
    */
   public final int choice;
   public final Object host;

   /**
    * The receiver becomes host and id becomes choice, so callers pass the host first and the
    * branch number second.
    */
   public PickerChoiceListener(Object receiver, int id) {
      this.choice = id;
      this.host = receiver;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      String text;
      Uri uri;
      File file;
      switch (this.choice) {
         case 0:
            ActionHandler handler = (ActionHandler)this.host;
            // first item takes a photo, the other picks from the gallery
            if (which == 0) {
               Object context = handler.context;
               AppCompatActivity activity = (AppCompatActivity)context;
               int permission = androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA");
               // Without the grant only the permission is requested, with code
               // 101, and nothing launches, so the user has to choose again after granting.
               if (permission != PackageManager.PERMISSION_GRANTED) {
                  androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 101);
               } else {
                  // The file name is IMG_ plus the current millisecond count plus .jpg, placed in
                  // the app's cache directory.
                  StringBuilder builder = new StringBuilder();
                  builder.append("IMG_");
                  long time = System.currentTimeMillis();
                  builder.append(time);
                  builder.append(".jpg");
                  text = builder.toString();
                  file = new File(activity.getCacheDir(), text);
                  builder = new StringBuilder();
                  builder.append(activity.getPackageName());
                  builder.append(".provider");
                  text = builder.toString();
                  // The authority is the package name plus .provider and must match a FileProvider
                  // authority configured for the app, otherwise getUriForFile throws
                  // IllegalArgumentException.
                  uri = FileProvider.getUriForFile(activity, text, file);
                  // The Uri is saved on the handler before launching because the take-picture
                  // result carries only a Boolean; PickerResultListener's default branch reads it
                  // back from helper to start the crop.
                  handler.helper = uri;
                  ((androidx.activity.result.ActivityResultLauncher)handler.page).launch(uri);
               }
            } else {
               // The picked image arrives as the data Uri of an ActivityResult, which
               // PickerResultListener mode 0 unpacks.
               Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
               ((androidx.activity.result.ActivityResultLauncher)handler.extra).launch(pickIntent);
            }
            break;
         case 1:
            // Item 0 means camera and every other item means gallery, so a list with more than two
            // items sends all the extra ones to the gallery.
            CropImageActivity.Source source = which == 0 ? CropImageActivity.Source.CAMERA : CropImageActivity.Source.GALLERY;
            ((kotlin.jvm.functions.Function1)this.host).invoke(source);
            break;
         case 2:
            Boolean enabled = BaseActivity.enabledFlag;
            // The dialog is closed first, then the host, cast through Context to clearControl,
            // gets the wallet index shared in BaseActivity.
            dialog.dismiss();
            ((clearControl)(Context)this.host).selectCall(BaseActivity.selectedWalletIndex);
            break;
         case 3:
            int noneValue = FNAadharPay.noneValue;
            dialog.dismiss();
            // Opens the system details page for this app's own package so the user can grant a
            // permission there; the result returns under request code 100.
            Intent settingsIntent = new Intent();
            settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            FNAadharPay pay = (FNAadharPay)this.host;
            text = pay.getPackageName();
            uri = Uri.fromParts("package", text, (String)null);
            settingsIntent.setData(uri);
            pay.startActivityForResult(settingsIntent, 100);
            break;
         case 4:
            int defaultStatus = FNAeps.defaultStatus;
            dialog.dismiss();
            Intent appSettingsIntent = new Intent();
            appSettingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Same steps as choice 3, but the host is an FNAeps activity.
            FNAeps aeps = (FNAeps)this.host;
            text = aeps.getPackageName();
            uri = Uri.fromParts("package", text, (String)null);
            appSettingsIntent.setData(uri);
            aeps.startActivityForResult(appSettingsIntent, 100);
            break;
         case 5:
            TextView memberDateView = MemberLedger.fromDateText;
            MemberLedger ledger = (MemberLedger)this.host;

            // A failing ledger load is only printed, so the user sees no message.
            try {
               ledger.loadLedger(BaseActivity.selectedWalletIndex);
            } catch (Exception exception) {
               exception.printStackTrace();
            }
            break;
         case 6:
            TextView dateView = MyLedger.fromDateView;
            int walletIndex = BaseActivity.selectedWalletIndex;
            ((MyLedger)this.host).loadLedger(walletIndex);
            break;
         case 7:
            DocumentImageLauncher launcher = (DocumentImageLauncher)this.host;
            if (which == 0) {
               New_KYCUpload activity = launcher.activity;
               int permission = androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA");
               if (permission != PackageManager.PERMISSION_GRANTED) {
                  // Uses request code 10, unlike the 101 of choice 0, and also shows a toast
                  // asking for the permission; the camera still does not start until the user
                  // picks again.
                  androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 10);
                  Toast.makeText(activity, "Please provide camera permission", Toast.LENGTH_SHORT).show();
               } else {
                  StringBuilder builder = new StringBuilder();
                  builder.append("IMG_");
                  long time = System.currentTimeMillis();
                  builder.append(time);
                  builder.append(".jpg");
                  text = builder.toString();
                  File cacheDir = activity.getCacheDir();
                  file = new File(cacheDir, text);
                  builder = new StringBuilder();
                  builder.append(activity.getPackageName());
                  builder.append(".provider");
                  text = builder.toString();
                  uri = FileProvider.getUriForFile(activity, text, file);
                  // Stored before launching so the KYC launcher can find the file when the camera
                  // reports success.
                  launcher.cameraUri = uri;
                  launcher.cameraLauncher.launch(uri);
               }
            } else {
               Intent galleryIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
               launcher.pickImageLauncher.launch(galleryIntent);
            }
            break;
         case 8:
            // Dialog and which are passed on unchanged.
            PayUOtpAssistActivity.a((PayUOtpAssistActivity)this.host, dialog, which);
            break;
         default:
            WebviewFragment.Z((WebviewFragment)this.host, dialog, which);
      }

   }
}
