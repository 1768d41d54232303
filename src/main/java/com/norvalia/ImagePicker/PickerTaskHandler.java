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
import androidx.collection.f;

import com.norvalia.AsyncLib.ActionHandler;
import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.MessageListener;
import com.canhub.cropper.CropImageView.CropResult;
import com.cashfree.pg.base.d;
import com.google.android.datatransport.runtime.j;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.k;
import com.google.android.datatransport.runtime.scheduling.persistence.g;
import com.google.android.datatransport.runtime.scheduling.persistence.h;
import com.google.android.datatransport.runtime.scheduling.persistence.i;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.e;
import com.elreto.Fragment.OptionSetter;
import com.elreto.HomePage;
import com.payu.india.Interfaces.HashCompletionListener;
import com.payu.india.Model.DeviceIdRequest;
import com.payu.india.Tasks.V2ApiTask;

import in.torvenor.sdk.gateway.Torvenor;
import in.torvenor.sdk.gateway.interfaces.TorvenorSuccessFailureInterface;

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
 * One class serves many callback interfaces. Methods that switch on kind pick their branch by it.
 * The others ignore kind, so target and extra must hold exactly the types each method casts to, or
 * a ClassCastException follows.
 */
public final class PickerTaskHandler implements androidx.activity.result.ActivityResultCallback, OnFailureListener, d, com.google.android.datatransport.runtime.synchronization.b, g, com.google.firebase.inject.a, OnCompleteListener, Continuation, e, HashCompletionListener {
   public final int kind;
   public final Object target;
   public final Object extra;

   public PickerTaskHandler(int receiver, Object param, Object id) {
      this.kind = receiver;
      this.target = param;
      this.extra = id;
   }

