/*
 * Fills list rows from KeyValue pairs, showing each key in the amount view and each value in the
 * description view. A new row gets its holder stored in its tag, and a recycled row reuses that
 * holder instead of looking its views up again.
 */
package com.elreto.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.KeyValue;
import com.elreto.ViewIds;

import java.util.ArrayList;

public class AdapterRofferPlan extends ArrayAdapter<KeyValue>
{
    Context context;
    int layoutResourceId;
    ArrayList<KeyValue> data;
    /**
     * Reassigned on every getView call, so it only ever refers to the holder of the row being
     * bound.
     */
    listHolder holder = null;
    String url;
    private final BasePage basePage;



    /**
     * Caches the two text views of one row; it is stored as the row's tag.
     */
    public static class listHolder
    {
        TextView txtAmount,txtDescription;
    }

    public AdapterRofferPlan(Context context, int layoutResourceId,
                             ArrayList<KeyValue> data) {

        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        basePage = new BasePage();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {

            // Takes the inflater from the Activity, so the context passed in must be an Activity.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            holder.txtAmount = row.findViewById(ViewIds.amount);
            holder.txtDescription = row.findViewById(ViewIds.description);
            row.setTag(holder);
        } else {
            // A recycled row already carries its holder in its tag.
            holder = (listHolder) row.getTag();
        }

        KeyValue tmpdata = data.get(position);
        holder.txtAmount.setText(tmpdata.key);
        holder.txtDescription.setText(tmpdata.value);


        return row;
    }

    @Override
    public  KeyValue getItem(int pos) {
        // Reads from the list given to the constructor, which is the same list passed to
        // ArrayAdapter.
        return data.get(pos);
    }

}
