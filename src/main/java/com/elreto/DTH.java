/*
 * Runs the DTH recharge screen. onCreate binds the form views and reads the "serid", "oprCode",
 * "serName" and "opcode" extras from the launching intent. It fills the operator spinner from the
 * "d" operator list and attaches listeners whose selector numbers choose the action. fetchDthInfo
 * checks the customer id and the service id, then posts a SOAP request built from them.
 * showPlansDialog shows plan HTML in a WebView dialog whose scripts reach the activity through a
 * bridge. onClearControl and selectCall re-enable submit after an action, and onClearControl also
 * empties the input fields and closes the progress dialog.
 */
package com.elreto;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.ClickDispatcher;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.LibLayoutIds;
import com.norvalia.LibViewIds;
import com.norvalia.MultiTextWatcher;
import com.norvalia.customView.SmartInputField;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.example.commonutils.StyleIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.Interfaces.clearControl;
import com.elreto.adapter.SPAdapterRecharge;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * View and state fields are public because fetchDthInfo is static and reads them through its DTH
 * argument rather than through this.
 */
public class DTH extends BaseActivity implements clearControl {
  public static final int ZERO_CODE_DTH = 0;

  public final String serviceCode = "656";
  public String serviceName = "";
  public String serviceId;
  public LinearLayout operatorLayout;
  public Spinner operatorSpinner;
  public SmartInputField customerMobileField, amountField, pinField;
  public Button submitButton;
  public ImageView operatorImage;
  public String operatorCode;
  public TextView operatorNameView;
  public TextView fetchDetailsView;
  public Button infoButton;

  /**
   * Starts empty and is replaced in onCreate by the result of getOperatorsByType;
   * onRequestPermissionsResult builds a new adapter over the same list without reloading it.
   */
  public ArrayList operatorList2 = new ArrayList();
  ArrayList merchantList1 = new ArrayList();
  /**
   * Holds the "serid" extra and is null when the intent lacks it. fetchDthInfo refuses to send
   * while it is null or empty, and the refresh intent passes "" in its place.
   */
  public String serviceIdExtra = "";
  public int pendingIndex = 0;
  public String pendingValue;
  public LinearLayout rechargeTypeLayout;
  public Button simplePlanButton;

