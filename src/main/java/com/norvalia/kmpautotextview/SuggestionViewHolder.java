package com.norvalia.kmpautotextview;

import android.widget.TextView;

/**
 * Row of the suggestion drop-down.
 */
public class SuggestionViewHolder {
    public TextView textView;
}
