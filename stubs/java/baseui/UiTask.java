// Stand-in for baseui.UiTask (payment intent SDK, not served): kind 0 hides the loading view once the
// web view is shown.
package baseui;

import android.view.View;

public class UiTask implements Runnable {
    private final BaseTransactionActivity activity;
    private final int kind;

    public UiTask(BaseTransactionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 && activity.loadingView != null) {
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}
