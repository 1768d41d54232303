/*
 * Runs the center collection screen. onCreate inflates the layout, reads the CENTER_ID and
 * coordinate extras, and sets the version label. It binds the centers list, the amount popup with
 * its blurred backdrop, and the error and paid-amount fields. One shared click listener serves the
 * collect, save and cancel buttons. The public list, the checked-state map and the view fields
 * give that listener and other code access to this screen's state.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;

public class CmsSamastaCenterScreen extends Activity {
    private final ArrayList arrayList = new ArrayList();
    public final ArrayList centerList = new ArrayList();

    private final Gson gson = new Gson();

    /**
     * Maps integer keys to booleans, and any key never put reads as false.
     */
    public final SparseBooleanArray checkedStates = new SparseBooleanArray();
    /**
     * Holds the amount entry popup. The view_blur_amount view bound in onCreate gets its own touch
     * listener.
     */
    public RelativeLayout amountPopupLayout;

    public TextView versionText;

    public EditText mobileField;

    public ListView centersList;
    public TextView errorText;
    public EditText paidAmountField;
    /**
     * The collect, save and cancel buttons all share this one instance.
     */
    public final ScreenClickListener2 clickListener = new ScreenClickListener2(this, 20);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.cms_samasta_center_screen);

        new com.google.firebase.messaging.LocalStore(this);

        final TextView screenNameView = findViewById(IdRes.tv_screen_name);
        final Intent intent = getIntent();

        // Extras are read only when a launch intent exists.
        if (intent != null) {
            intent.getStringExtra("CENTER_ID");
            intent.getDoubleExtra("LATITUDE", 0.0);
            intent.getDoubleExtra("LONGITUDE", 0.0);
        }

        versionText = findViewById(IdRes.tv_version);
        if (com.selbetix.ubercms_bc_sdk.utils.CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }
        mobileField = findViewById(IdRes.et_mobile);
        final EditText amount = findViewById(IdRes.et_amt);
        centersList = findViewById(IdRes.lv_centers);
        final Button collect = findViewById(IdRes.btn_collect);
        collect.setOnClickListener(clickListener);
        amountPopupLayout = findViewById(IdRes.layout_amount_popup_samasta_center);
        // The touch listener is attached to the popup's blur view directly, without keeping a
        // field for that view.
        findViewById(IdRes.view_blur_amount).setOnTouchListener(new BlurTouchListener(3));
        final TextView clientName = findViewById(IdRes.tv_client_name_dtls);
        final TextView loanID = findViewById(IdRes.tv_loan_id_dtls);
        final TextView actualAmt = findViewById(IdRes.tv_actual_amt_details);
        errorText = findViewById(IdRes.tv_error);
        // Kept as fields so code outside onCreate can read the entered amount and show errors. The
        // client name, loan id and actual amount views stay local.
        paidAmountField = findViewById(IdRes.et_paid_amount);
        final Button saveButton = findViewById(IdRes.btn_save);
        saveButton.setOnClickListener(clickListener);
        final Button cancelButton = findViewById(IdRes.btn_cancel);
        cancelButton.setOnClickListener(clickListener);
    }
}
