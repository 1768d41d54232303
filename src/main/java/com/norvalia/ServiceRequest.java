/*
 * Volley string request that POSTs one body to a service endpoint, with requestType deciding how
 * that body is sent. Types 0, 3, 4 and 8 to 13 send the raw bytes as application/soap+xml. Types
 * 1, 2, 5, 6 and 7 put the body into getParams. Any other type falls back to Volley's defaults.
 * The logout, OTP-check and forgot-password constructors fix both the URL and the type (2, 7 and
 * 6), so those three always send a form parameter.
 */
package com.norvalia;

import com.elreto.CallbackHandler;
import com.elreto.ResponseDispatcher;
import com.elreto.ResponseHandler;
import com.selbetix.ubercms_bc_sdk.data.DemandResponseModel;
import com.selbetix.ubercms_bc_sdk.data.SmsBuilder;

import java.util.HashMap;
import java.util.Map;

public final class ServiceRequest extends com.android.volley.toolbox.StringRequest {
  public final int requestType;
  public final String requestBody;

  public ServiceRequest(
      com.google.android.datatransport.runtime.k listener,
      com.google.mlkit.common.model.d errorListener,
      String str) {
    // Method 1 is Volley's POST.
    super(1, "https://www.recharge-portal.example/mRechargeWSA/service.asmx/DoLogout", listener, errorListener);
    this.requestType = 2;
    this.requestBody = str;
  }

  public ServiceRequest(
      ResponseHandler responseHandler,
      ResponseDispatcher responseDispatcher,
      String str) {
    super(1, "https://www.recharge-portal.example/mRechargeWSA/service.asmx/ValidateOTP", responseHandler, responseDispatcher);
    this.requestType = 7;
    this.requestBody = str;
  }

  public ServiceRequest(
      CallbackHandler callbackHandler,
      ResponseHandler responseHandler,
      String str) {
    super(1, "https://www.recharge-portal.example/mRechargeWSA/service.asmx/ForgotPassword", callbackHandler, responseHandler);
    this.requestType = 6;
    this.requestBody = str;
  }

  /**
   * The only constructor that takes the URL from the caller; the caller also picks the type, and a
   * type with no case below sends no parameters.
   */
  public ServiceRequest(
      String str,
      com.android.volley.Response.Listener<String> listener,
      com.android.volley.Response.ErrorListener errorListener,
      String str2,
      int i) {
    super(1, str, listener, errorListener);
    this.requestType = i;
    this.requestBody = str2;
  }

  /**
   * The boolean is never read and only keeps this overload apart from the next one.
   */
  public ServiceRequest(
      com.android.volley.Response.Listener<String> listener,
      com.android.volley.Response.ErrorListener errorListener,
      String str,
      int i,
      boolean z) {
    super(1, "https://www.recharge-portal.example/mRechargeWSA/OtherService.asmx", listener, errorListener);
    this.requestType = i;
    this.requestBody = str;
  }

  public ServiceRequest(
      int i,
      com.android.volley.Response.ErrorListener errorListener,
      com.android.volley.Response.Listener<String> listener,
      String str) {
    super(1, "https://www.recharge-portal.example/mRechargeWSA/service.asmx", listener, errorListener);
    this.requestType = i;
    this.requestBody = str;
  }

  // SOAP requests send the raw body
  @Override
  public byte[] getBody() throws com.android.volley.AuthFailureError {
    // This case list must stay identical to the one in getBodyContentType, so every raw SOAP body
    // carries the SOAP content type.
    switch (this.requestType) {
      case 0:
      case 3:
      case 4:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
        return this.requestBody.getBytes();
      default:
        // For the form types, Volley's default body URL-encodes getParams(); for example, type 2
        // with body abc sends sRequest=abc.
        return super.getBody();
    }
  }

  @Override
  public String getBodyContentType() {
    switch (this.requestType) {
      case 0:
      case 3:
      case 4:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
        return "application/soap+xml";
      default:
        return super.getBodyContentType();
    }
  }

  // Form requests send the body as a parameter
  @Override
  public Map getParams() throws com.android.volley.AuthFailureError {
    switch (this.requestType) {
      case 1:
        HashMap hashMap = new HashMap();
        // requestParamKey holds "sRequest", the same name that types 2, 5 and 6 write as a
        // literal.
        hashMap.put(AppState.requestParamKey, this.requestBody);
        return hashMap;
      case 2:
        HashMap hashMap2 = new HashMap();
        hashMap2.put("sRequest", this.requestBody);
        return hashMap2;
      case 5:
        HashMap hashMap3 = new HashMap();
        hashMap3.put("sRequest", this.requestBody);
        return hashMap3;
      case 6:
        HashMap hashMap4 = new HashMap();
        hashMap4.put("sRequest", this.requestBody);
        return hashMap4;
      case 7:
        HashMap hashMap5 = new HashMap();
        // The value starts with this prefix, and SmsBuilder and DemandResponseModel each add to sb
        // with the closing tags given before the OTP section opens.
        StringBuilder sb = new StringBuilder("<MRREQ><REQTYPE>VOTP</REQTYPE><MOBILENO>");
        SmsBuilder.append(sb, "</MOBILENO><SMSPWD>");
        DemandResponseModel.append(sb, "</SMSPWD><OTP>");
        // requestBody and the closing OTP and MRREQ tags go with sb into the final value, with no
        // XML escaping here, so the body must be plain text.
        hashMap5.put(
            AppState.requestParamKey,
            kotlin.collections.y.a(sb, this.requestBody, "</OTP></MRREQ>"));
        return hashMap5;
      default:
        return super.getParams();
    }
  }
}
