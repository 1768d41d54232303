/*
 * Static helpers wrap Android API 26 platform calls. They build notification channels with fixed
 * ids, names and importance levels, and set vibration, lights and descriptions on a channel. They
 * also build a one-shot vibration, a date formatter and text auto-size settings. No method keeps
 * state, and none needs another to run first. Callers must run on API level 26 or higher, where
 * these platform classes and methods exist.
 */
package com.google.firebase.messaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.VibrationEffect;
import android.widget.TextView;

import java.time.format.DateTimeFormatter;
import java.util.Base64;

/**
 * The app's outlined API 26 platform calls that the shrinker placed under this package name.
 */
public abstract class Api26Calls {
    public static NotificationChannel newDefaultChannel() {
        // IMPORTANCE_DEFAULT lets notifications make sound but does not show them as heads-up
        // pop-ups.
        return new NotificationChannel("Default", "Default channel",
                NotificationManager.IMPORTANCE_DEFAULT);
    }
    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }
    public static void setNoInternetDescription(NotificationChannel channel) {
        channel.setDescription("No Internet Notification");
    }
    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }
    public static NotificationChannel newMpsEasyChannel() {
        // IMPORTANCE_HIGH lets notifications on this channel appear as heads-up pop-ups.
        return new NotificationChannel("mpseasy_channel_id", "MPSEasy Channel",
                NotificationManager.IMPORTANCE_HIGH);
    }
    public static NotificationChannel getMyChannel(NotificationManager manager) {
        // Returns null until a channel with id "mychannel", as built by newMyChannel, has been created.
        return manager.getNotificationChannel("mychannel");
    }
    /**
     * The caller supplies the visible channel name, but the id is fixed, so every channel built
     * here shares one id.
     */
    public static NotificationChannel newFcmFallbackChannel(String string) {
        return new NotificationChannel("fcm_fallback_notification_channel", string,
                NotificationManager.IMPORTANCE_DEFAULT);
    }
    public static VibrationEffect halfSecondVibration() {
        // Vibrates once for 500 ms at the device's default strength.
        return VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE);
    }
    public static DateTimeFormatter dayMonthYearFormatter() {
        // Day and month are not zero-padded and the year has four digits, so day 5 of month 3
        // prints as 5/3 followed by the year.
        return DateTimeFormatter.ofPattern("d/M/yyyy");
    }
    public static void setUpdatesDescription(NotificationChannel channel) {
        channel.setDescription("send notification for the updates");
    }
    public static void autoSize14To32(TextView txtView) {
        // Text shrinks or grows between 14 and 32 in 1-unit steps; the last argument 1 is
        // TypedValue.COMPLEX_UNIT_DIP, so the sizes are in dp.
        txtView.setAutoSizeTextTypeUniformWithConfiguration(14, 32, 1, 1);
    }
    public static NotificationChannel newSurepayChannel() {
        // Its visible name is the same text that setNoInternetDescription writes as a description.
        return new NotificationChannel("payu_surepay_channel", "No Internet Notification",
                NotificationManager.IMPORTANCE_DEFAULT);
    }
    public static void encodeToString(Base64.Encoder encoder , byte[] txn) {
        encoder.encodeToString(txn);
    }
    public static NotificationChannel newMyChannel(String channel) {
        // The fixed id matches the one getMyChannel looks up, so that lookup finds only channels
        // built here.
        return new NotificationChannel("mychannel", channel, NotificationManager.IMPORTANCE_HIGH);
    }
    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }
    public static void autoSize12To14(TextView txtView) {
        txtView.setAutoSizeTextTypeUniformWithConfiguration(12, 14, 1, 1);
    }
}
