/*
 * Shows a list of ContactInfo records as voucher rows and lets the user delete one after
 * confirming. onBindViewHolder fills each row's text views and gives the cancel icon a listener
 * that opens an AlertDialog. CONFIRM creates a ResultCallback and passes it, with the item's
 * contactName, to a b instance, then calls u("DeleteVoucherEntry") on that instance. When the
 * callback runs it reads a status code and message from AppPrefs. Code "0" removes that exact item
 * from mList, and any other code shows an error dialog. mList is kept by reference, so removals
 * here also change the caller's list.
 */
package com.elreto.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.ContactInfo;
import com.norvalia.InterfaceLib.ResultCallback;
import com.cashfree.pg.image_caching.b;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.example.commonutils.StyleIds;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;

import java.util.ArrayList;

public class AdapterVoucherReport extends RecyclerView.Adapter<AdapterVoucherReport.ReportViewHolder> {

    /**
     * Backing list, kept by reference. Both deleteItem and the delete callback remove from it, and
     * getItemCount reads its size directly.
     */
    private final ArrayList<ContactInfo> mList;
    private final Activity _activity;
    Context context;
    /**
     * Reassigned on each cancel-icon click, so it holds the builder of the latest dialog.
     */
    AlertDialog.Builder builder;
    public AdapterVoucherReport(ArrayList<ContactInfo> mList, Activity activity, Context context) {
        this.mList = mList;
        this._activity = activity;
        this.context = context;
    }

    /**
     * An index outside 0 to size-1 makes ArrayList.remove throw IndexOutOfBoundsException. After a
     * removal the whole list is redrawn, not only the one row.
     */
    public void deleteItem(int index) {
        mList.remove(index);
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.mList.size();
    }

    public void onBindViewHolder(ReportViewHolder holder, int i) {
        final ContactInfo report = this.mList.get(i);

        // contactName goes into the voucher-number view, phone into firmname, email into vdate and
        // address into amount. postalCode is shown after the "Remarks " prefix, so postalCode
        // "paid" shows "Remarks paid".
        holder.vno.setText(report.contactName);
        holder.firmname.setText(report.phone);
        holder.vdate.setText(report.email);
        holder.amount.setText(report.address);
        holder.remarks.setText("Remarks " +report.postalCode);
        // Captured at bind time. The delete reply finds its row by reference, since other rows
        // may have been removed before it arrives.
        final int position  = i;
        holder.cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                builder = new AlertDialog.Builder(context,StyleIds.MyAlertDialogTheme);
                // The item's contactName is the key sent with the delete request. It is read from
                // the item captured at bind time, not from the current position.
                final String voucherno =  report.contactName;
                builder.setTitle(StringIds.app_name);
                builder.setIcon(DrawableIds.confirmation);
                builder.setMessage("Are you sure you want to delete this?");

                builder.setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Remove the row only when the server reports success
                            ResultCallback callback = result1 -> {
                                // Success is judged from the status code stored in AppPrefs, not
                                // from result1, and "0" means success. The check therefore depends
                                // on that stored value being written before the callback runs.
                                if (AppPrefs.getStCode().equals("0")) {
                                    for (int k = 0; k < mList.size(); k++) {
                                        // Comparison is by reference, so only this bound object is
                                        // removed. If it was already removed, for example through
                                        // deleteItem, the loop finds nothing and the list stays
                                        // unchanged.
                                        if (mList.get(k) == report) {
                                            mList.remove(k);
                                            notifyDataSetChanged();
                                            break;
                                        }
                                    }

                                } else {
                                    // Any code other than "0" leaves the row in place and shows
                                    // the stored message in an error dialog.
                                    BasePage.showErrorDialog(DrawableIds.error, context, AppPrefs.getStMsg());
                                }
                            };
                            b obj = new b(context, callback, voucherno, "");
                            obj.u("DeleteVoucherEntry");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Crashlytics.logException(ex);
                        }
                    }

                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Every row uses the same voucher_custom_row layout. Passing false leaves attaching the view
     * to the RecyclerView.
     */
    public ReportViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.voucher_custom_row, viewGroup, false);
        return new ReportViewHolder(inflate);
    }

    /**
     * Looks up each row's views once, so binding does not search the view tree again. The layout
     * must contain every id used here, or a lookup returns null and binding fails.
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder {
        TextView refno;
        TextView vno;
        TextView firmname;
        TextView vdate;
        TextView amount;
        TextView remarks;
        ImageView cancelIcon;
        public ReportViewHolder(View view) {
            super(view);
            this.vno = view.findViewById(ViewIds.voucherNo);
            this.firmname = view.findViewById(ViewIds.firmname);
            this.vdate = view.findViewById(ViewIds.vdate);
            this.amount = view.findViewById(ViewIds.amount);
            this.remarks = view.findViewById(ViewIds.remarks);
            this.cancelIcon = view.findViewById(ViewIds.cancel_voucher);
        }
    }
}
