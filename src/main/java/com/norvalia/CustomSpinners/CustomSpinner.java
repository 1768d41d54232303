package com.norvalia.CustomSpinners;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that keeps its ColoredSpinnerAdapter in a field, so the screen fills the entries
 * through it.
 */
public class CustomSpinner extends AppCompatSpinner {
    public ColoredSpinnerAdapter adapter;

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
