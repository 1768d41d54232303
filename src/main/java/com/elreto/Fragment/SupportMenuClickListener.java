/*
 * Handles taps on the support grid by comparing the tapped label with localized resource strings.
 * The settings, self bank list, complaint and complaint status labels each open their activity
 * with a slide-in transition and return. The contact label builds a number-and-email message from
 * stored preferences and shows it in a dialog. A label that matches none of these does nothing.
 */
package com.elreto.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.AnimationResIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.ComplaintRegister;
import com.elreto.ComplaintStatus;
import com.elreto.SelfBankMaster;
import com.elreto.adapter.AdapterHomeTopIcon;
import com.elreto.settingList;

public final class SupportMenuClickListener implements AdapterHomeTopIcon.OnClickMenuListener {
    /**
     * The hosting fragment, used to reach its activity for resources, intents and transitions; it
     * must be attached when a tap arrives, because requireActivity throws otherwise.
     */
    public final SupportFragment fragment;

    public SupportMenuClickListener(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMenuClick(String menuName) {
        // Starts empty so the contact dialog still opens, with a blank message, if reading
        // preferences fails.
        String message = "";

        // Matching uses the same resource strings SupportFragment set as keys, so renaming a label
        // in only one place breaks the tap.
        if (menuName.equals(this.fragment.requireActivity().getResources().getString(StringIds.setting))) {
            Intent intent = new Intent(this.fragment.requireActivity(), settingList.class);
            this.fragment.requireActivity().startActivity(intent);
            this.fragment.requireActivity().overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
            return;
        }
        if (menuName.equals(this.fragment.requireActivity().getResources().getString(StringIds.selfbamklist))) {
            Intent intent = new Intent(this.fragment.requireActivity(), SelfBankMaster.class);
            // The "pagetype" extra with value "support" tells SelfBankMaster which entry point
            // opened it.
            intent.putExtra("pagetype", "support");
            this.fragment.requireActivity().startActivity(intent);
            this.fragment.requireActivity().overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
            return;
        }
        if (menuName.equals(this.fragment.requireActivity().getResources().getString(StringIds.txt_complaint))) {
            Intent intent = new Intent(this.fragment.requireActivity(), ComplaintRegister.class);
            this.fragment.requireActivity().startActivity(intent);
            this.fragment.requireActivity().overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
            return;
        }
        if (menuName.equals(this.fragment.requireActivity().getResources().getString(StringIds.txt_complaint_status))) {
            Intent intent = new Intent(this.fragment.requireActivity(), ComplaintStatus.class);
            this.fragment.requireActivity().startActivity(intent);
            this.fragment.requireActivity().overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
            return;
        }
        if (menuName.equals(this.fragment.requireActivity().getResources().getString(StringIds.contactus))) {
            try {
                String number = AppPrefs.getCustomerCcn();
                SharedPreferences preferences = AppPrefs.prefs;
                // If AppPrefs.prefs is null the email part is empty; for example, number 12345
                // with no prefs gives "Number : 12345\nEmail : ".
                message = "Number : " + number + "\nEmail : " + (preferences == null ? "" : preferences.getString("cuemail", ""));
            } catch (NullPointerException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            // Shown even after a caught NullPointerException, in which case message is still the
            // empty string.
            BasePage.showErrorDialog(DrawableIds.contactus, this.fragment.requireActivity(), message);
        }
    }
}
