/*
 * Activity whose creation only runs the base setup and registers the shared back-press handler; it
 * sets no layout itself.
 */
package com.elreto;

import android.os.Bundle;

import com.norvalia.location.LocationPermissionActivity;

public class MemberDiscLedgerReport extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationPermissionActivity.registerBackPressHandler(this);
    }
}
