/*
 * Supplies the rows for a KMPAutoComplTextView dropdown. It counts rows from its own items list
 * but draws each row from the text view's matchedItems, colouring the matched span of each
 * Suggestion. getFilter returns one SuggestionFilter that is created once and reused. Each row
 * keeps its holder in its tag, so recycled rows skip creating a view.
 */
package com.norvalia.kmpautotextview;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionAdapter extends BaseAdapter implements Filterable
{
    public ArrayList items;
    public final Context context;
    public SuggestionFilter filter;
    public final KMPAutoComplTextView textView;

    public SuggestionAdapter(KMPAutoComplTextView textView, Context context, List suggestions) {
        this.textView = textView;
        this.context = context;
        // The suggestions are copied into a new list, so later changes to the caller's list are
        // not seen here.
        items = new ArrayList();
        items.addAll(suggestions);
    }

    @Override public final int getCount() {
        if(items == null)
            return 0;
        else
            return items.size();
    }

    @Override public final Filter getFilter() {
        if(filter == null)
            filter = new SuggestionFilter(this);
        return filter;
    }

    @Override public final Object getItem(int position) {
        if(items == null)
            return null;
        else
            return items.get(position);
    }

    @Override public final long getItemId(int position) {
        return (long)position;
    }

    @Override public final View getView(int position, View convertView, ViewGroup parent) {
        SuggestionViewHolder holder;
        if(convertView == null)
        {
            holder = new SuggestionViewHolder();
            convertView = new TextView(context);
            // Padding of 10 dp at the sides and 5 dp at the top and bottom is turned into pixels
            // and rounded. At density 2.0, 10*2+0.5 = 20.5 truncates to 20 px, and 5 dp becomes 10
            // px.
            convertView.setPadding((int)(10F * textView.getContext().getResources().getDisplayMetrics().density + 0.5F), (int)(5F * textView.getContext().getResources().getDisplayMetrics().density + 0.5F), (int)(10F * textView.getContext().getResources().getDisplayMetrics().density + 0.5F), (int)(5F * textView.getContext().getResources().getDisplayMetrics().density + 0.5F));
            holder.textView = (TextView)convertView;
            convertView.setTag(holder);
        } else
        {
            holder = (SuggestionViewHolder)convertView.getTag();
        }
        // Any position counted from items must also exist in matchedItems, or the get throws.
        Suggestion suggestion = (Suggestion)textView.matchedItems.get(position);
        SpannableString spannablestring = new SpannableString(suggestion.text);
        holder.textView.setTextColor(textView.textColor != null ? textView.textColor.getDefaultColor() : KMPAutoComplTextView.defaultTextColor);
        TextView textview = holder.textView;
        float f = textView.textSize;
        float f1;
        // A textSize of zero falls back to 14 sp. Otherwise the pixel size is turned back into sp
        // and rounded: 42 px at scaledDensity 3.0 gives 14 + 0.5, which truncates to 14.
        if(f == 0.0F)
            f1 = 14F;
        else
            f1 = (int)(f / textView.getContext().getResources().getDisplayMetrics().scaledDensity + 0.5F);
        textview.setTextSize(f1);
        int i = suggestion.start;
        // A start of -1 means no match, so plain text is set. Otherwise start to end is coloured,
        // and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        if(-1 != i)
        {
            spannablestring.setSpan(new ForegroundColorSpan(textView.highlightColor != null ? textView.highlightColor.getDefaultColor() : KMPAutoComplTextView.defaultHighlightColor), i, suggestion.end, 33);
            holder.textView.setText(spannablestring);
        } else
        {
            holder.textView.setText(suggestion.text);
        }
        return convertView;
    }


}
