/*
 * Parses server replies for an OSerDynamicDetail screen: mode 0 handles the outcome of a bill
 * submission, and any other mode builds the dynamic form from a list of field specs. Both modes
 * keep only the text from the first "{" to the last "}", parse it, and read the MRRESP object,
 * where STCODE 0 means success and STMSG holds either a message or the field data. While building
 * the form, each spec is added to fieldList and rendered as a spinner or an edit field. The amount
 * field is tracked by tag, an SMS pin field is appended when enabled, and ISVBE decides which
 * buttons show. onResponse dismisses the progress dialog on each of its paths, whereas onError
 * only shows a fixed message.
 */
package com.norvalia;

import android.view.View;
import android.widget.EditText;

import com.norvalia.BeansLib.FieldSpec;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.IntegerIds;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DynamicDetailResponseListener implements StringRequestListener {
    /**
     * Read only by onResponse: 0 for a submission result, any other value for a field list;
     * onError gives the same message for every mode.
     */
    public final int mode;
    public final OSerDynamicDetail dialog;

    public DynamicDetailResponseListener(OSerDynamicDetail dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    private void reportError(ANError error) {
    }

    private void notifyError(ANError error) {
    }

    @Override
    public final void onError(ANError error) {
        switch (this.mode) {
            case 0:
            default:
                BasePage.showErrorDialog(DrawableIds.error, this.dialog, "Network call error");
                break;
        }
    }

    @Override
    public final void onResponse(String responseData) {
        switch (this.mode) {
            case 0:
                OSerDynamicDetail dialog = this.dialog;
                JSONObject postData = null;
                try {
                    // Strips text around the JSON, e.g. "OK{...}\n" becomes "{...}". With no "{"
                    // in the reply indexOf gives -1 and substring throws; with "{" but no "}" the
                    // end index is 0. That is either an invalid range or an empty string that
                    // JSONObject rejects. Each of these is caught, leaving postData null.
                    String cleanedResponse = responseData.substring(responseData.indexOf("{"), responseData.lastIndexOf("}") + 1);
                    postData = new JSONObject(cleanedResponse);
                } catch (JSONException | RuntimeException e) {
                    e.printStackTrace();
                }

                if (postData != null) {
                    try {
                        JSONObject stParentNode = postData.getJSONObject("MRRESP");
                        // On success the message is shown, the form is cleared through
                        // clearAndCollectFields, the selected amounts are emptied, and the bill
                        // dialog is dismissed if one exists.
                        if (stParentNode.getInt("STCODE") == 0) {
                            String stMsg = stParentNode.getString("STMSG");
                            BasePage.showErrorDialog(DrawableIds.success, dialog, stMsg);
                            OSerDynamicDetail.clearAndCollectFields(dialog);
                            dialog.amountSelectedArray.clear();
                            if (dialog.billDialog != null) dialog.billDialog.dismiss();
                        } else {
                            String stMsg = stParentNode.getString("STMSG");
                            BasePage.showErrorDialog(DrawableIds.error, dialog, stMsg);
                        }
                    } catch (Exception e) {
                        // A missing MRRESP, STCODE or STMSG, or a value of the wrong type, throws
                        // and is reported as a parsing error.
                        e.printStackTrace();
                        String errorMsg = "Data Parsing Error";
                        BasePage.showErrorDialog(DrawableIds.error, dialog, errorMsg);
                    }
                } else {
                    String errorMsg = "Data Parsing Error";
                    BasePage.showErrorDialog(DrawableIds.error, dialog, errorMsg);
                }

                // Reached after either outcome, including a failed parse, so the progress dialog
                // closes in every case.
                BasePage.dismissProgressDialog();
                break;
            default:
                OSerDynamicDetail dialog1 = this.dialog;

                JSONObject postData1 = null;
                try {
                    // Same trimming as in mode 0; any failure leaves postData1 null, and then the
                    // only step taken is the dismissal at the end.
                    String cleanedResponse1 = responseData.substring(responseData.indexOf("{"), responseData.lastIndexOf("}") + 1);
                    postData1 = new JSONObject(cleanedResponse1);
                } catch (JSONException | RuntimeException e) {
                    e.printStackTrace();
                }

                if (postData1 != null) {
                    try {
                        JSONObject stParentNode = postData1.getJSONObject("MRRESP");
                        int stcode = stParentNode.getInt("STCODE");

                        if (stcode == 0) {
                            // Each successful load starts a fresh fieldList, so specs from an
                            // earlier load are dropped.
                            dialog1.fieldList = new ArrayList<FieldSpec>();

                            // STMSG can be an array of field objects or a single object; both
                            // branches map the fields the same way.
                            if (stParentNode.get("STMSG") instanceof JSONArray) {
                                JSONArray nodeDataArray = stParentNode.getJSONArray("STMSG");
                                for (int i = 0; i < nodeDataArray.length(); i++) {
                                    JSONObject nodeDataArrayObject = nodeDataArray.getJSONObject(i);
                                    FieldSpec form = new FieldSpec();
                                    form.detail = nodeDataArrayObject.getString("FLDID");
                                    form.label = nodeDataArrayObject.getString("FLDNAME");
                                    form.hint = nodeDataArrayObject.getString("FLDTYPE");

                                    // These two results are discarded, but the reads still throw
                                    // if MAXLEN or ISPF is absent or not an integer, which aborts
                                    // the whole form as a parsing error.
                                    nodeDataArrayObject.getInt("MAXLEN");
                                    nodeDataArrayObject.getInt("ISPF");
                                    // position takes the raw ISAF value, and enabled is true only
                                    // when ISMND is 1; for example ISAF 1 and ISMND 0 give
                                    // position 1 and enabled false.
                                    form.position = nodeDataArrayObject.getInt("ISAF");
                                    form.enabled = nodeDataArrayObject.getInt("ISMND") == 1;

                                    dialog1.fieldList.add(form);

                                    if (nodeDataArrayObject.getString("FLDNAME").equals("Customer Name")) {
                                        nodeDataArrayObject.getString("FLDID");
                                    }

                                    boolean isPositiveField = false;
                                    // ISAF 1 marks the amount field, tagged "FIELD" + FLDID, so
                                    // FLDID "7" gives "FIELD7"; if several fields carry ISAF 1,
                                    // the last one's tag is kept.
                                    if (nodeDataArrayObject.getInt("ISAF") == 1) {
                                        isPositiveField = true;
                                        String fieldId = nodeDataArrayObject.getString("FLDID");
                                        dialog1.amountFieldTag = "FIELD" + fieldId;
                                    }

                                    // "master" or "choice", in any letter case, becomes a spinner
                                    // loaded by field name and id; every other type becomes an
                                    // edit field.
                                    if (nodeDataArrayObject.getString("FLDTYPE").equalsIgnoreCase("master") || nodeDataArrayObject.getString("FLDTYPE").equalsIgnoreCase("choice")) {
                                        OSerDynamicDetail.loadMasterSpinner(dialog1, nodeDataArrayObject.getString("FLDNAME"), nodeDataArrayObject.getString("FLDID"));
                                    } else {
                                        boolean isAmountField = isPositiveField;

                                        // Numeric fields get input kind 2 and every other type
                                        // gets 1; MAXLEN is passed as the length, and the last
                                        // argument is 1 only for the amount field.
                                        if (nodeDataArrayObject.getString("FLDTYPE").equalsIgnoreCase("Numeric")) {
                                            int numericType = 2;
                                            OSerDynamicDetail.addEditField(dialog1, nodeDataArrayObject.getString("FLDNAME"), nodeDataArrayObject.getString("FLDID"), numericType, nodeDataArrayObject.getInt("MAXLEN"), isAmountField ? 1 : 0);
                                        } else {
                                            int plainType = 1;
                                            OSerDynamicDetail.addEditField(dialog1, nodeDataArrayObject.getString("FLDNAME"), nodeDataArrayObject.getString("FLDID"), plainType, nodeDataArrayObject.getInt("MAXLEN"), isAmountField ? 1 : 0);
                                        }
                                    }
                                }
                            } else {
                                JSONObject array = stParentNode.getJSONObject("STMSG");
                                FieldSpec form = new FieldSpec();

                                form.detail = array.getString("FLDID");
                                form.label = array.getString("FLDNAME");
                                form.hint = array.getString("FLDTYPE");

                                // Single-field case: the discarded reads still require MAXLEN and
                                // ISPF to be present integers.
                                array.getInt("MAXLEN");
                                array.getInt("ISPF");
                                form.position = array.getInt("ISAF");
                                form.enabled = array.getInt("ISMND") == 1;

                                dialog1.fieldList.add(form);

                                boolean isPositiveField = false;
                                if (array.getInt("ISAF") == 1) {
                                    isPositiveField = true;
                                    String fieldId = array.getString("FLDID");
                                    dialog1.amountFieldTag = "FIELD" + fieldId;
                                }

                                if (array.getString("FLDTYPE").equalsIgnoreCase("master") || array.getString("FLDTYPE").equalsIgnoreCase("choice")) {
                                    OSerDynamicDetail.loadMasterSpinner(dialog1, array.getString("FLDNAME"), array.getString("FLDID"));
                                } else {
                                    boolean isAmountField = isPositiveField ? true : false;

                                    if (array.getString("FLDTYPE").equalsIgnoreCase("Numeric")) {
                                        int i = 2;
                                        OSerDynamicDetail.addEditField(dialog1, array.getString("FLDNAME"), array.getString("FLDID"), i, array.getInt("MAXLEN"), isAmountField ? 1 : 0);
                                    } else {
                                        int plainType = 1;
                                        OSerDynamicDetail.addEditField(dialog1, array.getString("FLDNAME"), array.getString("FLDID"), plainType, array.getInt("MAXLEN"), isAmountField ? 1 : 0);
                                    }
                                }
                            }

                            // Add SMS Pin If required
                            if (AppPrefs.isSmsPin()) {
                                // The pin field is added after all the server fields, with input
                                // kind 18, a length taken from the smspin_length resource, and
                                // flag 0.
                                int pinInputType = 18;
                                int pinLength = dialog1.getResources().getInteger(IntegerIds.smspin_length);
                                int pinFlag = 0;
                                OSerDynamicDetail.addEditField(dialog1, "SMS Pin", "FIELDPIN", pinInputType, pinLength, pinFlag);
                            }

                            // If no spec had ISAF 1, amountFieldTag keeps whatever value it held
                            // before, so the lookup can yield null; that is why hdAmount is
                            // null-checked below.
                            View inputView = dialog1.detailContainer.findViewWithTag(dialog1.amountFieldTag);
                            // If the tagged view is not an EditText the cast throws, and the catch
                            // reports it as a parsing error.
                            dialog1.hdAmount = (EditText) inputView;

                            // ISVBE 1 and 2 behave the same: the info button shows and the submit
                            // button, pin label and amount field are hidden. Any other value shows
                            // the submit path instead.
                            if (stParentNode.getInt("ISVBE") == 1) {
                                dialog1.infoButton.setVisibility(View.VISIBLE);
                                dialog1.submitButton.setVisibility(View.GONE);
                                if (dialog1.pinLabel != null) dialog1.pinLabel.setVisibility(View.GONE);
                                if (dialog1.hdAmount != null) dialog1.hdAmount.setVisibility(View.GONE);
                            } else if (stParentNode.getInt("ISVBE") == 2) {
                                dialog1.infoButton.setVisibility(View.VISIBLE);
                                dialog1.submitButton.setVisibility(View.GONE);
                                if (dialog1.pinLabel != null) dialog1.pinLabel.setVisibility(View.GONE);
                                if (dialog1.hdAmount != null) dialog1.hdAmount.setVisibility(View.GONE);
                            } else {
                                dialog1.infoButton.setVisibility(View.GONE);
                                dialog1.submitButton.setVisibility(View.VISIBLE);
                                if (dialog1.pinLabel != null) dialog1.pinLabel.setVisibility(View.VISIBLE);
                                if (dialog1.hdAmount != null) dialog1.hdAmount.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // A non-zero STCODE shows STMSG and hides both buttons, so nothing can
                            // be submitted from this load.
                            String stMsg = stParentNode.getString("STMSG");
                            BasePage.showErrorDialog(DrawableIds.error, dialog1, stMsg);

                            dialog1.submitButton.setVisibility(View.GONE);
                            dialog1.infoButton.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        BasePage.showErrorDialog(DrawableIds.error, dialog1, "Data Parsing Error");
                    }
                }

                BasePage.dismissProgressDialog();
        }
    }
}
