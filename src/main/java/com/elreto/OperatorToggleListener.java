/*
 * Switches the check-operator screen between its two entry modes when a compound button changes.
 * Action 0 shows the customer-id field and sets request type "d" with selected type "2". Any other
 * action shows the mobile field and sets "pr" and "1". Both branches empty both inputs and hide
 * the operator view, so no text carries over from the other mode.
 */
package com.elreto;

import android.view.View;
import android.widget.CompoundButton;

public final class OperatorToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final CheckOperator dummyFragment;

    public OperatorToggleListener(CheckOperator dummyFragment, int sw) {
        action = sw;
        this.dummyFragment = dummyFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The branch depends only on the action code. isChecked is not read, so unchecking runs
        // the same branch as checking.
        switch (action) {
            case 0:
                dummyFragment.mobileLayout.setVisibility(View.GONE);
                dummyFragment.customerIdLayout.setVisibility(View.VISIBLE);
                dummyFragment.mobileInput.setText("");
                dummyFragment.customerIdInput.setText("");
                dummyFragment.operatorView.setVisibility(View.GONE);
                dummyFragment.requestType = "d";
                dummyFragment.selectedType = "2";
                break;
            default:
                dummyFragment.mobileLayout.setVisibility(View.VISIBLE);
                dummyFragment.customerIdLayout.setVisibility(View.GONE);
                dummyFragment.mobileInput.setText("");
                dummyFragment.customerIdInput.setText("");
                dummyFragment.operatorView.setVisibility(View.GONE);
                dummyFragment.requestType = "pr";
                dummyFragment.selectedType = "1";
                break;
        }
    }
}
