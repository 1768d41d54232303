/*
 * WebViewClient for pages that BasePage displays. Links load inside the WebView itself. Once a
 * page finishes loading, BasePage.printWebView gets the WebView and then the progress dialog is
 * dismissed. The type passed in is stored, but every case in both callbacks does the same thing.
 */
package com.norvalia;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageWebViewClient extends WebViewClient {
  public final int type;
  public final BasePage page;
  public final Context context;

  public PageWebViewClient(BasePage basePage, Context context, int i) {
    this.type = i;
    this.page = basePage;
    this.context = context;
  }

  @Override // android.webkit.WebViewClient
  public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
    switch (this.type) {
      case 0:
      case 1:
        // Returning false lets this WebView load the URL itself instead of handing it to another
        // app.
        return false;
      default:
        return false;
    }
  }

  @Override // android.webkit.WebViewClient
  public final void onPageFinished(WebView webView, String url) {
    switch (this.type) {
      case 0:
        BasePage.printWebView(this.page, this.context, webView);
        BasePage.dismissProgressDialog();
        // getClass() throws only if page is null; it has no other effect.
        this.page.getClass();
        break;
      case 1:
        BasePage.printWebView(this.page, this.context, webView);
        BasePage.dismissProgressDialog();
        this.page.getClass();
        break;
      default:
        BasePage.printWebView(this.page, this.context, webView);
        BasePage.dismissProgressDialog();
        this.page.getClass();
        break;
    }
  }
}
