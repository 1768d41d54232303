/*
 * Timer task that, on each run, picks a random entry from the message list on the timer thread and
 * posts a runnable carrying it to the TextView's UI thread.
 */
package garteto;

import android.widget.TextView;

import java.util.List;
import java.util.Random;
import java.util.TimerTask;

public final class RotatingMessageTask extends TimerTask {
    public final List messages;
    public final TextView textView;

    public RotatingMessageTask(TextView textView2, List list) {
        this.textView = textView2;
        this.messages = list;
    }

    @Override
    public final void run() {
        // An empty list makes nextInt(0) throw IllegalArgumentException, so the list must hold at
        // least one string.
        String str = (String) this.messages.get(new Random().nextInt(this.messages.size()));
        this.textView.post(new com.google.firebase.messaging.DeferredRunnables(24, this, str));
    }
}
