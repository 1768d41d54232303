/*
 * Starts a ZXing barcode scan from CmsTataCapitalScanScreen, with history saving turned off, when
 * the btn_scan_qr view is clicked. The scan result comes back to that screen, clicks on other
 * views do nothing, and any failure to start the scan is printed and ignored.
 */
package com.selbetix.ubercms_bc_sdk;

import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;

public final class ScanButtonListener implements View.OnClickListener {
    public final CmsTataCapitalScanScreen scanScreen;

    public ScanButtonListener(CmsTataCapitalScanScreen scanScreen) {
        this.scanScreen = scanScreen;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == IdRes.btn_scan_qr) {
            try {
                IntentIntegrator integrator = new IntentIntegrator(scanScreen);
                integrator.addExtra("SAVE_HISTORY", false);
                integrator.initiateScan();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return;
        }
    }
}
