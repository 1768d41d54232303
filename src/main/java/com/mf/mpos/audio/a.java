package com.mf.mpos.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The audio card reader's plug state: a_4 is true while a reader is plugged in. Registered for the
 * headset-plug broadcast, whose "state" extra is 1 while the jack is in use.
 */
public class a extends BroadcastReceiver {
    public boolean a_4;

    @Override
    public void onReceive(Context context, Intent intent) {
        a_4 = intent.getIntExtra("state", 0) == 1;
    }
}
