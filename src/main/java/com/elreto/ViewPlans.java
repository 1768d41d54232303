/*
 * Shows a web page inside the app: the page at the intent's "link" extra is loaded with JavaScript
 * on, and an "html" extra, when present, is loaded over it with no base URL. The options menu
 * offers only a close action, which finishes the activity.
 */
package com.elreto;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.CommonViewIds;
import com.example.commonutils.MenuIds;
import com.selbetix.ubercms_bc_sdk.cmsdata.SystemUtils;

public class ViewPlans extends LocationPermissionActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.view_plans_layout);
        SystemUtils.configureStatusBar(this);
        String link = getIntent().getStringExtra("link");
        WebView mWebView = (WebView) findViewById(ViewIds.webview);
        // JavaScript is enabled before any load, so it applies to both the link and the html
        // content.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new UrlLoadingWebViewClient(1));
        mWebView.loadUrl(link);
        Intent intent = getIntent();
        intent.getExtras();
        // A page given as html replaces the link's; without one the link's page stays.
        if (intent.getStringExtra("html") != null) mWebView.loadDataWithBaseURL(null, intent.getStringExtra("html"), "text/html", "UTF-8", null);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_close, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any other menu item is reported as handled without doing anything.
        if (item.getItemId() != CommonViewIds.action_close) {
            return true;
        }
        finish();
        return true;
    }
}
