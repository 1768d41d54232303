/*
 * Reacts to an operator picked in the Prepaid screen's operator grid. It stores the operator code
 * and service id on the activity and the service code in BaseActivity.savedMessage, then shows the
 * name and the image area. When the "ats" preference is on, it toggles the radio group by whether
 * the code is in Prepaid.SERVICE_ID_LIST. It then picks the logo source in this order: a bundled
 * drawable named "pr" plus the operator code, then a cached .jpg named after the service id, then
 * a placeholder plus a call to fetchServiceLogo.
 */
package com.elreto;

import android.content.SharedPreferences;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.example.commonutils.DrawableIds;
import com.elreto.adapter.OprGridViewAdapter;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Arrays;

public final class PrepaidOprSelectListener implements OprGridViewAdapter.OnOprSelectListener {

    public final Prepaid activity;

    public PrepaidOprSelectListener(Prepaid activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(String operatorCode, String serviceId, String ServiceCode, String operatorName) {

        Prepaid a = this.activity;

        a.serviceid = serviceId;
        BaseActivity.savedMessage = ServiceCode;
        a.operatorCode = operatorCode;

        a.tv_operator_name.setText(operatorName);
        a.cv_operator_img.setVisibility(View.VISIBLE);

        SharedPreferences prefs = AppPrefs.prefs;
        // A null preferences object counts as the flag being off, so flagRofferChecked and the
        // radio group keep their previous state.
        if (prefs == null ? false : prefs.getBoolean("ats", false)) {
            // Codes listed in Prepaid.SERVICE_ID_LIST hide the radio group and set flagEnabled;
            // every other code shows the group and clears the flag.
            if (Arrays.asList(Prepaid.SERVICE_ID_LIST).contains(a.operatorCode)) {
                a.flagRofferChecked = true;
                a.radioGroup.setVisibility(View.GONE);
            } else {
                a.flagRofferChecked = false;
                a.radioGroup.setVisibility(View.VISIBLE);
            }
        }

        // The cached logo path is built from the photo directory, "/", the app name, "/", the
        // service id and ".jpg", so service id 42 looks for a file named 42.jpg under the app-name
        // folder.
        a.outFile = BasePage.getPhotoDirectory();

        StringBuilder sb = new StringBuilder();
        androidx.navigation.RequestHelper.appendDirectory(a.outFile, sb, "/");
        String path = androidx.browser.trusted.StringBuildHelper.finishWith(sb.append(com.selbetix.ubercms_bc_sdk.data.AppSettings.appName).append("/"),
                a.serviceid, ".jpg");

        a.tempFile = new File(path);

        // The drawable name is "pr" followed by the operator code, e.g. code "AT" looks up "prAT".
        // getIdentifier returns 0 when no drawable has that name.
        a.selectedText = androidx.browser.trusted.StringBuildHelper.concat("pr", operatorCode);
        a.pos = a.getResources().getIdentifier(a.selectedText,
                "drawable", a.getPackageName());

        // A bundled drawable wins over a cached file, so a downloaded logo is used only for
        // operators that have no bundled drawable.
        if (a.pos != 0) {
            Picasso.get()
                    .load(a.pos)
                    .placeholder(DrawableIds.imagenotavailable)
                    .fit()
                    .error(DrawableIds.imagenotavailable)
                    .into(a.oprImg);
        } else {
            if (a.tempFile.exists()) {
                Picasso.get()
                        .load(a.tempFile)
                        .fit()
                        .placeholder(DrawableIds.imagenotavailable)
                        .error(DrawableIds.imagenotavailable)
                        .into(a.oprImg);
            } else {
                try {
                    // The placeholder is loaded first, so the previous operator's image is
                    // replaced before fetchServiceLogo is asked for this service id and drawable
                    // name.
                    Picasso.get()
                            .load(DrawableIds.imagenotavailable)
                            .fit()
                            .placeholder(DrawableIds.imagenotavailable)
                            .error(DrawableIds.imagenotavailable)
                            .into(a.oprImg);

                    a.fetchServiceLogo(a.serviceid, a.selectedText);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
