/*
 * Sets up a screen with the toll-free title, a back image handled by ClickDispatcher mode 4, and a
 * TableFixHeaders table filled by an OperatorTableAdapter.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;

import com.norvalia.BasePage;
import com.norvalia.ViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.norvalia.tablefixheaders.TableFixHeaders;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;

public class TollFree extends BaseActivity
        {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toll_free);
        LocationPermissionActivity.registerBackPressHandler(this);

        // The default handler is process-wide, so it is installed only when the current default is
        // not already an ExceptionHandler, leaving an earlier one in place.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        BasePage.setHomeTitle(getResources().getString(StringIds.tollfree));

        ImageView img = (ImageView) findViewById(ViewIds.back);

        img.setOnClickListener(new ClickDispatcher(this, 4));
        TableFixHeaders geninfotable = (TableFixHeaders) findViewById(R.id.geninfo);

        OperatorTableAdapter oAdpt = new OperatorTableAdapter(this);
        geninfotable.setAdapter(oAdpt);
    }

}
