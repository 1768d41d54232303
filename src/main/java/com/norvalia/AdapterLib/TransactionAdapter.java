/*
 * Builds one list row per transaction: number, date, mobile number, amount, operator id, discount,
 * coloured status, a complaint button and an operator logo. getView reuses each row's
 * TransactionViewHolder through the view tag, binds the OperatorBean at position i and wires the
 * complaint button to ActionClickListener mode 0. The logo comes from a bundled drawable named
 * from the service type and image id if one exists. Failing that it comes from a cached .jpg under
 * the photo directory, and otherwise the placeholder is shown and BasePage.fetchServiceLogo is
 * called.
 */
package com.norvalia.AdapterLib;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.ViewIds;
import com.example.commonutils.DrawableIds;
import com.squareup.picasso.Picasso;
import com.selbetix.ubercms_bc_sdk.data.PaymentResponse;

import java.io.File;
import java.util.ArrayList;

public final class TransactionAdapter extends ArrayAdapter {
    public final Activity activity;
    /**
     * The same list the superclass was given; getView and ActionClickListener read it by position,
     * so every element must be an OperatorBean.
     */
    public final ArrayList items;
    public final int layoutRes;
    /**
     * Base directory for cached logo files, looked up once when the adapter is built.
     */
    public final File imageDirectory;
    public final BasePage basePage;
    /**
     * Logo path for the most recently bound row; each getView call overwrites it before checking
     * exists(), so it carries no meaning between rows.
     */
    public File imageFile;

    public TransactionAdapter(Activity activity, int layoutRes, ArrayList items) {
        super(activity, layoutRes, items);
        new ArrayList();
        this.layoutRes = layoutRes;
        this.activity = activity;
        this.items = items;
        this.basePage = new BasePage();
        this.imageDirectory = BasePage.getPhotoDirectory();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TransactionViewHolder holder;
        // A null view means there is no row to recycle: inflate one, find its child views once and
        // keep them in the view's tag.
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(this.layoutRes, viewGroup, false);
            holder = new TransactionViewHolder();
            holder.complaintButton = (Button) view.findViewById(ViewIds.cmplnt_image);
            holder.operatorImage = (ImageView) view.findViewById(ViewIds.opr_image);
            holder.transactionNoView = (TextView) view.findViewById(ViewIds.trnNo);
            holder.mobileNoView = (TextView) view.findViewById(ViewIds.mobNo);
            holder.dateView = (TextView) view.findViewById(ViewIds.trndate);
            holder.amountView = (TextView) view.findViewById(ViewIds.trnamount);
            holder.statusView = (TextView) view.findViewById(ViewIds.trnstatus);
            // Keeps the layout's default status colours so an unlisted status can restore them on
            // a row recycled from a coloured one.
            holder.statusView.setTag(holder.statusView.getTextColors());
            holder.operatorIdView = (TextView) view.findViewById(ViewIds.oprid);
            holder.discountAmountView = (TextView) view.findViewById(ViewIds.disc_R);
            holder.discountPercentView = (TextView) view.findViewById(ViewIds.disc_P);
            holder.discountLayout = (LinearLayout) view.findViewById(ViewIds.disc_layout);
            view.setTag(holder);
        } else {
            holder = (TransactionViewHolder) view.getTag();
        }
        // Some hosts do not show the discount details
        if (PaymentResponse.baseUrl.contains("www.partnerone.example") ||
                PaymentResponse.baseUrl.contains("www.partnertwo.example") ||
                PaymentResponse.baseUrl.contains("www.partnerthree.example") ||
                PaymentResponse.baseUrl.contains("www.partnerfour.example")) {
            // This only hides the layout; no path sets it visible again, so on other hosts the
            // visibility comes from the layout file.
            holder.discountLayout.setVisibility(View.GONE);
        }
        // Rows are the OperatorBean entries the last-recharge reply (mlkit.common.model.d kind 10) adds to
        // ActionHandler.resultList: operatorId TRNNO, operatorName TRNDATE, operatorCode CUSTNO,
        // description AMT, extraInfo OPRID, remark SERID, operatorImageId OPRI, rtdr/rtdp the discount.
        com.norvalia.BeansLib.OperatorBean report = (com.norvalia.BeansLib.OperatorBean) this.items.get(i);
        holder.transactionNoView.setText(report.operatorId);
        holder.dateView.setText(report.operatorName);
        holder.mobileNoView.setText(report.operatorCode);
        androidx.navigation.RequestHelper.appendAndShow(new StringBuilder("Rs : "), report.description, holder.amountView);
        holder.operatorIdView.setText(report.extraInfo);
        androidx.navigation.RequestHelper.appendAndShow(new StringBuilder("Rs : "), report.rtdr, holder.discountAmountView);
        // rtdp is concatenated as text, so a value "2.5" shows as "2.5%".
        holder.discountPercentView.setText(report.rtdp + "%");

