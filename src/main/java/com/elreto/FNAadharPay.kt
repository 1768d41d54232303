/*
 * Collects the details for an Aadhaar Pay transaction and drives a fingerprint capture through an
 * external RD service app. onCreate binds the views, attaches the click and selection listeners,
 * asks for location permission and posts a SOAP request for the bank list. handleBankListResponse
 * turns the reply into the bank picker's adapter. onActivityResult handles two round trips: an RD
 * service info reply, which first reveals the bank and amount inputs and on later replies starts a
 * capture intent, and the capture reply, whose PID data leads to showConfirmationDialog. Public
 * fields such as banks, amount, bankName, rdServicePackage, pidData and isAwaitingDeviceCheck
 * carry state between these callbacks and the listener objects that are given this activity.
 */
package com.elreto

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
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
import android.view.Window
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.norvalia.BasePage
import com.norvalia.BeansLib.BankInfo
import com.norvalia.BeansLib.AppPrefs
import com.norvalia.ImagePicker.PickerChoiceListener
import com.norvalia.customView.CustomEditText
import com.norvalia.location.LocationPermissionActivity
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.elreto.adapter.SelfBankAdapter
import com.elreto.adapter.SpinnerAdapter
import com.elreto.databinding.FnAadharPayBinding
import com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup

import org.json.JSONArray
import org.json.JSONObject

/**
 * Every listener below is built with this activity and an integer selector, so the public fields
 * of this class can be reached from those listener objects.
 */
class FNAadharPay : BaseActivity() {

    /**
     * Assembled by hand in onCreate from looked-up views rather than inflated through the binding
     * class; any handler that uses it before that assignment throws, because the property is
     * lateinit.
     */
    lateinit var binding: FnAadharPayBinding

    /**
     * Assigned only when handleBankListResponse gets at least one bank; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bankAdapter: SelfBankAdapter

    @JvmField var bankIin: Long = 0

    /**
     * The value shown in the confirmation dialog after a capture; it is 0 until something assigns
     * it.
     */
    var amount:Int = 0

    /**
     * Replaced by a new Dialog on every showConfirmationDialog call, so it always refers to the
     * most recent one.
     */
    lateinit var confirmDialog:Dialog

    /**
     * Holds the PID_DATA extra from the capture result, and from then on its HTML-escaped form.
     */
    var pidData: String = ""
    companion object{
        /**
         * Passed as the selector to BankItemClickListener in onCreate.
         */
        const val noneValue=0

        // fills the bank picker from the bank list reply
        @JvmStatic
        fun handleBankListResponse(pay: FNAadharPay, response: JSONObject) {
            try {
                // A non-zero STCODE means failure, and STMSG then holds the error text; a missing
                // key makes getInt or getString throw JSONException, which the catch below shows
                // as an error.
                val code = response.getInt("STCODE")
                val message = response.getString("STMSG")
                if (code != 0) {
                    BasePage.showErrorDialog(R.drawable.error, pay, message)
                    return
                }
                // Cleared first, so a repeated reply replaces the earlier list instead of adding
                // to it.
                pay.banks = ArrayList()
                // STMSG can be an array of banks, a single bank object, or something else, such as
                // a plain message, and each shape gets its own branch.
                val stMsg = response.get("STMSG")
                if (stMsg is JSONArray) {
                    val jsonArray = response.getJSONArray("STMSG")
                    val length = jsonArray.length()
                    // Keeps the reply's order; for example, a two-element array gives two BankInfo
                    // entries at indexes 0 and 1.
                    for (i in 0 until length) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val bank = BankInfo()
                        bank.iin = jsonObject.getLong("IIN")
                        bank.bankName = jsonObject.getString("BANKNAME")
                        pay.banks.add(bank)
                    }
                } else if (stMsg is JSONObject) {
                    val jsonObject = response.getJSONObject("STMSG")
                    val bank = BankInfo()
                    bank.iin = jsonObject.getLong("IIN")
                    bank.bankName = jsonObject.getString("BANKNAME")
                    pay.banks.add(bank)
                } else {
                    // Anything other than an array or an object is shown as an error text, and
                    // banks stays empty, so the size check below sets no adapter.
                    val errMsg = response.getString("STMSG")
                    BasePage.showErrorDialog(R.drawable.error, pay, errMsg)
                }
                // The adapter is created only when at least one bank was parsed; when none were,
                // the picker is left as it was.
                if (pay.banks.size > 0) {
                    val adapter = SelfBankAdapter(pay, R.layout.listview_raw, pay.banks)
                    pay.bankAdapter = adapter
                    pay.binding.bankList.setAdapter(adapter)
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
                BasePage.showErrorDialog(R.drawable.error, pay, e.message.toString())
            }
        }
    }
    /**
     * Given to setPackage on the capture intent, so it decides which app receives the capture
     * request.
     */
    var rdServicePackage: String = ""

