/*
 * Tests a spinner position against selectedIndex. As a side effect it shows the amount field of
 * the owner's FingPeMATMActivity target on a match and hides it otherwise. host.target must be a
 * FingPeMATMActivity, or the cast throws ClassCastException.
 */
package com.elreto;

import android.view.View;

import com.norvalia.SpinnerSelectionListener;

import java.util.function.IntPredicate;

public final class SelectionPredicate implements IntPredicate {

    public final SpinnerSelectionListener owner;
    public final int selectedIndex;

    public SelectionPredicate(SpinnerSelectionListener owner, int selectedIndex) {
        this.owner = owner;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public boolean test(int index) {
        SpinnerSelectionListener host = this.owner;
        int targetIndex = this.selectedIndex;

        if (index == targetIndex) {
            ((FingPeMATMActivity) host.target).amountField.setVisibility(View.VISIBLE);
        } else {
            ((FingPeMATMActivity) host.target).amountField.setVisibility(View.GONE);
        }

        // The result matches the visibility just set: true exactly when amountField was made
        // VISIBLE.
        return index == targetIndex;
    }
}
