/*
 * Click handler for the transaction history screen, with kind choosing the action. Kinds 0 and 1
 * call handleSelection with true and false, kind 2 calls handleAction, and any other kind shows
 * the list view and hides the placeholder view.
 */
package garteto;

import android.view.View;

import com.fingpay.microatmsdk.MATMHistoryScreen;

public final class ScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final MATMHistoryScreen screen;

    public ScreenClickListener(MATMHistoryScreen historyScreen, int i) {
        this.kind = i;
        this.screen = historyScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MATMHistoryScreen.handleSelection(this.screen, true);
                return;
            case 1:
                MATMHistoryScreen.handleSelection(this.screen, false);
                return;
            case 2:
                MATMHistoryScreen.handleAction(this.screen);
                return;
            default:
                MATMHistoryScreen historyScreen = this.screen;
                historyScreen.listView.setVisibility(View.VISIBLE);
                historyScreen.placeholderView.setVisibility(View.GONE);
                return;
        }
    }
}
