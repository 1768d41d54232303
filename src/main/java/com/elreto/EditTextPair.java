/*
 * Handles the reply to an SMS password change using the status code and message held in AppPrefs.
 * On success it stores the new password typed in passwordField and confirms with a titled dialog;
 * otherwise it shows an error dialog with the server message.
 */
package com.elreto;

import android.app.AlertDialog;
import android.widget.EditText;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.InterfaceLib.ResultCallback;

public final class EditTextPair implements ResultCallback {

    public final ChangeSmspinClickListener host;
    public final EditText otherField;
    public final EditText passwordField;

    public EditTextPair(ChangeSmspinClickListener host, EditText otherField, EditText passwordField) {
        this.host = host;
        this.otherField = otherField;
        this.passwordField = passwordField;
    }

    @Override
    public void run(String responsePayload) {
        ChangeSmspin owner = host.owner;

        // Only a status code of exactly "0" counts as success; any other value takes the error
        // branch.
        boolean isSuccess = AppPrefs.getStCode().equals("0");

        if (isSuccess) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner, com.example.commonutils.StyleIds.MyAlertDialogTheme);
            builder.setTitle(com.example.commonutils.StringIds.app_name);
            builder.setMessage(AppPrefs.getStMsg());
            builder.setPositiveButton("OK", new com.norvalia.DialogClickHandler(this, 4));
            String newPassword = passwordField.getText().toString();
            // The new password is saved under "smspwd" before the dialog is shown, so it is stored
            // even if OK is never tapped.
            androidx.navigation.RequestHelper.putString(AppPrefs.prefs, "smspwd", newPassword);
            builder.show();
        } else {
            String errorMsg = AppPrefs.getStMsg();
            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, owner, errorMsg);
        }
    }
}
