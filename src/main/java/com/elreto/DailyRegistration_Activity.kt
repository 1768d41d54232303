/*
 * Runs a screen that registers a customer's Aadhaar number with a fingerprint and posts the
 * registration to a payment web service. onCreate reads the Aadhaar number, page name and tfas
 * flag from the launching intent, checks the layout, fills the device-service spinner from two
 * parallel string arrays and fetches the location when permission is granted. Results come back to
 * onActivityResult in two stages: a device-service info result (RDServiceRequestCode) starts
 * fingerprint capture, and the capture result (captureRequestCode) stores the PID block in pidData
 * and opens a confirmation dialog. Confirming calls submitDailyRegistration, which needs the
 * coordinates saved by fnGetLocation and sends a single SOAP request.
 */
package com.elreto

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.norvalia.BasePage
import com.norvalia.BeansLib.AppPrefs
import com.norvalia.location.LocationPermissionActivity
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.example.commonutils.AttrResIds
import com.example.commonutils.DrawableIds
import com.example.commonutils.StringIds
import com.elreto.adapter.SpinnerAdapter

class DailyRegistration_Activity : BaseActivity() {

    lateinit var button: Button
    lateinit var tvMobileno: TextView
    lateinit var tvAdharno: TextView
    lateinit var spinner: Spinner

    /**
     * Holds the fine and coarse location permissions. It is filled in onCreate, which both checks
     * them and requests them with request code 1.
     */
    @JvmField
    var locationpermissions: Array<String>? = null
    lateinit var locationManager: LocationManager
    lateinit var criteria: Criteria

    /**
     * Holds the last known fix from fnGetLocation. The coordinates are also copied into AppPrefs,
     * and that copy is what submitDailyRegistration reads.
     */
    @JvmField
    var myLocation: Location? = null

    @JvmField
    var adharno: String? = ""

    @JvmField
    var Pagename: String? = ""

    /**
     * Holds the display names from the RDserviceType array, in resource order, and backs the
     * spinner.
     */
    @JvmField
    var SpinnerArray = ArrayList<String>()

    /**
     * Names the package that the fingerprint capture intent is restricted to in onActivityResult.
     */
    @JvmField
    var RDServicePackage = ""

    /**
     * Routes the fingerprint capture result in onActivityResult and is passed when the capture
     * chooser is launched.
     */
    @JvmField
    val captureRequestCode = 7000

    @JvmField
    val RDServiceRequestCode = 7006

    /**
     * Holds the PID_DATA extra from the capture result, HTML-encoded once received. It is sent
     * inside the RDCI element.
     */
    @JvmField
    var pidData: String = ""

    /**
     * The value "1" selects MT 10 in the request, and any other value, including null, selects 11.
     */
    @JvmField
    var tfas: String? = ""

