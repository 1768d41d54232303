package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * LocalBroadcastManager under the shrunk name: a = getInstance, b = sendBroadcast,
 * c = unregisterReceiver.
 */
public final class c {
    private final LocalBroadcastManager manager;

    private c(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static c a(Context context) {
        return new c(LocalBroadcastManager.getInstance(context));
    }

    public final boolean b(Intent intent) {
        return this.manager.sendBroadcast(intent);
    }

    public final void c(BroadcastReceiver receiver) {
        this.manager.unregisterReceiver(receiver);
    }
}
