package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.elreto.Fragment.ProfileFragment;
import com.elreto.Fragment.ReportFragment;
import com.elreto.Fragment.SupportFragment;
import com.elreto.testing.AppFlow;
import com.elreto.testing.ServerRule;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import java.util.concurrent.TimeUnit;

/** The home page's report, support and profile tabs, the profile editor and the KYC upload. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProfileTest.ShadowTextRecognition.class)
public class ProfileTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /** Taps the bottom bar's tab at this position and returns the fragment it shows. */
    private static Fragment tab(HomePage home, int position) {
        home.bottomBar.getChildAt(position).performClick();
        ShadowLooper.idleMainLooper();
        return home.getSupportFragmentManager().findFragmentById(R.id.container_frag);
    }

    /** Taps the grid tile with this label, a second after the last tap (the app's tap guard lets one through). */
    private static void tapTile(RecyclerView grid, String label) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            TextView text = tile.findViewById(R.id.item_text);
            if (text != null && label.contentEquals(text.getText())) {
                tile.performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + label);
    }

    @Test
    public void profileTabShowsTheMembersDetails() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        ProfileFragment profile = (ProfileFragment) tab(home, 3);
        assertEquals("RT1001", profile.proFirmCode.getText().toString());
        assertEquals("Demo Mobile Store", profile.proFirm.getText().toString());
        assertEquals("RaviKumar", profile.proName.getText().toString());
        assertEquals("9876543210", profile.proMobile.getText().toString());
        assertEquals("12 Market Road", profile.proAddress.getText().toString());
        assertEquals("ABCDE1234F", profile.proPAN.getText().toString());
        assertEquals("Rajasthan", profile.proState.getText().toString());
    }

    @Test
    public void editProfileSavesWhatTheServerStores() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        ProfileFragment profile = (ProfileFragment) tab(home, 3);
        profile.btnMyProfile.performClick();
        Intent next = AppFlow.awaitStarted(home);
        EditProfile edit = Robolectric.buildActivity(EditProfile.class, next).setup().get();
        edit.pincodeField.setText("302017");
        edit.findViewById(R.id.btn_editpro).performClick();
        AppFlow.await(() -> com.norvalia.BeansLib.AppPrefs.prefs.getString("pincode", "").equals("302017"));
        assertEquals("302017", ServerRule.member("RT1001", "pincode"));
        EditProfile again = Robolectric.buildActivity(EditProfile.class, next).setup().get();
        assertEquals("302017", again.pincodeField.getText().toString());
        assertFalse(again.pincodeField.isEnabled());
    }

    @Test
    public void reportTabOpensTheTransactionReport() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        ReportFragment reports = (ReportFragment) tab(home, 1);
        tapTile(reports.recyclerView, home.getString(com.example.commonutils.StringIds.trnreport));
        Intent next = AppFlow.awaitStarted(home);
        assertEquals(TransactionReportInput.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void supportTabOpensComplaintRegistration() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        SupportFragment support = (SupportFragment) tab(home, 2);
        tapTile(support.recyclerView, home.getString(com.example.commonutils.StringIds.txt_complaint));
        Intent next = AppFlow.awaitStarted(home);
        assertEquals(ComplaintRegister.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void kycUploadSendsThePickedDocumentAndShowsTheServersReply() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // ML Kit's content provider starts it on a device; here the test does.
        Robolectric.setupContentProvider(com.google.mlkit.common.internal.MlKitInitProvider.class);
        ProfileFragment profile = (ProfileFragment) tab(home, 3);
        profile.btnkyc.performClick();
        New_KYCUpload kyc = Robolectric.buildActivity(New_KYCUpload.class, AppFlow.awaitStarted(home)).setup().get();

        // The PAN card: from the gallery, cropped, read by the text recognizer.
        ShadowTextRecognition.documentText = "INCOME TAX DEPARTMENT\nRAVI KUMAR\nPermanent Account Number\nABCDE1234F\n01/01/1990";
        kyc.proofPanImage.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Uri photo = photo(kyc, "pan.jpg");
        ShadowActivity.IntentForResult pick = shadowOf(kyc).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(kyc).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = shadowOf(kyc).getNextStartedActivityForResult();
        shadowOf(kyc).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(photo, photo, null, new float[8], new Rect(0, 0, 640, 400), 0, new Rect(0, 0, 640, 400), 1)));
        AppFlow.await(() -> kyc.panNumberField.getText().length() > 0);
        assertEquals("ABCDE1234F", kyc.panNumberField.getText().toString());

        kyc.aadhaarNumberField.setText("123412341234");
        kyc.submitButton.performClick();
        assertEquals("Your KYC is already verified", AppFlow.awaitMessage());
    }

    /** A photo in the app's cache, as the gallery hands it over. */
    private static Uri photo(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** The on-device text recognizer (a native model that can't run here): it reads the document's text the test gives. */
    @Implements(TextRecognition.class)
    public static class ShadowTextRecognition {
        static String documentText = "";

        @Implementation
        protected static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
            return (TextRecognizer) java.lang.reflect.Proxy.newProxyInstance(TextRecognizer.class.getClassLoader(),
                    new Class<?>[] {TextRecognizer.class}, (proxy, method, args) -> method.getName().equals("process")
                            ? Tasks.forResult(new Text(documentText, new ArrayList<>())) : null);
        }
    }
}
