/*
 * Shows the demand a scanned QR resolved to and collects photos for it. onCreate reads a
 * QrScanResponse passed under RESP_MODEL and fills the key, name and due-amount labels from it. It
 * wires the notes checkbox and the add, collect and OK views to listeners that were built with
 * this activity at construction. Each camera result is loaded, turned upright when it is
 * landscape, appended to bitmaps, and previewed in the popup layout.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elreto.ToggleCheckListener;
import com.selbetix.ubercms_bc_sdk.cmsdata.BitmapLoader;
import com.selbetix.ubercms_bc_sdk.cmsdata.QrScanResponse;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class CmsTataCapitalScreen extends Activity {
    public CmsTataCapitalScreen self;
    /**
     * Raw list that grows by one bitmap for each photo that loads. No method shown here removes
     * entries.
     */
    public final ArrayList bitmaps = new ArrayList();
    public final ScreenClickListener2 clickListener;
    public final ToggleCheckListener checkedListener;
    /**
     * Stays null when the intent carries no RESP_MODEL. In that case the demand labels keep their
     * layout text.
     */
    public QrScanResponse reply;
    public EditText mobileInput;
    public LinearLayout imagesLayout;
    public RelativeLayout imagePopupLayout;
    public ImageView imageView;

    public CmsTataCapitalScreen() {
        new ArrayList<>();
        new Gson();
        new GsonBuilder().disableHtmlEscaping().create();
        // Both listeners are created in the constructor with this activity, before onCreate, so
        // they exist when the views are bound.
        clickListener = new ScreenClickListener2(CmsTataCapitalScreen.this, 26);
        checkedListener = new ToggleCheckListener(CmsTataCapitalScreen.this, 4);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_icici_agent_screen);
        self = this;
        final com.google.firebase.messaging.LocalStore sessionManager = new com.google.firebase.messaging.LocalStore(this);

        Intent srcIntent = getIntent();
        if (srcIntent != null && srcIntent.getSerializableExtra("RESP_MODEL") != null) {
            reply = (QrScanResponse) srcIntent.getSerializableExtra("RESP_MODEL");
        }

        TextView screenNameView = findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_screen_name);
        screenNameView.setText(getString(R.string.tata_capital));
        // The demand the QR names: its key, the customer and the amount collected.
        if (reply != null) {
            ((TextView) findViewById(R.id.tv_stop_id)).setText(reply.key);
            ((TextView) findViewById(R.id.tv_client_name)).setText(reply.name);
            ((TextView) findViewById(R.id.tv_total_amount)).setText(reply.due);
        }
        mobileInput = findViewById(R.id.et_mobile);
        imagesLayout = findViewById(R.id.layout_images);
        ((CheckBox) findViewById(R.id.cb_notes)).setOnCheckedChangeListener(checkedListener);
        findViewById(R.id.iv_add).setOnClickListener(clickListener);
        findViewById(R.id.btn_collect).setOnClickListener(clickListener);
        findViewById(R.id.btn_ok).setOnClickListener(clickListener);
        imagePopupLayout = findViewById(R.id.layout_image_popup);
        imageView = findViewById(R.id.iv_image_view);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only results with request code 1 and RESULT_OK are handled; cancelled captures and other
        // codes do nothing.
        int CAPTURE_IMAGE = 1;
        if (resultCode == RESULT_OK && requestCode == CAPTURE_IMAGE) {
            try {
                Bundle extras = intent.getExtras();

                // The image location is read from the EXTRA_STREAM extra as a Uri, turned into a
                // string, and parsed back into a Uri for the loader.
                String cameraCaptureImagePathStr = ((Uri) extras.get(Intent.EXTRA_STREAM)).toString();
                Bitmap thumbnailBitmap = BitmapLoader.loadBitmap(self, Uri.parse(cameraCaptureImagePathStr));
                // A failed load returns null here, and nothing is added to bitmaps.
                if (thumbnailBitmap != null) {

                    int width = thumbnailBitmap.getWidth();
                    int height = thumbnailBitmap.getHeight();
                    Matrix matrix = new Matrix();

                    // Landscape images are turned a quarter turn. A 640x480 capture becomes
                    // 480x640, while a 480x640 one is copied unrotated.
                    if (width > height)
                        matrix.postRotate(90);

                    // The last argument, true, applies filtering while the matrix transform is
                    // drawn into the new bitmap.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(thumbnailBitmap, 0, 0, width, height, matrix, true);

                    bitmaps.add(rotatedBitmap);

                    // The picture taken is shown in the popup until OK is tapped.
                    if (CmsUtils.hasItems(bitmaps)) {
                        imageView.setImageBitmap(rotatedBitmap);
                        imagePopupLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (FileNotFoundException e) {
                // On a load error the stack trace is printed and the list and popup are left
                // unchanged.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
