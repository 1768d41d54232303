/*
 * Handles the onboarding screen's buttons. Indexes 0 and 2 trigger the submit button's own click,
 * 1 and 3 show a cancel toast and finish the activity, and any other index performs a throttled
 * back press.
 */
package com.elreto;

import android.view.View;
import android.widget.Toast;

public final class OnboardingNavigationClickListener implements android.view.View.OnClickListener {
    public final int actionId;
    public final CMSOnboardingActivity activity;

    public OnboardingNavigationClickListener(CMSOnboardingActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final CMSOnboardingActivity onboardingActivity = this.activity;
        switch (this.actionId) {
            case 0:
                // performClick runs whatever listener the submit button has, so this control
                // behaves exactly like pressing submit.
                onboardingActivity.submitButton.performClick();
                return;
            case 1:
                // The activity is finished right after the toast is
                // shown.
                Toast toast = Toast.makeText(onboardingActivity, "EKYC Process Cancelled By User", Toast.LENGTH_SHORT);
                toast.show();
                onboardingActivity.finish();
                return;
            case 2:
                onboardingActivity.submitButton.performClick();
                return;
            case 3:
                // Same as case 1: toast, then finish.
                Toast toast2 = Toast.makeText(onboardingActivity, "EKYC Process Cancelled By User", Toast.LENGTH_SHORT);
                toast2.show();
                onboardingActivity.finish();
                return;
            default:
                // Back is performed only when the throttle allows the click; otherwise nothing
                // happens.
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    onboardingActivity.getOnBackPressedDispatcher().onBackPressed();
                }
                return;
        }
    }
}