    // REQUEST CODE DECLARATION
    val rdServiceRequestCode = 7006
    /**
     * onActivityResult branches on these two codes, and any other code with a failed result gets
     * the generic error.
     */
    val fingerprintRequestCode = 7000

    /**
     * Shown as the bank line of the confirmation dialog.
     */
    @JvmField var bankName: String = ""
    /**
     * The spinner entries; index i here matches index i of the RD service package array that
     * onCreate reads.
     */
    var serviceTypes: ArrayList<String> = ArrayList()
    var banks: ArrayList<BankInfo> = ArrayList()


    /*Location*/
    var longitude: String = ""
    var latitude: String = ""
    lateinit var locationManager: LocationManager
    lateinit var locationCriteria: Criteria
    var lastLocation: Location? = null
    lateinit var permissions: Array<String>
    /**
     * True until the first usable RD service reply reveals the inputs; after that, usable replies
     * start a fingerprint capture instead.
     */
    var isAwaitingDeviceCheck = true

    /**
     * Holds the same view as binding.etWalletamount, found again by id in onCreate.
     */
    lateinit var walletAmountInput: EditText
    lateinit var bankLayout: LinearLayout

    /**
     * Set to "5" when the inputs are revealed after the device check.
     */
    var otpType: String = ""

    @SuppressLint("InflateParams")
    override public fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, which is why the InflateParams lint check is suppressed; the
        // root is later passed to setContentView.
        val rootView = layoutInflater.inflate(R.layout.fn_aadharpay, null, false)

