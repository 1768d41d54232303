/*
 * Single-method callback that hands a Bitmap to its implementer through run.
 */
package com.elreto.Interfaces;

import android.graphics.Bitmap;

public interface ImageloadCallback {
    public void run(Bitmap object);
}
