/*
 * Shows AePS service discounts, each row split into an id, a name and a discount coloured by its
 * sign. getView reuses rows through a tag holder and reads items straight from data, the list the
 * caller passed in. firstValue is expected to look like "id-name,rest" and secondValue must be a
 * number.
 */
package com.elreto.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elreto.CredentialHolder;
import com.elreto.ViewIds;

import java.util.ArrayList;

public class DiscountAePSAdapter extends ArrayAdapter<CredentialHolder> {

    Context context;
    int layoutResourceId;

    double discount;
    ArrayList<CredentialHolder> data = null;

    public DiscountAePSAdapter(Context context, int layoutResourceId,
                               ArrayList<CredentialHolder> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        listHolder holder;
        if (row == null) {
            // The context must be an Activity here, because its layout inflater is used directly.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new listHolder();
            holder.txtService = (TextView) row.findViewById(ViewIds.service_name);
            holder.txtServiceid = (TextView) row.findViewById(ViewIds.service_id);
            holder.txtDiscount = (TextView) row.findViewById(ViewIds.discount);
            row.setTag(holder);
        } else {
            holder = (listHolder) row.getTag();
        }

        final CredentialHolder object = data.get(position);

        // Only the text before the first comma is used, split on "-": for "12-Cash Withdrawal,x"
        // the id is "12" and the name "Cash Withdrawal"; a name holding another "-" keeps only its
        // first part, and a value with no "-" throws when index 1 is read.
        holder.txtServiceid.setText(object.firstValue.toString().split(",")[0].split("-")[0]);
        holder.txtService.setText(object.firstValue.toString().split(",")[0].split("-")[1]);

        discount = Double.parseDouble(object.secondValue);

        // Positive discounts show green, negative red and zero black, with thirdValue appended
        // after a space.
        if (discount > 0) {
            holder.txtDiscount.setTextColor(Color.GREEN);
            holder.txtDiscount.setText(object.secondValue + " " + object.thirdValue);
        } else if (discount < 0) {
            holder.txtDiscount.setTextColor(Color.RED);
            holder.txtDiscount.setText(object.secondValue + " " + object.thirdValue);

        }else {
            holder.txtDiscount.setTextColor(Color.BLACK);
            holder.txtDiscount.setText(object.secondValue + " " + object.thirdValue);
        }
        return row;
    }

    public static class listHolder {
        TextView txtService;
        TextView txtServiceid;
        TextView txtDiscount;
    }

}