        // looks up a child of the inflated layout, failing with the id's name when it is absent
        fun <T : View> requireChild(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewTreeLookup.findViewById(id, rootView) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )
        }

        // Each lookup throws with the id's resource name if the view is missing, so a layout
        // without any of these ids fails at once; lookups whose result is discarded only check
        // that the view exists.
        val bankList: AutoCompleteTextView = requireChild(R.id.bankList)
        val buttonConfirm: Button = requireChild(R.id.buttonConfirm)
        requireChild<TableLayout>(R.id.cardTable2)
        val chkAgentConsent: AppCompatCheckBox = requireChild(R.id.chkAgentConsent)
        val chkCustomerConsent: AppCompatCheckBox = requireChild(R.id.chkCustomerConsent)
        requireChild<LinearLayout>(R.id.detailslayout)
        val etMobile: CustomEditText = requireChild(R.id.et_mobile)
        val etUid: CustomEditText = requireChild(R.id.et_uid)
        val etWalletamount: CustomEditText = requireChild(R.id.et_walletamount)
        val fivehundred: TextView = requireChild(R.id.fivehundred)
        val hundred: TextView = requireChild(R.id.hundred)
        requireChild<LinearLayout>(R.id.llbank)
        requireChild<LinearLayout>(R.id.llcheckbox)
        val lltvamtref1: LinearLayout = requireChild(R.id.lltvamtref1)
        val lltvamtref2: LinearLayout = requireChild(R.id.lltvamtref2)
        val npaepsaddmoneyBtn: Button = requireChild(R.id.npaepsaddmoney_btn)
        val serviceOption: Spinner = requireChild(R.id.serviceOption)
        val thousand: TextView = requireChild(R.id.thousand)
        requireChild<TableRow>(R.id.trbankdetails)
        val txnaction: TextView = requireChild(R.id.txnaction)
        val txnbank: TextView = requireChild(R.id.txnbank)
        val txtFivethousand: TextView = requireChild(R.id.txt_fivethousand)
        val txtThreethousand: TextView = requireChild(R.id.txt_threethousand)
        val txtTwothousand: TextView = requireChild(R.id.txt_twothousand)

        // The layout root has to be a ScrollView, or this cast throws ClassCastException.
        val scrollRoot = rootView as ScrollView
        binding = FnAadharPayBinding(
            scrollRoot, bankList, buttonConfirm, chkAgentConsent, chkCustomerConsent,
            etMobile, etUid, etWalletamount, fivehundred, hundred, lltvamtref1, lltvamtref2,
            npaepsaddmoneyBtn, serviceOption, thousand, txnaction, txnbank,
            txtFivethousand, txtThreethousand, txtTwothousand
        )
        // Set after the binding is built, so the findViewById calls below search this same layout.
        setContentView(scrollRoot)

        LocationPermissionActivity.registerBackPressHandler(this)
        val back = findViewById<View>(R.id.back) as ImageView
        back.setOnClickListener(AadharPayClickListener(this, 5))
        BasePage.setHomeTitle(resources.getString(R.string.adharpay))
        findViewById<View>(R.id.et_mobile)
        walletAmountInput = findViewById<View>(R.id.et_walletamount) as EditText
        bankLayout = findViewById<View>(R.id.llbank) as LinearLayout

        // Maps each service name to its package by shared index, so both string arrays must list
        // entries in the same order; a package array shorter than the service array makes the loop
        // below throw.
        val operatingSystemMap = HashMap<String, String>()
        val rdServiceArray:Array<out String> = resources.getStringArray(R.array.RDserviceType)   //from RDService
        val rdAppPackageArray:Array<out String> = resources.getStringArray(R.array.RDservicePackage) //from RDService

        serviceTypes = ArrayList(rdServiceArray.asList())  //set in list

        val trnOptionArray = this.resources.getStringArray(R.array.AepsTrnOption)
        val trnOptions:ArrayList<String> = ArrayList(trnOptionArray.asList())
        trnOptions.remove("All Type")

        for (i in rdServiceArray.indices) {
            operatingSystemMap[rdServiceArray[i]] = rdAppPackageArray[i]
        }

        //service type
        val adapter = SpinnerAdapter(this, R.layout.listview_raw, R.id.desc, serviceTypes)
        binding.serviceOption.adapter = adapter


        // Request code 1 is passed to requestPermissions, but onRequestPermissionsResult does not
        // check it.
        permissions = arrayOf(
            ACCESS_FINE_LOCATION,
            ACCESS_COARSE_LOCATION
        )

        // Both permissions have to be granted before the location is read; if either is missing,
        // both are requested together.
        if (!permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {

            ActivityCompat.requestPermissions(this, permissions, 1)

        } else {

            loadLastLocation()
        }

        //retrieving service selected by user
        for (i in rdAppPackageArray.indices) {
            // Compares the value saved in this activity's private preferences with each package;
            // because names and packages share indexes, a match at index 1 selects the spinner's
            // second entry.
            if ((getPreferences(MODE_PRIVATE).getString(getString(R.string.selectedservies), "")).equals(rdAppPackageArray[i].toString())) {
                binding.serviceOption.setSelection(i)
            }

        }


        // The listeners are attached after the adapter is set and the saved selection is applied.
        binding.bankList.onItemClickListener = BankItemClickListener(this, noneValue)

        binding.serviceOption.onItemSelectedListener =SpinnerItemSelectListener(this, operatingSystemMap, 2)

        binding.buttonConfirm.setOnClickListener(AadharPayClickListener(this, 6))
        binding.fivehundred.setOnClickListener(AadharPayClickListener(this, 7))
        binding.thousand.setOnClickListener(AadharPayClickListener(this, 8))
        binding.hundred.setOnClickListener(AadharPayClickListener(this, 9))
        binding.txtTwothousand.setOnClickListener(AadharPayClickListener(this, 10))
        binding.txtThreethousand.setOnClickListener(AadharPayClickListener(this, 0))
        binding.txtFivethousand.setOnClickListener(AadharPayClickListener(this, 1))

        // With no network, no bank request is sent, so banks stays empty and the bank picker gets
        // no adapter.
        if (!BasePage.isNetworkConnected(this)) {
            val errMsg = resources.getString(R.string.checkinternet)
            BasePage.showErrorDialog(R.drawable.error, this, errMsg)
        } else {
            BasePage.showProgressDialog(this)

            val mMobile = AppPrefs.getMobno()
            val mPin = AppPrefs.getSmsPwd()
            // Trimming with it <= ' ' removes spaces and control characters from both ends.
            val sMobileNo = mMobile.trim { it <= ' ' }
            val sSmsPin = mPin.trim { it <= ' ' }

            // The request type and credentials are wrapped in an MRREQ element, and then in a SOAP
            // envelope for the named operation.
            val sData =
                "<MRREQ><REQTYPE>FNAGBL</REQTYPE><MOBILENO>$sMobileNo</MOBILENO><SMSPWD>$sSmsPin</SMSPWD></MRREQ>"
            val soapMessage = BasePage.buildSoapEnvelope(sData, "FNAEPS_GetBankList")

            // Posts the envelope as a SOAP 1.2 body; Kotlin's toByteArray encodes it as UTF-8. The
            // reply string goes to ApiResponseHandler with selector 3, and the tag lets
            // AndroidNetworking cancel this request by name.
            AndroidNetworking.post("https://www.paygateway.example/mRechargeWSA/DMRService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(soapMessage.toByteArray())
                .setTag("FNAEPS_GetBankList")
                .setPriority(Priority.HIGH)
                .build().getAsString(ApiResponseHandler(this, 3))
        }

        binding.npaepsaddmoneyBtn.setOnClickListener(AadharPayClickListener(this, 2))
    }

    /**
     * Ignores requestCode and grantResults and checks the current grant state of this.permissions
     * instead; the parameter named permissions shadows the field, which is why this. is needed.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray, deviceId: Int
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults, deviceId)
        if (this.permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            loadLastLocation()
        } else {
            // The dialog cannot be cancelled, so the user can only leave it through the button
            // handled by PickerChoiceListener.
            val dialog = AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
            dialog.setMessage(
                "All Permissions are required for app to work properly." +
                        " Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission"
            )
            dialog.setCancelable(false)
            dialog.setPositiveButton("Permit Manually", PickerChoiceListener(this, 3))
            dialog.show()
        }
    }

    @SuppressLint("MissingPermission")
    fun loadLastLocation() {
        // Checked again here because onRequestPermissionsResult calls this method too; the
        // MissingPermission suppression covers the location calls inside this check.
        if ((ContextCompat.checkSelfPermission(
                this,
                ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
            &&
            (ContextCompat.checkSelfPermission(
                this,
                ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            locationManager =
                getSystemService(Context.LOCATION_SERVICE) as LocationManager
            locationCriteria = Criteria()
            locationCriteria.accuracy = Criteria.ACCURACY_COARSE
            locationCriteria.isCostAllowed = false
            // With coarse accuracy, no cost allowed and enabledOnly set to false, a disabled
            // provider can be returned; if no provider matches, the !! on the next line throws
            // NullPointerException.
            val provider = locationManager.getBestProvider(locationCriteria, false)
            // Only the cached last fix is read and no new fix is requested, so a provider with
            // nothing cached gives null and the toast below.
            lastLocation = locationManager.getLastKnownLocation(provider!!)
            if (lastLocation != null) {
                // Stored as strings, for example 12.5 becomes "12.5", and also saved to AppPrefs.
                latitude = "" + lastLocation!!.latitude
                longitude = "" + lastLocation!!.longitude
                AppPrefs.setLatitude(latitude)
                AppPrefs.setLongitude(longitude)
            } else {
                Toast.makeText(this, "Location not fetched, try again", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, i: Intent?) {
        super.onActivityResult(requestCode, resultCode, i)

        // These locals shadow the fields with the same values.
        val rdServiceRequestCode = rdServiceRequestCode
        val fingerprintRequestCode = fingerprintRequestCode

        // Results that are not OK skip all parsing and show an error chosen by request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == fingerprintRequestCode) {
                if (i != null) {
                    val b = i.extras
                    if (b != null) {
                        // A missing extra gives "", which goes to the empty-capture error below.
                        pidData = b.getString("PID_DATA", "")
                        if (pidData == "" || pidData.isEmpty()) {
                            BasePage.showErrorDialog(
                                R.drawable.error,
                                this,
                                "Empty data capture , please try again"
                            )
                        } else {
                            try {
                                // The dialog shows the current bankName and amount; an NPE from a
                                // view missing in the dialog layout is caught here and shown as a
                                // generic error.
                                showConfirmationDialog(
                                    this,
                                    "AadhaarPay",
                                    bankName,
                                    amount
                                )
                            } catch (e: NullPointerException) {
                                e.printStackTrace()
                                BasePage.showErrorDialog(
                                    R.drawable.error, this,
                                    resources.getString(R.string.error_occured)
                                )
                            }

                            // Escaped after the dialog is shown; TextUtils.htmlEncode replaces
                            // characters such as < and " with &lt; and &quot;, so the field holds
                            // the escaped form from here on.
                            pidData = TextUtils.htmlEncode(pidData)
                        }
                    }
                }
            } else if (requestCode == rdServiceRequestCode) {
                if (i != null) {
                    val b = i.extras

                    if (b != null) {
                        val msg = b.getString("RD_SERVICE_INFO", "")
                        if (msg != null) {
                            // A reply with NOTREADY in the device status is reported as an error,
                            // and nothing else happens.
                            if (msg.contains("NOTREADY")) {
                                val rdServiceStatus =
                                    (this as Context).getString(R.string.rdservicestatus)
                                BasePage.showErrorDialog(
                                    R.drawable.error,
                                    this,
                                    rdServiceStatus
                                )
                            } else {
                                val rdServiceInfo = b.getString("RD_SERVICE_INFO", "")
                                if (rdServiceInfo == null ||
                                    rdServiceInfo == "" ||
                                    rdServiceInfo.isEmpty()
                                ) {
                                    val rdServiceStatusOther =
                                        (this as Context).getString(R.string.rdservicestatusother)
                                    BasePage.showErrorDialog(
                                        R.drawable.error,
                                        this,
                                        rdServiceStatusOther
                                    )
                                }
                                else
                                {
                                    // The inputs are revealed and the flag cleared only when the
                                    // bank section is hidden and banks are loaded; if the bank
                                    // list has not arrived yet, the flag stays true and the next
                                    // reply tries again.
                                    if (isAwaitingDeviceCheck) {
                                        if (bankLayout.visibility == View.GONE && banks.size > 0) {
                                            binding.npaepsaddmoneyBtn.visibility = View.GONE
                                            binding.buttonConfirm.visibility = View.VISIBLE
                                            bankLayout.visibility = View.VISIBLE
                                            walletAmountInput.visibility = View.VISIBLE
                                            binding.lltvamtref1.visibility = View.VISIBLE
                                            binding.lltvamtref2.visibility = View.VISIBLE
                                            otpType = "5"

                                            isAwaitingDeviceCheck = false
                                        }
                                    } else {
                                        // Once the device check has passed, each usable reply
                                        // builds a capture request aimed at rdServicePackage.
                                        try {
                                            val enrollmentRequestIntent =
                                                Intent("in.gov.uidai.rdservice.fp.CAPTURE")
                                            enrollmentRequestIntent.setPackage(rdServicePackage)

                                            var addStr = ""
                                            var deviceInfoChangeMsg = ""
                                            try {
                                                // Takes the text between the additional_info tags;
                                                // for "<a><additional_info>XY</additional_info></a>"
                                                // the 17-character opening tag is skipped, leaving
                                                // "XY". If the closing tag is missing, substring
                                                // throws, and addStr becomes the text after the
                                                // opening tag.
                                                deviceInfoChangeMsg = b.getString("DEVICE_INFO", "")
                                                if (deviceInfoChangeMsg.contains("<additional_info>")) {
                                                    val deviceInfoChangeStartIndex: Int =
                                                        deviceInfoChangeMsg.indexOf("<additional_info>")
                                                    deviceInfoChangeMsg =
                                                        deviceInfoChangeMsg.substring(deviceInfoChangeStartIndex + 17)
                                                    val deviceInfoChangeEndIndex: Int =
                                                        deviceInfoChangeMsg.indexOf("</additional_info>")
                                                    addStr = deviceInfoChangeMsg.substring(
                                                        0,
                                                        deviceInfoChangeEndIndex
                                                    )
                                                }
                                            } catch (ignored: java.lang.Exception) {
                                                ignored.printStackTrace()
                                                addStr = deviceInfoChangeMsg
                                            }

                                            // Asks for one finger capture with no iris or face
                                            // capture and a 20000 ms timeout, and puts addStr
                                            // inside CustOpts.
                                            enrollmentRequestIntent.putExtra(
                                                "PID_OPTIONS",
                                                "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" " +
                                                        "iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" pidVer=\"2.0\" " +
                                                        "timeout=\"20000\" otp=\"\" wadh=\"\" posh=\"UNKNOWN\"/><CustOpts>$addStr</CustOpts></PidOptions>"
                                            )
                                            // The chooser lets the user pick the capture app, and
                                            // its result comes back to this method under
                                            // fingerprintRequestCode.
                                            startActivityForResult(
                                                Intent.createChooser(
                                                    enrollmentRequestIntent,
                                                    "Select app for fingerprint capture"
                                                ), fingerprintRequestCode
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }

                            }
                        }
                    } else {
                        // Shown when the RD service result has no extras at all.
                        Toast.makeText(this, "b null ", Toast.LENGTH_LONG).show()
                    }
                }
            }
        } else if (requestCode == fingerprintRequestCode) {
            BasePage.showErrorDialog(
                R.drawable.error, this,
                "Fingerprint capture failed! , please try again"
            )
        } else if (requestCode == rdServiceRequestCode) {
            BasePage.showErrorDialog(
                R.drawable.error, this,
                "Service Discovery Failed! , please try again"
            )
        } else {
            BasePage.showErrorDialog(
                R.drawable.error, this,
                "Something went wrong! , please try again"
            )
        }
    }

    /**
     * Builds a new non-cancellable dialog on each call; the OK and Cancel buttons get listener
     * selectors 3 and 4. Only ClassCastException is caught here, so a missing view's NPE goes back
     * to the caller.
     */
    fun showConfirmationDialog(
        context: Context,
        serviceType: String,
        bankname: String,
        amount: Int
    ) {
        try {
            confirmDialog = Dialog(context)
            // Window features have to be requested before setContentView, otherwise Android throws
            // AndroidRuntimeException.
            confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            confirmDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            confirmDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            confirmDialog.setContentView(R.layout.confirmation_layout) //custom layout design
            confirmDialog.setCancelable(true)
            val txtServiceType: TextView = confirmDialog.findViewById<TextView>(R.id.tv_type)!!
            val txtBankName: TextView = confirmDialog.findViewById<TextView>(R.id.tv_bankname)!!
            val txtAmount: TextView = confirmDialog.findViewById<TextView>(R.id.tv_amount)!!

            val btnOkay = confirmDialog.findViewById<Button>(R.id.btnok)!!
            val btnCancel = confirmDialog.findViewById<Button>(R.id.btncancel)!!

            txtServiceType.text = serviceType
            txtBankName.text = bankname
            // Shown as a plain integer, for example 1500 becomes "1500".
            txtAmount.text = amount.toString()

            btnOkay.setOnClickListener(AadharPayClickListener(this, 3))
            btnCancel.setOnClickListener(AadharPayClickListener(this, 4))
            // This overrides the earlier setCancelable(true), so back presses and outside taps do
            // not close the dialog; only its buttons can.
            confirmDialog.setCancelable(false)
            confirmDialog.show()
        } catch (ee: ClassCastException) {
            ee.printStackTrace()
            val errMsg = context.resources.getString(R.string.error_occured)
            BasePage.showErrorDialog(R.drawable.error, context, errMsg)
        }
    }

}
