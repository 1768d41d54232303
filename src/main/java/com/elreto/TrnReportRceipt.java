/*
 * Shows a report page in a WebView. It starts GetWebUrl(1) and, if the static GetWebUrl.getWeburl
 * is non-empty right afterwards, loads a fixed base address plus that path behind a progress
 * dialog, using WebEventClient with code 5.
 */
package com.elreto;

import android.os.Bundle;
import android.webkit.WebView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;

public class TrnReportRceipt extends BaseActivity {
    public static WebView webView;
    public static String reportUrl;
    /**
     * Being static final, this string is built once, when the class is initialised, with the
     * member ID stored at that moment.
     */
    public static final String reportRequestUrl = "https://www.payportal.example/fronttest/CommonTrnRep.aspx?Call=SETR&TID=197&MID="
            + AppPrefs.getMemberId();
    public String webUrl = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aepsreport_rceipt);
        getIntent();

        webView = (WebView) findViewById(R.id.web_viewfaq);

        new GetWebUrl(1).execute();

        if (!(webUrl = GetWebUrl.getWeburl).equals("")) {
            reportUrl = "https://www.payportal.example/fronttest/" + webUrl;
            BasePage.showProgressDialog(this);
            webView.setWebViewClient(new WebEventClient(this, 5));
            webView.loadUrl(reportUrl);
        }

    }

}
