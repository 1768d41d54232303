/*
 * Shows the AEPS settlement account screen by setting its layout, putting the matching string in
 * the home title and registering the shared back-press handler.
 */
package com.elreto;

import android.os.Bundle;

import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;

public class AEPSSettlementAccount extends BaseActivity{
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aepssettlement_account);
        BasePage.setHomeTitle(getResources().getString(R.string.aeps_settlement_account));
        LocationPermissionActivity.registerBackPressHandler(AEPSSettlementAccount.this);

    }
}
