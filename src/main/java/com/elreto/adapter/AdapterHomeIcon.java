/*
 * Adapter for a RecyclerView grid of home-screen tiles, each built from a listview_data that
 * supplies a label and an image resource. A click finds out which tile was pressed by comparing
 * its label with localized string resources, then opens the matching Activity, usually finishing
 * the current one. Two tiles first run a network request and only navigate when the status code
 * kept in AppPrefs is "0"; otherwise they show that status message in an error dialog. The stored
 * context is cast to Activity for finishing and transitions, so it must be an Activity.
 */
package com.elreto.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.MemberStatementTask;
import com.norvalia.AsyncLib.TopupRequests;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.GroupNode;
import com.norvalia.BeansLib.OutstandingItem;
import com.norvalia.InterfaceLib.OutstandingCallback;
import com.norvalia.InterfaceLib.ListCallback;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.AnimationResIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.Beans.listview_data;
import com.elreto.LayoutIds;
import com.elreto.MemberList;
import com.elreto.MemberOutstanding;
import com.elreto.OnlineTopup;
import com.elreto.Registration;
import com.elreto.TopupRequestList;
import com.elreto.TopupTransfer;
import com.elreto.TransactionStatus;
import com.elreto.ViewIds;
import com.elreto.Virtualdetail;
import com.elreto.VoucherEntry;
import com.elreto.VoucherReportsInput;
import com.elreto.memberdebit;

import java.util.ArrayList;

public class AdapterHomeIcon extends RecyclerView.Adapter<AdapterHomeIcon.ViewHolder> {

    /**
     * Used for every navigation step, and cast to Activity to call finish and
     * overridePendingTransition, so passing a non-Activity context makes those clicks throw
     * ClassCastException.
     */
    private final Context context;
    /**
     * Stored as given, not copied, so later changes by the caller show up in getItemCount and
     * binding.
     */
    private final ArrayList<listview_data> data;

    /**
     * This is our adapter's constructor. It just initialized the instance variables.
     * @param _context - The context.
     * @param _data - The data.
     */
    public AdapterHomeIcon(Context _context, ArrayList<listview_data> _data) {

        context = _context;
        data = _data;
    }

    /**
     * Static accessors used by the anonymous listeners and callbacks through AdapterHomeIcon.this
     * to reach the adapter's fields.
     */
    public static Context getContext(AdapterHomeIcon adapter) {
        return adapter.context;
    }

    public static ArrayList<listview_data> getData(AdapterHomeIcon adapter) {
        return adapter.data;
    }

    /**
     * Static entry point for the private TRLcallwebService, which the click listener uses for the
     * topup request list tile.
     */
    public static void startTopupRequestList(AdapterHomeIcon adapter, Context context) {
        adapter.TRLcallwebService(context);
    }

    public static void startMemberOutstanding(AdapterHomeIcon adapter, Context context) {
        // Always passes flag 1 into webServiceCalling, which forwards it unchanged to
        // MemberStatementTask.
        adapter.webServiceCalling(context, 1);
    }

