/*
 * Runs when the registration call reports back. It re-enables the register button and then reads
 * the stored status code. Code "0" shows a themed dialog with the stored message and an OK button
 * handled by DialogClickHandler with case 18. Any other code shows the stored message in an error
 * dialog.
 */
package com.elreto;

import androidx.appcompat.app.AlertDialog;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.DialogClickHandler;
import com.norvalia.InterfaceLib.ResultCallback;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.example.commonutils.StyleIds;

public final class RegistrationCallback implements ResultCallback {
    public final RegistrationClickListener listener;

    public RegistrationCallback(RegistrationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run(String val) {
        // The outcome is taken from the status code and message stored in AppPrefs, not from val.
        Registration ctx = listener.registration;
        ctx.registerButton.setEnabled(true);
        boolean status = (boolean) AppPrefs.getStCode().equals("0");
        if (status) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx, StyleIds.MyAlertDialogTheme);
            builder.setTitle(StringIds.app_name);
            String msg = AppPrefs.getStMsg();
            builder.setMessage(msg);
            builder.setPositiveButton("OK", new DialogClickHandler(this, 18));
            builder.show();
        } else {
            String msg = AppPrefs.getStMsg();
            BasePage.showErrorDialog(DrawableIds.error, ctx, msg);
        }
    }
}
