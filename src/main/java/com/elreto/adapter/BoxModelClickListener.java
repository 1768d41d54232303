/*
 * Forwards a click to a BoxAdapter together with the BoxModel and position captured at
 * construction, so the handler gets the row's data without looking it up again. An integer mode,
 * fixed when the listener is built, picks the handler.
 */
package com.elreto.adapter;

import android.view.View;

import com.elreto.Beans.BoxModel;

public final class BoxModelClickListener implements View.OnClickListener {
    public final BoxAdapter adapter;
    public final BoxModel model;
    public final int mode;
    public final int position;

    public BoxModelClickListener(BoxAdapter boxAdapter, BoxModel boxModel, int position, int mode) {
        this.mode = mode;
        this.adapter = boxAdapter;
        this.model = boxModel;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 goes to onBoxClicked; every other value goes to onDeleteClicked, with the same
        // model, position and clicked view.
        switch (this.mode) {
            case 0: {
                BoxModel boxModel = this.model;
                this.adapter.onBoxClicked(boxModel, this.position, view);
                return;
            }
            default: {
                BoxModel boxModel = this.model;
                this.adapter.onDeleteClicked(boxModel, this.position, view);
                return;
            }
        }
    }
}
