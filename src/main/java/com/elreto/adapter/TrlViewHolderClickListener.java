/*
 * Passes a click to one of two static TRLExpandListAdapter.ViewHolder methods, together with the
 * holder and the ReportBean captured at construction, so the handler knows which row's data was
 * tapped.
 */
package com.elreto.adapter;

import android.view.View;

import com.norvalia.BeansLib.ReportBean;

public final class TrlViewHolderClickListener implements View.OnClickListener {
    public final TRLExpandListAdapter.ViewHolder holder;
    public final int mode;
    public final ReportBean data;

    public TrlViewHolderClickListener(TRLExpandListAdapter.ViewHolder viewHolder, ReportBean reportBean, int mode) {
        this.mode = mode;
        this.holder = viewHolder;
        this.data = reportBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 calls onPrimaryClick; any other value calls onSecondaryClick.
        switch (this.mode) {
            case 0:
                TRLExpandListAdapter.ViewHolder.onPrimaryClick(this.holder, this.data, view);
                return;
            default:
                TRLExpandListAdapter.ViewHolder.onSecondaryClick(this.holder, this.data, view);
                return;
        }
    }
}
