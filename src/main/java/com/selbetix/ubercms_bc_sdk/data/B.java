package com.selbetix.ubercms_bc_sdk.data;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

/**
 * The app's outlined builder start and a bounding-box helper.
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
}
