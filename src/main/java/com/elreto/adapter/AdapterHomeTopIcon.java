/*
 * Shows a grid of menu tiles, each with a title and an icon from an OptionItem, and decides what a
 * tap on a tile does. A tap passes a run gate, then an availability check: a fixed set of titles
 * proceeds at once, and every other title is looked up for its service type code and checked with
 * a GetServicePackageDetails SOAP request. That reply can open a package dialog, and confirming it
 * sends a second request to enable the service. Once a title is cleared, placeholder titles show a
 * "Coming Soon" toast, some items go to the KYC listener, and the rest go to the menu listener. As
 * a DragListener it also reorders the list in place and saves the order, as comma-joined titles,
 * in shared preferences under the section name.
 */
package com.elreto.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.navigation.RequestHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppController;
import com.norvalia.AsyncLib.MemberStatementTask;
import com.norvalia.AsyncLib.TopupRequests;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.OptionItem;
import com.norvalia.BeansLib.OutstandingItem;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.GroupNode;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.InterfaceLib.ListCallback;
import com.norvalia.InterfaceLib.OutstandingCallback;
import com.norvalia.draggableItems.DragListener;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.R;
import com.elreto.BaseActivity;
import com.elreto.MemberOutstanding;
import com.elreto.TopupRequestList;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;
import com.selbetix.ubercms_bc_sdk.data.SdkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;

public class AdapterHomeTopIcon extends RecyclerView.Adapter<AdapterHomeTopIcon.ViewHolder> implements DragListener {
    private final Context context;
    /**
     * Stored as passed in, so the reorders done by notifyMoved change the same list object the
     * caller handed over.
     */
    private final ArrayList<OptionItem> data;
    BaseActivity baseActivity;
    boolean isPg = false;
    /**
     * Final receiver of a tap once the availability check and the KYC gate have both let it
     * through.
     */
    OnClickMenuListener onCLickCall;
    /**
     * Only the five-argument constructor sets this. With the four-argument constructor it stays
     * null, and taps never take the KYC branch.
     */
    OnKYCCheckListener onKYCCheckListener;
    /**
     * Maps a tile title to the service type code sent as SERTYPE. A title with no entry yields
     * null, which checkService turns into a "Service ID Not Found" error.
     */
    HashMap<String, String> hashSerList = new HashMap<>();
    AppDatabaseHelper databaseHelper;
    String tfas;
    AlertDialog.Builder builder;
    /**
     * Key under which onDragSave stores the tile order, so each section keeps its own saved order.
     */
    String sectionName = "";

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        /**
         * Root view of the row, used as the click target for the whole tile.
         */
        View item;

        ImageView imgIcon;

        public ViewHolder(View v) {
            super(v);
            txtTitle = v.findViewById(com.elreto.R.id.item_text);
            imgIcon = v.findViewById(com.elreto.R.id.item_image);
            this.item = v;
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public AdapterHomeTopIcon(Context context, ArrayList<OptionItem> data, OnClickMenuListener onCLickCall, String sectionName) {
        // The service code map is built once here, so later changes to its source are not seen by
        // an existing adapter.
        this.context = context;
        this.data = data;
        this.onCLickCall = onCLickCall;
        baseActivity = new BaseActivity();
        databaseHelper = new AppDatabaseHelper(context);
        hashSerList = BasePage.buildServiceCodeMap(context);
        this.sectionName = sectionName;
    }

    /**
     * Same as the other constructor, but also takes the KYC listener that onBindViewHolder
     * consults before calling the menu listener.
     */
    public AdapterHomeTopIcon(Context context, ArrayList<OptionItem> data, OnClickMenuListener onCLickCall, OnKYCCheckListener onKYCCheckListener, String sectionName) {
        this.context = context;
        this.data = data;
        this.onKYCCheckListener = onKYCCheckListener;
        this.onCLickCall = onCLickCall;
        baseActivity = new BaseActivity();
        databaseHelper = new AppDatabaseHelper(context);
        hashSerList = BasePage.buildServiceCodeMap(context);
        this.sectionName = sectionName;
    }

    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Inflating
        // against the parent still applies its layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(com.elreto.R.layout.gridview_row, parent, false);
        return new ViewHolder(v);
    }

