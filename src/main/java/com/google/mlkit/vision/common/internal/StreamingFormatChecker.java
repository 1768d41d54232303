/*
 * Only creates a logger tagged StreamingFormatChecker when the class initializes, keeping no
 * reference to it.
 */
package com.google.mlkit.vision.common.internal;

import com.google.android.gms.common.internal.GmsLogger;

public final class StreamingFormatChecker {
    static {
        new GmsLogger("StreamingFormatChecker", "");
    }
}
