package com.selbetix.ubercms_bc_sdk;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the dimmed (blur) views laid over a screen while a popup or a pending amount
 * is shown: every touch is consumed, so nothing behind the dimmed view reacts. The index names
 * the screen and view it is set on (0 to 7); all behave alike.
 */
public final class BlurTouchListener implements View.OnTouchListener {
    public final int index;

    public BlurTouchListener(int index) {
        this.index = index;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
