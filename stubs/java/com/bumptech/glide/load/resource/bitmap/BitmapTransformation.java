// Stand-in for com.bumptech.glide.load.resource.bitmap.BitmapTransformation (Glide, not served):
// applyTo adds the matching step to a Picasso request.
package com.bumptech.glide.load.resource.bitmap;

import com.squareup.picasso.RequestCreator;

public abstract class BitmapTransformation {
    public abstract void applyTo(RequestCreator request);
}
