// Stand-in for io.fabric.sdk.android.Fabric under its shrunk name d (Fabric, not served by Maven Central):
// with(context, kits) only gives each kit the application context; the logger writes to android.util.Log.
package io.fabric.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Collection;
import java.util.Map;

import io.fabric.sdk.android.services.common.s;
import io.fabric.sdk.android.services.concurrency.q;

public class d {
    private static final Logger LOGGER = new Logger();
    public final Context context;
    public final Map kits;

    public d(Context context, Map kits, q executor, Object handler, f callback, s idManager, Activity activity) {
        this.context = context;
        this.kits = kits;
    }

    public static void a(Map kitMap, Collection kits) {
        for (Object kit : kits) {
            kitMap.put(kit.getClass(), kit);
        }
    }

    public static Logger c() {
        return LOGGER;
    }

    public static d e(Context context, Kit... kits) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        for (Kit kit : kits) {
            kit.context = app;
        }
        return null;
    }

    public static class Logger {
        public void b(String tag, String msg, Throwable t) {
            Log.d(tag, msg, t);
        }

        public void c(String tag, String msg, Throwable t) {
            Log.e(tag, msg, t);
        }

        public void f(String tag, String msg, Throwable t) {
            Log.w(tag, msg, t);
        }
    }
}