    private void TRLcallwebService(Context homePage) {
        try {

            if (BasePage.isNetworkConnected(homePage)) {
                TopupRequests topupRequests = new TopupRequests(homePage, new ListCallback() {
                    @Override
                    public void run(ArrayList<?> resultList) {

                        String aStatusCode = AppPrefs.getStCode();
                        if (aStatusCode.equals("0")) {
                            Intent intent = new Intent(homePage, TopupRequestList.class);
                            context.startActivity(intent);


                        } else {

                            String error_msg = AppPrefs.getStMsg();
                            BasePage.showErrorDialog(R.drawable.error, homePage, error_msg);
                        }
                    }
                });
                topupRequests.fetchTopupRequests();
            } else {
                String error_msg = homePage.getResources().getString(R.string.checkinternet);
                BasePage.showErrorDialog(R.drawable.error, homePage, error_msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void webServiceCalling(Context reportContext, int anInt) {

        if (BasePage.isNetworkConnected(reportContext)) {
            MemberStatementTask memberOutstanding = new MemberStatementTask(reportContext, new OutstandingCallback() {
                @Override
                public void run(ArrayList<OutstandingItem> resultList) {
                    String aStatusCode = AppPrefs.getStCode();
                    if (aStatusCode.equals("0")) {
                        Intent intent = new Intent(reportContext, MemberOutstanding.class);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    } else {
                        String error_msg = AppPrefs.getStMsg();
                        BasePage.showErrorDialog(R.drawable.error, reportContext, error_msg);
                    }
                }
            }, "", anInt);
            memberOutstanding.fetchOutstanding();
        } else {
            String error_msg = context.getResources().getString(R.string.checkinternet);
            BasePage.showErrorDialog(R.drawable.error, reportContext, error_msg);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // key is the tile title and count holds the drawable resource id shown as the icon.
        final OptionItem menuItem = data.get(position);
        holder.txtTitle.setText(menuItem.key);
        holder.imgIcon.setImageResource(menuItem.count);
        holder.item.setOnClickListener(v -> {
            baseActivity = new BaseActivity();
            // The title is read again at click time from getBindingAdapterPosition, so a tile
            // moved by drag reports the item now at its place. The selected and active flags below
            // still come from menuItem, captured at bind time.
            final String itemName = data.get(holder.getBindingAdapterPosition()).key;

            // When AppUtils.claimFirstRun() returns false the tap is dropped and nothing else
            // runs.
            if (!AppUtils.claimFirstRun()) {
                return;
            }
            // The callback may run at once, after a package-details reply, or only after the user
            // enables the service, so everything below can run long after the tap.
            checkServiceAvailability(itemName, serviceName -> {
                // These five placeholder titles also appear in the skip list of
                // checkServiceAvailability, so they reach this toast without any network call.
                if (itemName.equals(context.getResources().getString(R.string.lic))) {
                    Toast.makeText(context, "Coming Soon...", Toast.LENGTH_LONG).show();
                } else if (itemName.equals(context.getResources().getString(R.string.PANCard))) {
                    Toast.makeText(context, "Coming Soon...", Toast.LENGTH_LONG).show();
                } else if (itemName.equals(context.getResources().getString(R.string.mpos))) {
                    Toast.makeText(context, "Coming Soon", Toast.LENGTH_LONG).show();
                } else if (itemName.equals(context.getResources().getString(R.string.train))) {
                    Toast.makeText(context, "Coming Soon...", Toast.LENGTH_LONG).show();
                } else if (itemName.equals(context.getResources().getString(R.string.ecommerce))) {
                    Toast.makeText(context, "Coming Soon...", Toast.LENGTH_LONG).show();
                } else {
                    // The KYC gate runs only when a KYC listener exists and the item is selected,
                    // and it is skipped for one fixed mobile number. KYC status "0" always
                    // diverts, and an eSign status other than "1" diverts only active items. Both
                    // reset BaseActivity.lastAmount to "0" and return before onMenuClick.
                    if (onKYCCheckListener != null && menuItem.selected) {
                        if (!AppPrefs.getMobno().equals("9000000001")) {
                            if (AppPrefs.getKycS().equals("0")) {
                                BaseActivity.lastAmount = "0";
                                onKYCCheckListener.onCheck(itemName);
                                return;
                            }
                            if (!AppPrefs.getESignStatus().equals("1") && menuItem.active) {
                                BaseActivity.lastAmount = "0";
                                onKYCCheckListener.onCheck(itemName);
                                return;
                            }
                        }
                    }
                    // Reached by every title that is not a placeholder and was not diverted by the
                    // KYC gate.
                    onCLickCall.onMenuClick(itemName);

                }
            });
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnServiceCheckedListener {
        void onServiceCheck(String serviceName);
    }

    /**
     * The ten listed titles skip the server check and call the listener directly. For example, the
     * contact-us title goes straight on, while any other title is sent to checkService with its
     * mapped service code, which may be null.
     */
    public void checkServiceAvailability(String serName, OnServiceCheckedListener listener) {
        if (!serName.equals(context.getResources().getString(R.string.lic)) &&
                !serName.equals(context.getResources().getString(R.string.PANCard)) &&
                !serName.equals(context.getResources().getString(R.string.mpos)) &&
                !serName.equals(context.getResources().getString(R.string.train)) &&
                !serName.equals(context.getResources().getString(R.string.ecommerce)) &&
                !serName.equals(context.getResources().getString(R.string.txt_complaint)) &&
                !serName.equals(context.getResources().getString(R.string.txt_complaint_status)) &&
                !serName.equals(context.getResources().getString(R.string.setting)) &&
                !serName.equals(context.getResources().getString(R.string.selfbamklist)) &&
                !serName.equals(context.getResources().getString(R.string.contactus))
        ) {
            checkService(serName, listener, hashSerList.get(serName));
        } else {
            listener.onServiceCheck(serName);
        }
    }

    public void checkService(String serviceName, OnServiceCheckedListener listener, String serType) {
        // The progress dialog is shown before serType is checked. In the request branch, both
        // onResponse and onError dismiss it.
        BasePage.showProgressDialog(context);
        if (serType != null && !serType.isEmpty()) {
            // The request carries the stored mobile number and SMS password, both trimmed, plus
            // the service type, with request type GSPKG.
            String soapXml = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>GSPKG</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><SERTYPE>" + serType + "</SERTYPE></MRREQ>", "GetServicePackageDetails");
            RequestHelper.withEnvelope(soapXml, AndroidNetworking.post("https://www.rechargeapp.example/mRechargeWSA/AppService.asmx")
                    .setContentType("application/soap+xml"), "GetServicePackageDetails")
                    .setPriority(Priority.HIGH).build().getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            BasePage.dismissProgressDialog();
                            // An empty body ends the flow silently: the spinner is gone, no dialog
                            // appears and the listener is not called.
                            if (!response.isEmpty()) {
                                try {
                                    // Cuts the JSON out of the SOAP envelope, from the first "{"
                                    // to the last "}". For example, "<r>{"MRRESP":{...}}</r>"
                                    // yields the inner object. If there are no braces, indexOf
                                    // returns -1, substring throws, and the catch below shows the
                                    // generic error.
                                    String rawResponse = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                    JSONObject obj = new JSONObject(rawResponse);
                                    JSONObject mybj = obj.getJSONObject("MRRESP");
                                    int STCODE = mybj.getInt("STCODE");
                                    // STCODE 0 carries an STMSG object and opens the package
                                    // dialog. STCODE 2 saves serType and lets the tap proceed. Any
                                    // other code shows the STMSG string as an error.
                                    if (STCODE == 0) {
                                        JSONObject subInfo = mybj.getJSONObject("STMSG");
                                        showPackageDialog(subInfo, serviceName, listener, serType);
                                    } else if (STCODE == 2) {
                                        SdkUtils.INSTANCE.saveSelectedNumber(context, serType);
                                        listener.onServiceCheck(serviceName);
                                    } else {
                                        String STMSG = mybj.getString("STMSG");
                                        BasePage.showErrorDialog(R.drawable.error, context, STMSG);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    BasePage.showErrorDialog(R.drawable.error, context, context.getResources().getString(R.string.error_occured));
                                }
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            if (error.getErrorCode() != 0) {
                                // received error from server
                                RequestHelper.logError(error, new StringBuilder(), "-", "-", "ContentValues");
                            } else {
                                // error.getErrorDetail() : connectionError, parseError, requestCancelledError
                                Log.d("ContentValues", error.getErrorDetail());
                            }
                            // The progress dialog is dismissed after logging, on both error
                            // branches, before the generic error dialog.
                            BasePage.dismissProgressDialog();
                            BasePage.showErrorDialog(R.drawable.error, context, context.getResources().getString(R.string.error_occured));
                        }
                    });
        } else {
            BasePage.showErrorDialog(R.drawable.error, context, "Service ID Not Found");
        }
    }

    /**
     * Fills the package layout with the title, the SUBDES description, the SUBAMT amount and the
     * SUBIMG icon. It waits for Enable and a second confirmation before calling enableService.
     * Cancel only closes the dialog, so the listener is not called and the tap goes no further.
     */
    public void showPackageDialog(JSONObject packageInfo, String serviceName, OnServiceCheckedListener listener, String serType) {
        try {
            BasePage.dismissProgressDialog();
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_package, null);
            ImageView ivIcon = dialogView.findViewById(R.id.dialogIcon);
            TextView tvTitle = dialogView.findViewById(R.id.tv_title);
            TextView tvDescription = dialogView.findViewById(R.id.tv_desc);
            TextView tvAmount = dialogView.findViewById(R.id.tv_amt);
            Button btnOk = dialogView.findViewById(R.id.dialogOkButton);
            Button btnCancel = dialogView.findViewById(R.id.dialogCancelBtn);

            // Set Data
            btnOk.setText("Enable");
            tvTitle.setText("" + serviceName);
            tvDescription.setText(packageInfo.optString("SUBDES"));
            String amount = packageInfo.optString("SUBAMT");
            Boolean serviceRow = BaseActivity.enabledFlag;
            // Defaults to 0.0 when SUBAMT is blank or not a number.
            double corrAmt = Double.parseDouble("0.0000");
            try {
                if (amount != null && !amount.trim().isEmpty()) {
                    // Rounds to two decimals through a Locale.US format so the decimal point is
                    // always a dot. For example, "150.5" becomes "150.50" and parses back to
                    // 150.5, so the tile shows the rupee string followed by "150.5".
                    corrAmt = Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(amount.trim())));
                }
            } catch (NumberFormatException e) {
                corrAmt = Double.parseDouble("0.0000");
            }
            tvAmount.setText(context.getString(R.string.rupees) + corrAmt);

            try {
                // SUBIMG is Base64 image data. A decode that throws falls back to the "image not
                // available" drawable.
                byte[] decodedString = Base64.decode(packageInfo.optString("SUBIMG"), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ivIcon.setImageBitmap(decodedByte);
            } catch (Exception e) {
                ivIcon.setImageDrawable(context.getDrawable(R.drawable.imagenotavailable));
                e.printStackTrace();
            }
            // Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(dialogView);
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            // The transparent window background lets the custom layout's own shape show without
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);

            // Button Click Listeners
            btnOk.setOnClickListener(v -> {
                // The same run gate as the tile tap, so an Enable press that fails it is ignored
                // and the dialog stays open.
                if (!AppUtils.claimFirstRun()) {
                    return;
                }
                dialog.dismiss();
                // The package dialog closes first, then a confirm dialog asks again. Only Confirm
                // sends the enable request, and Cancel does nothing.
                BasePage.showDialogWithTwoButtons(context,
                        "Are you sure, you want to enable this service?", R.drawable.ic_complainsts,
                        "Confirm", confirm -> enableService(serviceName, listener, serType),
                        "Cancel", cancel -> {
                        });

            });
            btnCancel.setOnClickListener(v -> dialog.dismiss());

            dialog.show();
        } catch (Exception e) {
            // Any failure while building the dialog is only printed, so the user sees nothing and
            // the listener is not called.
            e.printStackTrace();
        }
    }

    /**
     * This sends the enable request for serType. Unlike the package check, it runs on
     * AppController.httpClient.
     */
    public void enableService(String serviceName, OnServiceCheckedListener listener, String serType) {
        BasePage.showProgressDialog(context);
        // Same fields as the package-details request, but with request type GSEPKG and the
        // GetServicePackageEnable action.
        String soapXml = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>GSEPKG</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><SERTYPE>" + serType + "</SERTYPE></MRREQ>", "GetServicePackageEnable");
        RequestHelper.withEnvelope(soapXml, AndroidNetworking.post("https://www.rechargeapp.example/mRechargeWSA/AppService.asmx")
                .setContentType("application/soap+xml").setOkHttpClient(AppController.httpClient), "GetServicePackageEnable")
                .setPriority(Priority.HIGH).build().getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        BasePage.dismissProgressDialog();
                        if (!response.isEmpty()) {
                            try {
                                // The same brace-based JSON extraction as in checkService, with
                                // the same fallback to the generic error when it fails.
                                String rawResponse = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                                JSONObject obj = new JSONObject(rawResponse);
                                JSONObject soapResp = obj.getJSONObject("MRRESP");
                                int STCODE = soapResp.getInt("STCODE");
                                // On success, the serType is saved and the listener is called only
                                // from the success dialog's action. This matches the STCODE 2 path
                                // of checkService, so an enabled service continues the original
                                // tap.
                                if (STCODE == 0) {
                                    BasePage.showDialogWithAction(context, soapResp.getString("STMSG"), R.drawable.success, view -> {
                                        SdkUtils.INSTANCE.saveSelectedNumber(context, serType);
                                        listener.onServiceCheck(serviceName);
                                    });
                                } else {
                                    String STMSG = soapResp.getString("STMSG");
                                    BasePage.showErrorDialog(R.drawable.error, context, STMSG);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                BasePage.showErrorDialog(R.drawable.error, context, context.getResources().getString(R.string.error_occured));
                            }
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        if (error.getErrorCode() != 0) {
                            // received error from server
                            RequestHelper.logError(error, new StringBuilder(), "-", "-", "ContentValues");
                        } else {
                            // error.getErrorDetail() : connectionError, parseError, requestCancelledError
                            Log.d("ContentValues", error.getErrorDetail());
                        }
                        // As in checkService, the spinner is cleared and a generic error is shown
                        // whatever the failure detail.
                        BasePage.dismissProgressDialog();
                        BasePage.showErrorDialog(R.drawable.error, context, context.getResources().getString(R.string.error_occured));
                    }
                });
    }

    // Interface to handle item click
    public interface OnClickMenuListener {
        void onMenuClick(String menuName);
    }

    public interface OnKYCCheckListener {
        void onCheck(String menuName);
    }

    @Override
    public void notifyMoved(int sourceIndex, int targetIndex) {
        // Simulate the drag and drop action by removing and adding the item
        data.add(targetIndex, data.remove(sourceIndex));
        // Notify the adapter about the moved item
        notifyItemMoved(sourceIndex, targetIndex);
    }

    @Override
    public void onDragSave() {
        // Collects the titles in the current, possibly dragged, order.
        List<String> itemNames = new ArrayList<>();
        for (OptionItem option : data) {
            itemNames.add(option.key);
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("drag_order_prefs", Context.MODE_PRIVATE).edit();
        // Joins with "," and no prefix or suffix, and limit -1 means no truncation. For example,
        // tiles Mobile and DTH are stored as "Mobile,DTH" under this section's key.
        editor.putString(sectionName, CollectionsKt.joinToString(itemNames, ",", "", "", -1, "...", null)).apply();
        editor.apply();
    }
}
