// Stand-in for com.bumptech.glide.Glide (not served by Maven Central): hands image loading on to Picasso 2.8.
package com.bumptech.glide;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class Glide {
    private static Picasso picasso;

    static synchronized Picasso picasso(Context context) {
        if (picasso == null) {
            picasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        return picasso;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
