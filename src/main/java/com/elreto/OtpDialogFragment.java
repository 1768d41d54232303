/*
 * Dialog fragment that shows the OTP entry layout with accept and reject buttons. onCreateView
 * inflates the layout and finds the input field and both buttons. onActivityCreated, which the
 * fragment lifecycle calls after onCreateView, then attaches OtpDialogClickListener instances:
 * action 0 to accept and 1 to reject. This order ensures the buttons are found before listeners
 * are added to them.
 */
package com.elreto;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norvalia.customView.SmartInputField;

public class OtpDialogFragment extends DialogFragment {
    public Button acceptButton;
    public SmartInputField otpInput;
    public Button rejectButton;

    public OtpDialogFragment() {}

    @Override
    public final void onActivityCreated(
            final Bundle bundle) {
        super.onActivityCreated(bundle);
        acceptButton.setOnClickListener(new OtpDialogClickListener(this, 0));
        rejectButton.setOnClickListener(new OtpDialogClickListener(this, 1));
    }

    @Override
    public final View onCreateView(
            final LayoutInflater layoutInflater,
            final ViewGroup viewGroup,
            final Bundle bundle) {
        // Inflated with no parent and not attached; the returned view becomes the dialog's
        // content.
        final View view = layoutInflater.inflate(LayoutIds.login_otp_layout, (ViewGroup)null, false);
        otpInput = (SmartInputField) view.findViewById(ViewIds.otp);
        rejectButton = (Button) view.findViewById(ViewIds.btnReject);
        acceptButton = (Button) view.findViewById(ViewIds.btnAccept);
        new BaseActivity();
        return view;
    }

    public OtpDialogFragment(int i) {}
}
