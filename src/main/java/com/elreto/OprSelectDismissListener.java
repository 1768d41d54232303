/*
 * Wraps an operator-select listener so that choosing an operator also closes the bottom sheet: the
 * wrapped listener gets all four values first, then the dialog is dismissed.
 */
package com.elreto;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elreto.adapter.OprGridViewAdapter;

public final class OprSelectDismissListener implements OprGridViewAdapter.OnOprSelectListener {
    public final OprGridViewAdapter.OnOprSelectListener delegate;
    public final BottomSheetDialog dialog;

    public OprSelectDismissListener(OprGridViewAdapter.OnOprSelectListener delegate, BottomSheetDialog dialog) {
        this.delegate = delegate;
        this.dialog = dialog;
    }

    @Override
    public final void onSelect(String operatorId, String operatorName, String imagePath, String network) {
        delegate.onSelect(operatorId, operatorName, imagePath, network);
        dialog.dismiss();
    }
}
