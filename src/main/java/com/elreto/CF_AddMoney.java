/*
 * Builds the QR top-up screen. One back handler object serves both the system back press and the
 * back arrow. Storage read and write permission is requested only when it is not already granted.
 * The amount field, QR image, button row and three buttons are bound to public fields. Download,
 * share and submit share QrCodeClickListener with different action codes, so these fields must be
 * assigned before the first click can arrive.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvalia.BasePage;
import com.norvalia.DispatchClickListener;
import com.norvalia.LibViewIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;

import java.io.File;

/**
 * "Add Money" (QR-based top-up) screen with download, share and
 * submit actions for the QR code.
 */
public class CF_AddMoney extends BaseActivity {

    /**
     * Set to 0 by the static initializer below rather than at the declaration.
     */
    public static final int INITIAL_FLAG;

    public Button downloadButton;

    public EditText amountField;

    public ImageView qrCodeView;

    public File imageFile;

    public LinearLayout buttonLayout;

    public Button shareButton;

    public Button submitButton;

    /**
     * pendingText and pendingLabel start as empty strings, not null, so code that reads them
     * before any assignment gets "".
     */
    public String pendingText = "";

    public String pendingLabel = "";

    public Double amount;

    static {
        INITIAL_FLAG = 0;
    }

    public CF_AddMoney() {
        new BaseActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_cf_add_money);

        // System back presses go through the same handler as the back arrow.
        jmjou.ReplyCallbacks backHandler = new jmjou.ReplyCallbacks(this, 26);
        // The same backHandler instance gets code 2 here and code 7 on the back arrow's listener,
        // so both back paths end in one object.
        androidx.navigation.BackPressCallbacks onBackPressedCallback = new androidx.navigation.BackPressCallbacks(backHandler, 2);
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        ImageView back = findViewById(LibViewIds.back);
        back.setOnClickListener(new DispatchClickListener(backHandler, 7));
        BasePage.setHomeTitle(getResources().getString(StringIds.txt_qrcode));

        // The request is skipped when hasPermissions reports both permissions granted. Request
        // code 1 is the value the permission result callback receives for this request.
        String[] permissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!BasePage.hasPermissions(this, permissions)) {
            androidx.core.app.ActivityCompat.requestPermissions(this, permissions, 1);
        }

        amountField = findViewById(ViewIds.et_amount);
        qrCodeView = findViewById(ViewIds.iv_qrcode);
        downloadButton = findViewById(ViewIds.btndownload);
        shareButton = findViewById(ViewIds.btnshare);
        submitButton = findViewById(ViewIds.btnsubmit);
        buttonLayout = findViewById(ViewIds.btnlayout);
        // Each button gets its own action code on a shared listener class: 0 for download, 1 for
        // share and 2 for submit.
        downloadButton.setOnClickListener(new QrCodeClickListener(this, 0));
        shareButton.setOnClickListener(new QrCodeClickListener(this, 1));
        submitButton.setOnClickListener(new QrCodeClickListener(this, 2));
    }
}
