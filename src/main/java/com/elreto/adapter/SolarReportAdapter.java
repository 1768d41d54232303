/*
 * Lists solar inquiries in a RecyclerView, one summary card per SolarInquiry, and opens a
 * read-only detail dialog when a card's view-more button is tapped. onCreateViewHolder inflates
 * the card layout, ViewHolder looks up its views once, and onBindViewHolder copies the inquiry's
 * fields into them, colouring the status through getStatusColor. The click handler reads the
 * holder's position at tap time and passes that inquiry to showDetailsDialog. showDetailsDialog
 * inflates the dialog layout, resolves each required view through requireView and fills them from
 * the inquiry. The adapter keeps the caller's list itself rather than a copy, so later changes to
 * that list are what it binds.
 */
package com.elreto.adapter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.customView.SmartTextView;
import com.example.commonutils.ColorResIds;
import com.example.commonutils.StyleResIds;
import com.elreto.Beans.SolarInquiry;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;
import com.selbetix.ubercms_bc_sdk.cmsdata.BinaryUtils;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

public class SolarReportAdapter extends RecyclerView.Adapter<SolarReportAdapter.ViewHolder> {

    /**
     * Data behind every position; the empty initial list is replaced by the constructor's
     * argument, and getItemCount and both bind paths read whatever that list holds.
     */
    ArrayList<SolarInquiry> list = new ArrayList<>();
    /**
     * Needs to be an AppCompatActivity, not just a Context, because showDetailsDialog calls
     * getLayoutInflater on it; it is also used for card inflation, colour lookup and as the
     * dialog's owner.
     */
    AppCompatActivity context;

