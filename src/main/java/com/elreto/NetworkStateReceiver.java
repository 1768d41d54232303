/*
 * Reacts to connectivity broadcasts. When a network is connected and a saved token is not yet
 * marked as sent, it sends a local "token_send" broadcast with no success dialog and no progress
 * display. A disconnection is only logged, and any exception is printed and reported to
 * Crashlytics.
 */
package com.elreto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvalia.HelperLib.SessionManage;
import com.crashlytics.android.Crashlytics;

public class NetworkStateReceiver extends BroadcastReceiver {
    public SessionManage sessionManage;

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without extras is ignored entirely, even if the network state changed.
        if (intent.getExtras() != null) {
            try {
                // Check network connectivity
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                // A null active network, or any state other than CONNECTED such as CONNECTING,
                // counts as offline.
                if (networkInfo == null || networkInfo.getState() != NetworkInfo.State.CONNECTED) {
                    // No network connection: only log it
                    if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                        Log.d("NetworkStateReceiver", "There's no network connectivity");
                    }
                    return;
                }

                // If network is connected, check session status (token) and send token if necessary
                sessionManage = new SessionManage(context);
                // Both must hold: a non-empty token and a false status flag. For example, a stored
                // token whose status is true, or an empty token, sends nothing.
                if (!sessionManage.preferences.getString(SessionManage.tokenKey, "").isEmpty() &&
                        !sessionManage.preferences.getBoolean(SessionManage.tokenStatusKey, false)) {

                    // Prepare broadcast to notify token send activity
                    Intent tokenIntent = new Intent("token_send");
                    tokenIntent.putExtra("success_dialog", false);
                    tokenIntent.putExtra("progressNeed", false);

                    // Send broadcast
                    LocalBroadcastManager.getInstance(context).sendBroadcast(tokenIntent);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
