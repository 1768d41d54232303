package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.widget.FrameLayout;

import com.norvalia.BasePage;

/**
 * The outlined call that gives every view of a page's content the page's touch listener.
 */
public final class b {

    private b() {
    }

    public static void n(FrameLayout container, BasePage page) {
        DurationHelper.attachTouchListeners(container, page);
    }
}
