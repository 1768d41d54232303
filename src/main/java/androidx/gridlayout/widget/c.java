package androidx.gridlayout.widget;

import android.view.View;

import androidx.camera.core.a;
import androidx.core.view.X;

import java.util.WeakHashMap;

public final class c extends a {

    // t applies to left-to-right layouts, u to right-to-left ones.
    public final a t;
    public final a u;

    public c(a t, a u) {
        super(2);
        this.t = t;
        this.u = u;
    }

    @Override
    public final int n(View view, int size, int mode) {
        WeakHashMap map = X.a;
        // View.LAYOUT_DIRECTION_RTL selects u; the direction is read per call,
        // so one instance serves both directions.
        return (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? u : t).n(view, size, mode);
    }

    @Override
    public final String p() {
        return "SWITCHING[L:" + t.p() + ", R:" + u.p() + "]";
    }

    @Override
    public final int q(int size, View view) {
        WeakHashMap map = X.a;
        return (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? u : t).q(size, view);
    }

}
