package com.solritra.nppmoneytransfer.adapter;

import android.widget.Button;

import com.norvalia.customView.SmartInputField;
import com.solritra.nppmoneytransfer.NPPMTSend;

/**
 * The recipient list adapter of NPPMTSend as the OTP reply handlers see it: the log tag
 * (tag, the same as logTag) and the OTP controls of the recipient being added.
 */
public abstract class BeneficiaryAdapter extends RecipientListAdapter {
    public final String tag;
    public Button otpButton;
    public SmartInputField otpField;

    public BeneficiaryAdapter(String logTag, NPPMTSend activity) {
        super(logTag, activity);
        this.tag = logTag;
    }
}
