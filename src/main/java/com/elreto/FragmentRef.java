package com.elreto;

/** Holds the fragment a bridge object works for (target, cast by the user). */
public final class FragmentRef {
    public final Object target;

    public FragmentRef(Object target) {
        this.target = target;
    }
}
