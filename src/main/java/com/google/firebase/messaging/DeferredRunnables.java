/*
 * Runs one of many small deferred actions from a single Runnable, chosen by an integer kind and
 * applied to a target object with one argument. The longest path downloads a courier label PDF
 * from a URL into a folder under the public Documents directory on the thread running it. It then
 * posts new instances of this class back to the activity's UI thread: kind 4 with the saved file
 * on success, or kind 5 with the exception on failure. Other kinds forward to static library
 * helpers or set view text. Any kind without its own case is evaluated as a script in a web view.
 */
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Environment;


import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.elreto.AnchorClickBridge;
import com.elreto.CourierFileClickListener;
import com.elreto.CourierReportActivity;
import com.elreto.CourierReportErrorTask;
import com.payu.assetprovider.model.ImageDetails;
import com.payu.base.listeners.OnFetchImageListener;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PaymentModel;
import com.payu.checkoutpro.layers.PayUbizApiLayer$f;
import com.payu.checkoutpro.models.q$a;
import com.payu.india.Tasks.base.PayUAsyncTask;
import com.payu.nfc.model.CardDetails;
import com.payu.nfc.view.NFCActivity;
import com.payu.otpassist.network.PayUAsyncTaskResponse;
import com.payu.otpassist.network.PayUNetworkData;
import com.payu.otpassist.network.PayUNetworkHandler$networkCall$2;
import garteto.RotatingMessageTask;
import webview.WebViewHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Runs one of several deferred actions, chosen by kind, on the target with the argument.
public final class DeferredRunnables implements Runnable {
    /**
     * Selects the case in run. Numbers with no case of their own, such as 0, 2 or 8, fall to
     * default, so target must then be a WebViewHost.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredRunnables(int kind, Object target, Object argument) {
        super();
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case casts these to the types its kind requires, so a mismatched pair throws
        // ClassCastException only when run, not when constructed.
        Object target = this.target;
        Object argument = this.argument;
        switch (this.kind) {
            case 1: {
                TaskCompletionSource source = (TaskCompletionSource) argument;
                FirebaseMessaging messaging = (FirebaseMessaging) target;

                try {
                    // This call blocks the running thread until a token is available. Any
                    // exception goes to the task instead of being thrown from run.
                    source.setResult(messaging.blockingGetToken());
                } catch (Exception e) {
                    source.setException(e);
                }
                break;
            }
            case 3: {
                String url = (String) argument;
                CourierReportActivity activity = (CourierReportActivity) target;

                try {
                    // The return value of mkdirs is ignored. If the folder still doesn't exist,
                    // opening the output stream throws, and the outer catch reports it as kind 5.
                    File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Courier PDFs");
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }

                    if (!url.startsWith("https://") && !url.startsWith("http://")) {
                        activity.runOnUiThread(new CourierReportErrorTask(activity, 1));
                    } else {
                        HttpURLConnection connection = (HttpURLConnection) (new URL(url)).openConnection();
                        connection.connect();
                        // Only status 200 counts as success. Any other code, other 2xx codes
                        // included, disconnects and shows error task 0.
                        if (connection.getResponseCode() == 200) {
                            InputStream input = connection.getInputStream();
                            // The millisecond timestamp gives each download its own name, e.g.
                            // "Print Label_<millis>.pdf", so repeats don't overwrite.
                            File labelFile = new File(directory, "Print Label_" + System.currentTimeMillis() + ".pdf");
                            FileOutputStream output = null;
                            try {
                                output = new FileOutputStream(labelFile);
                                byte[] buffer = new byte[1024];

                                // Copies in chunks of up to 1024 bytes until read returns -1 at
                                // end of stream. Only the count actually read is written.
                                while (true) {
                                    int read = input.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }

                                    output.write(buffer, 0, read);
                                }
                            } finally {
                                // The nested finally blocks close the output, then the input, then
                                // disconnect, so each step still runs if an earlier one throws.
                                try {
                                    if (output != null) {
                                        output.close();
                                    }
                                } finally {
                                    try {
                                        input.close();
                                    } finally {
                                        connection.disconnect();
                                    }
                                }
                            }
                            // Reached only after the copy and cleanup finish. The return skips the
                            // disconnect and error task below, which are for the non-200 path.
                            activity.runOnUiThread(new DeferredRunnables(4, activity, labelFile));
                            return;
                        }

                        connection.disconnect();
                        activity.runOnUiThread(new CourierReportErrorTask(activity, 0));
                    }
                } catch (Exception e) {
                    // Any exception, from URL parsing, I/O or storage access, is logged and shown
                    // as kind 5. A partly written file is not deleted.
                    e.printStackTrace();
                    activity.runOnUiThread(new DeferredRunnables(5, activity, e));
                }
                break;
            }
            case 4: {
                CourierReportActivity activity = (CourierReportActivity) target;
                File file = (File) argument;
                // Both buttons get a listener on the same file, told apart only by the last
                // argument, 0 or 1.
                BasePage.showActionDialog(activity, "Print Label PDF Downloaded Successfully", DrawableIds.success,
                        "Print", new CourierFileClickListener(activity, file, 0),
                        "Share", new CourierFileClickListener(activity, file, 1));
                break;
            }
            case 5: {
                CourierReportActivity activity = (CourierReportActivity) target;
                // If getMessage returns null, the text shown is "Error: null".
                String message = "Error: " + ((Exception) argument).getMessage();
                BasePage.showStatusMessage(DrawableIds.error, activity, message);
                break;
            }
            case 6: {
                AnchorClickBridge bridge = (AnchorClickBridge) target;
                // Concatenating with an empty string makes a null argument show as "null" instead
                // of throwing.
                bridge.host.amountField.setText("" + (String) argument);
                bridge.dialog.dismiss();
                break;
            }
            case 7:
                // Kinds 7 through 22 pass target and argument unchanged to static library helpers.
                // This class adds no logic for them beyond the casts.
                com.payu.assetprovider.task.base.a.a((com.payu.assetprovider.task.base.a) target, argument);
                break;
            case 9:
                com.payu.checkoutpro.handlers.b.a((kotlin.jvm.functions.Function0) target, (com.payu.checkoutpro.handlers.b) argument);
                break;
            case 11:
                PayUbizApiLayer$f.a((OnFetchImageListener) target, (ImageDetails) argument);
                break;
            case 12:
                q$a.a((com.payu.checkoutpro.models.q) target, (PaymentModel) argument);
                break;
            case 13:
                q$a.a((com.payu.checkoutpro.models.q) target, (ErrorResponse) argument);
                break;
            case 17:
                PayUAsyncTask.a((PayUAsyncTask) target, argument);
                break;
            case 18:
                com.payu.nfc.tasks.base.a.a((com.payu.nfc.tasks.base.a) target, argument);
                break;
            case 19:
                NFCActivity.a((NFCActivity) target, (CardDetails) argument);
                break;
            case 20:
                PayUNetworkHandler$networkCall$2.a((PayUAsyncTaskResponse) target, (PayUNetworkData) argument);
                break;
            case 21:
                com.payu.otpassist.viewmodel.a.a((com.payu.otpassist.viewmodel.a) target, (String) argument);
                break;
            case 22:
                com.payu.socketverification.core.base.a.a((com.payu.socketverification.core.base.a) target, argument);
                break;
            // Sets the text directly on the view, so this kind has to run on the thread that owns
            // it.
            case 24:
                ((RotatingMessageTask) target).textView.setText((String) argument);
                break;
            // The null callback discards whatever the script returns.
            default:
                ((WebViewHost) target).webView.evaluateJavascript((String) argument, null);
        }

    }
}
