/*
 * Backs spinners and lists with an ArrayAdapter whose mode decides what the loosely typed context
 * and items fields hold and how rows are built. Mode 0 binds menu entries with view reuse, mode 1
 * shows operator names, mode 2 shows spinner item names, and mode 3 shows bitmaps from the
 * ArrayAdapter's own store with click and long-click listeners. getCount, getItem, getView and
 * getDropDownView all branch on the same mode.
 */
package com.norvalia.AdapterLib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.RequestHelper;

import com.norvalia.BeansLib.MenuEntry;
import com.norvalia.BeansLib.OperatorBean;
import com.norvalia.ViewIds;
import com.elreto.TransactionReportInput;
import com.solritra.dmrcmnmoneytransfer.Beans.SpinnerItem;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.selbetix.ubercms_bc_sdk.CmsIciciAgentScreen;
import com.selbetix.ubercms_bc_sdk.IdRes;
import com.selbetix.ubercms_bc_sdk.LongClickDeleteListener;
import com.selbetix.ubercms_bc_sdk.ScreenClickListener2;

import java.util.ArrayList;

public final class MultiTypeArrayAdapter extends ArrayAdapter {

	public final int viewType;
	public int layoutRes;
	/**
	 * The activity whose inflater modes 0 to 2 use, or a LayoutInflater in mode 3.
	 */
	public Object context;
	/**
	 * The row list in modes 0 to 2; the screen constructor stores the screen here instead.
	 */
	public Object items;

	/**
	 * Sets mode 2 and the context only; items and layoutRes remain unset.
	 */
	public MultiTypeArrayAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		this.viewType = 2;
		this.context = context;
	}

	public MultiTypeArrayAdapter(Context context, int textViewResourceId, int mode, ArrayList objects) {
		super(context, textViewResourceId, objects);
		this.viewType = mode;
		layoutRes = textViewResourceId;
		this.context = context;
		items = objects;
	}

	public MultiTypeArrayAdapter(CmsIciciAgentScreen screen, CmsIciciAgentScreen host, int resourceId, ArrayList objects) {
		super(host, 0, objects);
		this.viewType = 3;
		items = screen;
		layoutRes = resourceId;
		// Mode 3 inflates through this service rather than through an activity.
		this.context = (LayoutInflater) host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Inflates a fresh row on each call without reusing convertView, then fills its text from
	 * items.
	 */
	public View createItemView(ViewGroup parent, int position) {
		switch (viewType) {
			// Mode 1 needs context to be a TransactionReportInput and items to hold OperatorBean
			// entries.
			case 1: {
				View rowView = ((TransactionReportInput) context).getLayoutInflater()
						.inflate(layoutRes, parent, false);

				TextView textView = rowView.findViewById(ViewIds.desc);
				OperatorBean bean = (OperatorBean) ((ArrayList<OperatorBean>) items).get(position);
				textView.setText(bean.serviceName);

				return rowView;
			}
			default: {
				View rowView = ((Activity) context).getLayoutInflater()
						.inflate(layoutRes, parent, false);

				TextView textView = rowView.findViewById(com.solritra.dmrcmnmoneytransfer.ViewIds.spinnerOperator);
				SpinnerItem bean = (SpinnerItem) ((ArrayList<SpinnerItem>) items).get(position);
				textView.setText(bean.name);

				return rowView;
			}
		}
	}

	@Override
	public int getCount() {
		// Mode 2 counts items; other modes count the ArrayAdapter store, which the four-argument
		// constructors fill with the same list.
		switch (viewType) {

			case 2:
				return ((ArrayList<SpinnerItem>) items).size();
			default:
				return super.getCount();
		}
	}

	@Override
	public Object getItem(int position) {
		switch (viewType) {
			case 1:
				return (OperatorBean) ((ArrayList<OperatorBean>) items).get(position);
			case 2:
				return (SpinnerItem) ((ArrayList<SpinnerItem>) items).get(position);
		}

		return super.getItem(position);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		switch (viewType) {
			case 0:
				return bindRow(position, convertView, parent);
			case 1:
				return createItemView(parent, position);
			case 2:
				return createItemView(parent, position);
		}

		// Mode 3 and any other value fall back to ArrayAdapter's own drop-down row.
		return super.getDropDownView(position, convertView, parent);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		switch (viewType) {
			case 0:
				return bindRow(position, convertView, parent);
			case 1:
				return createItemView(parent, position);
			case 2:
				return createItemView(parent, position);
			default: {
				// Mode 3 inflates a new row on each call and reads a Bitmap from the ArrayAdapter
				// store by position.
				View rowView = ((LayoutInflater) context).inflate(layoutRes, parent, false);
				CallbackHandler holder = new CallbackHandler(3);
				ImageView imageView = (ImageView) rowView.findViewById(IdRes.iv_image);
				holder.setTarget(imageView);
				imageView.setTag(Integer.valueOf(position));
				rowView.setTag(holder);
				//extract the image object from the list
				Bitmap image = (Bitmap) getItem(position);
				// A null entry leaves the image as the layout defines it; the listeners are
				// attached either way.
				if (image != null) {
					((ImageView) holder.getTarget()).setImageBitmap(image);
				}

				//set on long click listener
				((ImageView) holder.getTarget()).setOnLongClickListener(new LongClickDeleteListener(this, 0));

				//set onclick listener on the image
				((ImageView) holder.getTarget()).setOnClickListener(new ScreenClickListener2(this, 10));

				return rowView;
			}
		}
	}

	/**
	 * Reuses convertView when one is given, finding the desc view only once and keeping it in a
	 * DescViewHolder tag.
	 */
	public View bindRow(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(layoutRes, parent, false);
			DescViewHolder holder = new DescViewHolder();
			holder.descView = convertView.findViewById(ViewIds.desc);
			convertView.setTag(holder);
		}

		DescViewHolder holder = (DescViewHolder) convertView.getTag();
		MenuEntry entry = ((ArrayList<MenuEntry>) items).get(position);
		// An icon of select, in any case, is shown alone; otherwise the icon, a newline and the
		// title are passed on, so icon must be non-null.
		if (entry.icon.equalsIgnoreCase("select")) {
			holder.descView.setText(entry.icon);
		} else {
			RequestHelper.appendAndShow(new StringBuilder().append(entry.icon).append("\n"), entry.title, holder.descView);
		}
		return convertView;
	}

}
