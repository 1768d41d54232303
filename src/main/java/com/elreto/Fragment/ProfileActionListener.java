/*
 * Opens the profile editor or the KYC upload screen from the profile fragment. Each start is
 * followed by a slide-in-from-right animation on the host activity.
 */
package com.elreto.Fragment;

import android.content.Intent;
import android.view.View;

import com.example.commonutils.AnimIds;
import com.elreto.EditProfile;
import com.elreto.New_KYCUpload;

/**
 * Profile buttons: mode 0 opens profile editing, any other mode the KYC upload.
 */
public final class ProfileActionListener implements View.OnClickListener {
    public final int mode;
    public final ProfileFragment owner;

    public ProfileActionListener(ProfileFragment profileFragment, int mode) {
        this.mode = mode;
        this.owner = profileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ProfileFragment profileFragment = this.owner;
                // startActivity is called on the fragment itself. overridePendingTransition is
                // then called on the host activity, because it sets the animation for the start
                // just made.
                profileFragment.startActivity(new Intent(profileFragment.getActivity(), EditProfile.class));
                profileFragment.requireActivity().overridePendingTransition(AnimIds.pull_in_right, AnimIds.push_out_left);
                return;
            default:
                ProfileFragment profileFragment2 = this.owner;
                // This mirrors mode 0 and differs only in the target activity, New_KYCUpload.
                profileFragment2.startActivity(new Intent(profileFragment2.getActivity(), New_KYCUpload.class));
                profileFragment2.requireActivity().overridePendingTransition(AnimIds.pull_in_right, AnimIds.push_out_left);
                return;
        }
    }
}
