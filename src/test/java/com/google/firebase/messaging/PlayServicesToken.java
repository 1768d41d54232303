package com.google.firebase.messaging;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Stands in for Google Play services, the device service that gives an app its messaging token (it can't run
 * here): the token it handed Firebase, kept where Firebase keeps it, so that FirebaseMessaging.getToken()
 * answers with it as on a device.
 */
public final class PlayServicesToken {
    private PlayServicesToken() {}

    public static void give(String token) {
        FirebaseApp app = FirebaseApp.getInstance();
        Context context = app.getApplicationContext();
        FirebaseMessaging.clearStoreForTest();
        new Store(context).saveToken("", Metadata.getDefaultSenderId(app), token, new Metadata(context).getAppVersionCode());
    }
}
