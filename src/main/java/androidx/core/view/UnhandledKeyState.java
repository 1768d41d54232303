package androidx.core.view;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Per-view state of the unhandled-key dispatch (kept under the view tag
 * tag_unhandled_key_event_manager by BinaryUtils.dispatchUnhandledKeyEvent): a the views holding
 * listeners, b the captured keys, lastEvent the last event dispatched; d the views with listeners.
 */
public final class UnhandledKeyState {
    public static final ArrayList d = new ArrayList();
    public WeakHashMap a;
    public SparseArray b;
    public WeakReference lastEvent;
}
