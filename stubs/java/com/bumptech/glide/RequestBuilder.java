// Stand-in for com.bumptech.glide.RequestBuilder (Glide, not served): the options map onto Picasso's
// RequestCreator; a Bitmap is set directly.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.squareup.picasso.RequestCreator;

/**
 * Forwards each option to the Picasso request; into() uses a given Bitmap first, then the request,
 * then a stored placeholder.
 */
public class RequestBuilder {
    private final Context context;
    private final RequestCreator request;
    private final Bitmap bitmap;
    private int placeholderId;
    private Drawable placeholder;

    RequestBuilder(Context context, RequestCreator request, Bitmap bitmap) {
        this.context = context;
        this.request = request;
        this.bitmap = bitmap;
    }

    public RequestBuilder placeholder(int resourceId) {
        placeholderId = resourceId;
        if (request != null) {
            request.placeholder(resourceId);
        }
        return this;
    }

    public RequestBuilder placeholder(Drawable drawable) {
        placeholder = drawable;
        if (request != null && drawable != null) {
            request.placeholder(drawable);
        }
        return this;
    }

    public RequestBuilder error(int resourceId) {
        if (request != null) {
            request.error(resourceId);
        }
        return this;
    }

    public RequestBuilder fitCenter() {
        if (request != null) {
            request.fit().centerInside();
        }
        return this;
    }

    public RequestBuilder transform(BitmapTransformation... transformations) {
        if (request != null) {
            for (BitmapTransformation t : transformations) {
                t.applyTo(request);
            }
        }
        return this;
    }

    /**
     * The strategy is ignored here, whereas Glide uses it to choose what goes in its disk cache.
     */
    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public void into(ImageView view) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (request != null) {
            request.into(view);
        } else if (placeholder != null) {
            view.setImageDrawable(placeholder);
        } else if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
    }
}
