/*
 * Click handler for the profile screen: action 0 goes back only when AppUtils.claimFirstRun()
 * returns true, and any other action opens EditProfile.
 */
package com.elreto;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class ProfileClickListener implements View.OnClickListener {
    public final int action;
    public final MyProfile profile;

    public ProfileClickListener(MyProfile profile, int action) {
        this.action = action;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                if (com.selbetix.ubercms_bc_sdk.data.AppUtils.claimFirstRun()) {
                    profile.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            default:
                // The MyProfile activity itself serves as the context, so EditProfile is started
                // from it with no extra intent flags.
                Context context = profile;
                Intent profileIntent = new Intent(context, EditProfile.class);
                context.startActivity(profileIntent);
        }
    }
}
