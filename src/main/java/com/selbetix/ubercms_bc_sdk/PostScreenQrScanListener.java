/*
 * Starts the barcode scanner from the post screen when its scan button is clicked. The ZXing
 * IntentIntegrator is bound to that screen, so the scan result comes back through the screen's
 * onActivityResult.
 */
package com.selbetix.ubercms_bc_sdk;

import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;

public final class PostScreenQrScanListener implements View.OnClickListener
{
    public final CmsIciciPostScreen screen;

    public PostScreenQrScanListener(CmsIciciPostScreen cmsIciciPostScreen)
    {
        screen = cmsIciciPostScreen;
    }

    @Override
    public final void onClick(View view)
    {
        // Clicks from any other view are ignored.
        if (view.getId() == R.id.btn_scan_qr)
        {
            try
            {
                IntentIntegrator intentIntegratorForSupport = new IntentIntegrator(screen);
                // Tells the scanner app not to keep this scan in its history.
                intentIntegratorForSupport.addExtra("SAVE_HISTORY", Boolean.FALSE);
                intentIntegratorForSupport.initiateScan();
            }
            catch (Throwable throwable)
            {
                // A failure to start the scanner is only printed, and the screen stays as it was.
                throwable.printStackTrace();
            }
        }
    }
}
