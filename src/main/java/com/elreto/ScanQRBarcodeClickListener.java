/*
 * Handles clicks on the scan-and-pay screen, with the mode fixed at construction choosing the
 * action. Mode 0 goes back, and modes 1 and 2 swap which of two layouts is visible. Mode 3 checks
 * the entered name and sends a UPI verification SOAP request. Any other mode validates the whole
 * payment form and opens a confirmation dialog. Modes 0 and 3 do nothing when
 * ClickThrottle.allowClick returns false. Both form paths first copy the amount field into the
 * activity's altitude, using 0.0 for text that is not a number.
 */
package com.elreto;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.awesomedialoglibrary.DialogButtonClickListener;
import com.norvalia.awesomedialoglibrary.InfoDialog;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.ColorResIds;
import com.example.commonutils.DrawableIds;

public final class ScanQRBarcodeClickListener implements View.OnClickListener {
    /**
     * The screen whose layouts, text fields and altitude value the different modes read or update.
     */
    public final ScanQRBarcodeActivity activity;
    // selects which control of the screen this listener serves
    public final int mode;

    public ScanQRBarcodeClickListener(ScanQRBarcodeActivity scanQRBarcodeActivity, int i) {
        this.mode = i;
        this.activity = scanQRBarcodeActivity;
    }

