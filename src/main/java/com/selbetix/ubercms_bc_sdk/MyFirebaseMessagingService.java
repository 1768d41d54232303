/*
 * Turns incoming Firebase data messages that carry a "type" key into a system notification that
 * opens ConfirmationScreen. The title and text come from the "title" and "msg" entries, falling
 * back to "pushMessage" or the whole map. The tap intent carries "pushMessage" and "data" as its
 * msg and ref extras. On API 26 and later the notification goes through the "mychannel" channel,
 * created on first use; messages without the "type" key produce no notification.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public NotificationManager notificationManager;

    static {
        new ArrayList<>();
    }

    @Override
    public final void onMessageReceived(com.google.firebase.messaging.RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        MediaPlayer player = CmsUtils.mediaPlayer;
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            remoteMessage.getData().toString();
            if (remoteMessage.getData().containsKey("type")) {
               // The map's string form, such as {type=..., msg=...}, is the text of last resort
               // when neither msg nor pushMessage is present.
               final String msg = String.valueOf(remoteMessage.getData());
                Map<String, String> dataMap = remoteMessage.getData();
                String
                        title = "PayNotice";
                long when = System.currentTimeMillis();

                Intent resultIntent = new Intent(this, ConfirmationScreen.class);
                // CLEAR_TOP removes any activities above an existing ConfirmationScreen in the
                // task when the notification is tapped.
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                resultIntent.putExtra("msg", dataMap.get("pushMessage"));
                resultIntent.putExtra("ref", dataMap.get("data"));

                String messageText = msg;
                try {
                    // getString throws when a key is missing. A payload with "title" but no "msg"
                    // therefore keeps the new title and falls back to pushMessage, or to the map
                    // text when that key is absent too.
                    JSONObject object = new JSONObject(dataMap);
                    title = object.getString("title");
                    messageText = object.getString("msg");
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (dataMap.containsKey("pushMessage")) {
                        messageText = dataMap.get("pushMessage");
                    }
                }

                // Request code 0 and ONE_SHOT mean the intent can be used once. UPDATE_CURRENT
                // replaces the extras of a pending intent left from an earlier message, and
                // FLAG_IMMUTABLE is required for pending intents from API 31.
                PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                        resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(2);
                // The manager is cached in the field and reused across messages handled by this
                // service instance.
                if (notificationManager == null) {
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                }
                androidx.core.app.NotificationCompat.Builder notificationBuilder = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel is created only when getMyChannel finds none, and it is named
                    // after the title of the message that triggered its creation.
                    if (com.google.firebase.messaging.Api26Calls.getMyChannel(notificationManager) == null) {
                        NotificationChannel chan1 = com.google.firebase.messaging.Api26Calls.newMyChannel(title);
                        com.google.firebase.messaging.Api26Calls.disableVibration(chan1);
                        notificationManager.createNotificationChannel(chan1);
                    }
                    notificationBuilder = new androidx.core.app.NotificationCompat.Builder(this, "mychannel");
                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setContentText(messageText);
                    notificationBuilder.setContentIntent(contentIntent);
                    notificationBuilder.setSound(defaultSoundUri);
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background));
                    notificationBuilder.setWhen(when);
                    notificationBuilder.setSmallIcon(R.drawable.progress_logo);
                    notificationBuilder.setPriority(0);

                } else {
                    // Below API 26 the platform has no notification channels, so the channel id
                    // given to the builder has no effect there.
                    notificationBuilder = new androidx.core.app.NotificationCompat.Builder(this, "mychannel");

                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setContentText(messageText);
                    notificationBuilder.setSmallIcon(R.drawable.progress_logo);
                    // DEFAULT_ALL includes the lights, so the show-lights flag is set as well.
                    notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setContentIntent(contentIntent);
                    notificationBuilder.setTicker("Accept your request");
                }
                Notification notification = notificationBuilder.build();
                // Set after build on both branches, overriding any defaults from the builder;
                // auto-cancel dismisses the notification when tapped.
                notification.defaults = Notification.DEFAULT_ALL;
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                NotificationManager notificationManager1 = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // A fixed id of 0 means each new message replaces the notification from the
                // previous one.
                notificationManager1.notify(0, notification);
            }

        }

        if (remoteMessage.getNotification() != null) {
            Object payload = remoteMessage.getNotification().getBody();
            MediaPlayer playerRef = CmsUtils.mediaPlayer;
        }
    }

}
