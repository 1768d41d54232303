/*
 * Lists chat messages in a ListView, drawing messages from SenderType.SELF with one row layout and
 * those from SenderType.OTHER with another, each row showing the text and its time. The view type
 * is the sender type's ordinal, so the list hands a recycled row back to getView only for a
 * message of the same sender type. That lets each branch cast the row's tag to its own holder
 * class without checking.
 */
package com.elreto.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvalia.model.ChatMessage;
import com.norvalia.model.SenderType;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ChatListAdapter extends BaseAdapter {

    /**
     * Shared by every instance; formats times as day-month-year with a 24-hour clock and seconds.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());

    private final Context context;
    private final ArrayList<ChatMessage> chatMessages;

    public ChatListAdapter(ArrayList<ChatMessage> chatMessages, Context context) {
        this.chatMessages = chatMessages;
        this.context = context;

    }

    @Override
    public int getCount() {
        return chatMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return chatMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id does not stay with its message when the list changes.
        return position;
    }

    public class ViewHolder1 {
        public TextView messageTextView;
        public TextView timeTextView;

        private ViewHolder1() {}
    }

    public class ViewHolder2 {
        public TextView messageTextView;
        public TextView timeTextView;

        private ViewHolder2() {}
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage item = chatMessages.get(position);

        // Must stay below the 2 returned by getViewTypeCount, which the list requires of every
        // view type.
        return item.senderType.ordinal();
    }

    @Override
    public int getViewTypeCount() {

        return 2;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        ChatMessage item = chatMessages.get(position);
        SenderType chatType = item.senderType;

        if (chatType == SenderType.SELF) {
            ViewHolder1 viewHolder;
            if (rowView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with no parent, so the layout root's own layout parameters are not
                // applied.
                rowView = inflater.inflate(LayoutIds.chat_user1_item, null, false);
                viewHolder = new ViewHolder1();
                viewHolder.messageTextView = rowView.findViewById(ViewIds.message_text);
                viewHolder.timeTextView = rowView.findViewById(ViewIds.time_text);
                // The holder is stored on the row so a recycled row skips the view lookups.
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder1) rowView.getTag();
            }
            viewHolder.messageTextView.setText(item.message);
            viewHolder.timeTextView.setText(SIMPLE_DATE_FORMAT.format(item.messageTime));

        } else if (chatType == SenderType.OTHER) {
            ViewHolder2 viewHolder;
            if (rowView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                rowView = inflater.inflate(LayoutIds.chat_user2_item, null, false);
                viewHolder = new ViewHolder2();
                viewHolder.messageTextView = rowView.findViewById(ViewIds.message_text);
                viewHolder.timeTextView = rowView.findViewById(ViewIds.time_text);
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder2) rowView.getTag();
            }

            viewHolder.messageTextView.setText(item.message);
            viewHolder.timeTextView.setText(SIMPLE_DATE_FORMAT.format(item.messageTime));

        } else {
            return null;
        }

        return rowView;
    }

}
