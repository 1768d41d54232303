/*
 * Click handling for the daily registration screen, where the constructor's mode picks the button.
 * Mode 0 passes the click to the activity's back dispatcher. Every other mode first checks the
 * device type spinner. It then sends an info request to the capture app named by RDServicePackage,
 * and the reply comes back through the activity's onActivityResult.
 */
package com.elreto;

import android.content.Intent;
import android.view.View;

import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;

// mode 0 handles the back button, any other mode starts the fingerprint device info request
public final class DailyRegistrationClickListener implements View.OnClickListener {
    public final DailyRegistration_Activity activity;
    public final int mode;

    public DailyRegistrationClickListener(DailyRegistration_Activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DailyRegistration_Activity dailyRegistration_Activity = this.activity;
        switch (this.mode) {
            case 0:
                dailyRegistration_Activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                // Position 0 of the device type spinner counts as no choice, so it never starts a
                // request. The error dialog is shown and focus returns to the spinner.
                if (dailyRegistration_Activity.spinner.getSelectedItemPosition() == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, dailyRegistration_Activity, "Please Select Device Type");
                    dailyRegistration_Activity.spinner.requestFocus();
                    return;
                }
                try {
                    Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    intent.setPackage(dailyRegistration_Activity.RDServicePackage);
                    // setPackage pins the intent to RDServicePackage before createChooser wraps
                    // it. The reply arrives tagged with captureRequestCode. Any exception thrown
                    // here is only printed, so the user sees no message.
                    dailyRegistration_Activity.startActivityForResult(Intent.createChooser(intent, "Select app for fingerprint capture"), dailyRegistration_Activity.captureRequestCode);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
