package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elreto.Beans.CreditcardGeSe;

import java.util.List;

/**
 * Rows of the credit card bill payment report: one CreditcardGeSe per row, inflated from the given
 * layout. The row shows the record's fields as lines of text in the layout's first TextView.
 */
public class AdapterCCReport extends RecyclerView.Adapter<AdapterCCReport.RowHolder> {
    private final Context context;
    private final List items;
    private final int rowLayout;

    public AdapterCCReport(Context context, List items, int rowLayout) {
        this.context = context;
        this.items = items;
        this.rowLayout = rowLayout;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        CreditcardGeSe item = (CreditcardGeSe) items.get(position);
        holder.text.setText("Txn No : " + item.gettrnno() + "\nDate : " + item.gettrndate() + "\nBank : " + item.getbname()
                + "\nCard No : " + item.getcno() + "\nCard Holder : " + item.getchname() + "\nMobile : " + item.getmno()
                + "\nAmount : " + item.getamount() + "\nBank Ref : " + item.getbankrefno()
                + "\nStatus : " + item.getstatus() + "\n" + item.getsatustmsg());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public RowHolder(View view) {
            super(view);
            text = (TextView) ((ViewGroup) view).getChildAt(0);
        }
    }
}
