/*
 * Backs a grid of top-up and settlement menu tiles. Each row shows a name and icon from a
 * listview_data item, and a tap compares that name with localized string resources to decide where
 * to go. Most names start one activity and close the hosting activity with a slide transition. The
 * online top-up tile instead posts a SOAP request, parses the JSON inside the reply into
 * OnlinetopupGese beans, and opens a dialog that offers the gateways whose flags are "1". The
 * Context passed in is cast to Activity for transitions and finish, so it must be an Activity.
 */
package com.elreto.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.AnimationResIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.AEPSSettlement;
import com.elreto.AEPSSettlementReport;
import com.elreto.BankDetailsActivity;
import com.elreto.BaseActivity;
import com.elreto.Beans.OnlinetopupGese;
import com.elreto.Beans.listview_data;
import com.elreto.CF_AddMoney;
import com.elreto.CashfreeQRScan;
import com.elreto.CreditCardActivity;
import com.elreto.IcIcIUPI;
import com.elreto.LayoutIds;
import com.elreto.NewCashFreePG;
import com.elreto.OnlineTopup;
import com.elreto.PGSettlement;
import com.elreto.PGSettlementReport;
import com.elreto.PPPG_CashfreePG;
import com.elreto.PayUPGActivity;
import com.elreto.SelfBanklist;
import com.elreto.TollFree;
import com.elreto.TopupReceiveList;
import com.elreto.TopupRequest;
import com.elreto.ViewIds;
import com.elreto.Virtualdetail;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter over a fixed list of menu entries; the item count and positions come
 * straight from data.
 */
public class AdapterComplaint extends RecyclerView.Adapter<AdapterComplaint.ViewHolder> {

    /**
     * Holds the most recently built gateway dialog; each topupdialog call replaces it.
     */
    Dialog dialog;
    /**
     * Static, so every adapter instance shares it. The array branch of the parser replaces it with
     * a new bean per element, and topupdialog reads its flags, so after a multi-element reply the
     * dialog reflects the last element.
     */
    static OnlinetopupGese onlinetopupGese = new OnlinetopupGese();
    /**
     * Static list of parsed gateway statuses. It is null until the first onBindViewHolder assigns
     * a new list, then cleared and refilled on each successful GPGS response.
     */
    static ArrayList<OnlinetopupGese> onlinetopupArray ;
    BaseActivity baseActivity = new BaseActivity();
    /**
     * Backing items, read by position both when binding and again at click time.
     */
    private final ArrayList<listview_data> data;
    /**
     * Used for resources, dialogs and starting activities, and cast to Activity in the click
     * handlers.
     */
    private final Context context;

