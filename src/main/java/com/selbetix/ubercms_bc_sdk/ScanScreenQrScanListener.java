/*
 * Starts the barcode scanner from the scan screen when its scan button is clicked. The ZXing
 * IntentIntegrator is bound to that screen, so the result returns through its onActivityResult.
 */
package com.selbetix.ubercms_bc_sdk;

import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;

public final class ScanScreenQrScanListener implements View.OnClickListener {
    public final CmsIciciScanScreen screen;

    public ScanScreenQrScanListener(CmsIciciScanScreen cmsIciciScanScreen) {
        this.screen = cmsIciciScanScreen;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btn_scan_qr) {
            try {
                IntentIntegrator intentIntegratorForSupport = new IntentIntegrator(this.screen);
                // Asks the scanner app not to save this scan to its history.
                intentIntegratorForSupport.addExtra("SAVE_HISTORY", (Object) false);
                intentIntegratorForSupport.initiateScan();
            } catch (Throwable th) {
                // Any failure is printed and swallowed, so the click does nothing further.
                th.printStackTrace();
            }
        }
    }
}
