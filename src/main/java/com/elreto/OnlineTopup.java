/*
 * Sets up a top-up form with amount and remarks fields. onCreate only finds the views and builds a
 * themed dialog builder, and the back arrow and submit button both go to TopupClickListener.
 */
package com.elreto;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvalia.BasePage;
import com.norvalia.LibViewIds;
import com.example.commonutils.StringIds;
import com.example.commonutils.StyleIds;

public class OnlineTopup extends BaseActivity {

    public Button btnSubmit;

    public String posto;
    public String tag;
    // Read by CallbackHandler kind 13 before it logs an error.
    public static int requestCode;
    public EditText amt_input, remarks_input;
    public AlertDialog.Builder dialogBuilder;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MpsLayouts.activity_razerpay);
        ImageView back = (ImageView) findViewById(LibViewIds.back);
        back.setOnClickListener(new TopupClickListener(this, 0));
        BasePage.setHomeTitle(this.getResources().getString(StringIds.rzrpay));

        // Created once per screen with the dialog theme applied; nothing in onCreate shows a
        // dialog from it.
        dialogBuilder = new AlertDialog.Builder(this, StyleIds.MyAlertDialogTheme);

        btnSubmit = (Button) findViewById(ViewIds.btnSubmit);
        amt_input = (EditText) findViewById(ViewIds.et_amount);
        remarks_input = (EditText) findViewById(ViewIds.et_remarks);

        // This is the same listener class as the back arrow, told apart only by the mode argument,
        // 0 for back and 1 here.
        btnSubmit.setOnClickListener(new TopupClickListener(this, 1));
    }

}
