/*
 * Runs a screen for fingerprint-authenticated cash transactions. onCreate binds the form views by
 * hand, fills two spinners from string arrays, asks for location permission, reads the last known
 * location and posts a SOAP request for the bank list. parseBankList turns a JSON bank response
 * into bankList and the autocomplete adapter. Results tagged rdServiceRequestCode arrive in
 * onActivityResult. The first successful one reveals the transaction form, and later ones launch
 * fingerprint capture. A captured PID block then opens the confirmation dialog. Mutable fields
 * such as pidData, bankName, selectedAmount and firstServiceCheck carry state between these
 * callbacks and the listener objects built with this activity.
 */
package com.elreto

import android.Manifest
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
import android.webkit.WebView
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
import com.norvalia.BeansLib.AppPrefs
import com.norvalia.BeansLib.BankInfo
import com.norvalia.SpinnerSelectionListener
import com.norvalia.customView.CustomEditText
import com.norvalia.location.LocationPermissionActivity
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.elreto.adapter.SelfBankAdapter
import com.elreto.adapter.SpinnerAdapter
import com.elreto.databinding.DetailFormBinding
import com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup
import com.norvalia.R as ModuleR
import com.example.commonutils.R as CommonR

import org.json.JSONArray
import org.json.JSONObject

/**
 * Most fields are plain mutable state shared with listener objects that receive this activity, so
 * their values depend on which callbacks have already run.
 */
class FNAeps : BaseActivity() {
    /**
     * Assigned in onCreate before any listener is wired, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailFormBinding

    /**
     * Looked up in onCreate from the content view, and made visible when the first RD service
     * result reveals the cash-withdraw form.
     */
    lateinit var walletAmountField: EditText
    /**
     * Passed unchanged as the amount shown in the confirmation dialog; stays 0 until some other
     * code assigns it.
     */
    var selectedAmount: Int = 0
    /**
     * Stays empty until the first successful RD service result sets it to "15" together with the
     * "Cash Withdraw" label.
     */
    var selectedTrnCode: String = ""
    @JvmField var bankAdapter: SelfBankAdapter? = null
    /**
     * Stays true until an RD service result finds layout1 hidden and bankList non-empty. Until
     * then each successful RD result only retries revealing the form; after that each one launches
     * fingerprint capture instead.
     */
    var firstServiceCheck: Boolean = true
    var bankList: ArrayList<BankInfo> = ArrayList()
    /**
     * Holds the PID_DATA extra from the last capture, replaced by its HTML-escaped form once the
     * confirmation dialog has been attempted.
     */
    var pidData: String = ""
    /**
     * The fingerprint capture intent is restricted to this package via setPackage.
     */
    var fingerprintPackage: String = ""
    /**
     * Recreated on every showConfirmation call; the previous dialog reference is simply replaced.
     */
    lateinit var confirmDialog: Dialog
    @JvmField var serviceId: Long = 608112L
    /**
     * Written by fetchLocation and may be null when no provider has a cached fix.
     */
    var lastLocation: Location? = null
    /**
     * Latitude and longitude stay at their previous values, empty at first, whenever fetchLocation
     * finds no location.
     */
    var latitude: String = ""
    var longitude: String = ""
    /**
     * Set in onCreate before permissions are requested, so onRequestPermissionsResult can safely
     * re-check it.
     */
    lateinit var locationPermissions: Array<String>
    /**
     * Only initialised inside fetchLocation when both location permissions are granted.
     */
    lateinit var locationManager: LocationManager
    lateinit var locationCriteria: Criteria
    /**
     * Both request codes are matched in onActivityResult to tell RD service results from
     * fingerprint capture results.
     */
    val rdServiceRequestCode: Int = 7006
    val fingerprintRequestCode: Int = 7000
    val fingerprintMode: Int = 1
    val serviceDiscoveryCode: Int = 2
    /**
     * Shown as the bank name in the confirmation dialog.
     */
    @JvmField var bankName: String = ""
    /**
     * Display entries of spinner1, copied from the RDserviceType string array.
     */
    var rdServiceTypes: ArrayList<String> = ArrayList()

