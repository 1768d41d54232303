/*
 * Shows a listview_data array as list rows, each with the element's name and an image that Picasso
 * loads from its photo resource id. getView reuses a recycled row and its listHolder from the
 * row's tag, or inflates a new row with the Activity's inflater and attaches a fresh holder.
 * Either way, it then binds the element at that position.
 */
package com.elreto.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.commonutils.DrawableIds;
import com.elreto.Beans.listview_data;
import com.elreto.ViewIds;
import com.squareup.picasso.Picasso;

public class ListviewAdapter extends ArrayAdapter<listview_data> {
	/**
	 * Must be an Activity, since getView casts it to get the inflater. Any other Context throws
	 * ClassCastException when the first row is inflated.
	 */
	Context context;
	int layoutResourceId;
	String url;
	/**
	 * The same array handed to super; getView indexes it directly by position.
	 */
	listview_data data[] = null;
	
	public ListviewAdapter(Context context, int layoutResourceId,
			listview_data[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		listHolder holder = null;
		
		// A null convertView means there is no row to recycle. The new row's holder is stored in
		// its tag so that later calls skip findViewById.
		if(row == null)
		{
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			
			holder = new listHolder();
			holder.imgIcon = (ImageView)row.findViewById(ViewIds.imgIcon);
			holder.txtTitle = (TextView)row.findViewById(ViewIds.txtTitle);
			
			row.setTag(holder);
		}
		else
		{
			holder = (listHolder)row.getTag();
		}
		
		listview_data list = data[position];
		holder.txtTitle.setText(list.name);
		// Only a positive photo id is loaded. Otherwise any pending load is cancelled and imgIcon shows the not-available image.
		if (list.photo > 0)
			Picasso.get().load(list.photo).fit().placeholder(DrawableIds.imagenotavailable).error(DrawableIds.imagenotavailable).into(holder.imgIcon);
		else {
			Picasso.get().cancelRequest(holder.imgIcon);
			holder.imgIcon.setImageResource(DrawableIds.imagenotavailable);
		}
		return row;
	}
	
	public static class listHolder
	{
		ImageView imgIcon;
		TextView txtTitle;
	}
}
