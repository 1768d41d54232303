/*
 * Shows a payment QR code decoded from base64 and waits up to five minutes for the payment to
 * complete. The constructor builds a PaymentVerificationDAO and a ReconDAO, each on its own
 * single-thread executor. onCreate binds and tints the views, then starts two timers: a polling
 * timer from the verification DAO and a QrCountDownTimer for expiry. Polling results go to a
 * PaymentPollingListener. Expiry reports failure and dismisses the dialog, and every dismissal
 * passes through DismissListener, which cancels both timers. Back presses and outside touches do
 * not close the dialog.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.norvalia.ClickDispatcher;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.ui.dialog.PVBottomSheetDialog;
import com.cashfree.pg.core.api.utils.CFQRUtil;
import com.cashfree.pg.core.hidden.dao.PaymentVerificationDAO;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.google.android.material.button.MaterialButton;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class QrPaymentDialog extends AppCompatDialog{
    public AppCompatImageView qrImage;
    public MaterialButton cancelButton;
    public final String qrBase64;
    public final CFTheme theme;
    public final PVBottomSheetDialog.PaymentVerificationListener verificationListener;
    public CountDownTimer pollingTimer;
    public QrCountDownTimer expiryTimer;
    public TextView timerText;
    public final PaymentVerificationDAO verificationDao;
    public ProgressBar progressBar;
    public TextView messageText;
    public LinearLayoutCompat timerLayout;
    public final com.cashfree.pg.api.ReconDAO reconDao;
    public CoordinatorLayout successLayout;


    public QrPaymentDialog(Context context, String qrBase64, CFTheme theme, PVBottomSheetDialog.PaymentVerificationListener verificationListener) {
        super(context);
        this.qrBase64 = qrBase64;
        this.theme = theme;
        this.verificationListener = verificationListener;
        verificationDao = new PaymentVerificationDAO(
                Executors.newSingleThreadExecutor(),
                new com.airbnb.lottie.d(
                        context,
                        5
                )
        );
        reconDao = new com.cashfree.pg.api.ReconDAO(
                Executors.newSingleThreadExecutor(),
                new com.airbnb.lottie.d(
                        context,
                        6
                )
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_dialog_qr);

        qrImage = findViewById(R.id.iv_qr);
        cancelButton = findViewById(R.id.btn_cancel);
        progressBar = findViewById(R.id.pb_pv);
        timerText = findViewById(R.id.tv_time);
        messageText = findViewById(R.id.tv_message);
        timerLayout = findViewById(R.id.ll_timer);
        successLayout = findViewById(R.id.cf_crcl_success);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The dismiss listener is registered before the timers start, so any dismissal, including
        // the one from expiry, cancels both timers.
        setOnDismissListener(new DismissListener(this,0));
        qrImage.setImageBitmap(CFQRUtil.getBitmapFromBase64Icon(qrBase64));
        int navBgColor = Color.parseColor(theme.getNavigationBarBackgroundColor());
        int textColor = Color.parseColor(theme.getPrimaryTextColor());

        ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
        }, new int[]{
                navBgColor,
                Color.GRAY
        });
        ViewCompat.setBackgroundTintList(timerLayout, colorStateList);
        progressBar.getIndeterminateDrawable().setColorFilter(navBgColor, PorterDuff.Mode.MULTIPLY);

        timerText.setTextColor(colorStateList);
        messageText.setTextColor(textColor);
        cancelButton.setOnClickListener(new ClickDispatcher(this,2));


        // The payment comes from the DropPaymentStore singleton. If it holds none, getCfSession
        // throws NullPointerException and neither timer starts.
        CFDropCheckoutPayment payment = com.cashfree.pg.ui.hidden.persistence.DropPaymentStore.INSTANCE.getPayment();
        PaymentPollingListener pollingListener = new PaymentPollingListener(this,payment);
        // The polling timer returned here is started explicitly below.
        pollingTimer = verificationDao.startRecon(payment.getCfSession(), 5, pollingListener);
        // Expiry runs for five minutes in one-second ticks, so the display counts down from about
        // 05:00.
        expiryTimer = new QrCountDownTimer(this,TimeUnit.MINUTES.toMillis(5),TimeUnit.SECONDS.toMillis(1));
        // Both timers start last, after every view is bound, because their callbacks write to
        // timerText and dismiss the dialog.
        pollingTimer.start();
        expiryTimer.start();
    }
}