    public final void onClick(View view) {
        switch (mode) {
            // Going back through the dispatcher lets any back callbacks registered on the activity
            // run. This only happens when ClickThrottle.allowClick() returns true.
            case 0:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()){
                    activity.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 1:
                // Mode 1 shows the scanned-data layout and hides the text layout, and mode 2 does
                // the reverse, so exactly one of the two is visible after either click.
                activity.scanDataLayout.setVisibility(View.VISIBLE);
                activity.scanTextLayout.setVisibility(View.GONE);
                break;
            case 2:
                activity.scanDataLayout.setVisibility(View.GONE);
                activity.scanTextLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()){
                    // When a.c on the amount field is non-zero, the amount is parsed into altitude.
                    if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(activity.amountEditText) != 0){
                        try {
                            // Text that cannot be parsed, such as "12a", sets altitude to 0.0
                            // instead of letting the exception leave the click handler.
                            this.activity.altitude = Double.parseDouble(activity.amountEditText.getText().toString());
                        } catch (NumberFormatException e) {
                            this.activity.altitude = 0.0d;
                        }
                    }
                    // Both the empty check and the shorter-than-three check show the same message,
                    // refocus the name field and stop; for example, a trimmed name "Al" (length 2)
                    // is rejected.
                    if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(activity.nameEditText) == 0){
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, this.activity, "Please Enter Name");
                        activity.nameEditText.requestFocus(0);
                        return;
                    }else if(com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(activity.nameEditText)<3){
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, this.activity, "Please Enter Name");
                        activity.nameEditText.requestFocus(0);
                        return;
                    }
                    // amountEditStr is read here but not used in the request below, which carries
                    // only the name and the UPI ID.
                    String nameEditStr = activity.nameEditText.getText().toString();
                    String amountEditStr = activity.amountEditText.getText().toString();
                    String upiEditStr = activity.upiEditText.getText().toString();
                    try {
                        if (BasePage.isNetworkConnected(this.activity)) {
                            // htmlEncode escapes characters such as & and < in the name and UPI
                            // ID, so "A&B" is sent as "A&amp;B" and keeps the XML elements intact.
                            String soapRequest = "<MRREQ><REQTYPE>PEAPOUV</REQTYPE><MOBILENO>" + AppPrefs.getMobileNo() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPassword() + "</SMSPWD><BN>" + TextUtils.htmlEncode(nameEditStr) + "</BN><UPIID>"+ TextUtils.htmlEncode(upiEditStr) +"</UPIID></MRREQ>";
                            // Wraps the MRREQ payload in a SOAP envelope for the PEAPO_UPIVerify
                            // operation, which is also the tag given to the request.
                            soapRequest = new BasePage().buildSoapEnvelope(soapRequest, "PEAPO_UPIVerify");

                            // The progress dialog appears only after connectivity is confirmed and
                            // the envelope is built, just before the asynchronous post.
                            BasePage.showProgressDialog(this.activity);

                            // The reply goes to a ResponseDispatcher bound to the activity, and
                            // the return skips the no-connection dialog.
                            AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("OtherService.asmx")).setContentType("application/soap+xml").addByteBody(soapRequest.getBytes()).setTag("PEAPO_UPIVerify").setPriority(Priority.HIGH).build().getAsString(new ResponseDispatcher(this.activity, 12));
                            return;
                        }
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, this.activity, this.activity.getResources().getString(com.example.commonutils.StringIds.checkinternet));
                    } catch (final Exception e) {
                        // Exceptions here are only printed; the user sees no dialog for them.
                        e.printStackTrace();
                        return;
                    }
                }
                break;
            default:
                // Uses the same amount parsing as mode 3, but guarded by RequestHelper.isBlank
                // instead of a trimmed-length check.
                if (!androidx.navigation.RequestHelper.isBlank(activity.amountEditText)) {
                    try {
                        this.activity.altitude = Double.parseDouble(activity.amountEditText.getText().toString());
                    } catch (NumberFormatException e) {
                        this.activity.altitude = 0.0d;
                    }
                }
                // Checks run in this order: sender mobile, sender name, UPI ID, name, name length,
                // amount present, amount positive. The first one that fails shows its message and
                // ends the click.
                if (androidx.navigation.RequestHelper.isBlank(activity.senderMobileEditText)) {
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, this.activity, "Please Enter Sender Mobile No");
                    this.activity.senderMobileEditText.requestFocus();
                } else if (androidx.navigation.RequestHelper.isBlank(activity.senderNameEditText)) {
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, this.activity, "Please Enter Sender Name");
                    this.activity.senderNameEditText.requestFocus();
                } else {
                    // The UPI ID is compared with "" without trimming, so only a completely empty
                    // field fails this check.
                    if (activity.upiEditText.getText().toString().equals("")) {
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, this.activity, "Please Enter UPI ID");
                        activity.upiEditText.requestFocus();
                        return;
                    }
                    if (androidx.navigation.RequestHelper.isBlank(activity.nameEditText)) {
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, this.activity, "Please Enter Name");
                        activity.nameEditText.requestFocus(0);
                    } else if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(activity.nameEditText) < 3) {
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, this.activity, "Please Enter Name");
                        activity.nameEditText.requestFocus(0);
                    } else if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(activity.amountEditText) == 0) {
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, this.activity, this.activity.getResources().getString(com.example.commonutils.StringIds.plsenteramnt));
                        return;
                    } else if (this.activity.altitude <= 0.0d) {
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, this.activity, this.activity.getResources().getString(com.example.commonutils.StringIds.plsentercrectamnt));
                        return;
                    } else {
                        // These field values are read once, when the dialog is built, and passed
                        // as strings to the positive-button handler.
                        String amountEditStr = activity.amountEditText.getText().toString();
                        String upiEditStr = activity.upiEditText.getText().toString();
                        String senderNameEditStr = activity.senderNameEditText.getText().toString();
                        String senderMobileEditStr = activity.senderMobileEditText.getText().toString();
                        String nameEditStr = activity.nameEditText.getText().toString();
                        // The confirmation text shows the UPI ID, name and amount on separate
                        // lines so the user can check them before confirming.
                        String message = "UPi ID : " + activity.upiEditText.getText().toString() + "\n" +
                                "Name : " + activity.nameEditText.getText().toString() + "\n" +
                                "Amount :" + activity.amountEditText.getText().toString();
                        InfoDialog infoDialog = new InfoDialog(this.activity);
                        String title = this.activity.getResources().getString(com.example.commonutils.StringIds.app_name);
                        TextView titleView = infoDialog.titleView;
                        // The dialog title is set only when the dialog exposes a title view.
                        if (titleView != null) {
                            titleView.setText(title);
                        }
                        infoDialog.setMessage(message);
                        infoDialog.setHeaderColor(ColorResIds.dialogInfoBackgroundColor);
                        infoDialog.setDialogIcon(DrawableIds.ic_dialog_info, ColorResIds.white);
                        // setCancelable(true) lets the back key close the dialog without choosing
                        // either button.
                        infoDialog.dialog.setCancelable(true);
                        infoDialog.setPositiveButtonText(this.activity.getString(com.example.commonutils.StringIds.dialog_yes_button));
                        infoDialog.setPositiveButtonColor(ColorResIds.dialogInfoBackgroundColor);
                        infoDialog.setPositiveButtonTextColor(ColorResIds.white);
                        String negativeText = this.activity.getString(com.example.commonutils.StringIds.dialog_no_button);
                        Button negativeButton = infoDialog.negativeButton;
                        if (negativeButton != null) {
                            negativeButton.setText(negativeText);
                        }
                        infoDialog.setNegativeButtonColor(ColorResIds.dialogInfoBackgroundColor);
                        infoDialog.setNegativeButtonTextColor(ColorResIds.white);

                        // Tapping the yes button runs ServiceTaskHandler with the amount, UPI ID,
                        // sender mobile, sender name and name captured above.
                        infoDialog.setPositiveButtonClick(new ServiceTaskHandler(this, amountEditStr, upiEditStr, senderMobileEditStr, senderNameEditStr, nameEditStr, 7));
                        final com.google.mlkit.common.internal.model.a model = new com.google.mlkit.common.internal.model.a(28);
                        // The no button gets its own listener bound to this dialog.
                        negativeButton.setOnClickListener(new DialogButtonClickListener(infoDialog, model, 1));
                        infoDialog.show();
                    }
                }
                break;
        }

    }

}
