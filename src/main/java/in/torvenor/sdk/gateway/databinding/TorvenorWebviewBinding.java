/*
 * Holds the gateway screen's nine views as final fields, set once in the constructor, so the
 * screen and its observers reach them directly instead of looking them up each time. The
 * constructor stores each argument in the field of the same name, in the same order, with no null
 * check.
 */
package in.torvenor.sdk.gateway.databinding;

import android.widget.RelativeLayout;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvalia.AsyncLib.TorvenorErrorScreenBinding;

import in.torvenor.sdk.gateway.ui.custom.TorvenorLinearProgress;

/** The views of the gateway screen (layout torvenor_webview), looked up once. */
public final class TorvenorWebviewBinding {
    /**
     * The included error screen; LoadUrlObservable hides its errorPage before every load.
     */
    public final TorvenorErrorScreenBinding torvenorErrorScreen;
    public final AppCompatTextView internetText;
    /**
     * InternetObservable shows this banner while the view model's internet is false.
     */
    public final ConstraintLayout internetView;
    public final AppCompatTextView loadingMsgTxtV;
    public final TorvenorLinearProgress progressBar;
    /**
     * Shown while loading is true; when loading ends, hardRefresh also stops refreshing.
     */
    public final LinearLayoutCompat progressBarLayout;
    public final SwipeRefreshLayout hardRefresh;
    /**
     * LoadUrlObservable loads either "about:blank" or the gateway url here.
     */
    public final WebView torvenorWebView;
    public final RelativeLayout webViewLayout;

    public TorvenorWebviewBinding(TorvenorErrorScreenBinding torvenorErrorScreen, AppCompatTextView internetText,
            ConstraintLayout internetView, AppCompatTextView loadingMsgTxtV, TorvenorLinearProgress progressBar,
            LinearLayoutCompat progressBarLayout, SwipeRefreshLayout hardRefresh, WebView torvenorWebView,
            RelativeLayout webViewLayout) {
        this.torvenorErrorScreen = torvenorErrorScreen;
        this.internetText = internetText;
        this.internetView = internetView;
        this.loadingMsgTxtV = loadingMsgTxtV;
        this.progressBar = progressBar;
        this.progressBarLayout = progressBarLayout;
        this.hardRefresh = hardRefresh;
        this.torvenorWebView = torvenorWebView;
        this.webViewLayout = webViewLayout;
    }
}
