/*
 * Keeps a DMRCMNBMTSend activity, a type code, a text and a button together in final fields; it
 * has no methods.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.widget.Button;

public final class SendActionHolder {
    public final DMRCMNBMTSend activity;
    public final int type;
    public final String text;
    public final Button button;

    public SendActionHolder(DMRCMNBMTSend activity, int type, String text, Button button) {
        this.activity = activity;
        this.type = type;
        this.text = text;
        this.button = button;
    }
}
