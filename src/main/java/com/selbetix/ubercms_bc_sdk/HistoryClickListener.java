/*
 * Routes a click by the mode fixed at construction. Modes 0 and 1 open the history screen's date
 * picker, passing true and false. Mode 2 fetches the history. Any other mode hides the screen's
 * history popup.
 */
package com.selbetix.ubercms_bc_sdk;

import android.view.View;

public final class HistoryClickListener implements View.OnClickListener {

    public final int mode;
    public final HistoryNewScreen screen;

    public HistoryClickListener(HistoryNewScreen screen, int mode) {
        this.mode = mode;
        this.screen = screen;

    }

    @Override
    public final void onClick(View view) {
        // One listener class serves several views because each view gets its own instance with its
        // own mode.
        switch (this.mode) {
            case 0: {
                HistoryNewScreen.showDatePicker(this.screen, true);
                return;
            }

            case 1: {
                HistoryNewScreen.showDatePicker(this.screen, false);
                return;
            }

                case 2: {
                HistoryNewScreen.fetchHistory(this.screen);
                return;
            }

            default: {
                // GONE also stops the hidden popup taking layout space.
                this.screen.historyPopup.setVisibility(View.GONE);
                return;
            }
        }
    }

}