    public AdapterComplaint(Context context, ArrayList<listview_data> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Fetches which online top-up gateways are enabled and, on success, shows the chooser dialog.
     * When offline it shows an error dialog and returns; otherwise it shows a progress dialog that
     * each response path dismisses.
     */
    private void OnlineTopupwebservice() {
        try {
            if (!BasePage.isNetworkConnected(context)) {
                String text = context.getResources().getString(StringIds.checkinternet);
                BasePage.showErrorDialog(DrawableIds.error, context, text);
                return;
            }

            BasePage.showProgressDialog(context);

            // The request is an MRREQ XML fragment with request type GPGS and the stored mobile
            // number and SMS password, both trimmed. It is then wrapped in a SOAP envelope for the
            // GetPGstatus operation.
            StringBuilder requestFinal = new StringBuilder();
            requestFinal.append("<MRREQ><REQTYPE>GPGS</REQTYPE>");
            requestFinal.append("<MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO>");
            requestFinal.append("<SMSPWD>" + AppPrefs.getSmsPwd().trim() +"");
            requestFinal.append("</SMSPWD></MRREQ>");

            String requestParam = BasePage.buildSoapEnvelope(
                    requestFinal.toString(), "GetPGstatus");

            final String strURL = "https://www.rechargeportal.example/mRechargeWSA/OtherService.asmx";

            // Posts the envelope as a raw SOAP 1.2 byte body at high priority; the tag lets the
            // networking library cancel this request by name.
            AndroidNetworking.post(strURL)
                    .setContentType("application/soap+xml")
                    .addByteBody(requestParam.getBytes())
                    .setPriority(Priority.HIGH)
                    .setTag("GetPGstatus")
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {

                            // The reply carries JSON text inside the SOAP markup, and only the
                            // substring from the first '{' through the last '}' is parsed. For
                            // example, a body of <r>{"MRRESP":{...}}</r> yields just
                            // {"MRRESP":{...}}. With no braces, indexOf gives -1 and substring(-1,
                            // 0) throws, which lands in the catch below.
                            JSONObject jsonObjMain = null;
                            try {
                                jsonObjMain = new JSONObject(
                                        response.substring(
                                                response.indexOf("{"),
                                                response.lastIndexOf("}") + 1));
                            } catch (Exception e) {
                                e.printStackTrace();
                                BasePage.dismissProgressDialog();
                                BasePage.showErrorDialog(DrawableIds.error, context,
                                        context.getResources().getString(StringIds.common_error));
                            }
                            // Null here means parsing failed and the error dialog is already
                            // shown, so nothing further runs.
                            if (jsonObjMain != null) {
                                try {
                                    JSONObject jsonObj = jsonObjMain
                                            .getJSONObject("MRRESP");
                                    // STCODE 0 means success. Any other code treats STMSG as the
                                    // server's error text and shows it.
                                    int count = jsonObj.getInt("STCODE");

                                    // Dismissed before branching, so both the success path and the
                                    // server-message path leave no progress dialog behind.
                                    BasePage.dismissProgressDialog();
                                    if (count == 0) {

                                        // Cleared so that repeated taps do not accumulate entries
                                        // from earlier responses.
                                        onlinetopupArray.clear();

                                        // STMSG may arrive as an array of status objects or as a
                                        // single object. Both forms carry RZPSTATUS, CFSTATUS and
                                        // PUSTAUS (spelled without the second T). getString throws
                                        // if any key is absent, which falls into the catch and
                                        // shows the common error.
                                        if (jsonObj.get("STMSG") instanceof JSONArray) {
                                            JSONArray jsonArrData = jsonObj.getJSONArray("STMSG");

                                            for (int i = 0; i < jsonArrData.length(); i++) {
                                                final JSONObject jsonObjTree = jsonArrData.getJSONObject(i);
                                                onlinetopupGese = new OnlinetopupGese();

                                                onlinetopupGese.setRZPStatus(jsonObjTree.getString("RZPSTATUS"));
                                                onlinetopupGese.setCFStatus(jsonObjTree.getString("CFSTATUS"));
                                                onlinetopupGese.setPUStatus(jsonObjTree.getString("PUSTAUS"));

                                                onlinetopupArray.add(onlinetopupGese);

                                            }
                                        } else {
                                            // Single-object form: fills the current static bean
                                            // rather than a new one, then appends it.
                                            JSONObject userdetail = jsonObj.getJSONObject("STMSG");
                                            onlinetopupGese.setRZPStatus(userdetail.getString("RZPSTATUS"));
                                            onlinetopupGese.setCFStatus(userdetail.getString("CFSTATUS"));
                                            onlinetopupGese.setPUStatus(userdetail.getString("PUSTAUS"));
                                            onlinetopupArray.add(onlinetopupGese);
                                        }

                                        if(onlinetopupArray!=null) {
                                            topupdialog(onlinetopupArray);
                                        }


                                    } else {
                                        String text = jsonObj.getString("STMSG");
                                        BasePage.showErrorDialog(DrawableIds.error, context, text);
                                    }
                                } catch (Exception je) {
                                    je.printStackTrace();
                                    BasePage.dismissProgressDialog();
                                    BasePage.showErrorDialog(DrawableIds.error, context,
                                            context.getResources().getString(StringIds.common_error));
                                }

                            }
                        }

                        // On a network or HTTP failure, shows the common error and dismisses the
                        // progress dialog.
                        @Override
                        public void onError(ANError anError) {
                            String text = context.getResources().getString(StringIds.common_error);
                            BasePage.showErrorDialog(DrawableIds.error, context, text);
                            BasePage.dismissProgressDialog();
                        }
                    });
        } catch (Exception ex) {

            // Exceptions thrown while building or sending the request are only printed to the
            // stack trace, and no dialog is shown for them.
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Builds an untitled, cancelable dialog from online_topup_list. Each of the three gateway
     * labels is given its text and made visible only when its flag in the static onlinetopupGese
     * equals "1". Every label, including the QR one, gets a click handler that opens its own
     * activity.
     */
    public void topupdialog(ArrayList<OnlinetopupGese> onlinetopupList ) {
        dialog = new Dialog(context);
        // A transparent window background removes the default dialog frame so only the layout's
        // own drawing shows. requireNonNull throws at once if the window is absent.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.online_topup_list);
        dialog.setCancelable(true);

        TextView rzpstatus= dialog.findViewById(ViewIds.rzpstatus);
        TextView cfstatus= dialog.findViewById(ViewIds.cfstatus);
        TextView pustatus= dialog.findViewById(ViewIds.pustatus);
        TextView cfQRstatus= dialog.findViewById(ViewIds.cfqr);

        // A label whose flag is anything other than "1" keeps the text and visibility set in the
        // layout.
        if(onlinetopupGese.getRZPStatus().equals("1")){

            rzpstatus.setText(StringIds.rzrpay);
            rzpstatus.setVisibility(View.VISIBLE);
        }
        if(onlinetopupGese.getCFStatus().equals("1")){

            cfstatus.setText(StringIds.cashfree);
            cfstatus.setVisibility(View.VISIBLE);
        }

        if(onlinetopupGese.getPUStatus().equals("1")){

            pustatus.setText(StringIds.payu);
            pustatus.setVisibility(View.VISIBLE);
        }

        // Unlike the menu tiles, these handlers neither set a transition nor finish the host
        // activity.
        rzpstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, OnlineTopup.class);
                context.startActivity(intent);
            }
        });

        cfstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, NewCashFreePG.class);
                context.startActivity(intent);
            }
        });

        // The QR label gets a listener but no flag check, so its visibility and text come only
        // from the layout.
        cfQRstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CF_AddMoney.class);
                context.startActivity(intent);
            }
        });

        pustatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, PayUPGActivity.class);
                context.startActivity(intent);
            }
        });


        dialog.show();

    }
    /**
     * Binds the tile's name and icon and attaches the navigation click handler. Each bind also
     * replaces the static onlinetopupArray with a new empty list, so a list filled by an earlier
     * response is dropped whenever any row rebinds.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        onlinetopupArray = new ArrayList<>();
        listview_data listData = data.get(i);
        holder.txtTitle.setText(listData.getName());
        holder.imgIcon.setImageResource(listData.getPhoto());

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the position at click time instead of using the bound i, so a tile
                // still maps to its current item after the list shifts.
                listview_data listData = data.get(holder.getAdapterPosition());

                String sname = listData.getName();



                // Names are matched against localized string resources, so tile labels in data
                // must come from the same resources; a name that matches none of them does
                // nothing. The online top-up check runs first and returns, so it never also enters
                // the chain below.
                if (sname.equals(context.getResources().getString(com.elreto.R.string.onlinetopup))) {
                    OnlineTopupwebservice(); // the gateways the server has switched on, to pick from
                    return;
                }
                // Most branches start their target, apply a slide-in-from-right transition and
                // finish the host, so pressing back from the target skips this menu.
                if(sname.equals(context.getResources().getString(StringIds.topuprequest))) {
                    Intent intent = new Intent(context, TopupRequest.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                    ((Activity) context).finish();
                }

                else if(sname.equals(context.getResources().getString(StringIds.virtualaccount))) {
                    Intent intent = new Intent(context, Virtualdetail.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                    ((Activity) context).finish();
                }

                else if(sname.equals(context.getResources().getString(StringIds.addmoney))) {
                        Intent intent = new Intent(context, PayUPGActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                       ((Activity) context).finish();
                }

                else if(sname.equals(context.getResources().getString(StringIds.scanandpay))) {
                    Intent intent = new Intent(context, IcIcIUPI.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                    ((Activity) context).finish();
                }

                else if(sname.equals(context.getResources().getString(StringIds.cashfereeqr))) {
                    Intent intent = new Intent(context, CashfreeQRScan.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                    ((Activity) context).finish();
                }
                else if(sname.equals(context.getResources().getString(StringIds.addmoney2))){
                    // The addmoney2 and upi_phonepe entries open the same activity; the latter
                    // also passes PMODE 5 as an int extra.
                    Intent in = new Intent(context, PPPG_CashfreePG.class);
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                    ((Activity) context).finish();
                }
                else if(sname.equals(context.getResources().getString(StringIds.upi_phonepe))){
                    Intent in = new Intent(context, PPPG_CashfreePG.class);
                    in.putExtra("PMODE",5);
                    context.startActivity(in);
                    ((Activity) context).overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                    ((Activity) context).finish();
                }
                else if(sname.equals(context.getResources().getString(StringIds.payout))) {
                    Intent intent = new Intent(context, CreditCardActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                    ((Activity) context).finish();
                }

                else if(sname.equals(context.getResources().getString(StringIds.topuprcv))) {
                    Intent intent = new Intent(context, TopupReceiveList.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                    ((Activity) context).finish();
                }

                else if(sname.equals(context.getResources().getString(StringIds.pgsettelment))) {
                    Intent intent = new Intent(context, PGSettlement.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                    ((Activity) context).finish();
                }
                else if(sname.equals(context.getResources().getString(StringIds.aeps_settelment))) {
                    // AEPS settlement is started with no transition and without finishing the
                    // host, so back returns to this menu.
                    context.startActivity(new Intent(context, AEPSSettlement.class));
                }
                else if(sname.equals(context.getResources().getString(StringIds.aeps_settlement_report))) {
                    Intent intent = new Intent(context, AEPSSettlementReport.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                    ((Activity) context).finish();
                }
                else if(sname.equals(context.getResources().getString(StringIds.pgsettelmentrpt))) {
                    Intent intent = new Intent(context, PGSettlementReport.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                    ((Activity) context).finish();
                }
                else if(sname.equals(context.getResources().getString(StringIds.bankdetails))) {
                    Intent intent = new Intent(context, BankDetailsActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                    ((Activity) context).finish();
                }

                else if(sname.equals(context.getResources().getString(StringIds.selfbamklist))) {
                    // The self bank list applies the transition but does not finish the host, so
                    // back returns here.
                    Intent intent = new Intent(context, SelfBanklist.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                }
                else if(sname.equals(context.getResources().getString(StringIds.tollfree))) {
                    Intent intent = new Intent(context, TollFree.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                    ((Activity) context).finish();
                }

            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates gridview_operator_row_grid with attachToRoot false, because RecyclerView
        // attaches each row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.gridview_operator_row_grid, viewGroup, false);
        return new ViewHolder(itemView);
    }

    /**
     * Caches the icon and title views and keeps the whole row view as the click target.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imgIcon;
        View item;
        public ViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView)itemView.findViewById(ViewIds.item_image);
            txtTitle = (TextView)itemView.findViewById(ViewIds.item_text);
            item = itemView;
        }
    }


}
