/*
 * Holds a controller o built over the context and app key, plus an entry set, a provider and an
 * executor, and runs work on that executor through c callables. a() runs c(this, 0) and returns
 * its task; b() runs c(this, 1). Both first check that the device user is unlocked and return at
 * once if not, and b() also returns early when the entry set is empty.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.os.UserManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.o;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class d implements f, h {
    public final Set d;
    public final Executor e;
    public final o a;
    public final com.google.firebase.inject.c c;
    public final Context b;

    public d(Context context, String appKey, Set entries, com.google.firebase.inject.c provider, Executor executor) {
        // The controller is built here from the context and key, not passed in, so each instance
        // owns its own.
        o controller = new o(new com.google.firebase.d(context, appKey));
        this.a = controller;
        this.d = entries;
        this.e = executor;
        this.c = provider;
        this.b = context;
    }

    public final Task a() {
        // While the user is locked, a() returns an already completed task holding an empty string
        // and never uses the executor.
        if (!b.getSystemService(UserManager.class).isUserUnlocked()) {
            return Tasks.forResult("");
        }
        Callable callable = new c(this, 0);
        return Tasks.call(e, callable);
    }

    public final void b() {
        // The entry-set check comes before the unlock check, so an empty set returns without
        // querying UserManager.
        if (d.size() <= 0) {
            Tasks.forResult(null);
            return;
        }
        if (!b.getSystemService(UserManager.class).isUserUnlocked()) {
            Tasks.forResult(null);
            return;
        }
        Callable callable = new c(this, 1);
        // b() returns void, so callers get no handle to the task started here.
        Tasks.call(e, callable);
    }
}
