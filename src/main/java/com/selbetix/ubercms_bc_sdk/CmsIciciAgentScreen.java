/*
 * Android activity for a collection backed by a QR pickup: onCreate uses Gson to parse a JSON post
 * model from the postmodel intent extra and fills the stop id, client name and amount labels from
 * its qrInfo. Users attach photos through a picker result with request code 1; onActivityResult
 * loads each bitmap, turns landscape images upright and appends them to the images list. That same
 * list object backs the image adapter, so refreshImages must run after each change to redraw the
 * list and update the long-click hint. One click listener serves the add-image view, the collect
 * button and the popup OK button.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elreto.ToggleCheckListener;
import com.norvalia.AdapterLib.MultiTypeArrayAdapter;
import com.selbetix.ubercms_bc_sdk.cmsdata.BitmapLoader;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrPostModel;
import com.selbetix.ubercms_bc_sdk.custom.NonScrollableListView;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class CmsIciciAgentScreen extends Activity {

    public CmsIciciAgentScreen activity;
    public TextView versionText;
    public EditText mobileInput;
    public CheckBox totalCheckBox, notesCheckBox;
    public LinearLayout imagesLayout;
    public ListView imagesList;
    public TextView longClickText;
    /**
     * Wraps the images list itself, so appending to images and then notifying the adapter is
     * enough to show a new photo.
     */
    public MultiTypeArrayAdapter imageAdapter;
    public RelativeLayout imagePopupLayout;
    public ImageView imageView;
    public IciciQrPostModel postModel;

    /**
     * Holds the rotated bitmaps added by onActivityResult, in the order they arrived.
     */
    public final ArrayList images = new ArrayList();
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    public CmsIciciAgentScreen() {
        new ArrayList<>();
        new Gson();
        new GsonBuilder().disableHtmlEscaping().create();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_icici_agent_screen);
        this.activity = this;
        new com.google.firebase.messaging.LocalStore(this);
        TextView screenNameText = this.findViewById(R.id.tv_screen_name);
        screenNameText.setText(getString(R.string.icici));
        this.versionText = this.findViewById(R.id.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            this.versionText.setText("Version : 8.2");
        }

        TextView stopIdText = (TextView)this.findViewById(R.id.tv_stop_id);
        TextView clintNameText = (TextView)this.findViewById(R.id.tv_client_name);
        TextView totalAmountText = (TextView)this.findViewById(R.id.tv_total_amount);
        this.mobileInput = (EditText)this.findViewById(R.id.et_mobile);
        NonScrollableListView denominationList = this.findViewById(R.id.lv_denominations);
        this.totalCheckBox = this.findViewById(R.id.cb_total);
        this.notesCheckBox = this.findViewById(R.id.cb_notes);
        ToggleCheckListener checkedListener = this.checkedListener;
        this.notesCheckBox.setOnCheckedChangeListener(checkedListener);
        this.imagesLayout = (LinearLayout)this.findViewById(R.id.layout_images);
        this.longClickText = (TextView)this.findViewById(R.id.tv_long_click);
        ImageView addImageView = (ImageView)this.findViewById(R.id.iv_add);
        // The same listener instance is attached to the add-image view, the collect button and the
        // OK button below.
        ScreenClickListener2 clickListener = this.clickListener;
        addImageView.setOnClickListener(clickListener);
        this.imagesList = (ListView)this.findViewById(R.id.lv_cap_images);
        CmsIciciAgentScreen activity = this.activity;
        ArrayList items = this.images;
        MultiTypeArrayAdapter adapter = new MultiTypeArrayAdapter(this,  activity,  R.layout.image_child, items);
        this.imageAdapter = adapter;
        this.imagesList.setAdapter(this.imageAdapter);
        Button collectButton = this.findViewById(R.id.btn_collect);
        collectButton.setOnClickListener(clickListener);
        this.imagePopupLayout = this.findViewById(R.id.layout_image_popup);
        View blurImageView = this.findViewById(R.id.view_blur_image);
        blurImageView.setOnTouchListener(new BlurTouchListener(0));
        this.imageView = this.findViewById(R.id.iv_image_view);
        Button okButton = (Button)this.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(clickListener);
        Intent intent = this.getIntent();
        // The launching intent must carry a postmodel JSON extra with a qrInfo object, because the
        // lines below dereference both without checks.
        Objects.toString(this.postModel = (IciciQrPostModel)new Gson().fromJson(intent.getStringExtra("postmodel"), IciciQrPostModel.class));
        // The pickup the QR holds.
        stopIdText.setText(this.postModel.qrInfo.stopId);
        clintNameText.setText(this.postModel.qrInfo.clientName);
        totalAmountText.setText(this.postModel.qrInfo.amount);

    }

    /**
     * Redraws the image list and shows the long-click hint only while at least one image exists.
     */
    public final void refreshImages() {
        // Skips the redraw when the adapter has not been assigned.
        if (this.imageAdapter != null) {
            this.imageAdapter.notifyDataSetChanged();
        }

        if (CmsUtils.hasItems(this.images)) {
            this.longClickText.setVisibility(View.VISIBLE);
        } else {
            this.longClickText.setVisibility(View.GONE);
        }

    }

    public final ScreenClickListener2 clickListener = new ScreenClickListener2(this, 9);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1 is handled; any other code, or a cancelled
        // pick, leaves the image list untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            try {
                Bundle extras = data.getExtras();
                // The picked image arrives as a Uri in the EXTRA_STREAM extra; it is turned into a
                // string and parsed back into a Uri before loading.
                String imageUrl = ((Uri) extras.get("android.intent.extra.STREAM")).toString();
                Uri imageUri = Uri.parse(imageUrl);
                Bitmap thumbnail = BitmapLoader.loadBitmap(this.activity, imageUri);
                if (thumbnail != null) {
                    int width = thumbnail.getWidth();
                    int height = thumbnail.getHeight();
                    Matrix matrix = new Matrix();
                    // Landscape pictures are turned upright: a 4000 x 3000 bitmap gets a 90-degree
                    // rotation and comes out 3000 x 4000, while a 3000 x 4000 one keeps the
                    // identity matrix and its size.
                    if (width > height) {
                        matrix.postRotate(90.0F);
                    }

                    Bitmap resized = Bitmap.createBitmap(thumbnail, 0, 0, width, height, matrix, true);
                    this.images.add(resized);
                    this.refreshImages();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Built with the activity at construction time, like the click listener, so it is ready when
     * onCreate attaches it to the notes checkbox.
     */
    public final ToggleCheckListener checkedListener = new ToggleCheckListener(this, 1);
}
