/*
 * Runs the service flows of the home grid end to end under Robolectric against the ServerRule's
 * server, logged in as RT1009, whose balance starts at 2000.00. The flows are courier booking with
 * its address, box and product steps, partner list and report, then e-PAN, solar, insurance and
 * the travel link. shown(int) finds a dialog by a view id it holds and searches every recorded
 * dialog from the newest, because several may be open at once; ok() taps a message dialog's
 * button. Form fields are SmartInputField views filled by type. pickPhoto answers the gallery and
 * crop activities a screen starts. ShadowPostingWebView replaces WebView.postUrl, so the insurance
 * portal's page is fetched over HTTP and kept for the test.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.elreto.Fragment.HomeFragment;
import com.elreto.Fragment.ReportFragment;
import com.elreto.steps.DelAddFragment;
import com.elreto.steps.OrderFragment;
import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.norvalia.customView.SmartInputField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The service jobs of the home grid: courier booking and its report, insurance, e-PAN, solar inquiry and travel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServicesTest.ShadowPostingWebView.class)
public class ServicesTest {
    /**
     * JUnit builds the class anew per test, so each test gets its own ServerRule and RT1009's
     * balance counts from 2000.00 every time.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aCourierOrderIsPaidFromTheBalanceListedInTheReportAndRefundedWhenCancelled() throws Exception {
        HomePage page = AppFlow.home("RT1009", "Serv@123");
        CourierActivity screen = courier(page);
        // addresses fills both address steps; the Next tap here moves on to the order step, which
        // opens the box dialog addBox fills.
        AppFlow.tap(addresses(screen, "313001").findViewById(R.id.btn_next));
        RecyclerView boxes = addBox(screen, "Gift");
        AppFlow.tap(row(boxes, "Gift").findViewById(R.id.btn_add_products));
        AppFlow.tap(product("1.2").findViewById(R.id.btn_add));
        // Closes the message that confirms the product was added, which returns to the order step
        // with its box list.
        ok();
        AppFlow.tap(step(screen).requireView().findViewById(R.id.btn_confirm));

        DelPartnerActivity partners = AppFlow.open(DelPartnerActivity.class, AppFlow.awaitStarted(screen));
        AppFlow.await(() -> partners.adapter != null);
        assertEquals(2, partners.partnerList.size());
        AppFlow.tap(partners.findViewById(R.id.btn_place));
        // The confirmation dialog is found by the cost view it holds. The parts of the fare add
        // up: 210 + 21 + 41.58 + 10 = 282.58.
        View confirm = shown(R.id.tv_ship_cost);
        // 1.2 kg from Jaipur to Udaipur by air: 3 half kilos 140 x 1.5 (another state), fuel 21, GST 41.58, charge 10
        assertEquals("\u20B9282.58", text(confirm, R.id.tv_ship_cost));
        AppFlow.tap(confirm.findViewById(R.id.btn_place));
        String shown = AppFlow.awaitMessage();
        assertTrue(shown, shown.startsWith("Order placed successfully"));
        // 2000.00 − 282.58 = 1717.42, read from the server rather than from the screen.
        assertEquals("1717.42", ServerRule.balance("RT1009"));

        ok(); // Report
        CourierReportActivity report = AppFlow.open(CourierReportActivity.class, AppFlow.awaitStarted(partners));
        AppFlow.await(() -> report.adapter != null);
        // The order id is made by the server, so the row is found by the id the report received
        // instead of by a fixed text.
        View row = row(report.binding.recyclerView, report.courierReports.get(0).getOrdId());
        assertTrue(text(row, R.id.tv_status).startsWith("Pickup Scheduled"));
        AppFlow.tap(row.findViewById(R.id.btn_cancel));
        shown = AppFlow.awaitMessage();
        // Cancelling refunds the full 282.58, bringing the server's balance back to 2000.00.
        assertTrue(shown, shown.endsWith("cancelled. Rs. 282.58 refunded to your wallet."));
        assertEquals("2000.00", ServerRule.balance("RT1009"));
        ok(); // the list again
        // The report reloads after the OK, so the test waits for the new data and looks the row up
        // again instead of reusing the old row view.
        AppFlow.await(() -> report.courierReports.get(0).getCurrentStatus().equals("Cancelled"));
        row = row(report.binding.recyclerView, report.courierReports.get(0).getOrdId());
        assertTrue(text(row, R.id.tv_status).startsWith("Cancelled"));
        assertEquals(View.GONE, row.findViewById(R.id.btn_cancel).getVisibility());
    }

    @Test
    public void twoBoxesAddedWithTheStepsAddBoxAreBookedInOneOrder() throws Exception {
        CourierActivity screen = courier(AppFlow.home("RT1009", "Serv@123"));
        AppFlow.tap(addresses(screen, "313001").findViewById(R.id.btn_next));
        RecyclerView boxes = addBox(screen, "Gift");
        // The step's Add box opens the same box dialog again, which the next addBox fills.
        AppFlow.tap(AppFlow.find(step(screen).requireView(), "Add box"));
        addBox(screen, "Books");
        AppFlow.tap(row(boxes, "Gift").findViewById(R.id.btn_add_products));
        AppFlow.tap(product("1.2").findViewById(R.id.btn_add));
        ok();
        for (String weight : new String[] {"0.8", "0.5"}) {
            AppFlow.tap(row(boxes, "Books").findViewById(R.id.btn_add_products));
            AppFlow.tap(product(weight).findViewById(R.id.btn_add));
            ok();
        }
        // The second box's 0.5 kg product, deleted in that box's own row, leaves it and its weight
        AppFlow.tap(((RecyclerView) row(boxes, "Books").findViewById(R.id.recycler_products)).getChildAt(1).findViewById(R.id.btn_delete));
        ok(); // are you sure
        ok(); // deleted
        AppFlow.tap(step(screen).requireView().findViewById(R.id.btn_confirm));

        DelPartnerActivity partners = AppFlow.open(DelPartnerActivity.class, AppFlow.awaitStarted(screen));
        AppFlow.await(() -> partners.adapter != null);
        AppFlow.tap(partners.findViewById(R.id.btn_place));
        View confirm = shown(R.id.tv_ship_cost);
        // After the deletion the boxes hold 1.2 kg and 0.8 kg, 2 kg in all. The fare adds up as
        // 270 + 27 + 53.46 + 10 = 360.46, and 2000.00 − 360.46 = 1639.54.
        assertEquals("2", text(confirm, R.id.tv_boxes));
        // 2 kg by air: 4 half kilos 180 x 1.5 (another state), fuel 27, GST 53.46, charge 10
        assertEquals("\u20B9360.46", text(confirm, R.id.tv_ship_cost));
        AppFlow.tap(confirm.findViewById(R.id.btn_place));
        assertTrue(AppFlow.awaitMessage().startsWith("Order placed successfully"));
        assertEquals("1639.54", ServerRule.balance("RT1009"));
    }

    @Test
    public void theCourierFormRefusesAFiveDigitPinCodeAndAWeightThatIsNoNumber() throws Exception {
        HomePage page = AppFlow.home("RT1009", "Serv@123");
        CourierActivity screen = courier(page);
        View delivery = addresses(screen, "31300");
        // With a five-digit pin, Next must leave the delivery step showing and set an error under
        // the pin field.
        AppFlow.tap(delivery.findViewById(R.id.btn_next));
        SmartInputField pin = delivery.findViewById(R.id.et_pin_code);
        assertEquals("Pincode must be 6 digits", pin.errorView.getText().toString());
        assertTrue(step(screen) instanceof DelAddFragment);

        pin.setText("313001");
        AppFlow.tap(delivery.findViewById(R.id.btn_next));
        AppFlow.tap(row(addBox(screen, "Gift"), "Gift").findViewById(R.id.btn_add_products));
        // "1.2 kg" is no number; after Add the weight field shows an error and the product dialog
        // stays open.
        View product = product("1.2 kg");
        AppFlow.tap(product.findViewById(R.id.btn_add));
        assertEquals("Enter a valid data", ((SmartInputField) product.findViewById(R.id.et_dead_weight)).errorView.getText().toString());
        assertNotNull(shown(R.id.et_product_name));
    }

    @Test
    public void aProductAddedWithoutTotalPriceIsEditedAndTheBoxWeighsWhatItsProductsWeigh() throws Exception {
        CourierActivity screen = courier(AppFlow.home("RT1009", "Serv@123"));
        AppFlow.tap(addresses(screen, "313001").findViewById(R.id.btn_next));
        RecyclerView boxes = addBox(screen, "Gift");
        AppFlow.tap(row(boxes, "Gift").findViewById(R.id.btn_add_products));
        View product = product("1.2");
        // Clears the total price; the product is still added, and its message is closed by ok().
        type(product, R.id.et_total_price, "");
        AppFlow.tap(product.findViewById(R.id.btn_add));
        ok();
        // The edit button of the box's first product reopens the product dialog filled with that
        // product, where the weight is changed to 1.5.
        AppFlow.tap(((RecyclerView) row(boxes, "Gift").findViewById(R.id.recycler_products)).getChildAt(0).findViewById(R.id.btn_edit));
        View edit = shown(R.id.et_product_name);
        type(edit, R.id.et_dead_weight, "1.5");
        AppFlow.tap(edit.findViewById(R.id.btn_add));
        assertEquals("Product Details Updated Successfully", AppFlow.awaitMessage());
        // The box's weight follows its product, 1.5, as kept in OrderFragment's box list.
        assertEquals("1.5", ((OrderFragment) step(screen)).boxes.get(0).getdWeight());
    }

    @Test
    public void theCourierReportTracksAnUndeliveredShipmentAndAsksForAnotherAttempt() throws Exception {
        CourierReportActivity report = courierReport();
        View row = row(report.binding.recyclerView, "SO90001");
        // SO90001 is undelivered, so its row has no cancel button.
        assertEquals(View.GONE, row.findViewById(R.id.btn_cancel).getVisibility());

        AppFlow.tap(row.findViewById(R.id.btn_track));
        AppFlow.await(() -> shown(R.id.recyclerScans) != null);
        assertEquals("Current Status: Undelivered", text(shown(R.id.recyclerScans), R.id.tv_status));
        AppFlow.tap(shown(R.id.recyclerScans).findViewById(R.id.btn_close));

        AppFlow.tap(row.findViewById(R.id.btn_ndr_mark));
        // Submits the NDR form with the spinner left on its first choice; the report button then
        // reloads the list so the new status can be awaited.
        AppFlow.tap(shown(R.id.sp_query).findViewById(R.id.btn_submit)); // the first choice: reattempt
        AppFlow.tap(report.binding.button);
        AppFlow.await(() -> report.courierReports.get(1).getCurrentStatus().equals("Reattempt Requested"));
    }

    @Test
    public void theCourierReportGivesTheReceiptAndTheLabelOfAShipmentAwaitingPickup() throws Exception {
        CourierReportActivity report = courierReport();
        View row = row(report.binding.recyclerView, "SO90002");
        // The receipt tap gives a success message; ok() then runs its print step.
        AppFlow.tap(row.findViewById(R.id.iv_invoice));
        assertEquals("Receipt Generated Successfully", AppFlow.awaitMessage());
        ok(); // print
        AppFlow.tap(row.findViewById(R.id.btn_label));
        AppFlow.await(() -> shown(R.id.dialogOkButton) != null
                && text(shown(R.id.dialogOkButton), R.id.dialogMessage).equals("Print Label PDF Downloaded Successfully"));
        // The label is saved as a file under the public Documents folder in Courier PDFs. It must
        // be the only file there and begin with the PDF signature.
        File[] labels = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS),
                "Courier PDFs").listFiles();
        assertEquals(1, labels.length);
        // ISO-8859-1 maps every byte to one character, so the PDF's binary parts can't break the
        // string before the text search.
        String pdf = new String(java.nio.file.Files.readAllBytes(labels[0].toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Shipping label AWB90002"));
    }

    @Test
    public void insuranceLogsTheAgentIntoThePortalAndThePolicyIssuedThereIsInTheReport() throws Exception {
        // page is static and set by any postUrl call, so it is cleared first; the wait below then
        // sees only this test's post.
        ShadowPostingWebView.page = null;
        HomePage page = AppFlow.home("RT1009", "Serv@123");
        // The home fragment's route for the insurance label (no tile of the grid carries that label).
        home(page).openService(page.getString(R.string.insurance));
        // Insurance posts the agent's login to the portal through WebView.postUrl, which the
        // shadow turns into a real HTTP request.
        AppFlow.open(Insurance.class, AppFlow.awaitStarted(page));
        AppFlow.await(() -> ShadowPostingWebView.page != null);
        String portal = ShadowPostingWebView.page;
        assertTrue(portal, portal.contains("Welcome Sharma Seva Kendra"));

        // The agent issues a policy in the portal's page: its form, posted as the page's browser would.
        StringBuilder form = new StringBuilder();
        // Copies each hidden input of the portal's form as name=value& exactly as it appears in
        // the HTML; then the policy fields are appended.
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(portal);
        while (hidden.find()) {
            form.append(hidden.group(1)).append('=').append(hidden.group(2)).append('&');
        }
        form.append("insurer=Sun+General+Insurance&plan=Two+wheeler&customer=Vikram+Singh&mobile=9812300003&premium=1250");
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(portal);
        assertTrue(action.find());
        // The form's action is resolved against the address the WebView posted to, so a relative
        // action reaches the same server.
        String issued = postForm(URI.create(ShadowPostingWebView.url).resolve(action.group(1)).toString(), form.toString());
        assertTrue(issued, issued.contains("Policy issued"));
        // 2000.00 − 1250 premium = 750.00.
        assertEquals("750.00", ServerRule.balance("RT1009"));

        // The insurance report is opened with an explicit intent rather than through the grid.
        InsuranceReport report = AppFlow.open(InsuranceReport.class, new Intent(page, InsuranceReport.class));
        AppFlow.tap(report.submitButton);
        ReportBaseActivity policies = AppFlow.open(ReportBaseActivity.class, AppFlow.awaitStarted(report));
        assertNotNull(AppFlow.find(policies.reportList, "Vikram Singh"));
        assertNotNull(AppFlow.find(policies.reportList, "Sun General Insurance"));
    }

    @Test
    public void anEPanApplicationPaysItsFeeAndIsInThePanReport() throws Exception {
        HomePage page = AppFlow.home("RT1009", "Serv@123");
        View form = panForm(page, "234523452345");
        ((Spinner) form.findViewById(R.id.sp_pan_type)).setSelection(2);
        AppFlow.tap(form.findViewById(R.id.btn_submit));
        assertEquals("PAN application submitted successfully", AppFlow.awaitMessage());
        ok();
        // 2000.00 − 1990.00 is a fee of 10.00 taken by the server.
        assertEquals("1990.00", ServerRule.balance("RT1009"));

        PanReportActivity report = report(page, R.string.pan_rep, PanReportActivity.class);
        AppFlow.tap(report.binding.button);
        AppFlow.await(() -> report.binding.recyclerView.getAdapter() != null);
        assertNotNull(AppFlow.find(report.binding.recyclerView, "Meena Gupta"));
        assertNotNull(AppFlow.find(report.binding.recyclerView, "Virtual E-Pan"));
    }

    @Test
    public void theEPanFormAsksForAnEmptyFieldAndThePanTypeBeforeItSends() throws Exception {
        HomePage page = AppFlow.home("RT1009", "Serv@123");
        View form = panForm(page, "");
        // With an empty Aadhaar number the form sets the error on that field and the check stops
        // there.
        AppFlow.tap(form.findViewById(R.id.btn_submit));
        SmartInputField aadhaar = form.findViewById(R.id.et_aadhaar_num);
        assertEquals("This field cannot be empty", aadhaar.errorView.getText().toString());

        aadhaar.setText("234523452345");
        AppFlow.tap(form.findViewById(R.id.btn_submit));
        // With Aadhaar filled, the PAN type panForm leaves unchosen is the next check, and the
        // balance stays at 2000.00.
        assertEquals("Please select PAN type", AppFlow.awaitMessage());
        assertEquals("2000.00", ServerRule.balance("RT1009"));
    }

    @Test
    public void aSolarInquiryIsHeldByTheServerAndListedInTheSolarReport() throws Exception {
        HomePage page = AppFlow.home("RT1009", "Serv@123");
        AppFlow.tap(AppFlow.find(home(page).rvSolar, page.getString(R.string.solar)));
        AppFlow.await(() -> shown(R.id.etFullName) != null);
        View form = shown(R.id.etFullName);
        // Each pair holds a field id and its text, typed in order by the loop below.
        Object[][] fields = {{R.id.etFullName, "Harish Mehta"}, {R.id.etMobile, "9812300004"}, {R.id.etAlternate, "9812300005"},
            {R.id.etEmail, "harish@mail.example"}, {R.id.etAddress, "9 Civil Lines"}, {R.id.etCity, "Jaipur"},
            {R.id.etState, "Rajasthan"}, {R.id.etPin, "302006"}, {R.id.etRoofArea, "600"}, {R.id.etRoofHeight, "20"},
            {R.id.etElectricityProvider, "City Electricity"}, {R.id.etConsumerNumber, "1234567890"}, {R.id.etMonthlyBill, "2400"}};
        for (Object[] f : fields) {
            type(form, (Integer) f[0], (String) f[1]);
        }
        ((RadioButton) form.findViewById(R.id.rb_stair_yes)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.rb_lift_no)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.rb_battery_no)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cb_bill)).setChecked(true);
        // The bill's photo goes through the gallery and crop steps before submit, matching the
        // ticked bill checkbox.
        pickPhoto(page, form.findViewById(R.id.iv_electricity), "bill.jpg");
        AppFlow.tap(form.findViewById(R.id.btnSubmit));
        assertEquals("Solar enquiry submitted successfully", AppFlow.awaitMessage());
        ok();

        SolarReportActivity report = report(page, R.string.solar_rep, SolarReportActivity.class);
        // The solar report is asked for with the button's default range, which must include the
        // inquiry just made.
        AppFlow.tap(report.findViewById(R.id.btn_trnreport));
        RecyclerView list = report.findViewById(R.id.rv_solar_report);
        AppFlow.await(() -> list.getAdapter() != null);
        assertNotNull(AppFlow.find(list, "Harish Mehta"));
        assertNotNull(AppFlow.find(list, "9812300004"));
        assertNotNull(AppFlow.find(list, "Our solar advisor will call the customer. Documents: electricity bill"));
    }

    @Test
    public void theBusTileOpensTheTravelPortalTheServerNamesForTheMember() throws Exception {
        HomePage page = AppFlow.home("RT1009", "Serv@123");
        // The bus tile must start an ACTION_VIEW intent whose address carries the member and the
        // product as query parameters.
        AppFlow.tap(AppFlow.find(home(page).rvTravel, page.getString(R.string.bus_st)));
        Intent portal = AppFlow.awaitStarted(page);
        assertEquals(Intent.ACTION_VIEW, portal.getAction());
        Uri uri = portal.getData();
        assertEquals("www.travel-portal.example", uri.getHost());
        assertEquals("RT1009", uri.getQueryParameter("agent"));
        assertEquals("Bus", uri.getQueryParameter("product"));
    }

    // ---------------------------------------------------------------- the screens on the way

    private static HomeFragment home(HomePage page) {
        // Runs the pending transactions so the HomeFragment is attached before it is looked up;
        // otherwise findFragmentById could return null.
        page.getSupportFragmentManager().executePendingTransactions();
        return (HomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.container_frag);
    }

    private static CourierActivity courier(HomePage page) throws Exception {
        // The courier tile is in the home fragment's logistics grid.
        AppFlow.tap(AppFlow.find(home(page).rvLogistic, page.getString(R.string.courier)));
        return AppFlow.open(CourierActivity.class, AppFlow.awaitStarted(page));
    }

    /** The courier report of the Report tab, asked from 20/11/2026 (the seeded shipments, newest first). */
    private static CourierReportActivity courierReport() throws Exception {
        HomePage page = AppFlow.home("RT1009", "Serv@123");
        CourierReportActivity report = report(page, R.string.courier_rep, CourierReportActivity.class);
        // The report loads at once on opening, so the test waits until its progress dialog is gone
        // before setting the date and asking again; it then waits for both seeded shipments.
        AppFlow.await(() -> !com.norvalia.BasePage.progressDialog.isShowing()); // the first load, of today alone, has answered
        report.binding.textView1.setText("20/11/2026");
        AppFlow.tap(report.binding.button);
        AppFlow.await(() -> report.courierReports.size() == 2);
        return report;
    }

    /** The courier step the navigation host shows. */
    private static Fragment step(CourierActivity screen) {
        NavHostFragment host = (NavHostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Runs the navigation's pending transactions, so the primary navigation fragment is the
        // step that was navigated to last.
        host.getChildFragmentManager().executePendingTransactions();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The pickup step (filled from the profile, a landmark added), Next, and the delivery step filled with this pin code. */
    private static View addresses(CourierActivity screen, String pin) {
        // The step is fetched again after Next, because the host has swapped the pickup fragment
        // for the delivery one.
        View pickup = step(screen).requireView();
        type(pickup, R.id.et_landmark, "Near Railway Station");
        AppFlow.tap(pickup.findViewById(R.id.btn_next));
        View form = step(screen).requireView();
        type(form, R.id.et_name, "Anita Joshi");
        type(form, R.id.et_mob_no, "9812300002");
        type(form, R.id.et_address, "4 Lake View");
        type(form, R.id.et_address_2, "Fatehpura");
        type(form, R.id.et_landmark, "Opposite City Park");
        type(form, R.id.et_city, "Udaipur");
        type(form, R.id.et_pin_code, pin);
        return form;
    }

    /** The order step's box dialog filled in (a 30 x 20 x 10 cm box of this name) and added: the order's box list. */
    private static RecyclerView addBox(CourierActivity screen, String name) {
        // The box dialog must already be showing, opened either by entering the order step or by
        // the step's Add box. The list is taken from the step so the caller can find rows in it.
        RecyclerView boxes = step(screen).requireView().findViewById(R.id.rv_order_box);
        View box = shown(R.id.et_box_name);
        type(box, R.id.et_box_name, name);
        type(box, R.id.et_length, "30");
        type(box, R.id.et_breadth, "20");
        type(box, R.id.et_height, "10");
        AppFlow.tap(box.findViewById(R.id.btn_add));
        ok();
        return boxes;
    }

    /** The product dialog of a box, filled in with this weight. */
    private static View product(String weight) {
        // The product dialog must already be showing. It is filled with quantity 1 and unit price
        // 800, and the total price is left as the form sets it.
        View form = shown(R.id.et_product_name);
        type(form, R.id.et_product_name, "Wall Clock");
        type(form, R.id.et_qty, "1");
        type(form, R.id.et_dead_weight, weight);
        type(form, R.id.et_unit_price, "800");
        return form;
    }

    /** The e-PAN tile, its notes confirmed, and the application form filled in (Aadhaar as given, the type not chosen). */
    private static View panForm(HomePage page, String aadhaar) throws Exception {
        AppFlow.tap(AppFlow.find(home(page).rvBanking, page.getString(R.string.epan)));
        // The tile may first show a progress dialog, so the test waits until the notes are up
        // before tapping their positive button.
        AppFlow.await(() -> notes() != null);
        AppFlow.tap(notes().getButton(DialogInterface.BUTTON_POSITIVE));
        View form = shown(R.id.et_cust_name);
        type(form, R.id.et_cust_name, "Meena Gupta");
        type(form, R.id.et_cust_number, "9812300006");
        type(form, R.id.et_cust_email, "meena@mail.example");
        type(form, R.id.et_aadhaar_num, aadhaar);
        type(form, R.id.et_cust_address, "12 Gandhi Nagar, Jaipur 302015");
        pickPhoto(page, form.findViewById(R.id.iv_front), "front.jpg");
        pickPhoto(page, form.findViewById(R.id.iv_back), "back.jpg");
        ((CheckBox) form.findViewById(R.id.cb_terms)).setChecked(true);
        return form;
    }

    /** The e-PAN notes showing (an alert dialog; the progress dialogs are alert dialogs too). */
    private static AlertDialog notes() {
        // getShownDialogs keeps dialogs that were dismissed, so only a showing alert dialog whose
        // message has the notes' text matches.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof AlertDialog && ((TextView) d.findViewById(android.R.id.message)).getText().toString()
                    .contains("E-PAN card will be issued")) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** Opens a report of the Report tab's grid. */
    private static <T extends Activity> T report(HomePage page, int label, Class<T> screen) throws Exception {
        // Tab 1 is the Report tab, as in the Report tests.
        ReportFragment reports = (ReportFragment) AppFlow.tab(page, 1);
        // A user's pause, then the tap on the entry, found in the grid laid out tall enough to hold it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppFlow.find(reports.recyclerView, page.getString(label)).performClick();
        return AppFlow.open(screen, AppFlow.awaitStarted(page));
    }

    /** What the showing dialog that holds this view shows, or null (the latest such dialog). */
    private static View shown(int id) {
        // Searches from the newest recorded dialog back. It returns the decor view, so callers can
        // find any view of that dialog in it.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (d.isShowing() && d.findViewById(id) != null) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }


    /** The first button of the message dialog showing. */
    private static void ok() {
        // A message dialog must be showing, or shown returns null and the tap fails.
        AppFlow.tap(shown(R.id.dialogOkButton).findViewById(R.id.dialogOkButton));
    }

    /** The row of the list that shows this text. */
    private static View row(RecyclerView list, String text) {
        // Climbs from the view showing the text up to the list's direct child, which is the row
        // holding its buttons.
        View v = AppFlow.find(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * The view must be a SmartInputField; any other view fails the cast.
     */
    private static void type(View root, int id, String text) {
        ((SmartInputField) root.findViewById(id)).setText(text);
    }

    /**
     * The view must be a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A photo picked from the gallery for this image view and cropped as it comes. */
    private static void pickPhoto(HomePage page, View imageView, String name) throws Exception {
        // The tap opens a chooser. Item 1 of every showing alert dialog that has a list is
        // clicked, and the list check skips the progress dialogs.
        AppFlow.tap(imageView);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof AlertDialog && ((AlertDialog) d).getListView() != null) {
                shadowOf((AlertDialog) d).clickOnItem(1); // the gallery (the progress dialogs are alert dialogs too)
            }
        }
        // Writes a 320 x 200 white JPEG into the cache directory as the picked photo.
        File file = new File(page.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri photo = Uri.fromFile(file);
        // The pick result must be delivered before the crop request can be taken, because the
        // screen starts the crop only after it receives the photo.
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        // The crop result gives the same file as both the original and the cropped image, with a
        // crop rectangle over the whole 320 x 200 picture.
        shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(photo, photo, null, new float[8], new Rect(0, 0, 320, 200), 0, new Rect(0, 0, 320, 200), 1)));
    }

    /** Posts a form to a page of an outside site (answered by the stand-in server) and gives the page. */
    static String postForm(String url, String form) throws Exception {
        // Sends the form URL-encoded as UTF-8, exactly as given, so the caller must encode it.
        HttpURLConnection c = (HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // For a status of 400 or more the error stream is read, so the body comes back either way
        // and no exception is raised for the status.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The WebView's engine (a browser can't run here): a page posted to is fetched and kept as its HTML. */
    @Implements(WebView.class)
    public static class ShadowPostingWebView extends ShadowWebView {
        /**
         * Both fields are static, written by postUrl and read by the insurance test. The url is
         * kept so the portal form's action can be resolved against it.
         */
        static String url, page;

        @Implementation
        protected void postUrl(String address, byte[] postData) {
            url = address;
            try {
                // postUrl can't declare checked exceptions, so a failed request is rethrown as
                // IllegalStateException and fails the test where the screen posts.
                page = postForm(address, new String(postData, StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
