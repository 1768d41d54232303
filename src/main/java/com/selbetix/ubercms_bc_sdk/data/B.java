package com.selbetix.ubercms_bc_sdk.data;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzf;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's outlined builder start and the text recognizer's box helpers.
 */
public final class B {

    private B() {
    }

    // New builder holding the three parts.
    public static StringBuilder a(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    // Smallest rectangle holding all points.
    public static Rect g(List<Point> points) {
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
        for (Point point : points) {
            left = Math.min(left, point.x);
            top = Math.min(top, point.y);
            right = Math.max(right, point.x);
            bottom = Math.max(bottom, point.y);
        }
        return new Rect(left, top, right, bottom);
    }

    // Corner points of a recognised text box: left/top, width, height and the angle in degrees.
    public static List<Point> h(zzf box) {
        double angle = Math.toRadians(box.zze);
        double sin = Math.sin(angle);
        double cos = Math.cos(angle);
        List<Point> points = new ArrayList<>();
        Point topLeft = new Point(box.zza, box.zzb);
        Point topRight = new Point((int) (box.zza + box.zzc * cos), (int) (box.zzb + box.zzc * sin));
        Point bottomRight = new Point((int) (topRight.x - box.zzd * sin), (int) (topRight.y + box.zzd * cos));
        Point bottomLeft = new Point((int) (topLeft.x - box.zzd * sin), (int) (topLeft.y + box.zzd * cos));
        points.add(topLeft);
        points.add(topRight);
        points.add(bottomRight);
        points.add(bottomLeft);
        return points;
    }
}
