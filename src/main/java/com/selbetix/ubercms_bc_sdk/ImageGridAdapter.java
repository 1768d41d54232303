/*
 * Shows a list of bitmaps as a grid of image cells for the denominations screen. The constructor
 * stores the owning screen, the cell layout and a mode number. For each position getView inflates
 * a new cell, puts that position's bitmap in the cell's image view and tags the image with the
 * position. It then attaches a long-click and a click listener whose variants depend on the mode.
 */
package com.selbetix.ubercms_bc_sdk;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.elreto.ResponseHandler;

import java.util.ArrayList;

public final class ImageGridAdapter extends ArrayAdapter<Bitmap> {
    public final LayoutInflater inflater;
    /**
     * Mode number: getView has one branch for 0 and another for every other value, and the branch
     * picks the listener variants.
     */
    public final int index;
    public final int layoutResource;
    public final CmsIciciDenominationsScreen screen;

    /**
     * The first screen is kept as the owner, and the second is the context for ArrayAdapter and
     * for the inflater. The list becomes the adapter's backing data, which getItem reads.
     */
    public ImageGridAdapter(CmsIciciDenominationsScreen cmsIciciDenominationsScreen, CmsIciciDenominationsScreen cmsIciciDenominationsScreen2, int i, ArrayList arrayList, int i2) {
        super(cmsIciciDenominationsScreen2, 0, arrayList);
        this.index = i2;
        // Both branches set the same fields, so the mode makes no difference here.
        switch (i2) {
            case 1:
                this.screen = cmsIciciDenominationsScreen;
                this.layoutResource = i;
                this.inflater = (LayoutInflater) cmsIciciDenominationsScreen2.getSystemService("layout_inflater");
                return;
            default:
                this.screen = cmsIciciDenominationsScreen;
                this.layoutResource = i;
                this.inflater = (LayoutInflater) cmsIciciDenominationsScreen2.getSystemService("layout_inflater");
                return;
        }
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.index) {
            case 0:
                // The cell is inflated against the parent for its layout parameters but not
                // attached, because the list view adds the returned view itself.
                View view2 = this.inflater.inflate(this.layoutResource, viewGroup, false);
                ResponseHandler responseHandler = new ResponseHandler(24);
                responseHandler.target = (ImageView) view2.findViewById(R.id.iv_image);
                ((ImageView) responseHandler.target).setTag(Integer.valueOf((int) i));
                // The holder goes on the cell's tag and the position on the image's tag, so the
                // position stays with the image the listeners are attached to.
                view2.setTag(responseHandler);
                ImageView imageView = (ImageView) responseHandler.target;
                Bitmap bitmap = (Bitmap) getItem(i);
                // A null entry leaves whatever the layout already shows in iv_image.
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
                ((ImageView) responseHandler.target).setOnLongClickListener(new LongClickDeleteListener(this, 1));
                ((ImageView) responseHandler.target).setOnClickListener(new ScreenClickListener2(this, 12));
                return view2;
            // Same as mode 0 except for the listener variants: 2 for the long click and 13 for the
            // click, instead of 1 and 12.
            default:
                View view3 = this.inflater.inflate(this.layoutResource, viewGroup, false);
                ResponseHandler responseHandler2 = new ResponseHandler(24);
                responseHandler2.target = (ImageView) view3.findViewById(R.id.iv_image);
                ((ImageView) responseHandler2.target).setTag(Integer.valueOf((int) i));
                view3.setTag(responseHandler2);
                ImageView imageView2 = (ImageView) responseHandler2.target;
                Bitmap bitmap2 = (Bitmap) getItem(i);
                if (bitmap2 != null) {
                    imageView2.setImageBitmap(bitmap2);
                }
                ((ImageView) responseHandler2.target).setOnLongClickListener(new LongClickDeleteListener(this, 2));
                ((ImageView) responseHandler2.target).setOnClickListener(new ScreenClickListener2(this, 13));
                return view3;
        }
    }
}
