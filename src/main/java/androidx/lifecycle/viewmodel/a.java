package androidx.lifecycle.viewmodel;

import com.elreto.Beans.listview_data;
import com.norvalia.BeansLib.OptionItem;

import kotlin.jvm.functions.Function1;

/**
 * Merged-lambda functions without captures: a picks the case. Cases 3 to 8 give the label that
 * identifies a menu tile (the key com.google.firebase.DataHelper.inSavedOrder sorts a section by); case 10 keeps the
 * non-null elements of a sequence.
 */
public final class a implements Function1 {
    public final int a;

    public a(int type) {
        this.a = type;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.a) {
            case 7:
                return ((listview_data) item).getName();
            case 10:
                return Boolean.valueOf(item != null);
            default:
                // 3 recharge, 4 utility, 5 travel, 6 banking, 8 support tiles
                return ((OptionItem) item).key;
        }
    }
}
