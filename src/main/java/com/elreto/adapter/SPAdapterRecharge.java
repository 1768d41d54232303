/*
 * Supplies operator rows to a spinner from a list of OperatorBean, with getView and
 * getDropDownView both going through getCustomView. Each call inflates a fresh row, shows the
 * operator's serviceName, and picks a logo source using the constructor's prefix plus the bean's
 * operatorId. The photo directory and a BasePage instance are taken once in the constructor and
 * shared by every row. The BasePage instance requests logos that are not yet available.
 */
package com.elreto.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.OperatorBean;
import com.example.commonutils.DrawableIds;
import com.elreto.ViewIds;
import com.squareup.picasso.Picasso;
import com.selbetix.ubercms_bc_sdk.data.PayoutConstants;

import java.io.File;
import java.util.ArrayList;

/**
 * Operator spinner. Each logo is resolved from prefix plus operatorId: bundled drawable first, then
 * a cached file, else a fetch.
 */
public class SPAdapterRecharge extends ArrayAdapter<OperatorBean> {
    ArrayList<OperatorBean> data;
    int layoutResourceId;
    private final Activity context;
    private final File extBaseDir;
    private final BasePage baseP;
    private final String prefix;

    public SPAdapterRecharge(Activity context, int layoutResourceId, ArrayList<OperatorBean> data, String prefixCirc) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.data = data;
        this.layoutResourceId = layoutResourceId;
        baseP = new BasePage();
        prefix = prefixCirc;
        extBaseDir = BasePage.getPhotoDirectory();
    }

    /**
     * Reads from the same list that getCustomView uses, so a selected position maps to the bean
     * that was shown.
     */
    @Override
    public OperatorBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View row = inflater.inflate(layoutResourceId, parent, false);
        listHolder holder = new listHolder();
        holder.imgIcon = row.findViewById(ViewIds.item_image);
        holder.txtTitle = row.findViewById(ViewIds.item_text);
        OperatorBean objBean;
        objBean = data.get(position);

        holder.txtTitle.setText(objBean.serviceName);

        // Cached file path is photo directory, then UNDERLINE, then prefix+operatorId+".jpg". For
        // example, prefix "op_" and operatorId "12" gives ".../op_12.jpg".
        StringBuilder stringBuilder = new StringBuilder();
        // extBaseDir goes through StringBuilder's Object overload, which appends the File's string
        // form.
        stringBuilder.append(extBaseDir).append("/");
        String localPath = stringBuilder.append(PayoutConstants.UNDERLINE).append("/").append(prefix).append(objBean.operatorId).append(".jpg").toString();

        File imagePathFile = new File(localPath);
        // The drawable lookup, the cached file and the fetch request all use this same
        // prefix+operatorId name.
        String imgpcd = prefix + objBean.operatorId;
        // prefer a bundled drawable, then a cached file, else download the logo
        int idlGoalImage = context.getResources().getIdentifier(imgpcd, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, which sends the row to the file
        // or fetch branch.
        if (idlGoalImage!=0){
            Picasso.get().load(idlGoalImage).placeholder(DrawableIds.imagenotavailable)
                    .error(DrawableIds.imagenotavailable)
                    .into(holder.imgIcon);

        } else {
            if(imagePathFile.exists()) {

                Picasso.get()
                        .load(imagePathFile)
                        .placeholder(DrawableIds.imagenotavailable)
                        .error(DrawableIds.imagenotavailable)
                        .into(holder.imgIcon);
            } else {
                // Any exception from the placeholder load or the logo request is caught and
                // printed, so the row is still returned.
                try {
                    Picasso.get()
                            .load(DrawableIds.imagenotavailable)
                            .fit()
                            .placeholder(DrawableIds.imagenotavailable)
                            .error(DrawableIds.imagenotavailable)
                            .into(holder.imgIcon);
                    // This row keeps the placeholder image; getCustomView does not load anything
                    // from this request into it.
                    baseP.fetchServiceLogo(objBean.serviceId, prefix + objBean.operatorId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return row;
    }

    public static class listHolder {
        ImageView imgIcon;
        TextView txtTitle;
    }


}
