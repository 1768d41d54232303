/*
 * Gives one alignment object per kind code, stored in t, and every method switches on that code. n
 * and q turn a size into an offset for the view. p names the kind, o picks a helper object for the
 * kind, and r decides whether the view keeps its own size or takes the cell size. n is the only
 * method that asks the view for its baseline.
 */
package androidx.gridlayout.widget;

import android.view.View;

import androidx.camera.core.a;

public final class b extends a {

    // Alignment kind: 0 undefined, 1 leading, 2 trailing, 3 center, 4 baseline, otherwise fill.
    public final int t;

    public b(final int type) {
        super(2);
        t = type;
    }

    @Override
    public final int n(final View view, final int size, final int mode) {
        int baseline;
        // Integer.MIN_VALUE comes back for the undefined kind, for unknown kinds and for a view
        // that reports no baseline, so callers must treat it as no value rather than as an offset.
        switch (t) {
            case 0: {
                return Integer.MIN_VALUE;
            }
            case 1: {
                return 0;
            }
            case 2: {
                return size;
            }
            case 3: {
                // The shift halves the size and drops the remainder, so a size of 7 centers at 3.
                return size >> 1;
            }
            case 4: {
                // A gone view aligns at 0 instead of asking for its baseline, and
                // -1 from getBaseline() means none.
                if (view.getVisibility() == View.GONE) {
                    baseline = 0;
                } else {
                    baseline = view.getBaseline();
                    if (baseline == -1) {
                        baseline = Integer.MIN_VALUE;
                    }
                }
                return baseline;
            }
            default: {
                return Integer.MIN_VALUE;
            }
        }
    }

    @Override
    public i o() {
        switch (t) {
            case 4: {
                // Only the baseline kind gets a d, which tracks the largest start plus span it has
                // seen and never returns a negative a result; every other kind uses the superclass
                // helper.
                return new d();
            }
            default: {
                return super.o();
            }
        }
    }

    @Override
    public final String p() {
        switch (t) {
            case 0: {
                return "UNDEFINED";
            }
            case 1: {
                return "LEADING";
            }
            case 2: {
                return "TRAILING";
            }
            case 3: {
                return "CENTER";
            }
            case 4: {
                return "BASELINE";
            }
            default: {
                return "FILL";
            }
        }
    }

    @Override
    public final int q(int size, final View view) {
        switch (t) {
            case 0: {
                return Integer.MIN_VALUE;
            }
            case 1:
            // Baseline gives 0 here, the same as leading, while n gives it the view's own
            // baseline.
            case 4: {
                return 0;
            }
            case 2: {
                return size;
            }
            case 3: {
                size >>= 1;
                return size;
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public int r(final int size, final int cellSize) {
        switch (t) {
            default: {
                return size;
            }
            // Only kind 5 takes the cell size, and every other code keeps the view's size: r(40,
            // 100) gives 100 for kind 5 and 40 for anything else.
            case 5: {
                return cellSize;
            }
        }
    }
}
