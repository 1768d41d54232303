/*
 * Serves as one listener object for many unrelated jobs: an integer type, fixed at construction,
 * picks which switch branch of each callback runs, and target holds the object that branch casts
 * and works on. Network replies arrive through the Volley and Android Networking listener methods,
 * where the text between the first '{' and the last '}' is parsed as JSON and MRRESP's STCODE and
 * STMSG are read. Types 8, 10, 12, 14 and 16 save the code through AppPrefs. Records then go into
 * lists on the target or on static fields, and a callback, a new screen or an error dialog
 * follows. run(ArrayList) reads that saved code, so it must follow the response that set it. Other
 * constructors and methods build a bottom dialog, clear preferences restored from a backup, show
 * or hide the soft keyboard, and load a Lottie composition from a downloaded stream, renaming its
 * temporary cache file after a successful parse.
 */
package com.airbnb.lottie.network;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.navigation.RequestHelper;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieCompositionFactory;
import com.norvalia.AppController;
import com.norvalia.AsyncLib.ListFetcher;
import com.norvalia.AsyncLib.ActionHandler;
import com.norvalia.AsyncLib.MemberStatementTask;
import com.norvalia.AsyncLib.RequestDispatcher;
import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.AsyncLib.TopupReceiveTask;
import com.norvalia.AdapterLib.TransactionAdapter;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ReportData;
import com.norvalia.BeansLib.TransactionRecord;
import com.norvalia.BeansLib.ListEntry;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.DetailClickListener;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.LayoutIds;
import com.norvalia.OSerDynamicDetail;
import com.norvalia.LastRechargeDialog;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.AnimationResIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.AEPSRpt;
import com.elreto.AepsReport;
import com.elreto.AepsReportList;
import com.elreto.BaseActivity;
import com.elreto.CF_AddMoney;
import com.elreto.HomePage;
import com.elreto.Registration;
import com.elreto.ResponseHandler;
import com.elreto.ResponseCallback;
import com.selbetix.ubercms_bc_sdk.cmsdata.CmsUtils;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;
import com.selbetix.ubercms_bc_sdk.data.CompatUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One callback object serving many unrelated callers. The type field picks the behaviour and
 * target holds whatever that behaviour acts on. Every method casts target to the class its type
 * expects, so a type paired with a target of another class throws ClassCastException only when the
 * callback runs.
 */
