package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elreto.ToggleCheckListener;
import com.selbetix.ubercms_bc_sdk.cmsdata.BitmapLoader;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Screen that captures camera images and keeps them, rotated to portrait, in bitmaps.
 */
public class CmsTataCapitalScreen extends Activity {
    public CmsTataCapitalScreen self;
    public final ArrayList bitmaps = new ArrayList();

    public CmsTataCapitalScreen() {
        new ArrayList<>();
        new Gson();
        new GsonBuilder().disableHtmlEscaping().create();
        new ScreenClickListener2(CmsTataCapitalScreen.this, 26);
        new ToggleCheckListener(CmsTataCapitalScreen.this, 4);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_icici_agent_screen);
        self = this;
        final com.google.firebase.messaging.t sessionManager = new com.google.firebase.messaging.t(this);

        Intent srcIntent = getIntent();
        if (srcIntent != null && srcIntent.getSerializableExtra("RESP_MODEL") != null) {
            throw new ClassCastException();
        }

        TextView screenNameView = findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_screen_name);
        throw null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only results with request code 1 and RESULT_OK are handled; all others are ignored.
        int CAPTURE_IMAGE = 1;
        if (resultCode == RESULT_OK && requestCode == CAPTURE_IMAGE) {
            try {
                Bundle extras = intent.getExtras();

                // The image Uri comes from EXTRA_STREAM in the result extras.
                String cameraCaptureImagePathStr = ((Uri) extras.get(Intent.EXTRA_STREAM)).toString();
                Bitmap thumbnailBitmap = BitmapLoader.loadBitmap(self, Uri.parse(cameraCaptureImagePathStr));
                if (thumbnailBitmap != null) {

                    int width = thumbnailBitmap.getWidth();
                    int height = thumbnailBitmap.getHeight();
                    Matrix matrix = new Matrix();

                    // Landscape images are turned 90 degrees, e.g. 1600x1200 becomes 1200x1600.
                    // Square and portrait images are left as they are.
                    if (width > height)
                        matrix.postRotate(90);

                    Bitmap rotatedBitmap = Bitmap.createBitmap(thumbnailBitmap, 0, 0, width, height, matrix, true);

                    bitmaps.add(rotatedBitmap);

                    if (CmsUtils.hasItems(bitmaps)) {
                        throw null;
                    }
                    throw null;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
