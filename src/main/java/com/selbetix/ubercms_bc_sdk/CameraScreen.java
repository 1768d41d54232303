/*
 * Shows a button wired to ScreenClickListener2. When an activity result arrives with RESULT_OK, it
 * decodes the image at imageUri and displays it in the iv_test ImageView.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;

public class CameraScreen extends Activity {

    public CameraScreen screen;
    public ImageView imageView;
    public Uri imageUri;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.camera);
        screen = this;
        Button btn = findViewById(IdRes.btn);
        btn.setOnClickListener(new ScreenClickListener2(this, 3));

        imageView = findViewById(IdRes.iv_test);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Appears for every result, cancelled ones included, using screen as the context.
        Toast.makeText(screen, "onActivityResult", Toast.LENGTH_SHORT).show();
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK loads the image, and imageUri must
        // already be set by then.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (resultCode == RESULT_OK) {
                imageUri.toString();
                try {
                    // Reads and decodes the whole image through the content resolver. This throws
                    // IOException when the URI cannot be opened.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                } catch (IOException e) {
                    // On failure the image view keeps whatever it showed before.
                    e.printStackTrace();
                }
            }
        }
    }
}
