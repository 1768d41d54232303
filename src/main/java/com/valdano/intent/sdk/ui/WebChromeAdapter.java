/*
 * Serves as the WebChromeClient for several different hosts, with kind choosing both the type that
 * target is cast to and what each callback does. Kinds 0 (an ObjectFactory) and 1 (a
 * TransactionActivity) forward page console messages to CmsConfig.responseHandler when the stored
 * areWebLogsEnabled flag is on. Kinds 1 to 4 use page-load progress to update their hosts' views,
 * and kind 3 also decides camera requests itself. Kind 5 holds a WebViewModel, mirrors progress
 * into it, and passes window, geolocation, permission and file-chooser events to the model's
 * WebViewCallback. Callbacks a kind does not handle mostly fall back to the WebChromeClient
 * defaults.
 */
package com.valdano.intent.sdk.ui;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.databinding.ObservableInt;

import com.elreto.ResponseHandler;
import com.selbetix.ubercms_bc_sdk.WebPage;
import com.selbetix.ubercms_bc_sdk.WebViewForNewFlows;
import com.selbetix.ubercms_bc_sdk.cmsdata.CmsConfig;

import in.torvenor.sdk.gateway.ui.WebviewFragment;
import in.torvenor.sdk.gateway.viewmodel.WebViewModel;

public final class WebChromeAdapter extends WebChromeClient {

  // Selects the host this client serves; target is cast to the matching type
  public final int kind;
  public final Object target;

  private void handleProgress(WebView webView, int progress) {
  }

  /**
   * kind must agree with the runtime type of object, because each callback casts target by kind
   * and a mismatch throws ClassCastException when that callback runs.
   */
  public WebChromeAdapter(Object object, int i) {
    super();
    this.kind = i;
    target = object;
  }

  /**
   * Same as the two-argument constructor with kind 0, so console messages are the only callback
   * this client acts on.
   */
  public WebChromeAdapter(objectfactory.ObjectFactory objectFactory) {
    super();
    this.kind = 0;
    target = objectFactory;
  }

  @Override
  public void onCloseWindow(WebView webView) {
    switch(kind)
    {
      default:
        super.onCloseWindow(webView);
        break;
      case 5:
        // The superclass runs first, then the model's callback is told, and the WebView is
        // destroyed last, so it must not be used once this returns; a null WebView is skipped.
        super.onCloseWindow(webView);
        in.torvenor.sdk.gateway.ui.WebViewCallback webViewCallback = ((WebViewModel) target).getWebViewCallback();
        if(webViewCallback != null)
        {
          webViewCallback.onCloseWindow();
        }
        if(webView != null)
        {
          webView.destroy();
        }
        break;
    }
  }

