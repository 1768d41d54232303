/*
 * Routes clicks on the self bank screen by action code. Code 0 goes back when
 * ClickThrottle.allowClick() returns true. The other codes open the image source dialog and
 * record, in the static SelfBankMaster.imageTarget, which document the image is for.
 */
package com.elreto;

import android.view.View;

public final class SelfBankClickListener implements View.OnClickListener {
    public final SelfBankMaster master;
    public final int action;

    public SelfBankClickListener(SelfBankMaster master, int type) {
        this.action = type;
        this.master = master;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    master.getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            case 1:
                SelfBankMaster.showImageSourceDialog(master);
                // imageTarget is set after showImageSourceDialog returns, and each button
                // overwrites it with its own tag.
                SelfBankMaster.imageTarget = "BankSatement";
                return;
            case 2:
                SelfBankMaster.showImageSourceDialog(master);
                SelfBankMaster.imageTarget = "CancelledChequek";
                return;
            // Every code other than 0, 1 and 2 falls here and tags the image as BankPassbook.
            default:
                SelfBankMaster.showImageSourceDialog(master);
                SelfBankMaster.imageTarget = "BankPassbook";
        }
    }
}
