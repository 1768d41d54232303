/*
 * Supplies a fixed table of customer care numbers for the TollFree screen: one data column and
 * five data rows, plus a header row and a header column.
 */
package com.elreto;

import android.content.res.Resources;
import android.util.Log;

import com.elreto.adapter.SampleTableAdapter;

public final class OperatorTableAdapter extends SampleTableAdapter {
    public final int columnWidth;
    public final int rowHeight;

    public OperatorTableAdapter(TollFree tollFree) {
        super(tollFree);
        Resources res = tollFree.getResources();
        // Every cell uses one width and one height, both read here from the _80sdp and _50sdp
        // dimensions.
        columnWidth = res.getDimensionPixelSize(com.intuit.sdp.R.dimen._80sdp);
        rowHeight = res.getDimensionPixelSize(com.intuit.sdp.R.dimen._50sdp);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public int getRowCount() {
        return 5;
    }

    @Override
    public int getWidth(int column) {
        return columnWidth;
    }

    @Override
    public int getHeight(int row) {
        return rowHeight;
    }

    @Override
    public String getCellString(int row, int column) {
        Log.d("Alex", "Row= " + row + " Col=" + column);
        // Row -1 is the header row and column -1 the header column, so (-1, -1) gives "Operator"
        // and (-1, 0) gives "Customer Care".
        if (row == -1) {
            return (column == -1) ? "Operator" : "Customer Care";
        }
        if (row == 0) {
            return (column == -1) ? "Vodafone" : "198";
        }
        if (row == 1) {
            return (column == -1) ? "Idea" : "198";
        }
        if (row == 2) {
            return (column == -1) ? "Airtel" : "198";
        }
        if (row == 3) {
            return (column == -1) ? "BSNL" : "1503";
        }
        // Row 4 and above, and any row below -1, fall through to this last entry.
        return (column == -1) ? "Reliance Jio" : "1991";
    }

    @Override
    public int getLayoutResource(int row, int column) {
        // Only negative rows use the header layout. The header column of a data row uses the plain
        // cell layout.
        boolean isHeader = (row < 0) != false;
        switch (isHeader ? 0 : 1) {
            case 0:
                return LayoutIds.item_table1_header;
            case 1:
                return LayoutIds.item_table1;
            default:
                throw new RuntimeException("Exception In Table Generate");

        }

    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Matches getLayoutResource: type 0 for the header layout and 1 for cells.
     */
    @Override
    public int getItemViewType(int row, int column) {
        return (row < 0) != false ? 0 : 1;
    }
}
