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

import okhttp3.OkHttpClient;

public class AppController extends Application {

    /**
     * Volley request queue, created lazily.
     */
    public com.android.volley.RequestQueue requestQueue;
    public LocationTracker utilsManager = null;
    public static AppController instance;
    /**
     * okHttp client instance.
     */
    public static OkHttpClient httpClient;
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
     * @param req The {@code StringRequest} to add.
     * @param tag The tag of the request; "AppController" is used when it is empty.
     */
    public final void addToRequestQueue(com.android.volley.toolbox.StringRequest req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? "AppController" : tag);
        com.android.volley.RequestQueue queue = getRequestQueue();
        queue.add(req);
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    /**
     * Gets the request queue.
     *
     * @return The {@code RequestQueue} created and started on the first call, or the previously created instance.
     */
    public final com.android.volley.RequestQueue getRequestQueue() {
        // The queue is built only once. Every later call returns the same instance.
        if (requestQueue == null) {
            Context ctx = getApplicationContext();
            com.android.volley.Network network = new com.android.volley.toolbox.BasicNetwork(new com.android.volley.toolbox.HurlStack());
            java.io.File cacheDir = new java.io.File(ctx.getApplicationContext().getCacheDir(), "volley");
            com.android.volley.RequestQueue queue = new com.android.volley.RequestQueue(new com.android.volley.toolbox.DiskBasedCache(cacheDir), network);
            queue.start();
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
        AppGlobals.appContext = getApplicationContext();
        if (AppPrefs.prefs == null)
            AppPrefs.prefs = getApplicationContext().getSharedPreferences("response_string_pref", Context.MODE_PRIVATE);
        // Every process start removes all entries from this preferences file, so nothing stored
        // there survives a restart.
        AppPrefs.prefs.edit().clear().apply();
        new Handler(AppController.getInstance().getMainLooper());
        FirebaseApp.initializeApp(this);
        io.fabric.sdk.android.d.e(this, new Crashlytics());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The interceptor is added to the builder before the client is built from that builder.
        builder.addInterceptor(new RequestInterceptor(this, 0));
        httpClient = builder.build();
        AndroidNetworking.initialize(getApplicationContext());
        // Location updates start at most once for each controller instance.
        if (utilsManager == null) {
            utilsManager = new LocationTracker(getApplicationContext(), new androidx.core.view.inputmethod.d(this, 1));
            utilsManager.startLocationUpdates();
        }
    }
}
