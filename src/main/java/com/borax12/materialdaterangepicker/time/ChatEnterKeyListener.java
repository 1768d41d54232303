package com.borax12.materialdaterangepicker.time;

import android.view.KeyEvent;
import android.view.View;

import com.elreto.Chat_main_Activity;
import com.norvalia.model.SenderType;

/**
 * Merged-lambda key listener: a picks the case, b holds the owner. Case 1: Enter in the chat
 * input sends the message, as the send button does.
 */
public final class ChatEnterKeyListener implements View.OnKeyListener {
    public final int a;
    public final Object b;

    public ChatEnterKeyListener(Object owner, int type) {
        this.a = type;
        this.b = owner;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (this.a == 1 && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            Chat_main_Activity activity = (Chat_main_Activity) this.b;
            Chat_main_Activity.sendMessage(activity, activity.messageInput.getText().toString(), SenderType.OTHER);
            activity.messageInput.setText("");
            return true;
        }
        return false;
    }
}