    /**
     * Builds and shows a dialog with the transaction type, bank and amount. The OK and Cancel
     * buttons get AepsClickListener instances built with indices 1 and 2, and the dialog is kept
     * in confirmDialog so other code can reach it.
     */
    fun showConfirmation(context: Context, type: String, bankName: String, amount: Int) {
        try {
            // A new dialog is built on each call; an older one still showing is not dismissed
            // here.
            confirmDialog = Dialog(context)
            // Hide dialog title
            confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Only a ClassCastException from the view casts below is handled; any other exception,
            // such as a null window here, propagates to the caller.
            confirmDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            confirmDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Set dialog content from XML
            confirmDialog.setContentView(R.layout.confirmation_layout)

            //Initialize dialog variables
            confirmDialog.setCancelable(true)
            // Each view is cast to its concrete type; a layout whose view has another type makes
            // the cast throw and the generic error dialog appears instead.
            val tvType = confirmDialog.findViewById<View>(R.id.tv_type) as TextView
            val tvBankName = confirmDialog.findViewById<View>(R.id.tv_bankname) as TextView
            val tvAmount = confirmDialog.findViewById<View>(R.id.tv_amount) as TextView
            val dialogBtnOk = confirmDialog.findViewById<View>(R.id.btnok) as Button
            val dialogBtnCancel = confirmDialog.findViewById<View>(R.id.btncancel) as Button
            tvType.text = type
            tvBankName.text = bankName
            // The amount is shown as a plain decimal, e.g. 500 becomes "500".
            tvAmount.text = amount.toString()
            // Positive button listener
            dialogBtnOk.setOnClickListener(AepsClickListener(this, 1))
            // Negative button Listener
            dialogBtnCancel.setOnClickListener(AepsClickListener(this, 2))
            // Show dialog
            confirmDialog.setCancelable(false)
            // The later setCancelable(false) is the one in effect, so back presses and outside
            // taps do not close the dialog; only the two buttons do.
            confirmDialog.show()

        } catch (e: ClassCastException) {
            e.printStackTrace()
            BasePage.showErrorDialog(CommonR.drawable.error, context, context.getResources().getString(CommonR.string.error_occured))

        }
    }

