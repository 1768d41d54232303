package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

/**
 * The app's outlined message text and confirm dialogs.
 */
public final class MessageHelper {

    private MessageHelper() {
    }

    // The start already in the builder, then the string resource.
    public static String appendString(Resources resources, int id, StringBuilder builder) {
        builder.append(resources.getString(id));
        return builder.toString();
    }

    // Message with OK and Cancel; OK closes the dialog and goes to the listener.
    public static void showConfirm(Context context, String message, View.OnClickListener onOk) {
        showConfirm(context, message, onOk, null);
    }

    // Message with OK and Cancel; each closes the dialog and goes to its listener.
    public static void showConfirm(Context context, String message, final View.OnClickListener onOk, final View.OnClickListener onCancel) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton("OK", null).setNegativeButton("Cancel", null).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            dialog.dismiss();
            onOk.onClick(v);
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            dialog.dismiss();
            if (onCancel != null) onCancel.onClick(v);
        });
    }
}
