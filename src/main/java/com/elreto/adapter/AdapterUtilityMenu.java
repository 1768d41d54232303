/*
 * Shows a list of menu labels, each with an icon, where a tap opens OperatorGrid for that label.
 * The photo directory is read once, in the constructor, from a new BasePage. Each bind compares
 * the label with the first eight entries to choose a bundled drawable. If no drawable is chosen,
 * it falls back to a jpg named after the label in that directory, and then to a placeholder.
 * Binding also sets a click listener that passes the label on to the next screen.
 */
package com.elreto.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;
import com.elreto.OperatorGrid;
import com.elreto.ViewIds;
import com.squareup.picasso.Picasso;
import com.selbetix.ubercms_bc_sdk.data.ClickThrottle;

import java.io.File;
import java.util.ArrayList;

public class AdapterUtilityMenu extends RecyclerView.Adapter<AdapterUtilityMenu.MyViewHolder> {
    /**
     * Fixed at construction, so every bind uses the same directory.
     */
    private final File extBaseDir;
    Context context;
    ArrayList<String> data;
    /**
     * tempfile, edited_oprid and imageid are fields that each bind overwrites, so they hold values
     * only for the row being bound.
     */
    File tempfile;
    String edited_oprid, title;
    int imageid, layoutResourceId;
    private final BasePage baseP;

    /**
     * The list is kept by reference and must be non-null. The layout must contain the rootLayout,
     * item_text and item_image ids.
     */
    public AdapterUtilityMenu(Context context, int resource, ArrayList<String> strings) {
        layoutResourceId = resource;
        this.context = context;
        data = strings;
        baseP = new BasePage();
        extBaseDir = baseP.getPhotoDirectory();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final String item = data.get(position);
        holder.txtTitle.setText(item);
        // The file name is the label itself. For example, the label "Water" gives <photo
        // dir>/<AppSettings.appName>/Water.jpg.
        tempfile = new File(extBaseDir + "/" + com.selbetix.ubercms_bc_sdk.data.AppSettings.appName + "/" + item + ".jpg");

        // The icon depends on which of the first eight entries the label equals. A duplicate label
        // takes the icon of its first match. Labels after the eighth match nothing, and imageid is
        // cleared first so they do not keep the value from the previous bind.
        imageid = 0;
        edited_oprid = item;
        // Each label equals the entry at its own position, so the chain stops at or before that
        // index. It never reads past the list, even when there are fewer than eight entries. The
        // third entry always gets "emi" unless its text also appears earlier.
        if (item.equals(data.get(0))) {
            imageid = context.getResources().getIdentifier("electricity", "drawable", context.getPackageName());
        } else if (edited_oprid.equals(data.get(1))) {
            imageid = context.getResources().getIdentifier("gas", "drawable", context.getPackageName());
        } else if (edited_oprid.equals(data.get(2))) {
            imageid = context.getResources().getIdentifier("emi", "drawable", context.getPackageName());
        } else if (edited_oprid.equals(data.get(3))) {
            imageid = context.getResources().getIdentifier("ic_wireless_internet", "drawable", context.getPackageName());
        } else if (edited_oprid.equals(data.get(4))) {
            imageid = context.getResources().getIdentifier("insurance", "drawable", context.getPackageName());
        } else if (edited_oprid.equals(data.get(5))) {
            imageid = context.getResources().getIdentifier("water", "drawable", context.getPackageName());
        } else if (edited_oprid.equals(data.get(6))) {
            imageid = context.getResources().getIdentifier("landline", "drawable", context.getPackageName());
        } else if (edited_oprid.equals(data.get(7))) {
            imageid = context.getResources().getIdentifier("ic_prepaid", "drawable", context.getPackageName());
        }


        // The saved jpg is used only when no drawable was chosen. resize(80, 80) with centerInside
        // scales the image to fit inside 80 by 80 pixels and keeps its aspect ratio.
        if (imageid != 0) {
            Picasso.get().load(imageid).resize(80, 80).centerInside().placeholder(DrawableIds.imagenotavailable).error(DrawableIds.imagenotavailable).into(holder.imageItem);
        } else if (tempfile.exists()) {
            Picasso.get().load(tempfile).resize(80, 80).centerInside().placeholder(DrawableIds.imagenotavailable).error(DrawableIds.imagenotavailable).into(holder.imageItem);
        } else {
            // Only this placeholder load is wrapped. An exception is printed and the bind carries
            // on to set the click listener.
            try {
                Picasso.get().load(DrawableIds.imagenotavailable).resize(80, 80).centerInside().placeholder(DrawableIds.imagenotavailable).error(DrawableIds.imagenotavailable).into(holder.imageItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored unless ClickThrottle.allowClick() returns true. The label travels to OperatorGrid
                // as the "TAG" extra.
                if (!ClickThrottle.allowClick()) return;
                Intent i = new Intent(context, OperatorGrid.class);
                i.putExtra("TAG", item);
                context.startActivity(i);

                ((Activity) context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

            }
        });
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layoutResourceId, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imageItem;
        LinearLayout linearLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(ViewIds.rootLayout);
            txtTitle = itemView.findViewById(ViewIds.item_text);
            imageItem = itemView.findViewById(ViewIds.item_image);
            imageItem.setVisibility(View.GONE);
        }
    }
}
