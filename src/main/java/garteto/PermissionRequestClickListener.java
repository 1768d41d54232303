/*
 * Dialog button handler that cancels the dialog and then asks the user for runtime permissions.
 * Every branch uses request code 100, so the host activity's permission-result callback sees the
 * same code. Kind 0 expects a MicroAtmLoginScreen host and any other kind expects a LoginScreen
 * host; a host of the wrong type makes the cast throw ClassCastException.
 */
package garteto;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.fingpay.microatmsdk.utils.FingpayUtils;
import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.LoginScreen;

public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Activity activity;

    public PermissionRequestClickListener(Activity activity2, int i) {
        this.kind = i;
        this.activity = activity2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Activity activity2 = this.activity;
        switch (i2) {
            case 0:
                Gson gson = FingpayUtils.gson;
                dialogInterface.cancel();
                // On Android 12 (API 31) and above the permissionsApi31 list is requested; below
                // that, the permissionsLegacy list is requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ActivityCompat.requestPermissions((MicroAtmLoginScreen) activity2, ((MicroAtmLoginScreen) activity2).permissionsApi31, 100);
                    return;
                }
                MicroAtmLoginScreen microAtmLoginScreen = (MicroAtmLoginScreen) activity2;
                ActivityCompat.requestPermissions(microAtmLoginScreen, microAtmLoginScreen.permissionsLegacy, 100);
                return;
            default:
                dialogInterface.cancel();
                LoginScreen loginScreen = (LoginScreen) activity2;
                ActivityCompat.requestPermissions(loginScreen, loginScreen.permissions, 100);
                return;
        }
    }
}
