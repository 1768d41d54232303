/*
 * Runnable that reports a courier-report failure on the given activity, choosing the form from
 * errorType: type 0 shows a short toast about a failed PDF download, and any other value shows an
 * error dialog saying the response was neither a URL nor a PDF.
 */
package com.elreto;

import android.widget.Toast;

import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;

public final class CourierReportErrorTask implements Runnable {
    public final int errorType;
    public final CourierReportActivity activity;

    public CourierReportErrorTask(CourierReportActivity activity, int type) {
        this.errorType = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        CourierReportActivity activity = this.activity;
        switch (errorType) {
            case 0:
                Toast.makeText(activity, "Failed to download PDF", Toast.LENGTH_SHORT).show();
                return;
            default:
                BasePage.showErrorDialog(DrawableIds.error, activity, "Invalid response format: not a URL or PDF");
                return;
        }
    }
}
