/*
 * Handles taps on the solar inquiry report screen, with mode chosen per view: mode 0 opens a date
 * picker at the activity's current date, and mode 1 opens DateFieldHelper's picker. Any other mode
 * sends the report request. It reads the from and to dates and the selected status from the
 * activity's views. It builds a SINQREP XML request with the stored mobile number and SMS
 * password, wraps it in a SOAP envelope and posts it. The reply goes to ResponseHandler with code
 * 13.
 */
package com.elreto

import android.app.DatePickerDialog
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.norvalia.BasePage
import com.norvalia.BeansLib.AppPrefs
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority

class SolarReportClickListener(val activity: SolarReportActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // DatePickerDialog takes a zero-based month, so activity.month is kept 1-based and
                // shifted here; month 3 opens on the fourth entry of a zero-based list, index 2.
                DatePickerDialog(activity, DatePickedListener(activity), activity.year, activity.month - 1, activity.day).show()
            }
            1 -> com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.showDatePicker(activity, com.google.firebase.crashlytics.internal.common.h(activity, 14))
            else -> {
                    // Requests are only sent when ClickThrottle.allowClick returns true, so a tap
                    // it rejects does nothing.
                    if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                        try {
                            if (BasePage.isNetworkConnected(activity)) {

                                // The spinner position indexes statusValues directly, so the two
                                // must list statuses in the same order and length.
                                val index = (activity.views.f as Spinner).selectedItemPosition
                                val statuscode = activity.statusValues[index]

                                BasePage.showProgressDialog(activity)
                                // trim with it <= ' ' strips spaces and control characters from
                                // both ends of the stored credentials.
                                val mobileno = AppPrefs.getMobno().trim { it <= ' ' }
                                val apppassword = AppPrefs.getSmsPwd().trim { it <= ' ' }
                                val txtfrmdate = (activity.views.d as TextView).getText().toString()
                                val txttodate = (activity.views.e as TextView).getText().toString()
                                val TMod = "App"
                                val InqID = "0"
                                val method = "Solar_InquiryRep"

                                // INQID is fixed at "0" and TMOD at "App"; the dates are sent
                                // exactly as the text views show them.
                                val xmlreq = "<MRREQ><REQTYPE>SINQREP</REQTYPE><MOBILENO>" + mobileno + "</MOBILENO><SMSPWD>" + apppassword + "</SMSPWD><FDT>" + txtfrmdate + "</FDT><TDT>" + txttodate + "</TDT><ST>" + statuscode + "</ST><INQID>" + InqID + "</INQID><TMOD>" + TMod + "</TMOD></MRREQ>"

                                // The SOAP operation name is also used as the request tag below,
                                // so in-flight requests can be found by that name.
                                val envelope = BasePage.buildSoapEnvelope(xmlreq, method)
                                // The envelope is sent as UTF-8 bytes with the SOAP 1.2 content
                                // type and high priority; the string reply is handed to
                                // ResponseHandler with code 13.
                                AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/AppService.asmx")
                                        .setContentType("application/soap+xml")
                                        .addByteBody(envelope.toByteArray(Charsets.UTF_8))
                                        .setPriority(Priority.HIGH)
                                        .setTag(method)
                                        .build()
                                        .getAsString(ResponseHandler(activity, 13))
                            } else {
                                // With no connection nothing is sent; an error dialog shows the
                                // check-internet message instead.
                                val str = activity.getResources().getString(com.example.commonutils.R.string.checkinternet)
                                BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, str)
                            }
                        } catch (e: Exception) {
                            // Any failure while building or sending the request is only printed.
                            e.printStackTrace()
                        }
                    }

            }
        }
    }
}
