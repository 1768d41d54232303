package com.norvalia.utils;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.norvalia.location.LocationPermissionActivity;

/**
 * Touch listener put on every view of a page except the input fields; the kind picks the
 * behaviour. Kind 0: a touch outside the fields closes the keyboard. The touch is not consumed,
 * so the view still gets its click.
 */
public final class PageTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Activity page;

    public PageTouchListener(Activity page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
            default:
                LocationPermissionActivity.hideKeyboard(page);
                return false;
        }
    }
}
