/*
 * A plain Dialog that carries references the caller fills in after construction.
 * InputDialogCallback reads its activity and fragmentRef fields once a request finishes.
 */
package com.elreto;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.norvalia.customView.SmartInputField;
import com.elreto.Fragment.FragmentActivityResultListener;

public final class InputDialog extends Dialog {


    public androidx.fragment.app.FragmentActivity activity;

    public TextView titleView;

    public SmartInputField smartInput;

    public Button button;

    /**
     * May be null; InputDialogCallback checks it before refreshing the balance.
     */
    public FragmentActivityResultListener fragmentRef;


    public InputDialog(Context context) {
        super(context);
    }

}
