/*
 * Shared selection listener for three spinners on the onboarding activity. The mode given at
 * construction decides which spinner it serves and what it writes back into that activity's public
 * fields. Mode 0 copies the chosen item's group and code into two text fields. Mode 1 and every
 * other value look up the selected label in a map and store the result as a string.
 */
package com.elreto;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.BeansLib.SpinnerItem;

public final class CmsSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final CMSOnboardingActivity activity;
    /**
     * Only 0 and 1 have their own branches; any other value takes the default branch in both
     * callbacks.
     */
    public final int mode;

    public CmsSpinnerSelectionListener(CMSOnboardingActivity activity, int type) {
        this.mode = type;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        switch (mode) {
            case 0:
                // Position i indexes pendingItems, so that list must keep the same order as the
                // spinner's adapter or another item's values are shown.
                activity.ifscField.setText(String.valueOf(((SpinnerItem) activity.pendingItems.get(i)).group));
                activity.accountNoField.setText(String.valueOf(((SpinnerItem) activity.pendingItems.get(i)).code));
                break;
            case 1:
                activity.pendingText = (String) activity.bankMap.get(activity.stateSpinner.getSelectedItem().toString());
                break;
            default:
                activity.errorText = (String) activity.optionsMap.get(activity.companyTypeSpinner.getSelectedItem().toString());
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        switch (mode) {
            case 0 -> onPrimarySpinner(adapterView);
            case 1 -> onSecondarySpinner(adapterView);
            default -> onTertiarySpinner(adapterView);
        }
    }

    private void onPrimarySpinner(AdapterView<?> adapterView) { }

    private void onSecondarySpinner(AdapterView<?> adapterView) { }

    private void onTertiarySpinner(AdapterView<?> adapterView) { }
}
