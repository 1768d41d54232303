/*
 * Shows a dialog that lists four member types. When one is tapped, it writes that type's numeric
 * code into Enquiry's static mtypeValue and the label into Enquiry.mtypeView, then closes itself.
 * onCreateView inflates the layout, sets the titles and keeps the list view. onActivityCreated,
 * which the framework calls after it, attaches the adapter and this object as the click listener.
 * onItemClick then maps the tapped row to its code.
 */
package com.elreto;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class MemberTypeDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    // List of member types
    public final String[] memberTypes = new String[]{
            "Super Distributor",
            "Distributor",
            "Retailer",
            "End User"
    };

    /**
     * Assigned in onCreateView. It must be set before onActivityCreated uses it.
     */
    public ListView listView;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Show the member types as a simple list
        ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                memberTypes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.customdialoglayout, null, false);
        listView = v.findViewById(ViewIds.dialoglist);
        TextView title = v.findViewById(ViewIds.tv_title);
        title.setText("Select Member Type");
        getDialog().setTitle("Member Type");
        return v;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The position indexes memberTypes directly, so the order shown in the list is the order
        // used here.
        String mtypeTitle = memberTypes[position];

        // Maps each label to a code by its place, from Super Distributor as "1" to End User as
        // "4". For example, tapping the third row, Retailer, sets "3". A label with no matching
        // case would leave mtypeValue as it was.
        switch (mtypeTitle) {
            case "Super Distributor":
                Enquiry.mtypeValue = "1";
                break;
            case "Distributor":
                Enquiry.mtypeValue = "2";
                break;
            case "Retailer":
                Enquiry.mtypeValue = "3";
                break;
            case "End User":
                Enquiry.mtypeValue = "4";
                break;
        }
        // The label is written to the Enquiry view whatever code was set, and then the dialog is
        // dismissed.
        Enquiry.mtypeView.setText(memberTypes[position]);
        this.getDialog().dismiss();
    }
}
