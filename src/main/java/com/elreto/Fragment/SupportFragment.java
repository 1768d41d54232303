/*
 * Shows the support screen as a three-column grid of five tiles: contact, complaint status,
 * complaint registration, settings and self bank list. onCreateView fills optionList with
 * OptionItem objects and passes it to DataHelper.inSavedOrder under the "SUPPORT" key. The
 * returned list feeds AdapterHomeTopIcon, and taps go to a SupportMenuClickListener that matches
 * each tapped label against the same string resources used here.
 */
package com.elreto.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.OptionItem;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;
import com.elreto.adapter.AdapterHomeTopIcon;

import java.util.ArrayList;

public final class SupportFragment extends Fragment {
    /**
     * Used as a scratch holder; each block below assigns a fresh instance before filling it, so
     * the list holds five separate objects rather than one shared one.
     */
    public OptionItem optionItem = new OptionItem();
    public ArrayList optionList;

    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutIds.fragment_support, viewGroup, false);

        this.recyclerView = (RecyclerView) inflate.findViewById(ViewIds.home_recycler_view_status);
        this.optionList = new ArrayList();

        optionItem = new OptionItem();
        this.optionItem.key = getResources().getString(StringIds.contactus);
        // Here count carries the tile's drawable id, not a quantity.
        this.optionItem.count = DrawableIds.contact_us;
        this.optionList.add(this.optionItem);

        this.optionItem = new OptionItem();
        this.optionItem.key = getResources().getString(StringIds.txt_complaint_status);
        this.optionItem.count = DrawableIds.complaint_status;
        this.optionList.add(this.optionItem);

        this.optionItem = new OptionItem();
        this.optionItem.key = getResources().getString(StringIds.txt_complaint);
        this.optionItem.count = DrawableIds.complaint_registration;
        this.optionList.add(this.optionItem);

        this.optionItem = new OptionItem();
        this.optionItem.key = getResources().getString(StringIds.setting);
        this.optionItem.count = DrawableIds.setting;
        this.optionList.add(this.optionItem);

        this.optionItem = new OptionItem();
        this.optionItem.key = getResources().getString(StringIds.selfbamklist);
        this.optionItem.count = DrawableIds.bank;
        this.optionList.add(this.optionItem);

        // The adapter displays the list returned for the "SUPPORT" key, not optionList directly.
        ArrayList cardData_sort = com.google.firebase.DataHelper.inSavedOrder(requireActivity(), "SUPPORT", this.optionList, new androidx.lifecycle.viewmodel.a(8));
        // The listener gets this fragment so it can resolve the same label strings and start
        // activities from its host.
        AdapterHomeTopIcon adapter = new AdapterHomeTopIcon(getContext(), cardData_sort, new SupportMenuClickListener(this), "SUPPORT");

        // Three columns put the five tiles in two rows, three and then two.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(this.recyclerView);
        this.recyclerView.setAdapter(adapter);

        androidx.camera.core.a.f(this.recyclerView, adapter);

        return inflate;
    }
}
