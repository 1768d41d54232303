/*
 * Dialog fragment listing recent recharges from the shared ActionHandler.resultList, with refresh
 * and cancel buttons. onCreateView inflates the layout and finds the views, and onActivityCreated
 * attaches the click listeners; this depends on onCreateView running first, because the buttons
 * are null until then.
 */
package com.norvalia;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.norvalia.AdapterLib.TransactionAdapter;
import com.norvalia.AsyncLib.ActionHandler;

public class LastRechargeDialog extends DialogFragment {

    public ListView listView;
    public Button cancelButton, refreshButton;

    public LastRechargeDialog() {
        // Empty constructor is required for DialogFragment
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Action 0 makes refresh run a new request; action 1 makes cancel dismiss the dialog.
        refreshButton.setOnClickListener(new RechargeReportClickListener(this, 0));
        cancelButton.setOnClickListener(new RechargeReportClickListener(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout
        View rootView = inflater.inflate(LayoutIds.lastrecharge_report, null, false);

        listView = rootView.findViewById(ViewIds.listLastRecharge);
        // The adapter gets whatever list the static ActionHandler.resultList holds at creation
        // time.
        TransactionAdapter adapter =
                new TransactionAdapter(getActivity(), LayoutIds.trnreport_custom_row, ActionHandler.resultList);
        listView.setAdapter(adapter);

        getDialog().setTitle("Recharges");

        cancelButton = rootView.findViewById(ViewIds.btnCancel);
        refreshButton = rootView.findViewById(ViewIds.btnReferesh);

        return rootView;
    }

    /**
     * This constructor ignores its argument and initialises nothing.
     */
    public LastRechargeDialog(int i) {
    }
}