    /**
     * Reuses the shared confirmation layout as a plain yes/no prompt. The bank and amount rows and
     * the type label are hidden, and only msg is shown. OK closes the dialog and submits, and
     * Cancel only closes it.
     */
    fun showdialog(weekDailyRegistrationActivity: DailyRegistration_Activity, msg: String) {
        try {
            val dialog = android.app.Dialog(weekDailyRegistrationActivity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(LayoutIds.confirmation_layout)
            dialog.setCancelable(true)
            val typeLayout = dialog.findViewById<LinearLayout>(ViewIds.layout_type)!!
            val txtType = dialog.findViewById<TextView>(ViewIds.txttype)!!
            val bankLayout = dialog.findViewById<LinearLayout>(ViewIds.layout_bank)!!
            val amtLayout = dialog.findViewById<LinearLayout>(ViewIds.layout_amount)!!
            val txtTypeMsg = dialog.findViewById<TextView>(ViewIds.tv_type)!!
            val txtAmountMsg = dialog.findViewById<TextView>(ViewIds.tv_bankname)!!
            val txtAmount = dialog.findViewById<TextView>(ViewIds.tv_amount)!!
            val button = dialog.findViewById<Button>(ViewIds.btnok)!!
            val button2 = dialog.findViewById<Button>(ViewIds.btncancel)!!
            bankLayout.visibility = View.GONE
            amtLayout.visibility = View.GONE
            txtType.text = msg
            txtTypeMsg.visibility = View.GONE
            button.setOnClickListener {
                dialog.cancel()
                submitDailyRegistration()
            }
            button2.setOnClickListener {
                dialog.cancel()
            }
            // This overrides the earlier setCancelable(true), so back presses and outside touches
            // cannot dismiss the prompt. The user must press one of the two buttons.
            dialog.setCancelable(false)
            dialog.show()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            val str = weekDailyRegistrationActivity.resources.getString(StringIds.error_occured)
            BasePage.showErrorDialog(DrawableIds.error, weekDailyRegistrationActivity, str)
        }
    }

    fun fnGetLocation() {
        // Both fine and coarse must be granted, otherwise
        // nothing is fetched and no message is shown.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            val systemService = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            this.locationManager = systemService
            this.criteria = Criteria()
            this.criteria.accuracy = Criteria.ACCURACY_COARSE
            this.criteria.isCostAllowed = false
            // With enabledOnly set to false, a provider can be returned even when it is switched
            // off. A null provider throws at the !! on the next line.
            val bestProvider = systemService.getBestProvider(this.criteria, false)
            val lastKnownLocation = this.locationManager.getLastKnownLocation(bestProvider!!)
            this.myLocation = lastKnownLocation
            // Only a cached fix is used and no update is requested, so a device with no recent fix
            // shows the toast. For a fix at 12.97, 77.59, the strings "12.97" and "77.59" are
            // stored.
            if (lastKnownLocation != null) {
                val latitude = this.myLocation?.latitude
                val toString = latitude.toString()

                val longitude = this.myLocation?.longitude
                val toString2 = longitude.toString()
                AppPrefs.setLongitude(toString2)
                AppPrefs.setLatitude(toString)
                return
            }
            Toast.makeText(this, "Location not fetched, try again", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A result is routed by both its result code and its request code. A RESULT_OK with the
     * service-info code leads to capture, and a RESULT_OK with the capture code leads to
     * confirmation. A null intent or null extras in the OK branches end silently, except for the
     * toast shown when service-info extras are null.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        val RDServiceSelection = RDServiceRequestCode
        val Capturecode = captureRequestCode
        // Any result code other than RESULT_OK falls through to the failure dialogs
        // further down, chosen by request code.
        if (i2 == Activity.RESULT_OK) {
            if (i == Capturecode) {
                if (intent == null) {
                    return
                }
                val extras = intent.extras

                if (extras != null) {
                    pidData = extras.getString("PID_DATA", "")
                    // Both checks test the same empty value. A blank capture never reaches the
                    // dialog or the submit step.
                    if (pidData == "" || pidData.isEmpty()) {
                        BasePage.showErrorDialog(DrawableIds.error, this, "Empty data capture , please try again")
                    } else {
                        try {
                            val charSequence = tvMobileno.text
                            val charSequence2 = tvAdharno.text
                            // The confirmation shows the mobile number from the view and the
                            // Aadhaar number, so the user checks the values that will be sent.
                            showdialog(this, ("Please Confirm Transaction\n               Mobile No : " + charSequence) + "\n               Aadhar No :  " + charSequence2 + "\n               ")
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                            val str = getResources().getString(StringIds.error_occured)
                            BasePage.showErrorDialog(DrawableIds.error, this, str)
                        }
                        // The dialog does not block, so this encoding runs before OK can be
                        // pressed. The request therefore always embeds the encoded PID block.
                        pidData = TextUtils.htmlEncode(pidData)
                    }
                }
            } else if (i == RDServiceSelection && intent != null) {
                val extras2 = intent.extras
                if (extras2 != null) {
                    val string = extras2.getString("RD_SERVICE_INFO", "")
                    if (string != null) {
                        // A service-info report containing NOTREADY stops here, and capture starts
                        // only for a non-empty report without it.
                        if (string.contains("NOTREADY")) {
                            val string2 = getString(StringIds.rdservicestatus)
                            BasePage.showErrorDialog(DrawableIds.error, this, string2)
                        } else {
                            val string3 = extras2.getString("RD_SERVICE_INFO", "")
                            if (string3 == null || string3 == "" || string3.isEmpty()) {
                                val string4 = getString(StringIds.rdservicestatusother)
                                BasePage.showErrorDialog(DrawableIds.error, this, string4)
                            } else {
                                try {
                                    // The capture intent uses the well-known fingerprint capture
                                    // action, restricted to RDServicePackage and wrapped in a
                                    // chooser.
                                    val intent2 = Intent("in.gov.uidai.rdservice.fp.CAPTURE")
                                    intent2.setPackage(RDServicePackage)
                                    var string5: String? = ""
                                    var string6: String? = ""
                                    try {
                                        // Copies the text between the additional_info tags of
                                        // DEVICE_INFO into the CustOpts element. If the tag is
                                        // absent, string5 stays empty.
                                        string6 = extras2.getString("DEVICE_INFO", "")
                                        if (string6!!.contains("<additional_info>")) {
                                            // Adding 17 skips the length of the opening tag. For
                                            // example, "<additional_info>X</additional_info>"
                                            // becomes "X</additional_info>" and then "X".
                                            string6 = string6.substring(string6.indexOf("<additional_info>", 0, false) + 17)
                                            string5 = string6.substring(0, string6.indexOf("</additional_info>", 0, false))
                                        }
                                    } catch (e2: Exception) {
                                        e2.printStackTrace()
                                        // If the closing tag is missing, indexOf returns -1 and
                                        // substring throws. The text after the opening tag is then
                                        // used as it stands.
                                        string5 = string6
                                    }
                                    intent2.putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"20000\" otp=\"\" wadh=\"\" posh=\"UNKNOWN\"/><CustOpts>" + string5 + "</CustOpts></PidOptions>")
                                    // Launching with captureRequestCode makes the capture result
                                    // come back through the first branch of this method.
                                    startActivityForResult(Intent.createChooser(intent2, "Select app for fingerprint capture"), Capturecode)
                                } catch (e3: Exception) {
                                    e3.printStackTrace()
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, "b null ", Toast.LENGTH_LONG).show()
                }
            }
        } else if (i == Capturecode) {
            BasePage.showErrorDialog(DrawableIds.error, this, "Fingerprint capture failed! , please try again")
        } else if (i == RDServiceSelection) {
            BasePage.showErrorDialog(DrawableIds.error, this, "Service Discovery Failed! , please try again")
        } else {
            BasePage.showErrorDialog(DrawableIds.error, this, "Something went wrong! , please try again")
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The view is inflated without a parent so that it can be validated before it is set as
        // the content view.
        val view: View = layoutInflater.inflate(LayoutIds.daily_registration, null as ViewGroup?, false)

        // The layout must contain every view this screen relies on
        val requiredViewIds = intArrayOf(
            ViewIds.bankList,
            ViewIds.btnsubmit,
            ViewIds.buttonConfirm,
            ViewIds.cardTable2,
            ViewIds.chkAgentConsent,
            ViewIds.chkCustomerConsent,
            ViewIds.et_walletamount,
            ViewIds.fivehundred,
            ViewIds.hundred,
            ViewIds.llbank,
            ViewIds.llcheckbox,
            ViewIds.lltvamtref1,
            ViewIds.lltvamtref2,
            ViewIds.serviceOption,
            ViewIds.sp_trntype,
            ViewIds.thousand,
            ViewIds.trbankdetails,
            ViewIds.tv_adharno,
            ViewIds.tv_mobileno,
            ViewIds.txnaction,
            ViewIds.txnbank,
            ViewIds.txt_fivethousand,
            ViewIds.txt_threethousand,
            ViewIds.txt_twothousand
        )
        // The layout is checked first, so a layout missing any listed id fails at once with its
        // resource name instead of at a later lookup.
        for (requiredId in requiredViewIds) {
            if (ViewBindings.findChildViewById<View>(view, requiredId) == null) {
                val resourceName = view.resources.getResourceName(requiredId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }

        // The root of the daily_registration layout must be a LinearLayout, or this cast throws.
        setContentView(view as LinearLayout)
        LocationPermissionActivity.registerBackPressHandler(this)
        findViewById<ImageView>(com.norvalia.ViewIds.back)!!.setOnClickListener(DailyRegistrationClickListener(this, 0))
        tvAdharno = findViewById<TextView>(ViewIds.tv_adharno)!!
        tvMobileno = findViewById<TextView>(ViewIds.tv_mobileno)!!
        button = findViewById<Button>(ViewIds.btnsubmit)!!
        spinner = findViewById<Spinner>(ViewIds.serviceOption)!!
        val intent = intent
        // These extras come from the launching intent. If aadharno is absent, the Aadhaar view
        // shows the text "null", and that text is sent as UID.
        adharno = intent.getStringExtra("aadharno")
        tfas = intent.getStringExtra("tfas")
        Pagename = intent.getStringExtra("pagename")
        tvAdharno.text = adharno.toString()
        tvMobileno.text = AppPrefs.getMobno()

        // Pagename is compared with the three page names in turn, and the one that matches sets
        // the title. A null or unmatched name leaves the title unchanged.
        if (Pagename.equals(getResources().getString(StringIds.aeps_app))) {
            BasePage.setHomeTitle(getResources().getString(StringIds.aeps_app))
        }

        if (Pagename.equals(getResources().getString(StringIds.adharpay))) {
            BasePage.setHomeTitle(getResources().getString(StringIds.adharpay))
        }
        if (Pagename.equals(getResources().getString(StringIds.matm))) {
            BasePage.setHomeTitle(getResources().getString(StringIds.matm))
        }
        locationpermissions = arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        // Location is read straight away only when both permissions are already held. Otherwise
        // they are requested with request code 1.
        if (locationpermissions!!.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            fnGetLocation()
        } else {
            ActivityCompat.requestPermissions(this, locationpermissions!!, 1)
        }
        val map = HashMap<String, String>()
        // The two arrays are paired by index into a map from service name to package. The package
        // array needs at least as many entries as the type array, and a repeated name keeps the
        // later package.
        val stringArray = getResources().getStringArray(AttrResIds.RDserviceType)
        val stringArray2 = getResources().getStringArray(AttrResIds.RDservicePackage)
        SpinnerArray = ArrayList(listOf(*stringArray))
        val length = stringArray.size
        var i = 0
        while (i < length) {
            map[stringArray[i]] = stringArray2[i]
            i++
        }
        val spinnerArrayAdapter = SpinnerAdapter(this, com.norvalia.LayoutIds.listview_raw, ViewIds.desc, SpinnerArray)
        spinner.setAdapter(spinnerArrayAdapter)
        // The spinner listener receives the name-to-package map so that a selection can be linked
        // to its package.
        spinner.setOnItemSelectedListener(SpinnerItemSelectListener(this, map, 0))
        button.setOnClickListener(DailyRegistrationClickListener(this, 1))
    }

    /**
     * Builds the FNACO request from the saved credentials, the Aadhaar and mobile views, pidData
     * and the stored coordinates. It then posts the request asynchronously.
     */
    fun submitDailyRegistration() {
        val lat = AppPrefs.getLatitude()
        val lng = AppPrefs.getLongitude()
        // Only when both coordinates are empty does this try to fetch a location, and nothing is
        // sent, so the user has to confirm again. If just one coordinate is empty, the request
        // goes ahead.
        if (lat == "" && lng == "") {
            fnGetLocation()
        } else {
            if (!BasePage.isNetworkConnected(this)) {
                val string: String = getResources().getString(StringIds.checkinternet)
                BasePage.showErrorDialog(DrawableIds.error, this, string)
                return
            }
            BasePage.showProgressDialog(this)

            // Retrieve and trim the mobile number
            val mobnoRaw = AppPrefs.getMobno()
            // Trimming characters up to a space removes leading and trailing spaces and control
            // characters. For example, " 98765\n" becomes "98765".
            val mobno = mobnoRaw.trim { it <= ' ' }

            // Retrieve and trim SMS password
            val smsPwdRaw = AppPrefs.getSmsPwd()
            val smsPwd = smsPwdRaw.trim { it <= ' ' }

            // Determine transaction mode ("10" when tfas is "1"; "11" otherwise)
            val mtValue = if (tfas.equals("1")) "10" else "11"

            // Build XML request using string concatenation
            val xmlRequest =
                "<MRREQ>" +
                        "<REQTYPE>FNACO</REQTYPE>" +
                        "<MOBILENO>" + mobno + "</MOBILENO>" +
                        "<SMSPWD>" + smsPwd + "</SMSPWD>" +
                        "<MT>" + mtValue + "</MT>" +
                        "<UID>" + tvAdharno.text + "</UID>" +
                        "<BIIN></BIIN>" +
                        "<BNM></BNM>" +
                        "<AMT>0</AMT>" +
                        "<RDCI>" + pidData + "</RDCI>" +
                        "<LAT>" + lat + "</LAT>" +
                        "<LNG>" + lng + "</LNG>" +
                        "<CUMOBILENO>" + tvMobileno.text + "</CUMOBILENO>" +
                        "</MRREQ>"
            // The request XML is wrapped in a SOAP envelope for the FNAEPS_Checkout operation. It
            // is posted as UTF-8 bytes, and the same name is used as the request tag.
            val str = BasePage.buildSoapEnvelope(xmlRequest, "FNAEPS_Checkout")
            val jsonString = AndroidNetworking.post("https://www.paymentservice.example/mRechargeWSA/DMRService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(str.toByteArray(Charsets.UTF_8))
                .setTag("FNAEPS_Checkout")
                .setPriority(Priority.HIGH)
                .build()

            // getAsString returns at once, and the response or error is handled later by
            // ResponseDispatcher.
            jsonString.getAsString(ResponseDispatcher(this, 0))
        }
    }
}
