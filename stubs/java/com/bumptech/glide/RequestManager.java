// Stand-in for com.bumptech.glide.RequestManager (Glide, not served): load(...) starts a Picasso request.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * A null or empty URL starts no Picasso request, so into() can show only a placeholder.
 */
public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(context, url == null || url.isEmpty() ? null : Glide.picasso(context).load(url), null);
    }

    public RequestBuilder load(Integer resourceId) {
        return new RequestBuilder(context, Glide.picasso(context).load(resourceId), null);
    }

    public RequestBuilder load(File file) {
        return new RequestBuilder(context, Glide.picasso(context).load(file), null);
    }

    public RequestBuilder load(Bitmap bitmap) {
        return new RequestBuilder(context, null, bitmap);
    }
}
