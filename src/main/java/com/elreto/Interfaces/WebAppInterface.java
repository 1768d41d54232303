/*
 * Exposes showText to WebView JavaScript. Calls arrive off the UI thread, so showText posts the
 * update to the TextView's thread instead of setting the text directly.
 */
package com.elreto.Interfaces;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

public class WebAppInterface {

    private Context mContext;
    private TextView mTextView;

    public WebAppInterface(Context context, TextView tv02) {
        this.mContext = context;
        this.mTextView = tv02;
    }

    @JavascriptInterface
    public void showText(final String s) {

        this.mTextView.post(new Runnable() {
            @Override
            public void run() {
                WebAppInterface.this.mTextView.setText(s);
            }
        });
    }

}
