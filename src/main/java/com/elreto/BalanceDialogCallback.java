/*
 * Handles the result of a request made from the customer activation screen: status code "0" shows
 * a non-cancellable alert with the server message and an OK button, and any other code shows the
 * shared error dialog with the same message.
 */
package com.elreto;

import androidx.appcompat.app.AlertDialog;

import com.norvalia.BasePage;
import com.norvalia.DialogClickHandler;
import com.norvalia.DispatchClickListener;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.InterfaceLib.ResultCallback;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.example.commonutils.StyleIds;

public final class BalanceDialogCallback implements ResultCallback {

    public final DispatchClickListener listener;

    public BalanceDialogCallback(DispatchClickListener dispatchClickListener) {
        this.listener = dispatchClickListener;
    }

    @Override
    public final void run(String str) {
        // The outcome comes from the status code in shared preferences, not from the string
        // argument, which this method never reads.
        boolean equals = AppPrefs.getStCode().equals("0");
        // The listener's target is cast to the activation activity, so any other target type
        // throws ClassCastException here.
        DTHActivation_customer activity = (DTHActivation_customer) this.listener.target;
        if (equals) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleIds.MyAlertDialogTheme);
            builder.setTitle(StringIds.app_name);
            builder.setMessage(AppPrefs.getStMsg());
            builder.setPositiveButton("OK", new DialogClickHandler(this, 8));
            // The alert cannot be cancelled, so it closes only through the OK button handler.
            builder.setCancelable(false);
            builder.show();
            return;
        }
        BasePage.showErrorDialog(DrawableIds.error, activity, AppPrefs.getStMsg());
    }
}
