/*
 * Covers the module's pending cash requests, their confirmation from a push, pay-by-cash shop
 * onboarding and the agent's history. Most flows begin with sdkStart, which logs the agent in on
 * the home page and taps the CMS tile to get the module's start intent. pending, onboarding and
 * the history screen reuse that intent's extras, either by copying it and changing its class or by
 * copying its IDs. Results are then read back from ServerRule: requests as 'status|remarks',
 * merchants as 'shop|city|pin|state', and balances counted down from 20000.00.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.Fragment.HomeFragment;
import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.google.firebase.messaging.RemoteMessage;
import com.selbetix.ubercms_bc_sdk.ConfirmationScreen;
import com.selbetix.ubercms_bc_sdk.HistoryNewScreen;
import com.selbetix.ubercms_bc_sdk.HistoryScreen;
import com.selbetix.ubercms_bc_sdk.LoginScreen;
import com.selbetix.ubercms_bc_sdk.MapsActivity;
import com.selbetix.ubercms_bc_sdk.PayByCashOnBoarding;
import com.selbetix.ubercms_bc_sdk.MyFirebaseMessagingServiceTest;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The CMS module's pending cash requests, their confirmation from a push, and the agent's history. */
@RunWith(RobolectricTestRunner.class)
public class CmsHistoryTest {
    /**
     * A new test instance per test method gives each test its own rule.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void anAcceptedRequestIsCollectedFromTheTradeBalanceAndLeavesThePendingList() throws Exception {
        HistoryScreen pending = pending();
        // Row 0 is the first of the two pending requests that pending() waits for.
        click(pending.historyList, 0);
        assertEquals("Suresh Nair", text(pending, R.id.tv_name_details));
        AppFlow.tap(pending.findViewById(R.id.btn_accept));
        // Accepting removes the row from the list, so two rows become one.
        AppFlow.await(() -> pending.historyList.getAdapter().getCount() == 1);
        assertEquals("Request accepted (Rs. 1200.00)", ShadowToast.getTextOfLatestToast());
        assertEquals("ACCEPTED|", ServerRule.cmsRequest("FOS9001"));
        // The 1200.00 comes out of the agent's balance, 20000.00 − 1200 = 18800.00, and the
        // employee's due drops to 3800.00.
        assertEquals("18800.00", ServerRule.balance("RT1007"));
        assertEquals("3800.00", ServerRule.cmsDue("MUTHOOT", "EMP3001"));
    }

    @Test
    public void aRejectionNeedsRemarksAndKeepsThem() throws Exception {
        HistoryScreen pending = pending();
        click(pending.historyList, 1);
        AppFlow.tap(pending.findViewById(R.id.btn_reject));
        // Reject only shows the remarks box; the rejection itself is sent from Submit.
        assertEquals(View.VISIBLE, pending.remarksLayout.getVisibility());
        AppFlow.tap(pending.findViewById(R.id.btn_submit));
        assertEquals("Please enter the remarks for the rejection", CmsTest.awaitMessage());
        // Empty remarks are refused without a request reaching the server, which still holds
        // PENDING with blank remarks.
        assertEquals("PENDING|", ServerRule.cmsRequest("FOS9002"));
        ShadowDialog.getLatestDialog().dismiss();
        pending.remarksInput.setText("Cash short by Rs. 100");
        AppFlow.tap(pending.findViewById(R.id.btn_submit));
        AppFlow.await(() -> pending.historyList.getAdapter().getCount() == 1);
        assertEquals("REJECTED|Cash short by Rs. 100", ServerRule.cmsRequest("FOS9002"));
        // A rejection moves no money, so the balance stays at 20000.00.
        assertEquals("20000.00", ServerRule.balance("RT1007"));
    }

    @Test
    public void theCallButtonDialsTheMobileOfTheRequestShown() throws Exception {
        HistoryScreen pending = pending();
        click(pending.historyList, 0);
        // CALL_PHONE is granted before the tap because the test expects the call intent directly,
        // not a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppFlow.tap(pending.findViewById(R.id.btn_call));
        Intent call = AppFlow.awaitStarted(pending);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number dialed is the mobile of the request in row 0.
        assertEquals("tel:9812300103", call.getDataString());
    }

    @Test
    public void aPushedCollectionConfirmedOnceShowsInTodaysHistory() throws Exception {
        Intent start = sdkStart();
        // Waiting for the login screen's next started screen confirms the login went through
        // before the push is handled.
        AppFlow.awaitStarted(AppFlow.open(LoginScreen.class, start)); // the module logged in: its corporates next
        ConfirmationScreen confirm = pushed("FOS9002");
        // The screen's message is the pushMessage text that pushed() sends.
        assertEquals("Rs. 800.00 collected from Geeta Kumari", confirm.messageText.getText().toString());
        AppFlow.tap(confirm.acceptButton);
        assertEquals("Request accepted (Rs. 800.00)", CmsTest.awaitMessage());
        // OK on the result dialog closes the confirmation screen.
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_fingpay));
        assertTrue(confirm.isFinishing());
        assertEquals("ACCEPTED|", ServerRule.cmsRequest("FOS9002"));

        // Dialogs are reset so that the second push's message is read from its own dialog and not
        // from the first one.
        ShadowDialog.reset();
        ConfirmationScreen again = pushed("FOS9002");
        AppFlow.tap(again.acceptButton);
        assertEquals("This request is already accepted.", CmsTest.awaitMessage());
        // The second accept is refused and charges nothing, so only one 800 leaves the balance:
        // 20000.00 − 800 = 19200.00.
        assertEquals("19200.00", ServerRule.balance("RT1007"));

        // The history screen takes the same module parameters as the login screen, so the start
        // intent is copied with its class changed.
        HistoryNewScreen history = AppFlow.open(HistoryNewScreen.class,
                new Intent(start).setClass(RuntimeEnvironment.getApplication(), HistoryNewScreen.class));
        AppFlow.await(() -> history.historyList.getAdapter() != null && history.historyList.getAdapter().getCount() == 1);
        // The row is built straight from the adapter, so its text can be read without the list
        // laying it out.
        View row = history.historyList.getAdapter().getView(0, null, history.historyList);
        // firstText reads the row's first text view, which shows the name, amount and status
        // together.
        assertEquals("Geeta Kumari  Rs. 800.00  ACCEPTED", firstText(row));
        // The total label is followed by the single accepted request's 800.00.
        assertEquals(history.getString(R.string.total) + " 800.00", history.totalView.getText().toString());
    }

    @Test
    public void aShopIsOnboardedForPayByCashWithItsPhotoAndTheAddressOfThePointPickedOnTheMap() throws Exception {
        PayByCashOnBoarding boarding = onboarding(false);
        fillShop(boarding);
        AppFlow.tap(boarding.proceedButton);
        assertEquals("Successfully onboarded", CmsTest.awaitMessage());
        // The stored merchant reads shop name, city, pin and state, taken from fillShop's form and
        // address.
        assertEquals("Cash Point Collections|Jaipur|302001|Rajasthan", ServerRule.cmsMerchant("CP1007"));
    }

    @Test
    public void aShopLeftWithoutItsNameIsNotSent() throws Exception {
        PayByCashOnBoarding boarding = onboarding(false);
        fillShop(boarding);
        // Only the name is cleared after the full fill, so the refusal comes from the name alone.
        boarding.shopNameField.setText("");
        AppFlow.tap(boarding.proceedButton);
        assertEquals("Please enter a valid shop name.", CmsTest.awaitMessage());
        // Nothing is stored for the merchant when the form is refused.
        assertEquals(null, ServerRule.cmsMerchant("CP1007"));
    }

    @Test
    public void withTheDeviceLocationOffOnboardingOffersItsSettingsAndClosesWhenRefused() throws Exception {
        PayByCashOnBoarding boarding = onboarding(true);
        String question = "Device location is turned off, Turn on the device location, Do you want to turn on Location?";
        // The dialog is found by its message among all the dialogs shown, not simply taken as the
        // latest one.
        AlertDialog ask = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && question.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))).findFirst().get();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's work is run on the main looper before the started intent is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(boarding).getNextStartedActivity().getAction());
        // The positive click dismissed the dialog, so it is shown again to try the other button.
        ask.show();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Refusing the settings finishes the onboarding screen.
        assertTrue(boarding.isFinishing());
    }

    @Test
    public void anAddressWithoutItsStateOrDistrictStillFillsTheForm() throws Exception {
        PayByCashOnBoarding boarding = onboarding(false);
        // The first address has a state and a city but no district, and the district field is left
        // empty.
        Address stateFirst = new Address(Locale.getDefault());
        stateFirst.setAddressLine(0, "Rajasthan 302001, India");
        stateFirst.setAdminArea("Rajasthan");
        stateFirst.setLocality("Jaipur");
        pickPoint(boarding, stateFirst);
        assertEquals("Jaipur", boarding.cityField.getText().toString());
        assertEquals("", boarding.districtField.getText().toString());
        // The second address lacks the state as well, and the city is still filled from its
        // locality.
        Address noState = new Address(Locale.getDefault());
        noState.setAddressLine(0, "Village Road, Bassi, 303301, India");
        noState.setLocality("Bassi");
        pickPoint(boarding, noState);
        assertEquals("Bassi", boarding.cityField.getText().toString());
    }

    /** The shop's point picked on the map screen, the geocoder giving this address for it. */
    private static void pickPoint(PayByCashOnBoarding boarding, Address address) throws Exception {
        // The map is started for a result. Robolectric does not pass results between activities by
        // itself, so the map's result is handed back with receiveResult.
        AppFlow.tap(boarding.findViewById(R.id.layout_map));
        ShadowActivity.IntentForResult pick = shadowOf(boarding).getNextStartedActivityForResult();
        MapsActivity map = AppFlow.open(MapsActivity.class, pick.intent);
        // The geocoder's answer is set before Proceed, because the address is looked up for the
        // point the map returns.
        shadowOf(boarding.geocoder).setFromLocation(java.util.List.of(address));
        AppFlow.tap(map.findViewById(R.id.proceed));
        shadowOf(boarding).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    /** Pay-by-cash onboarding opened with the module's parameters (logged in), the e-KYC's name and mobile shown. */
    static PayByCashOnBoarding onboarding(boolean locationOff) throws Exception {
        Intent start = sdkStart();
        AppFlow.awaitStarted(AppFlow.open(LoginScreen.class, start));
        LocationManager location = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // The GPS provider's state decides whether the location question appears when the screen
        // opens.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, !locationOff);
        // The super merchant and merchant IDs are copied from the start intent under the extra
        // names this screen reads.
        PayByCashOnBoarding boarding = AppFlow.open(PayByCashOnBoarding.class, new Intent(RuntimeEnvironment.getApplication(),
                PayByCashOnBoarding.class).putExtra("bcsupermerchantid", start.getStringExtra("SUPER_MERCHANTID"))
                .putExtra("bcloginid", start.getStringExtra("MERCHANT_ID")));
        // The e-KYC name arriving shows that the lookup is done, and the mobile is then checked
        // from the same answer.
        AppFlow.await(() -> "Mohan Lal".contentEquals(boarding.merchantNameField.getText()));
        assertEquals("9876500007", boarding.merchantMobileField.getText().toString());
        return boarding;
    }

    /**
     * The shop's point picked on the map screen (the map itself, Play services, stands in: its centre comes to rest
     * there), its address from the geocoder (a device service: Robolectric's), the photo from the camera, the form.
     */
    private static void fillShop(PayByCashOnBoarding boarding) throws Exception {
        AppFlow.tap(boarding.findViewById(R.id.layout_map));
        ShadowActivity.IntentForResult pick = shadowOf(boarding).getNextStartedActivityForResult();
        MapsActivity map = AppFlow.open(MapsActivity.class, pick.intent);
        // The point is set on the map screen's own fields, and Proceed returns it.
        map.latitude = 26.9124;
        map.longitude = 75.7873;
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "14, MI Road, Jaipur, Rajasthan 302001, India");
        address.setPostalCode("302001");
        address.setAdminArea("Rajasthan");
        address.setSubAdminArea("Jaipur");
        address.setLocality("Jaipur");
        address.setThoroughfare("MI Road");
        address.setFeatureName("Near Panch Batti");
        // The geocoder is set to answer this address so that city, district, state and pin can be
        // filled from it.
        shadowOf(boarding.geocoder).setFromLocation(java.util.List.of(address));
        AppFlow.tap(map.findViewById(R.id.proceed));
        shadowOf(boarding).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The city, taken from the locality, shows that the address was applied.
        assertEquals("Jaipur", boarding.cityField.getText().toString());

        // Upload opens a chooser dialog, and its camera option starts an image capture for a
        // result.
        AppFlow.tap(boarding.findViewById(R.id.upload));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_camera));
        ShadowActivity.IntentForResult camera = shadowOf(boarding).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // A 40 by 30 bitmap is returned under the 'data' extra, the thumbnail form of an image
        // capture result.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF2E7D32);
        shadowOf(boarding).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        boarding.shopNameField.setText("Cash Point Collections");
        boarding.shopNumberField.setText("14");
        boarding.storeTypeSpinner.setSelection(1);
        boarding.workingDaysSpinner.setSelection(1);
        boarding.timingsSpinner.setSelection(3);
        AppFlow.find(boarding.getWindow().getDecorView(), ""); // laid out: the spinners report their picks
        // The main looper is drained so the spinners' selection work runs before the caller taps
        // Proceed.
        ShadowLooper.idleMainLooper();
    }

    /** The push of a collection to confirm, handed to the service as Firebase would; its notification opened. */
    private static ConfirmationScreen pushed(String reference) {
        // Robolectric builds and creates the service, which is then given the message as an intent
        // through handleIntent, the entry Firebase itself calls.
        MyFirebaseMessagingServiceTest service = Robolectric.buildService(MyFirebaseMessagingServiceTest.class).create().get();
        // The data carries the type, the text to show and the request reference.
        service.handleIntent(new RemoteMessage.Builder("000000000000@fcm.googleapis.com").addData("type", "1")
                .addData("pushMessage", "Rs. 800.00 collected from Geeta Kumari").addData("data", reference).build().toIntent());
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // Opening the notification's saved content intent does what tapping the notification
        // would.
        return AppFlow.open(ConfirmationScreen.class, shadowOf(shown.contentIntent).getSavedIntent());
    }

    /** The pending requests screen, opened with the module's parameters the CMS tile hands it, loaded. */
    private static HistoryScreen pending() throws Exception {
        // The start intent is copied with its class changed, so the pending screen gets the
        // module's parameters.
        HistoryScreen screen = AppFlow.open(HistoryScreen.class,
                new Intent(sdkStart()).setClass(RuntimeEnvironment.getApplication(), HistoryScreen.class));
        // The list is ready once both of the server's pending requests are rows.
        AppFlow.await(() -> screen.historyList.getAdapter() != null && screen.historyList.getAdapter().getCount() == 2);
        return screen;
    }

    /** The module's start from the agent's home: the CMS tile tapped (the module's permissions given). */
    private static Intent sdkStart() throws Exception {
        // Camera and Wi-Fi state permissions are granted up front so the module starts without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_WIFI_STATE);
        HomePage page = AppFlow.home("RT1007", "Cash@123");
        // Pending transactions are run so the home fragment is attached before it is looked up.
        page.getSupportFragmentManager().executePendingTransactions();
        HomeFragment home = (HomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.container_frag);
        // The CMS tile is found by its label among the banking tiles.
        AppFlow.tap(AppFlow.find(home.rvBanking, page.getString(R.string.cms)));
        Intent start = AppFlow.awaitStarted(page);
        // The tile is expected to start the login screen, and its intent carries the module's
        // parameters.
        assertEquals(LoginScreen.class.getName(), start.getComponent().getClassName());
        return start;
    }

    /** The agent taps the list's row at this position. */
    private static void click(ListView list, int position) {
        // One second of main looper time runs before the click so the list's delayed work is done.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The row view is built from the adapter and passed with the position as both position and
        // id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String firstText(View row) {
        // Follows first children down until a text view is reached, and returns that view's text.
        return row instanceof TextView ? ((TextView) row).getText().toString()
                : firstText(((android.view.ViewGroup) row).getChildAt(0));
    }
}
