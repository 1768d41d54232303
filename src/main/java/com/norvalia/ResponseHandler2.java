/*
 * Runs the follow-up work after a server request finishes. The action code is fixed at
 * construction and selects one of fifteen numbered cases or a default branch. Each branch casts
 * the target to its own screen or click-listener type, so a code paired with the wrong target
 * fails with ClassCastException. Only action 9 reads the string passed to run; the other branches
 * use the status code, message and balance in AppPrefs, where status "0" takes the success path.
 * Many branches finish by refreshing balance displays through BasePage, and three reset
 * BaseActivity.selectedWalletIndex to 1.
 */
package com.norvalia;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.InterfaceLib.ResponseListener;
import com.norvalia.model.ChatMessage;
import com.norvalia.model.SenderType;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.AnimationResIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.example.commonutils.StyleIds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.elreto.TransferDialogClickListener;
import com.elreto.AEPSSettlement;
import com.elreto.BaseActivity;
import com.elreto.Chat_main_Activity;
import com.elreto.VoucherEntryClickListener;
import com.elreto.HomePage;
import com.elreto.ChangeMobNoClickListener;
import com.elreto.ChangePwdClickListener;
import com.elreto.MemberDebitClickListener;
import com.elreto.LoginActivity;
import com.elreto.PGSettlement;
import com.elreto.ScanQRBarcodeActivity;
import com.elreto.ResponseHandler;
import com.elreto.Upidetails;
import com.elreto.ResponseCallback;
import com.elreto.ApiResponseHandler;
import com.elreto.ResultDialogClickListener;
import com.elreto.OtpDialogFragment;
import com.elreto.DthActivationClickListener;
import com.elreto.ResponseDispatcher;

import java.util.Date;

/**
 * One class serves many call sites, and each one builds it with its own screen or listener and the
 * matching action number.
 */
public final class ResponseHandler2 implements ResponseListener {
    /**
     * Values 0 to 14 have their own case in run; every other value, negative ones included, falls
     * to the default member-debit branch.
     */
    public final int action;
    /**
     * Kept as Object and cast inside run, so its type depends on action: action 9 needs a
     * LoginActivity, and action 11 needs a ResultDialogClickListener whose source is a
     * ResponseHandler that wraps a ScanQRBarcodeActivity.
     */
    public final Object target;

