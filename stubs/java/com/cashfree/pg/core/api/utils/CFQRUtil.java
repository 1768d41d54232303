// Stand-in for com.cashfree.pg.core.api.utils.CFQRUtil (Cashfree payment gateway SDK, not served by Maven Central).
// Decodes a QR image given as Base64 (an optional data: prefix is skipped).
package com.cashfree.pg.core.api.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class CFQRUtil {
    public static Bitmap getBitmapFromBase64Icon(String base64) {
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(44) + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
