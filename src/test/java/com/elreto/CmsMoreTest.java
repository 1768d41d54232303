package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioGroup;

import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.selbetix.ubercms_bc_sdk.CMSTataCapitalSelectionScreen;
import com.selbetix.ubercms_bc_sdk.CmsTataCapitalScanScreen;
import com.selbetix.ubercms_bc_sdk.Successscreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cash-collection module's further flows: Tata Capital, ICICI, Eureka Forbes, the reference login. */
@RunWith(RobolectricTestRunner.class)
public class CmsMoreTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aTataCapitalQrScannedOnTheMicroFinanceScreenIsCollected() throws Exception {
        CmsTataCapitalScanScreen scanner = AppFlow.open(CmsTataCapitalScanScreen.class, tata(R.id.rb_tata_micro));
        AppFlow.tap(scanner.findViewById(R.id.btn_scan_qr));
        CmsTest.scan(scanner, CmsTest.qrPicture("TATA:TCL9001:1200"));
        shadowOf(scanner).getNextStartedActivity();
        AppFlow.open(Successscreen.class, AppFlow.awaitStarted(scanner));
        assertEquals("2800.00", ServerRule.cmsDue("TATA", "TCL9001"));
        assertEquals("18800.00", ServerRule.balance("RT1007"));
    }

    /** Tata Capital picked in the corporates list, the finance type chosen, Proceed: the screen it starts. */
    private static android.content.Intent tata(int type) throws Exception {
        CMSTataCapitalSelectionScreen selection = (CMSTataCapitalSelectionScreen) CmsTest.corporate("Tata Capital");
        ((RadioGroup) selection.findViewById(R.id.rg_tata_finance_type)).check(type);
        AppFlow.tap(selection.proceedButton);
        return AppFlow.awaitStarted(selection);
    }
}
