/*
 * Handles item taps in the two Prepaid list dialogs, and the action code decides how the payload
 * is read. Code 0 expects the circle dialog, and any other code expects the offer list. A payload
 * of the wrong type throws ClassCastException.
 */
package com.elreto;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.norvalia.BeansLib.CircleBean;
import com.norvalia.BeansLib.KeyValue;

import java.util.ArrayList;

public final class PrepaidItemClickListener implements AdapterView.OnItemClickListener {
    public final int action;
    public final Prepaid activity;
    public final Object payload;

    public PrepaidItemClickListener(Prepaid activity, Object payload, int sw) {
        action = sw;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (action) {
            case 0:
                // circle chosen: load its plans and close the circle dialog
                CircleBean selectedCircle = activity.mplanCircleAdapter.getItem(position);
                // The circle's name is passed on as the CIRCLE value.
                activity.requestPlansForCircle(selectedCircle.circleName);
                ((Dialog) payload).dismiss();
                break;
            default:
                // R-offer plan chosen: copy its amount
                activity.amt.setText(((KeyValue) ((ArrayList) payload).get(position)).key);
                activity.optionDialog.dismiss();
                break;
        }
    }
}
