/*
 * Builds an MRREQ error request from the static activity_name and error fields, which must be set
 * before execute. It then pulls a JSON object out of the static resString and copies its STCODE
 * and STMSG into AppPrefs. onPreExecute clears those two prefs first, so they stay empty if
 * parsing fails.
 */
package com.elreto.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.norvalia.BeansLib.AppPrefs;
import com.elreto.BaseActivity;

import org.json.JSONObject;

public class AsynctaskError extends AsyncTask<String, Void, String> {

    public static String activity_name;
    public static String error;
    public static String methodName;
    public static String resStr;
    public static String resString;
    public static String stcode;
    public static String stmsg;
    private Context context;
    BaseActivity baseActivity;

    /**
     * Fields are trimmed and put in order, with REQTYPE ERR and REFNO 0. A null fname or ErrorMsg
     * throws NullPointerException.
     */
    public static String errorTransfer(String fname, String ErrorMsg) {
        String res = "<MRREQ>" + "<REQTYPE>ERR</REQTYPE>" + "<MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO>" + "<SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD>" + "<FNAME>" + fname.trim() + "</FNAME>" + "<REFNO>0</REFNO>" + "<ERROR>" + ErrorMsg.trim() + "</ERROR>" + "</MRREQ>";
        return res;
    }

    @Override // android.os.AsyncTask
    public void onPreExecute() {
        super.onPreExecute();
        baseActivity = new BaseActivity();
        AppPrefs.setStMsg("");
        AppPrefs.setStCode("");
    }

    @Override // android.os.AsyncTask
    public String doInBackground(String... params) {
        methodName = params[0];
        resStr = errorTransfer(activity_name, error);
        try {
            // Keeps the text from the first "{" to the last "}" inclusive, so "x{...}y" becomes
            // "{...}". With no "{" the index is -1 and substring throws; the catch below handles
            // it.
            String responData = resString.substring(resString.indexOf("{"), resString.lastIndexOf("}") + 1);
            JSONObject object = new JSONObject(responData);
            Log.d("jsonObject", "" + object);
            JSONObject jsonObject = object.getJSONObject("MRRESP");
            stcode = jsonObject.getString("STCODE");
            stmsg = jsonObject.getString("STMSG");
            AppPrefs.setStMsg(stmsg);
            AppPrefs.setStCode(stcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the raw resString, not the parsed fields.
        return resString;
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
