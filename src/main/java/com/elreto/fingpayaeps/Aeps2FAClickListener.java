/*
 * Routes clicks on the FNPAeps2FA screen by a fixed mode. Mode 0 closes the screen when
 * ClickThrottle allows the click. Any other mode opens CMSOnboardingActivity in update mode,
 * passing the screen's requestData and requestType.
 */
package com.elreto.fingpayaeps;

import android.content.Intent;
import android.view.View;

import com.elreto.CMSOnboardingActivity;

public final class Aeps2FAClickListener implements View.OnClickListener {
    public final FNPAeps2FA activity;
    public final int mode;

    public Aeps2FAClickListener(FNPAeps2FA fnpAeps2FA, int i) {
        this.mode = i;
        this.activity = fnpAeps2FA;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // When allowClick returns false, the tap does nothing and the screen stays open.
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    this.activity.finish();
                    return;
                }
                return;
            default:
                FNPAeps2FA fNPAeps2FA = this.activity;
                Intent intent = new Intent(fNPAeps2FA, CMSOnboardingActivity.class);
                // toString is called on requestData, so it must be non-null when this mode fires.
                intent.putExtra("data", fNPAeps2FA.requestData.toString());
                intent.putExtra("type", fNPAeps2FA.requestType);
                intent.putExtra("isUpdate", true);
                fNPAeps2FA.startActivity(intent);
                return;
        }
    }
}
