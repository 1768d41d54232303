/*
 * Stores whether the saved stCode is "0" and ignores the result string, then may report to the
 * user. The boolean goes into the session preferences under SessionManage.tokenStatusKey through a
 * fresh editor assigned to session.editor. With showDialog set, the progress dialog is closed and
 * a non-cancelable alert with the refresh message is shown, its Ok button handled by
 * DialogClickHandler(context, 0). Without it, only the preference is written.
 */
package com.norvalia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.InterfaceLib.ResultCallback;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.selbetix.ubercms_bc_sdk.data.AppConstants;

public final class ResultDialogCallback implements ResultCallback {

    public final BasePage page;
    public final Context context;
    public final SessionManage session;
    public final boolean showDialog;

    public ResultDialogCallback(BasePage basePage, SessionManage sessionManage, boolean isDialogVisible,
                    Context context) {
        this.page = basePage;
        this.session = sessionManage;
        this.showDialog = isDialogVisible;
        this.context = context;
    }

    @Override
    public void run(String result) {
        //check status of stCode
        boolean value = AppPrefs.getStCode().equalsIgnoreCase("0");
        // Storing the value in the sharedPreferences
        session.editor = session.preferences.edit();
        session.editor.putBoolean(SessionManage.tokenStatusKey, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later read sees the new value without waiting.
        session.editor.apply();
        if (showDialog) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getResources().getString(StringIds.refresh)).setCancelable(false)
                        .setTitle(AppConstants.dialogTitle).setIcon(DrawableIds.success)
                        .setPositiveButton("Ok", new DialogClickHandler(context, 0));
                Dialog dialog = builder.create();
                BasePage.closeProgressDialog();
                dialog.show();
            } catch (Exception e) {
                // Any exception while building or showing the alert still closes the progress
                // dialog, then shows the error_occured message instead.
                e.printStackTrace();
                BasePage.closeProgressDialog();
                String strMessage = context.getResources().getString(StringIds.error_occured);
                BasePage.showMessage(DrawableIds.error, context, strMessage);
            }
        }
    }
}
