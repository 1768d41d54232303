/*
 * When the user picks a postpaid operator, stores the operator code, service code and service name
 * on the Postpaid activity. It stores minLength in the static BaseActivity.savedMessage and shows
 * the service name. It loads the operator's logo with Picasso, using imagenotavailable as
 * placeholder, error and fallback image.
 */
package com.elreto;

import com.elreto.adapter.OprGridViewAdapter;
import com.squareup.picasso.Picasso;

/**
 * Handles the user picking a postpaid operator.
 */
public final class PostpaidOperatorSelectListener implements OprGridViewAdapter.OnOprSelectListener {

    public final Postpaid postpaid;

    public PostpaidOperatorSelectListener(Postpaid postpaid) {
        this.postpaid = postpaid;
    }

    @Override
    public final void onSelect(String operatorCode, String serviceCode, String minLength, String serviceName) {
        Postpaid act = postpaid;
        act.serviceCode = serviceCode;
        act.serviceName = serviceName;
        // A static field, so this value can be seen from other screens.
        BaseActivity.savedMessage = minLength;
        act.operatorCode = operatorCode;

        String imageName = "po" + act.operatorCode;
        // getIdentifier returns 0 when no drawable matches. Example: operator code "12" looks up
        // po12, and if that is missing the fallback image is loaded.
        int resId = act.getResources().getIdentifier(imageName, "drawable", act.getPackageName());
        Picasso.get()
                .load(resId != 0 ? resId : com.example.commonutils.R.drawable.imagenotavailable)
                .placeholder(com.example.commonutils.R.drawable.imagenotavailable)
                .fit()
                .error(com.example.commonutils.R.drawable.imagenotavailable)
                .into(act.operatorImage);

        // The "" prefix turns a null serviceName into the text "null".
        act.operatorNameView.setText("" + act.serviceName);
    }
}
