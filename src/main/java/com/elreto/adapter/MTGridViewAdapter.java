/*
 * Fills a grid where cell i shows name string[i] and image resource Imageid[i]. getView reuses
 * convertView or inflates mt_gridview_row, then sets both views. getItem returns null and
 * getItemId returns 0 for every position, so callers can identify a cell only by its position.
 */
package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreto.LayoutIds;
import com.elreto.ViewIds;

public class MTGridViewAdapter extends BaseAdapter {

	private final Context mContext;
	private final int[] Imageid;
	private final String[] string;
	/**
	 * Hold the views of the most recently bound cell and are overwritten on each getView call.
	 */
	ImageView imageView;
	TextView textView;


	public MTGridViewAdapter(Context context, String[] prgmNameList,
			int[] prgmImages) {
		mContext = context;
		Imageid = prgmImages;
		string = prgmNameList;
	}

	@Override
	public int getCount() {
		// The count comes from the name array, so Imageid needs at least as many entries or
		// getView throws ArrayIndexOutOfBoundsException.
		return string.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {

			new View(mContext);

			// Inflated with no parent, so layout_ attributes on the row's root are not turned into
			// layout params.
			convertView = inflater.inflate(LayoutIds.mt_gridview_row, null);

		}

		// look up the views of the row being shown, recycled or new
		textView = (TextView) convertView
				.findViewById(ViewIds.gridview_text);

		imageView = (ImageView) convertView
				.findViewById(ViewIds.gridview_image);

		textView.setText(string[position]);
		imageView.setImageResource(Imageid[position]);

		return convertView;
	}
}