    /**
     * Inflates the grid row layout and wraps it in a new ViewHolder.
     *
     * @param parent   The ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds the inflated row.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params are resolved.
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(LayoutIds.gridview_row, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Loads the topup requests and opens TopupRequestList on success
     * @param context - The context.
     */
    private void TRLcallwebService(final Context context) {

        // Any exception raised while setting up or starting the request is printed and sent to
        // Crashlytics, and the user sees no dialog.
        try {
            // When offline, no request is made and a "check internet" error dialog is shown.
            if (BasePage.isNetworkConnected(context)) {
                TopupRequests tReq = new TopupRequests(context,
                        new ListCallback() {
                            @Override
                            public void run(ArrayList<?> response) {
                                // The response list is ignored; success is judged only by the
                                // global status code in AppPrefs, with "0" meaning success and any
                                // other value showing the stored status message.
                                if (AppPrefs.getStCode().equals("0")) {

                                    Intent dsInt3 = new Intent(context, TopupRequestList.class);
                                    // The new screen is started before this Activity is finished,
                                    // and the slide transition is applied after both calls.
                                    getContext(AdapterHomeIcon.this).startActivity(dsInt3);
                                    ((Activity) getContext(AdapterHomeIcon.this)).finish();
                                    ((Activity) getContext(AdapterHomeIcon.this))
                                            .overridePendingTransition(AnimationResIds.pull_in_right,
                                                    AnimationResIds.push_out_left);
                                } else {
                                    BasePage.showErrorDialog(DrawableIds.error, context, AppPrefs.getStMsg());
                                }
                            }
                        });
                // The request starts only after the callback is attached in the constructor, so
                // the result always reaches the code above.
                tReq.fetchTopupRequests();
            } else {
                BasePage.showErrorDialog(DrawableIds.error, context,
                        context.getResources().getString(StringIds.checkinternet));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     *  This is automatically called by the RecyclerView. It simply binds the
     *  data for the item in the given position with the given ViewHolder.
     * @param holder - The view holder.
     * @param position - The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The initial position is used only to fill in the label and icon; the click handler looks
        // the item up again.
        final listview_data item = data.get(position);
        holder.txtTitle.setText(item.getName());
        holder.imgIcon.setImageResource(item.getPhoto());

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read again at click time, because items may have moved since
                // this holder was bound and the captured position could be out of date.
                listview_data item = data.get(holder.getAdapterPosition());
                String ch = item.getName();

                // Routing depends on exact string equality between the tile label and the
                // localized resource, so renaming a label or a resource breaks that tile. A label
                // that matches no branch makes the click do nothing.
                if (ch.equals(getContext(AdapterHomeIcon.this).getResources().getString(StringIds.vcaccount))) {
                    Intent i_topup = new Intent(getContext(AdapterHomeIcon.this), Virtualdetail.class);
                    getContext(AdapterHomeIcon.this).startActivity(i_topup);
                    ((Activity) getContext(AdapterHomeIcon.this))
                            .overridePendingTransition(AnimationResIds.pull_in_right,
                                    AnimationResIds.push_out_left);
                    ((Activity) getContext(AdapterHomeIcon.this)).finish();
                } else if (ch.equals(getContext(AdapterHomeIcon.this).getResources()
                        .getString(StringIds.moutstanding))) {
                    // Only this branch and the topup request list branch call the network, and
                    // this one catches and logs any exception thrown when the request starts.
                    try {
                        startMemberOutstanding(AdapterHomeIcon.this,
                                getContext(AdapterHomeIcon.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                } else if (ch.equals(getContext(AdapterHomeIcon.this).getResources()
                        .getString(StringIds.addmoney))) {
                    // The add-money, registration, topup, member debit and voucher branches all
                    // follow the same order: start the target, apply the slide transition, then
                    // finish this Activity so Back does not return here.
                    Intent i = new Intent(getContext(AdapterHomeIcon.this), OnlineTopup.class);
                    getContext(AdapterHomeIcon.this).startActivity(i);
                    ((Activity) getContext(AdapterHomeIcon.this))
                            .overridePendingTransition(AnimationResIds.pull_in_right,
                                    AnimationResIds.push_out_left);
                    ((Activity) getContext(AdapterHomeIcon.this)).finish();
                } else if (ch.equals(getContext(AdapterHomeIcon.this).getResources()
                        .getString(StringIds.txt_Registration))) {
                    Intent i = new Intent(getContext(AdapterHomeIcon.this), Registration.class);
                    getContext(AdapterHomeIcon.this).startActivity(i);
                    ((Activity) getContext(AdapterHomeIcon.this))
                            .overridePendingTransition(AnimationResIds.pull_in_right,
                                    AnimationResIds.push_out_left);
                    ((Activity) getContext(AdapterHomeIcon.this)).finish();
                } else if (ch.equals(getContext(AdapterHomeIcon.this).getResources()
                        .getString(StringIds.txt_topup))) {
                    Intent i = new Intent(getContext(AdapterHomeIcon.this), TopupTransfer.class);
                    getContext(AdapterHomeIcon.this).startActivity(i);
                    ((Activity) getContext(AdapterHomeIcon.this))
                            .overridePendingTransition(AnimationResIds.pull_in_right,
                                    AnimationResIds.push_out_left);
                    ((Activity) getContext(AdapterHomeIcon.this)).finish();
                } else if (ch.equals(getContext(AdapterHomeIcon.this).getResources()
                        .getString(StringIds.trnstatus))) {
                    // Transaction status gets an "activity_name" extra set to "Homepage", and this
                    // Activity is not finished, so Back comes back to the grid.
                    Intent i = new Intent(getContext(AdapterHomeIcon.this), TransactionStatus.class);
                    i.putExtra("activity_name", "Homepage");
                    getContext(AdapterHomeIcon.this).startActivity(i);
                    ((Activity) getContext(AdapterHomeIcon.this))
                            .overridePendingTransition(AnimationResIds.pull_in_right,
                                    AnimationResIds.push_out_left);
                } else if (ch.equals(getContext(AdapterHomeIcon.this).getResources()
                        .getString(StringIds.txt_mdebit))) {
                    Intent i = new Intent(getContext(AdapterHomeIcon.this), memberdebit.class);
                    getContext(AdapterHomeIcon.this).startActivity(i);
                    ((Activity) getContext(AdapterHomeIcon.this))
                            .overridePendingTransition(AnimationResIds.pull_in_right,
                                    AnimationResIds.push_out_left);
                    ((Activity) getContext(AdapterHomeIcon.this)).finish();
                } else if (ch.equals(getContext(AdapterHomeIcon.this).getResources()
                        .getString(StringIds.txt_voucher))) {
                    Intent i = new Intent(getContext(AdapterHomeIcon.this), VoucherEntry.class);
                    getContext(AdapterHomeIcon.this).startActivity(i);
                    ((Activity) getContext(AdapterHomeIcon.this))
                            .overridePendingTransition(AnimationResIds.pull_in_right,
                                    AnimationResIds.push_out_left);
                    ((Activity) getContext(AdapterHomeIcon.this)).finish();
                } else if (ch.equals(getContext(AdapterHomeIcon.this).getResources()
                        .getString(StringIds.txt_vouchersummary))) {
                    // Voucher reports gets the same "activity_name" extra, but unlike transaction
                    // status, this Activity is finished afterwards.
                    Intent i = new Intent(getContext(AdapterHomeIcon.this), VoucherReportsInput.class);
                    i.putExtra("activity_name", "Homepage");
                    getContext(AdapterHomeIcon.this).startActivity(i);
                    ((Activity) getContext(AdapterHomeIcon.this))
                            .overridePendingTransition(AnimationResIds.pull_in_right,
                                    AnimationResIds.push_out_left);
                    ((Activity) getContext(AdapterHomeIcon.this)).finish();
                } else if (ch.equals(getContext(AdapterHomeIcon.this).getResources()
                        .getString(StringIds.lbl_memberlst))) {
                    // Member list does not finish this Activity, so Back returns to the grid.
                    Intent i = new Intent(getContext(AdapterHomeIcon.this), MemberList.class);
                    getContext(AdapterHomeIcon.this).startActivity(i);
                    ((Activity) getContext(AdapterHomeIcon.this))
                            .overridePendingTransition(AnimationResIds.pull_in_right,
                                    AnimationResIds.push_out_left);
                } else if (ch.equalsIgnoreCase(getContext(AdapterHomeIcon.this).getResources().getString(StringIds.topuprequestlist))) {
                    // Unlike the other branches, this label is matched with equalsIgnoreCase, so a
                    // difference only in letter case still opens the topup request list.
                    startTopupRequestList(AdapterHomeIcon.this, getContext(AdapterHomeIcon.this));
                }
            }
        });
    }

    /**
     * Method to start Member Outstanding Details
     * @param context - The context.
     */
    private void webServiceCalling(final Context context, int flag) {
        // Same pattern as TRLcallwebService but with no surrounding try/catch, so exceptions go to
        // the caller; the member outstanding branch catches and logs them.
        if (BasePage.isNetworkConnected(context)) {

            // The request is given an empty string and the caller's flag; for the tile this flag
            // is always 1.
            MemberStatementTask mStmt = new MemberStatementTask(context,
                    new OutstandingCallback() {
                        @Override
                        public void run(ArrayList<OutstandingItem> response) {
                            // The returned OutstandingItem list is not used here; only the
                            // AppPrefs status code decides between navigating and showing an
                            // error.
                            if (AppPrefs.getStCode().equals("0")) {

                                Intent dsInt1 = new Intent(context, MemberOutstanding.class);
                                // On success, MemberOutstanding starts and this Activity finishes,
                                // so Back does not return to the grid.
                                getContext(AdapterHomeIcon.this).startActivity(dsInt1);
                                ((Activity) getContext(AdapterHomeIcon.this))
                                        .overridePendingTransition(AnimationResIds.pull_in_right,
                                                AnimationResIds.push_out_left);
                                ((Activity) getContext(AdapterHomeIcon.this)).finish();
                            } else {
                                BasePage.showErrorDialog(DrawableIds.error, context, AppPrefs.getStMsg());
                            }
                        }
                    }, "", flag);
            mStmt.fetchOutstanding();
        } else {
            // The error text is read from the adapter's own context, while the dialog uses the
            // context parameter; for the tile click these are the same object.
            BasePage.showErrorDialog(DrawableIds.error, context,
                    this.context.getResources().getString(StringIds.checkinternet));
        }
    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
     * @return - The total number of items in this adapter
     */
    @Override
    public int getItemCount() {

        // Counts the items in the shared list, so an empty list shows no tiles.
        return data.size();
    }

    /**
     * View holder which stores our image and its title
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled once in the constructor and reused each time the holder is bound to another item.
         */
        TextView txtTitle;
        ImageView imgIcon;
        View item;

        public ViewHolder(View view) {

            // The base class keeps the row view as itemView; the fields below cache the lookups so
            // binding does not search the row again.
            super(view);
            txtTitle = view.findViewById(ViewIds.item_text);
            imgIcon = view.findViewById(ViewIds.item_image);
            // The whole row is kept as the click target, so a tap anywhere on the tile, not only
            // on its icon or text, triggers navigation.
            item = view;
        }
    }
}
