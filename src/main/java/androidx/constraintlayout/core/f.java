package androidx.constraintlayout.core;

import java.util.Comparator;

/**
 * App code that the shrinker placed under this library package (the served constraintlayout has no
 * such class): the comparator HistoryNewScreen sorts its history entries with (kind 10). Entries that
 * compare themselves keep that order; others stay in the order the server sent them (the sort is stable).
 */
public final class f implements Comparator<Object> {
    public final int kind;

    public f(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object first, Object second) {
        if (first instanceof Comparable && second != null && first.getClass() == second.getClass()) {
            return ((Comparable<Object>) first).compareTo(second);
        }
        return 0;
    }
}
