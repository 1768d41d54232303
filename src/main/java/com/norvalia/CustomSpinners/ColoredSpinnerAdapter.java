/*
 * An ArrayAdapter for spinners whose behaviour is chosen by an integer style fixed at
 * construction. Styles 0 and 1 grey out and disable header rows in the drop-down: row 0, and for
 * style 1 also row 5. Style 2 disables row 0 without recolouring it, and style 3 lets rows wrap to
 * two lines ending in an ellipsis. isEnabled and getDropDownView must agree on which rows are
 * special.
 */
package com.norvalia.CustomSpinners;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public final class ColoredSpinnerAdapter extends ArrayAdapter {

    /**
     * Values 0 to 3 are handled; any other value falls back to plain ArrayAdapter behaviour in all
     * three overrides.
     */
    public final int style;

    public ColoredSpinnerAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
        style = 0;
    }

    public ColoredSpinnerAdapter(Context context, int layoutRes, List items, int style) {
        super(context, layoutRes, items);
        this.style = style;
    }

    public ColoredSpinnerAdapter(Context context, int layoutRes, Object[] items) {
        super(context, layoutRes, items);
        // The array constructor always selects the two-line style.
        style = 3;
    }

    // Spinner closed state
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (style) {
            case 0:
                return super.getView(position, convertView, parent);
            case 1:
                return super.getView(position, convertView, parent);
            case 2:
                return super.getView(position, convertView, parent);
            case 3:
                // The casts assume the layout's root view is a TextView, as ArrayAdapter itself
                // needs when no text view id is given.
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setSingleLine(false);
                v.setMaxLines(2);
                v.setEllipsize(TextUtils.TruncateAt.END);
                return v;
        }
        return super.getView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View result;
        switch (style) {
            case 0:
                result = super.getDropDownView(position, convertView, parent);
                // Rows are recycled, so every branch sets a colour; without the BLACK branch a
                // reused grey view from row 0 would stay grey at other positions.
                if (position == 0) {
                    // disabled entry is greyed out
                    ((TextView) result).setTextColor(Color.GRAY);
                } else {
                    ((TextView) result).setTextColor(Color.BLACK);
                }
                return result;

            case 1:
                result = super.getDropDownView(position, convertView, parent);
                // Example with seven items: rows 0 and 5 are grey and unselectable, and rows 1 to
                // 4 and 6 are black.
                if (position == 0 || position == 5) {
                    // disabled entries are greyed out
                    ((TextView) result).setTextColor(Color.GRAY);
                } else {
                    ((TextView) result).setTextColor(Color.BLACK);
                }
                return result;

            case 3:
                TextView v = (TextView) super.getDropDownView(position, convertView, parent);
                v.setSingleLine(false);
                v.setMaxLines(2);
                v.setEllipsize(TextUtils.TruncateAt.END);
                return v;

        }
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public boolean isEnabled(int position) {
        switch (style) {
            case 0:
                return position != 0;
            case 1:
                // Must list the same rows that getDropDownView greys out; style 3 reaches super,
                // which enables every row.
                return position != 0 && position != 5;
            case 2:
                return position != 0;
        }
        return super.isEnabled(position);

    }
}
