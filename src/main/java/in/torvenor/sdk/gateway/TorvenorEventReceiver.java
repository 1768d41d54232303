package in.torvenor.sdk.gateway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for part of the KYC gateway SDK (unserved; only what the app calls).
 * Receives the SDK's event and toolbar broadcasts for a Torvenor instance. The stand-in
 * gateway's page sends none (it ends the session through the bridge), so nothing arrives here.
 */
public class TorvenorEventReceiver extends BroadcastReceiver {
    public final Torvenor torvenor;

    public TorvenorEventReceiver(Torvenor torvenor) {
        this.torvenor = torvenor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
