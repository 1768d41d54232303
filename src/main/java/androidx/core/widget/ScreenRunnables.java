/*
 * Runs one of several screen actions on the thread that posts it: a picks the case and b holds the
 * owner that case casts to. The balance case reads the shared static reply text of
 * BalanceRequestTask, stores its status, balance and commission in AppPrefs, and then hands the
 * status code to the task's listener. The chat case reposts this same instance, so each run
 * schedules the next. The other cases move a slider or list, switch screens, stop a refresh
 * spinner or close a web page.
 */
package androidx.core.widget;

import android.content.Intent;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.elreto.Chat_main_Activity;
import com.elreto.Fragment.HomeFragment;
import com.elreto.LoginActivity;
import com.elreto.ResponseHandler;
import com.elreto.SplashActivity;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.norvalia.AsyncLib.ActionHandler;
import com.norvalia.AsyncLib.BalanceRequestTask;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.ResponseHandler2;
import com.norvalia.bannerslider.AutoSlideTask;
import com.norvalia.bannerslider.Slider;
import com.selbetix.ubercms_bc_sdk.WebViewJsBridge;
import com.solritra.dmrcmnmoneytransfer.ResendOtpListener;
import com.solritra.nppmoneytransfer.NPPMTSend;

import org.json.JSONObject;

/**
 * Merged-lambda Runnable: the int picks the case, b holds the owner the case casts to.
 */
public final class ScreenRunnables implements Runnable {
    /**
     * Case selector; a value with no case falls to the default and does nothing.
     */
    public final int a;
    /**
     * Must have the type the chosen case casts to, or run() throws ClassCastException.
     */
    public final Object b;

    public ScreenRunnables(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 4: {
                // Balance reply posted by network.c case 16: its subject is the BalanceRequestTask.
                BalanceRequestTask task = (BalanceRequestTask) ((com.airbnb.lottie.network.c) this.b).subject;
                try {
                    // balanceResultText must be set before this runs; it is shared static state,
                    // not read from the task.
                    String body = BalanceRequestTask.balanceResultText;
                    // Keeps the text from the first "{" through the last "}", so "ok{...}\n"
                    // parses as the object; a reply without braces throws and goes to the catch.
                    task.jsonResponse = new JSONObject(body.substring(body.indexOf("{"), body.lastIndexOf("}") + 1));
                    Log.d("jsonObject  group2", "" + task.jsonResponse);
                    JSONObject mrResp = task.jsonResponse.getJSONObject("MRRESP");
                    AppPrefs.setStCode(mrResp.getString("STCODE"));
                    AppPrefs.setStMsg(mrResp.getString("STMSG"));
                    // Balance and commission change only when STCODE is "0" and the key is
                    // present; otherwise the stored values stay.
                    if (AppPrefs.getStCode().equals("0") && mrResp.has(BalanceRequestTask.balanceKey)) {
                        AppPrefs.setBalance(mrResp.getString(BalanceRequestTask.balanceKey));
                    }
                    if (AppPrefs.getStCode().equals("0") && mrResp.has(BalanceRequestTask.discountKey)) {
                        AppPrefs.setCommission(mrResp.getString(BalanceRequestTask.discountKey));
                    }
                    // The dialog is dismissed before the listener runs, so the listener sees no
                    // progress dialog.
                    BasePage.dismissProgressDialog();
                    task.listener.run(AppPrefs.getStCode());
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                    BasePage.dismissProgressDialog();
                    // Code 101 is shown for any failure here, including a missing MRRESP, STCODE
                    // or STMSG.
                    BasePage.showErrorDialog(DrawableIds.error, task.context,
                            "101  " + task.context.getResources().getString(StringIds.error_occured));
                }
                return;
            }
            case 5: {
                // Auto-slide tick on the UI thread: the next slide, or back to the first.
                Slider slider = ((AutoSlideTask) this.b).slider;
                int next = slider.selectedSlidePosition + 1;
                // With 5 slides and slide 4 selected, next is 5, which is not below 5, so it wraps
                // to 0.
                slider.setSelectedSlide(next < slider.adapter.getItemCount() ? next : 0);
                return;
            }
            case 9: {
                // Chat refresh: fetch the stored messages, then again after chatInterval.
                Chat_main_Activity chat = (Chat_main_Activity) this.b;
                new ActionHandler(chat, new com.google.mlkit.common.model.d(this, 24)).runRequest();
                // Reposting this instance keeps the refresh repeating every chatInterval.
                chat.handler.postDelayed(this, chat.chatInterval);
                return;
            }
            case 10: {
                // After a reply was added: show the last message.
                Chat_main_Activity chat = (Chat_main_Activity) ((ResponseHandler2) this.b).target;
                // Index of the newest message; an empty list gives -1.
                chat.chatListView.setSelection(chat.messages.size() - 1);
                return;
            }
            case 11: {
                // Banner auto-scroll of the home screen.
                HomeFragment fragment = (HomeFragment) this.b;
                // The guard keeps the modulo below from dividing by zero.
                if (fragment.vpSlider.getAdapter() != null && fragment.vpSlider.getAdapter().getItemCount() > 0) {
                    // With 3 pages on page 2, (2+1)%3 gives 0; tickCount keeps the new page.
                    fragment.tickCount = (fragment.vpSlider.getCurrentItem() + 1) % fragment.vpSlider.getAdapter().getItemCount();
                    fragment.vpSlider.setCurrentItem(fragment.tickCount, true);
                }
                return;
            }
            case 12: {
                // Splash hand-off after 4 s.
                SplashActivity splash = (SplashActivity) this.b;
                splash.startActivity(new Intent(splash, LoginActivity.class));
                // Finishing the splash screen keeps Back on the login screen from returning to it.
                splash.finish();
                return;
            }
            case 13:
                ((ResendOtpListener) this.b).activity.swipe_refresh_layout.setRefreshing(false);
                return;
            case 14:
                ((NPPMTSend) ((ResponseHandler) this.b).target).swipeRefreshLayout.setRefreshing(false);
                return;
            case 15:
                // OK button of the web flow closes the page.
                ((WebViewJsBridge) this.b).webView.finish();
                return;
            default:
                return;
        }
    }
}
