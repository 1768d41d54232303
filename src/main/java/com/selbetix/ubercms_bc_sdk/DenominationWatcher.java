/*
 * Keeps a per-denomination amount label in step with the count typed into an
 * EurekaForbesDenominationScreen field, with one watcher per field. On every text change the
 * chosen branch reads its field's trimmed text. It then writes count times face value into the
 * paired label, or clears the label when the text is blank. Finally it calls
 * EurekaForbesDenominationScreen.updateTotalCount so the screen recomputes its total. Indexes 0 to
 * 7 select the 500, 200, 100, 50, 20, 10, 5 and 2 pairs, and any other index falls to the pair
 * whose label gets the count itself.
 */
package com.selbetix.ubercms_bc_sdk;

import android.text.Editable;
import android.text.TextWatcher;

import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public final class DenominationWatcher implements TextWatcher {
    /**
     * Set by whoever attaches the watcher, it must match the field the watcher is attached to,
     * because each branch reads its field from the screen by index, not from the text passed to
     * the callback.
     */
    public final int denominationIndex;
    /**
     * Screen whose fields and labels are read and written here; updateTotalCount receives it too.
     */
    public final EurekaForbesDenominationScreen screen;

    public DenominationWatcher(EurekaForbesDenominationScreen eurekaForbesDenominationScreen, int denominationIndex) {
        this.denominationIndex = denominationIndex;
        this.screen = eurekaForbesDenominationScreen;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.denominationIndex) {
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.denominationIndex) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // This callback runs on every edit, so the label and total follow each keystroke. Example:
        // typing 3 into the 500 field writes 500 * 3 = 1500 into its label, and deleting back to
        // blank empties the label.
        switch (this.denominationIndex) {
            case 0:
                String trim = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(this.screen.fiveHundredField);
                if (CmsUtils.isNotBlank(trim)) {
                    // Integer.parseInt throws NumberFormatException for text that is not a decimal
                    // integer within int range, and nothing here catches it. The product is int
                    // arithmetic, so a count above 4294967 in this field wraps past
                    // Integer.MAX_VALUE.
                    int unitValueInt = 500 * Integer.parseInt(trim);
                    this.screen.fiveHundredLabel.setText(String.valueOf(unitValueInt));
                    // The total is refreshed after the label changes in both branches, so clearing
                    // a field triggers a recount as well.
                    EurekaForbesDenominationScreen.updateTotalCount(this.screen);
                    return;
                }
                // Blank text empties the label rather than writing 0.
                this.screen.fiveHundredLabel.setText("");
                EurekaForbesDenominationScreen.updateTotalCount(this.screen);
                return;
            case 1:
                String trim2 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(this.screen.twoHundredField);
                if (CmsUtils.isNotBlank(trim2)) {
                    // Same pattern with a face value of 200: a count of 4 writes 800.
                    int unitValueInt2 = 200 * Integer.parseInt(trim2);
                    this.screen.twoHundredLabel.setText(String.valueOf(unitValueInt2));
                    EurekaForbesDenominationScreen.updateTotalCount(this.screen);
                    return;
                }
                this.screen.twoHundredLabel.setText("");
                EurekaForbesDenominationScreen.updateTotalCount(this.screen);
                return;
            case 2:
                String trim3 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(this.screen.hundredField);
                if (CmsUtils.isNotBlank(trim3)) {
                    int unitValueInt3 = 100 * Integer.parseInt(trim3);
                    this.screen.hundredLabel.setText(String.valueOf(unitValueInt3));
                    EurekaForbesDenominationScreen.updateTotalCount(this.screen);
                    return;
                }
                this.screen.hundredLabel.setText("");
                EurekaForbesDenominationScreen.updateTotalCount(this.screen);
                return;
            case 3:
                String trim4 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(this.screen.fiftyField);
                if (CmsUtils.isNotBlank(trim4)) {
                    int unitValueInt4 = 50 * Integer.parseInt(trim4);
                    this.screen.fiftyLabel.setText(String.valueOf(unitValueInt4));
                    EurekaForbesDenominationScreen.updateTotalCount(this.screen);
                    return;
                }
                this.screen.fiftyLabel.setText("");
                EurekaForbesDenominationScreen.updateTotalCount(this.screen);
                return;
            case 4:
                String trim5 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(this.screen.twentyField);
                if (CmsUtils.isNotBlank(trim5)) {
                    int unitValueInt5 = 20 * Integer.parseInt(trim5);
                    this.screen.twentyLabel.setText(String.valueOf(unitValueInt5));
                    EurekaForbesDenominationScreen.updateTotalCount(this.screen);
                    return;
                }
                this.screen.twentyLabel.setText("");
                EurekaForbesDenominationScreen.updateTotalCount(this.screen);
                return;
            case 5:
                String trim6 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(this.screen.tenField);
                if (CmsUtils.isNotBlank(trim6)) {
                    int unitValueInt6 = 10 * Integer.parseInt(trim6);
                    this.screen.tenLabel.setText(String.valueOf(unitValueInt6));
                    EurekaForbesDenominationScreen.updateTotalCount(this.screen);
                    return;
                }
                this.screen.tenLabel.setText("");
                EurekaForbesDenominationScreen.updateTotalCount(this.screen);
                return;
            case 6:
                String trim7 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(this.screen.fiveField);
                if (CmsUtils.isNotBlank(trim7)) {
                    int unitValueInt7 = 5 * Integer.parseInt(trim7);
                    this.screen.fiveLabel.setText(String.valueOf(unitValueInt7));
                    EurekaForbesDenominationScreen.updateTotalCount(this.screen);
                    return;
                }
                this.screen.fiveLabel.setText("");
                EurekaForbesDenominationScreen.updateTotalCount(this.screen);
                return;
            case 7:
                String trim8 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(this.screen.twoField);
                if (CmsUtils.isNotBlank(trim8)) {
                    int unitValueInt8 = 2 * Integer.parseInt(trim8);
                    this.screen.twoLabel.setText(String.valueOf(unitValueInt8));
                    EurekaForbesDenominationScreen.updateTotalCount(this.screen);
                    return;
                }
                this.screen.twoLabel.setText("");
                EurekaForbesDenominationScreen.updateTotalCount(this.screen);
                return;
            // Any index other than 0 to 7 lands here, not only 8; the count is written
            // unmultiplied, so 7 gives 7.
            default:
                String trim9 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(this.screen.oneField);
                if (CmsUtils.isNotBlank(trim9)) {
                    int unitValueInt9 = Integer.parseInt(trim9);
                    this.screen.oneLabel.setText(String.valueOf(unitValueInt9));
                    EurekaForbesDenominationScreen.updateTotalCount(this.screen);
                    return;
                }
                this.screen.oneLabel.setText("");
                EurekaForbesDenominationScreen.updateTotalCount(this.screen);
                return;
        }
    }
}
