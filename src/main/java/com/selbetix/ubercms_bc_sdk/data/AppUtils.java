/*
 * Groups static helpers: parsing a hex string into bytes, attaching suppressed exceptions across
 * platform versions, a one-shot first-run flag, edge-effect calls that switch on the Android
 * version, and logging. hexToBytes relies on hexDigitValue for each character, and
 * addSuppressedSafely relies on sneakyThrow to pass any failure on unchecked.
 */
package com.selbetix.ubercms_bc_sdk.data;

import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.EdgeEffect;

import com.norvalia.AppController;

import java.lang.reflect.Method;

public abstract class AppUtils {
    /**
     * Returns 0 to 15 for a hex digit of either case, or -1 for anything else, which hexToBytes
     * treats as invalid.
     */
    public static byte hexDigitValue(char digit) {
        if (digit >= '0' && digit <= '9') {
            return (byte) (digit - '0');
        } else if (digit >= 'a' && digit <= 'f') {
            return (byte) ((digit - 'a') + 10);
        } else if (digit >= 'A' && digit <= 'F') {
            return (byte) ((digit - 'A') + 10);
        } else {
            return -1;
        }
    }

    public static void logAndRecord(String s, String ddsid_no, String user) {
        Log.d(s, ddsid_no);
        // Asks the shared request queue to cancel the requests tagged with user.
        AppController.getInstance().getRequestQueue().cancelAll(user);
    }

    public static byte[] hexToBytes(String hexString) {
        if (hexString == null) {
            return null;
        }
        // Two characters make one byte, so an odd length, like any non-hex character below, gives
        // null instead of a partial array.
        if (hexString.length() % 2 != 0) {
            return null;
        }
        int n = hexString.length() / 2;
        byte[] bytes = new byte[n];
        for (int i = 0; i < hexString.length() / 2; i++) {
            char chMSDigit = hexString.charAt(i * 2);
            char chLSDigit = hexString.charAt((i * 2) + 1);
            byte nMSDigitValue = hexDigitValue(chMSDigit);
            byte nLSDigitValue = hexDigitValue(chLSDigit);
            if (nMSDigitValue < 0 || nLSDigitValue < 0) {
                return null;
            }
            // The high digit is shifted up four bits and the low digit added; e.g. "1a" gives 16 +
            // 10 = 26, and "FF" gives 255, stored as -1 after the byte cast.
            int nCombinedValue = (nMSDigitValue << 4) + nLSDigitValue;
            bytes[i] = (byte) nCombinedValue;
        }
        return bytes;
    }

    public static final void addSuppressedSafely(Throwable receiver, Throwable exception) {
        try {
            // Adding an exception to itself is skipped. With a known SDK level below 19 the call
            // goes through the reflected method, and does nothing if that method is null; an
            // unknown or newer level calls addSuppressed directly.
            if (receiver != exception) {
                Integer num = kotlin.internal.jdk7.SdkVersion.sdkVersion;
                if (num != null && num.intValue() < 19) {
                    Method method = kotlin.internal.ThrowableMethods.addSuppressed;
                    if (method != null) {
                        method.invoke(receiver, exception);
                        return;
                    }
                } else {
                    receiver.addSuppressed(exception);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler.
            throw AppUtils.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones too, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static boolean firstRunPending = true;

    // Returns true only while the flag is set; clears it and posts a delayed task
    public static boolean claimFirstRun() {
        if (!firstRunPending) {
            return false;
        }
        firstRunPending = false;
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one; the task runs 800 ms later.
        new Handler().postDelayed(new androidx.emoji2.text.o(1), 800);
        return true;
    }

    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return androidx.core.widget.e.b(edgeEffect);
        }
        return 0f;
    }

    public static float onEdgePull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return androidx.core.widget.e.c(edgeEffect, deltaDistance, displacement);
        }
        // Below API 31 the pull goes to androidx.core.widget.d, and deltaDistance is returned
        // unchanged.
        androidx.core.widget.d.a(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Prints the message to standard error with the SLF4J prefix.
     */

    public static final void printSlf4jWarning(String msg) {
        System.err.println("SLF4J: " + msg);
    }
}