public class ResponseCallbacks implements ErrorListener, Listener<String>,
        com.norvalia.InterfaceLib.ResultListener, StringRequestListener {

    // Selects which callback behaviour this instance provides
    public final int type;
    /**
     * Its runtime class depends on type, for example a String for b, a View for hideKeyboard and a
     * Context-holding wrapper for get.
     */
    public final Object target;

    /**
     * General constructor. The caller must pass a target of the class the chosen type's methods
     * cast to.
     */
    public ResponseCallbacks(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Types 4 and 6 create their own target. Every other type builds a config object, checks its
     * target-class option and gives it a name. No caller-supplied target is used here.
     */
    public ResponseCallbacks(int type) {
        this.type = type;
        switch (type)
        {
            // Type 4 keeps a flag that starts false.
            case 4:
                this.target = new AtomicBoolean(false);
                return;
            // Type 6 keeps an empty set.
            case 6:
                this.target = new HashSet();
                return;
            default: {
                // The options bundle itself becomes the target, so any method later run on such an
                // instance casts target against that bundle class.
                androidx.camera.core.impl.MutableOptionsBundle config;
                this.target = config = androidx.camera.core.impl.MutableOptionsBundle.create();

                // The value of the highest-priority entry of the option; null when the option is
                // absent.
                Class<?> targetClass = config.retrieveOption(androidx.camera.core.internal.a.b, null);

                // A stored class that differs from androidx.camera.core.a stops construction with
                // IllegalArgumentException. A null option or that same class passes, and the
                // option is then written below.
                if (targetClass != null && !targetClass.equals(androidx.camera.core.a.class)) {
                    throw new IllegalArgumentException(
                            "Invalid target class configuration for " + this + ": " + targetClass);
                }

                // Set after the check, so an equal value already present is simply rewritten.
                config.insertOption(androidx.camera.core.internal.a.b, androidx.camera.core.a.class);

                // A name is generated only when none is stored, so an existing one is kept. The
                // generated form is the canonical class name, a dash and a 36-character random
                // UUID.
                if (config.retrieveOption(androidx.camera.core.internal.a.a, null) == null) {
                    config.insertOption(androidx.camera.core.internal.a.a,
                            androidx.camera.core.a.class.getCanonicalName() + "-" + UUID.randomUUID());
                }
            }
        }
    }

    /**
     * Type 0. fetchComposition casts this target back to the handler given here.
     */
    public ResponseCallbacks(c lottieResponseHandler, com.google.mlkit.common.sdkinternal.b loadedObject) {
         this.type = 0;
        this.target = lottieResponseHandler;
    }

    /**
     * Type 21. If the first store's constructor throws any Exception, the second store is used
     * with mode 0, so target always holds one of the two.
     */
    public ResponseCallbacks(Context context, String str) {
        this.type = 21;
        Object store;
        try {
            // Only Exception is caught here, so an Error thrown while building the first store
            // still propagates out of the constructor.
            store = new com.google.mlkit.common.model.d(context, str);
        } catch (Exception e) {
            store = new com.cashfree.pg.base.persistence.a(context, str, 0);
        }
        this.target = store;
    }


    /**
     * Picks the archive format from the content type and the URL. A null content type counts as
     * JSON. When str3 is non-null, the stream is first written to a file through target (type 0
     * only) and read back from that file with the URL as key; otherwise it is read directly with a
     * null key.
     */
    public LottieResult<LottieComposition> fetchComposition(Context context, String str, InputStream inputStream, String str2, String str3) throws IOException {
        // With a missing header, the choice falls to the URL: a ".lottie" path still picks zip and
        // a ".tgs" path still picks gzip before JSON is assumed.
        if (str2 == null) {
            str2 = "application/json";
        }
        LottieResult<LottieComposition> result;
        FileExtension extension;
        // Order matters: the zip test runs first, then gzip, then plain JSON. A zip content type
        // wins even for a ".tgs" URL. Only the part before the first '?' is checked, so
        // "anim.lottie?v=2" is read as zip even when the content type says JSON.
        if (!str2.contains("application/zip") && !str2.contains("application/x-zip") && !str2.contains("application/x-zip-compressed") && !str.split("\\?")[0].endsWith(".lottie")) {
            // Example: a content type of "application/x-gzip", or a URL such as "a.tgs?x=1" under
            // a JSON content type, both pick the GZIP branch.
            if (!str2.contains("application/gzip") && !str2.contains("application/x-gzip") && !str.split("\\?")[0].endsWith(".tgs")) {
                com.airbnb.lottie.utils.c.a();
                FileExtension fileExtension = FileExtension.JSON;
                // str3 is only tested for null and its text is never read, so any non-null value
                // turns on the file-backed path.
                if (str3 != null) {
                    // From here on this branch reads the returned file's path, not inputStream,
                    // and str becomes the cache key of the parsed composition.
                    File responseToFile = ((c)this.target).z(str, inputStream, fileExtension);
                    result = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(responseToFile.getAbsolutePath()), str);
                } else {
                    // With a null cache key, LottieCompositionFactory does not store the parsed
                    // composition under any key.
                    result = LottieCompositionFactory.fromJsonInputStreamSync(inputStream, null);
                }
                extension = fileExtension;
            } else {
                com.airbnb.lottie.utils.c.a();
                FileExtension fileExtension = FileExtension.GZIP;
                if (str3 != null) {
                    File responseToFile = ((c)this.target).z(str, inputStream, fileExtension);
                    // GZIPInputStream reads the gzip header when it is built, so a file that is
                    // not gzip fails here with an IOException that leaves this method.
                    result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(new FileInputStream(responseToFile)), str);
                } else {
                    result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(inputStream), null);
                }
                extension = fileExtension;
            }
        } else {
            com.airbnb.lottie.utils.c.a();
            FileExtension fileExtension = FileExtension.ZIP;
            if (str3 != null) {
                File responseToFile = ((c)this.target).z(str, inputStream, fileExtension);
                // Unlike the JSON and gzip branches, the zip branch also hands the Context to the
                // factory.
                result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(new FileInputStream(responseToFile)), str);
            } else {
                result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(inputStream), null);
            }
            extension = fileExtension;
        }
        // Move the temporary cache file to its final name once parsing succeeded
        if (str3 != null && result.getValue() != null) {
            // The name is built with the temporary flag set, so it refers to the file written
            // above. Removing ".temp" from the whole absolute path gives the final name. A failed
            // rename is only logged, and the parsed result is still returned.
            String str4 = c.filenameForUrl(str, extension, true);
            // The rename can only find the file if the directory x() returns is the one that z
            // wrote the temporary file into.
            File file = new File(((c)this.target).x(), str4);
            String replace = file.getAbsolutePath().replace(".temp", "");
            // Example: a path ending in "anim.json.temp" gives a target path ending in
            // "anim.json".
            File file2 = new File(replace);
            boolean renameTo = file.renameTo(file2);
            file2.toString();
            com.airbnb.lottie.utils.c.a();
            if (!renameTo) {
                com.airbnb.lottie.utils.c.b("Unable to rename cache file " + file.getAbsolutePath() + " to "
                        + file2.getAbsolutePath() + ".");
            }
        }
        // When parsing failed, result carries the exception in place of a value, and any temporary
        // file keeps its ".temp" name.
        return result;
    }


    /**
     * Type 25. The marker file lives in the no-backup directory, which Android leaves out of
     * backups. A missing marker next to non-empty preferences therefore means the preferences came
     * back from a restore, and they are wiped.
     */
    public ResponseCallbacks(Context appContext) {
        this.type = 25;
        // The preferences are opened before the marker check, so target is set even when creating
        // the marker fails.
        this.target= appContext.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);

        File noBackupFilesDir = ContextCompat.getNoBackupFilesDir(appContext);

        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");

        // An existing marker means the restore check already ran on this install, so the
        // constructor does nothing more.
        if (!file.exists()) {
            try {
                // createNewFile returns false if the file already exists. In that case the
                // preferences are left alone, so the wipe happens at most once per install.
                if (file.createNewFile()) {
                    boolean empty;
                    // Both the read and the clear lock on this instance, which guards only against
                    // other blocks that synchronize on the same object.
                    synchronized (this) {
                        empty = ((SharedPreferences)target).getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        // commit writes the cleared state synchronously, so the preferences are
                        // empty before the constructor returns.
                        synchronized (this) {
                            ((SharedPreferences)target).edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // A failure to create the marker is only logged at debug level (3). The
                // preferences stay untouched, and the next construction tries again because the
                // file is still missing.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }


    /**
     * Type 22. Builds the dialog from the builder's fields and stores it in bottomDialog.c for
     * dismissDialog, without showing it.
     */
    public ResponseCallbacks(com.github.javiersantos.bottomdialogs.a bottomDialog) {

        this.type = 22;
        this.target=bottomDialog;
        Dialog mDialog = new Dialog(bottomDialog.b, com.elreto.R.style.BottomDialogs);
        LayoutInflater inflater = bottomDialog.a.getLayoutInflater();
        // Inflating with a null parent leaves the root's layout params unset, and the window
        // layout set below sizes the dialog instead.
        View contentView = inflater.inflate(com.elreto.R.layout.library_bottom_dialog, null);

        ImageView imgIcon = contentView.findViewById(com.elreto.R.id.bottomDialog_icon);
        TextView tvTitle = contentView.findViewById(com.elreto.R.id.bottomDialog_title);
        TextView tvContent = contentView.findViewById(com.elreto.R.id.bottomDialog_content);
        FrameLayout customView = contentView.findViewById(com.elreto.R.id.bottomDialog_custom_view);
        Button btnCancel = contentView.findViewById(com.elreto.R.id.bottomDialog_cancel);
        Button btnOk = contentView.findViewById(com.elreto.R.id.bottomDialog_ok);

        // The icon stays hidden unless d is set.
        if (bottomDialog.d != null) {
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setImageDrawable(bottomDialog.d);
        }
        // A null title keeps whatever text the inflated layout already holds.
        if (bottomDialog.e != null) tvTitle.setText(bottomDialog.e);
        if (bottomDialog.f != null) {
            // addView throws for a view that already has a parent, so the old parent is emptied
            // first. This also removes that parent's other children.
            if (bottomDialog.f.getParent() != null)
                ((ViewGroup) bottomDialog.f.getParent()).removeAllViews();
            customView.addView(bottomDialog.f);
            // Zero padding lets the custom view fill the container edge to edge.
            customView.setPadding(0, 0, 0, 0);
        }


        mDialog.setContentView(contentView);
        mDialog.setCancelable(bottomDialog.g);
        // Full width, height fitted to content.
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Storing the dialog on the builder lets dismissDialog, on an instance built with the same
        // builder, reach and close it.
        bottomDialog.c = mDialog;

    }

    /**
     * Casts target to the bottom-dialog builder, so only type 22 instances work here. Any other
     * non-null target throws ClassCastException.
     */
    public void dismissDialog(){
        com.github.javiersantos.bottomdialogs.a bottomDialog = (com.github.javiersantos.bottomdialogs.a)this.target;
        // Does nothing when no dialog was built.
        if (bottomDialog != null &&
                bottomDialog.c != null)
                        bottomDialog.c.dismiss();

    }

    /**
     * A null target does nothing. Any target that is not a View throws ClassCastException at the
     * cast. Flag 0 passes no extra hide options.
     */
    public void hideKeyboard(){
        View view = (View) this.target;
        // The target must be a View. Its window token decides which window's keyboard is hidden.
        if(view!=null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Needs a View target, like hideKeyboard, and asks the input method to show the keyboard for
     * the best focus candidate near that view.
     */
    public void  requestViewFocus(){
        View view = (View) this.target;
        if(view!=null) {
            View currentFocus;
            // Falls back step by step: the view itself when it is a text editor or in edit mode,
            // then the focused view in its hierarchy, then the content root.
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                // The view is taken as the candidate whether or not requestFocus succeeds.
                view.requestFocus();
                currentFocus = view;
            } else {
                // findFocus returns null when nothing under the root holds focus, which sends
                // control to the content-root fallback.
                currentFocus = view.getRootView().findFocus();
            }
            if (currentFocus == null) {
                currentFocus = view.getRootView().findViewById(android.R.id.content);
            }
            // Posting only from a focused window defers the work to the view's message queue.
            if (currentFocus != null && currentFocus.hasWindowFocus()) {
                final View focused = currentFocus;
                // The lambda captures a final copy because currentFocus is reassigned above. Flag
                // 0 asks for the keyboard without any show flags.
                currentFocus.post(() -> ((InputMethodManager) focused.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(focused, 0));
            }
        }
    }


    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        String str ;

        // Each listed type passes its own code (401, 821, 231, 501, 441) so the message shows
        // which request failed.
        switch(this.type) {
            case 7:{
                androidx.databinding.VolleyErrorLog.log("401", new Object[]{RequestHelper.errorText("Error: ", error)}, error);
                // Case 7 needs basePage to hold a BasePage and container a Context. The same
                // container is used both to build and to show the message.
                BasePage page = (BasePage) ((RequestDispatcher)this.target).basePage;
                Context context = (Context) ((RequestDispatcher)this.target).container;
                str = page.buildErrorMessage(context, "401", error);
                BasePage.showErrorDialog(DrawableIds.error, (android.content.Context) ((RequestDispatcher)this.target).container, str);}

            break;
            case 9: {
                androidx.databinding.VolleyErrorLog.log("821", new Object[]{RequestHelper.errorText("Error: ", error)}, error);
                // Case 9 reads its Context from b_3 and its page from c_3 of the image-caching
                // helper target, cast to Context and BasePage.
                Context context = (Context) ((com.cashfree.pg.image_caching.b) this.target).b_3;
                str = ((BasePage) ((com.cashfree.pg.image_caching.b) this.target).c_3).buildErrorMessage(context, "821", error);
                BasePage.showErrorDialog(DrawableIds.error, (android.content.Context) ((com.cashfree.pg.image_caching.b) this.target).b_3, str);}
            break;
            case 11: {
                androidx.databinding.VolleyErrorLog.log("231", new Object[]{RequestHelper.errorText("Error: ", error)}, error);
                BasePage page = ((MemberStatementTask) this.target).basePage;
                // Case 11 needs the task's context to be a BaseActivity, not only a Context,
                // because of this cast.
                BaseActivity context = (BaseActivity) ((MemberStatementTask) this.target).context;
                str = page.buildErrorMessage(context, "231", error);
                BasePage.showErrorDialog(DrawableIds.error, (BaseActivity) ((MemberStatementTask) this.target).context, str);
                break;}
            case 13: {
                androidx.databinding.VolleyErrorLog.log("501", new Object[]{RequestHelper.errorText("Error: ", error)}, error);
                // Case 13 builds its text through the ListFetcher's own basePage, with its context
                // cast to BaseActivity.
                BaseActivity context = (BaseActivity) ((ListFetcher) this.target).context;
                str = ((ListFetcher) this.target).basePage.buildErrorMessage(context, "501", error);
                BasePage.showErrorDialog(DrawableIds.error, (BaseActivity) ((ListFetcher) this.target).context, str);
                break;}
            case 15: {
                androidx.databinding.VolleyErrorLog.log("441", new Object[]{RequestHelper.errorText("Error: ", error)}, error);
                // Case 15 reads both page and context from the TopupReceiveTask target, like case
                // 11 but with a plain Context.
                BasePage page = ((TopupReceiveTask) this.target).basePage;
                Context context = (Context) ((TopupReceiveTask) this.target).context;
                str = page.buildErrorMessage(context, "441", error);
                BasePage.showErrorDialog(DrawableIds.error, (android.content.Context) ((TopupReceiveTask) this.target).context, str);
                break;}
            // The default branch shows nothing at once. It posts a helper built from this
            // instance, the error, 7 and false on the main looper with a 100 ms delay.
            default:{
                (new Handler(Looper.getMainLooper())).postDelayed(new androidx.core.app.c(this, error, 7,false), 100);
            }
}
    }

    @Override
    public void onError(ANError e) {
        switch(this.type) {
            case 19:
                ((DetailClickListener) this.target).detail.fetchDetails.setText("");
                // The detail activity itself serves as the Context for the dialog. The message is
                // a fixed text and not taken from the error.
                BasePage.showErrorDialog(DrawableIds.error, ((DetailClickListener) this.target).detail, "Network call error");
                break;
            case 27:
                // With a non-zero code, code, body and detail are all logged. With code 0 only the
                // detail is logged.
                if(e.getErrorCode() != 0) {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(e,
                            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBodyThen(e,
                            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCodeThen(e,
                            new StringBuilder("onError errorCode : "), "Tejas", "onError errorBody : "),
                            "Tejas", "onError errorDetail : "), "Tejas");
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(e,
                            new StringBuilder("onError errorDetail : "), "Tejas");
                }

                // The screen field must be a Context. Its generic error_occured string is shown,
                // whatever the error code was.
                Context context = ((com.elreto.AepsReportSubmitListener) this.target).screen;
                String s = context.getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, (android.content.Context) ((com.elreto.AepsReportSubmitListener) this.target).screen, s);
                break;
            case 28:
                // A null or empty message falls back to the common error text prefixed with
                // "onError : ".
                if (e.getMessage() != null && !e.getMessage().isEmpty()) {
                    String a = "" + e.getMessage();
                    BasePage.showErrorDialog(DrawableIds.error, (AepsReport) this.target, a);
                } else {
                    // getString here is the activity's resource lookup, so target must be the
                    // AepsReport screen itself.
                    String a = "onError : " + ((AepsReport) this.target).getString(StringIds.common_error);
                    BasePage.showErrorDialog(DrawableIds.error, (AepsReport) this.target, a);
                }
                break;
            default:
                // Types without their own case require a CF_AddMoney target and show the error's
                // string form.
                BasePage.dismissProgressDialog();
                String msg = String.valueOf(e);
                BasePage.showErrorDialog(DrawableIds.error, (CF_AddMoney) this.target, msg);

        }
    }

    @Override
    public void onResponse(String response) {
        switch (this.type) {
            case 8:
                // Cancelling by tag first stops any other pending request with the same tag from
                // delivering after this reply.
                AppController.getInstance().getRequestQueue().cancelAll("oofflineReport_Req");
                String emptyMessage = response;
                // A null or empty response does nothing: there is no callback and no dialog
                // change.
                if (response != null && !response.isEmpty()) {
                    try {
                        // Only the text from the first '{' to the last '}' inclusive is parsed, so
                        // any text around the JSON is ignored. Example: "ok{\"MRRESP\":{}}\n"
                        // gives "{\"MRRESP\":{}}".
                        JSONObject jsonObject = new JSONObject(emptyMessage.substring(emptyMessage.indexOf("{"), emptyMessage.lastIndexOf("}") + 1));
                        ((ServiceTaskHandler) this.target).tertiaryRef = jsonObject.getJSONObject("MRRESP");
                        // STCODE is saved before STMSG is inspected, so later readers of AppPrefs,
                        // such as run(ArrayList), see this reply's code even if the STMSG step
                        // then throws.
                        String stCode = ((JSONObject) ((ServiceTaskHandler) this.target).tertiaryRef).getString("STCODE");
                        AppPrefs.setStCode(stCode);
                        ((ServiceTaskHandler) this.target).quaternaryRef = ((JSONObject) ((ServiceTaskHandler) this.target).tertiaryRef).get("STMSG");
                        // STMSG can be an array, an object or a plain string. Array items are
                        // added whatever STCODE is. A single object is added only when STCODE is
                        // "0". A plain string is saved as the status message.
                        if (((ServiceTaskHandler) this.target).quaternaryRef instanceof JSONArray) {
                            // STMSG is fetched again as an array, though quaternaryRef already
                            // holds that same value.
                            JSONArray stmsgArray = ((JSONObject) ((ServiceTaskHandler) this.target).tertiaryRef).getJSONArray("STMSG");
                            for (int i = 0; i < stmsgArray.length(); i++) {
                                JSONObject stMsgIndexObject = stmsgArray.getJSONObject(i);
                                ((ServiceTaskHandler) this.target).secondaryRef = new TransactionRecord();
                                ((TransactionRecord) ((ServiceTaskHandler) this.target).secondaryRef).trnNo = stMsgIndexObject.getString("TRNID");
                                ((TransactionRecord) ((ServiceTaskHandler) this.target).secondaryRef).trnDate = stMsgIndexObject.getString("TRNDATE");
                                ((TransactionRecord) ((ServiceTaskHandler) this.target).secondaryRef).customerRef = stMsgIndexObject.getString("CSTMOB");
                                ((TransactionRecord) ((ServiceTaskHandler) this.target).secondaryRef).amount = stMsgIndexObject.getString("AMT");
                                ((TransactionRecord) ((ServiceTaskHandler) this.target).secondaryRef).statusText = stMsgIndexObject.getString("STTEXT");
                                ((TransactionRecord) ((ServiceTaskHandler) this.target).secondaryRef).identifier = stMsgIndexObject.getString("SERNAME");
                                // Appends to a static list that this method never clears, so
                                // entries stay there across calls.
                                ServiceTaskHandler.offlineReportList.add((TransactionRecord) ((ServiceTaskHandler) this.target).secondaryRef);
                            }
                        } else if (((ServiceTaskHandler) this.target).quaternaryRef instanceof JSONObject) {
                            if (stCode.equals("0")) {
                                // Every key from TRNID to SERNAME is required. One missing key
                                // throws JSONException, skips the owner callback and shows the 151
                                // error instead.
                                JSONObject stMsgIndexObject = ((JSONObject) ((ServiceTaskHandler) this.target).tertiaryRef).getJSONObject("STMSG");
                                ((ServiceTaskHandler) this.target).secondaryRef = new TransactionRecord();
                                ((TransactionRecord) ((ServiceTaskHandler) this.target).secondaryRef).trnNo = stMsgIndexObject.getString("TRNID");
                                ((TransactionRecord) ((ServiceTaskHandler) this.target).secondaryRef).trnDate = stMsgIndexObject.getString("TRNDATE");
                                ((TransactionRecord) ((ServiceTaskHandler) this.target).secondaryRef).customerRef = stMsgIndexObject.getString("CSTMOB");
                                ((TransactionRecord) ((ServiceTaskHandler) this.target).secondaryRef).amount = stMsgIndexObject.getString("AMT");
                                ((TransactionRecord) ((ServiceTaskHandler) this.target).secondaryRef).statusText = stMsgIndexObject.getString("STTEXT");
                                ((TransactionRecord) ((ServiceTaskHandler) this.target).secondaryRef).identifier = stMsgIndexObject.getString("SERNAME");
                                ServiceTaskHandler.offlineReportList.add((TransactionRecord) ((ServiceTaskHandler) this.target).secondaryRef);
                            }

                        } else {

                            // getString also turns a number or boolean STMSG into text, so any
                            // value that is not an array or object is saved as a message.
                            AppPrefs.setStMsg(((JSONObject) ((ServiceTaskHandler) this.target).tertiaryRef).getString("STMSG"));
                        }
                        // Runs for every parsed response, including a non-zero STCODE. The owner
                        // must read the saved code and message to tell the outcomes apart.
                        BasePage.dismissProgressDialog();
                        ((ResponseCallback) ((ServiceTaskHandler) this.target).owner).run();
                    } catch (JSONException e) {
                        // Both failure paths show the error text with "151  " so the request can
                        // be identified.
                        CompatUtils.reportJsonError(e, e);
                        StringBuilder sb = new StringBuilder();
                        sb.append("151  ");
                        String string = CmsUtils.getFormattedString(((Context) ((ServiceTaskHandler) this.target).primaryRef).getResources(), StringIds.error_occured, sb);
                        BasePage.showErrorDialog(DrawableIds.error, (android.content.Context) ((ServiceTaskHandler) this.target).primaryRef, string);
                    } catch (Exception e2) {
                        // A reply with no '{' or '}' makes substring throw
                        // StringIndexOutOfBoundsException and lands here. Example: "OK" gives
                        // substring(-1, 0). Unlike the JSON branch, this path closes the progress
                        // dialog.
                        Crashlytics.logException(e2);
                        e2.printStackTrace();
                        BasePage.dismissProgressDialog();
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("151  ");
                        String string2 = CmsUtils.getFormattedString(((Context) ((ServiceTaskHandler) this.target).primaryRef).getResources(), StringIds.error_occured, sb2);
                        BasePage.showErrorDialog(DrawableIds.error, (android.content.Context) ((ServiceTaskHandler) this.target).primaryRef, string2);
                    }
                }
                break;
            case 10:
                AppController.getInstance().getRequestQueue().cancelAll("GroupList_Req");
                // The raw reply is kept in a static field, and the parse below reads from there,
                // not from the parameter.
                ListFetcher.spareStringBlank = response;
                if (response != null && !response.isEmpty()) {
                    try {
                        ((ListFetcher) this.target).serviceBean = new JSONObject(ListFetcher.spareStringBlank.substring(ListFetcher.spareStringBlank.indexOf("{"), ListFetcher.spareStringBlank.lastIndexOf("}") + 1));
                        // The whole parsed reply is logged at debug level before MRRESP is read.
                        String a1 = "" + (JSONObject) ((ListFetcher) this.target).serviceBean;
                        Log.d("jsonObject  group2", a1);
                        ((ListFetcher) this.target).responseJson = ((JSONObject) ((ListFetcher) this.target).serviceBean).getJSONObject("MRRESP");
                        // The code is saved through AppPrefs before any branching, so it is stored
                        // even when STMSG parsing later fails.
                        String spareStringStCode = ((ListFetcher) this.target).responseJson.getString("STCODE");
                        AppPrefs.setStCode(spareStringStCode);
                        ((ListFetcher) this.target).spareObjectD = ((ListFetcher) this.target).responseJson.get("STMSG");

                        // Clearing the table before inserting leaves it holding only this
                        // response's groups. On a non-zero code the table is left as it was.
                        if (spareStringStCode.equals("0")) {
                            ((AppDatabaseHelper) ((ListFetcher) this.target).helper).clearTable("GroupListInfo");
                            if (((ListFetcher) this.target).spareObjectD instanceof JSONArray) {
                                // Field names come from the static groupNameKey and groupIdKey on
                                // ListFetcher, so the reply's keys are set there and not in this
                                // method.
                                JSONArray spareJSONArrayG = ((ListFetcher) this.target).responseJson.getJSONArray("STMSG");
                                for (int i = 0; i < spareJSONArrayG.length(); i++) {
                                    JSONObject stMsgIndexObjectG = spareJSONArrayG.getJSONObject(i);
                                    // Each group name passes through the static spareStringO, so
                                    // the last item's name stays there after the loop.
                                    ListFetcher.spareStringO = stMsgIndexObjectG.getString(ListFetcher.groupNameKey);
                                    String groupId = stMsgIndexObjectG.getString(ListFetcher.groupIdKey);
                                    ListEntry entry = new ListEntry();
                                    entry.groupId = groupId;
                                    entry.groupName = ListFetcher.spareStringO;
                                    ((ListFetcher) this.target).items.add(entry);
                                }
                            } else if (((ListFetcher) this.target).spareObjectD instanceof JSONObject) {
                                JSONObject stMsgIndexObjectG = ((ListFetcher) this.target).responseJson.getJSONObject("STMSG");
                                ListFetcher.spareStringO = stMsgIndexObjectG.getString(ListFetcher.groupNameKey);
                                String groupId = stMsgIndexObjectG.getString(ListFetcher.groupIdKey);
                                ListEntry entry = new ListEntry();
                                entry.groupId = groupId;
                                entry.groupName = ListFetcher.spareStringO;
                                ((ListFetcher) this.target).items.add(entry);
                            }
                            ((AppDatabaseHelper) ((ListFetcher) this.target).helper).insertGroupList(AppPrefs.getMobno(), ((ListFetcher) this.target).items);
                        }
                        ((ResponseHandler) ((ListFetcher) this.target).callback).run(((ListFetcher) this.target).items);
                    } catch (JSONException jSONException) {
                        // A JSON error here is logged and shown with the same dialog as other
                        // failures.
                        jSONException.printStackTrace();
                        Crashlytics.logException((Throwable) jSONException);
                        BasePage.dismissProgressDialog();
                        StringBuilder sbJ = new StringBuilder();
                        sbJ.append("201  ");
                        String stringJ = CmsUtils.getFormattedString(((Registration) ((ListFetcher) this.target).context).getResources(), StringIds.error_occured, sbJ);
                        BasePage.showErrorDialog(DrawableIds.error, (Registration) ((ListFetcher) this.target).context, stringJ);
                    } catch (Exception e22) {
                        e22.printStackTrace();
                        Crashlytics.logException(e22);
                        BasePage.dismissProgressDialog();
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("201  ");
                        // The context must be a Registration for this message to be built.
                        String string3 = CmsUtils.getFormattedString(((Registration) ((ListFetcher) this.target).context).getResources(), StringIds.error_occured, sb3);
                        BasePage.showErrorDialog(DrawableIds.error, (Registration) ((ListFetcher) this.target).context, string3);
                    }
                }
                break;
            case 12:
                // Cancelling the tagged queue first stops another pending news request from
                // delivering after this one.
                AppController.getInstance().getRequestQueue().cancelAll("News_Req");
                // The reply goes to a static field on the manager class, so every instance shares
                // it and the parse reads it from there.
                com.airbnb.lottie.manager.a.newsReply = response;
                if (response != null && !response.isEmpty()) {
                    try {
                        JSONObject jsonObject2 = new JSONObject(com.airbnb.lottie.manager.a.newsReply.substring(com.airbnb.lottie.manager.a.newsReply.indexOf("{"), com.airbnb.lottie.manager.a.newsReply.lastIndexOf("}") + 1));
                        JSONObject jsonObjectMRRESP = jsonObject2.getJSONObject("MRRESP");
                        // The status code is also kept in a static field, and it is read again
                        // below to choose the object branch.
                        com.airbnb.lottie.manager.a.newsStatusCode = jsonObjectMRRESP.getString("STCODE");
                        AppPrefs.setStCode(com.airbnb.lottie.manager.a.newsStatusCode);
                        ((com.airbnb.lottie.manager.a) this.target).e = jsonObjectMRRESP.get("STMSG");
                        if (((com.airbnb.lottie.manager.a) this.target).e instanceof JSONArray) {
                            JSONArray jSONArrayMRRESP = jsonObjectMRRESP.getJSONArray("STMSG");
                            for (int l = 0; l < jSONArrayMRRESP.length(); l++) {
                                JSONObject mJSONObjectMRRESP = jSONArrayMRRESP.getJSONObject(l);
                                // The value is read only to require the key. A missing NEWSID
                                // throws and aborts the whole response.
                                mJSONObjectMRRESP.getString("NEWSID");
                                // Each NEWS text is appended to the builder in f, followed by
                                // "..". Example: items "A" and "B" give "A..B..", and both are
                                // also added to the static newsLines.
                                com.airbnb.lottie.manager.a.newsLine = mJSONObjectMRRESP.getString("NEWS");
                                ((StringBuilder) ((com.airbnb.lottie.manager.a) this.target).f).append(com.airbnb.lottie.manager.a.newsLine);
                                ((StringBuilder) ((com.airbnb.lottie.manager.a) this.target).f).append("..");
                                com.airbnb.lottie.manager.a.newsLines.add(com.airbnb.lottie.manager.a.newsLine);
                            }
                        } else if (((com.airbnb.lottie.manager.a) this.target).e instanceof JSONObject) {
                            // A plain-string STMSG is not handled here; the branch below saves
                            // it, like the other handlers.
                            if (com.airbnb.lottie.manager.a.newsStatusCode.equals("0")) {
                                JSONObject mJSONObjectMRRESP = jsonObjectMRRESP.getJSONObject("STMSG");
                                // NEWSID is again read only to require the key, as in the array
                                // loop.
                                mJSONObjectMRRESP.getString("NEWSID");
                                com.airbnb.lottie.manager.a.newsLine = mJSONObjectMRRESP.getString("NEWS");
                                ((StringBuilder) ((com.airbnb.lottie.manager.a) this.target).f).append(com.airbnb.lottie.manager.a.newsLine);
                                ((StringBuilder) ((com.airbnb.lottie.manager.a) this.target).f).append("..");
                                com.airbnb.lottie.manager.a.newsLines.add(com.airbnb.lottie.manager.a.newsLine);
                            } else {
                                // With a non-zero code, the object STMSG is saved as its JSON
                                // text, because getString converts a nested object.
                                AppPrefs.setStMsg(jsonObjectMRRESP.getString("STMSG"));
                            }
                        } else {
                            AppPrefs.setStMsg(jsonObjectMRRESP.getString("STMSG"));
                        }
                        ((com.norvalia.ResponseHandler) ((com.airbnb.lottie.manager.a) this.target).d).run(((StringBuilder) ((com.airbnb.lottie.manager.a) this.target).f).toString());
                    } catch (Exception e2) {
                        // Every failure, JSON or otherwise, ends here with code 321. The b field
                        // must hold a HomePage for the message to be built and shown.
                        e2.printStackTrace();
                        Crashlytics.logException(e2);
                        BasePage.dismissProgressDialog();
                        StringBuilder sbD = new StringBuilder();
                        sbD.append("321  ");
                        String string4 = CmsUtils.getFormattedString(((HomePage) ((com.airbnb.lottie.manager.a) this.target).b).getResources(), StringIds.error_occured, sbD);
                        BasePage.showErrorDialog(DrawableIds.error, (HomePage) ((com.airbnb.lottie.manager.a) this.target).b, string4);
                    }
                }
                break;
            case 14:
               // Types 14, 16, 19, 27 and 28 each hand the raw reply to a private handler further
               // down.
               handleSchemeResponse(response);

                break;
            case 16:
                handleTrnStatusResponse(response);

                break;
            case 19:
                handleBillResponse(response);
                break;
            case 27:
                handleAepsTransactionsResponse(response);

                break;
            case 28:
                handleAepsReportResponse(response);
              break;
            default:
                // Unlike the other branches, a null response throws NullPointerException here and
                // is not skipped.
                if (!response.isEmpty()) {
                    try {
                        // Only the presence of MRRESP is checked; STCODE is not read. Any response
                        // holding MRRESP opens the home page and finishes this screen.
                        new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                        BasePage.dismissProgressDialog();
                        // The CF_AddMoney target is both the intent's source and the activity
                        // finished next, so back navigation does not return to it.
                        Intent intent = new Intent((CF_AddMoney) this.target, HomePage.class);
                        intent.putExtra("backpage", "home");
                        ((CF_AddMoney) this.target).startActivity(intent);
                        ((CF_AddMoney) this.target).finish();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        // The error text comes from the add-money screen's resources, and the
                        // progress dialog closes only after the error dialog is shown.
                        String string5 = ((CF_AddMoney) this.target).getResources().getString(StringIds.error_occured);
                        BasePage.showErrorDialog(DrawableIds.error, (android.content.Context) this.target, string5);
                        BasePage.dismissProgressDialog();
                    }
                }

        }
    }

    // Shows the refreshed last recharges when the last status code is success
    @Override
    public void run(ArrayList list) {
        // The code compared is the one the last parsed reply saved through AppPrefs.setStCode, so
        // this must run after that reply's handler.
        boolean equals = AppPrefs.getStCode().equals("0");
        // target must be a LastRechargeDialog attached to an activity, since getActivity supplies
        // the context for both the adapter and the toast.
        LastRechargeDialog fragment = (LastRechargeDialog) this.target;
        if (equals) {
            // The adapter shows the static ActionHandler.resultList the last-recharge reply filled.
            TransactionAdapter adapter = new TransactionAdapter(fragment.getActivity(),
                    LayoutIds.trnreport_custom_row, ActionHandler.resultList);
            // A new adapter is set on each call, so the list view shows resultList as it stands at
            // that moment.
            fragment.listView.setAdapter(adapter);
            return;
        }
        // Any other code shows the last saved message as a toast.
        Toast.makeText(fragment.getActivity(), AppPrefs.getStMsg(), Toast.LENGTH_LONG).show();
    }


    /**
     * Type 14. Adds code and name pairs from STMSG to secondaryRef, which must already hold an
     * ArrayList because it is cast and appended to, never created here.
     */
    private void handleSchemeResponse(String response){
        AppUtils.logAndRecord("731",response,"Scheme_Req");
        String selectedFirm = response;
        if (response != null && !response.isEmpty()) {
            try {
                // The same brace trimming as the other handlers: text before the first '{' and
                // after the last '}' is dropped.
                JSONObject jsonObject2 = new JSONObject(selectedFirm.substring(selectedFirm.indexOf("{"), selectedFirm.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", jsonObject2 + "");
                ((ServiceTaskHandler) this.target).tertiaryRef = jsonObject2.getJSONObject("MRRESP");
                String stCode = ((JSONObject) ((ServiceTaskHandler) this.target).tertiaryRef).getString("STCODE");
                AppPrefs.setStCode(stCode);
                ((ServiceTaskHandler) this.target).quaternaryRef = ((JSONObject) ((ServiceTaskHandler) this.target).tertiaryRef).get("STMSG");
                // Only code "0" adds schemes. The callback still gets the caller-supplied
                // ArrayList, unchanged on other codes.
                if (stCode.equals("0")) {
                    if (((ServiceTaskHandler) this.target).quaternaryRef instanceof JSONArray) {
                        JSONArray stmsgArray = ((JSONObject) ((ServiceTaskHandler) this.target).tertiaryRef).getJSONArray("STMSG");
                        for (int i = 0; i < stmsgArray.length(); i++) {
                            JSONObject stMsgIndexObject = stmsgArray.getJSONObject(i);
                            // The id goes into code and the name into name, with keys taken from
                            // the static schemeIdKey and schemeNameKey.
                            String selectedGroup = stMsgIndexObject.getString(ServiceTaskHandler.schemeIdKey);
                            String stmsg = stMsgIndexObject.getString(ServiceTaskHandler.schemeNameKey);
                            ListEntry items = new ListEntry();
                            items.code = selectedGroup;
                            items.name = stmsg;
                            ((ArrayList) ((ServiceTaskHandler) this.target).secondaryRef).add(items);
                        }
                    } else if (((ServiceTaskHandler) this.target).quaternaryRef instanceof JSONObject) {
                        // A single STMSG object yields exactly one entry, built the same way as
                        // one array item.
                        JSONObject stMsgIndexObject = ((JSONObject) ((ServiceTaskHandler) this.target).tertiaryRef).getJSONObject("STMSG");
                        String selectedGroup = stMsgIndexObject.getString(ServiceTaskHandler.schemeIdKey);
                        String msg = stMsgIndexObject.getString(ServiceTaskHandler.schemeNameKey);
                        ListEntry item = new ListEntry();
                        item.code = selectedGroup;
                        item.name = msg;
                        ((ArrayList) ((ServiceTaskHandler) this.target).secondaryRef).add(item);
                    }
                }
                ((ResponseCallback) ((ServiceTaskHandler) this.target).owner).run((ArrayList) ((ServiceTaskHandler) this.target).secondaryRef);
            } catch (JSONException e) {
                // A JSON error is reported with code 731 but leaves the progress dialog as it is.
                // Other exceptions close it first.
                CompatUtils.reportJsonError(e, e);
                StringBuilder sb3 = new StringBuilder();
                sb3.append("731  ");
                // primaryRef must be a Registration; 731 identifies this request in the message.
                String string3 = CmsUtils.getFormattedString(((Registration) ((ServiceTaskHandler) target).primaryRef).getResources(), StringIds.error_occured, sb3);
                BasePage.showErrorDialog(DrawableIds.error, (Registration) ((ServiceTaskHandler) target).primaryRef, string3);
            } catch (Exception e2) {
                Crashlytics.logException(e2);
                e2.printStackTrace();
                BasePage.dismissProgressDialog();
                StringBuilder sb4 = new StringBuilder();
                sb4.append("731  ");
                String string4 = CmsUtils.getFormattedString(((Registration) ((ServiceTaskHandler) target).primaryRef).getResources(), StringIds.error_occured, sb4);
                BasePage.showErrorDialog(DrawableIds.error, (Registration) ((ServiceTaskHandler) target).primaryRef, string4);
            }
        }
    }



    // Handles the transaction status response
    private void handleTrnStatusResponse(String response) {
        // Type 16. On code "0" it appends one ReportData per STMSG item to the static
        // transactionList. On other codes it only saves the code and the message text.
        AppUtils.logAndRecord("741",response,"TrnStatus_Req");
        // The raw reply is kept in the static reportXml, and the parse below reads it from there.
        ActionHandler.reportXml = response;


        if (response != null && !response.isEmpty()) {
            try {
                    ((ActionHandler) this.target).helper = new JSONObject(
                            ActionHandler.reportXml.substring(
                                    ActionHandler.reportXml.indexOf("{"),
                                    ActionHandler.reportXml.lastIndexOf("}") + 1
                            )
                    );

                    String jsonObjectLog = "" + (JSONObject) ((ActionHandler) this.target).helper;
                    // The parsed reply is logged in full at debug level before MRRESP is read.
                    Log.d("jsonObject  group2", jsonObjectLog);

                ((ActionHandler) this.target).cache = ((JSONObject) ((ActionHandler) this.target).helper)
                        .getJSONObject("MRRESP");

                String stCode = ((JSONObject) ((ActionHandler) this.target).cache).getString("STCODE");

                // On a failure code, STMSG is read as text. If an array arrived here, its JSON
                // form is saved as the message.
                if(!stCode.equals("0")) {
                    AppPrefs.setStCode(stCode);
                    String text = ((JSONObject) ((ActionHandler) this.target).cache).getString("STMSG");
                    AppPrefs.setStMsg(text);
                }
                else {
                    // Save status code from response
                    AppPrefs.setStCode(stCode);

                    ((ActionHandler) this.target).extra =
                            ((JSONObject) ((ActionHandler) this.target).cache).get("STMSG");

                    // The context is used only for the drawable lookup by name in each item.
                    Context context = (Context) ((ActionHandler) this.target).context;

                    // A string STMSG with code "0" matches neither branch and adds nothing, but
                    // the callback still runs.
                    if (((ActionHandler) this.target).extra instanceof JSONArray) {
                        JSONArray stmsgArray = ((JSONObject) ((ActionHandler) this.target).cache)
                                .getJSONArray("STMSG");

                        // Loop through each transaction
                        for (int i = 0; i < stmsgArray.length(); i++) {
                            JSONObject stmsgItem = stmsgArray.getJSONObject(i);

                            // Extract basic info
                            ActionHandler.pendingKey = stmsgItem.getString(ActionHandler.statusTrnNoKey);
                            // These values pass through static fields on ActionHandler that each
                            // item overwrites, so they hold the last item's values once the loop
                            // ends.
                            ActionHandler.remarkKey = stmsgItem.getString(ActionHandler.statusTrnDateKey);
                            ActionHandler.senderKey = stmsgItem.getString(ActionHandler.statusCustomerMobileKey);
                            ActionHandler.responseKey = stmsgItem.getString(ActionHandler.statusAmountKey);
                            ActionHandler.receiverKey = stmsgItem.getString(ActionHandler.statusTextKey);
                            // Reading a key here requires it to exist. A missing key throws
                            // JSONException and drops the whole response.
                            stmsgItem.getString(ActionHandler.statusServiceIdKey);
                            // dateKey gets the service type and timeKey the OPRI value, and both
                            // feed the drawable name built below.
                            ActionHandler.dateKey = stmsgItem.getString(ActionHandler.statusServiceTypeKey);
                            stmsgItem.getString(ActionHandler.statusOperatorIdKey);
                            ActionHandler.timeKey = stmsgItem.getString("OPRI");

                            // The drawable name comes from the service type and OPRI. "1" gives
                            // "pr", "2" gives "d" and "3" gives "po", followed by OPRI. Example:
                            // type "2" with OPRI "15" gives "d15". An empty OPRI or any other type
                            // gives "imagenotavailable".
                            if (ActionHandler.timeKey.length() >= 1) {
                                switch (ActionHandler.dateKey) {
                                    case "1":
                                        ActionHandler.transactionReportAction = "pr" + ActionHandler.timeKey;
                                        break;
                                    case "2":
                                        ActionHandler.transactionReportAction = "d" + ActionHandler.timeKey;
                                        break;
                                    case "3":
                                        ActionHandler.transactionReportAction = "po" + ActionHandler.timeKey;
                                        break;
                                    default:
                                        ActionHandler.transactionReportAction = "imagenotavailable";
                                        break;
                                }
                            } else {
                                ActionHandler.transactionReportAction = "imagenotavailable";
                            }

                            context.getResources().getIdentifier(
                                    ActionHandler.transactionReportAction,
                                    "drawable",
                                    context.getPackageName()
                            );

                            // Save to list
                            ReportData reportData = new ReportData(0);
                            ((ActionHandler) this.target).payload = reportData;
                            // title gets the transaction number, remark the date, sender the
                            // customer mobile, response the amount and receiver the status text,
                            // following the status keys read above.
                            reportData.title = ActionHandler.pendingKey;
                            reportData.remark = ActionHandler.remarkKey;
                            reportData.sender = ActionHandler.senderKey;
                            reportData.response = ActionHandler.responseKey;
                            reportData.receiver = ActionHandler.receiverKey;
                            ((ReportData) ((ActionHandler) this.target).payload).priority = stmsgItem.getString("OPRI");
                            ((ReportData) ((ActionHandler) this.target).payload).operatorId = stmsgItem.getString("OPRID");
                            ((ReportData) ((ActionHandler) this.target).payload).serviceType = stmsgItem.getString("SERVICETYPE");
                            ((ReportData) ((ActionHandler) this.target).payload).serviceId = stmsgItem.getString("SERVICEID");
                            ((ReportData) ((ActionHandler) this.target).payload).serviceName = stmsgItem.getString("SERVICENAME");
                            ((ReportData) ((ActionHandler) this.target).payload).rtDp = stmsgItem.getString("RTDP");
                            ((ReportData) ((ActionHandler) this.target).payload).rtDr = stmsgItem.getString("RTDR");
                            // transactionList is static and is not cleared in this method, so
                            // records from earlier replies stay in it.
                            ActionHandler.transactionList.add((ReportData) ((ActionHandler) this.target).payload);
                        }
                    } else if (((ActionHandler) this.target).extra instanceof JSONObject) {
                        // A single STMSG object goes through the same steps as one array item,
                        // including the drawable name and the OPRID to RTDR copies.
                        JSONObject stmsgItem = ((JSONObject) ((ActionHandler) this.target).cache).getJSONObject("STMSG");
                        // Extract basic info
                        ActionHandler.pendingKey = stmsgItem.getString(ActionHandler.statusTrnNoKey);
                        ActionHandler.remarkKey = stmsgItem.getString(ActionHandler.statusTrnDateKey);
                        ActionHandler.senderKey = stmsgItem.getString(ActionHandler.statusCustomerMobileKey);
                        ActionHandler.responseKey = stmsgItem.getString(ActionHandler.statusAmountKey);
                        ActionHandler.receiverKey = stmsgItem.getString(ActionHandler.statusTextKey);
                        stmsgItem.getString(ActionHandler.statusServiceIdKey);
                        ActionHandler.dateKey = stmsgItem.getString(ActionHandler.statusServiceTypeKey);
                        stmsgItem.getString(ActionHandler.statusOperatorIdKey);
                        ActionHandler.timeKey = stmsgItem.getString("OPRI");

                        if (ActionHandler.timeKey.length() >= 1) {
                            switch (ActionHandler.dateKey) {
                                case "1":
                                    ActionHandler.transactionReportAction = "pr" + ActionHandler.timeKey;
                                    break;
                                case "2":
                                    ActionHandler.transactionReportAction = "d" + ActionHandler.timeKey;
                                    break;
                                case "3":
                                    ActionHandler.transactionReportAction = "po" + ActionHandler.timeKey;
                                    break;
                                default:
                                    ActionHandler.transactionReportAction = "imagenotavailable";
                                    break;
                            }
                        } else {
                            ActionHandler.transactionReportAction = "imagenotavailable";
                        }

                        context.getResources().getIdentifier(
                                ActionHandler.transactionReportAction,
                                "drawable",
                                context.getPackageName()
                        );

                        // Save to list
                        ReportData reportData = new ReportData(0);
                        ((ActionHandler) this.target).payload = reportData;
                        reportData.title = ActionHandler.pendingKey;
                        reportData.remark = ActionHandler.remarkKey;
                        reportData.sender = ActionHandler.senderKey;
                        reportData.response = ActionHandler.responseKey;
                        reportData.receiver = ActionHandler.receiverKey;
                        ((ReportData) ((ActionHandler) this.target).payload).operatorId = stmsgItem.getString("OPRID");
                        ((ReportData) ((ActionHandler) this.target).payload).priority = stmsgItem.getString("OPRI");
                        ((ReportData) ((ActionHandler) this.target).payload).serviceType = stmsgItem.getString("SERVICETYPE");
                        ((ReportData) ((ActionHandler) this.target).payload).serviceName = stmsgItem.getString("SERVICENAME");
                        ((ReportData) ((ActionHandler) this.target).payload).serviceId = stmsgItem.getString("SERVICEID");
                        ((ReportData) ((ActionHandler) this.target).payload).rtDp = stmsgItem.getString("RTDP");
                        ((ReportData) ((ActionHandler) this.target).payload).rtDr = stmsgItem.getString("RTDR");
                        // As in the loop, the record is appended to the shared static list.
                        ActionHandler.transactionList.add((ReportData) ((ActionHandler) this.target).payload);
                    }

                }
                // Final callback or UI update
                BasePage.dismissProgressDialog();
                ((ResponseHandler) ((ActionHandler) this.target).callback).run();

            }catch (JSONException jSONException){
                CompatUtils.reportJsonError(jSONException,jSONException);
                StringBuilder sb = new StringBuilder();
                sb.append("741  ");
                String string = CmsUtils.getFormattedString(((Context) ((ActionHandler) this.target).context).getResources(), StringIds.error_occured, sb);
                BasePage.showErrorDialog(DrawableIds.error, (android.content.Context) ((ActionHandler) this.target).context, string);
            } catch (Exception e) {
                // A reply without braces throws StringIndexOutOfBoundsException and ends here.
                // This path closes the progress dialog before showing the 741 error.
                Crashlytics.logException(e);
                e.printStackTrace();
                BasePage.dismissProgressDialog();
                StringBuilder sb2 = new StringBuilder();
                sb2.append("741  ");
                String string2 = CmsUtils.getFormattedString(((Context) ((ActionHandler) this.target).context).getResources(), StringIds.error_occured, sb2);
                BasePage.showErrorDialog(DrawableIds.error, (android.content.Context) ((ActionHandler) this.target).context, string2);

            }
        }
    }


    // Handles the AEPS report response
    private void handleAepsReportResponse(String response) {
        // A parse failure leaves jsonObject2 null, and the user sees "Empty Response Received".
        JSONObject jsonObject2= null;
        // A missing brace throws StringIndexOutOfBoundsException, and a null response throws
        // NullPointerException. Both are RuntimeExceptions caught here, so both end in the
        // empty-response dialog.
        try {
            jsonObject2 = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
        }
        if (jsonObject2 != null) {
            try {
               // A missing MRRESP throws, and the exception's message is shown by the catch below.
               JSONObject stCodeObject = jsonObject2.getJSONObject("MRRESP");

                // getInt also accepts STCODE sent as a numeric string. A non-numeric value throws
                // and is shown as the exception message.
                if (stCodeObject.getInt("STCODE") == 0) {
                    // The static list is replaced on each successful response, so earlier results
                    // never carry over.
                    AepsReport.reportList = new ArrayList<>();

                    // An STMSG that is neither an array nor an object goes to the else branch,
                    // where getJSONObject throws. Its message then reaches the dialog.
                    if (stCodeObject.get("STMSG") instanceof JSONArray) {
                        JSONArray stmsgArray = jsonObject2.getJSONObject("MRRESP").getJSONArray("STMSG");
                        for (int i = 0; i < stmsgArray.length(); i++) {
                            JSONObject stMsgIndex = stmsgArray.getJSONObject(i);
                            com.elreto.AepsReceiptData items = new com.elreto.AepsReceiptData();
                            // Every key through STATUSTEXT is required. UDF1 goes to adharNo, UDF2
                            // to cardHolder and UDF3 to availableBal.
                            items.trnNo = stMsgIndex.getString("TRNNO");
                            items.trnDate = stMsgIndex.getString("TRNDATE");
                            items.customerMobile = stMsgIndex.getString("CMN");
                            items.rrn = stMsgIndex.getString("RRN");
                            items.bankName = stMsgIndex.getString("BKNM");
                            items.cardHolder = stMsgIndex.getString("UDF2");
                            items.adharNo = stMsgIndex.getString("UDF1");
                            items.availableBal = stMsgIndex.getString("UDF3");
                            items.amount = stMsgIndex.getString("AMT");
                            items.udf4 = stMsgIndex.getString("UDF4");
                            items.dp = stMsgIndex.getString("DP");
                            items.dr = stMsgIndex.getString("DR");
                            items.charge= stMsgIndex.getString("CHARGE");
                            items.ref = stMsgIndex.getString("REF");
                            items.status = stMsgIndex.getString("STATUSTEXT");

                            AepsReport.reportList.add(items);
                        }
                    } else {
                        // An object STMSG gives a one-record list, so the list screen still opens.
                        JSONObject stMsgIndex = jsonObject2.getJSONObject("MRRESP").getJSONObject("STMSG");

                        com.elreto.AepsReceiptData items = new com.elreto.AepsReceiptData();
                        items.trnNo = stMsgIndex.getString("TRNNO");
                        items.trnDate = stMsgIndex.getString("TRNDATE");
                        items.customerMobile = stMsgIndex.getString("CMN");
                        items.rrn = stMsgIndex.getString("RRN");
                        items.bankName = stMsgIndex.getString("BKNM");
                        items.cardHolder = stMsgIndex.getString("UDF2");
                        items.adharNo = stMsgIndex.getString("UDF1");
                        items.availableBal = stMsgIndex.getString("UDF3");
                        items.amount = stMsgIndex.getString("AMT");
                        items.udf4 = stMsgIndex.getString("UDF4");
                        items.dp = stMsgIndex.getString("DP");
                        items.dr = stMsgIndex.getString("DR");
                        items.charge= stMsgIndex.getString("CHARGE");
                        items.ref = stMsgIndex.getString("REF");
                        items.status = stMsgIndex.getString("STATUSTEXT");

                        AepsReport.reportList.add(items);
                    }

                    // The list screen opens only when at least one record was read. Its service
                    // type and page name are passed on as extras.
                    BasePage.dismissProgressDialog();
                    if (!AepsReport.reportList.isEmpty()) {
                        Intent intent = new Intent((AepsReport) target, AepsReportList.class);
                        intent.putExtra("sertype", ((AepsReport) target).serviceType);
                        intent.putExtra("pagenm", ((AepsReport) target).pageName);
                        ((AepsReport) target).startActivity(intent);
                        ((AepsReport) target).overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                    } else {
                        // An empty STMSG array with code 0 leaves the new list empty and shows
                        // this message instead of opening a screen.
                        String errMsg = "Empty Data Found!";
                        BasePage.showErrorDialog(DrawableIds.error, (android.content.Context) target, errMsg);
                    }
                } else {
                    BasePage.dismissProgressDialog();
                    // On a non-zero code, STMSG is shown as text. A missing STMSG throws, and its
                    // message is shown by the catch.
                    String errMsg11 = stCodeObject.getString("STMSG");
                    BasePage.showErrorDialog(DrawableIds.error, (android.content.Context) target, errMsg11);
                }

            }
            catch (Exception e) {e.printStackTrace();
                BasePage.dismissProgressDialog();
                // The exception text is shown as it is. Example: a missing TRNNO shows the JSON
                // library's "No value for TRNNO".
                String errMsg = e.getMessage();
                BasePage.showErrorDialog(DrawableIds.error, (android.content.Context) target, errMsg);
            }
        } else {
            BasePage.dismissProgressDialog();
            String errMsg = "RESPONSE: Empty Response Received";
            BasePage.showErrorDialog(DrawableIds.error, (android.content.Context) target, errMsg);
        }
    }


    /**
     * Submit, PIN label and secondary input are made visible before parsing, so they appear
     * whatever the outcome.
     */
    private void handleBillResponse(String response) {
        // target must be a DetailClickListener whose detail activity holds every view touched
        // below.
        OSerDynamicDetail detailActivity = ((DetailClickListener) target).detail;

        detailActivity.submitButton.setVisibility(View.VISIBLE);
        if (detailActivity.pinLabel != null) {
            detailActivity.pinLabel.setVisibility(View.VISIBLE);
        }
        if (detailActivity.hdAmount != null) {
            detailActivity.hdAmount.setVisibility(View.VISIBLE);
        }

        JSONObject jsonObject = null;
        try {
            // A missing brace or a null response throws a RuntimeException that is caught below,
            // leaving jsonObject null for the parsing-error branch.
            jsonObject = new JSONObject(
                    response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)
            );
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
        }

        if (jsonObject != null) {
            try {
                JSONObject responseObj = jsonObject.getJSONObject("MRRESP");

                // getInt also accepts a code sent as the string "0". A non-numeric code throws and
                // shows "Data Parsing Error".
                if (responseObj.getInt("STCODE") == 0) {
                    // On success STMSG must be an object. An array or string throws and shows
                    // "Data Parsing Error".
                    JSONObject msgObj = responseObj.getJSONObject("STMSG");
                    StringBuilder billInfoBuilder = new StringBuilder();

                    // With BILLRESP present, the bill dialog opens and billInfoBuilder stays
                    // empty, so fetchDetails is set to an empty string below.
                    if (msgObj.has("BILLRESP")) {
                        JSONObject billRespObj = msgObj.getJSONObject("BILLRESP");
                        // AMTOPT is optional, and its absence passes an empty array. REQID is
                        // required, and its absence aborts with "Data Parsing Error".
                        JSONArray optionsArray = msgObj.has("AMTOPT") ? msgObj.getJSONArray("AMTOPT") : new JSONArray();
                        String requestId = msgObj.getString("REQID");

                        OSerDynamicDetail.showBillDialog(detailActivity, billRespObj, optionsArray, requestId);
                    } else {
                        // Populate dynamic fields from STMSG
                        Iterator<String> keys = msgObj.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // getString turns non-string values into text, so a nested object or
                            // number appears in its JSON form.
                            String value = msgObj.getString(key);
                            // Each key becomes one line, "key : value", with dashes turned into
                            // spaces. Example: "Due-Date" with "5" gives "Due Date : 5\n". Line
                            // order follows the keys() iteration.
                            billInfoBuilder.append(key.replace("-", " "))
                                    .append(" : ")
                                    .append(value)
                                    .append("\n");
                        }

                        // Set fetched bill amount
                        EditText amountField = detailActivity.detailContainer.findViewWithTag(detailActivity.amountFieldTag);
                        // The amount field is found by its tag. BAMT is read from MRRESP, not from
                        // STMSG.
                        amountField.setText(responseObj.getString("BAMT"));
                        amountField.setVisibility(View.VISIBLE);
                        if (detailActivity.hdAmount != null) {
                            detailActivity.hdAmount.setVisibility(View.VISIBLE);
                        }
                        if (detailActivity.pinLabel != null) {
                            detailActivity.pinLabel.setVisibility(View.VISIBLE);
                        }
                    }

                    // Show dynamic bill info
                    detailActivity.fetchDetails.setText(billInfoBuilder.toString());
                    // The info button is hidden on both success paths, including the bill-dialog
                    // one.
                    detailActivity.infoButton.setVisibility(View.GONE);

                } else {
                    // Error response
                    detailActivity.fetchDetails.setText("");
                    // On a failure code, STMSG is read as text. A missing STMSG throws and shows
                    // "Data Parsing Error".
                    String errorMsg = responseObj.getString("STMSG");
                    BasePage.showErrorDialog(DrawableIds.error, detailActivity, errorMsg);
                }

            } catch (Exception e) {
                // Any failure, such as a non-object STMSG on success or a missing BAMT, clears the
                // details and shows one fixed message.
                detailActivity.fetchDetails.setText("");
                e.printStackTrace();
                BasePage.showErrorDialog(DrawableIds.error, detailActivity, "Data Parsing Error");
            }
        } else {
            detailActivity.fetchDetails.setText("");
            BasePage.showErrorDialog(DrawableIds.error, detailActivity, "Data Parsing Error");
        }

        // Reached on every path, so the progress dialog is always closed here.
        BasePage.dismissProgressDialog();
    }

    // Handles the AEPS transactions response
    private void handleAepsTransactionsResponse(String response) {
        // An empty response is ignored and leaves the screen as it is.
        if (!response.isEmpty()) {
            // The isEmpty test above already dereferences response, so a null response throws
            // before this try and is not caught here.
            try {
                JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));

                JSONObject mrResponse = jsonObject.getJSONObject("MRRESP");

                // getInt accepts "0" sent as a string too. A non-numeric code throws and shows the
                // generic error text.
                int stCode = mrResponse.getInt("STCODE");

                     // Closed once STCODE is read, before the branch, so both the success and the
                     // error path find it closed.
                     BasePage.dismissProgressDialog();
                    // The whole MRRESP is logged at debug level once the code has been read.
                    Log.d("Tejas",mrResponse.toString());

                if (stCode == 0) {
                    // A new local list is built for each reply, so unlike the static lists of the
                    // other handlers nothing carries over.
                    ArrayList<TransactionRecord> list = new ArrayList<>();

                    // A string STMSG with code 0 adds nothing, and the report screen then opens
                    // with an empty list.
                    if (mrResponse.get("STMSG") instanceof JSONArray) {
                        JSONArray stmsgArr = mrResponse.getJSONArray("STMSG");
                        for (int i = 0; i < stmsgArr.length(); i++) {
                            JSONObject txn = stmsgArr.getJSONObject(i);
                            TransactionRecord db = new TransactionRecord();
                            db.trnNo = txn.getString("TRNNO");
                            db.trnDate = txn.getString("TRNDATE");
                            // CID goes to customerRef, ST to status, BREF to bankRef, BC to bcCode
                            // and AADHANO to identifier. Any missing key throws and shows the
                            // generic error.
                            db.customerRef = txn.getString("CID");
                            db.amount = txn.getString("AMT");
                            db.statusText = txn.getString("STATUSTEXT");
                            db.statusMsg = txn.getString("STATUSMSG");
                            db.status = txn.getString("ST");
                            db.bankRef = txn.getString("BREF");
                            db.bcCode = txn.getString("BC");
                            db.identifier = txn.getString("AADHANO");
                            list.add(db);
                        }
                    } else if (mrResponse.get("STMSG") instanceof JSONObject) {
                        JSONObject txn = mrResponse.getJSONObject("STMSG");
                        TransactionRecord db = new TransactionRecord();
                        db.trnNo = txn.getString("TRNNO");
                        db.trnDate = txn.getString("TRNDATE");
                        db.customerRef = txn.getString("CID");
                        db.amount = txn.getString("AMT");
                        db.statusText = txn.getString("STATUSTEXT");
                        db.statusMsg = txn.getString("STATUSMSG");
                        db.status = txn.getString("ST");
                        db.bankRef = txn.getString("BREF");
                        db.bcCode = txn.getString("BC");
                        db.identifier = txn.getString("AADHANO");
                        list.add(db);
                    }

                    // screen is the intent's source and also starts AEPSRpt, so it must be an
                    // Activity.
                    Intent intent = new Intent(((com.elreto.AepsReportSubmitListener) target).screen, AEPSRpt.class);
                    // Sent as a parcelable list, which requires TransactionRecord to be
                    // Parcelable.
                    intent.putParcelableArrayListExtra("data", list);
                    ((com.elreto.AepsReportSubmitListener) target).screen.startActivity(intent);
                    ((com.elreto.AepsReportSubmitListener) target).screen.overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);

                } else {
                    // On a non-zero code, STMSG is shown as text. A missing STMSG throws and falls
                    // back to the generic error.
                    String errMsg = mrResponse.getString("STMSG");
                    BasePage.showErrorDialog(DrawableIds.error, ((com.elreto.AepsReportSubmitListener) target).screen, errMsg);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // The screen must be an AppCompatActivity for the fallback message to be read.
                String err = ((AppCompatActivity) ((com.elreto.AepsReportSubmitListener) target).screen).getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, ((com.elreto.AepsReportSubmitListener) target).screen, err);
            }
        }
    }

}
