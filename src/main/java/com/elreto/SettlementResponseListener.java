/*
 * Handles the string reply of a settlement request for two screens, chosen by caseId. Case 0
 * expects an AEPSSettlement and any other value a PGSettlement, so the activity passed in must
 * match or the casts throw. A reply has its JSON cut out of the surrounding text and MRRESP.STCODE
 * read. Code 0 builds a confirmation dialog from STMSG's STYPE, CHG and TAMT plus the stored
 * amount and account number, while other codes show STMSG as an error. Network errors are logged
 * under AppDebug and shown as the common error message.
 */
package com.elreto;

import android.util.Log;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.MenuEntry;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

import org.json.JSONObject;

public final class SettlementResponseListener implements StringRequestListener {
    /**
     * Fixed at construction; it picks both the activity type to cast to and which spinner and list
     * supply the bank entry.
     */
    public final int caseId;
    public final BaseActivity activity;
    /**
     * Amount and account number come from the caller, not the reply, and are echoed in the
     * confirmation text.
     */
    public final double amount;
    public final String accountNo;

    public SettlementResponseListener(BaseActivity activity, double amount, String accountNo, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
        this.amount = amount;
        this.accountNo = accountNo;
    }

    @Override
    public final void onError(ANError error) {
        switch (caseId) {
            case 0: {
                // A non-zero error code logs code, body and detail in one chained message; code 0
                // logs only the detail.
                if (error.getErrorCode() != 0) {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(error,
                            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBodyThen(error,
                                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCodeThen(error,
                                            new StringBuilder("onError errorCode : "), "AppDebug", "onError errorBody : "),
                                    "AppDebug", "onError errorDetail : "), "AppDebug");
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(error,
                            new StringBuilder("onError errorDetail : "), "AppDebug");
                }
                // Case 0 listeners must be built with an AEPSSettlement, or this cast throws
                // ClassCastException.
                AEPSSettlement ctx = (AEPSSettlement) activity;
                String msg = ctx.getResources().getString(StringIds.common_error);
                BasePage.showErrorDialog(DrawableIds.error, ctx, msg);
                return;
            }
            default: {
                if (error.getErrorCode() != 0) {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(error,
                            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBodyThen(error,
                                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCodeThen(error,
                                            new StringBuilder("onError errorCode : "), "AppDebug", "onError errorBody : "),
                                    "AppDebug", "onError errorDetail : "), "AppDebug");
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(error,
                            new StringBuilder("onError errorDetail : "), "AppDebug");
                }
                // The default case needs a PGSettlement for the same reason.
                PGSettlement ctx = (PGSettlement) activity;
                String msg = ctx.getResources().getString(StringIds.common_error);
                BasePage.showErrorDialog(DrawableIds.error, ctx, msg);
            }
        }
    }

    @Override
    public final void onResponse(String respData) {
        switch (caseId) {
            case 0: {
                AEPSSettlement ctx = (AEPSSettlement) activity;
                // An empty reply skips all handling, including the dismissProgressDialog call
                // below.
                if (!respData.isEmpty()) {
                    try {
                        // The JSON is taken from the first "{" through the last "}", so any
                        // wrapper text is dropped: "<r>{"MRRESP":{...}}</r>" yields
                        // "{"MRRESP":{...}}". With no "{", indexOf returns -1 and substring
                        // throws, which lands in the catch and shows the common error.
                        int idx = respData.indexOf("{");
                        String jsonStr = respData.substring(idx, respData.lastIndexOf("}") + 1);
                        JSONObject resp = new JSONObject(jsonStr);
                        JSONObject mRoot = resp.getJSONObject("MRRESP");
                        int code = mRoot.getInt("STCODE");
                        // Reached only after MRRESP and STCODE have been read; an exception before
                        // this line goes to the catch without passing it.
                        BasePage.dismissProgressDialog();
                        Log.d("AppDebug", mRoot.toString());
                        // On code 0 STMSG is a JSON object, while other codes carry it as a plain
                        // string, hence the two different getters.
                        if (code == 0) {
                            JSONObject result = mRoot.getJSONObject("STMSG");
                            String detail = "Type : " + result.getString("STYPE") + "\nAmount : " + amount
                                    + "\nCharge : " + result.getString("CHG") + "\nTransfer Amount : "
                                    + result.getString("TAMT") + "\n";
                            // A wallet transfer shows N/A for bank and account. Otherwise the bank
                            // name is the title of the accountList entry at bankOptionSpinner's
                            // selected position.
                            if (!ctx.walletRadio.isChecked()) {
                                MenuEntry bankItem = (MenuEntry) ctx.accountList.get(ctx.bankOptionSpinner.getSelectedItemPosition());
                                detail = detail + "Bank Name : " + bankItem.title + "\nAccount No : " + accountNo;
                            } else {
                                detail += "Bank Name : N/A \nAccount No : N/A";
                            }
                            com.google.firebase.platforminfo.c dialogFun = new com.google.firebase.platforminfo.c(this, 23);
                            ctx.showInfoDialog(ctx, detail, dialogFun);
                        } else {
                            String text = mRoot.getString("STMSG");
                            BasePage.showErrorDialog(DrawableIds.error, ctx, text);
                        }
                    } catch (Exception error) {
                        error.printStackTrace();
                        String text = ctx.getResources().getString(StringIds.common_error);
                        BasePage.showErrorDialog(DrawableIds.error, ctx, text);
                    }
                }
                return;
            }
            default: {
                PGSettlement ctx = (PGSettlement) activity;
                // Follows case 0, but for a PGSettlement.
                if (!respData.isEmpty()) {
                    try {
                        JSONObject mRoot;
                        int idx = respData.indexOf("{");
                        String res = respData.substring(idx, respData.lastIndexOf("}") + 1);
                        JSONObject resp = new JSONObject(res);
                        mRoot = resp.getJSONObject("MRRESP");
                        int errCode = mRoot.getInt("STCODE");
                        BasePage.dismissProgressDialog();
                        Log.d("AppDebug", mRoot.toString());
                        if (errCode == 0) {
                            JSONObject result = mRoot.getJSONObject("STMSG");
                            String message = "Type : " + result.getString("STYPE") + "\nAmount : " + amount + "\n" +
                                    "Charge : " + result.getString("CHG") + "\n" +
                                    "Transfer Amount : " + result.getString("TAMT") + "\n";
                            String transfer;
                            // Here the bank text comes from bankList and bankSpinner using the
                            // entry's icon field, and the wallet branch adds no bank or account
                            // lines.
                            if (!ctx.walletRadio.isChecked()) {
                                MenuEntry bankItem = (MenuEntry) ctx.bankList.get(ctx.bankSpinner.getSelectedItemPosition());
                                transfer = message + "Bank Name : " + bankItem.icon + "\nAccount No : " + accountNo;
                            } else {
                                transfer = "" + message;
                            }
                            // The confirmation dialog's action is a ResponseDispatcher built from
                            // this listener with case 9.
                            ResponseDispatcher dialogFun = new ResponseDispatcher(this, 9);
                            ctx.showInfoDialog(ctx, transfer, dialogFun);
                        } else {
                            String msgString = mRoot.getString("STMSG");
                            BasePage.showErrorDialog(DrawableIds.error, ctx, msgString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        String errString = ctx.getResources().getString(StringIds.common_error);
                        BasePage.showErrorDialog(DrawableIds.error, ctx, errString);
                    }
                }
            }
        }
    }
}