    /**
     * Reads a one-off last known location from the best provider for coarse accuracy with no cost.
     * It does nothing at all unless both fine and coarse permissions are granted, and it never
     * requests fresh updates.
     */
    fun fetchLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            locationCriteria = Criteria()
            locationCriteria.accuracy = Criteria.ACCURACY_COARSE
            locationCriteria.isCostAllowed = false
            // With enabledOnly false the chosen provider may be disabled. If no provider matches,
            // the !! on the next line throws.
            val locationProvider = locationManager.getBestProvider(locationCriteria, false)
            val lastKnownLocation = locationManager.getLastKnownLocation(locationProvider!!)
            lastLocation = lastKnownLocation
            if (lastKnownLocation != null) {
                // Double.toString gives strings like "12.9716" and "77.5946" for the stored
                // coordinates.
                latitude = lastKnownLocation.latitude.toString() + ""
                longitude = lastKnownLocation.longitude.toString() + ""
            } else {
                // Shown when the provider has no cached fix; latitude and longitude keep their
                // earlier values.
                Toast.makeText(this, "Location not fetched, try again", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * On RESULT_OK it dispatches by request code: fingerprint results open the confirmation
     * dialog, and RD service results either reveal the form or start capture. Any other result
     * code shows an error chosen by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                fingerprintRequestCode -> {
                    if (data != null) {
                        val bundle = data.extras
                        if (bundle != null) {
                            // With the "" default, a missing PID_DATA key yields an empty string,
                            // which the next check reports as an empty capture.
                            pidData = bundle.getString("PID_DATA", "")
                            if (pidData == "" || pidData.length == 0) {
                                BasePage.showErrorDialog(CommonR.drawable.error, this, "Empty data capture , please try again")
                            } else {
                                try {
                                    // The type label is whatever textView4 shows, e.g. "Cash
                                    // Withdraw" after the form was revealed.
                                    val type = binding.textView4.text.toString()
                                    showConfirmation(this, type, bankName, if (binding.spinner2.getSelectedItemPosition() == 0) selectedAmount else selectedAmount)

                                } catch (ex: NullPointerException) {
                                    ex.printStackTrace()
                                    BasePage.showErrorDialog(CommonR.drawable.error, this, getResources().getString(CommonR.string.error_occured))
                                }

                                // Runs after the dialog attempt even if it failed, so anything
                                // reading pidData later gets escaped text, e.g. "<Resp" becomes
                                // "&lt;Resp".
                                pidData = TextUtils.htmlEncode(pidData)
                            }
                        }
                    }
                }
                rdServiceRequestCode -> {
                    if (data != null) {
                        val bundle = data.extras
                        if (bundle != null) {
                            // A device status containing "NOTREADY" stops the flow with the RD
                            // service status error.
                            val rdServiceStatus = bundle.getString("RD_SERVICE_INFO", "")
                            if (rdServiceStatus != null) {
                                if (rdServiceStatus.contains("NOTREADY")) {
                                    BasePage.showErrorDialog(CommonR.drawable.error, this, getString(CommonR.string.rdservicestatus))
                                } else {
                                    val rd_service_info = bundle.getString("RD_SERVICE_INFO", "")
                                    // An empty RD_SERVICE_INFO gets a different error message from
                                    // the NOTREADY case.
                                    if (rd_service_info == null || rd_service_info == "" || rd_service_info.length == 0) {
                                        BasePage.showErrorDialog(CommonR.drawable.error, this, getString(CommonR.string.rdservicestatusother))
                                    } else {
                                        if (firstServiceCheck) {
                                            // Requires the form to still be hidden and at least
                                            // one bank to be loaded. If the bank list request
                                            // failed or returned no banks, nothing changes and
                                            // firstServiceCheck stays true.
                                            if (binding.layout1.getVisibility() == View.GONE && bankList.size > 0) {
                                                binding.button2.setVisibility(View.GONE)
                                                binding.button1.setVisibility(View.VISIBLE)
                                                binding.spinner2.setVisibility(View.VISIBLE)
                                                binding.layout1.setVisibility(View.VISIBLE)
                                                // Forces the transaction type to the first entry of
                                                // spinner2, which is the trns list without "All
                                                // Type".
                                                binding.spinner2.setSelection(0)
                                                if (binding.spinner2.getSelectedItemPosition() == 0) {
                                                    binding.textView4.setText("Cash Withdraw")
                                                    walletAmountField.setVisibility(View.VISIBLE)
                                                    binding.layout2.visibility = (View.VISIBLE)
                                                    binding.layout3.setVisibility(View.VISIBLE)
                                                    selectedTrnCode = "15"
                                                }
                                                firstServiceCheck = false
                                            }
                                        } else {
                                            try {
                                                // Builds an RD service fingerprint capture intent
                                                // aimed only at the package in fingerprintPackage.
                                                val intent = Intent("in.gov.uidai.rdservice.fp.CAPTURE")
                                                intent.setPackage(fingerprintPackage)
                                                var custOpts = ""
                                                try {
                                                    // CustOpts come from the text between the
                                                    // additional_info tags of DEVICE_INFO. For
                                                    // "x<additional_info><Param/></additional_info>y"
                                                    // the skip of 17 characters, the length of
                                                    // "<additional_info>", leaves
                                                    // "<Param/></additional_info>y", and custOpts
                                                    // becomes "<Param/>".
                                                    var rd_device_info = bundle.getString("DEVICE_INFO", "")
                                                    try {
                                                        if (rd_device_info.contains("<additional_info>")) {
                                                            rd_device_info = rd_device_info.substring(rd_device_info.indexOf("<additional_info>") + 17)
                                                            // Without a closing tag, indexOf returns -1 and
                                                            // substring throws. The catch then sets custOpts to
                                                            // everything after the opening tag, and without any
                                                            // opening tag custOpts stays empty.
                                                            custOpts = rd_device_info.substring(0, rd_device_info.indexOf("</additional_info>"))
                                                        }
                                                    } catch (ex: Exception) {
                                                        custOpts = rd_device_info
                                                        ex.printStackTrace()
                                                    }
                                                } catch (ex: Exception) {
                                                    ex.printStackTrace()
                                                }

                                                // The PID options ask for one fingerprint (fCount 1)
                                                // and no iris or face capture, with a 20000 ms
                                                // timeout. custOpts is inserted into the XML as-is.
                                                intent.putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"20000\" otp=\"\" wadh=\"\" posh=\"UNKNOWN\"/><CustOpts>$custOpts</CustOpts></PidOptions>")

                                                // The capture result comes back through this method
                                                // under fingerprintRequestCode.
                                                startActivityForResult(Intent.createChooser(intent, "Select app for fingerprint capture"), fingerprintRequestCode)
                                            } catch (ex: Exception) {
                                                ex.printStackTrace()
                                            }

                                        }
                                    }
                                }
                            }
                        } else {
                            // Reached when a successful RD service result carries no extras
                            // bundle.
                            Toast.makeText(this, "b null ", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        } else {
            // A cancelled or failed activity result never changes pidData or firstServiceCheck; it
            // only shows an error.
            when (requestCode) {
                fingerprintRequestCode -> BasePage.showErrorDialog(CommonR.drawable.error, this, "Fingerprint capture failed! , please try again")
                rdServiceRequestCode -> BasePage.showErrorDialog(CommonR.drawable.error, this, "Service Discovery Failed! , please try again")
                else -> BasePage.showErrorDialog(CommonR.drawable.error, this, "Something went wrong! , please try again")
            }
        }
    }

    /**
     * Binds the views, sets up spinners and listeners, handles location permission, restores the
     * saved RD service choice and starts the bank list request. The order matters because the view
     * lookups through findViewById need setContentView to have run first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, so the root's own layout parameters from XML are not applied.
        val root = layoutInflater.inflate(R.layout.fn_aeps, null, false)
        // Bind the views of the layout; remembers the id of the first missing view
        var viewId = R.id.bankList
        val viewBinding: DetailFormBinding? = run bind@{
            val bankListView = ViewTreeLookup.findViewById(viewId, root) as AutoCompleteTextView? ?: return@bind null
            viewId = R.id.buttonConfirm
            val buttonConfirm = ViewTreeLookup.findViewById(viewId, root) as Button? ?: return@bind null
            viewId = R.id.cardTable2
            // This view and llcheckbox are only checked for presence; they are not passed into the
            // binding.
            if ((ViewTreeLookup.findViewById(viewId, root) as TableLayout?) == null) return@bind null
            viewId = R.id.chkAgentConsent
            val chkAgentConsent = ViewTreeLookup.findViewById(viewId, root) as AppCompatCheckBox? ?: return@bind null
            viewId = R.id.chkCustomerConsent
            val chkCustomerConsent = ViewTreeLookup.findViewById(viewId, root) as AppCompatCheckBox? ?: return@bind null
            viewId = R.id.et_mobile
            val etMobile = ViewTreeLookup.findViewById(viewId, root) as CustomEditText? ?: return@bind null
            viewId = R.id.et_uid
            val etUid = ViewTreeLookup.findViewById(viewId, root) as CustomEditText? ?: return@bind null
            viewId = R.id.et_walletamount
            val etWalletamount = ViewTreeLookup.findViewById(viewId, root) as CustomEditText? ?: return@bind null
            viewId = R.id.fivehundred
            val fivehundred = ViewTreeLookup.findViewById(viewId, root) as TextView? ?: return@bind null
            viewId = R.id.hundred
            val hundred = ViewTreeLookup.findViewById(viewId, root) as TextView? ?: return@bind null
            viewId = R.id.llbank
            val llbank = ViewTreeLookup.findViewById(viewId, root) as LinearLayout? ?: return@bind null
            viewId = R.id.llcheckbox
            if ((ViewTreeLookup.findViewById(viewId, root) as LinearLayout?) == null) return@bind null
            viewId = R.id.lltvamtref1
            val lltvamtref1 = ViewTreeLookup.findViewById(viewId, root) as LinearLayout? ?: return@bind null
            viewId = R.id.lltvamtref2
            val lltvamtref2 = ViewTreeLookup.findViewById(viewId, root) as LinearLayout? ?: return@bind null
            viewId = R.id.npaepsaddmoney_btn
            val npaepsaddmoneyBtn = ViewTreeLookup.findViewById(viewId, root) as Button? ?: return@bind null
            viewId = R.id.serviceOption
            val serviceOption = ViewTreeLookup.findViewById(viewId, root) as Spinner? ?: return@bind null
            viewId = R.id.sp_trntype
            val spTrntype = ViewTreeLookup.findViewById(viewId, root) as Spinner? ?: return@bind null
            viewId = R.id.thousand
            val thousand = ViewTreeLookup.findViewById(viewId, root) as TextView? ?: return@bind null
            viewId = R.id.trbankdetails
            val trbankdetails = ViewTreeLookup.findViewById(viewId, root) as TableRow? ?: return@bind null
            viewId = R.id.txnaction
            val txnaction = ViewTreeLookup.findViewById(viewId, root) as TextView? ?: return@bind null
            viewId = R.id.txnbank
            val txnbank = ViewTreeLookup.findViewById(viewId, root) as TextView? ?: return@bind null
            viewId = R.id.txt_fivethousand
            val txtFivethousand = ViewTreeLookup.findViewById(viewId, root) as TextView? ?: return@bind null
            viewId = R.id.txt_threethousand
            val txtThreethousand = ViewTreeLookup.findViewById(viewId, root) as TextView? ?: return@bind null
            viewId = R.id.txt_twothousand
            val txtTwothousand = ViewTreeLookup.findViewById(viewId, root) as TextView? ?: return@bind null
            // The root must be a ScrollView; any other root type makes this cast throw
            // ClassCastException.
            DetailFormBinding(
                root as ScrollView,
                bankListView, buttonConfirm, chkAgentConsent, chkCustomerConsent, etMobile, etUid,
                etWalletamount, fivehundred, hundred, llbank, lltvamtref1,
                lltvamtref2, npaepsaddmoneyBtn, serviceOption, spTrntype,
                thousand, trbankdetails, txnaction, txnbank, txtFivethousand, txtThreethousand,
                txtTwothousand
            )
        }
        if (viewBinding == null) {
            // The message carries the full resource name of the first missing view, in the form
            // package:id/entry.
            val resourceName = root.getResources().getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        binding = viewBinding
        // From here on findViewById searches this tree, which the lookups below rely on.
        setContentView(root as ScrollView)


        LocationPermissionActivity.registerBackPressHandler(this)

        // The back button id comes from the module's resources, and the !! throws if the inflated
        // layout lacks it.
        val backButton = findViewById<ImageView>(ModuleR.id.back)!!
        backButton.setOnClickListener(AepsClickListener(this, 3))
        BasePage.setHomeTitle(getResources().getString(CommonR.string.aeps_app))
        findViewById<View>(R.id.et_mobile)
        // Refers to the same view that the binding received as et_walletamount.
        walletAmountField = findViewById<View>(R.id.et_walletamount) as EditText
        // Maps each RD service display name to its package and is handed to spinner1's selection
        // listener.
        val mapServiceGatewayip: HashMap<String, String> = HashMap()
        val serviceNames = getResources().getStringArray(CommonR.array.RDserviceType)

        val servicePackages = getResources().getStringArray(CommonR.array.RDservicePackage)
        // Create new ArrayList and add all elements from the String array
        rdServiceTypes = ArrayList(serviceNames.toList())

        val trnCodes = getResources().getStringArray(CommonR.array.AepsTrnOption)

        val trns = ArrayList(trnCodes.toList())

        // Removes only the first "All Type" entry, if any, so spinner2 positions are shifted by
        // one compared with the raw array.
        trns.remove("All Type")


        // Pairs names and packages by index, so RDservicePackage needs at least as many entries as
        // RDserviceType or this loop throws ArrayIndexOutOfBoundsException.
        for (i in 0 until serviceNames.size) {
            mapServiceGatewayip.put(serviceNames[i], servicePackages[i])
        }

        val adapter = SpinnerAdapter(this, ModuleR.layout.listview_raw, R.id.desc, rdServiceTypes)
        binding.spinner1.setAdapter(adapter)

        val adapter1 = SpinnerAdapter(this, ModuleR.layout.listview_raw, R.id.desc, trns)
        binding.spinner2.setAdapter(adapter1)

        locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        // When any permission is missing, location is read later by onRequestPermissionsResult;
        // otherwise it is read right away.
        if (!locationPermissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            ActivityCompat.requestPermissions(
                this, locationPermissions,
                1
            )
        } else {
            fetchLocation()
        }

        // Load Selected Service from preference
        for (i in 0 until servicePackages.size) {
            // The saved package is read from this activity's private preferences; when several
            // packages match, the last matching index wins.
            val selectedOperator = getPreferences(Context.MODE_PRIVATE).getString(getString(CommonR.string.selectedservies), "")

            if (selectedOperator.equals(servicePackages[i].toString())) {
                binding.spinner1.setSelection(i)
            }

        }

        // Listeners are attached only after the saved spinner1 selection has been applied.
        binding.autoCompleteInput.setOnItemClickListener(BankItemClickListener(this, 1))
        binding.spinner1.setOnItemSelectedListener(SpinnerItemSelectListener(this, mapServiceGatewayip, 3))
        binding.spinner2.setOnItemSelectedListener(SpinnerSelectionListener(this, 2))
        binding.button1.setOnClickListener(AepsClickListener(this, 4))
        binding.textView1.setOnClickListener(AepsClickListener(this, 5))
        binding.textView3.setOnClickListener(AepsClickListener(this, 6))
        binding.textView2.setOnClickListener(AepsClickListener(this, 7))
        binding.textView8.setOnClickListener(AepsClickListener(this, 8))
        binding.textView7.setOnClickListener(AepsClickListener(this, 9))
        binding.textView6.setOnClickListener(AepsClickListener(this, 10))


        // Without a connection no bank list is loaded, so bankList stays empty and RD service
        // results cannot reveal the form.
        if (BasePage.isNetworkConnected(this)) {
            BasePage.showProgressDialog(this)

            // trim with the predicate it <= ' ' strips leading and trailing spaces and control
            // characters from the stored mobile number and password.
            val recharge = AppPrefs.getMobno().trim { it <= ' ' }
            val rechargepwd = AppPrefs.getSmsPwd().trim { it <= ' ' }
            // The mobile number and password are inserted into the MRREQ XML without escaping,
            // then wrapped in a SOAP envelope for the FNAEPS_GetBankList operation.
            val request = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>FNAGBL</REQTYPE><MOBILENO>$recharge</MOBILENO><SMSPWD>$rechargepwd</SMSPWD></MRREQ>", "FNAEPS_GetBankList")

            // The body is sent as UTF-8 bytes with a SOAP content type. The tag lets
            // AndroidNetworking cancel this request by name, and the string response goes to
            // CallbackHandler built with index 6.
            AndroidNetworking.post("https://www.payservice.example/mRechargeWSA/DMRService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(request.toByteArray(Charsets.UTF_8))
                .setTag("FNAEPS_GetBankList")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(CallbackHandler(this, 6))
        } else {
            // Shown instead of the progress dialog when there is no network.
            BasePage.showErrorDialog(CommonR.drawable.error, this@FNAeps, this@FNAeps.resources.getString(CommonR.string.checkinternet))
        }

        // button2 gets its listener last, after the bank list request has already been started.
        this@FNAeps.binding.button2.setOnClickListener(AepsClickListener(this@FNAeps, 0))

    }

    /**
     * Ignores requestCode and grantResults and re-checks both location permissions directly. If
     * either is still missing it sends the user to the app's settings screen; otherwise it reads
     * the location.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray, deviceId: Int) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults, deviceId)
        val hasPermission = locationPermissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
        if (!hasPermission) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("All Permissions are required for app to work properly. Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission")
                .setCancelable(false)
                .setPositiveButton("Permit Manually", android.content.DialogInterface.OnClickListener { dialog, id ->
                    val i = Intent()
                    // Opens this app's own details page in system settings, built from the package
                    // name.
                    i.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    i.addCategory(Intent.CATEGORY_DEFAULT)
                    i.data = android.net.Uri.parse("package:$packageName")
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    this@FNAeps.startActivity(i)
                    // The activity finishes as soon as settings opens, so returning from settings
                    // does not land back on this screen.
                    finish()
                })
            builder.show()
        } else {
            fetchLocation()
        }
    }

    companion object {
        @JvmField
        val defaultStatus: Int = 0

        // STMSG holds either a list of banks, a single bank or an error message
        @JvmStatic
        fun parseBankList(aeps: FNAeps, response: JSONObject) {
            // A non-zero STCODE shows STMSG as an error and leaves bankList and the adapter
            // untouched. Missing STCODE or STMSG keys throw JSONException, which the catch below
            // shows as its message.
            try {
                val stCode = response.getInt("STCODE")
                val stMsg = response.getString("STMSG")
                if (stCode != 0) {
                    BasePage.showErrorDialog(CommonR.drawable.error, aeps, stMsg)
                    return
                }

                // Fetch Bank List
                val bankData: JSONArray
                val paramsList: JSONObject
                // bankList is replaced by a new list before parsing, so an adapter built earlier
                // keeps the old list.
                aeps.bankList = java.util.ArrayList()

                // The STMSG type decides the case.
                // {"STCODE":0,"STMSG":[{"IIN":123456,"BANKNAME":"A"}]} adds one bank per array
                // element, an object adds exactly one bank, and a string such as "No banks" is
                // shown as an error with the list left empty.
                val o: Any = response.get("STMSG")
                if (o is JSONArray) {
                    bankData = response.getJSONArray("STMSG")
                    val alertJson: Int = bankData.length()
                    for (i in 0 until alertJson) {
                        val pk = bankData.getJSONObject(i)
                        val bank = BankInfo()
                        // A missing or non-numeric IIN throws and aborts the loop. Banks added
                        // before it stay in bankList, but no adapter is set.
                        bank.iin = pk.getLong("IIN")
                        bank.bankName = pk.getString("BANKNAME")


                        aeps.bankList.add(bank)
                    }
                } else if (o is JSONObject) {
                    paramsList = response.getJSONObject("STMSG")
                    val bank = BankInfo()
                    bank.iin = paramsList.getLong("IIN")
                    bank.bankName = paramsList.getString("BANKNAME")

                    aeps.bankList.add(bank)
                } else {
                    val msg = response.getString("STMSG")
                    BasePage.showErrorDialog(CommonR.drawable.error, aeps, msg)
                }

                // The adapter is replaced only when at least one bank was parsed; otherwise
                // autoCompleteInput keeps its previous adapter.
                if (aeps.bankList.size > 0) {
                    val adapter = SelfBankAdapter(aeps, ModuleR.layout.listview_raw, aeps.bankList)
                    aeps.bankAdapter = adapter
                    aeps.binding.autoCompleteInput.setAdapter(adapter)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // An exception without a message shows the text "null".
                val message = ex.message.toString()
                BasePage.showErrorDialog(CommonR.drawable.error, aeps, message)
            }
        }

        /**
         * Wraps the given HTML fragment in a page with inline CSS and loads it into a new WebView
         * whose client is a WebEventClient built with index 3. A null fragment is concatenated as
         * the text "null".
         */
        @JvmStatic
        fun showHtmlPage(context: FNAeps, _htmltext: String?) {
            // The WebView is created with the activity as its context and is not added to any
            // layout in this method.
            val wv = WebView(context)
            wv.webViewClient = WebEventClient(context, 3)
            // A null base URL and history URL make the page load as about:blank, so relative links
            // in the fragment have no base to resolve against.
            wv.loadDataWithBaseURL(
                null,
                "<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title></title><style type=\"text/css\">\n" +
                        " body {font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif \n" +
                        " }\n" +
                        ".auto-style2 { text-align: justify; }\n" +
                        ".auto-style4 {text-align: right;height: 2px;margin-top: 0px; }\n" +
                        "tr { border-bottom: 1px solid black;border-collapse: collapse; }\n" +
                        "\u200b.newStyle1 {font-family: Georgia, \"Times New Roman\", Times, serif \n" +
                        "}\n" +
                        ".newStyle2 {\n" +
                        "border-collapse: collapse;\n" +
                        " }\n" +
                        "</style><script type=\"text/javascript\"></script>\n" +
                        "</head>\n" +
                        "<body onload=\"gotoHtml()\">\n" +
                        _htmltext +
                        "</body>\n" +
                        "</html>",

                "text/HTML", "UTF-8", null
            )
        }

    }

}
