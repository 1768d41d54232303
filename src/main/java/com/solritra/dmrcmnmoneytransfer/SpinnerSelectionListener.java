/*
 * Serves two spinners on DMRCMNBMTSend, with the mode choosing which. Mode 0 copies the selected
 * partner's code and type into static fields on DMRCMNBMTSend; the add-recipient requests send
 * that code as BNKPP. It then sets the activity's Encoded_Key_one and wadhValue according to that
 * type. Any other mode treats the selection as a capture choice: it clears pid_data and shows the
 * finger or face capture views.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.view.View;
import android.widget.AdapterView;

import com.solritra.dmrcmnmoneytransfer.Beans.PLeadTypeName;

import java.util.ArrayList;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final DMRCMNBMTSend activity;

    public SpinnerSelectionListener(DMRCMNBMTSend activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void handleTypeSelected(AdapterView adapterView) {
    }

    private final void handleNothingSelected(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int pos, long id) {
        switch (mode) {
            case 0:
                DMRCMNBMTSend activity = this.activity;
                // pos indexes the adapter's items list directly, so that list must hold
                // PLeadTypeName entries in the same order the spinner shows them.
                PLeadTypeName pLead = (PLeadTypeName) ((ArrayList) activity.multiTypeArrayAdapter.items).get(pos);
                DMRCMNBMTSend.bankPartnerCode = pLead.partnerCode;
                DMRCMNBMTSend.one = pLead.partnerType;
                // Type 1 sets both values. Type 3 changes only wadhValue and keeps whatever
                // Encoded_Key_one was set before. Every other type sets the third pair of values.
                if (DMRCMNBMTSend.one == 1) {
                    activity.Encoded_Key_one = "mtDVz0PM/HvMAWSkCkjcxW+KhNWk2nfbUhfZwLl2faw=";
                    activity.wadhValue = "18f4CEiXeXcfGXvgWA/blxD+w2pw7hfQPY45JMytkPw=";
                } else if (DMRCMNBMTSend.one == 3) {
                    activity.wadhValue = "TF/lfPuh1n4ZY1xizYpqikIBm+gv65r51MFNek4uwNw=";
                } else {
                    activity.Encoded_Key_one = "sgydIC09zzy6f8Lb3xaAqzKquKe9lFcNR9uTvYxFp+A=";
                    activity.wadhValue = "E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=";
                }
                break;
            default:
                DMRCMNBMTSend activity1 = this.activity;
                // Any change of choice first discards captured data and hides both done marks, the
                // service label and the service spinner, and only then shows the chosen capture
                // UI.
                activity1.pid_data = "";
                activity1.fingerDoneIV.setVisibility(View.GONE);
                activity1.faceDoneIV.setVisibility(View.GONE);
                activity1.serviceText.setVisibility(View.GONE);
                activity1.serviceOptionSpinner.setVisibility(View.GONE);

                // Position 3 shows face capture with the label only, and position 2 shows finger
                // capture with the service spinner. Other positions leave both capture layouts as
                // they were.
                if (pos == 3) {
                    activity1.fingerCaptureLayout.setVisibility(View.GONE);
                    activity1.serviceText.setVisibility(View.VISIBLE);
                    activity1.serviceOptionSpinner.setVisibility(View.GONE);
                    activity1.faceCaptureLayout.setVisibility(View.VISIBLE);
                } else if (pos == 2) {
                    activity1.fingerCaptureLayout.setVisibility(View.VISIBLE);
                    activity1.serviceText.setVisibility(View.VISIBLE);
                    activity1.serviceOptionSpinner.setVisibility(View.VISIBLE);
                    activity1.faceCaptureLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
