/*
 * Handles the reply to a complaint request made from ComplaintRegister. It ignores the JSON
 * argument and reads the status code and message already stored in AppPrefs. A status of "0" shows
 * the message in a themed alert whose OK button runs DialogClickHandler action 6. Any other status
 * shows the message in the shared error dialog.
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

public final class ComplaintResultHandler implements ResultCallback {
    public final MultiActionClickListener host;
    public ComplaintResultHandler(MultiActionClickListener host) {
        this.host = host;
    }

    @Override
    public final void run(String json) {
        // The listener's owner must be a ComplaintRegister, or this cast throws
        // ClassCastException.
        ComplaintRegister a = (ComplaintRegister)host.owner;
        if (AppPrefs.getStCode().equals("0")) {
            AlertDialog.Builder dlg = new AlertDialog.Builder(a, StyleIds.MyAlertDialogTheme);
            dlg.setTitle(StringIds.app_name);
            dlg.setMessage(AppPrefs.getStMsg());
            dlg.setPositiveButton("OK", new DialogClickHandler(this, 6));
            dlg.show();
        } else {
            String err = AppPrefs.getStMsg();
            BasePage.showErrorDialog(DrawableIds.error, a, err);
        }
    }
}
