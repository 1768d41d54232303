package com.elreto;

import android.view.View;

/**
 * Click handler for the settlement report screen. Case 0 goes back only when ClickThrottle.allowClick() returns true;
 * case 1 and the default case each pass a different object to H.m.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final int caseId;
    public final AEPSSettlementReport report;

    public ReportClickListener(AEPSSettlementReport report, int key) {
        caseId = key;
        this.report = report;
    }

    @Override
    public final void onClick(View ignored) {
        switch (caseId) {
            case 0:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    report.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 1:
                com.google.mlkit.common.internal.model.a res = new com.google.mlkit.common.internal.model.a(22);
                com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.showDatePicker(report, res);
                break;
            default:
                com.google.mlkit.common.sdkinternal.b item = new com.google.mlkit.common.sdkinternal.b(22);
                com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.showDatePicker(report, item);
        }
    }
}
