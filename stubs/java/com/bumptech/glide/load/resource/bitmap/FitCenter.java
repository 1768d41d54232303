// Stand-in for com.bumptech.glide.load.resource.bitmap.FitCenter (Glide, not served): Picasso fit().centerInside().
package com.bumptech.glide.load.resource.bitmap;

import com.squareup.picasso.RequestCreator;

public class FitCenter extends BitmapTransformation {
    @Override
    public void applyTo(RequestCreator request) {
        request.fit().centerInside();
    }
}
