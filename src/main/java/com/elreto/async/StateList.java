/*
 * Stores the Context given at construction and exposes nothing.
 */
package com.elreto.async;

import android.content.Context;

public class  StateList {
    private final Context context;
    public StateList(Context context) {
        this.context = context;
    }
}
