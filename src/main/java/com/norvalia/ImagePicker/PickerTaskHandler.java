/*
 * Bundles four unrelated callbacks in one class, and each casts target and extra to the types it
 * needs. A crop result is decoded into a bitmap and shown in an ImageView, then compressed at
 * quality 40, Base64-encoded and passed to an OptionSetter. A true Boolean result deletes one row
 * id from three event tables. A location failure shows a toast and forwards the message, and a
 * generated hash map goes to V2ApiTask together with the request held in extra.
 */
package com.norvalia.ImagePicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Trace;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvalia.AsyncLib.ActionHandler;
import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.MessageListener;
import com.canhub.cropper.CropImageView.CropResult;
import com.cashfree.pg.base.d;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.elreto.Fragment.OptionSetter;
import com.elreto.HomePage;
import com.payu.india.Interfaces.HashCompletionListener;
import com.payu.india.Model.DeviceIdRequest;
import com.payu.india.Tasks.V2ApiTask;


import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Only onActivityResult reads kind; the other three methods ignore it and rely on target and extra
 * having been built for them.
 */
public final class PickerTaskHandler implements androidx.activity.result.ActivityResultCallback, OnFailureListener, d, HashCompletionListener {
   public final int kind;
   public final Object target;
   public final Object extra;

   /**
    * receiver is stored as kind, param as target and id as extra, so the parameter names do not
    * match their roles.
    */
   public PickerTaskHandler(int receiver, Object param, Object id) {
      this.kind = receiver;
      this.target = param;
      this.extra = id;
   }

   @Override
   public void onActivityResult(Object result) {
      // Only kind 0 is handled; a result for any other kind is ignored.
      switch (this.kind) {
         case 0:
            CropResult cropResult = (CropResult)result;
            ActionHandler handler = (ActionHandler)this.target;
            Object context = handler.context;
            // On a crop error the toast uses extra as its context, so extra has to be a HomePage
            // even though the success path never reads it.
            if (cropResult.getError() != null) {
               Toast.makeText((HomePage)this.extra, "Crop failed", Toast.LENGTH_SHORT).show();
            } else {
               Uri imageUri = cropResult.getUriContent();
               AppCompatActivity activity = (AppCompatActivity)context;

               // Any exception from opening, decoding, compressing or encoding lands in the catch
               // block, which shows a toast and skips setValue.
               try {
                  InputStream stream = activity.getContentResolver().openInputStream(imageUri);
                  Bitmap bitmap = BitmapFactory.decodeStream(stream);
                  if (stream != null) {
                     stream.close();
                  }

                  ImageView imageView = (ImageView)handler.payload;
                  imageView.setImageBitmap(bitmap);
                  String uriText = imageUri.toString();
                  String format;
                  // The format depends only on whether the Uri text contains .png, so a Uri with
                  // no extension is encoded as JPEG.
                  if (uriText.contains(".png")) {
                     format = "png";
                  } else {
                     format = "jpg";
                  }

                  String encoded;
                  ByteArrayOutputStream output;
                  if (format.equals("png")) {
                     output = new ByteArrayOutputStream();
                     Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                     // PNG is lossless, so Bitmap.compress ignores this quality value; it only
                     // affects the JPEG branch.
                     byte quality = 40;
                     bitmap.compress(compressFormat, quality, output);
                     byte[] bytes = output.toByteArray();
                     // Base64.DEFAULT wraps lines at 76 characters. Each 3 input
                     // bytes become 4 characters, so 300 bytes give 400 characters plus line
                     // breaks.
                     encoded = Base64.encodeToString(bytes, Base64.DEFAULT);
                  } else {
                     output = new ByteArrayOutputStream();
                     Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                     byte quality = 40;
                     bitmap.compress(compressFormat, quality, output);
                     byte[] bytes = output.toByteArray();
                     encoded = Base64.encodeToString(bytes, Base64.DEFAULT);
                  }

                  // The encoded string is delivered only when a listener is set in cache;
                  // otherwise the image is shown but not passed on.
                  OptionSetter listener = (OptionSetter)handler.cache;
                  if (listener != null) {
                     listener.setValue(encoded);
                  }
               } catch (Exception exception) {
                  exception.printStackTrace();
                  Toast.makeText((Context)activity, "Unable to load image", Toast.LENGTH_SHORT).show();
               }
            }
            break;
      }
   }

   @Override
   public void b(Serializable value) {
      // target must be the analytics object whose field e leads through several casts to the
      // database helper.
      com.cashfree.pg.cf_analytics.b analytics = (com.cashfree.pg.cf_analytics.b)this.target;
      boolean success = (Boolean)value;
      // A false value leaves all three tables untouched.
      if (success) {
         SQLiteDatabase database = ((com.cashfree.pg.cf_analytics.database.AppStoreDbHelper)((com.cashfree.pg.api.a)((androidx.core.view.inputmethod.d)analytics.e).b).b_3).getWritableDatabase();
         String eventId = ((com.cashfree.pg.cf_analytics.database.c)this.extra).b;
         // The same one-element argument array is used for all three deletes, so a row with this
         // _id is removed from each table that has one.
         String[] args = new String[]{eventId};
         database.delete("PAYMENT_EVENT", "_id = ?", args);
         database.delete("USER_EVENT", "_id = ?", args);
         database.delete("USER_EXCEPTION", "_id = ?", args);
         // The database is closed right after the deletes, so this method does not keep the
         // connection open.
         database.close();
      }
   }

   @Override
   public void onFailure(Exception exception) {
      // target must be an Activity and extra a MessageListener; the message passed on is null when
      // the exception has none.
      Activity activity = (Activity)this.target;
      Toast.makeText(activity, "Location not fetched, please try again", Toast.LENGTH_SHORT).show();
      String message = exception.getMessage();
      MessageListener listener = (MessageListener)this.extra;
      listener.onMessage(message);
   }

   @Override
   public void onSignatureGenerated(HashMap map) {
      // target is cast to V2ApiTask and extra to DeviceIdRequest, and both are passed along with
      // the map unchanged.
      V2ApiTask.a((V2ApiTask)this.target, (DeviceIdRequest)this.extra, map);
   }

}
