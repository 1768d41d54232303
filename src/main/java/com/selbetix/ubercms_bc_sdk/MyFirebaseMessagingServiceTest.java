/*
 * Shows an alert notification for each pushed message carrying a type, a message and a data
 * reference, and plays a sound when one arrives. handleIntent reads the raw extras itself and does
 * not call the superclass, so onMessageReceived, left empty, does no work. Tapping the
 * notification opens ConfirmationScreen with the message and reference as extras. The static
 * fields hold the player and the id of the sound last started, which nextSoundId uses to find the
 * next one queued in mSoundIds.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MyFirebaseMessagingServiceTest extends FirebaseMessagingService {

    /**
     * The last player created by playSound; each call replaces it.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Resource id of the sound last passed to playSound.
     */
    public static int soundId;
    /**
     * Ordered queue of sound resource ids walked by nextSoundId; it may hold repeats.
     */
    public static final ArrayList<Integer> mSoundIds = new ArrayList<>();

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

    }

    // Returns the sound queued after the current one, or -1 if there is none.
    public static int nextSoundId() {
        // With mSoundIds [5, 5, 7] and soundId 5, indexOf gives 0, index 1 holds 5 again and is
        // skipped, and 7 is returned; if soundId is not queued, nSound is -1 and get throws, so -1
        // is returned, as it is when the walk runs past the end.
        int index = mSoundIds.indexOf(soundId);
        int nSound = index == -1 ? -1 : index + 1;
        try {
            int next = mSoundIds.get(nSound);
            while (soundId == next) {
                next = mSoundIds.get(++nSound);
            }
            return next;
        } catch (Exception e) {
            return -1;
        }
    }


    public static void playSound(final MyFirebaseMessagingServiceTest context, final int path) {
        try {
            // soundId is set before the player is built, so nextSoundId works from it even if
            // playback fails.
            soundId = path;
            // MediaPlayer.create returns null when the resource cannot be played, and the next
            // call then throws into the catch below.
            mediaPlayer = MediaPlayer.create(context, path);
            mediaPlayer.setVolume(100, 100);
            mediaPlayer.setOnCompletionListener(new SoundCompletionListener(context));
            mediaPlayer.start();
        } catch (Exception e) {
            // playback failures are ignored
        }
    }

    @Override
    public final void handleIntent(final Intent intent) {
        final Bundle b = intent.getExtras();
        if (b != null) {
            final Object type = b.get("type");
            final Object message = b.get("pushMessage");
            final Object data = b.get("data");
            // All three extras must be present; otherwise nothing is shown or played.
            if (type != null && message != null && data != null) {
                // type must be a decimal integer string; anything else makes parseInt throw out of
                // handleIntent.
                final int dataType = Integer.parseInt(type.toString());
                final String messageData = message.toString();
                final String recharge = data.toString();

                //  cancel previous notification
                final NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    final Context c = this.getApplicationContext();
                    // cancelAll removes this app's notifications, and cancelPreviousNotification
                    // then cancels by tag any still active whose tag contains "FCM-Notification".
                    NotificationManagerCompat.from(c).cancelAll();
                    cancelPreviousNotification(notificationManager);
                }
                playSound(this, NotificationResourceIds.alert);
                Gson gson = new Gson();
                long id = System.currentTimeMillis();
                final String channelId = "Default";
                final String appName = getApplicationContext().getString(StringIds.app_name);

                Intent targetIntent = new Intent(getApplicationContext(), ConfirmationScreen.class);
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                targetIntent.putExtra("pushnotification", "yes");
                // The collection to confirm: its message and reference, as ConfirmationScreen reads them.
                targetIntent.putExtra("msg", messageData);
                targetIntent.putExtra("ref", recharge);
                // With request code 0 and FLAG_UPDATE_CURRENT the single pending intent carries
                // this message's extras, and FLAG_ONE_SHOT lets it fire only once.
                PendingIntent contentIntent = PendingIntent.getActivity(this, 0, targetIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationCompat.Builder notification =
                        new NotificationCompat.Builder(this, channelId)
                                .setSmallIcon(DrawableIds.progress_logo)
                                .setContentTitle(appName)
                                .setContentText(messageData)
                                .setAutoCancel(true)
                                .setContentIntent(contentIntent);

                final NotificationManager channelManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                // Notification channels exist only from API 26, so earlier versions post without
                // creating one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    channelManager.createNotificationChannel(com.google.firebase.messaging.Api26Calls.newDefaultChannel());
                }

                // The fixed id 0 makes each new notification replace the previous one instead of
                // adding another.
                channelManager.notify(0/* ID of notification */, notification.build());


            }
        }
    }

    private void cancelPreviousNotification(final NotificationManager notificationManager) {
        StatusBarNotification[] notification = notificationManager.getActiveNotifications();
        if (notification != null) {
            for (StatusBarNotification notification1 : notification) {
                String tag = notification1.getTag();
                int id = notification1.getId();
                String fcmNotification = "FCM-Notification";
                // Only notifications whose tag contains the marker are cancelled; all others stay.
                if (tag != null && tag.contains(fcmNotification)) {
                    notificationManager.cancel(tag, id);
                }

            }
        }
    }
}
