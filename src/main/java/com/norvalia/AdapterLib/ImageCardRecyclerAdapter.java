/*
 * Drives a RecyclerView in one of two modes fixed at construction. Mode 0 shows a list of image
 * URLs loaded by Glide, and any other value shows transaction cards with a colour-coded status.
 * The caller must assign the public host and items fields before the view asks for a count,
 * because binding and counting read them. In mode 0 host is the FragmentActivity and items is the
 * URL list; otherwise host itself is the record list and items is not read.
 */
package com.norvalia.AdapterLib;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.LayoutIds;
import com.norvalia.SwitchClickListener;
import com.norvalia.ViewIds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.example.commonutils.DrawableIds;
import com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.CardRecord;
import com.solritra.dmrcmnmoneytransfer.adapter.TransactionViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class ImageCardRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * 0 selects the image pager; every other value selects the transaction card layout.
     */
    public final int viewType;
	public Object host;
	public Object items;


    /**
     * Only the mode is fixed here; host and items stay null until the caller assigns them.
     */
    public ImageCardRecyclerAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the mode field rather than the parameter, so one adapter never mixes row
        // types.
        switch (this.viewType) {
            case 0:
                // Mode 0 inflates through host, so host must be a FragmentActivity here.
                View view = LayoutInflater.from((FragmentActivity) host).inflate(LayoutIds.item_image_pager, parent, false);
                ImageViewHolder h = new ImageViewHolder(view);
                h.imageView = view.findViewById(ViewIds.imageViewPager);
                return h;
            default:
                View rowView = LayoutInflater.from(parent.getContext()).inflate(com.solritra.dmrcmnmoneytransfer.LayoutIds.dmrcmnbp_card_mtreport, parent, false);
                TransactionViewHolder th = new TransactionViewHolder(this,rowView);
                // Keeps the layout's original status colours in the tag, so a recycled holder can
                // restore them when a status matches no case.
                th.statusText.setTag(th.statusText.getTextColors());
                return th;
        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                String imageUrl = (String) ((List) items).get(position);
                Context context = (FragmentActivity) host;
                // Fit-centres the image, then rounds its corners with a 15 pixel radius, caches
                // the transformed result on disk and shows the placeholder while loading.
                Glide.with(context)
                        .load(imageUrl)
						.transform(new FitCenter(), new RoundedCorners(15)) // Apply rounded corners
						.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(context.getDrawable(DrawableIds.imagenotavailable))
                        .into(imageViewHolder.imageView);
                break;
            }
            default:
                TransactionViewHolder viewHolder = (TransactionViewHolder) holder;
                // Reads the record from host at the bound position, which is the same list
                // getItemCount counts.
                CardRecord record = ((ArrayList<CardRecord>) host).get(position);
				viewHolder.idText.setText(record.firstLine);
				viewHolder.dateText.setText(record.secondLine);
				viewHolder.customerText.setText(androidx.browser.trusted.StringBuildHelper.finishWith(
						new StringBuilder().append(record.firstParty).append(" ("), record.firstPartyDetail, ")"));
				// Prefixes the rupee sign, so an amount of 250 shows as ₹250.
				viewHolder.amountText.setText("\u20b9" + record.amount);
				viewHolder.recipientText.setText(androidx.browser.trusted.StringBuildHelper.finishWith(
						new StringBuilder().append(record.secondParty).append(" ("), record.secondPartyDetail, ")"));
				// Joins three detail fields with dashes, for example A - B - C; a null field shows
				// as the text null.
				viewHolder.bankModeText.setText(record.detailFirst + " - " + record.detailSecond + " - " + record.detailThird);
				viewHolder.statusText.setText(record.status);
				viewHolder.feeText.setText("\u20b9" + record.extraAmount);
				viewHolder.remarkText.setText(record.remark);

				// Lower-cased so the match ignores case, using the default locale. Status must be
				// non-null, and an unmatched status gets the view's original colour back.
				String status = record.status.toLowerCase();
				switch (status) {
					case "success":
						viewHolder.statusText.setTextColor(Color.rgb(0, 100, 0));
						break;
					case "failed":
						viewHolder.statusText.setTextColor(Color.RED);
						break;
					case "hold":
						viewHolder.statusText.setTextColor(Color.rgb(204, 204, 0));
						break;
					case "refunded":
						viewHolder.statusText.setTextColor(Color.MAGENTA);
						break;
					case "under queue":
						viewHolder.statusText.setTextColor(Color.CYAN);
						break;
					case "pending":
						viewHolder.statusText.setTextColor(Color.BLUE);
						break;
					case "initiated":
						viewHolder.statusText.setTextColor(Color.rgb(200, 51, 2));
						break;
					default:
						// Restores the colours saved at creation, undoing any colour left by the
						// holder's previous record.
						viewHolder.statusText.setTextColor((ColorStateList) viewHolder.statusText.getTag());
						break;
				}

                // A new listener on each bind ties the button to this row's holder and record,
                // replacing the one from the holder's earlier use.
                viewHolder.downloadButton.setOnClickListener(new SwitchClickListener(10,viewHolder,record));
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // Counts the same list each mode binds from: items for images, host for records.
        switch (viewType) {
            case 0:
                return ((List) items).size();
            default:
                return ((ArrayList) host).size();
        }
    }

}
