/*
 * Shows the one-time registration layout with a fixed title and routes the back arrow to
 * ClickDispatcher with dispatch id 13; the activity keeps no state of its own.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;

import com.norvalia.BasePage;
import com.norvalia.ClickDispatcher;
import com.norvalia.LibViewIds;
import com.norvalia.location.LocationPermissionActivity;

public final class OneTimeRegistration_Activity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MpsLayouts.onetime_registration);
        LocationPermissionActivity.registerBackPressHandler(this);

        ImageView back = (ImageView) findViewById(LibViewIds.back);
        back.setOnClickListener(new ClickDispatcher(this, 13));

        BasePage.setHomeTitle("Onetime Registration");
    }
}
