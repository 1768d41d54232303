/*
 * Extends i with a running maximum d of start plus span, which b raises, c resets to
 * Integer.MIN_VALUE and d(boolean) folds into its result, while a clamps results to zero or more.
 * For example, after c, calling b(2, 3) sets d to 5.
 */
package androidx.gridlayout.widget;

import android.view.View;

import androidx.camera.core.a;

public final class d extends i {
    public int d;

    @Override
    public final int a(GridLayout src, View view, a attr, int av, boolean horiz) {
        return Math.max(0, super.a(src, view, attr, av, horiz));
    }

    @Override
    public final void b(int start, int span) {
        super.b(start, span);
        this.d = Math.max(this.d, start + span);
    }

    @Override
    public final void c() {
        super.c();
        this.d = 0x80000000;
    }

    @Override
    public final int d(boolean horiz) {
        return Math.max(super.d(horiz), this.d);
    }
}
