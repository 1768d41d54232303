/*
 * Fills a RecyclerView grid with one tile per OperatorBean, showing its service name and a logo,
 * and turns a tap on a tile into either a selection callback or a jump to another screen. The tag
 * and operator type given at construction decide both where the logo is looked for and which
 * screen a tap opens, and they never change afterwards. filterData can swap the list, and
 * optionally the logos, then rebind. onBindViewHolder picks the logo from a bundled drawable, then
 * a file on disk, then the shared placeholder image, and builds a click handler that reads the
 * bean at the bound position when tapped. That handler routes the tap through a long if-else chain
 * where the first match wins; the three constructors differ only in whether they set logos, the
 * selection flag, a listener and an operator type.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.OperatorBean;
import com.norvalia.OSerDynamicDetail;
import com.bumptech.glide.Glide;
import com.elreto.BaseActivity;
import com.elreto.DTH;
import com.elreto.Postpaid;
import com.elreto.Prepaid;
import com.elreto.ViewIds;
import com.selbetix.ubercms_bc_sdk.data.DataConstants;

import java.io.File;
import java.util.ArrayList;

public class OprGridViewAdapter extends RecyclerView.Adapter<OprGridViewAdapter.MyViewHolder> {

    /**
     * Layout inflated for every tile in onCreateViewHolder; it must contain the views that
     * MyViewHolder looks up.
     */
    int layoutResourceId;
    Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear at the next
     * bind. getItemCount and every bind read it, and each constructor assigns it from its
     * argument.
     */
    ArrayList<OperatorBean> data = null;
    BaseActivity ba;
    private final ArrayList<OperatorBean> filteredoper = new ArrayList<>();
    /**
     * Written on each tap from the tapped bean's serviceId and then sent as the serid extra;
     * between taps it keeps the last tapped value.
     */
    String ServiceID;
    /**
     * Scratch value rewritten by each bind: the tag plus the operator id for pr, po and d tiles,
     * otherwise "0". It names the drawable looked up next. Because it is a field it only ever
     * holds the most recent bind's value.
     */
    String edited_oprid;
    /**
     * Route key, compared ignoring case against fixed strings both in onBindViewHolder (pr, po, d)
     * and in the click chain; read there through getTAG.
     */
    private String TAG = "";
    /**
     * Second key for the pr, po, emi, int and ins branches, compared ignoring case.
     */
    private String Operatortype = "";
    /**
     * Indexed by adapter position, parallel to data. The bind reads it for the disk logo of tiles
     * whose tag is not pr, po or d, and the click handler reads a padded copy of it for the
     * oprImage extra.
     */
    ArrayList<String> logos = new ArrayList<>();
    private final BasePage baseP;
    /**
     * Root under which pr, po and d logos are looked for as files.
     */
    private final File extBaseDir;
    int imageid;
    /**
     * Set only by the second and third constructors.
     */
    boolean isSelect = false;
    /**
     * Only called when isSelect is also true. Null in the first two constructors, which sends
     * every tap down the navigation chain.
     */
    OnOprSelectListener listener;

    /**
     * Leaves the selection flag false and sets no listener, so taps always navigate. Logos stays
     * empty, so for tags outside pr, po and d every tile shows the placeholder image. Any tap that
     * reaches a navigation branch passes an empty image name.
     */
    public OprGridViewAdapter(Context context, int layoutResourceId, ArrayList<OperatorBean> data, String tag, String operatortype) {
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.TAG = tag;
        this.Operatortype = operatortype;
        baseP = new BasePage();
        this.ba = new BaseActivity();
        // Resolved once per adapter, so every pr, po or d tile builds its logo path from the same
        // directory.
        this.extBaseDir = BasePage.getPhotoDirectory();
    }

    /**
     * Receives a tile choice in selection mode. The arguments arrive in the order operatorId,
     * serviceId, smsCode, serviceName of the tapped bean. Nothing else is passed, so no screen is
     * opened and no image name or plans link is sent.
     */
    public interface OnOprSelectListener {
        void onSelect(String opCode, String serid, String oprcode, String sername);
    }

    /**
     * Logos is read by position, so it should hold at least as many entries as data when it is not
     * empty. No listener is set here, so isSelect (OperatorGrid's isPg) goes on as the isPg extra.
     */
    public OprGridViewAdapter(Context context, int layoutResourceId, ArrayList<OperatorBean> data, ArrayList<String> logos, String tag, String operatortype, boolean isSelect) {
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.logos = logos;
        this.isSelect = isSelect;
        this.TAG = tag;
        this.Operatortype = operatortype;
        baseP = new BasePage();
        this.ba = new BaseActivity();
        this.extBaseDir = BasePage.getPhotoDirectory();
    }

    /**
     * Operatortype keeps its default of "", so the branches that also check the operator type
     * (prepaid, postpaid, emi, int, ins) never match through this constructor. Logos also stays
     * empty, so taps that navigate pass an empty image name.
     */
    public OprGridViewAdapter(Context context, int layoutResourceId, ArrayList<OperatorBean> data, String tag, boolean isSelect,
                              OnOprSelectListener listener) {
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.isSelect = isSelect;
        this.listener = listener;
        this.TAG = tag;
        baseP = new BasePage();
        this.ba = new BaseActivity();
        this.extBaseDir = BasePage.getPhotoDirectory();
    }

    /**
     * Swaps in the given list and redraws every tile. Logos is left as it was, so when it is not
     * empty it must still line up by position with the new list; use the two-argument form when
     * the order changes.
     */
    public void filterData(ArrayList<OperatorBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    /**
     * Replaces data and logos together so that both stay aligned by position. notifyDataSetChanged
     * then makes every visible tile rebind, which also rebuilds its click handler with the new
     * beans.
     */
    public void filterData(ArrayList<OperatorBean> list, ArrayList<String> log) {
        this.data = list;
        this.logos = log;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One tile per bean, so an empty list shows an empty grid and neither the bind nor the
        // click code runs.
        return data.size();
    }

    /**
     * Runs for each tile as it appears and again whenever a recycled view is reused for another
     * position. That is why the title, the image and the click listener are all set on every call.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The title is the bean's serviceName; the rest of this method picks the logo and builds
        // the tap handler.
        OperatorBean operatorSetGet = data.get(position);
        holder.txtTitle.setText(operatorSetGet.serviceName);
        // Stays "" for tags other than pr, po and d, which never build a path.
        String filePath = "";

        File f = null;
        // Only the pr, po and d tags use the photo folder and bundled drawables; any other tag
        // relies on the logos list. The check ignores case, but the path and drawable name use TAG
        // exactly as given, so "PR" builds "PR12" where "pr" builds "pr12".
        if (TAG.equalsIgnoreCase("pr") || TAG.equalsIgnoreCase("po") || TAG.equalsIgnoreCase("d")) {
            // For example, tag "pr" and operatorId "12" give the photo directory, then
            // FOLDER_NAME, then pr12.jpg. String concatenation uses File.toString, which is the
            // directory path.
            filePath = extBaseDir + "/" + DataConstants.FOLDER_NAME + "/" + TAG + operatorSetGet.operatorId + ".jpg";
            f = new File(filePath);
            // The same tag-plus-id string is tried first as a drawable name below, so a bundled
            // drawable named pr12 wins over the pr12.jpg file.
            edited_oprid = TAG + operatorSetGet.operatorId;
        } else {
            // Resource names must start with a letter or underscore, so "0" matches no drawable.
            // These tiles therefore get their logo from the logos list or the placeholder.
            edited_oprid = "0";
            // With an empty logos list f stays null and the tile gets the placeholder. With a
            // non-empty list, the entry at this position is used as a file name under the app's
            // private files directory, so the list needs at least position + 1 entries.
            if (!logos.isEmpty()) {
                f = new File(context.getFilesDir(), logos.get(position));
            }
        }

        // getIdentifier looks the name up at run time and returns 0 when no drawable has it, which
        // is the signal to fall back to the file. Renaming a drawable therefore changes which
        // tiles get it without any compile error.
        int imageid = context.getResources().getIdentifier(edited_oprid, "drawable", context.getPackageName());
        // Priority is bundled drawable, then existing file, then placeholder. The placeholder and
        // error images cover a slow or failed load in the first two cases.
        if (imageid != 0) {
            Glide.with(context)
                    .load(imageid)
                    .placeholder(com.example.commonutils.DrawableIds.imagenotavailable)
                    .error(com.example.commonutils.DrawableIds.imagenotavailable)
                    .into(holder.imageItem);
        } else if (f != null && f.exists()) {
            // Reached only when no drawable matched and the file exists; a missing file goes
            // straight to the placeholder instead of a load that would fail.
            Glide.with(context)
                    .load(f)
                    .placeholder(com.example.commonutils.DrawableIds.imagenotavailable)
                    .error(com.example.commonutils.DrawableIds.imagenotavailable)
                    .into(holder.imageItem);

        } else {
            // Every path ends with Glide writing into the same ImageView, so a recycled tile
            // always has its image replaced. The catch prints the trace and lets the bind go on.
            try {
                Glide.with(context)
                        .load(com.example.commonutils.DrawableIds.imagenotavailable)
                        .placeholder(com.example.commonutils.DrawableIds.imagenotavailable)
                        .error(com.example.commonutils.DrawableIds.imagenotavailable)
                        .into(holder.imageItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // A new listener is set on each bind, replacing the one from the view's previous position,
        // and it captures that bind's position. The bean itself is read from data when the tile is
        // tapped, not when it is bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // opcode holds the operator id and oprcode the SMS code. Which of the two goes
                // under the "opcode" key differs between groups of screens below.
                String opcode = data.get(position).operatorId;
                ServiceID = data.get(position).serviceId;
                String oprcode = data.get(position).smsCode;
                String sername = data.get(position).serviceName;
                String planlink = data.get(position).plansLink;
                // Padded copy of the logo list, so a tile with no logo passes an empty image name.
                ArrayList<String> logos = new ArrayList<>(OprGridViewAdapter.this.logos);
                // Runs until the copy has position + 1 entries; for example, three logos and a tap
                // at position 4 add two empty strings, giving five. The local name hides the
                // field, so every logos.get below reads the copy and the field is never changed.
                while (logos.size() <= position) {
                    logos.add("");
                }
                // Selection mode (a listener given) takes priority over every tag branch. Otherwise
                // isSelect carries OperatorGrid's isPg on as the isPg extra of the branches below.
                if (isSelect && listener != null) {
                    // Hands control to the caller's listener without starting any activity or
                    // transition.
                    listener.onSelect(opcode, ServiceID, oprcode, sername);
                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("pr") && getOperatortype(OprGridViewAdapter.this).equalsIgnoreCase("prepaid")) {
                    // Opens Prepaid only when the tag is pr and the operator type is prepaid, both
                    // compared ignoring case. A pr tag with any other type matches none of the
                    // later tags and ends in the final DTH branch.
                    Intent prepaid = new Intent(context, Prepaid.class);
                    prepaid.putExtra("opcode", opcode);
                    prepaid.putExtra("serid", ServiceID);
                    // Every navigation branch reads logos.get(position) from the padded copy, so a
                    // tap with an empty or shorter logo list passes an empty image name.
                    prepaid.putExtra("oprImage", logos.get(position));
                    prepaid.putExtra("oprCode", oprcode);
                    prepaid.putExtra("serName", sername);
                    prepaid.putExtra("planLink", planlink);
                    // The tile's index in the current list, sent as an int.
                    prepaid.putExtra("position", position);
                    // The transition on the next line casts context to Activity, so this adapter
                    // must be given an Activity as its context.
                    context.startActivity(prepaid);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("po") && getOperatortype(OprGridViewAdapter.this).equalsIgnoreCase("postpaid")) {
                    // Sends the same extras under the same keys as the prepaid branch, but to
                    // Postpaid. A po tag with another operator type also ends in the DTH branch.
                    Intent prepaid = new Intent(context, Postpaid.class);
                    prepaid.putExtra("opcode", opcode);
                    prepaid.putExtra("serid", ServiceID);
                    prepaid.putExtra("oprImage", logos.get(position));
                    prepaid.putExtra("serName", sername);
                    prepaid.putExtra("oprCode", oprcode);
                    prepaid.putExtra("planLink", planlink);
                    prepaid.putExtra("position", position);
                    context.startActivity(prepaid);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("ele")) {
                    // From here on, each branch opens OSerDynamicDetail and differs only in the
                    // tag it matches and the string resource used for pre and back. Their extras
                    // differ from those for Prepaid, Postpaid and DTH: opcode carries the SMS code
                    // instead of the operator id, the plans link goes under planlink in lower
                    // case, isPg is added and the operator id is not sent.
                    Intent Dmt = new Intent(context, OSerDynamicDetail.class);
                    Dmt.putExtra("isPg", isSelect);
                    // pre and back receive the same label, read from resources at tap time, so it
                    // follows the current locale.
                    Dmt.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.electricity));
                    Dmt.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.electricity));
                    Dmt.putExtra("serid", ServiceID);
                    Dmt.putExtra("oprImage", logos.get(position));
                    Dmt.putExtra("serName", sername);
                    Dmt.putExtra("planlink", planlink);
                    Dmt.putExtra("opcode", oprcode);
                    Dmt.putExtra("position", position);
                    context.startActivity(Dmt);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("gas")) {
                    // Same screen and extras as the electricity branch, labelled with the gas
                    // string.
                    Intent Dmt = new Intent(context, OSerDynamicDetail.class);
                    Dmt.putExtra("isPg", isSelect);
                    Dmt.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.gas));
                    Dmt.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.gas));
                    Dmt.putExtra("serid", ServiceID);
                    Dmt.putExtra("oprImage", logos.get(position));
                    Dmt.putExtra("serName", sername);
                    Dmt.putExtra("planlink", planlink);
                    Dmt.putExtra("opcode", oprcode);
                    Dmt.putExtra("position", position);
                    context.startActivity(Dmt);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("insurancepay")) {
                    // Matched on the tag alone, unlike the ins branch below, which also needs the
                    // operator type Insurance.
                    Intent insurance = new Intent(context, OSerDynamicDetail.class);
                    insurance.putExtra("isPg", isSelect);
                    insurance.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.insurancepayment));
                    insurance.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.insurancepayment));
                    insurance.putExtra("serid", ServiceID);
                    insurance.putExtra("oprImage", logos.get(position));
                    insurance.putExtra("serName", sername);
                    insurance.putExtra("planlink", planlink);
                    insurance.putExtra("opcode", oprcode);
                    insurance.putExtra("position", position);
                    context.startActivity(insurance);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("emi") && getOperatortype(OprGridViewAdapter.this).equalsIgnoreCase("EMI Collection")) {
                    // Needs both the tag emi and the operator type "EMI Collection", ignoring
                    // case. An emi tag with any other type falls through to DTH.
                    Intent emi = new Intent(context, OSerDynamicDetail.class);
                    emi.putExtra("isPg", isSelect);
                    emi.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.emi));
                    emi.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.emi));
                    emi.putExtra("serid", ServiceID);
                    emi.putExtra("oprImage", logos.get(position));
                    emi.putExtra("serName", sername);
                    emi.putExtra("planlink", planlink);
                    emi.putExtra("opcode", oprcode);
                    emi.putExtra("position", position);
                    context.startActivity(emi);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("int") && getOperatortype(OprGridViewAdapter.this).equalsIgnoreCase(context.getResources().getString(com.example.commonutils.StringIds.internet))) {
                    // The operator type is compared with the localized internet string, not a
                    // fixed literal, so the match depends on the caller's text equalling that
                    // string in the current locale.
                    Intent internet = new Intent(context, OSerDynamicDetail.class);
                    internet.putExtra("isPg", isSelect);
                    internet.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.internet));
                    internet.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.internet));
                    internet.putExtra("serid", ServiceID);
                    internet.putExtra("oprImage", logos.get(position));
                    internet.putExtra("serName", sername);
                    internet.putExtra("planlink", planlink);
                    internet.putExtra("opcode", oprcode);
                    internet.putExtra("position", position);
                    context.startActivity(internet);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("ins") && getOperatortype(OprGridViewAdapter.this).equalsIgnoreCase("Insurance")) {
                    // Needs the type Insurance. The insurancepay tag above reaches the same screen
                    // with its own label.
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.insurance));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.insurance));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("land")) {
                    // This landline branch and every branch after it match on the tag alone, with
                    // no operator type check.
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.lbl_landline));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.lbl_landline));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("wat")) {
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.lbl_waterbill));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.lbl_waterbill));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("fasttag")) {
                    // fasttag is compared as a whole string, like every tag in this chain.
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.fasttag));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.fasttag));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("loanrepay")) {
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.loanrepayment));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.loanrepayment));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("loan")) {
                    // equalsIgnoreCase compares whole strings, so a loanrepay tag has already been
                    // caught above and only a loan tag, in any case, arrives here.
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.loan));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.loan));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("entertainment")) {
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.entertainment));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.entertainment));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("hsociety")) {
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.housingsociety));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.housingsociety));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("hospital")) {
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.hospital));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.hospital));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("munisrc")) {
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.municipalservice));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.municipalservice));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("otheruti")) {
                    // otheruti and othersrc below are separate tags with separate labels; each
                    // must match exactly.
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.otherutility));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.otherutility));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("othersrc")) {
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.otherservice));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.otherservice));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("travelsub")) {
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.travelsub));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.travelsub));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("credit")) {
                    // Credit card bills reuse the generic screen; only the label string differs.
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.creditcard));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.creditcard));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("edu")) {
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.eductionfess));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.eductionfess));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("cable")) {
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.cabletv));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.cabletv));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("municipaltaxes")) {
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.municipaltaxes));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.municipaltaxes));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("subfees")) {
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.subscriptionservices));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.subscriptionservices));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("offpay")) {
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.offline_bill_payment));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.offline_bill_payment));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else if (getTAG(OprGridViewAdapter.this).equalsIgnoreCase("broadband")) {
                    // Last OSerDynamicDetail branch. A new tag meant for that screen has to be
                    // added above the final else, or its tiles will open DTH.
                    Intent insu = new Intent(context, OSerDynamicDetail.class);
                    insu.putExtra("isPg", isSelect);
                    insu.putExtra("pre", context.getResources().getString(com.example.commonutils.StringIds.broadbandbill));
                    insu.putExtra("back", context.getResources().getString(com.example.commonutils.StringIds.broadbandbill));
                    insu.putExtra("serid", ServiceID);
                    insu.putExtra("oprImage", logos.get(position));
                    insu.putExtra("serName", sername);
                    insu.putExtra("planlink", planlink);
                    insu.putExtra("opcode", oprcode);
                    insu.putExtra("position", position);
                    context.startActivity(insu);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                } else {
                    // Catch-all branch. It takes d tiles, pr or po tiles whose operator type did
                    // not match, emi, int or ins tiles with the wrong type, and any tag not
                    // listed.
                    Intent DTH = new Intent(context, DTH.class);
                    // As with Prepaid, opcode is the operator id and oprCode the SMS code, with
                    // the plans link under planLink.
                    DTH.putExtra("opcode", opcode);
                    DTH.putExtra("serid", ServiceID);
                    DTH.putExtra("oprImage", logos.get(position));
                    DTH.putExtra("oprCode", oprcode);
                    DTH.putExtra("serName", sername);
                    DTH.putExtra("planLink", planlink);
                    DTH.putExtra("position", position);
                    context.startActivity(DTH);
                    ((Activity)context).overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);

                }
            }
        });
    }

    @NonNull
    @Override
    public OprGridViewAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so that the layout's parameters are resolved against the grid.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Looks up the title, image and root views once per created view, so binds reuse them instead
     * of searching the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageItem;
        TextView txtTitle;
        LinearLayout rootLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The ViewIds must exist inside layoutResourceId; for a missing id findViewById
            // returns null and the field stays null.
            txtTitle = itemView.findViewById(ViewIds.item_text);
            imageItem = itemView.findViewById(ViewIds.item_image);
            rootLayout = itemView.findViewById(ViewIds.rootLayout);
        }
    }

    /**
     * Static read of an adapter's tag. The click chain calls it with OprGridViewAdapter.this, and
     * it returns the value set at construction.
     */
    public static String getTAG(OprGridViewAdapter adapter) {
        return adapter.TAG;
    }


    /**
     * Static read of the operator type. It returns "" unless the constructor used set it.
     */
    public static String getOperatortype(OprGridViewAdapter adapter) {
        return adapter.Operatortype;
    }
}
