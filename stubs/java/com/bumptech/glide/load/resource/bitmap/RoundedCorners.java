// Stand-in for com.bumptech.glide.load.resource.bitmap.RoundedCorners (Glide, not served): a Picasso
// transformation that clips the bitmap to rounded corners of the given radius in pixels.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Rounds the corners as a Picasso step instead of in Glide's own pipeline, and recycles the source
 * because Picasso requires that of a transformation returning a new bitmap.
 */
public class RoundedCorners extends BitmapTransformation implements Transformation {
    private final int radius;

    public RoundedCorners(int radius) {
        this.radius = radius;
    }

    @Override
    public void applyTo(RequestCreator request) {
        request.transform(this);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        if (out != source) {
            source.recycle();
        }
        return out;
    }

    @Override
    public String key() {
        return "rounded(" + radius + ")";
    }
}
