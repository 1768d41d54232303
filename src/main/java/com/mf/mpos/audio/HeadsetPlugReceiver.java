package com.mf.mpos.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The audio card reader's plug state: plugged is true while a reader is plugged in. Registered for the
 * headset-plug broadcast, whose "state" extra is 1 while the jack is in use.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {
    public boolean plugged;

    @Override
    public void onReceive(Context context, Intent intent) {
        plugged = intent.getIntExtra("state", 0) == 1;
    }
}
