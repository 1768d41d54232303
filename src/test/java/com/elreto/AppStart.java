/*
 * Starts the app at SplashActivity and advances the main looper 4 s so the splash's delayed start
 * fires, then builds the activity it started. It prints that screen's visible texts and draws it
 * to a PNG. If the splash started nothing, the splash itself is the screen shown.
 */
package com.elreto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elreto.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command: opens the app at its launcher, lets the splash's 4 s pass, and shows the
 * screen it reaches (its visible texts printed, a PNG saved to target/app-start.png). Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        // Started before any activity is built, so the screens find the providers they use.
        com.elreto.testing.AppFlow.startProviders();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        android.content.Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        // The started Intent's class name is turned back into an Activity class and built with
        // that Intent, so its extras reach the screen.
        Activity shown = next == null ? splash : Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // A further second lets the work the new screen posted run before its texts are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View root = shown.getWindow().getDecorView();
        System.out.println("== " + shown.getClass().getName() + " ==");
        printTexts(root);
        // Measured and laid out at 1080 by 1920 by hand, since a view never laid out has zero size
        // and draws nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/app-start.png");
    }

    /**
     * Walks the tree depth-first and skips any view not shown, and with it that view's children.
     * An empty EditText prints its hint in brackets, and texts that are blank after trimming are
     * left out.
     */
    static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            if (shown.isEmpty() && text instanceof EditText && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (!shown.trim().isEmpty()) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
