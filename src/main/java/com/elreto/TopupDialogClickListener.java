/*
 * Submits the dialog's order with the current remarks text: action 0 sends action code "9", and
 * any other action sends "1".
 */
package com.elreto;

import android.view.View;

public final class TopupDialogClickListener implements View.OnClickListener {
    public final int action;
    public final TopupDialog dialog;

    public TopupDialogClickListener(TopupDialog s, int action) {
        this.action = action;
        this.dialog = s;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                TopupDialog d1 = dialog;
                // Remarks are read at click time, so edits made after the dialog opened are
                // included.
                d1.submitTopup(d1.amount, d1.orderId, d1.remarksField.getText().toString(), "9");
                return;
            default:
                TopupDialog d2 = dialog;
                d2.submitTopup(d2.amount, d2.orderId, d2.remarksField.getText().toString(), "1");
        }
    }
}
