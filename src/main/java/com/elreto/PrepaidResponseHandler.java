/*
 * Handles string replies for the Prepaid screen, serving as both a Volley listener and an
 * AndroidNetworking listener, so one onResponse covers both. Mode 0 reads a circle list and opens
 * the circle dialog. Any other mode reads an operator and circle lookup and matches the operator
 * name against prepaid.planlist. On a match it fills the service, operator and SMS codes, shows
 * the operator logo and reveals the pin and plans controls. On no match, or a non-zero status, it
 * opens the operator picker instead. Each path writes its results into the screen's fields and
 * dismisses the progress dialog, and parse failures end in a generic error dialog.
 */
package com.elreto;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.CircleBean;
import com.norvalia.BeansLib.OperatorBean;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.squareup.picasso.Picasso;
import com.selbetix.ubercms_bc_sdk.data.SdkConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PrepaidResponseHandler implements com.android.volley.Response.Listener<String>, StringRequestListener {

    /**
     * 0 means a circle-list reply; any other value means an operator lookup reply.
     */
    public final int mode;
    public final Prepaid prepaid;

    public PrepaidResponseHandler(Prepaid prepaid, int mode) {
        this.mode = mode;
        this.prepaid = prepaid;

    }

    @Override
    public void onError(ANError anError) {

        // The circle label falls back to "Other" before the error is logged.
        prepaid.tv_circle_name.setText("Other");
        // In AndroidNetworking a non-zero error code means the server answered; zero covers
        // connection, parse and cancellation errors, whose detail is only logged.
        if (anError.getErrorCode() != 0) {
            // received ANError from server
            androidx.navigation.RequestHelper.logError(anError, new StringBuilder(), "-", "-", prepaid.strOF2);

        } else {
            // anError.getErrorDetail() : connectionError, parseError, requestCancelledError
            Log.d(prepaid.strOF2, anError.getErrorDetail());
        }


        BasePage.dismissProgressDialog();

        String errormsg = prepaid.getResources().getString(StringIds.error_occured);

        BasePage.showErrorDialog(DrawableIds.error, prepaid, errormsg);

    }

    @Override
    public final void onResponse(String response) {
        final Prepaid prepaid = this.prepaid;
        switch (this.mode) {

            case 0:

                // A null or empty reply in this mode only dismisses the progress dialog.
                if (response != null && !response.isEmpty()) {
                    try {
                        // The JSON is cut from the first "{" to the last "}" inclusive, dropping
                        // any SOAP or XML wrapper; a reply with no braces makes substring or the
                        // JSONObject constructor throw, which the catch turns into the error
                        // dialog.
                        String xmlResponse = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);

                        JSONObject jsonObject = new JSONObject(xmlResponse);
                        Log.d("jsonObject  group2", "" + jsonObject);

                        JSONObject obj = jsonObject.getJSONObject("MRRESP");
                        // The status code is kept as a string in this mode and stored in AppPrefs;
                        // "0" means success.
                        String StCode = obj.getString("STCODE");
                        AppPrefs.setStCode(StCode);
                        // STMSG holds an array for several circles, a single object for one
                        // circle, or a text message on failure.
                        Object object = obj.get("STMSG");
                        if (StCode.equals("0")) {
                            ArrayList<CircleBean> circleList = new ArrayList<>();

                            // If STMSG is neither an array nor an object, the list stays empty and
                            // the dialog opens with no entries.
                            if (object instanceof JSONArray) {
                                JSONArray jsonArray = obj.getJSONArray("STMSG");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jOPR = jsonArray.getJSONObject(i);
                                    CircleBean circleBeen = new CircleBean();
                                    circleBeen.circleName = jOPR.getString("CIRNM");
                                    circleList.add(circleBeen);

                                }
                            } else if (object instanceof JSONObject) {
                                JSONObject jOPR = obj.getJSONObject("STMSG");
                                CircleBean circleBeen = new CircleBean();
                                circleBeen.circleName = jOPR.getString("CIRNM");
                                circleList.add(circleBeen);
                            }

                            prepaid.showCircleDialog(circleList);

                        } else {
                            // On a non-zero code STMSG is read as text, stored, and shown in a
                            // toast after a fixed prefix.
                            String StMSG = obj.getString("STMSG");
                            AppPrefs.setStMsg(StMSG);
                            Toast.makeText(prepaid, "571 " + AppPrefs.getStMsg(), Toast.LENGTH_LONG).show();
                        }

                        BasePage.dismissProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        BasePage.dismissProgressDialog();
                        String errormsg = prepaid.getResources().getString(StringIds.error_occured);
                        BasePage.showErrorDialog(DrawableIds.error, prepaid, errormsg);
                    }

                } else {
                    BasePage.dismissProgressDialog();
                }

                break;
            default:


                // Unlike mode 0, only emptiness is checked here.
                if (!response.isEmpty()) {

                    try {
                        String xmlResponse = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                        JSONObject jsonObject = new JSONObject(xmlResponse);

                        JSONObject obj = jsonObject.getJSONObject("MRRESP");
                        // Read as an int here, where mode 0 compares a string.
                        final int STcode = obj.getInt("STCODE");
                        final String STmsg = obj.getString("STMSG");
                        // Cleared first so a failed lookup does not leave the previous circle in
                        // place.
                        prepaid.circleCode = "";

                        if (STcode == 0) {
                            // On success STMSG must be an object with OPER and CIRC, otherwise a
                            // JSONException leads to the error dialog.
                            JSONObject jsonObject2 = obj.getJSONObject("STMSG");

                            final String oper = jsonObject2.getString("OPER");
                            prepaid.circleCode = jsonObject2.getString("CIRC");
                            prepaid.tv_circle_name.setText("" + prepaid.circleCode);
                            boolean Oprfound = false;
                            // The first plan in list order wins when its serviceName equals OPER
                            // ignoring case, or either name contains the other with case counted;
                            // so serviceName "AB" matches OPER "ABC" because "ABC" contains "AB".
                            for (int i = 0; i < prepaid.planlist.size(); i++) {

                                if (((OperatorBean) prepaid.planlist.get(i)).serviceName.equalsIgnoreCase(oper)
                                        || ((OperatorBean) prepaid.planlist.get(i)).serviceName.contains(oper)
                                        || oper.contains(((OperatorBean) prepaid.planlist.get(i)).serviceName)) {
                                    Oprfound = true;
                                    // The matched plan's service id, operator id and SMS code
                                    // become the screen's current selection.
                                    prepaid.serviceid = ((OperatorBean) prepaid.planlist.get(i)).serviceId;
                                    prepaid.operatorCode = ((OperatorBean) prepaid.planlist.get(i)).operatorId;
                                    BaseActivity.savedMessage = ((OperatorBean) prepaid.planlist.get(i)).smsCode;

                                    //Enable/Disable ATS option
                                    SharedPreferences preferences = AppPrefs.prefs;
                                    // Only when the "ats" preference is true does the operator
                                    // code decide the option: a code in SERVICE_ID_LIST sets
                                    // flagRofferChecked and hides the radio group, any other
                                    // clears the flag and shows it; otherwise both stay as they
                                    // were.
                                    if (preferences != null && preferences.getBoolean("ats", false)) {

                                        if (Arrays.asList(Prepaid.SERVICE_ID_LIST).contains(prepaid.operatorCode)) {
                                            prepaid.flagRofferChecked = true;
                                            // enable WS
                                            prepaid.radioGroup.setVisibility(View.GONE);
                                        } else {
                                            prepaid.flagRofferChecked = false;
                                            // disable WS
                                            prepaid.radioGroup.setVisibility(View.VISIBLE);
                                        }

                                    }

                                    prepaid.cv_operator_img.setVisibility(View.VISIBLE);
                                    prepaid.outFile = BasePage.getPhotoDirectory();
                                    // Cached logo path: the photo directory, then
                                    // SdkConstants.folderName, then the service id plus ".jpg".
                                    prepaid.tempFile = new File(prepaid.outFile.getAbsoluteFile() + "/" + SdkConstants.folderName + "/" + prepaid.serviceid + ".jpg");

                                    // A bundled drawable is looked up by name, for example
                                    // operator code "12" gives "pr12"; getIdentifier returns 0
                                    // when no such drawable exists.
                                    prepaid.selectedText = "pr" + prepaid.operatorCode;
                                    prepaid.pos = prepaid.getResources().getIdentifier(prepaid.selectedText, "drawable", prepaid.getPackageName());
                                    // The logo comes from the bundled drawable, else the cached
                                    // file, else a placeholder is shown while fetchServiceLogo is
                                    // asked for the image.
                                    if (prepaid.pos != 0) {

                                        Picasso.get().load(
                                                prepaid.pos)
                                                .placeholder(DrawableIds.imagenotavailable)
                                                .fit()
                                                .error(DrawableIds.imagenotavailable)
                                                .into(prepaid.oprImg);
                                    } else {
                                        if (prepaid.tempFile.exists()) {
                                            Picasso.get().load(prepaid.tempFile)
                                                    .fit()
                                                    .placeholder(DrawableIds.imagenotavailable)
                                                    .error(DrawableIds.imagenotavailable)
                                                    .into(prepaid.oprImg);
                                        } else {
                                            try {
                                                Picasso.get().load(DrawableIds.imagenotavailable)
                                                        .fit()
                                                        .placeholder(DrawableIds.imagenotavailable)
                                                        .error(DrawableIds.imagenotavailable)
                                                        .into(prepaid.oprImg);
                                                prepaid.fetchServiceLogo(prepaid.serviceid, prepaid.selectedText);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }


                                    if (AppPrefs.isSmsPin()) {
                                        prepaid.pin.setVisibility(View.VISIBLE);
                                    } else {
                                        prepaid.pin.setVisibility(View.GONE);
                                    }
                                    prepaid.plansBtn.setVisibility(View.VISIBLE);
                                    prepaid.tv_operator_name.setText(oper);
                                    BasePage.dismissProgressDialog();
                                    // This break leaves only the for loop; control then skips the
                                    // no-match branch and reaches the dismissal after the if.
                                    break;
                                }

                            }
                            // With no match the operator picker lets the user choose, and the
                            // early return skips the dismissal below.
                            if (!Oprfound) {
                                prepaid.showOperatorPicker(prepaid, prepaid.planlist, "pr", new PrepaidOprSelectListener(prepaid));
                                BasePage.dismissProgressDialog();

                                prepaid.plansBtn.setVisibility(View.VISIBLE);

                                BasePage.dismissProgressDialog();

                                return;
                            }

                        } else {

                            // A non-zero status opens the same picker, leaving circleCode empty.
                            prepaid.showOperatorPicker(prepaid, prepaid.planlist, "pr", new PrepaidOprSelectListener(prepaid));
                            BasePage.dismissProgressDialog();

                            prepaid.plansBtn.setVisibility(View.VISIBLE);
                        }

                        BasePage.dismissProgressDialog();
                    } catch (Exception e) {
                        // Any exception from parsing or view updates in this mode closes the
                        // progress dialog and shows the generic error.
                        BasePage.dismissProgressDialog();
                        e.printStackTrace();
                        String errormsg = prepaid.getResources().getString(StringIds.error_occured);
                        BasePage.showErrorDialog(DrawableIds.error, prepaid, errormsg);
                    }

                } else {
                    BasePage.dismissProgressDialog();
                }

                break;
        }
    }


}
