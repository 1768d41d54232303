/*
 * Shows insurance transaction records as RecyclerView rows, one row per list element.
 * onCreateViewHolder inflates the row layout and ReportViewHolder looks up its fifteen TextViews
 * once. onBindViewHolder copies fourteen bean fields into those views and wires the row's
 * more-details view to send the record's transaction id back to the hosting activity through
 * ResultCallback. The activity given to the constructor must therefore implement ResultCallback.
 */
package com.elreto.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.InterfaceLib.ResultCallback;
import com.elreto.Beans.InsuranceListGeSe;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterInsuranceReport extends RecyclerView.Adapter<AdapterInsuranceReport.ReportViewHolder>{

    private final List<InsuranceListGeSe> mList;
    /**
     * The constructor sets this to the same list object as mList, so both fields always see the
     * same elements and the same size.
     */
    private final List<InsuranceListGeSe> mListFiltered;
    private final Activity _activity;

    public AdapterInsuranceReport(ArrayList<InsuranceListGeSe> list, Activity activity) {
        mList = list;
        mListFiltered = list;
        _activity = activity;
    }

    @Override
    public int getItemCount() {
        // The row count comes from mListFiltered, which is the same list as mList, so the
        // mList.get(position) call during binding stays within range.
        return mListFiltered.size();
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        InsuranceListGeSe model = mListFiltered.get(position);

        // dc_list is the element actually displayed. Because both fields share one list, it is the
        // same object as model.
        final InsuranceListGeSe dc_list = mList.get(position);
        holder.refid.setText(dc_list.getRefid());
        holder.pwrefid.setText(dc_list.getPwrefid());
        holder.policyno.setText(dc_list.getPolicyno());
        holder.insure.setText(dc_list.getInsure());
        holder.custname.setText(dc_list.getCustname());
        holder.custmono.setText(dc_list.getCustmono());
        holder.remarks.setText(dc_list.getRemarks());
        holder.trdate.setText(dc_list.getTrdate());
        holder.nop.setText(dc_list.getNop());
        holder.amount.setText(dc_list.getAmount());
        holder.rtdr.setText(dc_list.getRtdr());
        holder.rtdn.setText(dc_list.getRtdn());
        holder.rttds.setText(dc_list.getRttds());
        holder.status.setText(dc_list.getStatus());
        holder.moredetails.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // A click does nothing when AppUtils.claimFirstRun() returns false. The detail
                // request is sent only when it returns true.
                if(!AppUtils.claimFirstRun())
                    return;

                // dc_list is captured from this bind, so the id sent is the trid of the record
                // that was shown when the row was last bound.
                getinsurancedetails(dc_list.getTrid());
            }
        });

    }

    /**
     * Hands txnid to the activity by casting it to ResultCallback at click time. An activity that
     * does not implement that interface fails with ClassCastException on the first click, not when
     * the adapter is built.
     */
    private void getinsurancedetails(String txnid) {

        ((ResultCallback) _activity).run(txnid);

    }
    @NonNull
    @Override
    public AdapterInsuranceReport.ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.insurance_report_row, parent, false);
        return new AdapterInsuranceReport.ReportViewHolder(itemView);
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder {

        private final TextView refid;
        private final TextView pwrefid;
        private final TextView policyno;
        private final TextView insure;
        private final TextView custname;
        private final TextView custmono;
        private final TextView remarks;
        private final TextView trdate;
        private final TextView nop;
        private final TextView amount;
        private final TextView rtdr;
        private final TextView rtdn;
        private final TextView rttds;
        private final TextView status;
        private final TextView moredetails;

        /**
         * Each view is looked up once per holder. If the row layout lacks one of these ids, that
         * field stays null and the matching setText call throws during binding.
         */
        public ReportViewHolder(View itemView) {
            super(itemView);
            refid = itemView.findViewById(ViewIds.refno);
            pwrefid = itemView.findViewById(ViewIds.pwrefno);
            policyno = itemView.findViewById(ViewIds.policyno);
            insure = itemView.findViewById(ViewIds.insure);
            custname = itemView.findViewById(ViewIds.cusnm);
            custmono = itemView.findViewById(ViewIds.cusmo);
            remarks = itemView.findViewById(ViewIds.remarks);
            trdate = itemView.findViewById(ViewIds.t_date);
            nop = itemView.findViewById(ViewIds.nop);
            amount = itemView.findViewById(ViewIds.amount);
            rtdr = itemView.findViewById(ViewIds.rtdr);
            rtdn = itemView.findViewById(ViewIds.rtdn);
            rttds = itemView.findViewById(ViewIds.rttds);
            status = itemView.findViewById(ViewIds.tstatus);
            moredetails = itemView.findViewById(ViewIds.moredetails);
        }

    }
}
