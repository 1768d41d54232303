/*
 * The static initializer runs once, when the class is first used. It reads the display density and
 * copies the default display's size into a local point, checking for a missing window service or
 * display.
 */
package com.elreto;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.norvalia.AppController;
import com.crashlytics.android.Crashlytics;

public abstract class ScreenMetrics {
    public static int displayWidth;

    static {
        Point point = new Point();
        float density = AppController.getInstance().getResources().getDisplayMetrics().density;
        try {
            WindowManager windowManager = (WindowManager) AppController.getInstance().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null)
                    display.getSize(point);
            }
        } catch (Exception e) {
            // Any failure is printed and sent to Crashlytics instead of being thrown, so the class
            // still finishes initializing.
            e.printStackTrace();
            Crashlytics.logException(e);

        }
    }
}
