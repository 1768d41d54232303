/*
 * Implements a WebViewClient whose behaviour depends on the integer type given at construction.
 * The headers object holds the owner for that type, such as a screen, an adapter, a fragment or a
 * WebView, and each callback casts it back to the matching class. Types 0, 1, 2, 3 and 5 send the
 * finished page to the system print service, type 4 injects a click-reporting script, and types 7
 * and 8 keep navigation inside the WebView. Type 9 opens links in other apps and shows or hides a
 * loading dialog, and type 10 clears a fragment's loading flag. Type 6 sends page start and finish
 * events, remembers the last HTTPS page on the expected host, and can fetch listed static files
 * itself when precaching is enabled.
 */
package com.elreto;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvalia.AdapterLib.ReportListAdapter;
import com.norvalia.BasePage;
import com.valdano.intent.sdk.api.PhonePeInitException;
import com.valdano.intent.sdk.ui.TransactionActivity;
import com.selbetix.ubercms_bc_sdk.WebPage;
import com.selbetix.ubercms_bc_sdk.WebViewForNewFlows;
import com.selbetix.ubercms_bc_sdk.cmsdata.Asn1Encoder;
import com.selbetix.ubercms_bc_sdk.cmsdata.ByteConversionHelper;
import com.selbetix.ubercms_bc_sdk.cmsdata.CmsConfig;

