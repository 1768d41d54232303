/*
 * Builds the reports screen as a three-column grid of icon-and-label tiles. onCreateView first
 * resolves the label strings, then parses two stored preference values into AppState.retryCount
 * and AppState.pageIndex. Comparing those two fields picks which set of entries goes into
 * listItems. The list is passed to DataHelper.inSavedOrder under the "REPORT" key, and the
 * returned list is shown through AdapterReportList. The result therefore depends on preference
 * values and on AppState fields that other code may already have set.
 */
package com.elreto.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.AppState;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.Beans.listview_data;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;
import com.elreto.adapter.AdapterReportList;

import java.util.ArrayList;

public class ReportFragment extends Fragment {

    /**
     * Both fields are replaced on every onCreateView call, so a recreated view never sees entries
     * from an earlier pass.
     */
    public RecyclerView recyclerView;
    public ArrayList<listview_data> listItems;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutIds.fragment_report, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(ViewIds.report_recycler_view);
        this.listItems = new ArrayList();
        // Labels are resolved once, before the branch, and several are shared by both menus (l1,
        // l5, l6); the text follows the current resource locale.
        String l1 = getActivity().getResources().getString(StringIds.lbl_myledger);
        String l2 = getActivity().getResources().getString(StringIds.lbl_memberledger);
        String l3 = getActivity().getResources().getString(StringIds.topuplist);
        String l4 = getActivity().getResources().getString(StringIds.trnreport);
        String l6 = getActivity().getResources().getString(StringIds.discount_matrix);
        String l5 = getActivity().getResources().getString(StringIds.lbl_memberdiscledger);
        String l18 = getActivity().getResources().getString(StringIds.aepsreport);
        String l17 = getActivity().getResources().getString(StringIds.matm_rep);
        String l19 = getActivity().getResources().getString(StringIds.trnstatus);
        String l20 = getActivity().getResources().getString(StringIds.ccreport);
        String l21 = getActivity().getResources().getString(StringIds.earning_report);

        String l22 = getActivity().getResources().getString(StringIds.courier_rep);
        String l23 = getActivity().getResources().getString(StringIds.pan_rep);
        String l24 = getActivity().getResources().getString(StringIds.solar_rep);

        try {
            // Parsing happens only when both stored values are non-empty; otherwise retryCount and
            // pageIndex keep whatever AppState already held, and that older state drives the menu
            // choice below.
            if (!AppPrefs.getMemberType().equalsIgnoreCase("") && !AppPrefs.getRtLevel().equalsIgnoreCase("")) {
                // retryCount is assigned before pageIndex is parsed, so a valid member type with a
                // non-numeric level updates retryCount and leaves pageIndex at its previous value.
                AppState.retryCount = Integer.parseInt(AppPrefs.getMemberType());
                AppState.pageIndex = Integer.parseInt(AppPrefs.getRtLevel());
            }
        } catch (NumberFormatException e) {
            // A parse failure is logged and swallowed, so the menu is still built from the current
            // AppState values.
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // This comparison picks the full 21-entry menu or the 5-entry one, e.g. retryCount 3 and
        // pageIndex 2 gives the 21 entries.
        if (AppState.retryCount >= AppState.pageIndex) {
            // Entries go in this order, each pairing a drawable id with a label; this order is
            // what inSavedOrder receives.
            this.listItems.add(new listview_data(DrawableIds.topup_status, l19));
            this.listItems.add(new listview_data(DrawableIds.ic_postpaid, l4));
            this.listItems.add(new listview_data(DrawableIds.myledger, l1));
            this.listItems.add(new listview_data(DrawableIds.discount, l5));
            this.listItems.add(new listview_data(DrawableIds.memberdebit, l20));
            this.listItems.add(new listview_data(DrawableIds.discount, l21));
            this.listItems.add(new listview_data(DrawableIds.ic_courier_report, l22));
            this.listItems.add(new listview_data(DrawableIds.ic_aeps, l18));
            this.listItems.add(new listview_data(DrawableIds.ic_matm, l17));
            this.listItems.add(new listview_data(DrawableIds.ic_pan, l23));
            this.listItems.add(new listview_data(DrawableIds.ic_solar, l24));
            this.listItems.add(new listview_data(DrawableIds.discount, l6));
            this.listItems.add(new listview_data(DrawableIds.recharge_list, getActivity().getResources().getString(StringIds.ministatement)));
            // The other reports and entries AdapterReportList routes by label.
            for (int label : new int[] {StringIds.aepsreport_e, StringIds.aadhapayreport, StringIds.offlineservicesreport,
                    StringIds.scanpayreport, StringIds.pout_report, StringIds.insurance, StringIds.rateus, StringIds.shareapp}) {
                // All eight loop entries use the same discount drawable, so only their labels tell
                // them apart.
                this.listItems.add(new listview_data(DrawableIds.discount, getActivity().getResources().getString(label)));
            }

        } else {
            this.listItems.add(new listview_data(DrawableIds.myledger, l1));
            this.listItems.add(new listview_data(DrawableIds.member_ledger, l2));
            this.listItems.add(new listview_data(DrawableIds.wallet, l3));
            this.listItems.add(new listview_data(DrawableIds.discount, l5));
            this.listItems.add(new listview_data(DrawableIds.discount, l6));

        }

        // The adapter shows the list returned here, not listItems itself; the same "REPORT" key is
        // also passed to AdapterReportList.
        ArrayList cardData_sort = com.google.firebase.DataHelper.inSavedOrder(requireActivity(), "REPORT", this.listItems, new androidx.lifecycle.viewmodel.a(7));
        FragmentActivity requireActivity = requireActivity();

        AdapterReportList adapter = new AdapterReportList(requireActivity, cardData_sort, "REPORT");

        // Three columns: 21 entries fill 7 rows; 5 entries give 3 plus 2.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(this.recyclerView);
        // The layout manager is set before the adapter so the grid can lay out the first batch of
        // items.
        this.recyclerView.setAdapter(adapter);
        androidx.camera.core.a.f(this.recyclerView, adapter);

        // The inflated root is returned; recyclerView was looked up inside it, so it stays valid
        // while this view is alive.
        return inflate;
    }
}
