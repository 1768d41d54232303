// Stand-in for the PayU checkout UI's custom-view click helper under its shrunk name
// com.payu.ui.view.customViews.c (not in the served PayU 1.8.0 AARs): a(dialog, view) closes the dialog.
package com.payu.ui.view.customViews;

import android.app.Dialog;
import android.view.View;

public final class c {
    private c() {
    }

    public static void a(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
