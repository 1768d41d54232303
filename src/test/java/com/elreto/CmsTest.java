package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.Fragment.HomeFragment;
import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.selbetix.ubercms_bc_sdk.CmsScreen;
import com.selbetix.ubercms_bc_sdk.LoginScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The cash-collection (CMS) module from the home tile: its login, the corporates and the collection flows. */
@RunWith(RobolectricTestRunner.class)
public class CmsTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void theModuleLogsInAndListsTheCorporatesWithTheTradeBalance() throws Exception {
        CmsScreen screen = corporates();
        assertEquals("Trade Balance : \u20B9 20000.00", screen.tradeBalanceText.getText().toString());
        assertEquals("Amul Distributors", screen.corporatesList.getAdapter().getItem(0).toString());
        assertEquals(4, screen.corporatesList.getAdapter().getCount());
    }

    @Test
    public void aSecretKeyTheServiceDoesNotKnowIsRefusedAndNoCorporatesOpen() throws Exception {
        Intent start = AppFlow.awaitStarted(home());
        start.putExtra("SECRET KEY", "0000000000000000000000000000000000000000");
        LoginScreen login = AppFlow.open(LoginScreen.class, start);
        assertEquals("Invalid merchant details", awaitMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The module's message dialog (FingpayDialog or ConfirmDialog), once one shows. */
    static String awaitMessage() throws InterruptedException {
        AppFlow.await(() -> message() != null);
        return message();
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView text = dialog.findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_message);
        text = text != null ? text : dialog.findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_message_fingpay);
        return text == null ? null : text.getText().toString();
    }

    /** Home -> CMS tile -> the module's login -> the corporates list, loaded. */
    static CmsScreen corporates() throws Exception {
        LoginScreen login = AppFlow.open(LoginScreen.class, AppFlow.awaitStarted(home()));
        Intent next = AppFlow.awaitStarted(login);
        CmsScreen screen = AppFlow.open(CmsScreen.class, next);
        ListView list = screen.corporatesList;
        AppFlow.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return screen;
    }

    /** The agent's home with the CMS tile tapped (the module's permissions given): it starts the module. */
    private static HomePage home() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_WIFI_STATE);
        HomePage page = AppFlow.home("RT1005", "Cash@123");
        page.getSupportFragmentManager().executePendingTransactions();
        HomeFragment home = (HomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.container_frag);
        AppFlow.tap(AppFlow.find(home.rvBanking, page.getString(R.string.cms)));
        return page;
    }
}
