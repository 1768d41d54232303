/*
 * Handles two login-screen buttons, picked by the key given at construction. Key 0 opens ForgetPwd
 * for a result with a slide-in transition. Every other key opens BaseActivity.baseUrl in whatever
 * app handles a plain VIEW intent.
 */
package com.elreto;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.commonutils.AnimationResIds;

public final class LoginClickListener implements View.OnClickListener {
    public final int caseId;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int key) {
        caseId = key;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                dispatchForgetPassword(activity);
                break;
            default:
                dispatchRegistration(activity);
        }
    }

    private static void dispatchForgetPassword(LoginActivity activity) {
        Intent intent = new Intent(activity, ForgetPwd.class);
        // Request code 1 tags this launch so its returned result can be told apart from other
        // results the activity receives.
        activity.startActivityForResult(intent, 1);
        // Called right after starting the activity so that these two animations replace the
        // default transition.
        activity.overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
    }

    private static void dispatchRegistration(LoginActivity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BaseActivity.baseUrl));
        activity.startActivity(intent);
    }
}
