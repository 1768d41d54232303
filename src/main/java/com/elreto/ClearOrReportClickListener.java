/*
 * Handles the two buttons of the success dialog built by ClearDialogCallback. Mode 0 dismisses the
 * dialog stored on the activity and calls onClearControl on the context, and any other mode opens
 * ReportActivity; both act only when AppUtils.claimFirstRun returns true.
 */
package com.elreto;

import android.content.Intent;
import android.view.View;

import com.elreto.Interfaces.clearControl;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

public final class ClearOrReportClickListener implements View.OnClickListener {
    public final int mode;
    public final ClearDialogCallback callback;

    public ClearOrReportClickListener(ClearDialogCallback clearDialogCallback, int i) {
        this.mode = i;
        this.callback = clearDialogCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // When claimFirstRun returns false the click does nothing.
                if (AppUtils.claimFirstRun()) {
                    this.callback.activity.currentDialog.dismiss();
                    ((clearControl) this.callback.context).onClearControl();
                    return;
                }
                return;
            default:
                if (AppUtils.claimFirstRun()) {
                    this.callback.activity.startActivity(new Intent(this.callback.activity, ReportActivity.class));
                    return;
                }
                return;
        }
    }
}
