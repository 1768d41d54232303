package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.elreto.Fragment.HomeFragment;
import com.elreto.fingpayaeps.FNPAeps;
import com.elreto.fingpayaeps.FNPAeps2FA;
import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;

import in.gov.uidai.rdservice.RdService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * AEPS and Aadhaar Pay (FingPay) from the home tiles, the daily authentication they need, the merchant
 * onboarding, micro-ATM and the AEPS wallet's settlement; the fingerprint comes from the RD-service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AepsTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Spinners call their listener when their selection changes, as on a device. (Robolectric's shortcut calls it on
     * every setSelection: FNPAeps's listener sets its own spinner's selection and would be called without end.)
     */
    @Before
    public void spinnersAsOnADevice() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void spinnersBack() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void aCashWithdrawalPaysFromTheCustomersAccountIntoTheAepsWallet() throws Exception {
        FNPAeps screen = aepsScreen(R.string.aeps_app);
        screen.sp_trntype.setSelection(1);
        fillCustomer(screen, "567812345678", "500");
        captureFinger(screen, true);
        assertEquals("Fingerprint Data Captured SuccessFully", AppFlow.awaitMessage());
        AppFlow.tap(screen.Tbutton_confirm);
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogOkButton));
        String shown = awaitResult();
        assertTrue(shown, shown.contains("Cash withdrawal of Rs. 500.00") && shown.contains("Account balance Rs. 11500.00"));
        assertEquals("2000.00", ServerRule.member("RT1005", "aepsBalance"));
    }

    // ---------------------------------------------------------------- helpers

    private static HomeFragment home(HomePage page) {
        page.getSupportFragmentManager().executePendingTransactions();
        return (HomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.container_frag);
    }

    /** Logs in and taps the banking tile; the screen it opens. */
    private static Intent tile(String login, String password, int label) throws Exception {
        installRdServices();
        HomePage page = AppFlow.home(login, password);
        AppFlow.tap(AppFlow.find(home(page).rvBanking, page.getString(label)));
        return AppFlow.awaitStarted(page);
    }

    /** RT1005 taps the tile, passes the day's authentication and gets the transaction screen with its banks. */
    private static FNPAeps aepsScreen(int label) throws Exception {
        FNPAeps2FA twoFa = AppFlow.open(FNPAeps2FA.class, tile("RT1005", "Aeps@123", label));
        twoFa.serviceOptionSpinner.setSelection(1);
        AppFlow.tap(twoFa.addMoneyButton);
        captureFinger(twoFa, true);
        assertTrue(AppFlow.awaitMessage().startsWith("Daily authentication completed"));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogOkButton));
        FNPAeps screen = AppFlow.open(FNPAeps.class, AppFlow.awaitStarted(twoFa));
        AppFlow.await(() -> screen.adapter != null);
        return screen;
    }

    /** The customer's Aadhaar number, mobile, amount and bank (State Bank of India), and the scanner chosen. */
    private static void fillCustomer(FNPAeps screen, String aadhaar, String amount) {
        screen.etUIdNo.setText(aadhaar);
        screen.etMobno.setText("9812300005");
        screen.cashAmount.setText(amount);
        AppFlow.tap(screen.stateBankLayout);
        screen.serviceOptionSpinner.setSelection(1);
        AppFlow.tap(screen.layout_capture);
    }

    /**
     * The RD-service app of the chosen scanner (stubs in.gov.uidai.rdservice.RdService, installed) answers the
     * screen's device-info request and then its capture request, handing its result back as the device app does.
     */
    private static void captureFinger(Activity screen, boolean fingerOnScanner) {
        RdService.fingerPlaced = fingerOnScanner;
        for (int request = 0; request < 2; request++) {
            ShadowLooper.idleMainLooper();
            ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
            assertNotNull("the screen asked the RD service nothing", asked);
            Intent rd = asked.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, RdService.answer(rd));
        }
        ShadowLooper.idleMainLooper();
    }

    /** The transaction screen's result dialog (its message), once it shows. */
    private static String awaitResult() throws InterruptedException {
        AppFlow.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    /** The RD-service apps the screens offer are installed (the screens check before they ask one). */
    private static void installRdServices() {
        for (String pkg : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.RDservicePackage)) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }
}