   @Override
   public void onActivityResult(Object result) {
      switch (this.kind) {
         case 0:
            CropResult cropResult = (CropResult)result;
            ActionHandler handler = (ActionHandler)this.target;
            Object context = handler.context;
            // A non-null c means the crop is reported as failed: only the toast shows, and neither
            // the image view nor the listener is touched.
            if (cropResult.getError() != null) {
               Toast.makeText((HomePage)this.extra, "Crop failed", 0).show();
            } else {
               Uri imageUri = cropResult.getUriContent();
               AppCompatActivity activity = (AppCompatActivity)context;

               try {
                  InputStream stream = activity.getContentResolver().openInputStream(imageUri);
                  // decodeStream returns null for undecodable data. The view is then cleared,
                  // compress throws, and the catch shows the toast.
                  Bitmap bitmap = BitmapFactory.decodeStream(stream);
                  if (stream != null) {
                     stream.close();
                  }

                  ImageView imageView = (ImageView)handler.payload;
                  imageView.setImageBitmap(bitmap);
                  String uriText = imageUri.toString();
                  String format;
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
                     // Quality is on a 0–100 scale. PNG is lossless and ignores it.
                     byte quality = 40;
                     bitmap.compress(compressFormat, quality, output);
                     byte[] bytes = output.toByteArray();
                     // Flag 0 is Base64.DEFAULT, which wraps lines at 76 characters. Each 3 input
                     // bytes become 4 characters, so 300 bytes give 400 characters plus line
                     // breaks.
                     encoded = Base64.encodeToString(bytes, 0);
                  } else {
                     output = new ByteArrayOutputStream();
                     Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                     byte quality = 40;
                     bitmap.compress(compressFormat, quality, output);
                     byte[] bytes = output.toByteArray();
                     encoded = Base64.encodeToString(bytes, 0);
                  }

                  OptionSetter listener = (OptionSetter)handler.cache;
                  // With no listener the encoded text is dropped, but the image is still shown.
                  if (listener != null) {
                     listener.setValue(encoded);
                  }
               } catch (Exception exception) {
                  exception.printStackTrace();
                  Toast.makeText((Context)activity, "Unable to load image", 0).show();
               }
            }
            break;
         default:
            Torvenor torvenor = (Torvenor)this.target;
            TorvenorSuccessFailureInterface callback = (TorvenorSuccessFailureInterface)this.extra;
            androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult)result;
            Torvenor.a(torvenor, callback, activityResult);
      }
   }

   @Override
   public Object apply(Object input) {
      switch (this.kind) {
         case 5: {
            SQLiteDatabase database = (SQLiteDatabase)input;
            i store = (i)this.target;
            // The statement in extra runs before counting, so the counts reflect its effect.
            database.compileStatement((String)this.extra).execute();
            // Events at 16 or more attempts are counted per transport and recorded as
            // MAX_RETRIES_REACHED before the same condition deletes them. Deleting first would
            // lose the counts.
            Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
            try {
               while (cursor.moveToNext()) {
                  int count = cursor.getInt(0);
                  String transportName = cursor.getString(1);
                  store.m(count, com.google.android.datatransport.runtime.firebase.transport.c.MAX_RETRIES_REACHED, transportName);
               }
            } finally {
               cursor.close();
            }
            database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
            return null;
         }
         default: {
            SQLiteDatabase database = (SQLiteDatabase)input;
            i store = (i)this.target;
            com.google.android.datatransport.runtime.scheduling.persistence.a config = store.d;
            // limit caps the total returned. Example: with limit 200 and 150 events at the
            // context's own priority, at most 50 more are taken from the next priority, and the
            // loop stops once nothing is left.
            int limit = config.b;
            j transportContext = (j)this.extra;
            ArrayList events = store.l(database, transportContext, limit);
            // fill the remaining room with events of the other priorities
            for (com.google.android.datatransport.e priority : com.google.android.datatransport.e.values()) {
               if (priority != transportContext.c) {
                  int size = events.size();
                  int remaining = config.b - size;
                  if (remaining <= 0) {
                     break;
                  }
                  events.addAll(store.l(database, transportContext.b(priority), remaining));
               }
            }

            HashMap metadata = new HashMap<>();
            StringBuilder where = new StringBuilder("event_id IN (");
            for (int index = 0; index < events.size(); index++) {
               where.append(((com.google.android.datatransport.runtime.scheduling.persistence.b)events.get(index)).a);
               if (index < events.size() - 1) {
                  where.append(',');
               }
            }
            where.append(')');
            // One query loads metadata for all collected events, grouped by event id.
            Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, where.toString(), null, null, null, null);
            try {
               while (cursor.moveToNext()) {
                  long eventId = cursor.getLong(0);
                  Set set = (Set)metadata.get(eventId);
                  if (set == null) {
                     set = new HashSet<>();
                     metadata.put(eventId, set);
                  }
                  set.add(new h(cursor.getString(1), cursor.getString(2)));
               }
            } finally {
               cursor.close();
            }

            // attach the loaded metadata to each event
            ListIterator iterator = events.listIterator();
            while (iterator.hasNext()) {
               com.google.android.datatransport.runtime.scheduling.persistence.b event = (com.google.android.datatransport.runtime.scheduling.persistence.b)iterator.next();
               // Events with no metadata rows stay exactly as loaded.
               if (!metadata.containsKey(event.a)) {
                  continue;
               }
               com.google.android.datatransport.runtime.h builder = event.c.c();
               long eventId = event.a;
               for (h entry : (Set<h>)metadata.get(eventId)) {
                  builder.a(entry.a, entry.b);
               }
               com.google.android.datatransport.runtime.i rebuilt = builder.b();
               // iterator.set replaces the event in place, so list order, id and event.b are kept.
               iterator.set(new com.google.android.datatransport.runtime.scheduling.persistence.b(eventId, event.b, rebuilt));
            }
            return events;
         }
      }
   }

   @Override
   public void b(Serializable value) {
      com.cashfree.pg.cf_analytics.b analytics = (com.cashfree.pg.cf_analytics.b)this.target;
      boolean success = (Boolean)value;
      // Only a true value deletes the id from all three tables. false leaves every table
      // untouched.
      if (success) {
         SQLiteDatabase database = ((com.cashfree.pg.cf_analytics.database.a)((com.cashfree.pg.api.a)((androidx.core.view.inputmethod.d)analytics.e).b).b_3).getWritableDatabase();
         String eventId = ((com.cashfree.pg.cf_analytics.database.c)this.extra).b;
         String[] args = new String[]{eventId};
         database.delete("PAYMENT_EVENT", "_id = ?", args);
         database.delete("USER_EVENT", "_id = ?", args);
         database.delete("USER_EXCEPTION", "_id = ?", args);
         database.close();
      }
   }

   @Override
   public Object c() {
      switch (this.kind) {
         case 3:
            i store = (i)((k)this.target).c_3;
            Iterable eventIds = (Iterable)this.extra;
            // An empty id collection runs no DELETE at all.
            if (eventIds.iterator().hasNext()) {
               String sql = "DELETE FROM events WHERE _id in " + i.w(eventIds);
               store.b().compileStatement(sql).execute();
            }
            return null;
         default:
            k uploader = (k)this.target;
            Set entries = ((HashMap)this.extra).entrySet();
            Iterator iterator = entries.iterator();

            while(iterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               // Each entry pairs a key with a count, which is recorded under the INVALID_PAYLOD
               // reason.
               int count = (Integer)entry.getValue();
               com.google.android.datatransport.runtime.firebase.transport.c reason = com.google.android.datatransport.runtime.firebase.transport.c.INVALID_PAYLOD;
               String key = (String)entry.getKey();
               ((i)uploader.i_3).m((long)count, reason, key);
            }

            return null;
      }
   }

   @Override
   public void e(com.google.firebase.inject.c handler) {
      ((com.google.firebase.inject.a)this.target).e(handler);
      ((com.google.firebase.inject.a)this.extra).e(handler);
   }

   @Override
   public Object f(ServiceTaskHandler container) {
      switch (this.kind) {
         case 10:
            Context context = (Context)container.a(Context.class);
            Object key = this.target;
            String value = ((com.google.firebase.platforminfo.d)this.extra).d(context);
            return new com.google.firebase.platforminfo.a((String)key, value);
         default:
            String sectionName = (String)this.target;
            com.google.firebase.components.b component = (com.google.firebase.components.b)this.extra;

            try {
               // endSection sits in finally, so a throwing factory still closes the section opened
               // here. Sections must be balanced on the same thread.
               Trace.beginSection(sectionName);
               return component.f.f(container);
            } finally {
               Trace.endSection();
            }
      }
   }

   @Override
   public void onComplete(Task task) {
      ((com.google.firebase.messaging.g)this.target).a((Intent)this.extra);
   }

   @Override
   public void onFailure(Exception exception) {
      Activity activity = (Activity)this.target;
      Toast.makeText(activity, "Location not fetched, please try again", 0).show();
      // The message may be null, and it is passed on as is after the fixed toast.
      String message = exception.getMessage();
      MessageListener listener = (MessageListener)this.extra;
      listener.onMessage(message);
   }

   @Override
   public void onSignatureGenerated(HashMap map) {
      V2ApiTask.a((V2ApiTask)this.target, (DeviceIdRequest)this.extra, map);
   }

   @Override
   public Object then(Task task) {
      com.google.firebase.messaging.i requests = (com.google.firebase.messaging.i)this.target;
      String key = (String)this.extra;
      // The key is removed under the requests lock, whether the task succeeded or failed. The same
      // task is returned so the chain keeps its result.
      synchronized(requests) {
         f pending = (f)requests.b;
         pending.remove(key);
         return task;
      }
   }
}
