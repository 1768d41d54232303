/*
 * Click handler for the Postpaid screen, with one instance per button told apart by the action
 * code: 0 closes the screen, 1 validates and confirms a payment, and any other code fetches bill
 * info for the entered number. confirmPayment and fetchBillInfo both check inputs in a fixed order
 * and stop at the first failure with an error dialog. A payment that passes is handed to a confirm
 * dialog whose two ConfirmCallback codes carry the outcome. A bill lookup posts a SOAP request
 * whose reply goes to ResponseHandler with code 8.
 */
package com.elreto;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

public final class PostpaidClickListener implements View.OnClickListener {
    public final int action;
    public final Postpaid postpaid;

    public PostpaidClickListener(Postpaid postpaid, int action) {
        this.action = action;
        this.postpaid = postpaid;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                closeScreen(view);
                return;
            case 1:
                confirmPayment(view);
                return;
            default:
                fetchBillInfo(view);
                return;
        }
    }

    private void closeScreen(View view) {
        // The screen closes only when ClickThrottle.allowClick returns true.
        if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
            postpaid.finish();
        }
    }

    /**
     * Unparsable text yields 0 instead of throwing, so it fails the positive-amount check: abc
     * gives 0 and shows the correct-amount error, while 10.5 passes.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void confirmPayment(View view) {

        // Checks run in order: operator, mobile number, blank amount, amount above 0, then the SMS
        // PIN only when AppPrefs.isSmsPin is on. The first failure shows its message and, for
        // input fields, moves focus there.
        if (android.text.TextUtils.isEmpty(postpaid.serviceCode)) {
            String errMsg = postpaid.getResources().getString(StringIds.plsselectoperatoroption);
            BasePage.showErrorDialog(DrawableIds.error, postpaid, errMsg);

        } else if (postpaid.customerMobileInput.getText().toString().isEmpty()) {
            String errMsg = postpaid.getResources().getString(StringIds.plsentermobileno);
            BasePage.showErrorDialog(DrawableIds.error, postpaid, errMsg);
            postpaid.customerMobileInput.requestFocus();

        } else if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(postpaid.amountInput)) {
            String errMsg = postpaid.getResources().getString(StringIds.plsenteramnt);
            BasePage.showErrorDialog(DrawableIds.error, postpaid, errMsg);
            postpaid.amountInput.requestFocus();

        } else if (parseAmount(postpaid.amountInput.getText().toString().trim()) <= 0) {
            String errMsg = postpaid.getResources().getString(StringIds.plsentercrectamnt);
            BasePage.showErrorDialog(DrawableIds.error, postpaid, errMsg);
            postpaid.amountInput.requestFocus();

        } else if (AppPrefs.isSmsPin() && !BasePage.validateSmsPin(postpaid, postpaid.pinInput.getText().toString())) {
            String errMsg = BasePage.errorMessage;
            BasePage.showErrorDialog(DrawableIds.error, postpaid, errMsg);
            postpaid.pinInput.requestFocus();
        } else {

            // The submit button is made unclickable before the confirm dialog opens, so it cannot
            // be pressed again while the dialog is showing.
            postpaid.submitButton.setClickable(false);

            try {

                // The summary shown in the confirm dialog is stored in postpaid.previousDate, with
                // operator, mobile number and amount on separate lines.
                postpaid.previousDate = "Operator : " + postpaid.serviceName + "\nMobile No : " + postpaid.customerMobileInput.getText().toString() + "\nAmount : " + postpaid.amountInput.getText().toString();

            } catch (NullPointerException NE) {
                NE.printStackTrace();
                Crashlytics.logException(NE);
                String errMsg = postpaid.getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, postpaid, errMsg);
                postpaid.submitButton.setClickable(true);
            }

            com.selbetix.ubercms_bc_sdk.cmsdata.MessageHelper.showConfirm(postpaid, postpaid.previousDate, new ConfirmCallback(this, 0), new ConfirmCallback(this, 1));
        }
    }

    private void fetchBillInfo(View view) {
        if (postpaid.customerMobileInput.getText().toString().length() == 0) {
            BasePage.showErrorDialog(DrawableIds.error, postpaid, "Please Enter Customer Number");
        } else if (postpaid.serviceCode.isEmpty()) {
            String errMsg = postpaid.getResources().getString(StringIds.plsselectoperatoroption);
            BasePage.showErrorDialog(DrawableIds.error, postpaid, errMsg);
        } else if (BasePage.isNetworkConnected(postpaid)) {
            try {
                // The number must be ten digits with a first digit from 6 to 9; nine digits, or a
                // leading 5, fail, and focus returns to the field.
                if (postpaid.customerMobileInput.getText().toString().length() == 0 || !postpaid.customerMobileInput.getText().toString().matches("^[6-9][0-9]{9}$")) {
                    postpaid.customerMobileInput.requestFocus();
                    String errMsg = postpaid.getResources().getString(StringIds.plsentermobileno);
                    BasePage.showErrorDialog(DrawableIds.error, postpaid, errMsg);
                } else if (!BasePage.isNetworkConnected(postpaid)) {
                    String errMsg = postpaid.getResources().getString(StringIds.checkinternet);
                    BasePage.showErrorDialog(DrawableIds.error, postpaid, errMsg);
                } else {
                    // A progress dialog is shown before the request is posted.
                    BasePage.showProgressDialog(postpaid);
                    String strMethodName = "GetPostpaidBillInfo";
                    String strReqtype = "<REQTYPE>GPBI</REQTYPE>";
                    // The request XML carries the user's own mobile number and SMS password from
                    // AppPrefs, both trimmed, plus the selected service code and the customer
                    // number as typed.
                    String strRequestxml = "<MRREQ>" + strReqtype + "<MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO>"
                            + "<SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD>"
                            + "<SERID>" + postpaid.serviceCode + "</SERID>"
                            + "<MOBILE>" + postpaid.customerMobileInput.getText().toString() + "</MOBILE></MRREQ>";
                    // buildSoapEnvelope wraps the XML for the GetPostpaidBillInfo method, and the
                    // same name is used as the request tag.
                    String strXmlEncode = BasePage.buildSoapEnvelope(strRequestxml, strMethodName);
                    AndroidNetworking.post("https://service.example/mRechargeWSA/OtherService.asmx")
                            .setContentType("application/soap+xml").addByteBody(strXmlEncode.getBytes())
                            .setTag(strMethodName).setPriority(Priority.HIGH).build()
                            .getAsString(new ResponseHandler(postpaid, 8));
                }

            } catch (Exception e) {
                // Exceptions here are only printed; no error dialog is shown.
                e.printStackTrace();

            }
        } else {
            String errMsg = postpaid.getResources().getString(StringIds.checkinternet);
            BasePage.showErrorDialog(DrawableIds.error, postpaid, errMsg);
        }
    }
}
