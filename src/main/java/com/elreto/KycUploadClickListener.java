/*
 * Dispatches clicks on the KYC upload screen by mode. Modes 0, 1 and 4 to 6, and any mode outside
 * 0 to 6, open the image source dialog through the activity's handler for one document type. Mode
 * 2 goes back when claimFirstRun allows it, and mode 3 validates the form and submits it.
 * Submission needs a PAN number, at least one Aadhaar, election, GST or driving number, and a
 * non-empty memberName. These are checked in that order, so only the first problem is reported.
 */
package com.elreto;

import android.view.View;

import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;
import com.elreto.docReader.DocumentType;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

public final class KycUploadClickListener implements View.OnClickListener {
    public final int mode;
    public final New_KYCUpload activity;

    public KycUploadClickListener(New_KYCUpload newKYCUpload, int i) {
        this.mode = i;
        this.activity = newKYCUpload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.handler.showImageSourceDialog(DocumentType.VOTER_ID);
                return;
            case 1:
                this.activity.handler.showImageSourceDialog(DocumentType.GST);
                return;
            case 2:
                if (AppUtils.claimFirstRun()) {
                    this.activity.getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            case 3: {
                New_KYCUpload activity = this.activity;
                try {
                    String panNumber = activity.panNumberField.getText().toString();
                    String aadhaarNumber = activity.aadhaarNumberField.getText().toString();
                    String electionNumber = activity.electionNumberField.getText().toString();
                    String gstNumber = activity.gstNumberField.getText().toString();
                    String drivingNumber = activity.drivingNumberField.getText().toString();
                    // Each failed check shows an error and moves focus to the related field, so
                    // the user lands on what needs fixing.
                    if (panNumber.isEmpty()) {
                        BasePage.showErrorDialog(DrawableIds.error, activity, "Enter Pan Number");
                        activity.panNumberField.requestFocus();
                    } else if (aadhaarNumber.isEmpty() && electionNumber.isEmpty() && gstNumber.isEmpty() && drivingNumber.isEmpty()) {
                        BasePage.showErrorDialog(DrawableIds.error, activity,
                                "Please Enter Details Of Aadhaar Card OR Driving License OR Election Card OR GST No.");
                        activity.aadhaarNumberField.requestFocus();
                    } else if (activity.memberName.equals("")) {
                        BasePage.showErrorDialog(DrawableIds.error, activity, "Please Select Pan Card Image");
                        activity.proofPanImage.requestFocus();
                    } else {
                        // All five values go to uploadKycDetails, including optional ones that are
                        // empty.
                        New_KYCUpload.uploadKycDetails(activity, panNumber, aadhaarNumber, electionNumber, gstNumber, drivingNumber);
                    }
                } catch (Exception e) {
                    // Exceptions during validation or submission are only printed.
                    e.printStackTrace();
                }
                return;
            }
            case 4:
                this.activity.handler.showImageSourceDialog(DocumentType.PAN);
                return;
            case 5:
                this.activity.handler.showImageSourceDialog(DocumentType.AADHAAR);
                return;
            case 6:
                this.activity.handler.showImageSourceDialog(DocumentType.AADHAAR_BACK);
                return;
            // Any mode other than 0 to 6 opens the driving licence picker.
            default:
                this.activity.handler.showImageSourceDialog(DocumentType.DRIVING_LICENSE);
                return;
        }
    }
}