  @Override
  public boolean onConsoleMessage(ConsoleMessage consolemessage) {
    sdkmodel.SdkConfig eventConfig;
    switch(kind)
    {
      default:
        return super.onConsoleMessage(consolemessage);
      case 0:
        // Starts as null so that a null factory skips the lookup and forwarding stays off.
        eventConfig = null;
        objectfactory.ObjectFactory objectFactory = (objectfactory.ObjectFactory) target;
        if(objectFactory != null)
        {
          eventConfig = (sdkmodel.SdkConfig) objectFactory.get(sdkmodel.SdkConfig.class);
        }
        // The flag is read from stored preferences on every message, with false when it was never
        // written, so turning it on takes effect from the next message.
        if(eventConfig != null && eventConfig.storage.getPreferences().getBoolean("areWebLogsEnabled", false))
        {
          android.webkit.ConsoleMessage.MessageLevel messageLevel = consolemessage.messageLevel();
          // A null level skips forwarding; each non-null level maps to one handler method, which
          // takes the console line value, then the message, then the source id, and a null handler
          // drops the message.
          if(messageLevel != null)
          {
            switch(messageLevel)
            {
              case LOG:
              {
                String message1 = consolemessage.message();
                int lineNumber1 = consolemessage.lineNumber();
                String sourceId1 = consolemessage.sourceId();
                ResponseHandler handler;
                if((handler = CmsConfig.responseHandler) != null)
                {
                  handler.onConsoleLog(lineNumber1, message1, sourceId1);
                }
                break;
              }
              case DEBUG:
              {
                String message2 = consolemessage.message();
                int lineNumber2 = consolemessage.lineNumber();
                String sourceId2 = consolemessage.sourceId();
                ResponseHandler handler;
                if((handler = CmsConfig.responseHandler) != null)
                {
                  handler.onConsoleDebug(lineNumber2, message2, sourceId2);
                }
                break;
              }
              case ERROR:
              {
                String message3 = consolemessage.message();
                int lineNumber3 = consolemessage.lineNumber();
                String sourceId3 = consolemessage.sourceId();
                ResponseHandler handler;
                if((handler = CmsConfig.responseHandler) != null)
                {
                  handler.onConsoleError(lineNumber3, message3, sourceId3);
                }
                break;
              }
              case TIP:
              {
                String message = consolemessage.message();
                int lineNumber = consolemessage.lineNumber();
                String sourceId = consolemessage.sourceId();
                ResponseHandler handler;
                if((handler = CmsConfig.responseHandler) != null)
                {
                  handler.onConsoleTip(lineNumber, message, sourceId);
                }
                break;
              }
              case WARNING:
              {
                String message4 = consolemessage.message();
                int lineNumber4 = consolemessage.lineNumber();
                String sourceId4 = consolemessage.sourceId();
                ResponseHandler handler;
                if((handler = CmsConfig.responseHandler) != null)
                {
                  handler.onConsoleWarning(lineNumber4, message4, sourceId4);
                }
                break;
              }
            }
          }
        }
        // Returns false whether or not the message was forwarded, so WebView still applies its own
        // default handling of console messages.
        return false;

      case 1:
        // Unlike kind 0, this branch expects the activity's factory to hold an SdkConfig and every
        // message to carry a level, since neither is checked for null before use.
        sdkmodel.SdkConfig eventConfig2 = (sdkmodel.SdkConfig) ((TransactionActivity) target).objectFactory.get(sdkmodel.SdkConfig.class);
        if(eventConfig2.storage.getPreferences().getBoolean("areWebLogsEnabled", false))
        {
          android.webkit.ConsoleMessage.MessageLevel messageLevel1 = consolemessage.messageLevel();
          switch(messageLevel1)
          {
            case LOG:
            {
              String message5 = consolemessage.message();
              int lineNumber5 = consolemessage.lineNumber();
              String sourceId5 = consolemessage.sourceId();
              ResponseHandler handler;
              if((handler = CmsConfig.responseHandler) != null)
              {
                handler.onConsoleLog(lineNumber5, message5, sourceId5);
              }
              break;
            }
            case DEBUG:
            {
              String message6 = consolemessage.message();
              int lineNumber6 = consolemessage.lineNumber();
              String sourceId6 = consolemessage.sourceId();
              ResponseHandler handler;
              if((handler = CmsConfig.responseHandler) != null)
              {
                handler.onConsoleDebug(lineNumber6, message6, sourceId6);
              }
              break;
            }
            case ERROR:
            {
              String message7 = consolemessage.message();
              int lineNumber7 = consolemessage.lineNumber();
              String sourceId7 = consolemessage.sourceId();
              ResponseHandler handler;
              if((handler = CmsConfig.responseHandler) != null)
              {
                handler.onConsoleError(lineNumber7, message7, sourceId7);
              }
              break;
            }
            case TIP:
            {
              String message8 = consolemessage.message();
              int lineNumber8 = consolemessage.lineNumber();
              String sourceId8 = consolemessage.sourceId();
              ResponseHandler handler;
              if((handler = CmsConfig.responseHandler) != null)
              {
                handler.onConsoleTip(lineNumber8, message8, sourceId8);
              }
              break;
            }
            case WARNING:
            {
              String message9 = consolemessage.message();
              int lineNumber9 = consolemessage.lineNumber();
              String sourceId9 = consolemessage.sourceId();
              ResponseHandler handler;
              if((handler = CmsConfig.responseHandler) != null)
              {
                handler.onConsoleWarning(lineNumber9, message9, sourceId9);
              }
              break;
            }
            default:
              break;
          }
        }
        break;
    }
    return false;
  }

  @Override
  public boolean onCreateWindow(WebView webView, boolean flag, boolean flag1, Message message) {
    switch(kind)
    {
      default:
        return super.onCreateWindow(webView, flag, flag1, message);
      case 5:
        // Stays null unless the hit test result has a non-empty extra, which is then parsed; the
        // callback receives that Uri, possibly null, along with message.
        Uri uri = null;

        try {
          WebView.HitTestResult hit = webView.getHitTestResult();
          in.torvenor.sdk.gateway.ui.WebViewCallback webViewCallback = ((WebViewModel) target).getWebViewCallback();
          if(webViewCallback != null)
          {
            if(!TextUtils.isEmpty(hit.getExtra()))
            {
              uri = Uri.parse(hit.getExtra());
            }
            webViewCallback.onCreateWindow(uri, message);
          }
        }
        catch(Exception ignored)
        {
        }
        // Any exception while reading the hit or calling the callback is swallowed, so the return
        // value depends only on message: null falls back to the superclass, otherwise true reports
        // that a new window is being handled, even when no callback was set.
        if(message == null)
          return super.onCreateWindow(webView, flag, flag1, message);
        else
          return true;
    }
  }

