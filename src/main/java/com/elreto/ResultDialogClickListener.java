/*
 * Handles the buttons of three result dialogs, selected by action, and casts source and payload to
 * a different type for each action. Actions 0 and 1 disable the positive button and dismiss the
 * dialog. They then clear the form on the screen reached through source, store BALANCE from the
 * JSONObject payload in AppPrefs, start a GetBalance request and move to another screen, finishing
 * the current one. Any other action sends a MemberDebit request from the memberdebit activity
 * behind a MemberDebitClickListener, using the String payload.
 */
package com.elreto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import com.norvalia.AsyncLib.BalanceRequestTask;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.ResponseHandler2;
import com.example.commonutils.AnimIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog this listener handles
    public final int action;
    /**
     * Its type depends on action: a ResponseHandler for 0, a ResponseDispatcher for 1 and a
     * MemberDebitClickListener otherwise; any other type makes the cast throw ClassCastException.
     */
    public final Object source;
    /**
     * A JSONObject holding BALANCE for actions 0 and 1, and otherwise a String passed into the
     * MemberDebit request.
     */
    public final Object payload;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0: {
                // The positive button is made unclickable before the dialog is dismissed.
                Button button = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE);
                button.setClickable(false);
                dialogInterface.dismiss();
                ScanQRBarcodeActivity scanQRBarcodeActivity = (ScanQRBarcodeActivity) ((ResponseHandler) this.source).target;
                scanQRBarcodeActivity.senderMobileEditText.setText("");
                scanQRBarcodeActivity.senderNameEditText.setText("");
                scanQRBarcodeActivity.upiEditText.setText("");
                scanQRBarcodeActivity.nameEditText.setText("");
                scanQRBarcodeActivity.amountEditText.setText("");
                try {
                    // If BALANCE is missing, the exception is printed and the stored balance is
                    // kept, but the refresh and navigation below still run.
                    AppPrefs.setBalance(((JSONObject) this.payload).getString("BALANCE"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Starts a GetBalance request whose result goes to a ResponseHandler2 bound to
                // this listener.
                new BalanceRequestTask(scanQRBarcodeActivity, new ResponseHandler2(this, 11), "", 0.0d, 0, "", "", "FALSE").execute("GetBalance");
                Intent intent = new Intent(scanQRBarcodeActivity, (Class<?>) HomePage.class);
                // Opens HomePage with backpage set to home and a slide transition; finishing then
                // removes the scan screen from the back stack.
                intent.putExtra("backpage", "home");
                scanQRBarcodeActivity.startActivity(intent);
                scanQRBarcodeActivity.overridePendingTransition(AnimIds.pull_in_left, AnimIds.push_out_right);
                scanQRBarcodeActivity.finish();
                return;
            }
            case 1: {
                Button button = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE);
                button.setClickable(false);
                dialogInterface.dismiss();
                Upidetails upidetails = (Upidetails) ((ResponseDispatcher) this.source).target;
                upidetails.upiNameEdit.setText("");
                upidetails.upiIdText.setText("");
                upidetails.amountEdit.setText("");
                upidetails.upiNameEdit.setText("");
                try {
                    AppPrefs.setBalance(((JSONObject) this.payload).getString("BALANCE"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new BalanceRequestTask(upidetails, new ResponseHandler2(this, 13), "", 0.0d, 0, "", "", "FALSE").execute("GetBalance");
                // Returns to ScanQRBarcodeActivity after the details form has been cleared and
                // this screen is finished.
                Intent intent = new Intent(upidetails, (Class<?>) ScanQRBarcodeActivity.class);
                upidetails.startActivity(intent);
                upidetails.finish();
                return;
            }
            default: {
                MemberDebitClickListener withSpec = (MemberDebitClickListener) this.source;
                memberdebit memberdebit = withSpec.activity;
                try {
                    // Without a connection only an error message is shown; otherwise the debit
                    // uses the activity's pinValue and balanceAmount and
                    // BaseActivity.selectedWalletIndex.
                    if (BasePage.isInternetConnected(memberdebit)) {
                        BalanceRequestTask debitCall = new BalanceRequestTask(memberdebit, new ResponseHandler2(this, 15), memberdebit.pinValue, memberdebit.balanceAmount, BaseActivity.selectedWalletIndex, (String) this.payload, "", "TRUE");
                        debitCall.execute("MemberDebit");
                        return;
                    }
                    String message = memberdebit.getResources().getString(StringIds.checkinternet);
                    BasePage.showMessage(DrawableIds.error, memberdebit, message);
                    return;
                } catch (Exception e) {
                    // If building or starting the request throws, an ExceptionHandler for the
                    // activity is installed as the default uncaught exception handler and nothing
                    // else happens.
                    Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(memberdebit));
                    return;
                }
            }
        }
    }

    public ResultDialogClickListener(int action, Object source, Object payload) {
        this.action = action;
        this.source = source;
        this.payload = payload;
    }
}
