package com.elreto;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreP8Test {
    @Rule public final ServerRule server = new ServerRule();

    private void go(HomePage home, Class<? extends Activity> c, String label, java.util.function.Function<Activity, View> btn) {
        try {
            Intent i = new Intent(home, c);
            if (c == AepsReport.class) { i.putExtra("sertype", "25"); i.putExtra("pagenm", "AEPS Report"); }
            Activity a = org.robolectric.Robolectric.buildActivity(c, i).setup().get();
            AppFlow.tap(btn.apply(a));
            for (int k = 0; k < 60; k++) { ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(50);
                if (shadowOf(a).peekNextStartedActivity() != null) break; }
            Intent n = shadowOf(a).getNextStartedActivity();
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            android.widget.TextView t = d == null ? null : d.findViewById(R.id.dialogMessage);
            System.out.println("EXPLORE " + label + " started=" + (n == null ? null : n.getComponent()) + " msg=" + (t == null ? (d == null ? null : d.getClass()) : t.getText()));
            if (n != null) {
                Activity r = org.robolectric.Robolectric.buildActivity((Class<? extends Activity>) Class.forName(n.getComponent().getClassName()), n).setup().get();
                System.out.println("EXPLORE " + label + " opened " + r);
            }
        } catch (Throwable e) {
            System.out.println("EXPLORE " + label + " FAILED " + e);
            e.printStackTrace(System.out);
        }
    }

    @Test
    public void explore() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        go(home, MemberDiscLedgerReportInput.class, "discledger", a -> ((MemberDiscLedgerReportInput) a).submitButton);
        go(home, TopupList.class, "topuplist", a -> ((TopupList) a).submitButton);
        go(home, AepsReport.class, "aeps", a -> ((AepsReport) a).submitButton);
        go(home, MAtmReportActivity.class, "matm", a -> ((MAtmReportActivity) a).reportButton);
        go(home, AEPSRptInput.class, "aepse", a -> ((AEPSRptInput) a).submitButton);
        go(home, OSerRptInput.class, "oser", a -> ((OSerRptInput) a).requestReport);
        go(home, ScanQRPayReportInput.class, "scan", a -> ((ScanQRPayReportInput) a).reportButton);
        go(home, CreditCardReort.class, "ccpayout", a -> ((CreditCardReort) a).btnsearch);
        go(home, IPCreditCardReport.class, "ipcc", a -> ((IPCreditCardReport) a).searchButton);
        go(home, Fino_MatmReport.class, "fino", a -> ((Fino_MatmReport) a).searchButton);
        go(home, ReportActivity.class, "reportact", a -> a.getWindow().getDecorView());
        go(home, TrnReportRceipt.class, "receipt", a -> a.getWindow().getDecorView());
    }
}
