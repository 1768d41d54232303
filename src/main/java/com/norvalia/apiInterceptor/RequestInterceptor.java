package com.norvalia.apiInterceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * OkHttp interceptor of the app's clients; the kind picks the check. Kind 0: a request made
 * while the device has no connection fails at once with an IOException instead of waiting for
 * the client's timeouts.
 */
public final class RequestInterceptor implements Interceptor {
    public final int kind;
    public final Context context;

    public RequestInterceptor(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        switch (kind) {
            case 0:
            default: {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info == null || !info.isConnected()) {
                    throw new IOException("No Internet Connection");
                }
                return chain.proceed(chain.request());
            }
        }
    }
}
