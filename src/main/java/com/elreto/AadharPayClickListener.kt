/*
 * Handles the buttons of an Aadhaar Pay screen held in pay, with actionId fixed at construction
 * choosing the behaviour. Preset buttons write a string resource into the amount field. Ids 2 and
 * 6 check the form fields in a fixed order and, once all pass, open a chooser for an RD service
 * fingerprint-capture intent; the result returns to pay under rdServiceRequestCode. Id 3 builds an
 * XML checkout request from stored credentials, the form and values kept on pay (otpType, bankIin,
 * bankName, amount, pidData), wraps it in SOAP and posts it, passing the reply to
 * ResponseDispatcher with code 1.
 */
package com.elreto

import android.content.Intent
import android.view.View
import com.norvalia.BasePage
import com.norvalia.BeansLib.AppPrefs
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.example.commonutils.DrawableIds
import com.example.commonutils.StringIds

// actionId selects which button of the Aadhaar Pay screen this listener serves
class AadharPayClickListener(val pay: FNAadharPay, val actionId: Int) : View.OnClickListener {

    /**
     * The clicked view v is not used; the branch depends on actionId alone, so one instance serves
     * exactly one button.
     */
    override fun onClick(v: View) {
        when (actionId) {
            // Presets only change the field text; pay.amount is updated from that text when id 6
            // runs.
            0 -> pay.walletAmountInput!!.setText(pay.resources.getString(StringIds._3000))
            1 -> pay.walletAmountInput!!.setText(pay.resources.getString(StringIds._5000))
            // The first check that fails shows its dialog and moves focus, and later checks are
            // skipped, so an empty UID together with a short mobile number reports only the
            // Aadhaar message.
            2 -> {
                val b = pay.binding!!
                if (b.etUid.text.toString().isEmpty()) {
                    BasePage.showErrorDialog(DrawableIds.error, pay, pay.resources.getString(StringIds.plsenteraaharno))
                    b.etUid.requestFocus()
                } else if (b.etMobile.text.toString().isEmpty() || b.etMobile.text.toString().length != 10) {
                    // Any length other than 10 fails: "98765" (5 characters) and an 11-character
                    // entry are both rejected, while the characters themselves are not checked.
                    BasePage.showErrorDialog(DrawableIds.error, pay, pay.resources.getString(StringIds.plsentermobileno))
                    b.etMobile.requestFocus()
                } else if (b.serviceOption.selectedItemPosition == 0) {
                    // Spinner position 0 counts as "no device chosen", so real devices must start
                    // at position 1.
                    BasePage.showErrorDialog(DrawableIds.error, pay, "Please Select Device Type")
                    b.serviceOption.requestFocus()
                } else if (pay.banks.isEmpty()) {
                    BasePage.showErrorDialog(DrawableIds.error, pay, "Bank List is Not Found Please Try After Some time")
                    // Focus moves to the device spinner, not to a bank field.
                    b.serviceOption.requestFocus()
                } else {
                    try {
                        // setPackage limits the RD INFO intent to rdServicePackage, and the
                        // chooser wraps it before pay starts it.
                        val intent = Intent("in.gov.uidai.rdservice.fp.INFO")
                        intent.setPackage(pay.rdServicePackage)
                        pay.startActivityForResult(Intent.createChooser(intent, "Select app for fingerprint capture"), pay.rdServiceRequestCode)
                    } catch (e: Exception) {
                        // Launch failures are only printed, so the user sees nothing happen.
                        e.printStackTrace()
                    }
                }
            }
            3 -> {
                // The confirm dialog closes before the connectivity check, so it is gone even when
                // the device is offline.
                pay.confirmDialog!!.dismiss()
                // Location comes from AppPrefs here, whereas the AEPS listener reads it from its
                // screen.
                val lat = AppPrefs.getLatitude()
                val lng = AppPrefs.getLongitude()
                try {
                    if (BasePage.isNetworkConnected(pay)) {
                        // The progress dialog appears only on the online path, before the request
                        // is sent.
                        BasePage.showProgressDialog(pay)
                        // UID and customer mobile are read from the fields at send time, so edits
                        // made after validation are what get sent.
                        val data = "<MRREQ><REQTYPE>FNACO</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><MT>" + pay.otpType + "</MT><UID>" + pay.binding!!.etUid.text + "</UID><BIIN>" + pay.bankIin + "</BIIN><BNM>" + pay.bankName + "</BNM><AMT>" + pay.amount + "</AMT><RDCI>" + pay.pidData +
                            "</RDCI><LAT>$lat</LAT><LNG>$lng</LNG><CUMOBILENO>" + pay.binding!!.etMobile.text + "</CUMOBILENO></MRREQ>"
                        // "FNAEPS_Checkout" serves as the SOAP method name and also as the request
                        // tag below.
                        val soapmsg = BasePage.buildSoapEnvelope(data, "FNAEPS_Checkout")
                        // The envelope bytes are posted as application/soap+xml, and the reply
                        // string goes to ResponseDispatcher, where 1 marks it as this checkout.
                        AndroidNetworking.post("https://www.service-host.example/mRechargeWSA/DMRService.asmx")
                            .setContentType("application/soap+xml")
                            .addByteBody(soapmsg.toByteArray())
                            .setTag("FNAEPS_Checkout")
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(ResponseDispatcher(pay, 1))
                    } else {
                        // When offline, no request is made and no progress dialog is shown.
                        BasePage.showErrorDialog(DrawableIds.error, pay, pay.resources.getString(StringIds.checkinternet))
                    }
                } catch (e: Exception) {
                    // Errors while building or queueing the request are printed with no dialog.
                    e.printStackTrace()
                }
            }
            4 -> pay.confirmDialog!!.dismiss()
            5 -> pay.onBackPressedDispatcher.onBackPressed()
            6 -> {
                // The amount is parsed before validation so the checks below see it. Text that is
                // not an integer, such as "1,500", becomes 0 and fails the amount check. An empty
                // field leaves pay.amount unchanged, but the empty-field check then rejects it.
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(pay.walletAmountInput!!) > 0) {
                    pay.amount = pay.walletAmountInput!!.text.toString().toIntOrNull() ?: 0
                }
                val b2 = pay.binding!!
                if (b2.etUid.text.toString().isEmpty()) {
                    BasePage.showErrorDialog(DrawableIds.error, pay, pay.resources.getString(StringIds.plsenteraaharno))
                    b2.etUid.requestFocus()
                } else if (b2.serviceOption.selectedItemPosition == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, pay, "Please Select Device Type")
                    b2.serviceOption.requestFocus()
                } else if (b2.etMobile.text.toString().isEmpty() || b2.etMobile.text.toString().length != 10) {
                    BasePage.showErrorDialog(DrawableIds.error, pay, pay.resources.getString(StringIds.plsentermobileno))
                    b2.etMobile.requestFocus()
                } else if (pay.bankName == "" || pay.bankIin == 0L) {
                    BasePage.showErrorDialog(DrawableIds.error, pay, "Please Select Bank")
                    b2.bankList.requestFocus()
                } else if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(pay.walletAmountInput!!) == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, pay, pay.resources.getString(StringIds.plsenteramnt))
                    pay.walletAmountInput!!.requestFocus()
                } else if (pay.amount <= 0) {
                    BasePage.showErrorDialog(DrawableIds.error, pay, pay.resources.getString(StringIds.plsentercrectamnt))
                    pay.walletAmountInput!!.requestFocus()
                } else if (!b2.chkAgentConsent.isChecked()) {
                    // Both consent boxes must be ticked before capture; the agent box is checked
                    // first.
                    BasePage.showErrorDialog(DrawableIds.error, pay, "Please Accept Agent Consent.")
                } else if (!b2.chkCustomerConsent.isChecked()) {
                    BasePage.showErrorDialog(DrawableIds.error, pay, "Please Accept Customer Consent.")
                } else {
                    // Same capture launch as id 2, reached only after the fuller set of checks.
                    try {
                        val intent = Intent("in.gov.uidai.rdservice.fp.INFO")
                        intent.setPackage(pay.rdServicePackage)
                        pay.startActivityForResult(Intent.createChooser(intent, "Select app for fingerprint capture"), pay.rdServiceRequestCode)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The else branch catches every id outside 0–9 and applies the _2000 preset.
            7 -> pay.walletAmountInput!!.setText(pay.resources.getString(StringIds._500))
            8 -> pay.walletAmountInput!!.setText(pay.resources.getString(StringIds._1500))
            9 -> pay.walletAmountInput!!.setText(pay.resources.getString(StringIds._1000))
            else -> pay.walletAmountInput!!.setText(pay.resources.getString(StringIds._2000))
        }
    }
}
