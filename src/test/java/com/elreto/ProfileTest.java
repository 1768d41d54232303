/*
 * Drives the profile area of the logged-in home page under Robolectric against the test server
 * that ServerRule provides. Each test logs in through AppFlow, picks a tab by index (1 reports, 2
 * support, 3 profile), then checks what the screen shows, which activity it starts, and what the
 * server records afterwards. The profile editor and the KYC upload are built from the intent the
 * home page records. ML Kit's text recognizer is replaced by a shadow whose static text a test
 * sets before a picked image is processed.
 */
package com.elreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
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
    /**
     * JUnit builds a new test class instance for each test method, and so a new rule with it.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void profileTabShowsTheMembersDetails() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        ProfileFragment profile = (ProfileFragment) AppFlow.tab(home, 3);
        // The tab's fields are filled from the logged-in member's record, and the name arrives
        // with no space between its parts.
        assertEquals("RT1001", profile.proFirmCode.getText().toString());
        assertEquals("Demo Mobile Store", profile.proFirm.getText().toString());
        assertEquals("RaviKumar", profile.proName.getText().toString());
        assertEquals("9876543210", profile.proMobile.getText().toString());
        assertEquals("12 Market Road", profile.proAddress.getText().toString());
        assertEquals("ABCDE1234F", profile.proPAN.getText().toString());
        assertEquals("Rajasthan", profile.proState.getText().toString());
    }

    @Test
    public void editProfileSavesWhatTheServerStoresAndTheProfileShowsIt() throws Exception {
        HomePage home = AppFlow.home("RT1004", "Kyc@1234");
        ProfileFragment profile = (ProfileFragment) AppFlow.tab(home, 3);
        // RT1004 starts with no PAN, and the tab shows an absent value as N/A, so the edit below
        // has something to change.
        assertEquals("N/A", profile.proPAN.getText().toString());
        EditProfile edit = editProfile(home, profile);
        edit.panField.setText("FGHIJ5678K");
        edit.findViewById(R.id.btn_editpro).performClick();
        // Saving is asynchronous. Waiting until the stored pancard preference holds the new value
        // ensures the reply was handled before the server and the dialog are checked.
        AppFlow.await(() -> "FGHIJ5678K".equals(com.norvalia.BeansLib.AppPrefs.prefs.getString("pancard", "")));
        assertEquals("FGHIJ5678K", ServerRule.member("RT1004", "pan"));
        // The pincode was not touched in the editor. Its unchanged value on the server shows the
        // editor sends the loaded fields along with the new PAN rather than blanks.
        assertEquals("313001", ServerRule.member("RT1004", "pincode"));
        assertEquals("Profile updated successfully", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog makes the editor start the home page. Building that intent gives a
        // new HomePage whose profile tab must show the saved PAN.
        HomePage back = Robolectric.buildActivity(HomePage.class, AppFlow.awaitStarted(edit)).setup().get();
        assertEquals("FGHIJ5678K", ((ProfileFragment) AppFlow.tab(back, 3)).proPAN.getText().toString());
    }

    @Test
    public void editProfileShowsTheServersRefusal() throws Exception {
        HomePage home = AppFlow.home("RT1004", "Kyc@1234");
        EditProfile edit = editProfile(home, (ProfileFragment) AppFlow.tab(home, 3));
        // This PAN has nine characters instead of ten, so the server refuses it and its message is
        // shown.
        edit.panField.setText("FGHIJ5678");
        edit.findViewById(R.id.btn_editpro).performClick();
        assertEquals("Invalid PAN number", AppFlow.awaitMessage());
        // The refused value is stored neither on the server nor in preferences. The "?" default is
        // not returned, so the pancard key exists and holds an empty string.
        assertEquals("", ServerRule.member("RT1004", "pan"));
        assertEquals("", com.norvalia.BeansLib.AppPrefs.prefs.getString("pancard", "?"));
    }

    /** Taps the profile tab's edit button and opens the editor it starts. */
    private static EditProfile editProfile(HomePage home, ProfileFragment profile) throws Exception {
        // The button only starts an intent, and Robolectric does not launch the next activity
        // itself, so the editor is built from the intent the home page recorded.
        profile.btnMyProfile.performClick();
        return Robolectric.buildActivity(EditProfile.class, AppFlow.awaitStarted(home)).setup().get();
    }

    @Test
    public void reportTabOpensTheTransactionReport() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        ReportFragment reports = (ReportFragment) AppFlow.tab(home, 1);
        // The report tab lists its tiles in a RecyclerView. The tile is found by its label text
        // and tapped, and only the class of the started intent is checked.
        AppFlow.tap(AppFlow.find(reports.recyclerView, home.getString(com.example.commonutils.StringIds.trnreport)));
        Intent next = AppFlow.awaitStarted(home);
        assertEquals(TransactionReportInput.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void supportTabOpensComplaintRegistration() throws Exception {
        HomePage home = AppFlow.home("RT1001", "Pass@123");
        SupportFragment support = (SupportFragment) AppFlow.tab(home, 2);
        AppFlow.tap(AppFlow.find(support.recyclerView, home.getString(com.example.commonutils.StringIds.txt_complaint)));
        Intent next = AppFlow.awaitStarted(home);
        assertEquals(ComplaintRegister.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void kycUploadSendsThePickedPanCardAndTheServerRecordsIt() throws Exception {
        New_KYCUpload kyc = kycUpload("RT1004", "Kyc@1234");
        // The PAN card: from the gallery, cropped, read by the text recognizer.
        ShadowTextRecognition.documentText = "INCOME TAX DEPARTMENT\nKIRAN RAO\nPermanent Account Number\nFGHIJ5678K\n05/05/1995";
        // Tapping the PAN image opens a chooser dialog. Item 1 is the gallery, as the ACTION_PICK
        // check below confirms.
        kyc.proofPanImage.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The photo file is written before the pick result is delivered, so the screen can read it
        // through the returned Uri.
        Uri photo = photo(kyc, "pan.jpg");
        ShadowActivity.IntentForResult pick = shadowOf(kyc).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(kyc).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = shadowOf(kyc).getNextStartedActivityForResult();
        // The crop result returns the same file as both the original and the cropped image, with
        // no error and a crop rectangle the size of the 640 by 400 bitmap. Delivering it is what
        // hands the image to the recognizer.
        shadowOf(kyc).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(photo, photo, null, new float[8], new Rect(0, 0, 640, 400), 0, new Rect(0, 0, 640, 400), 1)));
        // Recognition completes through a task, so the test waits for the PAN field to fill. The
        // number must come out of the multi-line document text alone.
        AppFlow.await(() -> kyc.panNumberField.getText().length() > 0);
        assertEquals("FGHIJ5678K", kyc.panNumberField.getText().toString());

        kyc.aadhaarNumberField.setText("567812345678");
        kyc.submitButton.performClick();
        assertEquals("KYC details uploaded successfully. Verification is pending.", AppFlow.awaitMessage());
        // kyc.PAN, kyc.PANE and kyc.PANI hold the number, the image's extension and the image as
        // the server stored it. A stored image longer than 100 characters shows real content
        // arrived, not an empty value.
        assertEquals("FGHIJ5678K", ServerRule.member("RT1004", "kyc.PAN"));
        assertEquals("jpg", ServerRule.member("RT1004", "kyc.PANE"));
        assertTrue(ServerRule.member("RT1004", "kyc.PANI").length() > 100);
        assertEquals("567812345678", ServerRule.member("RT1004", "kyc.ACN"));
    }

    @Test
    public void kycUploadWithoutThePanCardImageAsksForIt() throws Exception {
        New_KYCUpload kyc = kycUpload("RT1004", "Kyc@1234");
        kyc.panNumberField.setText("FGHIJ5678K");
        kyc.aadhaarNumberField.setText("567812345678");
        kyc.submitButton.performClick();
        assertEquals("Please Select Pan Card Image", AppFlow.awaitMessage());
        // member gives null for a field never written, unlike the empty pan field seen earlier.
        // Null here shows no KYC request reached the server.
        assertNull(ServerRule.member("RT1004", "kyc.PAN"));
    }

    /** Logs in, allows the camera and storage, and opens the KYC upload from the profile tab. */
    private static New_KYCUpload kycUpload(String id, String password) throws Exception {
        HomePage home = AppFlow.home(id, password);
        // The KYC screen uses the camera and storage. Granting these up front lets its permission
        // checks pass without a prompt.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // ML Kit's content provider starts it on a device; here the test does, once a sandbox.
        try {
            Robolectric.setupContentProvider(com.google.mlkit.common.internal.MlKitInitProvider.class);
        } catch (IllegalStateException alreadyStarted) {
        }
        ProfileFragment profile = (ProfileFragment) AppFlow.tab(home, 3);
        profile.btnkyc.performClick();
        return Robolectric.buildActivity(New_KYCUpload.class, AppFlow.awaitStarted(home)).setup().get();
    }

    /** A photo in the app's cache, as the gallery hands it over. */
    private static Uri photo(Activity activity, String name) throws Exception {
        // The bitmap is plain white and holds no text, so whatever the screen reads comes only
        // from documentText.
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The photo is written as a JPEG at quality 90 into the app's cache file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** The on-device text recognizer (a native model that can't run here): it reads the document's text the test gives. */
    @Implements(TextRecognition.class)
    public static class ShadowTextRecognition {
        /**
         * The field is static because the shadow's static getClient reads it. A test sets it
         * before the cropped image reaches the recognizer.
         */
        static String documentText = "";

        @Implementation
        protected static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
            // A dynamic proxy stands in for the TextRecognizer interface. process returns an
            // already completed task with a Text holding the given string and an empty block list,
            // and every other method returns null.
            return (TextRecognizer) java.lang.reflect.Proxy.newProxyInstance(TextRecognizer.class.getClassLoader(),
                    new Class<?>[] {TextRecognizer.class}, (proxy, method, args) -> method.getName().equals("process")
                            ? Tasks.forResult(new Text(documentText, new ArrayList<>())) : null);
        }
    }
}
