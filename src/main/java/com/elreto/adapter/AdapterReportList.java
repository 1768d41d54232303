/*
 * Backs a drag-reorderable grid of report and settings tiles: each row shows a listview_data name
 * and icon, and a tap compares the tile's current name against string resources to decide which
 * screen to open or which request to run. Most matches start an Activity and then apply the slide
 * transition, so the supplied Context must be an Activity. Two entries first check connectivity
 * and run a background request whose callback reads the status code and message held in AppPrefs
 * before navigating or showing an error. Drag moves reorder the shared list in place, and
 * onDragSave stores the resulting name order per section in SharedPreferences.
 */
package com.elreto.adapter;

import static com.example.commonutils.AnimationResIds.pull_in_right;
import static com.example.commonutils.AnimationResIds.push_out_left;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppState;
import com.norvalia.AsyncLib.ActionHandler;
import com.norvalia.AsyncLib.MemberStatementTask;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.LedgerItem;
import com.norvalia.BeansLib.OutstandingItem;
import com.norvalia.InterfaceLib.OutstandingCallback;
import com.norvalia.InterfaceLib.ResultListener;
import com.norvalia.draggableItems.DragListener;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.AEPSRptInput;
import com.elreto.AepsReport;
import com.elreto.Beans.listview_data;
import com.elreto.ChangePwd;
import com.elreto.CourierReportActivity;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.CreditCardReort;
import com.elreto.DiscountMatrix;
import com.elreto.EarningReport;
import com.elreto.InsuranceReport;
import com.elreto.LastRecharge;
import com.elreto.LayoutIds;
import com.elreto.MAtmReportActivity;
import com.elreto.MemberDiscLedgerReportInput;
import com.elreto.MemberLedger;
import com.elreto.MemberList;
import com.elreto.MemberOutstanding;
import com.elreto.MyLedger;
import com.elreto.New_KYCUpload;
import com.elreto.OSerRptInput;
import com.elreto.PanReportActivity;
import com.elreto.ScanQRPayReportInput;
import com.elreto.SelfBankMaster;
import com.elreto.SolarReportActivity;
import com.elreto.TopupList;
import com.elreto.TransactionReportInput;
import com.elreto.TransactionStatus;
import com.elreto.ViewIds;
import com.elreto.settingList;
import com.solritra.dmrcmnmoneytransfer.DMRCMNMTReport;

import java.util.ArrayList;

/**
 * Implements DragListener so the drag helper can move rows one step at a time and then ask for the
 * final order to be saved.
 */
public class AdapterReportList extends RecyclerView.Adapter<AdapterReportList.ViewHolder> implements DragListener
{
    /**
     * Used both to resolve label strings and to launch screens; it is cast to Activity wherever a
     * transition is applied.
     */
    private final Context context;
    /**
     * Shared with the caller and changed in place by notifyMoved, so the caller's list reflects
     * the dragged order.
     */
    private final ArrayList<listview_data> data;
    /**
     * Key under which onDragSave stores this list's order, which lets several sections keep
     * separate orders in one preferences file.
     */
    String sectionName;

    public AdapterReportList(Context context, ArrayList<listview_data> data, String sectionName)
    {
        this.context = context;
        this.data = data;
        this.sectionName = sectionName;
    }


