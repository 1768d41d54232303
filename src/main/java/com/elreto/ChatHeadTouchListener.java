/*
 * Lets the user drag a floating overlay view. On press it records the window position and the raw
 * touch point. On each move it places the window at that start position plus the finger's offset,
 * then asks the service's WindowManager to lay the view out again. Press, move and release are
 * consumed, and any other action returns false.
 */
package com.elreto;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Simple touch listener that lets the user drag the chat bubble around.
 */
public final class ChatHeadTouchListener implements View.OnTouchListener {

    /**
     * Captured at ACTION_DOWN so that each move is measured from the start of the gesture, not
     * added up step by step.
     */
    public int initialX, initialY;
    public float touchStartX, touchStartY;

    public final ChatHeadService chatHeadService;
    public final WindowManager.LayoutParams layoutParams;

    public ChatHeadTouchListener(ChatHeadService chatHeadService,
                                       WindowManager.LayoutParams layoutParams) {
        this.chatHeadService = chatHeadService;
        this.layoutParams = layoutParams;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = layoutParams.x;
                initialY = layoutParams.y;
                // Raw coordinates are measured on the screen, so the offset stays correct while
                // the view moves under the finger.
                touchStartX = event.getRawX();
                touchStartY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: the window is at x=100, the touch started at rawX=300 and is now at
                // 350.5, so x = 100 + (int) 50.5 = 150.
                layoutParams.x = initialX + (int) (event.getRawX() - touchStartX);
                layoutParams.y = initialY + (int) (event.getRawY() - touchStartY);
                chatHeadService.windowManager.updateViewLayout(chatHeadService.chatHeadView, layoutParams);
                return true;
            default:
                break;
        }
        return false;
    }
}
