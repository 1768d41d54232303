/*
 * A success listener for two kinds of task, both tied to one FirebaseMessaging instance. Kind 0
 * receives a z and calls its f(0L) when e.i() holds, h.a() is non-null and its g flag, read under
 * its own lock, is false. Kind 1 passes a proxied CloudMessage's intent to o.d and registers a
 * fresh kind-1 listener for the next request. The chain ends on a null message or a failed task.
 */
package com.google.firebase.messaging;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public final class m implements OnSuccessListener {

    public final int a;
    public final FirebaseMessaging b;

    public m(FirebaseMessaging messaging, int kind) {
        this.a = kind;
        this.b = messaging;
    }

    @Override
    public final void onSuccess(Object item) {

        switch (this.a) {
            case 0: {
                FirebaseMessaging messaging = this.b;
                z syncTask = (z) item;
                if (messaging.e.i()) {
                    if (syncTask.h.a() != null) {
                        boolean running = false;
                        synchronized (syncTask) {
                            // Only the read is synchronized. f(0L) is called after the lock is
                            // released.
                            running = syncTask.g;
                        }

                        if (!running) {
                            syncTask.f(0L);
                        }
                    }
                }
                break;
            }
            default: {
                CloudMessage message = (CloudMessage) item;
                FirebaseMessaging messaging = this.b;

                // Handles the proxied notification, then asks for the next one.
                if (message != null) {
                    com.selbetix.ubercms_bc_sdk.data.o.d(message.getIntent());
                    // Each request gets its own new listener, and the next message is handled on
                    // executor f.
                    Task proxiedData = ((Rpc) messaging.c.tertiaryRef).getProxiedNotificationData();
                    m nextListener = new m(messaging, 1);
                    proxiedData.addOnSuccessListener(messaging.f, nextListener);
                }
                break;
            }
        }
    }
}
