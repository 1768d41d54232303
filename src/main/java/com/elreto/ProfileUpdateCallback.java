/*
 * Handles the reply to a profile update. On status code "0" it copies the edited values from the
 * owning listener's profile screen into preferences and shows a confirmation dialog. Any other
 * code shows the stored status message as an error dialog.
 */
package com.elreto;

import android.app.AlertDialog;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.InterfaceLib.ResultCallback;

public final class ProfileUpdateCallback implements ResultCallback {

    public final EditProfileClickListener owner;
    /**
     * Saved as an int under "state" on success.
     */
    public final int stateCode;

    public ProfileUpdateCallback(EditProfileClickListener listener, int stCode) {
        this.owner = listener;
        this.stateCode = stCode;
    }

    @Override
    public void run(String str) {
        // The status code and message must already be in AppPrefs when run is called; every code
        // other than "0" is handled as a failure.
        if (AppPrefs.getStCode().equals("0")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.profile, com.example.commonutils.StyleIds.MyAlertDialogTheme);
            builder.setTitle(com.example.commonutils.StringIds.app_name);
            builder.setMessage(AppPrefs.getStMsg());
            builder.setPositiveButton("OK", new com.norvalia.DialogClickHandler(this, 10));

            // Preferences are written before the dialog is shown, so they are updated even if the
            // user never taps OK.
            androidx.navigation.RequestHelper.putString(AppPrefs.prefs, "fname", owner.profile.savedEmail);
            androidx.navigation.RequestHelper.putString(AppPrefs.prefs, "lname", owner.profile.savedLastName);
            androidx.navigation.RequestHelper.putString(AppPrefs.prefs, "firmaddress", owner.profile.savedAddress);
            androidx.navigation.RequestHelper.putString(AppPrefs.prefs, "aadhar", owner.profile.savedAadhar);
            androidx.navigation.RequestHelper.putString(AppPrefs.prefs, "pancard", owner.profile.savedPan);
            AppPrefs.prefs.edit().putInt("state", stateCode).apply();
            androidx.navigation.RequestHelper.putString(AppPrefs.prefs, "pincode", owner.profile.savedPincode);
            // apply() saves asynchronously, but the in-memory preferences change at once.
            AppPrefs.prefs.edit().putString("firmcity", owner.profile.savedCity).apply();
            builder.show();
        } else {
            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, owner.profile, AppPrefs.getStMsg());
        }
    }
}
