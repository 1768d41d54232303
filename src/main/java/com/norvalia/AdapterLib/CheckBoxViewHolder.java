/*
 * Holds a RecyclerView row whose check box field is set by the creating adapter after
 * construction.
 */
package com.norvalia.AdapterLib;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

public  final class CheckBoxViewHolder extends RecyclerView.ViewHolder {

	public AppCompatCheckBox checkBox;

	/**
	 * Instantiate the View holder for recycler View.
	 */
	public CheckBoxViewHolder(View view) {
		super(view);
	}
}
