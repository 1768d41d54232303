package com.norvalia.AdapterLib;

import android.widget.TextView;

/**
 * Tag of a MultiTypeArrayAdapter mode-0 row: its single description view.
 */
public final class DescViewHolder {
    public TextView descView;
}
