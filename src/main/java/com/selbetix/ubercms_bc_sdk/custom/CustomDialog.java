package com.selbetix.ubercms_bc_sdk.custom;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog the Adani and Eureka Forbes screens keep a field for.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }
}
