/*
 * Handles the result of a launched activity and menu clicks for a HomeFragment. An OK result with
 * data reads the integer "type" extra. Types 1, 2 and 4 choose a service label that is passed to
 * loadAepsMdetails, type 3 calls fetchFingPayCmsParams instead, and any other value passes an
 * empty label. An OK result without data shows a connectivity error dialog, and other result codes
 * are ignored. Menu clicks go straight to openService.
 */
package com.elreto.Fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.R;
import com.elreto.adapter.AdapterHomeTopIcon;

public final class FragmentActivityResultListener implements ActivityResultCallback<ActivityResult>,
        AdapterHomeTopIcon.OnClickMenuListener {
    public final HomeFragment fragment;

    public FragmentActivityResultListener(final HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(final ActivityResult result) {
        final HomeFragment homeFragment = this.fragment;

        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();

            if (data != null) {
                // A missing extra defaults to 0, which falls to the empty-label branch, e.g. type
                // 0 ends in loadAepsMdetails("").
                int type = data.getIntExtra("type", 0);
                String who;

                if (type == 1) {
                    who = homeFragment.requireActivity().getString(R.string.aeps_app);

                } else if (type == 2) {
                    who = homeFragment.requireActivity().getString(R.string.aadhaar_pay);

                } else if (type == 4) {
                    who = homeFragment.requireActivity().getString(R.string.matm);

                } else if (type == 3) {
                    homeFragment.fetchFingPayCmsParams();
                    return;

                } else {
                    who = "";
                }

                homeFragment.loadAepsMdetails(who);
                return;
            }

            BasePage.showErrorDialog(DrawableIds.error, homeFragment.requireActivity(), "Some connectivity issue occurs, please try again ");
        }
    }

    @Override
    public void onMenuClick(final String who) {

        this.fragment.openService(who);
    }
}
