/*
 * Prints a WebView page once it finishes loading, for one of three screens chosen by mode: 0 for
 * FNPAeps, 1 for DMRCMN reports and any other value for NPP pages. Each branch casts the stored
 * activity and context to that screen's types. It then sends the page to the system print service
 * as a job named "Document" with default attributes and dismisses the shared progress dialog.
 */
package com.elreto.fingpayaeps;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNReportList;
import com.solritra.nppmoneytransfer.NPPBasePage;

public final class FingpayAepsPrintWebViewClient extends WebViewClient {
    public final Context context;
    public final LocationPermissionActivity activity;
    /**
     * Must match the objects passed in: 0 needs an FNPAeps activity, 1 needs a DMRCMNBasePage
     * activity with a DMRCMNReportList context, and other values need NPPBasePage for both, or the
     * casts throw ClassCastException.
     */
    public final int mode;

    public FingpayAepsPrintWebViewClient(LocationPermissionActivity locationPermissionActivity, Context context2, int i) {
        this.mode = i;
        this.activity = locationPermissionActivity;
        this.context = context2;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean z;
        // Every mode returns false, so the WebView loads each URL itself.
        switch (mode) {
            case 0:
                z = false;
                break;
            case 1:
                z = false;
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (mode) {
            case 0:
                int i = FNPAeps.MINI_STATEMENT;
                ((FNPAeps) this.activity).getClass();
                ((PrintManager) this.context.getSystemService("print")).print("Document", view.createPrintDocumentAdapter("Document"), new PrintAttributes.Builder().build());
                BasePage.dismissProgressDialog();
                return;
            case 1:
                int i2 = DMRCMNBasePage.DEFAULT_RESULT;
                ((DMRCMNBasePage) this.activity).getClass();
                ((PrintManager) ((DMRCMNReportList) this.context).getSystemService("print")).print("Document", view.createPrintDocumentAdapter("Document"), new PrintAttributes.Builder().build());
                BasePage.dismissProgressDialog();
                return;
            default:
                int i3 = NPPBasePage.DEFAULT_CODE;
                ((NPPBasePage) this.activity).getClass();
                ((PrintManager) ((NPPBasePage) this.context).getSystemService("print")).print("Document", view.createPrintDocumentAdapter("Document"), new PrintAttributes.Builder().build());
                BasePage.dismissProgressDialog();
                return;
        }
    }
}
