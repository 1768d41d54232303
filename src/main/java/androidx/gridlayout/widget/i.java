package androidx.gridlayout.widget;

import android.view.View;

import androidx.camera.core.a;
import androidx.core.view.ViewGroupCompat;

/**
 * GridLayout's bounds of one alignment group under the shrunk name: the largest extents before and
 * after the alignment point. c() resets, b() includes one child, d() gives the size, a() the
 * child's offset.
 */
public class i {
    public int before;
    public int after;
    public int flexibility;

    public i() {
        c();
    }

    public void c() {
        before = Integer.MIN_VALUE;
        after = Integer.MIN_VALUE;
        // 2: can stretch, until a child says otherwise
        flexibility = 2;
    }

    public void b(int before, int after) {
        this.before = Math.max(this.before, before);
        this.after = Math.max(this.after, after);
    }

    public int d(boolean min) {
        // A stretchable group asked for its maximum reports GridLayout's largest size.
        if (!min && (flexibility & 2) != 0) {
            return 100000;
        }
        return before + after;
    }

    public int a(GridLayout src, View view, a attr, int av, boolean horiz) {
        return before - attr.n(view, av, ViewGroupCompat.getLayoutMode(src));
    }
}
