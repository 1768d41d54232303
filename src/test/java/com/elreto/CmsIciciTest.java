/*
 * Tests the bank cash-pickup flow. scanned() opens the corporate, taps scan and feeds a QR
 * picture, and the scan screen then either starts the agent screen with the pickup the QR
 * describes or refuses the QR. The agent screen needs its two confirm boxes ticked, and then a
 * notes photo, before Collect starts the receipt. started() drains the started-activity queue, so
 * it both reports and clears screens that opened without the test taking them.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.selbetix.ubercms_bc_sdk.CameraActivity;
import com.selbetix.ubercms_bc_sdk.CmsIciciAgentScreen;
import com.selbetix.ubercms_bc_sdk.CmsIciciDenominationsScreen;
import com.selbetix.ubercms_bc_sdk.CmsIciciScanScreen;
import com.selbetix.ubercms_bc_sdk.CmsIciciTestScreen;
import com.selbetix.ubercms_bc_sdk.data.TataCapitalsDemandFetchReqModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The cash-collection module's ICICI cash pickup: its QR scanned, the cash collected with the notes' photo, the receipt. */
@RunWith(RobolectricTestRunner.class)
public class CmsIciciTest {
    /**
     * Each test method gets a new instance and so its own rule.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void anIciciPickupScannedIsCollectedOnceItsTotalIsConfirmedAndItsNotesPhotographed() throws Exception {
        // The QR holds a JSON pickup with a stop ID, a client name, an amount of 2500 and a slip
        // number.
        CmsIciciScanScreen scanner = scanned("{\"stopId\":\"STP9001\",\"clientName\":\"Ganesh Traders\",\"amount\":\"2500\",\"slipNo\":\"SL4501\"}");
        CmsIciciAgentScreen agent = AppFlow.open(CmsIciciAgentScreen.class, AppFlow.awaitStarted(scanner));
        assertEquals("Ganesh Traders", ((TextView) agent.findViewById(R.id.tv_client_name)).getText().toString());
        agent.mobileInput.setText("9812300141");
        AppFlow.tap(agent.findViewById(R.id.btn_collect));
        // Collect with both boxes unticked gives the total message.
        assertEquals(agent.getString(R.string.total_confirm), CmsTest.awaitMessage());
        agent.totalCheckBox.setChecked(true);
        agent.notesCheckBox.setChecked(true);
        AppFlow.tap(agent.findViewById(R.id.btn_collect));
        // With both boxes ticked, Collect still needs a notes photo.
        assertEquals(agent.getString(R.string.notes_confirm), CmsTest.awaitMessage());
        AppFlow.tap(agent.findViewById(R.id.iv_add));
        ShadowActivity.IntentForResult camera = shadowOf(agent).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The camera screen's result is passed by hand, with a file picture as EXTRA_STREAM.
        shadowOf(agent).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra(Intent.EXTRA_STREAM, Uri.fromFile(CmsTest.qrPicture("notes"))));
        assertEquals(1, agent.images.size());
        // The queue of started screens is drained so that awaitStarted below sees the receipt and
        // not the screens started earlier.
        started(agent);
        AppFlow.tap(agent.findViewById(R.id.btn_collect));
        CmsIciciTestScreen receipt = AppFlow.open(CmsIciciTestScreen.class, AppFlow.awaitStarted(agent));
        assertEquals("SUCCESS", ((TextView) receipt.findViewById(R.id.tv_status_msg)).getText().toString());
        assertEquals("2500.00", ((TextView) receipt.findViewById(R.id.tv_amount_icic)).getText().toString());
        assertEquals("CU7001", ((TextView) receipt.findViewById(R.id.tv_cust_code)).getText().toString());
        // 2500 collected leaves 3500.00 for the stop and a balance of 20000.00 − 2500 = 17500.00.
        assertEquals("3500.00", ServerRule.cmsDue("ICICI", "STP9001"));
        assertEquals("17500.00", ServerRule.balance("RT1007"));
    }

    @Test
    public void aQrThatHoldsNoIciciPickupIsRefused() throws Exception {
        // Colon-separated text is not the JSON pickup, so the scan screen refuses it.
        CmsIciciScanScreen scanner = scanned("SATYA:SM8001:1500");
        assertEquals("Please Scan Valid QR", ShadowToast.getTextOfLatestToast());
        // Only the scanner was started again, with no agent screen.
        assertEquals("[com.journeyapps.barcodescanner.CaptureActivity]", started(scanner));
    }

    @Test
    public void theNotesScreenOpenedFromThePartnerFlowWithItsModelShowsTheLoanAndMobileHandedOn() {
        // The notes screen is opened straight from its extras, with an empty model, to check that
        // the loan number and mobile are shown.
        CmsIciciDenominationsScreen notes = AppFlow.open(CmsIciciDenominationsScreen.class,
                new Intent(RuntimeEnvironment.getApplication(), CmsIciciDenominationsScreen.class)
                        .putExtra("SUPER_MERCHANTID", "1099").putExtra("IS_FROM_TATA_CAPITAL", true)
                        .putExtra("TATA_CAPITAL_MODEL", new TataCapitalsDemandFetchReqModel())
                        .putExtra("LOAN_ACC_NUM", "TCL7701").putExtra("MOBILE_NUMBER", "9812300161"));
        assertEquals("TCL7701", notes.loanNumText.getText().toString());
        assertEquals("9812300161", notes.mobileInput.getText().toString());
    }

    /** The screens started so far that the test has not opened (the scanner's, the camera's), taken off the list. */
    private static String started(Activity screen) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Each call takes the next started intent off the queue, until none remain.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            names.add(next.getComponent().getClassName());
        }
        // The list prints as bracketed class names separated by commas.
        return names.toString();
    }

    /** ICICI picked in the corporates list, its scan tapped and the QR the camera stand-in is handed read. */
    private static CmsIciciScanScreen scanned(String qr) throws Exception {
        CmsIciciScanScreen scanner = (CmsIciciScanScreen) CmsTest.corporate("ICICI Bank Cash Pickup");
        AppFlow.tap(scanner.findViewById(R.id.btn_scan_qr));
        // After the scan button starts the scanner, CmsTest.scan hands it the picture to read.
        CmsTest.scan(scanner, CmsTest.qrPicture(qr));
        return scanner;
    }
}
