package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Table adapter whose cells are text: each cell inflates the layout getLayoutResource names and
 * shows getCellString in its android.R.id.text1 view. Row -1 is the header row and column -1 the
 * row-label column.
 */
public abstract class SampleTableAdapter {
    public final Context context;
    public final LayoutInflater inflater;

    public SampleTableAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract int getRowCount();

    public abstract int getColumnCount();

    public abstract int getWidth(int column);

    public abstract int getHeight(int row);

    public abstract String getCellString(int row, int column);

    public abstract int getLayoutResource(int row, int column);

    public abstract int getItemViewType(int row, int column);

    public abstract int getViewTypeCount();

    public View getView(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutResource(row, column), parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getCellString(row, column));
        return convertView;
    }
}
