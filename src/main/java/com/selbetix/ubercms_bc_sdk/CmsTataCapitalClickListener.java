/*
 * Handles every click on the new collection screen, dispatching on the view id. A scan button
 * opens a barcode scanner. The go icon fetches a demand for a loan number using CmsBackgroundTask
 * mode 2. Next forwards the loan to the denominations screen. Proceed validates batch id, mCollect
 * id, mobile and an optional email, then fetches a demand using mode 0. Each branch reads its
 * input straight from the screen's fields and either shows an alert from CmsUtils or starts the
 * next step.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Intent;
import android.util.Patterns;
import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;
import com.selbetix.ubercms_bc_sdk.data.TataCapitalsDemandFetchReqModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public final class CmsTataCapitalClickListener implements View.OnClickListener {

    public final CmsTataCapitalNewScreen screen;

    public CmsTataCapitalClickListener(CmsTataCapitalNewScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {

        // IntentIntegrator starts the scanner for a result, so the scanned text comes back to the
        // screen's onActivityResult rather than to this listener; any Throwable raised while
        // starting it is only printed.
        if (view.getId() == R.id.btn_scan_qr)
        {
            try {
                IntentIntegrator integrator = new IntentIntegrator(this.screen);
                integrator.addExtra("SAVE_HISTORY", Boolean.FALSE);
                integrator.initiateScan();
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
        }

        if (view.getId() == R.id.iv_go) {
            String loanAccountNumber = this.screen.loanIdField.getText().toString();
            // A blank loan number shows an alert and sends nothing; otherwise one request with
            // isCustomer 1 goes to background task mode 2.
            if (CmsUtils.isNotBlank(loanAccountNumber)) {
                TataCapitalsDemandFetchReqModel[] requests = new TataCapitalsDemandFetchReqModel[1];
                TataCapitalsDemandFetchReqModel request = new TataCapitalsDemandFetchReqModel();
                request.loanAccountNumber = loanAccountNumber;
                request.isCustomer = 1;
                requests[0] = request;
                (new CmsBackgroundTask(this.screen, 2)).execute(requests);
                return;
            }

            CmsUtils.showAlertDialog(this.screen.selfRef, this.screen.getString(R.string.valid_loan_account_number));
            return;
        }

        if (view.getId() == R.id.btn_next) {
            String mobile = this.screen.custMobileField.getText().toString();
            String amount = this.screen.outstandingAmountField.getText().toString();
            this.screen.outstandingChargesField.getText().toString();
            String email = this.screen.custEmailField.getText().toString();
            // The loan is counted in notes and paid as a batch is (its loan number in place of the batch id).
            Intent intent = new Intent(this.screen.selfRef, CmsTataDenominationsScreen.class);
            // FLAG_ACTIVITY_FORWARD_RESULT passes the new screen's result to whichever activity
            // started this one for a result, which is why this screen can finish right after.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            // The id is re-read as an int with default 0 and sent as text. For example, 42 becomes
            // "42", and a missing extra becomes "0".
            intent.putExtra("SUPER_MERCHANTID", String.valueOf(this.screen.getIntent().getIntExtra("SUPER_MERCHANTID", 0)));
            intent.putExtra("AMOUNT", amount);
            intent.putExtra("MOBILE_NUMBER", mobile.trim());
            // A blank email is sent as null, so the next screen sees no email at all instead of an
            // empty string.
            intent.putExtra("EMAIL_ID", CmsUtils.isNotBlank(email) ? email.trim() : null);
            intent.putExtra("BATCH_ID", this.screen.loanIdField.getText().toString().trim());
            this.screen.startActivity(intent);
            this.screen.finish();
        } else if (view.getId() == R.id.btn_proceed) {
            String batchId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(this.screen.batchIdField);
            String mcollectId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(this.screen.mcollectIdField);
            String mobile = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(this.screen.mobileField);
            String email = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(this.screen.emailField);


            // Checks run in a fixed order: batch id, mCollect id, mobile, then email. Only the
            // first failure is reported, and nothing is sent until all pass.
            if (CmsUtils.isNotBlank(batchId)) {
                if (CmsUtils.isNotBlank(mcollectId)) {
                    // The mobile must be exactly 10 characters long after trimming; for example,
                    // "98765 4321" is 10 characters and passes this check.
                    if (CmsUtils.isNotBlank(mobile) && mobile.length() == 10) {
                        if (CmsUtils.isNotBlank(email) && (!CmsUtils.isNotBlank(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
                            CmsUtils.showAlertDialog(this.screen.selfRef, this.screen.getString(R.string.valid_email));
                            return;
                        }

                        // isCustomer 0 marks this batch-based request, as opposed to the
                        // loan-number request with isCustomer 1; it runs as background task mode
                        // 0.
                        TataCapitalsDemandFetchReqModel request = new TataCapitalsDemandFetchReqModel();
                        request.isCustomer = 0;
                        request.batchId = batchId;
                        request.mCollectId = mcollectId;
                        request.mobileNumber = mobile;
                        if (CmsUtils.isNotBlank(email)) {
                            request.emailId = email;
                        }

                        (new CmsBackgroundTask(this.screen, 0)).execute(new TataCapitalsDemandFetchReqModel[] {request});
                    } else {
                        CmsUtils.showAlertDialog(this.screen.selfRef, this.screen.getString(R.string.valid_mobile));
                    }
                } else {
                    CmsUtils.showAlertDialog(this.screen.selfRef, this.screen.getString(R.string.valid_mcollect_id));
                }
            } else {
                CmsUtils.showAlertDialog(this.screen.selfRef, this.screen.getString(R.string.valid_batch_id));
            }
        }

    }
}
