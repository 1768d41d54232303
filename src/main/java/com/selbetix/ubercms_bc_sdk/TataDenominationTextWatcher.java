package com.selbetix.ubercms_bc_sdk;

import android.text.Editable;
import android.text.TextWatcher;

import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

/**
 * Watches the note-count fields of CmsTataDenominationsScreen (one instance for all nine): each row's
 * amount (face value times count) and the total are written again on every change.
 */
public final class TataDenominationTextWatcher implements TextWatcher {
    public static final int[] FACE_VALUES = {500, 200, 100, 50, 20, 10, 5, 2, 1};
    public final CmsTataDenominationsScreen screen;

    public TataDenominationTextWatcher(CmsTataDenominationsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int total = 0;
        for (int i = 0; i < FACE_VALUES.length; i++) {
            String text = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.counts[i]);
            int amount = CmsUtils.isNotBlank(text) ? FACE_VALUES[i] * Integer.parseInt(text) : 0;
            screen.amounts[i].setText(amount == 0 ? "" : String.valueOf(amount));
            total += amount;
        }
        screen.totalCountTxt.setText(total == 0 ? "0" : CmsUtils.formatAmount(total));
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
