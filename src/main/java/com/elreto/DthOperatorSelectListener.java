/*
 * Applies an operator picked from the operator grid to the DTH screen. It stores the operator's
 * service id, name and code on the screen and the message in BaseActivity.savedMessage, then shows
 * the operator's logo and name. It refreshes DTH info at once when a customer number is already
 * entered. The stored serviceIdExtra is what DthClickListener later checks and sends.
 */
package com.elreto;

import com.example.commonutils.DrawableIds;
import com.elreto.adapter.OprGridViewAdapter;
import com.squareup.picasso.Picasso;

public final class DthOperatorSelectListener implements OprGridViewAdapter.OnOprSelectListener {

    public final DTH dthScreen;

    public DthOperatorSelectListener(DTH dthScreen) {
        this.dthScreen = dthScreen;
    }

    @Override
    public final void onSelect(String operatorCode, String serviceIdExtra, String message, String serviceName) {
        dthScreen.serviceIdExtra = serviceIdExtra;
        BaseActivity.savedMessage = message;
        dthScreen.serviceName = serviceName;
        dthScreen.operatorCode = operatorCode;

        // The logo is looked up by name at run time. For example, operator code "12" looks for a
        // drawable named "d12" in this app's package.
        String drawableName = "d" + dthScreen.operatorCode;
        int drawableResId = dthScreen.getResources().getIdentifier(
                drawableName,
                "drawable",
                dthScreen.getPackageName()
        );

        // getIdentifier returns 0 when no such drawable exists. In that case nothing is loaded and
        // the previous logo stays.
        if (drawableResId != 0) {
            Picasso.get()
                    .load(drawableResId)
                    .placeholder(DrawableIds.imagenotavailable)
                    .fit()
                    .error(DrawableIds.imagenotavailable)
                    .into(dthScreen.operatorImage);
        }

        dthScreen.operatorNameView.setText(dthScreen.serviceName);

        // Re-fetches only for a non-blank customer number. Picking an operator first and typing
        // the number afterwards triggers no fetch from here.
        if (!dthScreen.customerMobileField.getText().toString().trim().isEmpty()) {
            DTH.fetchDthInfo(dthScreen);
        }
    }
}