    public SolarReportAdapter(AppCompatActivity context, ArrayList<SolarInquiry> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Caches the card's views when the holder is created, so each bind only sets text and does no
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtStatus, tvInqId, txtStMsg, tvInqType, tvEmail, tvMobile, tvDate;
        Button btnViewMore;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(ViewIds.tvFullName);
            txtStatus = itemView.findViewById(ViewIds.tvStatus);
            tvMobile = itemView.findViewById(ViewIds.tvMobile);
            tvInqType = itemView.findViewById(ViewIds.tvInquiryType);
            tvInqId = itemView.findViewById(ViewIds.tvInquiryID);
            tvDate = itemView.findViewById(ViewIds.tvCreatedDate);
            tvEmail = itemView.findViewById(ViewIds.tvEmail);
            txtStMsg = itemView.findViewById(ViewIds.tvStMsg);
            btnViewMore = itemView.findViewById(ViewIds.btnViewMore);
        }
    }


    @NonNull
    @Override
    public SolarReportAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still lets the card root's layout params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(LayoutIds.adapter_solar_report, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull SolarReportAdapter.ViewHolder holder, int position) {
        SolarInquiry current = list.get(position);
        holder.txtName.setText(current.getFullName());
        holder.txtStatus.setText(current.getStatus());
        // getStatusColor returns a colour resource id, which ContextCompat turns into an actual
        // colour value for the current theme.
        holder.txtStatus.setTextColor(ContextCompat.getColor(context, getStatusColor(current.getStatus())));
        holder.tvInqId.setText(current.getInquiryID());
        holder.txtStMsg.setText(current.getStatusMsg());
        holder.tvDate.setText(current.getCreatedDate());
        holder.tvMobile.setText(current.getMobileNumber());
        holder.tvInqType.setText(current.getInquiryType());
        holder.tvEmail.setText(current.getEmail());

        // Set on every bind, so a recycled holder's old listener is replaced and never opens a
        // previous item's inquiry.
        holder.btnViewMore.setOnClickListener(v -> {
            // The position is read at click time rather than captured from bind, because items may
            // have moved since; it is NO_POSITION while the holder is being removed or the data
            // changed without a new layout.
            int clickedPosition = holder.getAdapterPosition();
            // The dialog opens only when the position is valid and AppUtils.claimFirstRun()
            // returns true.
            if (clickedPosition != RecyclerView.NO_POSITION && AppUtils.claimFirstRun()) {
                SolarInquiry clickedInquiry = list.get(clickedPosition);
                showDetailsDialog(clickedInquiry);
            }
        });


    }

    /**
     * Lowercases the status before matching, so for example "Pending" and "PENDING" both map to
     * colorVerifyTextBottom.
     */
    public int getStatusColor(String status) {
        switch (status.toLowerCase()) {
            case "success":
                return ColorResIds.google_green;
            case "pending":
                return ColorResIds.colorVerifyTextBottom;
            case "fail":
            // Both failure spellings share the red colour through the fall-through.
            case "system failed":
                return ColorResIds.google_red;
            case "refunds":
                return ColorResIds.colorPrimaryApp;
            // Any status not listed above gets yellow.
            default:
                return ColorResIds.google_yellow;
        }
    }


    /**
     * Builds and shows a new dialog for one inquiry each time it is called; nothing is cached
     * between calls.
     */
    public void showDetailsDialog(SolarInquiry inquiry) {
        Dialog dialog = new Dialog(context, StyleResIds.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the inflated layout's own background is
        // visible around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflated with no parent because the view becomes the dialog's content later, so layout
        // params on the XML root are not applied here.
        View view = context.getLayoutInflater().inflate(LayoutIds.dialog_solar_details, null, false);

        // Each lookup throws if the id is absent, so a layout missing any listed view fails before
        // any field is filled or the dialog shown.
        Button btnCancel = requireView(view, ViewIds.btnCancel);
        CheckBox cb_backup = requireView(view, ViewIds.cb_backup);
        CheckBox cb_bill = requireView(view, ViewIds.cb_bill);
        CheckBox cb_new_install = requireView(view, ViewIds.cb_new_install);
        SmartTextView et_add = requireView(view, ViewIds.etAdditional);
        SmartTextView et_address = requireView(view, ViewIds.etAddress);
        SmartTextView et_alternate = requireView(view, ViewIds.etAlternate);
        SmartTextView et_bill_cycle = requireView(view, ViewIds.etBillingCycle);
        SmartTextView et_budget = requireView(view, ViewIds.etBudget);
        SmartTextView et_flr_no = requireView(view, ViewIds.etBuildingFloor);
        SmartTextView et_city = requireView(view, ViewIds.etCity);
        SmartTextView et_company = requireView(view, ViewIds.etCompanyName);
        SmartTextView et_con_nu = requireView(view, ViewIds.etConsumerNumber);
        SmartTextView et_desig = requireView(view, ViewIds.etDesignation);
        SmartTextView et_ele_supplier = requireView(view, ViewIds.etElectricityProvider);
        SmartTextView et_email = requireView(view, ViewIds.etEmail);
        SmartTextView et_fullname = requireView(view, ViewIds.etFullName);
        SmartTextView et_gst = requireView(view, ViewIds.etGST);
        SmartTextView et_major_equip = requireView(view, ViewIds.etMajorEquip);
        SmartTextView et_phone = requireView(view, ViewIds.etMobile);
        SmartTextView et_avg_monthly_bill = requireView(view, ViewIds.etMonthlyBill);
        SmartTextView et_ownership = requireView(view, ViewIds.etOwnerShip);
        SmartTextView et_panel_type = requireView(view, ViewIds.etPanelType);
        SmartTextView et_ph_type = requireView(view, ViewIds.etPhaseType);
        SmartTextView et_pincode = requireView(view, ViewIds.etPin);
        SmartTextView et_roof_area = requireView(view, ViewIds.etRoofArea);
        SmartTextView et_roof_height = requireView(view, ViewIds.etRoofHeight);
        SmartTextView et_roof_type = requireView(view, ViewIds.etRoofType);
        SmartTextView et_state = requireView(view, ViewIds.etState);
        SmartTextView et_sys_type = requireView(view, ViewIds.etSysType);
        // These views are not filled here, but the layout must contain them
        requireView(view, ViewIds.iv_electricity);
        requireView(view, ViewIds.iv_id_proof);
        requireView(view, ViewIds.iv_roof_photo_1);
        requireView(view, ViewIds.iv_roof_photo_2);
        requireView(view, ViewIds.iv_roof_photo_3);
        requireView(view, ViewIds.ll_ind_com_view);
        RadioButton rb_battery_no = requireView(view, ViewIds.rb_battery_no);
        RadioButton rb_battery_yes = requireView(view, ViewIds.rb_battery_yes);
        RadioButton rb_lift_no = requireView(view, ViewIds.rb_lift_no);
        RadioButton rb_lift_yes = requireView(view, ViewIds.rb_lift_yes);
        RadioButton rb_stair_no = requireView(view, ViewIds.rb_stair_no);
        RadioButton rb_stair_yes = requireView(view, ViewIds.rb_stair_yes);
        requireView(view, ViewIds.rg_battery_req);
        requireView(view, ViewIds.rg_lift_acc);
        requireView(view, ViewIds.rg_stair_acc);
        TextView inquiry_date = requireView(view, ViewIds.tvCreatedDate);
        TextView inquiry_id = requireView(view, ViewIds.tvInquiryID);
        TextView et_inq_type = requireView(view, ViewIds.tvInquiryType);


        et_company.setText(inquiry.getCompanyName());
        et_desig.setText(inquiry.getDesignation());
        et_gst.setText(inquiry.getGstNumber());
        et_fullname.setText(inquiry.getFullName());
        inquiry_id.setText(inquiry.getInquiryID());
        inquiry_date.setText(inquiry.getCreatedDate());
        et_phone.setText(inquiry.getMobileNumber());
        et_alternate.setText(inquiry.getAlternateNumber());
        et_inq_type.setText(inquiry.getInquiryType());
        et_email.setText(inquiry.getEmail());
        et_address.setText(inquiry.getAddress());
        et_city.setText(inquiry.getCity());
        et_state.setText(inquiry.getState());
        et_pincode.setText(inquiry.getPinCode());
        et_ownership.setText(inquiry.getOwnership());

        et_flr_no.setText(inquiry.getBuildingFloors());
        et_roof_type.setText(inquiry.getRoofType());
        et_roof_area.setText(inquiry.getTotalRoofArea());
        et_roof_height.setText(inquiry.getRoofHeight());
        et_roof_height.setText(inquiry.getRoofHeight());
        // Objects.equals copes with a null value: only "1" checks yes, while "0", null or any
        // other text checks no. The same rule applies to lift access and battery below.
        if (Objects.equals(inquiry.getStairAccess(), "1")) {
            rb_stair_yes.setChecked(true);
        } else {
            rb_stair_no.setChecked(true);
        }


        if (Objects.equals(inquiry.getLiftAccess(), "1")) {
            rb_lift_yes.setChecked(true);
        } else {
            rb_lift_no.setChecked(true);
        }

        et_ele_supplier.setText(inquiry.getElectricityProvider());
        et_con_nu.setText(inquiry.getConsumerNumber());

        et_bill_cycle.setText(inquiry.getBillingCycle());
        // Prefixed with the rupee sign and shown as stored, so "2500" appears as "₹2500".
        et_avg_monthly_bill.setText("\u20b9" + inquiry.getAvgMonthlyBill());
        et_ph_type.setText(inquiry.getPhaseType());
        et_major_equip.setText(inquiry.getMajorEquipments());

        et_sys_type.setText(inquiry.getSystemType());

        et_panel_type.setText(inquiry.getPanelType());

        if (Objects.equals(inquiry.getBatteryRequired(), "1")) {
            rb_battery_yes.setChecked(true);
        } else {
            rb_battery_no.setChecked(true);
        }

        // The match is exact and case-sensitive: only "Yes" checks a box, so "yes" or "No" leaves
        // it unchecked.
        cb_backup.setChecked(inquiry.getPurposeBackupPower().equals("Yes"));
        cb_bill.setChecked(inquiry.getPurposeReduceBill().equals("Yes"));
        cb_new_install.setChecked(inquiry.getPurposeNewInstallation().equals("Yes"));

        et_budget.setText(inquiry.getBudgetRange());
        et_add.setText(inquiry.getAdditionalNotes());


        // The lambda captures this dialog instance, so cancel closes only the dialog built in this
        // call.
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        // The cast requires the dialog layout's root to be a ScrollView; any other root type
        // throws ClassCastException here.
        dialog.setContentView((ScrollView) view);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // Follows the shared list's size directly.
        return list.size();
    }

    // Looks up a view of the dialog layout and fails with the resource name when it is missing
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        // A null result is treated as the view being absent from the tree under root.
        View found = BinaryUtils.findChildViewById(id, root);
        if (found == null) {
            // Turns the id into its resource name so the exception message says which view is
            // missing.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Unchecked cast: if the caller's target type does not match the view, ClassCastException
        // surfaces at the caller's assignment, not here.
        return (T) found;
    }

    // the report dialog's close button (DialogDismissClickListener 4)
    public static void onCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
