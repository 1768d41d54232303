/*
 * Lists PanTransaction records in a RecyclerView, one adapter_pan_report card each.
 * onBindViewHolder shows the customer fields as given and turns two coded fields into text. The
 * status code goes through getStatus to a label, and getStatusColor then maps that label to a
 * colour. The PAN type code picks one of two card descriptions.
 */
package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.commonutils.ColorResIds;
import com.elreto.Beans.PanTransaction;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;

import java.util.ArrayList;

public class PanReportAdapter extends RecyclerView.Adapter<PanReportAdapter.ViewHolder>{
    Context context;
    ArrayList<PanTransaction> list;

    public PanReportAdapter(Context context, ArrayList<PanTransaction> list) {
        this.context = context;
        this.list = new ArrayList<>();
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Maps a status code string to its label: codes "0" to "4" have labels, and anything else,
     * such as "7", gives "Unknown".
     */
    public String getStatus(String value){
        return switch (value) {
            case "0" -> "Pending";
            case "1" -> "Success";
            case "2" -> "Fail";
            case "3" -> "Refund";
            case "4" -> "System Failed";
            default -> "Unknown";
        };
    }

    /**
     * Takes labels from getStatus, not raw codes, and lower-cases them first. "Unknown" falls to
     * the default and shows yellow, while "Fail" and "System Failed" share red.
     */
    public int getStatusColor(String value){
        return switch (value.toLowerCase()) {
            case "success" -> (ColorResIds.google_green);
            case "pending" -> (ColorResIds.colorVerifyTextBottom);
            case "refund" -> (ColorResIds.colorPrimaryApp);
            case "fail", "system failed" -> (ColorResIds.google_red);
            default -> (ColorResIds.google_yellow);
        };
    }

    @Override
    public void onBindViewHolder(@NonNull PanReportAdapter.ViewHolder holder, int position) {

        PanTransaction bean = list.get(position);

        holder.txtName.setText(bean.getCustName());
        holder.txtStatus.setText(getStatus(bean.getStatus()));
        // The code becomes a label and the label becomes a colour, e.g. code "3" gives "Refund"
        // and then colorPrimaryApp. A colour is set on every bind, so a recycled card never keeps
        // an old one.
        holder.txtStatus.setTextColor(context.getResources().getColor(getStatusColor(getStatus(bean.getStatus()))));
        holder.txtAppId.setText(bean.getAppID());
        holder.txtStMsg.setText(bean.getStatusMsg());
        holder.txtMobile.setText(bean.getCustMobNo());
        holder.txtCreated.setText(bean.getDateCreated());
        holder.txtCreated.setText(bean.getDateCreated());
        // Only the exact code "1" means a physical card; any other value, including an empty
        // string, shows "Virtual E-Pan".
        holder.tvPanType.setText(bean.getPanType().equals("1") ? "Physical E-Pan (PVC Card)" : "Virtual E-Pan");
        holder.tvAddress.setText(bean.getAddress());

    }

    @NonNull
    @Override
    public PanReportAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                LayoutIds.adapter_pan_report,
                parent,
                false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtName, txtStatus, txtAppId, txtMobile, tvAddress, txtCreated, tvPanType, txtStMsg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(ViewIds.txtName);
            txtStatus = itemView.findViewById(ViewIds.txtStatus);
            txtAppId = itemView.findViewById(ViewIds.tv_app_no);
            tvPanType = itemView.findViewById(ViewIds.tv_pan_type);
            txtMobile = itemView.findViewById(ViewIds.tv_cust_mob);
            tvAddress = itemView.findViewById(ViewIds.tv_cust_address);
            txtStMsg = itemView.findViewById(ViewIds.tv_st_msg);
            txtCreated = itemView.findViewById(ViewIds.tv_date);
        }
    }
}
