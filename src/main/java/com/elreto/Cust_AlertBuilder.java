/*
 * Wraps an AlertDialog.Builder so its buttons can take View listeners. The constructor sets the
 * content, setPositiveButton and setNegativeButton register the buttons, and showIt creates and
 * shows the dialog. showIt must come last, because only buttons added before create() appear.
 */
package com.elreto;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Alert with an icon, a title and a message whose buttons take View.OnClickListener; a null
 * listener only closes the alert.
 */
public final class Cust_AlertBuilder {
    public final AlertDialog.Builder builder;
    public AlertDialog dialog;
    public View.OnClickListener positiveListener, negativeListener;

    public Cust_AlertBuilder(Context context, String title, String message, int iconRes, boolean cancelable) {
        builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(iconRes).setCancelable(cancelable);
    }

    public final void setPositiveButton(String text, View.OnClickListener listener) {
        positiveListener = listener;
        // The listener field is read when the button is clicked, and dialog.getButton turns the
        // which code into the pressed Button view that is passed to it.
        builder.setPositiveButton(text, (d, which) -> {
            if (positiveListener != null) positiveListener.onClick(dialog.getButton(which));
        });
    }

    public final void setNegativeButton(String text, View.OnClickListener listener) {
        negativeListener = listener;
        builder.setNegativeButton(text, (d, which) -> {
            if (negativeListener != null) negativeListener.onClick(dialog.getButton(which));
        });
    }

    public final void showIt() {
        dialog = builder.create();
        dialog.show();
    }
}
