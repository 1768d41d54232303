/*
 * A Runnable bound to one FirebaseMessaging instance, with a kind that picks one of two jobs. Kind
 * 0 calls h(0L) when e.i() and i(f()) both hold and the field i is false. Any other kind pushes
 * the proxy-retention setting to the cloud messaging Rpc on Android Q and later, but only when the
 * stored preference differs or is missing. Then, if g() is true, it requests proxied notification
 * data. Each result goes to a kind-1 m, which keeps requesting more.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Task;

public final class l implements Runnable {

    public final int a;
    public final FirebaseMessaging b;

    public l(FirebaseMessaging messaging, int kind) {
        this.a = kind;
        this.b = messaging;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: {
                FirebaseMessaging messaging = this.b;
                if (messaging.e.i() && messaging.i(messaging.f())) {
                    // The field is read under the messaging lock, so it agrees with other code
                    // that sets it under the same lock. The checks before the lock are not
                    // synchronized.
                    synchronized (messaging) {
                        if (!messaging.i) {
                            messaging.h(0L);
                        }
                    }
                }
                break;
            }
            default: {
                FirebaseMessaging messaging = this.b;
                Context context = messaging.b;
                kotlin.collections.y.e(context);
                // Read once for both the comparison and the Rpc call. g() is called again below,
                // so the two reads can differ if the setting changes in between.
                boolean proxyRetention = messaging.g();
                boolean atLeastQ = PlatformVersion.isAtLeastQ();
                ServiceTaskHandler taskHandler = messaging.c;
                if (atLeastQ) {
                    SharedPreferences preferences = com.selbetix.ubercms_bc_sdk.data.v.c(context);
                    // Only push the retention setting when the stored value differs.
                    if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != proxyRetention) {
                        Task retainResult = ((Rpc) taskHandler.tertiaryRef).setRetainProxiedNotifications(proxyRetention);

                        // q gets the context and the new value and runs only on success. A failed
                        // call has no listener here, so the comparison above will trigger the call
                        // again on a later run.
                        retainResult.addOnSuccessListener(new androidx.arch.core.executor.a(1), new q(context, proxyRetention));

                    }
                }

                if (messaging.g()) {
                    Task listener = ((Rpc) taskHandler.tertiaryRef).getProxiedNotificationData();

                    // Kind 1 of m re-requests data after each non-null message, so this one call
                    // starts a chain that continues until a result is null or a task fails.
                    m localListener = new m(messaging, 1);
                    listener.addOnSuccessListener(messaging.f, localListener);
                }
            }
        }

    }
}
