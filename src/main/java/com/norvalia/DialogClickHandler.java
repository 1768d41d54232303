/*
 * Routes dialog button and list-item clicks to one of many per-screen actions, chosen by the
 * action code fixed at construction. Each branch casts the stored target to the type it expects,
 * sometimes reaching the real screen through one or two wrapper objects, then resets form fields,
 * finishes or starts activities, opens payment checkouts or launches image capture and pick
 * intents. Nothing checks that the target matches the code, so a mismatched pair fails with
 * ClassCastException only when the dialog is clicked. The clicked index is read only by the
 * image-source branches (codes 20, 21, 27 and the default); every other branch acts the same for
 * any button.
 */
package com.norvalia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;

import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.api.CFPaymentComponent;
import com.example.commonutils.AnimationResIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.TransferDialogClickListener;
import com.elreto.BaseActivity;
import com.elreto.Chat_main_Activity;
import com.elreto.ComplaintRegister;
import com.elreto.CreditCardActivity;
import com.elreto.DTHActivation_customer;
import com.elreto.Enquiry;
import com.elreto.CallbackHandler;
import com.elreto.ProfileUpdateCallback;
import com.elreto.VoucherEntryClickListener;
import com.elreto.HomePage;
import com.elreto.EnquiryResponseListener;
import com.elreto.ChargesResponseListener;
import com.elreto.ChangeMobNoClickListener;
import com.elreto.ChangePwdClickListener;
import com.elreto.PayUPGClickListener;
import com.elreto.MemberDebitClickListener;
import com.elreto.LoginActivity;
import com.elreto.EditTextPair;
import com.elreto.NewCashFreePG;
import com.elreto.OnlineTopup;
import com.elreto.PPPG_CashfreePG;
import com.elreto.PayUPGActivity;
import com.elreto.Registration;
import com.elreto.ComplaintResultHandler;
import com.elreto.ForgetPwdClickListener;
import com.elreto.ScanQRBarcodeActivity;
import com.elreto.SelfBankMaster;
import com.elreto.MultiActionClickListener;
import com.elreto.TopupRequest;
import com.elreto.Upidetails;
import com.elreto.VoucherEntry;
import com.elreto.adapter.SelfBankAdapter;
import com.elreto.cropper.CropImage;
import com.elreto.RegistrationClickListener;
import com.elreto.RegistrationCallback;
import com.elreto.CreditCardResponseListener;
import com.elreto.ResultDialogClickListener;
import com.elreto.NewCashFreeChargesResponseListener;
import com.elreto.BalanceDialogCallback;
import com.elreto.DthRefreshClickListener;
import com.valdano.intent.sdk.api.B2BPGRequest;
import com.valdano.intent.sdk.api.B2BPGRequestBuilder;
import com.valdano.intent.sdk.api.PhonePe;
import com.valdano.intent.sdk.api.PhonePeInitException;
import com.valdano.intent.sdk.api.models.PhonePeEnvironment;
import com.selbetix.ubercms_bc_sdk.CameraScreen;
import com.selbetix.ubercms_bc_sdk.CmsIciciDenominationsScreen;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Shared {@code DialogInterface.OnClickListener}; {@code actionCode} selects what a click does
 * with {@code target}.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the switch branch in onClick: codes 0 to 27 have their own branch, and any other
     * value, including a negative one, falls to the default image-picker branch for
     * CmsIciciDenominationsScreen.
     */
    public final int actionCode;
    /**
     * Its runtime type depends on actionCode: a screen for some codes, or a wrapper whose host,
     * target, listener or source field leads to the screen for others.
     */
    public final Object target;

    /**
     * Stores both values as given; neither is validated until a click arrives.
     */
    public DialogClickHandler(Object target, int actionCode) {
        this.actionCode = actionCode;
        this.target = target;
    }

    /**
     * Every branch ends with return, so no case falls through into the next; which is the button
     * or list index the dialog passes in.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionCode) {
            // Dismiss and try to relaunch HomePage activity.
            case 0: {
                // The dialog is dismissed before the launch attempt, so it is closed whether or
                // not the activity starts.
                Context ctx = (Context) target;
                dialog.dismiss();
                try {
                    // Builds an implicit intent whose action is the package name plus ".HomePage",
                    // e.g. package com.example.app gives action com.example.app.HomePage; if no
                    // component declares that action, startActivity throws
                    // ActivityNotFoundException and the catch below runs.
                    ctx.startActivity(new Intent(ctx.getPackageName() + ".HomePage"));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    // The progress dialog is closed first, then the generic error dialog is shown
                    // with the error_occured string.
                    BasePage.dismissProgressDialog();
                    try {
                        String err = ctx.getResources().getString(StringIds.error_occured);
                        BasePage.showErrorDialog(DrawableIds.error, ctx, err);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return;
            }

            // Dismiss and open the stored path in a viewer.
            case 1: {
                dialog.dismiss();
                // Reads the "path" entry; when AppPrefs.prefs is null the same fallback as a
                // missing key is used, so no NullPointerException is raised here.
                SharedPreferences prefs = AppPrefs.prefs;
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(prefs != null ? prefs.getString("path", "") : ""));
                ((HomePage) target).startActivity(intent);
                return;
            }

            // Clear the input fields and focus the first one.
            case 2: {
                // target is a ResponseHandler2 whose own target field carries the
                // ChangeMobNoClickListener that holds the screen.
                ChangeMobNoClickListener host = (ChangeMobNoClickListener) ((ResponseHandler2) target).target;
                host.activity.oldMobileField.setText("");
                host.activity.newMobileField.setText("");
                // The SMS PIN field is cleared only when AppPrefs.isSmsPin() is true; otherwise it
                // is left untouched.
                if (AppPrefs.isSmsPin()) {
                    host.activity.smsPinField.setText("");
                }
                // Focus returns to the old-number field after all fields are emptied.
                host.activity.oldMobileField.requestFocus();
                return;
            }

            // Finish the activity and log out.
            case 3: {
                ChangePwdClickListener host = (ChangePwdClickListener) ((ResponseHandler2) target).target;
                // The activity is finished first and then passed to BaseActivity.logout as its
                // context.
                host.activity.finish();
                BaseActivity.logout(host.activity);
                return;
            }

            // Clear both fields and focus the first.
            case 4: {
                // Both fields of the pair are emptied before otherField receives focus.
                EditTextPair pair = (EditTextPair) target;
                pair.otherField.setText("");
                pair.passwordField.setText("");
                pair.otherField.requestFocus();
                return;
            }

            // Slide back, clear chat messages and the stored old chat.
            case 5: {
                int pullInLeft = AnimationResIds.pull_in_left;
                int pushOutRight = AnimationResIds.push_out_right;
                Chat_main_Activity chat = (Chat_main_Activity) target;
                // Sets the pull-in-left and push-out-right animations on the chat activity's
                // pending transition.
                chat.overridePendingTransition(pullInLeft, pushOutRight);
                // The in-memory list is cleared and the adapter notified so the list view redraws
                // with no rows.
                chat.messages.clear();
                chat.chatAdapter.notifyDataSetChanged();
                AppDatabaseHelper dbHelper = chat.dbHelper;
                int dbFlag = AppDatabaseHelper.DEFAULT_ZERO;
                // Also clears the persisted "OldChat" table, so both the memory and database
                // copies of the chat are emptied.
                dbHelper.clearTable("OldChat");
                return;
            }

            // Complaint dialog: reset spinner, clear fields.
            case 6: {
                // The listener's generic fields hold the views: input is the Spinner, extra the
                // text field, target the SMS PIN field and owner the ComplaintRegister screen;
                // re-setting the adapter puts the spinner back at its first item.
                MultiActionClickListener clickListener = ((ComplaintResultHandler) target).host;
                ((Spinner) clickListener.input).setAdapter(
                        ((ComplaintRegister) clickListener.owner).complaintAdapter);
                ((EditText) clickListener.extra).setText("");
                if (AppPrefs.isSmsPin()) {
                    ((EditText) clickListener.target).setText("");
                }
                ((EditText) clickListener.extra).requestFocus();
                return;
            }

            // Credit card form: reset bank selection and clear the fields.
            case 7: {
                CreditCardResponseListener listener = (CreditCardResponseListener) target;
                CreditCardActivity card = listener.holder.activity;
                // Resets the chosen bank to index 0 and blanks the bank text shown to the user.
                card.bankIndex = 0;
                card.spnrbank.setText("");
                listener.holder.activity.etcardno.setText("");
                listener.holder.activity.etcardhname.setText("");
                listener.holder.activity.etmobno.setText("");
                listener.holder.activity.etamount.setText("");
                // The dialog is dismissed only after every field is cleared.
                dialog.dismiss();
                return;
            }

            // Return RESULT_OK and finish the DTH activation screen.
            case 8: {
                dialog.dismiss();
                // The wrapper's listener target is the DTH activation screen; setResult runs
                // before finish so the caller receives RESULT_OK, since a result set after finish
                // is not delivered.
                BalanceDialogCallback callback =
                        ((BalanceDialogCallback) target);
                ((DTHActivation_customer) callback.listener.target).setResult(Activity.RESULT_OK);
                ((DTHActivation_customer) callback.listener.target).finish();
                return;
            }

            // Clear the input, re-enable the button and hide the progress dialog.
            case 9: {
                com.google.firebase.platforminfo.c holder = (com.google.firebase.platforminfo.c) target;
                // The holder's target field carries the DthRefreshClickListener whose activity
                // owns the customer-id field and submit button.
                DthRefreshClickListener clickListener = (DthRefreshClickListener) holder.target;
                clickListener.activity.customerIdField.setText("");
                // The submit button is made clickable again so the user can resend after the
                // dialog closes.
                clickListener.activity.submitButton.setClickable(true);
                BasePage.dismissProgressDialog();
                return;
            }

            // Go back to HomePage.
            case 10: {
                ProfileUpdateCallback callback = (ProfileUpdateCallback) target;
                // The profile screen is finished, then HomePage is started with "backpage" set to
                // "home", and the slide-in-right and push-out-left pair is applied to that
                // transition.
                callback.owner.profile.finish();
                Intent intent = new Intent(callback.owner.profile, HomePage.class);
                intent.putExtra("backpage", "home");
                callback.owner.profile.startActivity(intent);
                callback.owner.profile.overridePendingTransition(
                        AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                return;
            }

            // Reset the enquiry form.
            case 11: {
                // listener.enquiry.enquiry reaches the Enquiry screen whose fields are reset
                // below.
                EnquiryResponseListener listener = (EnquiryResponseListener) target;
                listener.enquiry.enquiry.emailField.setText("");
                listener.enquiry.enquiry.firmField.setText("");
                listener.enquiry.enquiry.firstNameField.setText("");
                listener.enquiry.enquiry.lastNameField.setText("");
                listener.enquiry.enquiry.mobileField.setText("");
                listener.enquiry.enquiry.refMobileField.setText("");
                // mtypeView is a static TextView; setText with a resource id restores the default
                // mtype label instead of blanking it.
                Enquiry.mtypeView.setText(StringIds.mtype);
                listener.enquiry.enquiry.cityField.setText("");
                // The firm field is focused before the dialog is dismissed.
                listener.enquiry.enquiry.firmField.requestFocus();
                dialog.dismiss();
                return;
            }

            // Finish the activity and set RESULT_OK.
            case 12: {
                // The wrapper's host is the ForgetPwdClickListener; RESULT_OK is set before finish
                // so the caller can read it.
                ForgetPwdClickListener host = (ForgetPwdClickListener) ((CallbackHandler) target).host;
                host.activity.setResult(Activity.RESULT_OK);
                host.activity.finish();
                return;
            }

            // Exit app.
            case 13:
                ((LoginActivity) ((CallbackHandler) target).host).finishAffinity();
                return;

            // Start the Cashfree drop checkout for the chosen payment mode.
            case 14: {
                // The positive button is made unclickable before dismissal so a second tap cannot
                // start another checkout; the dialog must be an androidx AlertDialog or the cast
                // fails.
                Button ok = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                ok.setClickable(false);
                dialog.dismiss();
                final NewCashFreeChargesResponseListener listener = (NewCashFreeChargesResponseListener) target;
                NewCashFreePG activity = listener.activity;
                // paymentModeName must be non-null, because each comparison below calls
                // mode.equals and would throw NullPointerException on null.
                String mode = activity.paymentModeName;
                try {
                    // The session uses the PRODUCTION environment, with paymentReference as the
                    // session id and orderId as the order id; build can throw the Cashfree
                    // exceptions caught at the end of this case.
                    CFSession session = new CFSession.CFSessionBuilder()
                            .setEnvironment(CFSession.Environment.PRODUCTION)
                            .setPaymentSessionID(activity.paymentReference)
                            .setOrderId(activity.orderId)
                            .build();
                    // The same two values are copied into activity.requestJson under the keys
                    // "SessinId" and "OrrId", spelled as they stand.
                    HashMap hashMap = new HashMap();
                    hashMap.put("SessinId", activity.paymentReference);
                    hashMap.put("OrrId", activity.orderId);
                    activity.requestJson = new JSONObject(hashMap);
                    // One theme is built and shared by every payment-mode branch below.
                    CFTheme theme = new CFTheme.CFThemeBuilder()
                            .setNavigationBarBackgroundColor("#fc2678")
                            .setNavigationBarTextColor("#ffffff")
                            .setButtonBackgroundColor("#fc2678")
                            .setButtonTextColor("#ffffff")
                            .setPrimaryTextColor("#000000")
                            .setSecondaryTextColor("#000000")
                            .build();
                    // Mode strings map as follows: "nb" to NB; "dc", "cc", "ccc", "ppc" and
                    // "paypal" to CARD; "wallet" to WALLET; "upi" to UPI; "emi" to EMI. Comparison
                    // is case-sensitive, so "UPI" matches none and reaches the final branch, which
                    // adds no mode.
                    if (mode.equals("nb")) {
                        CFPaymentComponent comp = new CFPaymentComponent.CFPaymentComponentBuilder()
                                .add(CFPaymentComponent.CFPaymentModes.NB).build();
                        CFDropCheckoutPayment cf = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                                .setSession(session).setCFUIPaymentModes(comp)
                                .setCFNativeCheckoutUITheme(theme).build();
                        // Each branch hands the activity and the built checkout object to the SDK
                        // instance's doPayment.
                        com.cashfree.pg.api.a.getInstance().doPayment(activity, cf);
                    } else if (mode.equals("dc")) {
                        CFPaymentComponent comp = new CFPaymentComponent.CFPaymentComponentBuilder()
                                .add(CFPaymentComponent.CFPaymentModes.CARD).build();
                        CFDropCheckoutPayment cf = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                                .setSession(session).setCFUIPaymentModes(comp)
                                .setCFNativeCheckoutUITheme(theme).build();
                        com.cashfree.pg.api.a.getInstance().doPayment(activity, cf);
                    } else if (mode.equals("cc")) {
                        CFPaymentComponent comp = new CFPaymentComponent.CFPaymentComponentBuilder()
                                .add(CFPaymentComponent.CFPaymentModes.CARD).build();
                        CFDropCheckoutPayment cf = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                                .setSession(session).setCFUIPaymentModes(comp)
                                .setCFNativeCheckoutUITheme(theme).build();
                        com.cashfree.pg.api.a.getInstance().doPayment(activity, cf);
                    } else if (mode.equals("wallet")) {
                        CFPaymentComponent comp = new CFPaymentComponent.CFPaymentComponentBuilder()
                                .add(CFPaymentComponent.CFPaymentModes.WALLET).build();
                        CFDropCheckoutPayment cf = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                                .setSession(session).setCFUIPaymentModes(comp)
                                .setCFNativeCheckoutUITheme(theme).build();
                        com.cashfree.pg.api.a.getInstance().doPayment(activity, cf);
                    } else if (mode.equals("upi")) {
                        CFPaymentComponent comp = new CFPaymentComponent.CFPaymentComponentBuilder()
                                .add(CFPaymentComponent.CFPaymentModes.UPI).build();
                        CFDropCheckoutPayment cf = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                                .setSession(session).setCFUIPaymentModes(comp)
                                .setCFNativeCheckoutUITheme(theme).build();
                        com.cashfree.pg.api.a.getInstance().doPayment(activity, cf);
                    } else if (mode.equals("emi")) {
                        CFPaymentComponent comp = new CFPaymentComponent.CFPaymentComponentBuilder()
                                .add(CFPaymentComponent.CFPaymentModes.EMI).build();
                        CFDropCheckoutPayment cf = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                                .setSession(session).setCFUIPaymentModes(comp)
                                .setCFNativeCheckoutUITheme(theme).build();
                        com.cashfree.pg.api.a.getInstance().doPayment(activity, cf);
                    } else if (mode.equals("ccc")) {
                        CFPaymentComponent comp = new CFPaymentComponent.CFPaymentComponentBuilder()
                                .add(CFPaymentComponent.CFPaymentModes.CARD).build();
                        CFDropCheckoutPayment cf = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                                .setSession(session).setCFUIPaymentModes(comp)
                                .setCFNativeCheckoutUITheme(theme).build();
                        com.cashfree.pg.api.a.getInstance().doPayment(activity, cf);
                    } else if (mode.equals("ppc")) {
                        CFPaymentComponent comp = new CFPaymentComponent.CFPaymentComponentBuilder()
                                .add(CFPaymentComponent.CFPaymentModes.CARD).build();
                        CFDropCheckoutPayment cf = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                                .setSession(session).setCFUIPaymentModes(comp)
                                .setCFNativeCheckoutUITheme(theme).build();
                        com.cashfree.pg.api.a.getInstance().doPayment(activity, cf);
                    } else if (mode.equals("paypal")) {
                        CFPaymentComponent comp = new CFPaymentComponent.CFPaymentComponentBuilder()
                                .add(CFPaymentComponent.CFPaymentModes.CARD).build();
                        CFDropCheckoutPayment cf = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                                .setSession(session).setCFUIPaymentModes(comp)
                                .setCFNativeCheckoutUITheme(theme).build();
                        com.cashfree.pg.api.a.getInstance().doPayment(activity, cf);
                    } else {
                        CFPaymentComponent comp = new CFPaymentComponent.CFPaymentComponentBuilder().build();
                        CFDropCheckoutPayment cf = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                                .setSession(session).setCFUIPaymentModes(comp)
                                .setCFNativeCheckoutUITheme(theme).build();
                        com.cashfree.pg.api.a.getInstance().doPayment(activity, cf);
                    }
                } catch (CFInvalidArgumentException e) {
                    e.printStackTrace();
                    BasePage.showErrorDialog(DrawableIds.error, activity,
                            activity.getResources().getString(StringIds.error_occured));
                } catch (CFException e) {
                    e.printStackTrace();
                    BasePage.showErrorDialog(DrawableIds.error, activity,
                            activity.getResources().getString(StringIds.error_occured));
                }
                return;
            }

            // Online topup alert: disable the positive button and dismiss.
            case 15: {
                // Here the dialog must be the framework android.app.AlertDialog, not the androidx
                // class used in case 14; BUTTON_POSITIVE is the same DialogInterface constant
                // either way.
                Button ok = ((android.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                ok.setClickable(false);
                dialog.dismiss();
                OnlineTopup host = (OnlineTopup) ((CallbackHandler) target).host;
                int flag = OnlineTopup.DEFAULT_FLAG;
                return;
            }

            // PhonePe PG flow.
            case 16: {
                // Same double-tap guard as case 14: the positive button is disabled, then the
                // dialog dismissed.
                Button ok = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                ok.setClickable(false);
                dialog.dismiss();
                ChargesResponseListener listener = (ChargesResponseListener) target;
                PPPG_CashfreePG activity = listener.activity;
                // Initialises PhonePe in the RELEASE environment with the customer's mobile number
                // before the request is built and the intent requested.
                PhonePe.init(activity, PhonePeEnvironment.RELEASE, activity.customerMobileNumber, "");
                // The request's data, checksum and url are taken from the activity's
                // transactionId, productInfo and merchantKey fields respectively.
                String data = activity.transactionId;
                String checksum = activity.productInfo;
                String url = activity.merchantKey;
                B2BPGRequest request = new B2BPGRequestBuilder()
                        .setData(data)
                        .setChecksum(checksum)
                        .setUrl(url)
                        .build();
                // If getImplicitIntent throws PhonePeInitException, the exception is only logged
                // and no payment screen is started.
                try {
                    Intent intent =
                            PhonePe.getImplicitIntent(activity, request, "com.elreto");
                    // Request code 777 is the value the activity's result handler must match to
                    // pick up this payment's result.
                    activity.startActivityForResult(intent, 777);
                } catch (PhonePeInitException e) {
                    e.printStackTrace();
                }
                return;
            }

            // PayU PG: start payment process.
            case 17: {
                PayUPGActivity activity = ((PayUPGClickListener) target).activity;
                // paymentType is set to "0" before startPaymentProcess so that call sees it.
                activity.paymentType = "0";
                activity.startPaymentProcess();
                return;
            }

            // Reset the registration form.
            case 18: {
                // The callback's listener field leads to the RegistrationClickListener whose
                // registration screen owns every field reset below.
                RegistrationCallback callback =
                        (RegistrationCallback) target;
                callback.listener.registration.emailInput.setText("");
                RegistrationClickListener clickListener = callback.listener;
                clickListener.registration.firmInput.setText("");
                clickListener.registration.firstNameInput.setText("");
                clickListener.registration.lastNameInput.setText("");
                clickListener.registration.mobileInput.setText("");
                clickListener.registration.panInput.setText("");
                clickListener.registration.pincodeInput.setText("");
                clickListener.registration.aadharInput.setText("");
                clickListener.registration.birthDateView.setText("");
                clickListener.registration.emailInput.setText("");
                clickListener.registration.middleNameInput.setText("");
                clickListener.registration.addressInput.setText("");
                clickListener.registration.cityInput.setText("");
                clickListener.registration.ageView.setText("");
                // The group, discount and state spinners are static fields of Registration, each
                // put back on its first item.
                Registration.groupSpinner.setSelection(0);
                Registration.discountSpinner.setSelection(0);
                Registration.stateSpinner.setSelection(0);
                clickListener.registration.firmInput.requestFocus();
                Registration registration = clickListener.registration;
                // The scheme spinner gets its adapter back only when registration.loaded is true;
                // otherwise it is left as is.
                if (registration.loaded) {
                    Registration.schemeSpinner.setAdapter(registration.schemeAdapter);
                }
                dialog.dismiss();
                return;
            }

            // QR scanner location alert -> open location settings.
            case 19: {
                // Opens the system location settings screen; no result is requested back.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                ((ScanQRBarcodeActivity) target).startActivity(intent);
                return;
            }

            // Self Bank Master image pick dialog.
            case 20: {
                // Item 0 starts the camera with request code 100; item 1 opens the CropImage
                // activity with this screen as its host; any other index does nothing.
                ComponentActivity activity = (SelfBankMaster) target;
                if (which == 0) {
                    File file = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), (System.currentTimeMillis() + ".jpg"));
                    activity.startActivityForResult(
                            new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 100);
                } else if (which == 1) {
                    SelfBankAdapter adapter = SelfBankMaster.selfBankAdapter;
                    CropImage.activity().start(activity);
                }
                return;
            }

            // Topup request image pick dialog.
            case 21: {
                // Same choice as case 20 for the TopupRequest screen: index 0 starts the camera
                // with request code 100, index 1 the CropImage flow, anything else nothing.
                ComponentActivity activity = (TopupRequest) target;
                if (which == 0) {
                    File file = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), (System.currentTimeMillis() + ".jpg"));
                    activity.startActivityForResult(
                            new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 100);
                } else if (which == 1) {
                    String action = TopupRequest.pendingAction;
                    CropImage.activity().start(activity);
                }
                return;
            }

            // Reset the transfer form.
            case 22: {
                // The stored status message is blanked before the form is reset.
                AppPrefs.setStMsg("");
                ResponseHandler2 handler = (ResponseHandler2) target;
                // target is a ResponseHandler2 whose target field holds the
                // TransferDialogClickListener; its host.screen owns the transfer views.
                TransferDialogClickListener clickListener = (TransferDialogClickListener) handler.target;
                clickListener.host.screen.autocompletetextview.setText("");
                clickListener.host.screen.topup_amnt.setText("");
                clickListener.host.screen.voucher_remarks.setText("");
                if (AppPrefs.isSmsPin()) {
                    (clickListener.host.screen.smspin).setText("");
                }
                // selectedWalletIndex is a static field on BaseActivity, so resetting it to 1
                // affects every screen that reads it.
                BaseActivity.selectedWalletIndex = 1;
                // Unchecking the voucher option, hiding the second top-up layout and clearing
                // isDetailsShown return the screen to its initial state before any details were
                // fetched.
                clickListener.host.screen.generate_voucher.setChecked(false);
                clickListener.host.screen.topup_layout2.setVisibility(View.GONE);
                clickListener.host.screen.autocompletetextview.requestFocus();
                clickListener.host.screen.isDetailsShown = false;
                return;
            }

            // UPI details location settings dialog.
            case 23: {
                // Same as case 19, opening the location settings from the UPI details screen.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                ((Upidetails) target).startActivity(intent);
                return;
            }

            // VoucherEntry dialog: reset form.
            case 24:
                // The voucher-form reset lives in clearVoucherForm; the dialog is not dismissed
                // here.
                clearVoucherForm(dialog, which);
                return;

            // Member form: reset fields.
            case 25:
                // clearCardForm reaches its screen through two wrapper objects rather than one.
                clearCardForm(dialog, which);
                return;

            // Focus the first field and dismiss.
            case 26:
                // Unlike case 25, target here is the MemberDebitClickListener itself, with no
                // wrapper.
                focusAndDismiss(dialog, which);
                return;

            // Camera screen image picker.
            case 27:
                chooseImageSource(dialog, which);
                return;

            // ICICI denominations image picker.
            default: {
                // Handles every actionCode not matched above; index 0 takes a photo into a new
                // MediaStore entry, and any other index, not only 1, opens the gallery picker.
                CmsIciciDenominationsScreen screen = (CmsIciciDenominationsScreen) target;
                if (which == 0) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra("android.intent.extra.screenOrientation", 0);
                    CmsIciciDenominationsScreen current = CmsIciciDenominationsScreen.instance;
                    String fileName = System.currentTimeMillis() + ".png";
                    // The MediaStore title is the current time in milliseconds plus ".png", e.g. a
                    // clock value of 1234 gives "1234.png".
                    ContentValues values = new ContentValues();
                    values.put("title", fileName);
                    // insert returns the URI of the new image row, or null; the URI is kept on the
                    // screen because the camera writes the photo there and the result handler must
                    // read it from that URI.
                    Uri uri = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    screen.imageUri = uri;
                    // When insert returned null, the camera intent goes out without EXTRA_OUTPUT
                    // and imageUri stays null.
                    if (uri != null) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    }
                    // Request code 0 marks a camera result and 1 a gallery result, so the screen's
                    // result handler can tell them apart.
                    screen.startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    screen.startActivityForResult(intent, 1);
                }
                return;
            }
        }
    }

    /**
     * Resets the voucher entry form reached through a ResponseHandler2 wrapper and its
     * VoucherEntryClickListener, then restores the static date fields to today's date.
     */
    private void clearVoucherForm(DialogInterface dialog, int which) {
        AppPrefs.setStMsg("");
        VoucherEntryClickListener host = (VoucherEntryClickListener) ((ResponseHandler2) target).target;
        host.entry.partyInput.setText("");
        // dateView is a static field on VoucherEntry, shared by every VoucherEntry instance.
        VoucherEntry.dateView.setText("");
        host.entry.amountInput.setText("");
        host.entry.remarksInput.setText("");
        host.entry.detailLayout.setVisibility(View.GONE);
        BaseActivity.selectedWalletIndex = 1;
        VoucherEntry.currentYear = host.entry.calendar21.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added; for March the calendar returns 2 and
        // currentMonth becomes 3.
        VoucherEntry.currentMonth = host.entry.calendar21.get(Calendar.MONTH) + 1;
        VoucherEntry.currentDay = host.entry.calendar21.get(Calendar.DAY_OF_MONTH);
        // The selected date is set equal to today's date so any later date pick starts from the
        // reset value.
        VoucherEntry.selectedYear = VoucherEntry.currentYear;
        VoucherEntry.selectedMonth = VoucherEntry.currentMonth;
        VoucherEntry.selectedDay = VoucherEntry.currentDay;
        host.entry.partyInput.requestFocus();
    }

    /**
     * Resets the member debit form, reached through ResponseHandler2, then
     * ResultDialogClickListener, then its source MemberDebitClickListener.
     */
    private void clearCardForm(DialogInterface dialog, int which) {
        AppPrefs.setStMsg("");
        MemberDebitClickListener host =
                (MemberDebitClickListener) ((ResultDialogClickListener) ((ResponseHandler2) target).target)
                        .source;
        host.activity.memberSearchField.setText("");
        host.activity.amountField.setText("");
        host.activity.reasonField.setText("");
        // The SMS PIN field is cleared only when SMS PIN mode is on.
        if (AppPrefs.isSmsPin()) {
            host.activity.smsPinField.setText("");
        }
        host.activity.topupLayout.setVisibility(View.GONE);
        BaseActivity.selectedWalletIndex = 1;
        host.activity.memberSearchField.requestFocus();
        // isSubmitting is cleared last, after the fields are reset, allowing a new submission.
        host.activity.isSubmitting = false;
    }

    /**
     * Returns focus to the member search field and then closes the dialog.
     */
    private void focusAndDismiss(DialogInterface dialog, int which) {
        EditText field = ((MemberDebitClickListener) target).activity.memberSearchField;
        field.requestFocus();
        dialog.dismiss();
    }

    /**
     * Same choice as the default branch, for CameraScreen: index 0 captures to a new MediaStore
     * entry with request code 0, and any other index opens the gallery picker with request code 1.
     */
    private void chooseImageSource(DialogInterface dialog, int which) {
        CameraScreen screen = (CameraScreen) target;
        if (which == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("android.intent.extra.screenOrientation", 0);
            int screenFlag = CameraScreen.DEFAULT_VALUE;
            String fileName = System.currentTimeMillis() + ".png";
            ContentValues values = new ContentValues();
            values.put("title", fileName);
            // The inserted URI is stored on the screen because the captured photo is written
            // there; if insert returns null, imageUri is null and no output location is passed to
            // the camera.
            Uri uri = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            screen.imageUri = uri;
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            screen.startActivityForResult(intent, 0);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            screen.startActivityForResult(intent, 1);
        }
    }
}
