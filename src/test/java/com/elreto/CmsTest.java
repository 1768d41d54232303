package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.Fragment.HomeFragment;
import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selbetix.ubercms_bc_sdk.AdaniDenominationsScreen;
import com.selbetix.ubercms_bc_sdk.AdaniIcIcIAgentNewFlow;
import com.selbetix.ubercms_bc_sdk.AdaniOtpScreen;
import com.selbetix.ubercms_bc_sdk.CmsAmulScreen;
import com.selbetix.ubercms_bc_sdk.CmsHeroScreen;
import com.selbetix.ubercms_bc_sdk.CmsOtpScreen;
import com.selbetix.ubercms_bc_sdk.CmsSatyaScreen;
import com.selbetix.ubercms_bc_sdk.CmsScanQrScreen;
import com.selbetix.ubercms_bc_sdk.CmsScreen;
import com.selbetix.ubercms_bc_sdk.CmsSuccessScreen;
import com.selbetix.ubercms_bc_sdk.Successscreen;
import com.selbetix.ubercms_bc_sdk.LoginScreen;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The cash-collection (CMS) module from the home tile: its login, the corporates and the collection flows. */
@RunWith(RobolectricTestRunner.class)
public class CmsTest {
    /**
     * A new ServerRule for each test instance. Agent RT1007's balance is 20000.00 at the start of
     * each test, as the first test shows.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void theModuleLogsInAndListsTheCorporatesWithTheTradeBalance() throws Exception {
        CmsScreen screen = corporates();
        assertEquals("Trade Balance : \u20B9 20000.00", screen.tradeBalanceText.getText().toString());
        assertEquals("Adani Total Gas Agents", screen.corporatesList.getAdapter().getItem(0).toString());
        // Twenty corporates, the first of them Adani's agents.
        assertEquals(20, screen.corporatesList.getAdapter().getCount());
    }

    @Test
    public void aSecretKeyTheServiceDoesNotKnowIsRefusedAndNoCorporatesOpen() throws Exception {
        Intent start = AppFlow.awaitStarted(home());
        // Replaces the secret key in the intent the tile started. Two keys of different lengths,
        // both unknown to the service, are each refused with the same message.
        start.putExtra("SECRET KEY", "0000000000000000000000000000000000000000");
        LoginScreen login = AppFlow.open(LoginScreen.class, start);
        assertEquals("Invalid merchant details", awaitMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
        // Forgets the first refusal dialog so that awaitMessage waits for the second login's own
        // dialog.
        ShadowDialog.reset();
        start.putExtra("SECRET KEY", "0000000000000000");
        LoginScreen shortKey = AppFlow.open(LoginScreen.class, start);
        assertEquals("Invalid merchant details", awaitMessage());
        assertNull(shadowOf(shortKey).getNextStartedActivity());
    }

    @Test
    public void anAmulDistributorsCollectionConfirmedByItsOtpLowersTheDemandAndTheTradeBalance() throws Exception {
        CmsOtpScreen otp = amulCollection("2500");
        otp.otpInput.setText(ServerRule.lastOtp("9812300101"));
        AppFlow.tap(otp.findViewById(R.id.btn_collect));
        CmsSuccessScreen done = AppFlow.open(CmsSuccessScreen.class, AppFlow.awaitStarted(otp));
        // Amul's SAP1001 owed 12500.00. Paying 2500 leaves 10000.00 and lowers the balance to
        // 20000.00 - 2500.00 = 17500.00.
        assertEquals("10000.00", ServerRule.cmsDue("AMUL", "SAP1001"));
        assertEquals("17500.00", ServerRule.balance("RT1007"));
        AppFlow.tap(done.printReceiptButton);
        // Printing the receipt finishes the success screen.
        assertTrue(done.isFinishing());
    }

    @Test
    public void aWrongOtpPaysNothingAndAnAmountAboveTheDueOpensNoCollection() throws Exception {
        CmsOtpScreen otp = amulCollection("2500");
        // Picks an OTP that differs from the one sent: 222222 if the server sent 111111, otherwise
        // 111111.
        otp.otpInput.setText(ServerRule.lastOtp("9812300101").equals("111111") ? "222222" : "111111");
        AppFlow.tap(otp.findViewById(R.id.btn_collect));
        assertEquals("Invalid OTP", awaitMessage());
        assertNull(shadowOf(otp).getNextStartedActivity());
        // Nothing was paid: the due stays at 12500.00 and the balance at 20000.00.
        assertEquals("12500.00", ServerRule.cmsDue("AMUL", "SAP1001"));
        assertEquals("20000.00", ServerRule.balance("RT1007"));
        ShadowDialog.reset();
        // Closes this OTP screen, then looks the distributor up again with 13000, which is 500
        // above the 12500.00 due.
        otp.finish();
        AppFlow.open(CmsOtpScreen.class, collect(amulFound(), "13000"));
        assertEquals("Amount is more than the due amount of Rs. 12500.00", awaitMessage());
    }

    @Test
    public void anAnnexureTheCorporateDoesNotHoldIsNotFound() throws Exception {
        CmsHeroScreen hero = (CmsHeroScreen) corporate("Hero FinCorp");
        hero.annexureNoInput.setText("ANX9999");
        AppFlow.tap(hero.findViewById(R.id.iv_go));
        // The corporate does not hold ANX9999, and the message names the annexure looked up.
        assertEquals("No record found for ANX9999", awaitMessage());
    }

    @Test
    public void anAdaniAgentsCashCountedInNotesIsPaidWithTheOtpTheAgentIsSent() throws Exception {
        AdaniDenominationsScreen notes = adaniNotes();
        // The amount to be covered by notes: four 500s and five 100s make 2000 + 500 = 2500.
        notes.totalAmountField.setText("2500");
        notes.fiveHundredField.setText("4");
        notes.hundredField.setText("5");
        AppFlow.tap(notes.findViewById(R.id.btn_proceed_denomination));
        AdaniOtpScreen otp = AppFlow.open(AdaniOtpScreen.class, AppFlow.awaitStarted(notes));
        otp.otpField.setText(ServerRule.lastOtp("9812300107"));
        AppFlow.tap(otp.findViewById(R.id.btn_collect));
        AppFlow.open(Successscreen.class, AppFlow.awaitStarted(otp));
        // The agent's due falls to 12500.00 and the balance to 20000.00 - 2500.00 = 17500.00.
        assertEquals("12500.00", ServerRule.cmsDue("ADANI_AGENT", "ADE7001"));
        assertEquals("17500.00", ServerRule.balance("RT1007"));
    }

    @Test
    public void notesThatDoNotAddUpToTheAmountAreRefusedBeforeAnythingIsSent() throws Exception {
        AdaniDenominationsScreen notes = adaniNotes();
        notes.totalAmountField.setText("2500");
        // Four 500s make 2000, short of the 2500 typed.
        notes.fiveHundredField.setText("4");
        AppFlow.tap(notes.findViewById(R.id.btn_proceed_denomination));
        assertEquals(notes.getString(R.string.amount_match),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(notes).getNextStartedActivity());
        // No SMS reached the agent's mobile, so the refusal came before any OTP was requested.
        assertNull(ServerRule.lastSms("9812300107"));
    }

    @Test
    public void aQrTheCustomerShowsIsScannedAndItsAmountCollected() throws Exception {
        CmsSatyaScreen satya = (CmsSatyaScreen) corporate("Satya MicroCapital");
        AppFlow.tap(satya.findViewById(R.id.btn_scan));
        CmsScanQrScreen scanner = AppFlow.open(CmsScanQrScreen.class, AppFlow.awaitStarted(satya));
        scan(scanner, qrPicture("SATYA:SM8001:1500"));
        TextView status = scanner.findViewById(R.id.tv_status);
        // The scanner screen posts the collection itself. Its status turns to SUCCESS once the
        // server has answered.
        AppFlow.await(() -> "SUCCESS".contentEquals(status.getText()));
        assertEquals("1500.00", ((TextView) scanner.findViewById(R.id.tv_amount)).getText().toString());
        // The QR's 1500 is taken off SM8001's due, which stands at 1500.00 afterwards. The balance
        // falls to 18500.00.
        assertEquals("1500.00", ServerRule.cmsDue("SATYA", "SM8001"));
        assertEquals("18500.00", ServerRule.balance("RT1007"));
    }

    /** A picture of the QR code a corporate prints for its customer, as the run hands it to the camera. */
    static File qrPicture(String text) throws Exception {
        // A 300 by 300 QR matrix of the text, so that scan() decodes the same text back.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < code.getWidth(); x++) {
            for (int y = 0; y < code.getHeight(); y++) {
                // Each set module becomes a black pixel and each unset one white, giving the
                // reader full contrast.
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // A temporary PNG file, so the picture can be handed over as a file or a Uri as well as
        // read by scan().
        File picture = File.createTempFile("cms-qr", ".png");
        ImageIO.write(image, "png", picture);
        return picture;
    }

    /** The camera stand-in: the scanner the screen started reads the picture and gives back the code's text. */
    static void scan(Activity screen, File picture) throws Exception {
        // The screen must already have started its scanner for a result. Otherwise this returns
        // null and reading its intent fails.
        ShadowActivity.IntentForResult scanner = shadowOf(screen).getNextStartedActivityForResult();
        BufferedImage image = ImageIO.read(picture);
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        // ZXing really decodes the picture, so a QR that cannot be read fails the test here rather
        // than passing fake text.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        // The text goes back as the SCAN_RESULT extra of an OK result for the scanner's intent.
        shadowOf(screen).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
    }

    /** The Adani agent ADE7001 looked up, Next: the notes screen. */
    private static AdaniDenominationsScreen adaniNotes() throws Exception {
        AdaniIcIcIAgentNewFlow agent = (AdaniIcIcIAgentNewFlow) corporate("Adani Total Gas Agents");
        agent.employeeIdField.setText("ADE7001");
        AppFlow.tap(agent.findViewById(R.id.iv_go));
        // The lookup is asynchronous. Next is tapped only once the agent's name has come back.
        AppFlow.await(() -> "Vikram Singh".contentEquals(agent.employeeNameText.getText()));
        AppFlow.tap(agent.nextButton);
        return AppFlow.open(AdaniDenominationsScreen.class, AppFlow.awaitStarted(agent));
    }

    /** Amul's distributor SAP1001 looked up, the amount typed, Next: the OTP screen, its OTP sent to the distributor. */
    private static CmsOtpScreen amulCollection(String amount) throws Exception {
        CmsOtpScreen otp = AppFlow.open(CmsOtpScreen.class, collect(amulFound(), amount));
        // Waits until the server has sent the distributor an OTP, so callers can read lastOtp at
        // once.
        AppFlow.await(() -> ServerRule.lastOtp("9812300101") != null);
        return otp;
    }

    private static CmsAmulScreen amulFound() throws Exception {
        CmsAmulScreen amul = (CmsAmulScreen) corporate("Amul Distributors");
        amul.distributorIdInput.setText("SAP1001");
        AppFlow.tap(amul.findViewById(R.id.iv_go));
        TextView name = amul.findViewById(R.id.tv_distributor_name);
        // The distributor's name shows once the asynchronous lookup has returned.
        AppFlow.await(() -> "Shree Krishna Dairy Agency".contentEquals(name.getText()));
        return amul;
    }

    private static Intent collect(CmsAmulScreen amul, String amount) throws Exception {
        amul.amountInput.setText(amount);
        AppFlow.tap(amul.nextButton);
        // Returns the intent Next started without opening it, so callers choose the screen class
        // and can repeat the step with another amount.
        return AppFlow.awaitStarted(amul);
    }

    /** The corporates list, the corporate with this name tapped: its collection screen. */
    static Activity corporate(String name) throws Exception {
        CmsScreen screen = corporates();
        ListView list = screen.corporatesList;
        // Checks every item and clicks each one whose text equals the name.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i).toString())) {
                AppFlow.tap(list);
                // performItemClick runs the list's item listener with the item's view, as a user's
                // tap on that row would.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        // Whatever the click started decides the screen.
        Intent next = AppFlow.awaitStarted(screen);
        // The started component's class is built by reflection and set up, so callers receive the
        // concrete screen for that corporate and cast it.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /** The module's message dialog (FingpayDialog or ConfirmDialog), once one shows. */
    static String awaitMessage() throws InterruptedException {
        // Polls until a dialog is showing with one of the two message views. Only the latest
        // dialog counts, which is why tests reset ShadowDialog before waiting for a second
        // message.
        AppFlow.await(() -> message() != null);
        return message();
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one is no longer showing.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView text = dialog.findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_message);
        // Falls back to the Fingpay dialog's message view when the confirm dialog's view is not
        // present.
        text = text != null ? text : dialog.findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_message_fingpay);
        // Null when the latest dialog has neither message view, so awaitMessage keeps waiting.
        return text == null ? null : text.getText().toString();
    }