    @Override
    public AdapterReportList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.gridview_operator_row_grid, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterReportList.ViewHolder holder, int position)
    {
        // Only the name and icon are bound here; the click handler looks the item up again instead
        // of capturing tmpdata.
        listview_data tmpdata = (listview_data) data.get(position);
        holder.txtTitle.setText(tmpdata.getName());
        holder.imgIcon.setImageResource(tmpdata.getPhoto());
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so after rows have been dragged the label
                // matches the tile now at that place rather than the one first bound there.
                String str_name = ((listview_data)data.get(holder.getBindingAdapterPosition())).getName();


                // Each branch is a separate if that compares the label with a localized resource
                // string by exact text, so a label that differs from its resource in any character
                // opens nothing.
                if (str_name.equals(context.getResources().getString(StringIds.lbl_myledger))) {

                    Intent ins = new Intent(context, MyLedger.class);
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }

                if (str_name.equals(context.getResources().getString(StringIds.lbl_memberledger))) {

                    Intent ins = new Intent(context, MemberLedger.class);
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }


                if (str_name.equals(context.getResources().getString(StringIds.courier_rep))) {


                    Intent ins = new Intent(context, CourierReportActivity.class);
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }

                if (str_name.equals(context.getResources().getString(StringIds.pan_rep))) {


                    Intent ins = new Intent(context, PanReportActivity.class);
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }

                if (str_name.equals(context.getResources().getString(StringIds.solar_rep))) {


                    Intent ins = new Intent(context, SolarReportActivity.class);
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }

                if (str_name.equals(context.getResources().getString(StringIds.matm_rep))) {


                    Intent ins = new Intent(context, MAtmReportActivity.class);
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }



                // Clears two AppState strings before opening the money-transfer report with the
                // fixed SPTP code and a title; unlike most branches, no slide transition follows.
                if (str_name.equals(context.getResources().getString(StringIds.ccreport)))
                {

                    AppState.defaultString = "";
                    AppState.emptyString = "";
                    Intent intent = new Intent(context, DMRCMNMTReport.class);
                    intent.putExtra("SPTP", "30");
                    intent.putExtra("TITLE", context.getString(StringIds.ccreport));
                    context.startActivity(intent);

                }

                if (str_name.equals(context.getResources().getString(StringIds.lbl_memberdiscledger))) {

                    Intent ins = new Intent(context, MemberDiscLedgerReportInput.class);
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }
                if (str_name.equals(context.getResources().getString(StringIds.insurance))) {

                    Intent ins = new Intent(context, InsuranceReport.class);
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }

                if (str_name.equals(context.getResources().getString(StringIds.pout_report))) {

                    // The pout_report tile opens CreditCardReort, starting it through the Activity
                    // cast.
                    Intent ins = new Intent(context, CreditCardReort.class);
                    ((Activity) context).startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }

                if (str_name.equals(context.getResources().getString(StringIds.ministatement))) {
                    try {

                        // Offline, only the check-internet error is shown and no request is sent.
                        if (BasePage.isNetworkConnected(context)) {

                            // The listener runs when the request completes; it ignores the list it
                            // receives and checks the status code stored in AppPrefs, where "0"
                            // opens LastRecharge tagged with returnPage "report" and any other
                            // code shows the stored message.
                            ActionHandler ministatement = new ActionHandler(context, new ResultListener() {
                                @Override
                                public void run(ArrayList<LedgerItem> list) {
                                    if (AppPrefs.getStCode().equals("0")) {
                                        Intent userInfo = new Intent(context, LastRecharge.class);
                                        userInfo.putExtra("returnPage", "report");
                                        context.startActivity(userInfo);
                                        ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);

                                    } else {

                                        String errmsg = AppPrefs.getStMsg();
                                        BasePage.showErrorDialog(DrawableIds.error, context, errmsg);
                                    }
                                }
                            });


                            // Starts the request; navigation happens only in the callback above.
                            ministatement.runRequest();
                        } else {

                            String errmsg = context.getResources().getString(StringIds.checkinternet);
                            BasePage.showErrorDialog(DrawableIds.error, context, errmsg);
                        }
                    } catch (Exception ex) {
                        // A failure while building or starting the request is printed and sent to
                        // Crashlytics, and an ExceptionHandler is then set as the default
                        // uncaught-exception handler for every thread.
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(context));
                    }
                }

                if (str_name.equals(context.getResources().getString(StringIds.trnreport))) {

                    Intent ins = new Intent(context, TransactionReportInput.class);
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }

                if (str_name.equals(context.getResources().getString(StringIds.lbl_memberlst))) {


                    BasePage bspg = new BasePage();
                    // MemberList opens only when at least one child user exists; an empty list
                    // shows the member-not-found message instead.
                    ArrayList alstUser = BasePage.getChildUsers(context);
                    if (alstUser.size() > 0)
                    {
                        Intent intent = new Intent(context, MemberList.class);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                    } else {
                        String errmsg = context.getResources().getString(StringIds.membernotfound);
                        BasePage.showErrorDialog(DrawableIds.error, context, errmsg);
                    }


                }



                if (str_name.equals(context.getResources().getString(StringIds.discount_matrix))) {

                    Intent ins = new Intent(context, DiscountMatrix.class);
                    // The type extra "0" is passed to DiscountMatrix as is.
                    ins.putExtra("type", "0");
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }
                if (str_name.equals(context.getResources().getString(StringIds.topuplist))) {

                    Intent ins = new Intent(context, TopupList.class);
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }

                if (str_name.equals(context.getResources().getString(StringIds.moutstanding))) {

                    try {
                        // Service type 1 is passed to webServiceCalling; exceptions from it are
                        // logged instead of escaping the click handler.
                        webServiceCalling(context, 1);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                    }

                }
                if (str_name.equals(context.getResources().getString(StringIds.offlineservicesreport))) {

                    Intent ins = new Intent(context, OSerRptInput.class);
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }

                if (str_name.equals(context.getResources().getString(StringIds.trnstatus))) {

                    Intent ins = new Intent(context, TransactionStatus.class);
                    // Tags the launch with activity_name "report".
                    ins.putExtra("activity_name", "report");
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }

                if (str_name.equals(context.getResources().getString(StringIds.earning_report))) {

                    // EarningReport starts without the slide transition the other branches apply.
                    Intent ins = new Intent(context, EarningReport.class);
                    context.startActivity(ins);
                }
                if (str_name.equals(context.getResources().getString(StringIds.aepsreport))) {

                    Intent ins = new Intent(context, AepsReport.class);
                    // AepsReport serves two tiles; sertype ("25" here, "52" for the aadhapayreport
                    // tile) and pagenm select the variant and its title.
                    ins.putExtra("sertype", "25");
                    ins.putExtra("pagenm", context.getResources().getString(StringIds.aepsreport));
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }
                if (str_name.equals(context.getResources().getString(StringIds.aepsreport_e))) {

                    // The aepsreport_e tile opens the AEPS input screen, passing its label as
                    // pagenm.
                    Intent ins = new Intent(context, AEPSRptInput.class);
                    ins.putExtra("pagenm", context.getResources().getString(StringIds.aepsreport_e));
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }
                if (str_name.equals(context.getResources().getString(StringIds.aadhapayreport))) {

                    Intent ins = new Intent(context, AepsReport.class);
                    ins.putExtra("sertype", "52");
                    ins.putExtra("pagenm", context.getResources().getString(StringIds.aadhapayreport));
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }
                if (str_name.equals(context.getResources().getString(StringIds.scanpayreport))) {

                    Intent ins = new Intent(context, ScanQRPayReportInput.class);
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }

                if (str_name.equals(context.getResources().getString(StringIds.kyc_upload))) {

                    Intent ins = new Intent(context, New_KYCUpload.class);
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }

                if (str_name.equals(context.getResources().getString(StringIds.changepassword))) {

                    Intent ins = new Intent(context, ChangePwd.class);
                    context.startActivity(ins);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }
                if (str_name.equals(context.getResources().getString(StringIds.rateus))) {


                    // Builds a store link from this app's own package name.
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + context.getPackageName() ));
                    try {
                        context.startActivity(goToMarket);
                        ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                    } catch (ActivityNotFoundException ex) {
                        // If no installed app can handle the link, the exception is only printed,
                        // so the tap has no visible effect.
                        ex.printStackTrace();
                    }
                }

                if (str_name.equals(context.getResources().getString(StringIds.shareapp))) {

                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    // Shares a fixed plain-text store link through the system chooser; passing
                    // null gives the chooser no title.
                    i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.elreto");
                    i.setType("text/plain");
                    Intent shareintent = Intent.createChooser(i, null);
                    context.startActivity(shareintent);
                }
                if (str_name.equals(context.getResources().getString(StringIds.selfbamk))) {

                    Intent i = new Intent(context, SelfBankMaster.class);
                    context.startActivity(i);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }
                if (str_name.equals(context.getResources().getString(StringIds.setting))) {

                    Intent i = new Intent(context, settingList.class);
                    context.startActivity(i);
                    ((Activity) context).overridePendingTransition(pull_in_right,push_out_left);
                }
            }
        });

    }

    /**
     * Checks connectivity, then asks MemberStatementTask for outstanding data of the given service
     * type with an empty second argument; on completion a stored status code of "0" opens
     * MemberOutstanding and any other code shows the stored message. Offline, it shows the
     * check-internet message and sends no request. The context parameter shadows the field, and
     * the only caller passes the field, so both name the same Activity.
     */
    private void webServiceCalling(Context context, int serType) {
        if (BasePage.isNetworkConnected(context)) {

            MemberStatementTask ministatement = new MemberStatementTask(context, new OutstandingCallback() {
                @Override
                public void run(ArrayList<OutstandingItem> list) {
                    if (AppPrefs.getStCode().equals("0")) {
                        Intent userInfo = new Intent(context, MemberOutstanding.class);
                        AdapterReportList.this.context.startActivity(userInfo);
                        ((Activity) AdapterReportList.this.context).overridePendingTransition(pull_in_right,push_out_left);
                    } else {

                        String errmsg = AppPrefs.getStMsg();
                        BasePage.showErrorDialog(DrawableIds.error, context, errmsg);
                    }
                }
            }, "", serType);
            // Navigation happens only when the callback fires.
            ministatement.fetchOutstanding();
        } else {

            String errmsg = this.context.getResources().getString(StringIds.checkinternet);
            BasePage.showErrorDialog(DrawableIds.error, context, errmsg);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is read straight from the list, so the list must not change without a
        // matching notify call.
        return data.size();
    }

    @Override
    public void notifyMoved(int fromPosition, int toPosition) {
        ((ArrayList<listview_data>)data).add(toPosition, (listview_data)data.remove(fromPosition));
        // Tells RecyclerView about the move so it animates the row instead of rebinding the whole
        // list.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Holds the icon, title and whole row view, looked up once per inflated row so binding does
     * not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView txtTitle;
        View item;

        public ViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(ViewIds.item_image);
            txtTitle = (TextView) itemView.findViewById(ViewIds.item_text);

            // The whole row is kept as the click target, not just the icon or text.
            item = itemView;
        }
    }

    @Override
    public void onDragSave() {
        // Collects the names in the list's current order, which includes every move made by
        // notifyMoved.
        ArrayList<String> titles = new ArrayList<>();
        for (Object obj : data) {
            titles.add(((listview_data) obj).getName());
        }
        // Joins the names with commas; for example, names "My Ledger" and "Topup List" become "My
        // Ledger,Topup List".
        String titlesString = TextUtils.join(",", titles);

        // MODE_PRIVATE keeps the file to this app; because the section name is the key, saving
        // replaces only this section's earlier order.
        SharedPreferences preferences = context.getSharedPreferences("drag_order_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(sectionName, titlesString).apply(); // Save to SharedPreferences
        editor.apply();
    }
}
