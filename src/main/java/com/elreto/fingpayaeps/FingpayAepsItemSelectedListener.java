/*
 * Listens to spinners on the FNPAeps screen. Mode 0 passes the chosen position to
 * setTransactionType. Any other mode reacts to the KYC type spinner by switching the capture
 * controls between fingerprint and face.
 */
package com.elreto.fingpayaeps;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

public final class FingpayAepsItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final FNPAeps aeps;
    public final int mode;

    public FingpayAepsItemSelectedListener(FNPAeps fnpAeps, int i) {
        this.mode = i;
        this.aeps = fnpAeps;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                FNPAeps fnpAeps = aeps;
                int i = FNPAeps.MINI_STATEMENT;
                fnpAeps.setTransactionType(position);
                return;
            default:
                FNPAeps fnpAeps2 = aeps;
                // Changing the KYC type discards any capture and disables confirmation, so a new
                // capture is needed for the newly chosen method.
                fnpAeps2.captureData = "";
                fnpAeps2.doneImg.setVisibility(View.GONE);
                fnpAeps2.Tbutton_confirm.setEnabled(false);
                // Position 0 means fingerprint: the device spinner and its label are shown, and
                // the capture caption names fingerprint capture.
                if (position == 0) {
                    fnpAeps2.serviceOptionSpinner.setVisibility(View.VISIBLE);
                    fnpAeps2.tv_kyc_device.setVisibility(View.VISIBLE);
                    fnpAeps2.tv_capture.setText(fnpAeps2.getString(StringIds.customer_fingerprint_capture));
                } else if (fnpAeps2.isClickable) {
                    fnpAeps2.serviceOptionSpinner.setVisibility(View.GONE);
                    fnpAeps2.tv_kyc_device.setVisibility(View.GONE);
                    fnpAeps2.tv_capture.setText(fnpAeps2.getString(StringIds.customer_face_capture));
                } else {
                    BasePage.showErrorDialog(DrawableIds.error, fnpAeps2, "Face service is currently unavailable.");
                }
                return;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}
