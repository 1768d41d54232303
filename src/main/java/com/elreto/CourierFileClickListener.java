/*
 * Runs one of two actions on a courier report file when its view is tapped: action 0 passes the
 * file to CourierReportActivity.printPdf, and any other value calls shareFile on the given
 * activity.
 */
package com.elreto;

import android.view.View;

import java.io.File;

public final class CourierFileClickListener implements View.OnClickListener {

    public final int action;
    public final CourierReportActivity activity;
    public final File file;

    public CourierFileClickListener(CourierReportActivity activity, File file, int action) {
        this.action = action;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CourierReportActivity.printPdf(this.activity, this.file);
                break;
            default:
                activity.shareFile(this.file);
                break;
        }
    }
}
