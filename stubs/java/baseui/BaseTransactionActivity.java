// Stand-in for baseui.BaseTransactionActivity (payment intent SDK, not served): the transaction screen's
// base with its loading view and web view.
package baseui;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class BaseTransactionActivity extends AppCompatActivity {
    public View loadingView;
    public WebView webView;
}