import in.co.eko.ekopay.EkoPayActivity;
import in.torvenor.sdk.gateway.ui.WebviewFragment;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class WebEventClient extends WebViewClient {
    /**
     * Owner for the selected type; its runtime class must match the cast used in that type's
     * branches, or a ClassCastException is thrown.
     */
    public final Object headers;
    /**
     * Mode code read by every callback; a code with no case in a callback falls back to the
     * default WebViewClient behaviour.
     */
    public final int type;
    /**
     * Static flag for the type 6 interception, so one value applies to every instance.
     */
    public static boolean precacheEnabled;
    /**
     * Path suffixes that qualify a request for interception; it must be non-null whenever
     * precacheEnabled is true, because the loop reads its size.
     */
    public static ArrayList cacheablePaths;

    /**
     * The caller must pair each type code with the owner object that code's branches expect.
     */
    public WebEventClient(Object obj, int i) {
        this.type = i;
        this.headers = obj;
    }

    /**
     * Fixes the type at 1 and keeps the report list screen as the owner, so printing uses that
     * screen's print service.
     */
    public WebEventClient(com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter owner, AepsReportList aepsReportList) {
        this.type = 1;
        this.headers = aepsReportList;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        switch (this.type) {
            case 6:
                // The event is sent only when the activity has transaction state and the URL is
                // known; if the state's b field is null, error code 8 is reported instead.
                jmbjl.b transactionState = ((TransactionActivity) this.headers).s0;
                if (transactionState != null && url != null) {
                    if (transactionState.b != null) {
                        // The event carries a single "url" attribute; any failure while building
                        // or sending it is logged and does not affect page loading.
                        Map map = Collections.singletonMap("url", url);
                        try {
                            krrvc.a eventManager = (krrvc.a) jmjou.h.c().e(krrvc.a.class);
                            rmqfk.o event = eventManager.b("DEBIT_WEBVIEW_OPENING_STARTED");
                            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                                String key = (String) entry.getKey();
                                event.c(entry.getValue(), key);
                            }
                            eventManager.a(event);
                        } catch (Exception e) {
                            CmsConfig.logException("EventDebug", "error in send event", e);
                        }
                    } else {
                        ByteConversionHelper.reportError(krrvc.k.TRANSACTION_VIEW_NOT_FOUND, 8);
                    }
                }
                break;
            case 9:
                EkoPayActivity ekoPayActivity = (EkoPayActivity) this.headers;
                // The loading dialog is shown only when the activity was started for a result.
                if (ekoPayActivity.getCallingActivity() != null) {
                    ekoPayActivity.k0.show();
                    break;
                }
                break;
            default:
                super.onPageStarted(webView, url, favicon);
                break;
        }
    }

    @Override // android.webkit.WebViewClient
    @SuppressWarnings("deprecation")
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Types 7 and 8 follow the default error handling by asking the WebView to load an empty
        // URL; all other types use only the default handling.
        switch (this.type) {
            case 7:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                webView.loadUrl("");
                break;
            case 8:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                webView.loadUrl("");
                break;
            default:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                break;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        // Checked exceptions, such as one from new URL in type 6, are rethrown unchecked through
        // sneakyThrow, because this override cannot declare them.
        try {
            Object webViewClient = this.headers;
            switch (this.type) {
                // The print service comes from the adapter's screen activity; the job is named
                // "Document" with default attributes, and the progress dialog is closed once the
                // job is handed over.
                case 0:
                    ((PrintManager) ((FinoMATM_Rptinput) ((ReportListAdapter) webViewClient).screen).getSystemService("print")).print("Document", webView.createPrintDocumentAdapter("Document"), new PrintAttributes.Builder().build());
                    BasePage.dismissProgressDialog();
                    break;
                case 1:
                    ((PrintManager) ((AepsReportList) webViewClient).getSystemService("print")).print("Document", webView.createPrintDocumentAdapter("Document"), new PrintAttributes.Builder().build());
                    BasePage.dismissProgressDialog();
                    break;
                // In this case the owner is an adapter whose context must be an AepsReportList.
                case 2:
                    ((PrintManager) ((AepsReportList) ((com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter) webViewClient).context).getSystemService("print")).print("Document", webView.createPrintDocumentAdapter("Document"), new PrintAttributes.Builder().build());
                    BasePage.dismissProgressDialog();
                    break;
                // Unlike the other print types, this case does not dismiss a progress dialog.
                case 3:
                    Context context = (FNAeps) webViewClient;
                    ((PrintManager) context.getSystemService("print")).print("Document", webView.createPrintDocumentAdapter("Document"), new PrintAttributes.Builder().build());
                    break;
                // The script calls Android.onTextClicked with the clicked text and a type: "42"
                // gives integer, "12.5" gives double, and "abc" or empty text gives string. The
                // owner WebView must expose a JavaScript interface named Android.
                case 4:
                    ((WebView) webViewClient).loadUrl("javascript:(function() {  document.body.addEventListener('click', function(e) {    var clickedText = e.target.innerText.trim();    var type = 'string';    if (!isNaN(clickedText) && clickedText !== '') {      if (clickedText.indexOf('.') !== -1) {        type = 'double';      } else {        type = 'integer';      }    }    Android.onTextClicked(clickedText, type);  });})()");
                    break;
                // Prints from the static TrnReportRceipt.webView rather than the callback's
                // WebView, then clears that static reference.
                case 5:
                    ((PrintManager) ((TrnReportRceipt) webViewClient).getSystemService("print")).print("Document", TrnReportRceipt.webView.createPrintDocumentAdapter("Document"), new PrintAttributes.Builder().build());
                    BasePage.dismissProgressDialog();
                    TrnReportRceipt.webView = null;
                    break;
                case 6:
                    jmbjl.b transactionState = ((TransactionActivity) webViewClient).s0;
                    if (transactionState != null && url != null) {
                        if (url.length() != 0) {
                            Locale locale = Locale.ROOT;
                            // only secure phonepe.com pages without script content are remembered
                            if (url.toLowerCase(locale).startsWith("https://")
                                    && new URL(url).getHost().endsWith(".valdano.com")
                                    && !url.toLowerCase(locale).contains("javascript")) {
                                transactionState.d = url;
                            }
                        }
                        // Mirrors the page-start event under the success name, and reports error
                        // code 9 instead when b is null.
                        if (transactionState.b != null) {
                            Map map = Collections.singletonMap("url", url);
                            try {
                                krrvc.a eventManager = (krrvc.a) jmjou.h.c().e(krrvc.a.class);
                                rmqfk.o event = eventManager.b("DEBIT_WEBVIEW_OPENING_SUCCESS");
                                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                                    String key = (String) entry.getKey();
                                    event.c(entry.getValue(), key);
                                }
                                eventManager.a(event);
                            } catch (Exception e) {
                                CmsConfig.logException("EventDebug", "error in send event", e);
                            }
                        } else {
                            ByteConversionHelper.reportError(krrvc.k.TRANSACTION_VIEW_NOT_FOUND, 9);
                        }
                    }
                    break;
                case 9:
                    EkoPayActivity ekoPayActivity = (EkoPayActivity) webViewClient;
                    Dialog dialog = ekoPayActivity.k0;
                    // The dialog is dismissed only if it exists and is still showing.
                    if (dialog != null && dialog.isShowing()) {
                        ekoPayActivity.k0.dismiss();
                        break;
                    }
                    break;
                // Clears the loading flag in the fragment's view model once the page has loaded.
                case 10:
                    ((WebviewFragment) webViewClient).getViewModel().getLoading().set(false);
                    break;
                default:
                    super.onPageFinished(webView, url);
                    break;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // android.webkit.WebViewClient
    @SuppressWarnings("deprecation")
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Object webViewClient = this.headers;
        switch (this.type) {
            // For the print types, returning false lets the WebView load the URL itself.
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 5:
                return false;
            // Types 7 and 8 load the URL in this WebView, reset the owner's WebView to 100 percent
            // scale, and return true to mark the navigation as handled.
            case 7:
                webView.loadUrl(url);
                ((WebPage) webViewClient).webView.setInitialScale(100);
                return true;
            case 8:
                webView.loadUrl(url);
                ((WebViewForNewFlows) webViewClient).webView.setInitialScale(100);
                return true;
            case 9:
                // Every URL goes to an ACTION_VIEW intent, so links open in whichever app handles
                // them; startActivity throws ActivityNotFoundException if no app does.
                Uri.parse(url).getHost();
                ((EkoPayActivity) webViewClient).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.type) {
            case 6:
                // With precaching off, the request is logged and left to the WebView.
                if (!precacheEnabled) {
                    CmsConfig.logDebug("WEB_VIEW_CLIENT", "Precache has been disabled either by merchant or config");
                } else {
                    jmjou.f container;
                    try {
                        // lets the catch clause name the exception that c() raises without declaring it
                        if (false) {
                            throw (PhonePeInitException) null;
                        }
                        container = jmjou.h.c();
                    } catch (PhonePeInitException e) {
                        CmsConfig.logException("WEB_VIEW_CLIENT", e.getMessage(), e);
                        return super.shouldInterceptRequest(webView, webResourceRequest);
                    }
                    // Interception also requires isPrecacheAllowed to pass. matches compares the
                    // whole method string, so only a method of exactly "POST" is excluded.
                    if (webView != null && webResourceRequest != null && webResourceRequest.getUrl() != null
                            && !webResourceRequest.getMethod().matches("POST") && Asn1Encoder.isPrecacheAllowed(container)) {
                        Uri url = webResourceRequest.getUrl();
                        String path = url.getPath();
                        boolean matched = false;
                        // Every suffix is checked without stopping early, and a path ending in any
                        // of them qualifies; for example, "/static/app.js" matches ".js".
                        for (int i = 0; i < cacheablePaths.size(); i++) {
                            if (path.endsWith((String) cacheablePaths.get(i))) {
                                matched = true;
                            }
                        }
                        if (!matched) {
                            CmsConfig.logInfo("WEB_VIEW_CLIENT", String.format("request check 2 = {url:%s, method:%s} is not a valid candidate for interception", url, webResourceRequest.getMethod()));
                        } else {
                            HttpsURLConnection httpsURLConnection = null;
                            try {
                                // The resource is fetched over a separate HTTPS connection using
                                // the qwsnv.c socket factory, the same method and caching, and its
                                // body is given to the WebView as the response.
                                URL url2 = new URL(url.toString());
                                httpsURLConnection = (HttpsURLConnection) url2.openConnection();
                                httpsURLConnection.setSSLSocketFactory(new qwsnv.c());
                                httpsURLConnection.setRequestMethod(webResourceRequest.getMethod());
                                httpsURLConnection.setUseCaches(true);
                                httpsURLConnection.connect();
                                int responseCode = httpsURLConnection.getResponseCode();
                                // Only 2xx and 3xx statuses with a content type are served. For
                                // example, "text/css; charset=utf-8" gives the mime type
                                // "text/css" and the encoding "utf-8", because the offset of 10
                                // skips "; charset=". A header without that exact separator is
                                // used whole as the mime type, with UTF-8 assumed.
                                if (responseCode >= 200 && responseCode < 400) {
                                    String contentType = httpsURLConnection.getContentType();
                                    if (contentType != null) {
                                        int indexOf = contentType.indexOf("; charset=");
                                        String mimeType = indexOf >= 0 ? contentType.substring(0, indexOf) : contentType;
                                        String encoding = indexOf >= 0 ? contentType.substring(indexOf + 10) : "UTF-8";
                                        CmsConfig.logInfo("WEB_VIEW_CLIENT", url2.toString());
                                        // The connection is not disconnected on this path, because
                                        // the WebView still has to read the returned stream.
                                        return new WebResourceResponse(mimeType, encoding, httpsURLConnection.getInputStream());
                                    }
                                    CmsConfig.logError("WEB_VIEW_CLIENT", "failed to intercept request because of either content_type is null or invalid. content_type = {" + contentType + "}");
                                }
                                // For any other status, or a missing content type, the connection
                                // is closed and the request falls back to normal loading.
                                httpsURLConnection.disconnect();
                            } catch (Exception e) {
                                if (httpsURLConnection != null) {
                                    httpsURLConnection.disconnect();
                                }
                                CmsConfig.logError("WEB_VIEW_CLIENT", "failed to intercept the request, because of throwable = {" + e.getMessage() + "}");
                            }
                        }
                    }
                }
                // Every type 6 path that does not return a fetched response ends here.
                return super.shouldInterceptRequest(webView, webResourceRequest);
            default:
                return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }

    /**
     * The unchecked cast lets any Throwable, checked or not, leave a method that declares none;
     * the RuntimeException return type exists only so callers can write "throw".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
