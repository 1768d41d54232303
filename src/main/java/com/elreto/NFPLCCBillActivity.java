/*
 * Credit-card bill payment screen. onCreate binds the card number, card name, mobile, amount and
 * remarks fields and gives the payment button a CardBillClickListener in mode 1. The static
 * showConfirmDialog builds a modal confirmation dialog for any context. Its confirm button passes
 * the dialog and the given TransactionRequestClickListener to a shared dispatcher.
 */
package com.elreto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.customView.SmartInputField;
import com.norvalia.location.LocationPermissionActivity;
import com.elreto.CrashingReport.ExceptionHandler;

import java.util.Objects;

public class NFPLCCBillActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public SmartInputField cardNumberField;
    public SmartInputField cardNameField;
    public SmartInputField remarksField;
    public SmartInputField mobileField;

    public SmartInputField amountField;

    public static void showConfirmDialog(Context context, String message, TransactionRequestClickListener listener) {
        Dialog dialog = new Dialog(context);
        // The title bar is removed and the window background made transparent, so only the
        // dialog_confirmation layout is visible. getWindow must not be null, or requireNonNull
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(com.example.commonutils.CommonLayoutIds.dialog_confirmation);
        // The back button and outside touches cannot close the dialog; its two buttons are the
        // only controls wired here.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView txtMessage = dialog.findViewById(com.example.commonutils.CommonViewIds.txtMessage);
        Button btnCancel = dialog.findViewById(com.example.commonutils.CommonViewIds.btnCancel);
        Button btnConfirm = dialog.findViewById(com.example.commonutils.CommonViewIds.btnConfirm);

        // txtMessage, btnCancel and btnConfirm must exist in dialog_confirmation, or these calls
        // throw NullPointerException.
        txtMessage.setText(message);
        btnCancel.setOnClickListener(new com.example.commonutils.DialogDismissClickListener(dialog, 3));
        btnConfirm.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.subview.payment.SharedClickDispatcher(5, dialog, listener));

        // Showing is skipped when the activity is finishing or destroyed.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Showing a dialog for a finishing or destroyed activity can fail with a window token
            // error, so the method returns without showing it.
            if (activity.isFinishing() || activity.isDestroyed()) return;
        }
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_nfplccbill);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        LocationPermissionActivity.registerBackPressHandler(NFPLCCBillActivity.this);

        ((ImageView) findViewById(com.norvalia.ViewIds.back)).setOnClickListener(v -> onBackPressed());

        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.StringIds.ccbillpay));

        cardNumberField = findViewById(ViewIds.et_card_num);
        cardNameField = findViewById(ViewIds.et_card_name);
        mobileField = findViewById(ViewIds.et_mob_no);
        amountField = findViewById(ViewIds.et_amt);
        remarksField = findViewById(ViewIds.et_remarks);

        Spinner paymentOption = findViewById(ViewIds.sp_pay_opt);

        Button paymentButton = findViewById(ViewIds.btn_payment);
        paymentButton.setOnClickListener(new CardBillClickListener(this, 1));


    }

}
