/*
 * Handles the two buttons of EditProfile, chosen by the mode given at construction. Mode 0 goes
 * back through the back-press dispatcher when ClickThrottle allows the click; any other mode
 * validates and submits the profile. Submission copies every input into the profile's saved*
 * fields and requires a non-empty address and city. It then reads the state code from the selected
 * spinner item and, when online, passes all values with a ProfileUpdateCallback into the call that
 * receives EditMyProfile.
 */
package com.elreto;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.StatusMessage;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;

public final class EditProfileClickListener implements View.OnClickListener {
    public final int mode;
    public final EditProfile profile;

    public EditProfileClickListener(EditProfile editProfile, int mode) {
        this.mode = mode;
        this.profile = editProfile;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    profile.getOnBackPressedDispatcher().onBackPressed();
                    break;
                }
                break;
            default:
                // firmText is a plain TextView, so its text is taken as is, while the
                // CustomEditText inputs go through getCleanText.
                profile.savedMobile = profile.firmText.getText().toString();
                profile.savedEmail = profile.firstNameField.getCleanText().toString();
                profile.savedLastName = profile.lastNameField.getCleanText().toString();
                profile.savedAddress = profile.addressField.getCleanText().toString();
                profile.savedAadhar = profile.aadharField.getCleanText().toString();
                profile.savedPan = profile.panField.getCleanText().toString();
                profile.savedPincode = profile.pincodeField.getCleanText().toString();
                profile.savedCity = profile.cityField.getCleanText().toString();
                // Address is checked before city, so with both empty only the address error shows
                // and focus goes to the address field; all other inputs may be empty.
                if (profile.savedAddress.length() == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, profile, profile.getResources().getString(StringIds.plsenteradres));
                    profile.addressField.requestFocus();
                    return;
                } else if (profile.savedCity.length() == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, profile, profile.getResources().getString(StringIds.plsentercitynm));
                    profile.cityField.requestFocus();
                    return;
                } else {
                    // The spinner position indexes stateList, and the item's count is the state
                    // code, sent below as its decimal text.
                    int i = ((StatusMessage) profile.stateList.get(profile.stateSpinner.getSelectedItemPosition())).count;
                    try {
                        if (BasePage.isNetworkConnected(profile)) {
                            new com.cashfree.pg.image_caching.b(profile, new ProfileUpdateCallback(this, i), profile.savedMobile, profile.savedEmail, profile.savedLastName, profile.savedAddress, profile.savedAadhar, profile.savedPan, profile.savedPincode, "" + i, profile.savedCity).u("EditMyProfile");
                            return;
                        }
                        BasePage.showErrorDialog(DrawableIds.error, profile, profile.getResources().getString(StringIds.checkinternet));
                        return;
                    } catch (Exception e) {
                        // A failure shows no message; it only sets an ExceptionHandler for this
                        // screen as the default uncaught-exception handler.
                        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(profile));
                        return;
                    }
                }
        }
    }
}
