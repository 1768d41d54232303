/*
 * A LinearLayoutManager that reports it cannot scroll vertically for every kind value, so a
 * RecyclerView using it does not scroll vertically by itself.
 */
package com.elreto;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLinearLayoutManager extends LinearLayoutManager {
    public final int kind;

    public NonScrollingLinearLayoutManager(int i) {
        // The layout manager does not need a context here
        super(null);
        this.kind = i;
    }

    @Override
    public final boolean canScrollVertically() {
        // Both kinds return the same result; kind only selects the branch.
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