        // status must be non-null. Each listed status, matched ignoring case, gets its own ARGB
        // text colour; any other status gets the view's original text colour back.
        String statusText = report.status;
        if (statusText.equalsIgnoreCase("PENDING")) {
            holder.statusView.setTextColor(-16776961);
            holder.statusView.setText(statusText);
        } else if (statusText.equalsIgnoreCase("Success")) {
            holder.statusView.setTextColor(Color.rgb(0, 100, 0));
            holder.statusView.setText(statusText);
        } else if (statusText.equalsIgnoreCase("Failed")) {
            holder.statusView.setTextColor(-65536);
            holder.statusView.setText(statusText);
        } else if (statusText.equalsIgnoreCase("Hold")) {
            holder.statusView.setTextColor(-256);
            holder.statusView.setText(statusText);
        } else if (statusText.equalsIgnoreCase("Refunded")) {
            holder.statusView.setTextColor(-65281);
            holder.statusView.setText(statusText);
        } else if (statusText.equalsIgnoreCase("Under Queue")) {
            holder.statusView.setTextColor(-16711681);
            holder.statusView.setText(statusText);
        } else {
            holder.statusView.setTextColor((ColorStateList) holder.statusView.getTag());
            holder.statusView.setText(statusText);
        }

        // Complaints are offered only for successful transactions.
        if (report.status.equalsIgnoreCase("Success")) {
            holder.complaintButton.setVisibility(View.VISIBLE);
        } else {
            holder.complaintButton.setVisibility(View.GONE);
        }
        // A new listener with this call's i is set on every bind, so a recycled button always
        // targets the row it now shows.
        holder.complaintButton.setOnClickListener(new ActionClickListener(i, 0, this));

        // Drawable name and cached file depend on the service type
        String imagePrefix = "0";
        switch (report.serviceType) {
            case "1":
                imagePrefix = "pr" + report.operatorImageId;
                StringBuilder sb = new StringBuilder();
                androidx.navigation.RequestHelper.appendDirectory(this.imageDirectory, sb, "/");
                this.imageFile = new File(sb.append(PaymentResponse.folderName).append("/").append(imagePrefix).append(".jpg").toString());
                break;
            case "2":
                imagePrefix = "d" + report.operatorImageId;
                StringBuilder sb2 = new StringBuilder();
                androidx.navigation.RequestHelper.appendDirectory(this.imageDirectory, sb2, "/");
                this.imageFile = new File(sb2.append(PaymentResponse.folderName).append("/").append(imagePrefix).append(".jpg").toString());
                break;
            case "3":
                imagePrefix = "po" + report.operatorImageId;
                StringBuilder sb3 = new StringBuilder();
                androidx.navigation.RequestHelper.appendDirectory(this.imageDirectory, sb3, "/");
                this.imageFile = new File(sb3.append(PaymentResponse.folderName).append("/").append(imagePrefix).append(".jpg").toString());
                break;
            // For other types the file name is built from remark and ".jpg", while imagePrefix
            // stays "0" for the drawable lookup below.
            default:
                StringBuilder sb4 = new StringBuilder();
                androidx.navigation.RequestHelper.appendDirectory(this.imageDirectory, sb4, "/");
                this.imageFile = new File(androidx.browser.trusted.StringBuildHelper.finishWith(
                        sb4.append(PaymentResponse.folderName).append("/"), report.remark, ".jpg"));
                break;
        }

        // getIdentifier returns 0 when no drawable has that name, which moves the choice on to the
        // cached file.
        int imageResId = this.activity.getResources().getIdentifier(
                imagePrefix, "drawable", this.activity.getPackageName());

        // fit() sizes the image to the ImageView, while placeholder and error show the
        // not-available image during loading or on failure.
        if (imageResId != 0) {
            Picasso.get().load(imageResId).fit()
                    .placeholder(DrawableIds.imagenotavailable)
                    .error(DrawableIds.imagenotavailable)
                    .into(holder.operatorImage);
        } else if (this.imageFile.exists()) {
            Picasso.get().load(this.imageFile).fit()
                    .placeholder(DrawableIds.imagenotavailable)
                    .error(DrawableIds.imagenotavailable)
                    .into(holder.operatorImage);
        } else {
            try {
                if (!imagePrefix.equalsIgnoreCase("imagenotavailable")) {
                    // This branch shows only the placeholder in operatorImage during this call.
                    Picasso.get().load(DrawableIds.imagenotavailable).fit().into(holder.operatorImage);
                    // This call does not rebind the row; a later getView for this position checks
                    // imageFile.exists() again.
                    this.basePage.fetchServiceLogo(report.remark, imagePrefix);
                } else {
                    Picasso.get().load(DrawableIds.imagenotavailable).fit()
                            .placeholder(DrawableIds.imagenotavailable)
                            .error(DrawableIds.imagenotavailable)
                            .into(holder.operatorImage);
                }
            } catch (Exception e) {
                // Exceptions here are printed and swallowed, so the row view is still returned.
                e.printStackTrace();
            }
        }
        return view;
    }
}
