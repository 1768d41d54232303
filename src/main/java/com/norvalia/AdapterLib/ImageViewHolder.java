/*
 * Holds an image pager row; the creating adapter assigns imageView after construction.
 */
package com.norvalia.AdapterLib;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public  final class ImageViewHolder extends RecyclerView.ViewHolder {
	public ImageView imageView;

	public ImageViewHolder(View view) {
		super(view);
	}
}
