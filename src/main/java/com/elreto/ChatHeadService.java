/*
 * Draws the launcher icon as a floating overlay when the service is created and removes it when
 * the service is destroyed. The icon starts at the top-left corner, 100 pixels down. The same
 * layout params object is passed to ChatHeadTouchListener, which lets a drag change x and y on the
 * view's own params. Binding is not offered, since onBind returns null.
 */
package com.elreto;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Service that shows a floating ImageView over other apps. Its touch
 * listener gets the layout params so it can move the view.
 */
public class ChatHeadService extends Service {

    public ImageView chatHeadView;

    public WindowManager windowManager;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        chatHeadView = new ImageView(this);
        chatHeadView.setImageResource(R.drawable.ic_launcher);

        // From Android O onward, overlays must use TYPE_APPLICATION_OVERLAY instead of TYPE_PHONE.
        // FLAG_NOT_FOCUSABLE lets key input go to the app underneath. addView fails if the app
        // lacks permission to draw over other apps.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 100;

        windowManager.addView(chatHeadView, params);
        chatHeadView.setOnTouchListener(new ChatHeadTouchListener(this, params));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate has created the view.
        if (chatHeadView != null) {
            windowManager.removeView(chatHeadView);
        }
    }
}
