/*
 * Watches an amount field on the agent screen, with behaviour chosen by mode. Mode 0 resets the
 * screen on every text change: it shows the proceed button, shows or hides the go image by
 * termsAcceptedFlag, hides the customer, EMI, flex and amount sections, and clears the selections.
 * Any other mode checks the text after each change, showing an error and disabling the next button
 * when the value is below 100.
 */
package com.selbetix.ubercms_bc_sdk;

import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;

import android.view.View;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public final class CmsAmountTextWatcher implements TextWatcher {
    public final int mode;
    public final CmsBajajAgentScreen screen;

    public CmsAmountTextWatcher(CmsBajajAgentScreen screen, int i) {
        this.mode = i;
        this.screen = screen;
    }

    private final void afterEdit(Editable editable) {
    }

    private final void beforeEdit(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void onEdit(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void checkAmount(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int it = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Mode 0 acts here so the dependent sections hide on every keystroke; other modes do
        // nothing in this callback.
        switch (this.mode) {
            case 0:
                CmsBajajAgentScreen screen = this.screen;
                screen.proceedButton.setVisibility(View.VISIBLE);
                if (screen.termsAcceptedFlag) {
                    screen.goImage.setVisibility(View.GONE);
                } else {
                    screen.goImage.setVisibility(View.VISIBLE);
                }
                screen.customerNameLayout.setVisibility(View.GONE);
                screen.customerLayout.setVisibility(View.GONE);
                screen.customerDetailsLayout.setVisibility(View.GONE);
                screen.advancedEmiTable.setVisibility(View.GONE);
                screen.flexLayout.setVisibility(View.GONE);
                screen.amountMobileLayout.setVisibility(View.GONE);
                screen.nextButton.setVisibility(View.GONE);
                // Both selection collections are cleared so choices made for the old value do not
                // carry over.
                screen.checkedPositions.clear();
                screen.selectedItems.clear();
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0:
                break;
            default:
                CmsBajajAgentScreen screen = this.screen;
                try {
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                    // Empty or non-numeric text throws NumberFormatException, which is handled
                    // below.
                    double value = Double.parseDouble(s.toString());
                    int unused = CmsBajajAgentScreen.DEFAULT_VALUE;
                    // Example: 99.5 shows the error and disables next, while 100 hides it and
                    // enables next.
                    if (value < 100.0d) {
                        String message = "Maximum amount should be equal \nto the total outstanding amount \n\nMinimum payable amount should be equal to \nor more than INR 100";
                        screen.errorLayout.setVisibility(View.VISIBLE);
                        screen.errorMessageView.setText(message);
                        screen.nextButton.setEnabled(false);
                    } else {
                        screen.errorLayout.setVisibility(View.GONE);
                        screen.nextButton.setEnabled(true);
                    }
                } catch (NumberFormatException e) {
                    // Unparseable text hides the error but leaves nextButton as the last valid
                    // value set it.
                    screen.errorLayout.setVisibility(View.GONE);
                }
                break;
        }
    }
}
