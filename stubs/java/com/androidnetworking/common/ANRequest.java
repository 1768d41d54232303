// Stand-in for com.androidnetworking.common.ANRequest (Fast Android Networking, not served by Maven Central):
// a POST with a byte body sent through OkHttp; the listener is called on the main looper.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs one POST per getAsString call through OkHttp and posts every outcome to the main looper: a
 * 2xx reply as text, and a network failure, an unreadable body or any other status as an ANError.
 */
public class ANRequest {
    private final PostRequestBuilder builder;

    private ANRequest(PostRequestBuilder builder) {
        this.builder = builder;
    }

    public void getAsString(final StringRequestListener listener) {
        OkHttpClient client = builder.okHttpClient != null ? builder.okHttpClient : AndroidNetworking.getClient();
        MediaType type = builder.contentType == null ? null : MediaType.parse(builder.contentType);
        byte[] body = builder.body == null ? new byte[0] : builder.body;
        Request.Builder request = new Request.Builder().url(builder.url).post(RequestBody.create(body, type));
        if (builder.tag != null) {
            request.tag(builder.tag);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final ANError error = new ANError(e);
                main.post(() -> listener.onError(error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                int code;
                try (Response r = response) {
                    code = r.code();
                    text = r.body() == null ? "" : r.body().string();
                } catch (IOException e) {
                    final ANError error = new ANError(e);
                    main.post(() -> listener.onError(error));
                    return;
                }
                if (code >= 200 && code < 300) {
                    final String reply = text;
                    main.post(() -> listener.onResponse(reply));
                } else {
                    final ANError error = new ANError(code, text);
                    main.post(() -> listener.onError(error));
                }
            }
        });
    }

    public static class PostRequestBuilder {
        private final String url;
        private String contentType;
        private byte[] body;
        private Object tag;
        /**
         * The priority is stored but never read, unlike the library, where it orders requests
         * waiting in its queue.
         */
        private Priority priority;
        private OkHttpClient okHttpClient;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public PostRequestBuilder addByteBody(byte[] bytes) {
            this.body = bytes;
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PostRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public PostRequestBuilder setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