    /** Home -> CMS tile -> the module's login -> the corporates list, loaded. */
    static CmsScreen corporates() throws Exception {
        // The tile starts the login. The login in turn starts the corporates screen once it has
        // logged in.
        LoginScreen login = AppFlow.open(LoginScreen.class, AppFlow.awaitStarted(home()));
        Intent next = AppFlow.awaitStarted(login);
        CmsScreen screen = AppFlow.open(CmsScreen.class, next);
        ListView list = screen.corporatesList;
        // Waits until the asynchronously loaded corporates list has an adapter with at least one
        // item.
        AppFlow.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return screen;
    }

    /** The agent's home with the CMS tile tapped (the module's permissions given): it starts the module. */
    static HomePage home() throws Exception {
        // Granted before the tile is tapped, so the module is not held up asking for these
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_WIFI_STATE);
        HomePage page = AppFlow.home("RT1007", "Cash@123");
        // Runs the pending fragment transaction, so that findFragmentById finds the home fragment
        // already attached.
        page.getSupportFragmentManager().executePendingTransactions();
        HomeFragment home = (HomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.container_frag);
        // Taps the banking row labelled with the cms string, which starts the module's login.
        AppFlow.tap(AppFlow.find(home.rvBanking, page.getString(R.string.cms)));
        return page;
    }
}
