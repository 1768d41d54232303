/*
 * Lets a member view the stored profile and edit only the fields that are still empty. onCreate
 * reads values from AppPrefs into the saved* fields, fills the inputs with them and disables each
 * input whose value is non-empty. It then fills the state spinner from BasePage.getStates,
 * preselects the stored state and locks the spinner. EditProfileClickListener reads and overwrites
 * the public saved* fields, inputs and stateList when the submit button is pressed. The profile
 * picture is loaded from a file named after the member id, in a folder on external storage when
 * mounted or in internal files otherwise.
 */
package com.elreto;

import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.StatusMessage;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.customView.CustomEditText;
import com.norvalia.location.LocationPermissionActivity;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class EditProfile extends BaseActivity {
    // Request code of the profile image pick.
    public static int requestCode;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Start empty and are filled in onCreate from AppPrefs; the click listener overwrites them
     * with the input text before submitting, so after a submit they hold the typed values.
     */
    public String savedMobile = "";
    public String savedEmail = "";
    public String savedLastName = "";
    public String savedAddress = "";
    public String savedAadhar = "";
    public String savedPan = "";
    public String savedPincode = "";
    public String savedCity = "";

    /**
     * Holds StatusMessage items whose count is matched against AppPrefs.getState(); the click
     * listener reads the item at the spinner's selected position, so the list and the adapter must
     * stay in step.
     */
    public ArrayList stateList;
    public com.norvalia.AdapterLib.SimpleTextArrayAdapter stateAdapter;

    public ImageView profileImage;
    public TextView firmText;
    public CustomEditText firstNameField;
    public CustomEditText lastNameField;
    public CustomEditText addressField;
    public CustomEditText panField;
    public CustomEditText aadharField;
    public CustomEditText pincodeField;
    public CustomEditText cityField;
    public Spinner stateSpinner;

    /**
     * Set in onCreate; joined with a slash they give the path of the profile picture file.
     */
    public String imageDirectory = "";
    public String imageFileName = "";

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.editprofile);
        LocationPermissionActivity.registerBackPressHandler(this);

        String screenTitle = getResources().getString(StringIds.editprofile);
        BasePage.setHomeTitle(screenTitle);

        ImageView backBtn = findViewById(com.norvalia.ViewIds.back);
        backBtn.setOnClickListener(new EditProfileClickListener(this, 0));

        profileImage = findViewById(ViewIds.profile_pic1);
        firmText = findViewById(ViewIds.editpro_firm);
        firstNameField = findViewById(ViewIds.editpro_fname);
        lastNameField = findViewById(ViewIds.editpro_lname);
        addressField = findViewById(ViewIds.editpro_address1);
        panField = findViewById(ViewIds.pancard);
        cityField = findViewById(ViewIds.txtcityname);
        aadharField = findViewById(ViewIds.aadharno);
        pincodeField = findViewById(ViewIds.pincode);
        stateSpinner = findViewById(ViewIds.sState);
        Button submitBtn = findViewById(ViewIds.btn_editpro);

        savedMobile = AppPrefs.getFirm();
        savedEmail = AppPrefs.getFname();
        // These direct reads give "" when AppPrefs.prefs is null or the key is absent, which keeps
        // the isEmpty calls below from being made on null.
        savedLastName = AppPrefs.prefs == null ? "" : AppPrefs.prefs.getString("lname", "");
        savedAddress = AppPrefs.getFirmAddress();
        savedAadhar = AppPrefs.prefs == null ? "" : AppPrefs.prefs.getString("aadhar", "");
        savedPan = AppPrefs.prefs == null ? "" : AppPrefs.prefs.getString("pancard", "");
        savedPincode = AppPrefs.prefs == null ? "" : AppPrefs.prefs.getString("pincode", "");
        savedCity = AppPrefs.getFirmCity();

        firmText.setText(savedMobile);
        firstNameField.setText(savedEmail);
        lastNameField.setText(savedLastName);
        addressField.setText(savedAddress);
        aadharField.setText(savedAadhar);
        panField.setText(savedPan);
        pincodeField.setText(savedPincode);
        cityField.setText(savedCity);

        // An input stays editable only while its stored value is empty: a non-empty stored city,
        // for example, disables cityField, so saved values become read-only on this screen.
        firmText.setEnabled(savedMobile.isEmpty());
        firstNameField.setEnabled(savedEmail.isEmpty());
        lastNameField.setEnabled(savedLastName.isEmpty());
        addressField.setEnabled(savedAddress.isEmpty());
        aadharField.setEnabled(savedAadhar.isEmpty());
        panField.setEnabled(savedPan.isEmpty());
        pincodeField.setEnabled(savedPincode.isEmpty());
        cityField.setEnabled(savedCity.isEmpty());

        stateList = new ArrayList();
        int defaultIndex = AppDatabaseHelper.DEFAULT_ZERO;
        stateList = BasePage.getStates(this);
        // An adapter failure is printed and sent to Crashlytics instead of stopping onCreate, so
        // the screen still opens.
        try {
            stateAdapter = new com.norvalia.AdapterLib.SimpleTextArrayAdapter(this, com.norvalia.LayoutIds.listview_raw, stateList);
            stateAdapter.notifyDataSetChanged();
            stateSpinner.setAdapter(stateAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
        // Preselect the member's stored state
        boolean found = false;
        int selectedIndex = 0;
        // Stops at the first item whose count equals the stored state; if none matches, or the
        // list is empty, selectedIndex stays 0.
        for (int i = 0; i < stateList.size(); i++) {
            StatusMessage status = (StatusMessage) stateList.get(i);
            if (status.count == AppPrefs.getState()) {
                selectedIndex = i;
                found = true;
            }
            if (found) break;
        }
        stateSpinner.setSelection(selectedIndex);
        // The state is shown but locked, so a submit sends whichever state was preselected above.
        stateSpinner.setEnabled(false);

        submitBtn.setOnClickListener(new EditProfileClickListener(this, 1));

        // For member id 42 the file name is p42.png.
        imageFileName = "p" + AppPrefs.getMemberId() + ".png";
        // Uses external storage when it is mounted, otherwise the app's internal files directory,
        // with the same subfolder appended in both cases.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imageDirectory = Environment.getExternalStorageDirectory().toString() + "/" + com.selbetix.ubercms_bc_sdk.data.AppSettings.appName;
        } else {
            imageDirectory = getFilesDir().toString() + "/" + com.selbetix.ubercms_bc_sdk.data.AppSettings.appName;
        }

        // Memory caching is skipped so a newly saved picture shows instead of an older copy; the
        // placeholder is shown while the file loads.
        File profilePicture = new File(imageDirectory + "/" + imageFileName);
        Picasso.get()
                .load(profilePicture)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .fit()
                .placeholder(DrawableIds.profileimagenotavailable)
                .into(profileImage);

        profileImage.setOnClickListener(new ViewClickListener(0));
    }
}
