package com.valdano.intent.sdk.ui;

import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selbetix.ubercms_bc_sdk.WebPage;
import com.selbetix.ubercms_bc_sdk.WebViewForNewFlows;

import in.torvenor.sdk.gateway.ui.WebviewFragment;

/**
 * Merged-lambda WebChromeClient: a picks the case, b holds the owner. Cases 2 and 3 show the page
 * once it has loaded; case 4 (the gateway's pop-up window) hands the window events to the
 * gateway fragment.
 */
public final class b extends WebChromeClient {
    public final int a;
    public final Object b;

    public b(Object owner, int type) {
        this.a = type;
        this.b = owner;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress < 100) {
            return;
        }
        switch (this.a) {
            case 2:
                ((WebPage) this.b).progressBar.setVisibility(View.GONE);
                ((WebPage) this.b).webView.setVisibility(View.VISIBLE);
                return;
            case 3:
                ((WebViewForNewFlows) this.b).progressBar.setVisibility(View.GONE);
                ((WebViewForNewFlows) this.b).webView.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCloseWindow(WebView window) {
        if (this.a == 4) {
            ((WebviewFragment) this.b).onCloseWindow();
        }
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        if (this.a == 4) {
            ((WebviewFragment) this.b).onRequestPermission(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (this.a == 4) {
            ((WebviewFragment) this.b).onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (this.a == 4) {
            ((WebviewFragment) this.b).onShowFileChooser(filePathCallback, fileChooserParams);
            return true;
        }
        return false;
    }
}
