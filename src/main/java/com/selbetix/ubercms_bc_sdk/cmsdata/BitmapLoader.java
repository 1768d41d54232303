package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the photo a CMS screen took (its file or content URI) as a small bitmap for the
 * thumbnail and the upload.
 */
public class BitmapLoader {

    /** Longest side of the loaded bitmap, in pixels. */
    public static final int MAX_SIDE = 1024;

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Decodes the image at uri scaled down by a power of two until its longest side fits
     * MAX_SIDE; null when it can't be read.
     */
    public static Bitmap loadBitmap(Activity activity, Uri uri) throws IOException {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
