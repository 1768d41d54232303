package com.norvalia.tablefixheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.elreto.adapter.SampleTableAdapter;

/**
 * Table view: the header row (row -1) on top, then one line per row, each starting with its
 * label cell (column -1), every cell sized by the adapter's width and height.
 */
public class TableFixHeaders extends LinearLayout {
    public SampleTableAdapter adapter;

    public TableFixHeaders(Context context) {
        this(context, null);
    }

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(SampleTableAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int row = -1; row < adapter.getRowCount(); row++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            for (int column = -1; column < adapter.getColumnCount(); column++) {
                View cell = adapter.getView(row, column, null, line);
                line.addView(cell, new LayoutParams(adapter.getWidth(column), adapter.getHeight(row)));
            }
            addView(line, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
