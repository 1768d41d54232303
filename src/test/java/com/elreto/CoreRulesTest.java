package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.norvalia.AsyncLib.BalanceRequestTask;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shared core's rules, through the calls the app makes once logged in: BasePage's SOAP envelope (NRSoapHeader
 * and the MRREQ in sRequest) as the stand-in server reads it, the MRRESP cut out of the reply (STCODE decides,
 * STMSG shown on a refusal), and BasePage.getVolleyErrorMessage's text when no server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /** Logs in from the app's start; the login screen stays (it starts HomePage, which is not built here). */
    private static LoginActivity loggedIn(String id, String password) throws InterruptedException {
        LoginActivity login = AppFlow.openLogin();
        AppFlow.logIn(login, id, password);
        AppFlow.awaitStarted(login);
        return login;
    }

    @Test
    public void xmlSpecialCharactersCrossTheLoginTheSoapHeaderAndTheReply() throws Exception {
        // RT1008's password and firm hold & < >: the password crosses the login's MRREQ (escaped, then form-encoded)
        // and every later SOAP call's NRSoapHeader (which the server parses as XML); the reply's JSON brings the firm.
        LoginActivity login = loggedIn("RT1008", "Tom&Jerry<1>");
        assertEquals("Tom & Jerry <Mobiles>", AppPrefs.getFirm());
        BasePage.refreshBalance(login);
        AppFlow.await(() -> AppPrefs.getStMsg().startsWith("Your current balance"));
        assertEquals("0", AppPrefs.getStCode());
        assertEquals("750.00", AppPrefs.getBalance());
    }

    @Test
    public void stcodeDecides_aRefusalShowsStmsg_successStoresTheReply() throws Exception {
        // The redeem call with the callback HomeFragment's redeem dialog gives it (STCODE 0 closes, else STMSG shown).
        LoginActivity login = loggedIn("RT1001", "Pass@123");
        InputDialog redeem = new InputDialog(login);
        redeem.activity = login;
        new BalanceRequestTask(login, new InputDialogCallback(redeem), "", 100.0, 0, "", "", "TRUE").execute("RedeemDiscount");
        assertEquals("Insufficient discount balance. Available discount is Rs. 25.50", AppFlow.awaitMessage());
        assertEquals("5000.00", ServerRule.balance("RT1001"));

        new BalanceRequestTask(login, new InputDialogCallback(redeem), "", 25.5, 0, "", "", "TRUE").execute("RedeemDiscount");
        AppFlow.await(() -> "5025.50|2500.00".equals(AppPrefs.getBalance()));
        assertEquals("5025.50", ServerRule.balance("RT1001"));
    }

    @Test
    public void aRequestThatCannotBeBuiltClosesTheWaitDialogAndSaysSo() throws Exception {
        // A member debit with no reason given (remark null): the request cannot be built, nothing is sent.
        LoginActivity login = loggedIn("RT1001", "Pass@123");
        InputDialog redeem = new InputDialog(login);
        redeem.activity = login;
        new BalanceRequestTask(login, new InputDialogCallback(redeem), "RT1002", 10.0, 0, null, "", "TRUE").execute("MemberDebit");
        assertFalse(BasePage.progressDialog.isShowing());
        assertEquals("101  " + login.getString(R.string.error_occured), AppFlow.awaitMessage());
        assertEquals("5000.00", ServerRule.balance("RT1001"));
    }

    @Test
    public void aSecondWaitDialogReplacesTheFirstSoOneDismissClearsTheScreen() throws Exception {
        LoginActivity login = AppFlow.openLogin();
        BasePage.showProgressDialog(login);
        Dialog first = BasePage.progressDialog;
        BasePage.showProgressDialog(login);
        BasePage.dismissProgressDialog();
        assertFalse(first.isShowing());
        assertFalse(BasePage.progressDialog.isShowing());
    }

    @Test
    public void noServerShowsVolleysConnectionErrorText() throws Exception {
        LoginActivity login = AppFlow.openLogin();
        ServerRule.stop();
        AppFlow.logIn(login, "RT1001", "Pass@123");
        assertEquals("101  " + login.getString(R.string.connection_error) + " " + login.getString(R.string.tryAgain),
                AppFlow.awaitMessage());
    }
}
