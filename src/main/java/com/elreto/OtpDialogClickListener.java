/*
 * Handles both buttons of the OTP dialog, with one instance per button, chosen by action. Verify
 * checks the otpInput field, shows a progress dialog on the hosting activity and queues a
 * ServiceRequest carrying the entered text on the AppController request queue. The reply is
 * handled by the ResponseHandler and ResponseDispatcher objects bound to the fragment. Any other
 * action dismisses the dialog.
 */
package com.elreto;

import android.view.View;

import com.norvalia.AppController;
import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.ServiceRequest;

public final class OtpDialogClickListener
        implements View.OnClickListener {
    // 0 verifies the entered OTP, any other value closes the dialog
    public final int action;
    public final OtpDialogFragment fragment;

    public OtpDialogClickListener(
            final OtpDialogFragment dialogFragment,
            final int action) {
        this.action = action;
        this.fragment = dialogFragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:
                OtpDialogFragment dialogFragment = fragment;
                // validate(true) decides whether a request is sent; on failure the field gets an
                // error message and focus instead.
                if (dialogFragment.otpInput.validate(true)) {
                    String text = dialogFragment.otpInput.getText();
                    BasePage.showProgressDialog(dialogFragment.getActivity());
                    try {
                        com.android.volley.toolbox.StringRequest request = new ServiceRequest(
                                new ResponseHandler(dialogFragment, 3),
                                new ResponseDispatcher(dialogFragment, 6),
                                text);
                        // The timeout comes from AppState.requestTimeout, with Volley's default
                        // retry count and backoff multiplier.
                        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        // The Send_Login tag identifies this request on the shared queue.
                        AppController.getInstance().addToRequestQueue(request, "Send_Login");
                    } catch (Exception exception) {
                        // An exception while building or queuing is only printed, and the progress
                        // dialog shown above is left open.
                        exception.printStackTrace();
                    }
                } else {
                    dialogFragment.otpInput.setError("Enter OTP");
                    dialogFragment.otpInput.requestFocus();
                }
                return;
            default:
                fragment.getDialog().dismiss();
                return;
        }
    }
}
