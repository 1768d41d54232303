package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.concurrent.Executor;

public final class b implements ComponentFactory {
    public final int a;
    public final Qualified b;

    public b(Qualified registrar, int kind) {
        this.a = kind;
        this.b = registrar;
    }
    @Override
    public final Object create(ComponentContainer handler) {
        // The kind fixed at construction picks what this factory builds: 0 builds a d from the
        // looked-up context, app, set and executor, and any other value delegates to the messaging
        // registrar.
        switch (a) {
            case 0:
                final Context context = (Context) handler.get(Context.class);
                return new d(context, ((FirebaseApp) handler.get(FirebaseApp.class)).getPersistenceKey(), handler.setOf(Qualified.unqualified(e.class)), handler.getProvider(com.google.firebase.platforminfo.UserAgentPublisher.class), (Executor) handler.get(this.b));
            default:
                return FirebaseMessagingRegistrar.a(this.b, handler);
        }
    }
}
