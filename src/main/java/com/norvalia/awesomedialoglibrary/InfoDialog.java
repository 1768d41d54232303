/*
 * Builds the dialog once, in the constructor: the dialog_info layout is inflated, wrapped in an
 * AlertDialog, and its views are looked up, so every setter can be called before show(). Each
 * setter null-checks the view it changes, so a layout without that view turns the call into a
 * no-op rather than a crash. The shorter-named methods at the end only forward to these setters.
 */
package com.norvalia.awesomedialoglibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norvalia.LayoutIds;
import com.norvalia.ViewIds;
import com.norvalia.awesomedialoglibrary.interfaces.DialogAction;
import com.norvalia.awesomedialoglibrary.interfaces.DialogActionListener;

/**
 * Information dialog (layout dialog_info): a coloured circle with an icon above a title, a
 * message and a positive and a negative button. Views the layout lacks stay null, so callers
 * check titleView, messageView and negativeButton before using them. The positive button runs
 * its action and closes the dialog.
 */
public class InfoDialog {
    public final Context context;
    /**
     * Both names refer to one AlertDialog instance.
     */
    public final AlertDialog alertDialog, dialog;
    /**
     * Both names refer to the same inflated root view.
     */
    public final View dialogView, rootView;
    public final TextView titleView, messageView;
    public final ImageView iconView;
    public final View coloredCircle;
    public final Button positiveButton, negativeButton;

    public InfoDialog(Context context) {
        this.context = context;
        // Inflated with a null parent, so the layout attributes the root declares for its parent
        // are ignored.
        dialogView = rootView = LayoutInflater.from(context).inflate(LayoutIds.dialog_info, null);
        alertDialog = dialog = new AlertDialog.Builder(context).setView(dialogView).create();
        if (alertDialog.getWindow() != null) {
            // A transparent window background lets the layout's own background show without the
            // default dialog frame around it.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // findViewById returns null for an id the layout lacks, which is why these fields may be
        // null.
        titleView = dialogView.findViewById(ViewIds.dialog_title);
        messageView = dialogView.findViewById(ViewIds.dialog_message);
        iconView = dialogView.findViewById(ViewIds.dialog_icon);
        coloredCircle = dialogView.findViewById(ViewIds.colored_circle);
        positiveButton = dialogView.findViewById(ViewIds.btDialogYes);
        negativeButton = dialogView.findViewById(ViewIds.btDialogNo);
    }

    public final void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public final void setColoredCircle(int colorRes) {
        if (coloredCircle != null) {
            // ContextCompat.getColor turns the colour resource into an ARGB value. SRC_IN paints
            // that colour only where the drawable is opaque, so the shape is kept.
            coloredCircle.getBackground().setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
        }
    }

    public final void setDialogIconAndColor(int iconRes, int colorRes) {
        if (iconView != null) {
            iconView.setImageResource(iconRes);
            iconView.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
        }
    }

    public final void setPositiveButtonText(String text) {
        if (positiveButton != null) {
            positiveButton.setText(text);
        }
    }

    public final void setPositiveButtonBackgroundColor(int colorRes) {
        tintBackground(positiveButton, colorRes);
    }

    public final void setPositiveButtonTextColor(int colorRes) {
        if (positiveButton != null) {
            positiveButton.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }

    public final void setNegativeButtonBackgroundColor(int colorRes) {
        tintBackground(negativeButton, colorRes);
    }

    public final void setNegativeButtonTextColor(int colorRes) {
        if (negativeButton != null) {
            negativeButton.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }

    public final void setPositiveButtonClick(DialogActionListener action) {
        if (positiveButton != null) {
            // The action runs first and the dialog closes afterwards; a null action makes the
            // button only close the dialog.
            positiveButton.setOnClickListener(view -> {
                if (action != null) {
                    action.onClick();
                }
                alertDialog.dismiss();
            });
        }
    }

    /**
     * Both overloads take a single-method, no-argument interface, so a bare lambda or null passed
     * to setPositiveButtonClick matches both and does not compile; pass a typed variable or cast
     * it. A YesNoDialogAction goes to the DialogActionListener overload.
     */
    public final void setPositiveButtonClick(DialogAction action) {
        if (positiveButton != null) {
            positiveButton.setOnClickListener(view -> {
                if (action != null) {
                    action.onAction();
                }
                alertDialog.dismiss();
            });
        }
    }

    public final void show() {
        alertDialog.show();
    }

    public final void tintBackground(View view, int colorRes) {
        // Skips views that are missing from the layout and views that have no background drawable.
        if (view != null && view.getBackground() != null) {
            view.getBackground().setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
        }
    }

    // The names the callers use for the setters above.
    public final void setHeaderColor(int colorRes) { setColoredCircle(colorRes); }
    /**
     * setHeaderColor and setCircleColor both tint the circle; the setButton names act on the
     * positive button only.
     */
    public final void setCircleColor(int colorRes) { setColoredCircle(colorRes); }
    public final void setDialogIcon(int iconRes, int colorRes) { setDialogIconAndColor(iconRes, colorRes); }
    public final void setButtonText(String text) { setPositiveButtonText(text); }
    public final void setButtonBackgroundColor(int colorRes) { setPositiveButtonBackgroundColor(colorRes); }
    public final void setPositiveButtonColor(int colorRes) { setPositiveButtonBackgroundColor(colorRes); }
    public final void setButtonTextColor(int colorRes) { setPositiveButtonTextColor(colorRes); }
    public final void setNegativeButtonColor(int colorRes) { setNegativeButtonBackgroundColor(colorRes); }
    public final void setButtonClick(DialogActionListener action) { setPositiveButtonClick(action); }
}
