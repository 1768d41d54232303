/*
 * Renders ledger entries as RecyclerView rows showing particulars, date, and credit, debit and
 * balance amounts, each amount prefixed with the rupees string resource. A flag fixed at
 * construction picks the balance label for every row, so one adapter shows either plain or
 * discount balances, never both.
 */
package com.elreto.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.LedgerItem;
import com.example.commonutils.StringIds;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;

import java.util.ArrayList;

public class AdapterLedger extends RecyclerView.Adapter<AdapterLedger.ReportViewHolder>{

    private final ArrayList<LedgerItem> mList;
    private final Activity _activity;
    /**
     * Chosen once in the constructor. When true, every row is labelled "Disc. Balance"; when
     * false, every row is labelled "Balance".
     */
    boolean isDisc;

    public AdapterLedger(ArrayList<LedgerItem> list, Activity activity, boolean isDisc) {
        mList = list;
        _activity = activity;
        this.isDisc = isDisc;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        final LedgerItem ledger_model = mList.get(position);
        holder.particulars.setText(ledger_model.particulars);
        holder.trndate.setText(ledger_model.trnDate);
        // The amount is appended as-is after the localized currency string, so a credit of "250"
        // shows as that string followed by 250, with no formatting or rounding. The activity is
        // used only for this resource lookup.
        holder.credit.setText(_activity.getString(StringIds.rupees) + ledger_model.credit);
        holder.debit.setText(_activity.getString(StringIds.rupees) + ledger_model.debit);
        holder.balance.setText(_activity.getString(StringIds.rupees) + ledger_model.balance);
        holder.txtbal.setText(isDisc ? "Disc. Balance" : "Balance");
    }
    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.ledger_custom_row, parent, false);
        return new ReportViewHolder(itemView);
    }

    /**
     * Declared as an inner class rather than a static one, so each holder keeps a reference to its
     * adapter.
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder {


        private final TextView particulars;
        private final TextView trndate;
        private final TextView credit;
        private final TextView debit;
        private final TextView balance;
        private final TextView txtbal;


        public ReportViewHolder(View itemView) {
            super(itemView);
            particulars = itemView.findViewById(ViewIds.particulars);
            trndate = itemView.findViewById(ViewIds.trndate);
            credit = itemView.findViewById(ViewIds.credit);
            debit = itemView.findViewById(ViewIds.debit);
            balance = itemView.findViewById(ViewIds.bal);
            txtbal = itemView.findViewById(ViewIds.txtbal);
        }

    }
}