  public int flag;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.dth);
    // The handler is installed only when the current default is not already an ExceptionHandler,
    // so a recreated activity keeps the existing one instead of installing another.
    if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
      Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
    }

    ImageView backIconImage = (ImageView) findViewById(LibViewIds.back);
    // One listener class serves the back icon here and the info, submit and simple-plan buttons
    // below; the number passed with each one tells them apart.
    backIconImage.setOnClickListener(new DthClickListener(this, 0));

    Intent intent = getIntent();
    int indexp = intent.getIntExtra("position", 0);

    AppDatabaseHelper appDB = new AppDatabaseHelper(this);

    serviceId = getResources().getString(StringIds.dthserviceid);


    final ImageView refresh = (ImageView) findViewById(ViewIds.refresh);
    final RadioButton throughRegi = (RadioButton) findViewById(ViewIds.radio0);
    final RadioButton throughAccount = (RadioButton) findViewById(ViewIds.radio1);
    customerMobileField = (SmartInputField) findViewById(ViewIds.pCustomermobile);
    amountField = (SmartInputField) findViewById(ViewIds.pAmount);

    pinField = (SmartInputField) findViewById(ViewIds.pPin);
   operatorLayout = (LinearLayout) findViewById(ViewIds.ll_opr_view);
    operatorSpinner = (Spinner) findViewById(ViewIds.oprList);
    AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleIds.MyAlertDialogTheme);

    rechargeTypeLayout = (LinearLayout) findViewById(ViewIds.rtypeRadio);
    infoButton = (Button) findViewById(ViewIds.info_btn);

    operatorImage = (ImageView) findViewById(ViewIds.oprImage);
    fetchDetailsView = (TextView) findViewById(ViewIds.tv_fetch_details);
    operatorNameView = (TextView) findViewById(ViewIds.oprName);
    simplePlanButton = (Button) findViewById(ViewIds.btn_simple_plan);

    // Operators are loaded for the DTH service id read from resources with the type key "d". The
    // spinner adapter receives the same key, and it also prefixes the drawable name below.
    operatorList2 = getOperatorsByType(this, serviceId, "d");



    // Any of these four extras may be null. A null or empty serName falls back to "DTH" for both
    // the heading and the operator name view.
    serviceIdExtra = intent.getStringExtra("serid");
    savedMessage = intent.getStringExtra("oprCode");
    serviceName = intent.getStringExtra("serName");
    operatorCode = intent.getStringExtra("opcode");
    String heading = serviceName != null && !serviceName.isEmpty() ? serviceName : "DTH";
    BasePage.setHeading(heading);
    infoButton.setOnClickListener(new DthClickListener(this, 3));
    // The refresh icon opens the DTH refresh of the chosen operator (DTHRefresh asks for one when none is chosen).
    refresh.setOnClickListener(v -> startActivity(new Intent(this, DTHRefresh.class)
            .putExtra("serid", serviceIdExtra == null ? "" : serviceIdExtra).putExtra("oprCode", savedMessage)
            .putExtra("serName", serviceName).putExtra("opcode", operatorCode)));

    String baseUrl = "https://www.payportal.example/mRechargeWSA/".toLowerCase();
    if (baseUrl.contains("www.partnerwallet.example")) {
        operatorSpinner.setVisibility(View.INVISIBLE);
    }
    SPAdapterRecharge operatorAdapter = new SPAdapterRecharge(DTH.this, LibLayoutIds.rpa_spinner_item_row, operatorList2, "d");
    operatorSpinner.setAdapter(operatorAdapter);

    // Both prefs must be non-empty before either is parsed. If only the second parse throws,
    // retryCount keeps its new value while pageIndex keeps its old one, and the exception is
    // logged to Crashlytics.
    try {
      if (!AppPrefs.getMemberType().equalsIgnoreCase("") && !AppPrefs.getRtLevel().equalsIgnoreCase("")) {
        AppState.retryCount = Integer.parseInt(AppPrefs.getMemberType());
        AppState.pageIndex = Integer.parseInt(AppPrefs.getRtLevel());
      }
    } catch (NumberFormatException e) {
      e.printStackTrace();
      Crashlytics.logException(e);

    }

    operatorLayout.setOnClickListener(
            new ClickDispatcher(DTH.this, 9));

    // The PIN field appears only when the stored SMS-PIN setting is on.
    if (AppPrefs.isSmsPin())
      pinField.setVisibility(View.VISIBLE);
    else
      pinField.setVisibility(View.GONE);

    // The recharge-type radio row is hidden unconditionally on this screen.
    rechargeTypeLayout.setVisibility(View.GONE);

    submitButton = (Button) findViewById(ViewIds.button4);
    // The drawable name is "d" followed by the operator code: opcode "12" looks up "d12", and a
    // null opcode gives "dnull". getIdentifier returns 0 when no such drawable exists, and the
    // operator image is then left unset.
    String operatorCodeToLoad = "d" + operatorCode;
    int drawableResId = getResources().getIdentifier(operatorCodeToLoad, "drawable", getPackageName());
    if (drawableResId != 0) {

      // Picasso shows the imagenotavailable drawable both while loading and on failure, scaled to
      // fit the image view.
      Picasso.get().load(drawableResId).placeholder(DrawableIds.imagenotavailable).fit()
              .error(DrawableIds.imagenotavailable).into(operatorImage);
    }
    operatorNameView.setText(serviceName != null && !serviceName.isEmpty() ? serviceName : "DTH");

    submitButton.setOnClickListener(new DthClickListener(this, 1));
    customerMobileField.addTextWatcher(new MultiTextWatcher(this, 9));
        simplePlanButton.setOnClickListener(new DthClickListener(DTH.this, 2


        ));


      }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only request code 1 is handled. On a grant, the spinner adapter is rebuilt over the current
    // operatorList2.
    switch (requestCode) {
      case 1:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          try {
            SPAdapterRecharge operatorAdapter = new SPAdapterRecharge(DTH.this, LibLayoutIds.rpa_spinner_item_row, operatorList2, "d");
            operatorSpinner.setAdapter(operatorAdapter);
          } catch (Exception e) {
            // The error text combines the error_occured string with the prefix "656 - " built
            // here.
            StringBuilder errorBuilder = new StringBuilder().append(serviceCode).append(" - ");
            String error = androidx.navigation.RequestHelper.appendString(getResources(), StringIds.error_occured, errorBuilder);
            BasePage.showMessage(DrawableIds.error, DTH.this, error);
            e.printStackTrace();
          }
        } else {
          String error = "Permission Compulsary for Image Save";
          BasePage.showMessage(DrawableIds.error, DTH.this, error);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Checks run in a fixed order, and each failure shows its own message and stops: an empty
   * customer id comes first and also moves focus, then a missing service id, then no connectivity.
   * Exceptions are only printed.
   */
  public static void fetchDthInfo(final DTH dth) {
    try {
      if (dth.customerMobileField.getText().isEmpty()) {
        dth.customerMobileField.requestFocus();
        String plsentercustid = dth.getResources().getString(StringIds.plsentercustidval);
        BasePage.showMessage(DrawableIds.error, dth, plsentercustid);
        return;
      }

      if (dth.serviceIdExtra == null || dth.serviceIdExtra.isEmpty()) {
        String error = dth.getResources().getString(StringIds.plsselectoperatoroption);
        BasePage.showMessage(DrawableIds.error, dth, error);
        return;
      }

      if (BasePage.isInternetAvailable(dth)) {
        BasePage.showProgressDialog(dth);
        // Only the customer number is HTML-encoded. The stored mobile number and password are
        // trimmed, and the service id is inserted as received from the intent.
        String soapRequest = "<MRREQ><REQTYPE>GDID</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><SERID>" + dth.serviceIdExtra + "</SERID><MOBILE>" + TextUtils.htmlEncode(dth.customerMobileField.getText().toString()) + "</MOBILE></MRREQ>";
        String methodName = "GetDTHInfo_Dynamic";
        // The method name is used both for the SOAP envelope and as the request tag.
        final String envelope = BasePage.buildSoapEnvelope(soapRequest, methodName);

        // The reply string arrives asynchronously at the callback built from this activity. The
        // progress dialog shown above stays open when this method returns.
        AndroidNetworking.post("https://www.payportal.example/mRechargeWSA/OtherService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(envelope.getBytes())
                .setTag(methodName)
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new com.google.mlkit.common.model.d(dth, 29));
      } else {
        String checkinternet = dth.getResources().getString(StringIds.checkinternet);
        BasePage.showMessage(DrawableIds.error, dth, checkinternet);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds a cancelable dialog with no title, with JavaScript enabled, and loads the given HTML
   * into its WebView.
   */
  public final void showPlansDialog(String plansHtml) {


    final Dialog plansDialog = new Dialog(this, StyleIds.DialogSlideAnim);
    plansDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    plansDialog.setContentView(LayoutIds.view_plans_layout);
    plansDialog.setCancelable(true);

    // WebView setup
    WebView webView = (WebView) plansDialog.findViewById(ViewIds.webview);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);

    WebViewClient webViewClient = new WebViewClient();

    // The bridge gets both the activity and the dialog and is exposed to page scripts as
    // "Android". It is registered before the HTML loads.
    webView.addJavascriptInterface(new AnchorClickBridge(this, plansDialog), "Android");

    webView.setWebViewClient(webViewClient);
    // A null base URL loads the HTML with no origin of its own, and relative links in it have
    // nothing to resolve against.
    webView.loadDataWithBaseURL(null, plansHtml, "text/html", "UTF-8", null);
    webView.setWebChromeClient(new DthWebChromeClient(this, webView));
    plansDialog.show();
  }

  /**
   * Resets the form for a new entry: submit becomes clickable again, the progress dialog closes,
   * all three fields are cleared, and focus returns to the customer field.
   */
  @Override
  public final void onClearControl() {

    submitButton.setClickable(true);
    BasePage.closeProgressDialog(DTH.this);
    customerMobileField.setText("");
    amountField.setText("");
    pinField.setText("");
    customerMobileField.requestFocus();

  }

  /**
   * The index is ignored; this only re-enables submit.
   */
  @Override
  public final void selectCall(int index) {
    submitButton.setClickable(true);
  }
}
