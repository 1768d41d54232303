package com.elreto.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Spinner adapter for the language choice of a DTH connection; each row shows the item's text.
 */
public class SpinnerAdapterDTHLanguange extends ArrayAdapter<String> {

    public SpinnerAdapterDTHLanguange(Context context, int layoutResourceId, ArrayList<String> data) {
        super(context, layoutResourceId, data);
    }
}
