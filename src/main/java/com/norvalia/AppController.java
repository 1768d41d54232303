package com.norvalia;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.apiInterceptor.RequestInterceptor;
import com.androidnetworking.AndroidNetworking;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.LocationTracker;
import com.google.firebase.FirebaseApp;

import okhttp3.F;
import okhttp3.G;

public class AppController extends Application {

    /**
     * Volley request queue, created lazily.
     */
    public com.android.volley.m requestQueue;
    public LocationTracker utilsManager = null;
    public static AppController instance;
    /**
     * okHttp client instance.
     */
    public static G httpClient;
    /* value posted by ResponseHandler */
    public static final MutableLiveData resultLiveData = new MutableLiveData<>();

    /**
     * Returns null until onCreate has run, because onCreate is the only place that sets instance.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * Add a request to the request queue having a custom tag. The request is
     * immediately added to the queue for processing.
     *
     * @param req The {@code g} to add.
     * @param tag The tag of the request; "AppController" is used when it is empty.
     */
    public final void addToRequestQueue(com.android.volley.toolbox.g req, String tag) {
        // set the default tag if tag is empty
        req.n = TextUtils.isEmpty(tag) ? "AppController" : tag;
        com.android.volley.m queue = getRequestQueue();
        req.h_3 = queue;
        // queue.b is shared with other threads, so additions to it lock on that collection.
        synchronized (queue.b) {
            queue.b.add(req);
        }
        // The number comes from an atomic counter, so concurrent adds each get a distinct,
        // increasing value.
        req.g_2 = queue.a.incrementAndGet();
        req.a("add-to-queue");
        queue.b();
        // requests that may not be cached go straight to the network queue
        if (!req.i_3) {
            queue.d.add(req);
            return;
        }
        queue.c.add(req);
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    /**
     * Gets the request queue.
     *
     * @return The {@code m} created and started on the first call, or the previously created instance.
     */
    public final com.android.volley.m getRequestQueue() {
        // The queue is built only once. Every later call returns the same instance.
        if (requestQueue == null) {
            Context ctx = getApplicationContext();
            com.cashfree.pg.api.a network = new com.cashfree.pg.api.a(new com.google.mlkit.common.internal.model.a(9));
            com.cashfree.pg.api.a cacheDirSupplier = new com.cashfree.pg.api.a(ctx.getApplicationContext(), 18);
            com.android.volley.m queue = new com.android.volley.m(new com.android.volley.toolbox.d(cacheDirSupplier), network);
            // stop any running dispatchers before starting new ones
            com.android.volley.c cacheDispatcher = queue.i;
            if (cacheDispatcher != null) {
                cacheDispatcher.e = true;
                cacheDispatcher.interrupt();
            }
            com.android.volley.g[] dispatchers = queue.h;
            // The for-each loop below never touches i, so i is still 0 when the start loop fills
            // every slot of queue.h.
            int i = 0;
            for (com.android.volley.g dispatcher : dispatchers) {
                if (dispatcher != null) {
                    dispatcher.e = true;
                    dispatcher.interrupt();
                }
            }
            (queue.i = new com.android.volley.c(queue.c, queue.d, queue.e, queue.g)).start();
            // One new dispatcher is created and started for each slot. The length of queue.h
            // therefore decides how many threads run.
            for (; i < queue.h.length; i++) {
                com.android.volley.g dispatcher = new com.android.volley.g(queue.d, queue.f, queue.e, queue.g);
                queue.h[i] = dispatcher;
                dispatcher.start();
            }
            requestQueue = queue;
        }
        return requestQueue;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // This must come first, because the Handler below and any later getInstance() call read
        // instance.
        instance = this;
        if (AppPrefs.prefs == null)
            AppPrefs.prefs = getApplicationContext().getSharedPreferences("response_string_pref", Context.MODE_PRIVATE);
        // Every process start removes all entries from this preferences file, so nothing stored
        // there survives a restart.
        AppPrefs.prefs.edit().clear().apply();
        new Handler(AppController.getInstance().getMainLooper());
        FirebaseApp.e(this);
        io.fabric.sdk.android.d.e(this, new Crashlytics());
        F builder = new F();
        // The interceptor is added to the builder before the client is built from that builder.
        builder.a(new RequestInterceptor(this, 0));
        httpClient = new G(builder);
        AndroidNetworking.initialize(getApplicationContext());
        // Location updates start at most once for each controller instance.
        if (utilsManager == null) {
            utilsManager = new LocationTracker(getApplicationContext(), new androidx.core.view.inputmethod.d(this, 1));
            utilsManager.startLocationUpdates();
        }
    }
}
