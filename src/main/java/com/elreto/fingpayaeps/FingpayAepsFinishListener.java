/*
 * Closes the FNPAeps screen held by an ApiResponseHandler when clicked. Every action code has the
 * same effect, and holder.target must be an FNPAeps or the cast throws ClassCastException.
 */
package com.elreto.fingpayaeps;

import android.view.View;

import com.elreto.ApiResponseHandler;

public final class FingpayAepsFinishListener implements View.OnClickListener {
    public final int action;
    public final ApiResponseHandler holder;

    public FingpayAepsFinishListener(ApiResponseHandler apiResponseHandler, int i) {
        this.action = i;
        this.holder = apiResponseHandler;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((FNPAeps) holder.target).finish();
                return;
            default:
                ((FNPAeps) holder.target).finish();
                return;
        }
    }
}
