/*
 * Leaves DelPartnerActivity after a click, reading the screen from the holder's c_3 field. Mode 0
 * passes the "isOrder" extra set to true to the report screen. Both paths start the new activity
 * as the root of a cleared task, apply the slide transition and finish the current screen.
 */
package com.elreto;

import android.content.Intent;
import android.view.View;

import com.example.commonutils.AnimationResIds;

/**
 * Click handlers of DelPartnerActivity that leave the screen: mode 0 opens the
 * courier report, any other mode returns to the home page.
 */
public final class NavigateOnClick implements View.OnClickListener {

    public final int mode;
    public final com.google.android.play.core.integrity.k holder;

    public NavigateOnClick(int mode, com.google.android.play.core.integrity.k holder) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                com.google.android.play.core.integrity.k holder = this.holder;
                DelPartnerActivity activity = (DelPartnerActivity) holder.c_3;
                Intent intent = new Intent(activity, CourierReportActivity.class);
                intent.putExtra("isOrder", true);
                // NEW_TASK together with CLEAR_TASK makes the report the only activity in its
                // task, so Back cannot return to this screen or to any screen below it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ((DelPartnerActivity) holder.c_3).startActivity(intent);
                DelPartnerActivity da = (DelPartnerActivity) holder.c_3;
                // Called right after startActivity so the slide-in and push-out animations apply
                // to this transition.
                da.overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                ((DelPartnerActivity) holder.c_3).finish();
                return;
            }
            default: {
                com.google.android.play.core.integrity.k holder = this.holder;
                DelPartnerActivity ctx = (DelPartnerActivity) holder.c_3;
                Intent backToHome = new Intent(ctx, HomePage.class);
                backToHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // CLEAR_TOP is added on top of the task-clearing flags, and the result is again a
                // task holding only HomePage.
                backToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ((DelPartnerActivity) holder.c_3).startActivity(backToHome);
                DelPartnerActivity da = (DelPartnerActivity) holder.c_3;
                da.overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                ((DelPartnerActivity) holder.c_3).finish();
                return;
            }
        }
    }
}