  @Override
  public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
    switch(kind)
    {
      default:
        super.onGeolocationPermissionsShowPrompt(s, callback);
        break;
      case 5:
        WebViewModel webViewModel = ((WebViewModel) target);
        // The origin and callback are stored on the model before forwarding, so the model holds
        // them whether or not a callback is set; with no callback, the prompt is left unanswered
        // here and the superclass is not called.
        webViewModel.setGeoLocationOrigin(s);
        webViewModel.setGeoLocationPermissionCallback(callback);
        in.torvenor.sdk.gateway.ui.WebViewCallback webViewCallback = webViewModel.getWebViewCallback();
        if(webViewCallback != null)
        {
          webViewCallback.onGeolocationPermissionsShowPrompt(s, callback);
          return;
        }
        break;
    }
  }

  @Override
  public void onPermissionRequest(PermissionRequest permissionrequest) {
    switch(kind)
    {
      default:
        super.onPermissionRequest(permissionrequest);
        break;
      case 5:
        in.torvenor.sdk.gateway.ui.WebViewCallback webViewCallback = ((WebViewModel) target).getWebViewCallback();
        if(webViewCallback != null)
        {
          // With no callback set, the request is neither granted nor denied here.
          webViewCallback.onRequestPermission(permissionrequest);
        }
        break;
      case 3:
        // The camera the screen asked the user for, to the page it opened; anything else is refused
        Uri origin = permissionrequest.getOrigin();
        Uri page = Uri.parse(((WebViewForNewFlows) target).url);
        // Scheme and authority must both match, and the authority includes any port: for a page
        // with scheme https and authority H, a request from https and H:8443 is denied because the
        // authorities differ, while one from https and H asking for video and audio passes.
        if(origin != null && TextUtils.equals(origin.getScheme(), page.getScheme())
            && TextUtils.equals(origin.getAuthority(), page.getAuthority())
            && java.util.Arrays.asList(permissionrequest.getResources()).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
        {
          // Grants only the video resource even when others were requested alongside it; a request
          // without video is denied whole.
          permissionrequest.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE});
        }
        else
        {
          permissionrequest.deny();
        }
        break;
    }
  }

  @Override
  public final void onProgressChanged(WebView webview, int i) {
    switch(kind)
    {
      case 2:
        // Progress below 100 leaves the views as they are; only exactly 100 shows the web view and
        // hides the progress bar.
        if(i == 100)
        {
          ((WebPage)target).webView.setVisibility(View.VISIBLE);
          ((WebPage)target).progressBar.setVisibility(View.GONE);
        }
        break;
      case 3:
        if(i == 100)
        {
          ((WebViewForNewFlows)target).webView.setVisibility(View.VISIBLE);
          ((WebViewForNewFlows)target).progressBar.setVisibility(View.GONE);
        }
        break;
      case 4:
        super.onProgressChanged(webview, i);
        ObservableInt k1 = ((WebviewFragment)target).getViewModel().getProgress();
        // The observable is written only when the value changes, so progress 40 reported twice
        // writes once.
        if(i != k1.get())
        {
          k1.set(i);
        }
        break;
      default:
        super.onProgressChanged(webview, i);
        // Same as kind 4 but with the model read straight from target; this branch also serves
        // kind 5 and any unknown kind, all cast to WebViewModel.
        ObservableInt k2 = ((WebViewModel)target).getProgress();
        if(i != k2.get())
        {
          k2.set(i);
        }
        break;
      case 1:
        TransactionActivity transactionActivity = (TransactionActivity)target;
        // Card payments keep the web view hidden until the page is almost loaded
        if("card".matches(transactionActivity.paymentMode)) {
          View contentView;
          // With the threshold at 95, progress 94 hides a visible web view and 95 or more shows a
          // hidden one; the visibility checks limit each change, its log line and the UiTask post
          // to once per crossing rather than every progress step.
          if (i < 95) {
            if ((contentView = transactionActivity.webView) != null && contentView.getVisibility() == View.VISIBLE) {
              CmsConfig.log("WEB_VIEW_FAIL", "hidding webview");
              transactionActivity.webView.setVisibility(View.INVISIBLE);
            }
          } else if ((contentView = transactionActivity.webView) != null && contentView.getVisibility() != View.VISIBLE) {
            CmsConfig.log("WEB_VIEW_FAIL", "showing webview");
            transactionActivity.webView.setVisibility(View.VISIBLE);
            transactionActivity.runOnUiThread(new baseui.UiTask(transactionActivity, 0));
          }
        }
        break;

      case 0:
        // Kind 0 ignores progress and does not call the superclass.
        break;
    }
  }

  @Override
  public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams filechooserparams) {
    switch(kind)
    {
      default:
        return super.onShowFileChooser(webView, valueCallback, filechooserparams);
      case 5:
        in.torvenor.sdk.gateway.ui.WebViewCallback webViewCallback = ((WebViewModel)target).getWebViewCallback();
        if(webViewCallback != null)
        {
          webViewCallback.onShowFileChooser(valueCallback, filechooserparams);
        }
        // Kind 5 always returns true, telling WebView the chooser request is taken, even when no
        // callback is set.
        return true;
    }
  }
}
