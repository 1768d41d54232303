package com.elreto;

import android.webkit.JavascriptInterface;

public final class PrepaidJsInterface {
    public final Prepaid prepaid; // Final to ensure immutability
    public PrepaidJsInterface(Prepaid prepaid) {
        this.prepaid = prepaid;
    }

    /**
     * Called from page JavaScript. Only textType "integer" or "double" fills the amount. Other
     * types are ignored, and a null textType throws NullPointerException.
     */
    @JavascriptInterface
    public void onTextClicked(String text, String textType) {
        if(textType.equals("integer") || textType.equals("double")) {
            // Put the clicked value into the amount field and close the plans dialog
            prepaid.runOnUiThread(() -> {
                prepaid.amt.setText(text);
                if(prepaid.dialog1 != null && prepaid.dialog1.isShowing()){
                    prepaid.dialog1.dismiss();
                }
            });
        }
    }
}
