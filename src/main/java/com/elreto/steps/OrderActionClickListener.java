/*
 * Runs a follow-up action for OrderFragment after a dialog button is clicked. Mode 0 confirms the
 * order, gated by AppUtils.claimFirstRun(). Mode 1 and every other mode redraw the box list from
 * the fragment's current boxes.
 */
package com.elreto.steps;

import android.view.View;

import com.elreto.adapter.BoxAdapter;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

public final class OrderActionClickListener implements View.OnClickListener {
    public final int mode;
    public final OrderFragment fragment;

    public OrderActionClickListener(OrderFragment orderFragment, int i) {
        this.mode = i;
        this.fragment = orderFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Only the confirm action is gated; the refresh modes always run.
                if (AppUtils.claimFirstRun()) {
                    this.fragment.confirmOrder();
                    return;
                }
                return;
            case 1:
                BoxAdapter boxAdapter = this.fragment.boxAdapter;
                // The adapter can be null, for example after OrderObserver clears it, and in that
                // case there is nothing to refresh.
                if (boxAdapter != null) {
                    boxAdapter.filterList(this.fragment.boxes);
                    return;
                }
                return;
            default:
                // This branch does the same as mode 1 and is used after a product edit.
                BoxAdapter adapter = this.fragment.boxAdapter;
                if (adapter != null) {
                    adapter.filterList(this.fragment.boxes);
                    return;
                }
                return;
        }
    }
}
