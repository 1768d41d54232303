/*
 * Creates component instances for one registrar, with the behaviour chosen by a kind fixed at
 * construction. Kind 0 builds a d from the handler's Context, the FirebaseApp's c() string, the e
 * entries, a platform-info provider and an Executor; any other kind passes the registrar and
 * handler to FirebaseMessagingRegistrar.a.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.s;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.concurrent.Executor;

public final class b implements com.google.firebase.components.e {
    /**
     * Selects the branch in f: 0 builds a d, and every other value takes the default branch.
     */
    public final int a;
    /**
     * Used both to obtain the Executor for kind 0 and as the argument to
     * FirebaseMessagingRegistrar.a for other kinds.
     */
    public final s b;

    public b(s registrar, int kind) {
        this.a = kind;
        this.b = registrar;
    }
    @Override
    public final Object f(ServiceTaskHandler handler) {
        switch (a) {
            case 0:
                final Context context = (Context) handler.a(Context.class);
                // Each call builds a new d, and the value returned by handler.f for the stored
                // registrar must be an Executor or the cast throws.
                return new d(context, ((FirebaseApp) handler.a(FirebaseApp.class)).c(), handler.d(s.a(e.class)), handler.c(com.google.firebase.platforminfo.b.class), (Executor) handler.f(this.b));
            default:
                return FirebaseMessagingRegistrar.a(this.b, handler);
        }
    }
}
