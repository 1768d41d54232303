/*
 * Handles the login screen's controls, choosing the work by the action code given at construction.
 * Code 0 logs in, 1 asks for phone permissions, 2 counts taps toward a demo login, 3 to 6 open a
 * web page in the activity's WebView, and any other code opens the enquiry screen. Except for 1
 * and 2, each action runs only when AppUtils.claimFirstRun() returns true, so a false result makes
 * the click do nothing.
 */
package com.elreto;

public final class LoginScreenClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final LoginActivity loginActivity;

    public LoginScreenClickListener(LoginActivity loginActivity, int action) {
        // action selects the branch in onClick, and every code other than 0 to 6, negative ones
        // included, falls to the default branch.
        this.action = action;
        this.loginActivity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (this.action) {
            case 0:
                if (com.selbetix.ubercms_bc_sdk.data.AppUtils.claimFirstRun()) {
                    this.loginActivity.attemptLogin();
                    break;
                }
                break;
            case 1:
                // The result arrives in the activity's onRequestPermissionsResult with request
                // code 1001, so any handling there has to check for that code.
                androidx.core.app.ActivityCompat.requestPermissions(this.loginActivity, new java.lang.String[]{"android.permission.READ_PHONE_NUMBERS", "android.permission.READ_PHONE_STATE"}, 1001);
                break;
            case 2: {
                // the fifth tap fills in the demo account and logs in
                LoginActivity activity = this.loginActivity;
                // currentState is the activity's count of taps so far. It is reset to 0 after the
                // login, so a new run of taps starts the count over.
                int taps = activity.currentState;
                if (taps == 5) {
                    activity.userIdField.setText("9999900000");
                    activity.passwordField.setText("PASSWORD_PLACEHOLDER");
                    activity.currentState = 0;
                    activity.attemptLogin();
                } else {
                    activity.currentState = taps + 1;
                }
                break;
            }
            case 3:
                if (com.selbetix.ubercms_bc_sdk.data.AppUtils.claimFirstRun()) {
                    LoginActivity activity = this.loginActivity;
                    // The WebView is made visible, and JavaScript and plugins are enabled before
                    // loadUrl so they apply to that load. Cases 4 to 6 repeat this setup and
                    // differ only in the page they open.
                    activity.wvGeneral.setVisibility(android.view.View.VISIBLE);
                    activity.wvGeneral.getSettings().setJavaScriptEnabled(true);
                    activity.wvGeneral.getSettings().setPluginState(android.webkit.WebSettings.PluginState.ON);
                    activity.wvGeneral.loadUrl("https://www.rechargeportal.example/Web/Default.aspx#contact");
                    break;
                }
                break;
            case 4:
                if (com.selbetix.ubercms_bc_sdk.data.AppUtils.claimFirstRun()) {
                    LoginActivity activity = this.loginActivity;
                    activity.wvGeneral.setVisibility(android.view.View.VISIBLE);
                    activity.wvGeneral.getSettings().setJavaScriptEnabled(true);
                    activity.wvGeneral.getSettings().setPluginState(android.webkit.WebSettings.PluginState.ON);
                    activity.wvGeneral.loadUrl("https://www.rechargeportal.example/Web/PrivacyPolicy.aspx");
                    break;
                }
                break;
            case 5:
                if (com.selbetix.ubercms_bc_sdk.data.AppUtils.claimFirstRun()) {
                    LoginActivity activity = this.loginActivity;
                    activity.wvGeneral.setVisibility(android.view.View.VISIBLE);
                    activity.wvGeneral.getSettings().setJavaScriptEnabled(true);
                    activity.wvGeneral.getSettings().setPluginState(android.webkit.WebSettings.PluginState.ON);
                    activity.wvGeneral.loadUrl("https://www.rechargeportal.example/Web/RefundCancellation.aspx");
                    break;
                }
                break;
            case 6:
                if (com.selbetix.ubercms_bc_sdk.data.AppUtils.claimFirstRun()) {
                    LoginActivity activity = this.loginActivity;
                    activity.wvGeneral.setVisibility(android.view.View.VISIBLE);
                    activity.wvGeneral.getSettings().setJavaScriptEnabled(true);
                    activity.wvGeneral.getSettings().setPluginState(android.webkit.WebSettings.PluginState.ON);
                    activity.wvGeneral.loadUrl("https://www.rechargeportal.example/Web/TermsConditions.aspx");
                    break;
                }
                break;
            default:
                if (com.selbetix.ubercms_bc_sdk.data.AppUtils.claimFirstRun()) {
                    LoginActivity activity = this.loginActivity;
                    // Calling overridePendingTransition right after startActivity applies the
                    // slide animations to this screen change.
                    activity.startActivity(new android.content.Intent(activity, (java.lang.Class<?>) Enquiry.class));
                    activity.overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_left, com.example.commonutils.AnimationResIds.push_out_right);
                    break;
                }
                break;
        }
    }
}
