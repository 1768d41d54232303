/*
 * Static helpers for task-runner log lines, duration text, stepped-range bounds and rotated-box
 * geometry, plus two abstract callbacks for a message or an error that subclasses implement.
 * getCornerPoints turns a rotated box into four corners, which getBoundingRect can reduce to an
 * axis-aligned Rect.
 */
package com.selbetix.ubercms_bc_sdk.data;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzf;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

public abstract class CommonUtils {
    public abstract void onMessage(final com.google.firebase.messaging.LocalStore fMessage);
    public abstract void onError(final Throwable fError);

    public static StringBuilder joinStrings(String s2, String ddsid_no, String user) {
        return androidx.browser.trusted.StringBuildHelper.startWith(s2, ddsid_no, user);
    }

    public static final void logTask(okhttp3.internal.concurrent.Task logTask, okhttp3.internal.concurrent.TaskQueue taskQueue, String messageSuffix) {
        Logger logger = okhttp3.internal.concurrent.TaskRunner.Companion.getLogger();
        StringBuilder message = new StringBuilder();
        message.append(taskQueue.getName$okhttp());
        message.append(' ');
        // The suffix is left-justified and padded to 22 characters so task names line up; the
        // finished line is logged at FINE level.
        String format = String.format("%-22s", Arrays.copyOf(new Object[]{messageSuffix}, 1));
        message.append(format);
        message.append(": ");
        message.append(logTask.getName());
        logger.fine(message.toString());
    }

    public static final String formatNanos(long nanos) {
        // Rounds to the nearest µs, ms or s, with cut-offs at 999500 and 999500000 so no result
        // reads 1000 of a smaller unit; e.g. 1234567 gives (1234567 + 500000) / 1000000 = 1 ms.
        // Negatives round away from zero the same way. Seconds get a trailing space so every unit
        // is two characters wide before the result is right-aligned to six.
        String u2 = nanos <= -999500000 ? ((nanos - 500000000) / 1000000000) + " s " : nanos <= -999500 ? ((nanos - 500000) / 1000000) + " ms" : nanos <= 0 ? ((nanos - 500) / 1000) + " \u00b5s" : nanos < 999500 ? ((nanos + 500) / 1000) + " \u00b5s" : nanos < 999500000 ? ((nanos + 500000) / 1000000) + " ms" : ((nanos + 500000000) / 1000000000) + " s ";
        String format = String.format("%6s", Arrays.copyOf(new Object[]{u2}, 1));
        return format;
    }

    /**
     * With a positive step, returns the largest value not above targetValue that is congruent to
     * value modulo gridSize, or targetValue itself when value is not below it; e.g. value 0,
     * targetValue 10, gridSize 3: mods 0 and 1, so 10 - 1 = 9. A gridSize of zero throws.
     */
    public static final int alignToStep(int value, int targetValue, int gridSize) {
        if (gridSize > 0) {
            if (value < targetValue) {
                int targetMod = targetValue % gridSize;
                if (targetMod < 0) {
                    targetMod += gridSize;
                }
                int valueMod = value % gridSize;
                if (valueMod < 0) {
                    valueMod += gridSize;
                }
                int modulo = (targetMod - valueMod) % gridSize;
                return targetValue - (modulo < 0 ? modulo + gridSize : modulo);
            }
        } else {
            if (gridSize >= 0) {
                throw new IllegalArgumentException("Step is zero.".toString());
            }
            if (value > targetValue) {
                int step = -gridSize;
                int valueMod = value % step;
                if (valueMod < 0) {
                    valueMod += step;
                }
                int targetMod = targetValue % step;
                if (targetMod < 0) {
                    targetMod += step;
                }
                int modulo2 = (valueMod - targetMod) % step;
                // Mirrors the positive case for a negative step: the smallest value not below
                // targetValue that is congruent to value, e.g. value 10, targetValue 0, gridSize
                // -3 gives 1.
                return (modulo2 < 0 ? modulo2 + step : modulo2) + targetValue;
            }
        }
        return targetValue;
    }

    public static Rect getBoundingRect(List<Point> fCornerPoints) {
        // Take outermost value from corner points
        int left = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int top = Integer.MAX_VALUE;
        int bottom = Integer.MIN_VALUE;

        for (Point fPoint : fCornerPoints) {
            left = Math.min(left, fPoint.x);
            right = Math.max(right, fPoint.x);
            top = Math.min(top, fPoint.y);
            bottom = Math.max(bottom, fPoint.y);
        }

        // An empty list leaves the starting sentinels, giving an inverted Rect with left
        // Integer.MAX_VALUE and right Integer.MIN_VALUE.
        return new Rect(left, top, right, bottom);
    }

    public static List<Point> getCornerPoints(zzf boundingBox) {
        Point[] corners = new Point[4];

        double angle = boundingBox.zze;
        double angleSin = Math.sin(Math.toRadians(angle));
        double angleCos = Math.cos(Math.toRadians(angle));

        // zze is an angle in degrees; zzc is laid out along that angle from the corner (zza, zzb),
        // and zzd at right angles to it. E.g. angle 0, corner (10, 20), zzc 100 and zzd 50 give
        // (10,20), (110,20), (110,70), (10,70).
        corners[0] =
                new Point(boundingBox.zza, boundingBox.zzb);
        corners[1] =
                new Point(
                        (int) (boundingBox.zza + boundingBox.zzc * angleCos),
                        (int) (boundingBox.zzc * angleSin + boundingBox.zzb));
        // The remaining corners are built from the already rounded corners
        corners[2] =
                new Point(
                        (int) (corners[1].x - boundingBox.zzd * angleSin),
                        (int) (boundingBox.zzd * angleCos + corners[1].y));
        corners[3] =
                new Point(
                        corners[2].x - corners[1].x + corners[0].x,
                        corners[2].y - corners[1].y + corners[0].y);

        return Arrays.asList(corners);
    }

    /**
     * A builder holding the three parts in order, for the MRREQ requests built piece by piece.
     */
    public static StringBuilder newBuilder(String first, String second, String third) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        return sb;
    }
}
