/*
 * Shows money transfer service rows with an id, a name, a charge and a commission line. Rows are
 * reused through a tag holder and read straight from data. Each firstValue is expected to look
 * like "id-name,charge"; all three fields come from splitting that one string.
 */
package com.elreto.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elreto.CredentialHolder;
import com.elreto.ViewIds;

import java.util.ArrayList;

public class DiscountMTAdapter extends ArrayAdapter<CredentialHolder> {

    Context context;
    int layoutResourceId;

    ArrayList<CredentialHolder> data = null;

    public DiscountMTAdapter(Context context, int layoutResourceId,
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
            holder.txtcharge = (TextView) row.findViewById(ViewIds.charge);
            holder.txtcommission = (TextView) row.findViewById(ViewIds.commision);
            row.setTag(holder);
        } else {
            holder = (listHolder) row.getTag();
        }

        final CredentialHolder object = data.get(position);

        // For "5-Transfer,10" the id is "5", the service "Transfer" and the charge "10"; a value
        // with no comma or no "-" throws an ArrayIndexOutOfBoundsException.
        holder.txtServiceid.setText(object.firstValue.split(",")[0].split("-")[0]);
        holder.txtService.setText(object.firstValue.split(",")[0].split("-")[1]);
        holder.txtcharge.setText(object.firstValue.split(",")[1]);

        // Commission text is secondValue then thirdValue after a space, shown as is without
        // parsing, so it needs no number format.
        holder.txtcommission.setText("Commission: " + object.secondValue + " " + object.thirdValue);


        return row;
    }

    public static class listHolder {
        TextView txtService;
        TextView txtServiceid;
        TextView txtcharge;
        TextView txtcommission;
    }

}
