/*
 * A Runnable whose case number a selects one of two UI tasks, with b and c holding the objects
 * each case needs. Case 7 reports a failed balance request: the progress dialog is dismissed and
 * an error dialog shows the Volley error message for code "101". Case 15 appends server messages
 * to a chat screen's list and scrolls to the last one. Other case numbers do nothing.
 */
package androidx.core.app;

import android.content.Context;

import com.android.volley.VolleyError;
import com.elreto.Chat_main_Activity;
import com.example.commonutils.DrawableIds;
import com.norvalia.AsyncLib.BalanceRequestTask;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.TextHolder;
import com.norvalia.model.ChatMessage;
import com.norvalia.model.SenderType;

import java.util.ArrayList;
import java.util.Date;

/**
 * Merged-lambda Runnable: a picks the case, b and c hold what the case works on.
 */
public final class c implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public c(int type, Object first, Object second) {
        this.a = type;
        this.b = first;
        this.c = second;
    }

    /**
     * Fills the same fields as the other constructor in a different argument order; the boolean is
     * not stored.
     */
    public c(Object first, Object second, int type, boolean unused) {
        this.a = type;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 7: {
                // network.e's Volley error without its own case: the balance request (code 101).
                BalanceRequestTask task = (BalanceRequestTask) ((com.airbnb.lottie.network.ResponseCallbacks) this.b).target;
                Context context = task.context;
                BasePage.dismissProgressDialog();
                BasePage.showErrorDialog(DrawableIds.error, context,
                        BasePage.getVolleyErrorMessage(context, "101", (VolleyError) this.c));
                return;
            }
            case 15: {
                // New chat messages from the server: shown as received, newest last.
                Chat_main_Activity chat = (Chat_main_Activity) ((androidx.core.widget.ScreenRunnables)
                        ((com.google.mlkit.common.model.d) this.b).target).b;
                // Each item's text becomes a message stamped with the current time; the source
                // list is emptied after copying, leaving the messages only in the chat's list.
                ArrayList received = (ArrayList) this.c;
                for (Object item : received) {
                    ChatMessage message = new ChatMessage();
                    message.message = ((TextHolder) item).text;
                    message.senderType = SenderType.SELF;
                    message.messageTime = new Date().getTime();
                    chat.messages.add(message);
                }
                received.clear();
                // The adapter may not exist yet; the list still grows and the selection still
                // moves.
                if (chat.chatAdapter != null) {
                    chat.chatAdapter.notifyDataSetChanged();
                }
                // Selects index size minus one, so the newest message is in view.
                chat.chatListView.setSelection(chat.messages.size() - 1);
                return;
            }
            default:
                return;
        }
    }
}
