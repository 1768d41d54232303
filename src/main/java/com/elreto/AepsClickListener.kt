/*
 * Handles the buttons of an AEPS screen held in aeps, with actionId fixed at construction choosing
 * the behaviour. Ids 0 and 4 check the form in a fixed order and then open a chooser for an RD
 * service fingerprint-capture intent limited to fingerprintPackage. Id 1 sends the FNAEPS_Checkout
 * request built from stored credentials, the form, and selectedTrnCode, serviceId, bankName,
 * selectedAmount, pidData and location kept on aeps, passing the reply to ResponseCallback with
 * code 4. The remaining ids dismiss the dialog, go back, or write a preset string into
 * walletAmountField.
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

// actionId selects which button of the AEPS screen this listener serves
class AepsClickListener(val aeps: FNAeps, val actionId: Int) : View.OnClickListener {

    /**
     * The view argument is unused; behaviour follows actionId alone.
     */
    override fun onClick(v: View) {
        when (actionId) {
            // Checks run in order, and only the first failure is reported, with focus moved to
            // that field.
            0 -> {
                val binding = aeps.binding!!
                if (binding.editText2.text.toString().isEmpty()) {
                    BasePage.showErrorDialog(DrawableIds.error, aeps, aeps.resources.getString(StringIds.plsenteraaharno))
                    binding.editText2.requestFocus()
                } else if (binding.editText1.text.toString().isEmpty() || binding.editText1.text.toString().length != 10) {
                    // The mobile number must be exactly 10 characters long; a 9- or 11-character
                    // entry fails, and digits are not checked.
                    BasePage.showErrorDialog(DrawableIds.error, aeps, aeps.resources.getString(StringIds.plsentermobileno))
                    binding.editText1.requestFocus()
                } else if (binding.spinner1.selectedItemPosition == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, aeps, "Please Select Device Type")
                    binding.spinner1.requestFocus()
                } else if (aeps.bankList.isEmpty()) {
                    BasePage.showErrorDialog(DrawableIds.error, aeps, "Bank List is Not Found Please Try After Some time")
                    // An empty bank list moves focus to the device spinner.
                    binding.spinner1.requestFocus()
                } else {
                    try {
                        val intent = Intent("in.gov.uidai.rdservice.fp.INFO")
                        intent.setPackage(aeps.fingerprintPackage)
                        // The capture result returns to aeps under rdServiceRequestCode.
                        aeps.startActivityForResult(Intent.createChooser(intent, "Select app for fingerprint capture"), aeps.rdServiceRequestCode)
                    } catch (e: Exception) {
                        // A failed launch is only printed.
                        e.printStackTrace()
                    }
                }
            }
            1 -> {
                // The dialog is dismissed before the network check, so it closes on both paths.
                aeps.confirmDialog!!.dismiss()
                try {
                    if (BasePage.isNetworkConnected(aeps)) {
                        BasePage.showProgressDialog(aeps)
                        // serviceId is sent in the BIIN tag and selectedTrnCode in MT. Location
                        // comes from aeps instead of AppPrefs.
                        val data = "<MRREQ><REQTYPE>FNACO</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><MT>" + aeps.selectedTrnCode + "</MT><UID>" + aeps.binding!!.editText2.text + "</UID><BIIN>" + aeps.serviceId + "</BIIN><BNM>" + aeps.bankName + "</BNM><AMT>" + aeps.selectedAmount + "</AMT><RDCI>" + aeps.pidData +
                            "</RDCI><LAT>" + aeps.latitude + "</LAT><LNG>" + aeps.longitude + "</LNG><CUMOBILENO>" + aeps.binding!!.editText1.text + "</CUMOBILENO></MRREQ>"
                        // "FNAEPS_Checkout" is both the SOAP method name and the request tag.
                        val soapmsg = BasePage.buildSoapEnvelope(data, "FNAEPS_Checkout")
                        // The reply string goes to ResponseCallback, where 4 identifies this
                        // checkout request.
                        AndroidNetworking.post("https://www.service-host.example/mRechargeWSA/DMRService.asmx")
                            .setContentType("application/soap+xml")
                            .addByteBody(soapmsg.toByteArray())
                            .setTag("FNAEPS_Checkout")
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(ResponseCallback(aeps, 4))
                    } else {
                        // When offline, no request or progress dialog is made.
                        BasePage.showErrorDialog(DrawableIds.error, aeps, aeps.resources.getString(StringIds.checkinternet))
                    }
                } catch (e: Exception) {
                    // Exceptions here are printed only.
                    e.printStackTrace()
                }
            }
            2 -> aeps.confirmDialog!!.dismiss()
            3 -> aeps.onBackPressedDispatcher.onBackPressed()
            4 -> {
                // The field is parsed before the checks below. Non-integer text gives 0, and an
                // empty field leaves selectedAmount unchanged.
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(aeps.walletAmountField!!) > 0) {
                    aeps.selectedAmount = aeps.walletAmountField!!.text.toString().toIntOrNull() ?: 0
                }
                val binding = aeps.binding!!
                if (binding.editText2.text.toString().isEmpty()) {
                    BasePage.showErrorDialog(DrawableIds.error, aeps, aeps.resources.getString(StringIds.plsenteraaharno))
                    binding.editText2.requestFocus()
                } else if (binding.spinner1.selectedItemPosition == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, aeps, "Please Select Device Type")
                    binding.spinner1.requestFocus()
                } else if (binding.editText1.text.toString().isEmpty() || binding.editText1.text.toString().length != 10) {
                    BasePage.showErrorDialog(DrawableIds.error, aeps, aeps.resources.getString(StringIds.plsentermobileno))
                    binding.editText1.requestFocus()
                } else if (binding.spinner2.selectedItemPosition < 0) {
                    BasePage.showErrorDialog(DrawableIds.error, aeps, "Please Select Action")
                } else if (!binding.checkBox1.isChecked) {
                    BasePage.showErrorDialog(DrawableIds.error, aeps, "Please Accept Agent Consent.")
                } else if (!binding.checkBox2.isChecked) {
                    BasePage.showErrorDialog(DrawableIds.error, aeps, "Please Accept Customer Consent.")
                } else if (aeps.bankName == "" || aeps.serviceId == 0L) {
                    BasePage.showErrorDialog(DrawableIds.error, aeps, "Please Select Bank")
                    binding.autoCompleteInput.requestFocus()
                } else if (binding.spinner2.selectedItemPosition == 0 && (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(aeps.walletAmountField!!) == 0)) {
                    BasePage.showErrorDialog(DrawableIds.error, aeps, aeps.resources.getString(StringIds.plsenteramnt))
                    aeps.walletAmountField!!.requestFocus()
                } else if (binding.spinner2.selectedItemPosition == 0 && aeps.selectedAmount <= 0) {
                    BasePage.showErrorDialog(DrawableIds.error, aeps, aeps.resources.getString(StringIds.plsentercrectamnt))
                    aeps.walletAmountField!!.requestFocus()
                } else if (binding.spinner2.selectedItemPosition == 0 && (aeps.bankName == "" || aeps.serviceId == 0L)) {
                    BasePage.showErrorDialog(DrawableIds.error, aeps, "Please Select Bank")
                    binding.autoCompleteInput.requestFocus()
                } else {
                    // Capture launch is reached only when every applicable check passes.
                    try {
                        val intent = Intent("in.gov.uidai.rdservice.fp.INFO")
                        intent.setPackage(aeps.fingerprintPackage)
                        aeps.startActivityForResult(Intent.createChooser(intent, "Select app for fingerprint capture"), aeps.rdServiceRequestCode)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Presets write a string resource into the field; selectedAmount picks it up on the
            // next id 4 click.
            5 -> aeps.walletAmountField!!.setText(aeps.resources.getString(StringIds._500))
            6 -> aeps.walletAmountField!!.setText(aeps.resources.getString(StringIds._1500))
            7 -> aeps.walletAmountField!!.setText(aeps.resources.getString(StringIds._1000))
            8 -> aeps.walletAmountField!!.setText(aeps.resources.getString(StringIds._2000))
            // Ids 5–9 map to fixed presets, and any other id falls through to _5000.
            9 -> aeps.walletAmountField!!.setText(aeps.resources.getString(StringIds._3000))
            else -> aeps.walletAmountField!!.setText(aeps.resources.getString(StringIds._5000))
        }
    }
}