    /**
     * The target comes first and the action second, the reverse of the field order.
     */
    public ResponseHandler2(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run(String str) {
        // Every branch except 9 reads AppPrefs as it stands when run is called, so the status,
        // message and balance must belong to the request that just finished.
        switch (this.action) {
            case 0:
                BasePage.dismissProgressDialog();
                // postValue can be called from a background thread; observers see the balance on
                // the main thread later, so they may not have it yet when requestRefresh runs.
                AppController.resultLiveData.postValue(AppPrefs.getBalance());
                ((ResponseCallback) this.target).requestRefresh();
                return;
            // Action 1 stores the balance text in the page's pageTitle and shows it with the
            // success icon whatever the status code is.
            case 1:
                ((BasePage) this.target).pageTitle = "Your Current Balance is " + AppPrefs.getBalance();
                BasePage.showErrorDialog(DrawableIds.success, (BasePage) this.target, ((BasePage) this.target).pageTitle);
                BasePage.broadcastBalanceUpdate((BasePage) this.target);
                return;
            case 2:
                // Both outcomes toast the stored message on the dialog's context, but only status
                // "0" dismisses the dialog; on any other status it stays open.
                ComplaintDialog complaintDialog;
                if (AppPrefs.getStCode().equals("0")) {
                    complaintDialog = (ComplaintDialog) this.target;
                    complaintDialog.dismiss();
                    Toast.makeText(complaintDialog.context, AppPrefs.getStMsg(), Toast.LENGTH_LONG).show();
                    return;
                }
                complaintDialog = (ComplaintDialog) this.target;
                Toast.makeText(complaintDialog.context, AppPrefs.getStMsg(), Toast.LENGTH_LONG).show();
                return;
            case 3:
                // Actions 3 and 10 do nothing except broadcast a balance update for their
                // settlement screen.
                BasePage.broadcastBalanceUpdate((AEPSSettlement) this.target);
                return;
            case 4:
                ChangeMobNoClickListener changeMobNoClickListener = (ChangeMobNoClickListener) this.target;
                // On status "0", action 4 saves the new number under "mobno", moves the stored
                // chat history to it, then shows a themed confirmation. For example, rows saved
                // under the old field's number are rewritten to carry the new field's number.
                if (AppPrefs.getStCode().equals("0")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(changeMobNoClickListener.activity, StyleIds.MyAlertDialogTheme);
                    builder.setTitle(StringIds.app_name);
                    builder.setMessage(AppPrefs.getStMsg());
                    builder.setPositiveButton("OK", new DialogClickHandler(this, 2));
                    String newMobile = changeMobNoClickListener.activity.newMobileField.getText().toString();
                    androidx.navigation.RequestHelper.putString(AppPrefs.prefs, "mobno", newMobile);
                    AppDatabaseHelper loader = changeMobNoClickListener.activity.loader;
                    int defaultZero = AppDatabaseHelper.DEFAULT_ZERO;
                    String newNumber = changeMobNoClickListener.activity.newMobileField.getText().toString();
                    String oldNumber = changeMobNoClickListener.activity.oldMobileField.getText().toString();
                    try {
                        // A writable database is opened for this one update and closed straight
                        // after it; the catch closes it too and sends the exception to
                        // Crashlytics.
                        loader.database = loader.getWritableDatabase();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("MobileNumber", newNumber);
                        // Every OldChat row whose MobileNumber equals the old field's text is
                        // changed, and no matching rows is not an error.
                        loader.database.update("OldChat", contentValues, "MobileNumber = ?", new String[]{oldNumber});
                        loader.database.close();
                    } catch (Exception e) {
                        loader.database.close();
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    // The dialog is shown after the try block, so it appears whether or not the
                    // chat update succeeded.
                    builder.show();
                    return;
                }
                // When the status is not "0", nothing is saved and only the error dialog with the
                // stored message is shown.
                BasePage.showErrorDialog(DrawableIds.error, changeMobNoClickListener.activity, AppPrefs.getStMsg());
                return;
            case 5:
                ChangePwdClickListener changePwdClickListener = (ChangePwdClickListener) this.target;
                // Action 5 shows success in a themed AlertDialog with its own OK handler rather
                // than through showErrorDialog.
                if (AppPrefs.getStCode().equals("0")) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(changePwdClickListener.activity, StyleIds.MyAlertDialogTheme);
                    builder2.setTitle(StringIds.app_name);
                    builder2.setMessage(AppPrefs.getStMsg());
                    builder2.setPositiveButton("OK", new DialogClickHandler(this, 3));
                    builder2.show();
                    return;
                }
                BasePage.showErrorDialog(DrawableIds.error, changePwdClickListener.activity, AppPrefs.getStMsg());
                return;
            case 6:
                // Action 6 adds the stored message as a SELF chat entry stamped with the current
                // time in milliseconds, and it does not check the status code.
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.message = AppPrefs.getStMsg();
                chatMessage.senderType = SenderType.SELF;
                chatMessage.messageTime = new Date().getTime();
                Chat_main_Activity chat_main_Activity = (Chat_main_Activity) this.target;
                chat_main_Activity.messages.add(chatMessage);
                // If no adapter exists yet, the message is still added to the list, but nothing is
                // notified.
                if (chat_main_Activity.chatAdapter != null) {
                    chat_main_Activity.chatAdapter.notifyDataSetChanged();
                }
                chat_main_Activity.runOnUiThread(new androidx.core.widget.ScreenRunnables(this, 10));
                return;
            case 7:
                DthActivationClickListener dthActivationClickListener = (DthActivationClickListener) this.target;
                // On success, action 7 clears the form so it is ready for the next entry: the text
                // fields are emptied, the state spinner goes back to position 0, session data and
                // spinners are reset, and focus returns to the first name.
                if (AppPrefs.getStCode().equals("0")) {
                    BasePage.showErrorDialog(DrawableIds.success, dthActivationClickListener.activity, AppPrefs.getStMsg());
                    dthActivationClickListener.activity.firstNameField.setText("");
                    dthActivationClickListener.activity.lastNameField.setText("");
                    dthActivationClickListener.activity.mobileField.setText("");
                    dthActivationClickListener.activity.emailField.setText("");
                    dthActivationClickListener.activity.pincodeField.setText("");
                    dthActivationClickListener.activity.addressField.setText("");
                    dthActivationClickListener.activity.cityField.setText("");
                    dthActivationClickListener.activity.stateSpinner.setSelection(0);
                    dthActivationClickListener.activity.clearSessionData();
                    dthActivationClickListener.activity.resetSpinners();
                    dthActivationClickListener.activity.firstNameField.requestFocus();
                } else {
                    BasePage.showErrorDialog(DrawableIds.error, dthActivationClickListener.activity, AppPrefs.getStMsg());
                }
                return;
            case 8:
                ((HomePage) this.target).balanceText = "Your Current Balance is " + AppPrefs.getBalance();
                BasePage.refreshBalanceViews();
                return;
            case 9:
                LoginActivity loginActivity = (LoginActivity) this.target;
                try {
                    // Action 9 finishes login and, unlike the other branches, decides success from
                    // str alone, comparing it to "0" without regard to case.
                    if (str.equalsIgnoreCase("0")) {
                        // A new FCM token is requested when the token-status flag is false. When
                        // the flag is true, one is requested only if the saved token differs from
                        // the stored "dvid", and null prefs count as "". The two paths hand the
                        // result to different listeners.
                        if (!loginActivity.sessionManager.preferences.getBoolean(SessionManage.tokenStatusKey, false)) {
                            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new ApiResponseHandler(this, 7));
                        } else if (!loginActivity.sessionManager.preferences.getString(SessionManage.tokenKey, "").equals(AppPrefs.prefs == null ? "" : AppPrefs.prefs.getString("dvid", ""))) {
                            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new ResponseCallback(this, 8));
                        }
                        BasePage.dismissProgressDialog();
                        // The SDK preferences are cleared and seeded with the member code when
                        // SAVED_RT in MPS_PREF_APP is empty or differs from it. For example, a
                        // saved "A1" with a current code of "B2" triggers a clear and a save of
                        // "B2".
                        if (loginActivity.getSharedPreferences("MPS_PREF_APP", Context.MODE_PRIVATE).getString("SAVED_RT", "").isEmpty() || !loginActivity.getSharedPreferences("MPS_PREF_APP", Context.MODE_PRIVATE).getString("SAVED_RT", "").equals(AppPrefs.getMemberCode())) {
                            com.selbetix.ubercms_bc_sdk.data.SdkPrefs.clear(loginActivity);
                            com.selbetix.ubercms_bc_sdk.data.SdkPrefs.saveMemberCode(loginActivity, AppPrefs.getMemberCode());
                        }
                        // An otp value of 1 opens a non-cancelable OTP dialog and keeps the login
                        // screen. Any other value, including 0 when prefs is null, opens HomePage
                        // with backpage "home" and a slide transition.
                        if ((AppPrefs.prefs == null ? 0 : AppPrefs.prefs.getInt("otp", 0)) == 1) {
                            FragmentManager fragmentManager = loginActivity.getFragmentManager();
                            DialogFragment otpDialog = new OtpDialogFragment(0);
                            otpDialog.setCancelable(false);
                            otpDialog.show(fragmentManager, "dialog");
                            return;
                        }
                        Intent intent = new Intent(loginActivity, HomePage.class);
                        intent.putExtra("backpage", "home");
                        loginActivity.startActivity(intent);
                        loginActivity.overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                        return;
                    }
                    // When str is not "0", the progress dialog is closed and the stored message is
                    // shown with the error icon.
                    BasePage.dismissProgressDialog();
                    BasePage.showErrorDialog(DrawableIds.error, loginActivity, AppPrefs.getStMsg());
                    return;
                } catch (NullPointerException e2) {
                    Crashlytics.logException(e2);
                    e2.printStackTrace();
                    BasePage.showErrorDialog(DrawableIds.error, loginActivity, loginActivity.getResources().getString(StringIds.error_occured));
                    return;
                } catch (ArithmeticException e3) {
                    Crashlytics.logException(e3);
                    e3.printStackTrace();
                    BasePage.showErrorDialog(DrawableIds.error, loginActivity, loginActivity.getResources().getString(StringIds.error_occured));
                    return;
                } catch (Exception e4) {
                    Crashlytics.logException(e4);
                    e4.printStackTrace();
                    BasePage.showErrorDialog(DrawableIds.error, loginActivity, loginActivity.getResources().getString(StringIds.error_occured));
                    return;
                }
            case 10:
                BasePage.broadcastBalanceUpdate((PGSettlement) this.target);
                return;
            case 11:
                // Action 11 reaches its screen two levels down, through the listener's source, a
                // ResponseHandler, to that handler's target.
                BasePage.broadcastBalanceUpdate((ScanQRBarcodeActivity) ((ResponseHandler) ((ResultDialogClickListener) this.target).source).target);
                return;
            case 12:
                TransferDialogClickListener transferDialogClickListener = (TransferDialogClickListener) this.target;
                // Writing "0" first keeps this comparison from throwing when the stored code is
                // null.
                if ("0".equals(AppPrefs.getStCode())) {
                    transferDialogClickListener.host.screen.alertDialog.setTitle(StringIds.app_name);
                    transferDialogClickListener.host.screen.alertDialog.setMessage(AppPrefs.getStMsg());
                    transferDialogClickListener.host.screen.alertDialog.setPositiveButton("OK", new DialogClickHandler(this, 22));
                    // The balance is broadcast before the dialog opens. Because the dialog cannot
                    // be cancelled, it only closes through OK, whose handler is action 22.
                    BasePage.broadcastBalanceUpdate(transferDialogClickListener.host.screen);
                    transferDialogClickListener.host.screen.alertDialog.setCancelable(false);
                    transferDialogClickListener.host.screen.alertDialog.show();
                } else {
                    BasePage.showErrorDialog(DrawableIds.error, transferDialogClickListener.host.screen, AppPrefs.getStMsg());
                }
                // This reset runs on both success and failure, as it does in action 14 and the
                // default branch.
                BaseActivity.selectedWalletIndex = 1;
                return;
            case 13:
                // Action 13 follows the same two-level path as action 11, but through a
                // ResponseDispatcher to a Upidetails screen.
                BasePage.broadcastBalanceUpdate((Upidetails) ((ResponseDispatcher) ((ResultDialogClickListener) this.target).source).target);
                return;
            case 14:
                VoucherEntryClickListener voucherEntryClickListener = (VoucherEntryClickListener) this.target;
                if (AppPrefs.getStCode().equals("0")) {
                    // This builder has no theme argument, unlike the builders in actions 4 and 5.
                    AlertDialog.Builder builder3 = new AlertDialog.Builder(voucherEntryClickListener.entry);
                    builder3.setTitle(StringIds.app_name);
                    builder3.setMessage(AppPrefs.getStMsg());
                    builder3.setPositiveButton("OK", new DialogClickHandler(this, 24));
                    builder3.show();
                } else {
                    BasePage.showErrorDialog(DrawableIds.error, voucherEntryClickListener.entry, AppPrefs.getStMsg());
                }
                BaseActivity.selectedWalletIndex = 1;
                return;
            default:
                // The default branch expects a ResultDialogClickListener whose source is a
                // MemberDebitClickListener, and it reuses that activity's confirmBuilder for the
                // result.
                MemberDebitClickListener memberDebitClickListener = (MemberDebitClickListener) ((ResultDialogClickListener) this.target).source;
                if (AppPrefs.getStCode().equals("0")) {
                    memberDebitClickListener.activity.confirmBuilder.setTitle(StringIds.app_name);
                    memberDebitClickListener.activity.confirmBuilder.setMessage(AppPrefs.getStMsg());
                    memberDebitClickListener.activity.confirmBuilder.setPositiveButton("OK", new DialogClickHandler(this, 25));
                    BasePage.broadcastBalanceUpdate(memberDebitClickListener.activity);
                    memberDebitClickListener.activity.confirmBuilder.setCancelable(false);
                    memberDebitClickListener.activity.confirmBuilder.show();
                } else {
                    BasePage.showErrorDialog(DrawableIds.error, memberDebitClickListener.activity, AppPrefs.getStMsg());
                }
                BaseActivity.selectedWalletIndex = 1;
                return;
        }
    }
}
