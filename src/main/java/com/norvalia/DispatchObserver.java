package com.norvalia;

import android.view.View;

import androidx.lifecycle.Observer;

import com.elreto.CourierActivity;

/**
 * Merged LiveData observer: kind picks the case, owner is the screen the case casts to.
 * 1: CourierActivity watching the shared model's order confirmation; once confirmed, the draft
 * icon shows (onDestroy hides it again).
 */
public final class DispatchObserver implements Observer {
    public final Object owner;
    public final int kind;

    public DispatchObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 1:
                ((CourierActivity) owner).draftIcon.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                return;
            default:
                return;
        }
    }
}
