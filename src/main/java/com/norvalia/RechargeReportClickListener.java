/*
 * Handles clicks for the LastRechargeDialog buttons. Action 0 refreshes: with a network connection
 * it runs an ActionHandler request whose callback gets the fragment and code 18, and without one
 * it shows the check-internet message. Any other action dismisses the dialog.
 */
package com.norvalia;

import android.view.View;

import com.norvalia.AsyncLib.ActionHandler;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

public final class RechargeReportClickListener implements View.OnClickListener {
    public final int action;
    public final LastRechargeDialog dialog;

    public RechargeReportClickListener(LastRechargeDialog dialog, int action) {
        this.action = action;
        this.dialog= dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                LastRechargeDialog fragment = dialog;
                try {
                    // Uses the fragment's activity both for the connectivity check and as the
                    // request's context.
                    if (BasePage.isNetworkConnected(fragment.getActivity())) {
                        ActionHandler request = new ActionHandler(fragment.getActivity(), new com.airbnb.lottie.network.ResponseCallbacks(fragment, 18));
                        request.runRequest();

                    } else {
                        String nonetMsg = fragment.getResources().getString(StringIds.checkinternet);
                        BasePage.showErrorDialog(DrawableIds.error, fragment.getActivity(), nonetMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures are logged to Crashlytics, and the user sees no message.
                    Crashlytics.logException(e);
                }
                break;
            default:
                // getDialog() returns null when the fragment is not shown as a dialog, and this
                // line would then throw.
                dialog.getDialog().dismiss();
                break;
        }
    }
}
