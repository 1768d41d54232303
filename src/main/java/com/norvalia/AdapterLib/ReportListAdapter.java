/*
 * Drives a RecyclerView either as a checklist of demands in mode 0 or as a micro-ATM transaction
 * report in mode 1. In mode 0 each check box gets a SelectionCheckListener, which edits the
 * amounts kept in screen and refreshes totals through detailHost. The no-argument constructor's
 * caller must therefore set items, layoutRes, screen and detailHost. In mode 1 each row shows a
 * transaction, colours its status and shows the print button only for successful ones. The static
 * fields are shared by every instance.
 */
package com.norvalia.AdapterLib;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.DemandBean;
import com.norvalia.SwitchClickListener;
import com.norvalia.ViewIds;
import com.elreto.FinoMATM_Rptinput;
import com.elreto.MatmTransaction;
import com.elreto.MatmViewHolder;

import java.util.ArrayList;

public final class ReportListAdapter extends RecyclerView.Adapter {

	public static String filterText = "";
	/**
	 * In mode 1 this is the report screen; in mode 0 it is the ArrayList of checked amounts that
	 * SelectionCheckListener edits.
	 */
	public Object screen;
	public static String selectedId;
	// The micro-ATM receipt: the URL that gives the receipt page's path, then the page itself.
	public static String reportUrl = "", receiptUrl = "";
	public final int viewType;
	/**
	 * In mode 0 this is the OSerDynamicDetail told of total changes; mode 1 sets it to an empty
	 * string.
	 */
	public Object detailHost;
	public ArrayList items;
	public int layoutRes;

	public ReportListAdapter(FinoMATM_Rptinput screen, ArrayList items2, int layoutRes2) {
		this.viewType = 1;
		this.detailHost = "";
		items = items2;
		this.screen = screen;
		layoutRes = layoutRes2;
	}

	/**
	 * Sets mode 0 only; every other field must be assigned before use.
	 */
	public ReportListAdapter() {
		this.viewType = 0;
	}


	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Branches on the mode field, so the parameter never mixes layouts.
		switch (this.viewType) {
			case 0:
				View rowView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
				CheckBoxViewHolder holder = new CheckBoxViewHolder(rowView);
				holder.checkBox = rowView.findViewById(ViewIds.chkamt);
				return holder;
			default:
				View rowView1 = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
				MatmViewHolder h = new MatmViewHolder(rowView1);
				h.trnIdView = rowView1.findViewById(com.elreto.ViewIds.trn_id);
				h.trnDateView = rowView1.findViewById(com.elreto.ViewIds.trn_date);
				h.rrnView = rowView1.findViewById(com.elreto.ViewIds.trn_rrn);
				h.cardNoView = rowView1.findViewById(com.elreto.ViewIds.trn_cardno);
				h.abBalView = rowView1.findViewById(com.elreto.ViewIds.trn_abbal);
				h.amountView = rowView1.findViewById(com.elreto.ViewIds.trn_amt);
				h.discPView = rowView1.findViewById(com.elreto.ViewIds.disc_P);
				h.discRView = rowView1.findViewById(com.elreto.ViewIds.disc_R);
				h.statusView = rowView1.findViewById(com.elreto.ViewIds.status);
				// Saves the layout's status colours so that rows with an unlisted status get them
				// back after recycling.
				h.statusView.setTag(h.statusView.getTextColors());
				h.trnCodeView = rowView1.findViewById(com.elreto.ViewIds.trnid);
				h.modeView = rowView1.findViewById(com.elreto.ViewIds.txt_mode);
				h.mobileView = rowView1.findViewById(com.elreto.ViewIds.txt_finomobno);
				h.chdView = rowView1.findViewById(com.elreto.ViewIds.txt_chd);
				h.printButton = rowView1.findViewById(com.elreto.ViewIds.btn_print);
				return h;
		}

	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		switch (viewType) {
			case 0:
				CheckBoxViewHolder chkholder = (CheckBoxViewHolder) holder;
				DemandBean bean = (DemandBean) items.get(position);
				// Builds the label as the name, a newline, then Rs and the amount; name Water and
				// amount 120 give Water, then Rs120 on a second line.
				StringBuilder sb = new StringBuilder();
				sb.append(bean.name);
				sb.append("\n Rs");
				sb.append(bean.amount);
				chkholder.checkBox.setText(sb.toString());
				// A fresh listener on each bind makes checks act on this row's bean, not on the
				// one the holder showed before.
				SelectionCheckListener listener = new SelectionCheckListener(0, this, bean);
				chkholder.checkBox.setOnCheckedChangeListener(listener);
				return;
			default:
				// Reads the holder's current adapter position rather than the parameter.
				int itemPos = holder.getAdapterPosition();
				MatmViewHolder h = (MatmViewHolder) holder;
				MatmTransaction item = (MatmTransaction) items.get(itemPos);
				String trnId = item.trnId;
				h.trnIdView.setText(trnId);
				String trnDate = item.trnDate;
				h.trnDateView.setText(trnDate);
				String rrn = item.rrn;
				h.rrnView.setText(rrn);
				String cardNo = item.cardNo;
				h.cardNoView.setText(cardNo);
				String abBal = item.abBal;
				h.abBalView.setText(abBal);
				String amount = item.amount;
				h.amountView.setText(amount);
				String discP = item.discP;
				h.discPView.setText(discP);
				String discR = item.discR;
				h.discRView.setText(discR);
				String status = item.status;
				TextView sV = h.statusView;
				sV.setText(status);
				String mode = item.mode;
				h.modeView.setText(mode);
				String trnCode = item.trnCode;
				h.trnCodeView.setText(trnCode);

				String chd = item.chd;
				h.chdView.setText(chd);
				String mobile = item.mobile;
				h.mobileView.setText(mobile);

				// The button is hidden first so that a recycled holder does not keep it from an
				// earlier successful row.
				h.printButton.setVisibility(View.GONE);
				// Statuses are compared ignoring case, so success and SUCCESS both turn dark green
				// and show print; status must be non-null.
				if (item.status.equalsIgnoreCase("PENDING")) {
					sV.setTextColor(Color.BLUE);
					sV.setText(item.status);
				} else if (item.status.equalsIgnoreCase("Success")) {
					sV.setTextColor(Color.rgb(0, 100, 0));
					sV.setText(item.status);
					h.printButton.setVisibility(View.VISIBLE);
				} else if (item.status.equalsIgnoreCase("Failed")) {
					sV.setTextColor(Color.RED);
					sV.setText(item.status);
				} else if (item.status.equalsIgnoreCase("Hold")) {
					sV.setTextColor(Color.YELLOW);
					sV.setText(item.status);
				} else if (item.status.equalsIgnoreCase("Refunded")) {
					sV.setTextColor(Color.MAGENTA);
					sV.setText(item.status);
				} else if (item.status.equalsIgnoreCase("Under Queue")) {
					sV.setTextColor(Color.CYAN);
					sV.setText(item.status);
				} else {
					// Falls back to the colours saved at creation for any other status.
					sV.setTextColor((ColorStateList) sV.getTag());
					sV.setText(item.status);
				}

				// The listener carries this row's transaction and is set even while the button is
				// hidden.
				h.printButton.setOnClickListener(new SwitchClickListener(2,
						this, item));

				return;
		}
	}

	@Override
	public final int getItemCount() {
		// Both modes count items.
		switch (viewType) {
			case 0:
				return items.size();
			default:
				return items.size();
		}
	}

}
