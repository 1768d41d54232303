package com.solritra.nppmoneytransfer.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.nppmoneytransfer.NPPMTSend;

import java.util.ArrayList;

/**
 * The recipient list adapter of NPPMTSend as the recipient list reply handler sees it: the
 * screen it reports to, its log tag and its rows.
 */
public abstract class RecipientListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String logTag;
    public final ArrayList items;
    public final NPPMTSend activity;

    public RecipientListAdapter(String logTag, NPPMTSend activity) {
        this.logTag = logTag;
        this.activity = activity;
        this.items = new ArrayList();
    }
}
