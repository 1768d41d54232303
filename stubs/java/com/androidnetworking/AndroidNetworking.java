// Stand-in for the Fast Android Networking library (com.androidnetworking, not served by Maven Central):
// a small working replacement that sends the requests with OkHttp 4.12 and answers on the main looper.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public class AndroidNetworking {
    private static OkHttpClient client;

    private AndroidNetworking() {
    }

    public static void initialize(Context context) {
        getClient();
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
