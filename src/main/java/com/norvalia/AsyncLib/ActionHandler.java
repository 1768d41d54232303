/*
 * A multi-role helper: the constructor chosen fixes mode, and mode decides what the seven untyped
 * Object slots hold and which methods make sense to call. In modes 0 to 4 the constructor writes
 * reply tag names and request values into shared static fields. runRequest then builds an XML
 * request for that mode, wraps it with BasePage.buildSoapRequest, keeps the result in a static
 * field and queues a MultiSoapRequest to service.asmx. Mode 5 registers three activity-result
 * launchers on HomePage, and showImageSourceDialog stores a target view before offering camera or
 * gallery. Mode 9 returns cached settings when the saved instance identifier matches, and
 * otherwise requests them, caches them and saves the identifier; setKits and createFabric fill the
 * same slots to build an io.fabric.sdk.android.d.
 */
package com.norvalia.AsyncLib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvalia.AppController;
import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.ReportData;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.ImagePicker.PickerChoiceListener;
import com.norvalia.ImagePicker.PickerResultListener;
import com.norvalia.ImagePicker.PickerTaskHandler;
import com.norvalia.InterfaceLib.ListResultListener;
import com.norvalia.InterfaceLib.ResultListener;
import com.crashlytics.android.Crashlytics;
import com.elreto.EndDatePickerAction;
import com.elreto.CallbackHandler;
import com.elreto.ByteStringHelper;
import com.elreto.HomePage;
import com.elreto.ResponseHandler;
import com.elreto.ResponseDispatcher;
import com.elreto.Fragment.OptionSetter;
import com.selbetix.ubercms_bc_sdk.data.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.data.RequestBuilderUtil;

import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.common.DataCollectionArbiter;
import io.fabric.sdk.android.services.common.s;
import io.fabric.sdk.android.services.concurrency.q;
import io.fabric.sdk.android.services.settings.SettingsCacheBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;


import kotlin.collections.y;

import org.json.JSONObject;

/**
 * Every constructor yields the same class, so callers must only call the methods that match the
 * mode they built; no method checks mode except runRequest.
 */
public final class ActionHandler {
    // Selects which of the roles below this instance performs.
    public final int mode;
    /**
     * Holds the ResponseDispatcher settings cache in mode 9, the q instance that createFabric
     * creates, and the OptionSetter stored by showImageSourceDialog.
     */
    public Object cache;
    /**
     * A Context in every mode except 9, where it holds the settings request handed to the settings
     * call; runRequest and showImageSourceDialog cast it, the dialog to AppCompatActivity, so it
     * must have that type when they run.
     */
    public Object context;
    /**
     * Holds the StartActivityForResult launcher in mode 5, the kit argument in mode 9 (its context
     * yields the instance identifier), and the Logger in createFabric, which creates one if the
     * slot is null.
     */
    public Object extra;
    /**
     * Holds the AppDatabaseHelper after a mode 1 runRequest, the settings call object in mode 9,
     * and the main-looper Handler that createFabric creates when none is set.
     */
    public Object helper;
    /**
     * The most overloaded slot: member list in mode 1, listener in mode 2, ReportData in mode 3,
     * ImageView after showImageSourceDialog, transform in mode 9, and the Kit array for setKits
     * and createFabric; dataOf casts it unchecked.
     */
    public Object payload;
    /**
     * Holds the listener passed to the mode 0, 1, 3 and 4 constructors, an AppDatabaseHelper after
     * a mode 2 runRequest, the crop launcher in mode 5, the DataCollectionArbiter in mode 9, and
     * the ByteStringHelper in createFabric.
     */
    public Object callback;
    /**
     * Holds the BasePage created by each runRequest branch, the TakePicture launcher in mode 5,
     * the preferences wrapper in mode 9, and the package name String in createFabric, whose cast
     * needs it to be null or a String.
     */
    public Object page;

    /**
     * All statics below are shared by every instance, so constructing a second handler of the same
     * mode rewrites the tag names and request values the first one will use.
     */
    public static String lastRechStatusTag;
    public static String operatorId;
    public static String operatorName;
    public static String operatorCode;
    public static String description;
    /**
     * Set by a mode 0 runRequest to the string BasePage.buildSoapRequest returns for the LASTRECH
     * request.
     */
    public static String lastRechargeResponse;
    public static String lastRechargeAction;
    public static String lastRechTrnDateTag;
    public static String lastRechServiceNameTag;
    public static String status;
    public static String lastRechCustNoTag;
    public static String lastRechAmountTag;
    public static String lastRechTrnNoTag;
    public static String lastRechOperatorIdTag;
    public static String lastRechServiceTypeTag;
    public static String lastRechServiceIdTag;
    public static String remark;
    /**
     * Replaced with a new empty list on each mode 0 request, so entries from an earlier call are
     * dropped.
     */
    public static ArrayList resultList;
    public static String drawableName = "";
    public static String serviceType, extraInfo, operatorImageId;

    /**
     * Member list statics; of the *Key fields below, the mode 1 constructor sets eight, so
     * loginKey becomes MOBILENO.
     */
    public static String memberListExtra1;
    public static String memberListExtra2;
    public static String memberListExtra3;
    public static String memberListExtra4;
    public static String memberListExtra5;
    public static String memberListExtra6;
    public static String memberListExtra7;
    /**
     * Set by a mode 1 runRequest to the envelope built for the GML request under the GetMemberList
     * action.
     */
    public static String memberListResponse;
    public static String memberListAction;
    public static String firmNameKey;
    public static String memberNameKey;
    public static String loginKey;
    public static String commissionKey;
    public static String memberCodeKey;
    public static String memberIdKey;
    public static String balanceKey;
    public static String dmrBalanceKey;
    public static String memberListExtra8 = "";
    public static String memberListExtra9;

    /**
     * Set by a mode 2 runRequest to the envelope built for the GWAM request.
     */
    public static String whatsAppResult;
    public static String whatsAppAction;
    public static String chatInfo;
    public static String chatMessage;
    /**
     * The mode 2 constructor sets msgIdKey, msgTextKey and msgDateKey to MSGID, MSGTEXT and
     * MSGDATE.
     */
    public static String msgTextKey;
    public static String msgIdKey;
    public static String msgDateKey;
    /**
     * Recreated empty on each mode 2 request.
     */
    public static ArrayList messageList;
    public static String chatStatusCode = "";
    public static String whatsAppExtra4 = "";
    public static String whatsAppExtra5;
    public static String whatsAppExtra6;
    public static String whatsAppExtra7;
    public static String whatsAppExtra8;

    /**
     * Inner report XML that a mode 3 runRequest builds from the four trnParam statics before
     * wrapping it.
     */
    public static String reportXml;
    public static String pendingKey;
    public static String reportExtra1;
    public static String reportExtra2;
    public static String reportExtra3;
    public static String reportExtra4;
    public static String reportExtra5;
    public static String reportExtra6;
    public static String reportExtra7;
    public static String requestAction;
    /**
     * Holds the wrapped mode 3 envelope under the GetTransactionReport action.
     */
    public static String trnReportResponse;
    public static String reportAction;
    public static String trnDateLabel;
    public static String reportStatusMsgKey;
    public static String customerMobileLabel;
    public static String statusTextLabel;
    public static String amountLabel;
    /**
     * This and the other report labels above are written by the mode 3 constructor.
     */
    public static String trnNoHeader;
    // Fields of the reply entry being read: transaction status (remarkKey ... timeKey, drawable name
    // in transactionReportAction, entries in transactionList) and member list (requestLabel ... codeKey).
    public static String pendingText, remarkKey, senderKey, responseKey, receiverKey, dateKey, timeKey, transactionReportAction;
    public static String requestLabel, hostKey, userKey, sessionKey, mobileKey, tokenKey, codeKey;
    /**
     * The four mode 3 constructor arguments, passed in the same order to
     * buildServiceReportRequest; being static, the most recently constructed report handler
     * supplies them to any later runRequest.
     */
    public static String trnParam1;
    public static String trnParam2;
    public static String trnParam3;
    public static String trnParam4;
    public static String serviceTypeLabel;
    public static String serviceIdLabel;
    public static String operatorIdLabel;
    /**
     * Recreated empty on each mode 3 request.
     */
    public static ArrayList reportList;

    public static String statusExtra1 = "";
    public static String statusExtra2;
    public static String statusExtra3;
    public static String statusExtra4;
    public static String statusExtra5;
    public static String statusExtra6;
    public static String statusExtra7;
    public static String statusExtra8;
    /**
     * Holds the envelope built for the TRNST request by the default runRequest branch.
     */
    public static String statusResponse;
    public static String transactionStatusAction;
    public static String statusTrnDateKey;
    public static String statusExtra9;
    public static String statusCustomerMobileKey;
    public static String statusTextKey;
    public static String statusAmountKey;
    public static String statusTrnNoKey;
    /**
     * transactionNo and cardNumber come from the mode 4 constructor and fill the TRNNO and CNO
     * elements of the status request.
     */
    public static String transactionNo;
    public static String cardNumber;
    public static String statusServiceTypeKey;
    public static String statusServiceIdKey;
    public static String statusOperatorIdKey;
    /**
     * Recreated empty, then cleared, on each status request.
     */
    public static ArrayList transactionList;

    /**
     * Mode 7 leaves every Object slot null.
     */
    public ActionHandler() {
        mode = 7;
    }

    /**
     * Mode 0: stores the ResultListener in callback and writes nine last-recharge tag names, TRNNO
     * through SERTYPE, into the shared statics.
     */
    public ActionHandler(Context context, ResultListener listener) {
        mode = 0;
        this.context = context;
        lastRechTrnNoTag = "TRNNO";
        lastRechServiceNameTag = "SERNAME";
        lastRechCustNoTag = "CUSTNO";
        lastRechAmountTag = "AMT";
        lastRechStatusTag = "STATUS";
        lastRechTrnDateTag = "TRNDATE";
        lastRechOperatorIdTag = "OPRID";
        lastRechServiceIdTag = "SERID";
        lastRechServiceTypeTag = "SERTYPE";
        this.callback = listener;
    }

    /**
     * Mode 1: payload stays null until runRequest gives it a list; eight member list key names are
     * written to statics.
     */
    public ActionHandler(Context context, ListResultListener listener) {
        mode = 1;
        this.payload = null;
        this.context = context;
        firmNameKey = "FIRMNAME";
        memberNameKey = "MEMBERNAME";
        loginKey = "MOBILENO";
        commissionKey = "COMMISSION";
        balanceKey = "BALANCE";
        memberIdKey = "MEMBERID";
        memberCodeKey = "MEMBERCODE";
        dmrBalanceKey = "DMRBAL";
        this.callback = listener;
    }

    /**
     * Mode 2: the listener goes into payload, because runRequest later puts an AppDatabaseHelper
     * into callback.
     */
    public ActionHandler(Context context, com.google.mlkit.common.model.d listener) {
        mode = 2;
        this.context = context;
        this.payload = listener;
        msgIdKey = "MSGID";
        msgTextKey = "MSGTEXT";
        msgDateKey = "MSGDATE";
    }

    /**
     * Mode 3: param1 to param4 become the shared trnParam statics, and the report column labels
     * are set alongside the listener.
     */
    public ActionHandler(Context context, CallbackHandler listener, String param1, String param2, String param3,
            String param4) {
        mode = 3;
        this.context = context;
        trnParam1 = param1;
        trnParam2 = param2;
        trnParam3 = param3;
        trnParam4 = param4;
        trnNoHeader = "TRNNO";
        trnDateLabel = "TRNDATE";
        customerMobileLabel = "CUSTOMERMOBILE";
        amountLabel = "AMOUNT";
        statusTextLabel = "STATUSTEXT";
        this.callback = listener;
        serviceIdLabel = "SERVICEID";
        serviceTypeLabel = "SERVICETYPE";
        operatorIdLabel = "OPRID";
        reportStatusMsgKey = "STATUSMSG";
    }

    /**
     * Mode 4: the transaction and card numbers become statics that the default runRequest branch
     * reads when building TRNST.
     */
    public ActionHandler(Context context, ResponseHandler listener, String trnNo, String cardNo) {
        mode = 4;
        this.context = context;
        transactionNo = trnNo;
        cardNumber = cardNo;
        statusTrnNoKey = "TRNNO";
        statusTrnDateKey = "TRNDATE";
        statusCustomerMobileKey = "CUSTOMERMOBILE";
        statusAmountKey = "AMOUNT";
        statusTextKey = "STATUSTEXT";
        this.callback = listener;
        statusServiceIdKey = "SERVICEID";
        statusServiceTypeKey = "SERVICETYPE";
        statusOperatorIdKey = "OPRID";
    }

    /**
     * Mode 5: AndroidX requires registerForActivityResult to be called before the activity is
     * started, so this handler has to be built while HomePage is being created; each launcher is
     * given this handler through its result listener.
     */
    public ActionHandler(HomePage homePage) {
        mode = 5;
        this.context = homePage;
        this.extra = homePage.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                new PickerResultListener(this, 0));
        this.page = homePage.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.TakePicture(),
                new PickerResultListener(this, 1));
        this.callback = homePage.registerForActivityResult(new com.canhub.cropper.CropImageContract(),
                new PickerTaskHandler(0, this, homePage));
    }

    /**
     * Mode 9: stores the collaborators fetchSettings and loadCachedSettings cast back later, and
     * creates the preferences wrapper from the kit's context and the k class name.
     */
    public ActionHandler(io.fabric.sdk.android.k kit, io.fabric.sdk.android.services.settings.b settingsRequest,
            EndDatePickerAction transform, EndDatePickerAction unusedTransform, ResponseDispatcher settingsCache,
            io.fabric.sdk.android.services.settings.e settingsCall, DataCollectionArbiter arbiter) {
        mode = 9;
        this.extra = kit;
        this.context = settingsRequest;
        this.payload = transform;
        this.cache = settingsCache;
        this.helper = settingsCall;
        this.callback = arbiter;
        this.page = new com.cashfree.pg.base.persistence.a(kit.getContext(), io.fabric.sdk.android.k.class.getName(), 1);
    }

    /**
     * Mode 8: only the context is stored; setKits and createFabric fill the other slots.
     */
    public ActionHandler(Context context) {
        mode = 8;
        this.context = context;
    }

    /**
     * Callable once per instance: a second call finds payload non-null and throws
     * IllegalStateException. When b() on the arbiter is false, only the two Crashlytics
     * identifiers survive, so [answers, crashlytics, other1, other2] becomes [answers,
     * crashlytics] with a single log line.
     */
    public void setKits(Kit... kits) {
        if (((Kit[]) this.payload) != null) {
            throw new IllegalStateException("Kits already set.");
        }
        if (!DataCollectionArbiter.getInstance(((Context) this.context)).b()) {
            // Limits the warning to the first dropped kit, however many are dropped.
            boolean warned = false;
            ArrayList allowedKits = new ArrayList();
            int count = kits.length;
            for (int index = 0; index < count; ++index) {
                Kit kit = kits[index];
                String identifier = kit.getIdentifier();
                // Only the Crashlytics kits are kept while automatic data collection is off.
                if (identifier.equals("com.crashlytics.sdk.android:answers")
                        || identifier.equals("com.crashlytics.sdk.android:crashlytics")) {
                    allowedKits.add(kit);
                } else if (!warned) {
                    io.fabric.sdk.android.d.c().f("Fabric", "Fabric will not initialize any kits when Firebase automatic data collection is disabled; to use Third-party kits with automatic data collection disabled, initialize these kits via non-Fabric means.", null);
                    warned = true;
                }
            }
            // toArray returns a Kit array sized to the kept kits, so dropping all of them stores a
            // zero-length array, not null, and a later setKits call still throws.
            kits = (Kit[]) allowedKits.toArray(new Kit[0]);
        }

        this.payload = kits;
    }

    /**
     * Returns null at once when b() on the arbiter is false. Otherwise it tries the cache when the
     * saved instance identifier matches, then the settings call, then any cached copy regardless
     * of expiry.
     */
    public io.fabric.sdk.android.services.settings.k fetchSettings(SettingsCacheBehavior behavior) {
        if (!((DataCollectionArbiter) this.callback).b()) {
            io.fabric.sdk.android.d.c().b("Fabric", "Not fetching settings, because data collection is disabled by Firebase.", null);
            return null;
        }
        else {
            io.fabric.sdk.android.services.settings.k settings = null;
            com.cashfree.pg.base.persistence.a preferences = (com.cashfree.pg.base.persistence.a) this.page;
            try {
                // The identifier saved by the last successful fetch is compared with one computed
                // from the kit's context; if they differ, or none was saved so the default is
                // compared, the cache is skipped and a fresh request is made.
                boolean sameInstance = preferences.a.getString("existing_instance_identifier", "")
                        .equals(io.fabric.sdk.android.services.common.i.e(io.fabric.sdk.android.services.common.i.x(((io.fabric.sdk.android.k) this.extra).getContext())));
                if (sameInstance) {
                    settings = this.loadCachedSettings(behavior);
                }
                else {
                    settings = null;
                }

                if (settings == null) {
                    // Reached when the cache was skipped, empty or expired; a null JSON leaves
                    // settings null for the fallback below.
                    JSONObject json = ((io.fabric.sdk.android.services.settings.e) this.helper).e(((io.fabric.sdk.android.services.settings.b) this.context));
                    if (json != null) {
                        // Parsing, caching with settings.f and saving the new identifier happen in
                        // that order, so if parsing or caching throws, the old identifier stays
                        // and the next call fetches again.
                        settings = EndDatePickerAction.fromJson(((EndDatePickerAction) this.payload), json);
                        ((ResponseDispatcher) this.cache).writeSettingsCache(settings.f, json);
                        io.fabric.sdk.android.d.c().b("Fabric", "Loaded settings: " + json.toString(), null);
                        String instanceId = io.fabric.sdk.android.services.common.i.e(io.fabric.sdk.android.services.common.i.x(((io.fabric.sdk.android.k) this.extra).getContext()));
                        SharedPreferences.Editor editor = preferences.a.edit();
                        editor.putString("existing_instance_identifier", instanceId);
                        // apply updates the in-memory preferences immediately and writes to disk
                        // in the background, so the next call already sees the new identifier.
                        editor.apply();
                    }
                }

                // Last resort: an expired cached copy is accepted, so when the request returned
                // null a stale result is returned rather than none.
                if (settings == null) {
                    return this.loadCachedSettings(SettingsCacheBehavior.IGNORE_CACHE_EXPIRATION);
                }

                return settings;
            }
            catch (Exception error) {
                // Returns whatever settings held when the exception was thrown: null if it came
                // before parsing, the freshly parsed object if it came while caching or saving the
                // identifier.
                io.fabric.sdk.android.d.c().c("Fabric", "Unknown error while loading Crashlytics settings. Crashes will be cached until settings can be retrieved.", ((Throwable) error));
                return settings;
            }
        }
    }

    /**
     * Returns null for SKIP_CACHE_LOOKUP, when nothing is cached, when the data has expired and
     * IGNORE_CACHE_EXPIRATION was not passed, and on any exception before the final assignment.
     */
    public io.fabric.sdk.android.services.settings.k loadCachedSettings(SettingsCacheBehavior behavior) {
        EndDatePickerAction transform = (EndDatePickerAction) this.payload;
        io.fabric.sdk.android.services.settings.k cachedSettings = null;
        try {
            if (SettingsCacheBehavior.SKIP_CACHE_LOOKUP.equals(behavior)) {
                return null;
            }
            JSONObject json = ((ResponseDispatcher) this.cache).readCachedSettings();
            if (json == null) {
                io.fabric.sdk.android.d.c().b("Fabric", "No cached settings data found.", null);
                return null;
            }
            io.fabric.sdk.android.services.settings.k loaded = EndDatePickerAction.fromJson(transform, json);
            io.fabric.sdk.android.d.c().b("Fabric", "Loaded cached settings: " + json.toString(), null);
            long now = System.currentTimeMillis();
            if (!SettingsCacheBehavior.IGNORE_CACHE_EXPIRATION.equals(behavior)) {
                // f is compared with System.currentTimeMillis: with f = 1000 and now = 2000 the
                // entry counts as expired and null is returned, while IGNORE_CACHE_EXPIRATION
                // skips this test entirely.
                if (loaded.f < now) {
                    io.fabric.sdk.android.d.c().b("Fabric", "Cached settings have expired.", null);
                    return null;
                }

            }
            // cachedSettings is set only after every check has passed, so an exception while
            // reading, parsing or checking expiry returns null from the catch.
            cachedSettings = loaded;
            io.fabric.sdk.android.d.c().b("Fabric", "Returning cached settings.", null);
            return loaded;
        }
        catch (Exception error) {
            io.fabric.sdk.android.d.c().c("Fabric", "Failed to get cached settings", ((Throwable) error));
            return cachedSettings;
        }
    }

    /**
     * Fills each unset slot with a default and keeps it there, so a second call reuses the same q,
     * Handler, Logger, package name and f.f4 value. Expects context to hold a Context, as the mode
     * 8 constructor sets.
     */
    public io.fabric.sdk.android.d createFabric() {
        HashMap kitMap;
        if (((q) this.cache) == null) {
            TimeUnit unit = TimeUnit.SECONDS;
            // Created only when cache is empty, with prestartAllCoreThreads called before it is
            // stored.
            q threadPool = new q(q.a, q.b, 1L, unit, new io.fabric.sdk.android.services.concurrency.h(),
                    java.util.concurrent.Executors.defaultThreadFactory());
            threadPool.prestartAllCoreThreads();
            this.cache = threadPool;
        }

        if (((Handler) this.helper) == null) {
            // A Handler on the main looper posts its work to the UI thread.
            Looper mainLooper = Looper.getMainLooper();
            this.helper = new Handler(mainLooper);
        }

        if (((io.fabric.sdk.android.d.Logger) this.extra) == null) {
            this.extra = new io.fabric.sdk.android.d.Logger();
        }

        Context baseContext = (Context) this.context;
        if (((String) this.page) == null) {
            this.page = baseContext.getPackageName();
        }

        if (((ByteStringHelper) this.callback) == null) {
            this.callback = io.fabric.sdk.android.f.f4;
        }

        // Without setKits the map is empty; otherwise it is presized to the kit count and filled
        // by d.a.
        if (((Kit[]) this.payload) == null) {
            kitMap = new HashMap();
        }
        else {
            Collection kitList = Arrays.asList(((Kit[]) this.payload));
            kitMap = new HashMap(kitList.size());
            io.fabric.sdk.android.d.a(kitMap, kitList);
        }

        // The result gets the application context, while the stored context is also passed as the
        // last argument when it is an Activity; any other Context passes null.
        Context appContext = baseContext.getApplicationContext();
        Object staticState = s.l;
        s idManager = new s(appContext, ((String) this.page), kitMap.values());
        return new io.fabric.sdk.android.d(appContext, kitMap, ((q) this.cache),
                ((io.fabric.sdk.android.d.Logger) this.extra), ((ByteStringHelper) this.callback), idManager,
                baseContext instanceof Activity ? ((Activity) baseContext) : null);
    }

    // Builds and queues the SOAP request that belongs to the current mode.
    public void runRequest() {
        // Modes 0 to 3 have their own branches; default runs for mode 4 and for every other value,
        // including instances built for modes 5, 7, 8 and 9.
        switch (mode) {
            case 0: {
                lastRechargeAction = "GetLastRecharge";
                // Each branch first installs a new BasePage and resets its own result list, so
                // calling runRequest again discards data collected for the previous call.
                page = new BasePage();
                resultList = new ArrayList();
                resultList.clear();
                // Modes 0, 3 and 4 call prepareRequest with the context before building; the mode
                // 1 and 2 branches do not.
                BasePage.prepareRequest((Context) this.context);
                StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>LASTRECH</REQTYPE><MOBILENO>");
                RequestBuilderUtil.appendMobileNo(builder, "</MOBILENO><SMSPWD>");
                // The SMS password is trimmed before insertion, and the envelope is built under
                // the GetLastRecharge action.
                lastRechargeResponse = BasePage.buildSoapRequest(builder.append(AppPrefs.getSmsPwd().trim())
                        .append("</SMSPWD></MRREQ>").toString(), lastRechargeAction);
                try {
                    String url = PaymentResponse.serviceBaseUrl.concat("service.asmx");
                    // Both callback objects receive this handler and the same number, 10 here; the
                    // last constructor argument differs in every branch.
                    com.android.volley.toolbox.StringRequest multiSoapRequest0 = new MultiSoapRequest(1, url,
                            new com.google.mlkit.common.model.d(this, 10), new jmjou.ReplyCallbacks(this, 10), 6);

                    // Volley's DefaultRetryPolicy takes AppState.requestTimeout as the initial
                    // timeout in milliseconds, with Volley's default retry count and backoff
                    // multiplier.
                    multiSoapRequest0.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    AppController.getInstance().addToRequestQueue(multiSoapRequest0,
                            "OnlineDetail_Req");
                } catch (Exception error) {
                    error.printStackTrace();
                    Crashlytics.logException(error);
                }

            }
            break;
            case 1: {
                memberListAction = "GetMemberList";
                helper = new AppDatabaseHelper((Context) this.context);
                page = new BasePage();
                payload = new ArrayList();

                ((AppDatabaseHelper) helper).clearTable("ChildUserInfo");
                StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>GML</REQTYPE><MOBILENO>");
                RequestBuilderUtil.appendMobileNo(builder, "</MOBILENO><SMSPWD>");
                String xmlReq = builder.append(AppPrefs.getSmsPwd().trim())
                        .append("</SMSPWD></MRREQ>")
                        .toString();

                memberListResponse = BasePage.buildSoapRequest(xmlReq, memberListAction);
                try {
                    String url = PaymentResponse.serviceBaseUrl.concat("service.asmx");
                    com.android.volley.toolbox.StringRequest memberListRequest =
                            new MultiSoapRequest(1, url,
                                    new com.google.firebase.platforminfo.c(this, 11),
                                    new com.google.mlkit.common.model.d(this, 11), 8);

                    memberListRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                    AppController.getInstance().addToRequestQueue(memberListRequest, "MList_Req");
                } catch (Exception memErr) {
                    memErr.printStackTrace();
                    Crashlytics.logException(memErr);
                }

            }
            break;
            case 2: {
                whatsAppAction = "GetWhatsAppMessages";
                page = new BasePage();
                // callback is overwritten here, which is why the mode 2 constructor keeps its
                // listener in payload instead.
                callback = new AppDatabaseHelper((Context) this.context);
                messageList = new ArrayList();
                StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>GWAM</REQTYPE><MOBILENO>");
                RequestBuilderUtil.appendMobileNo(builder, "</MOBILENO><SMSPWD>");
                whatsAppResult = BasePage.buildSoapRequest(builder.append(AppPrefs.getSmsPwd().trim())
                        .append("</SMSPWD></MRREQ>").toString(), whatsAppAction);
                try {
                    String url = PaymentResponse.serviceBaseUrl.concat("service.asmx");
                    com.android.volley.toolbox.StringRequest multiSoapRequest1 = new MultiSoapRequest(1, url,
                            new com.google.mlkit.common.model.d(this, 12), new jmjou.ReplyCallbacks(this, 12), 11);

                    multiSoapRequest1.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    AppController.getInstance().addToRequestQueue(multiSoapRequest1, "oldChat_Req");
                } catch (Exception error) {
                    error.printStackTrace();
                    Crashlytics.logException(error);
                }

            }
            break;
            case 3: {
                reportAction = "GetTransactionReport";
                page = new BasePage();
                // A fresh ReportData(0) replaces anything stored through setData; dataOf reads
                // this object back.
                payload = new ReportData(0);
                reportList = new ArrayList();
                BasePage.prepareRequest((Context) this.context);
                String action = reportAction;
                // reportAction was set to GetTransactionReport just above, so reportXml is built
                // with TRNREP and the four trnParam statics in order.
                switch (action) {
                    case "GetTransactionReport": {
                        reportXml = com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildServiceReportRequest("TRNREP", trnParam1, trnParam2, trnParam3, trnParam4);
                        break;
                    }
                    case "UB_TransactionReport": {
                        reportXml = com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildServiceReportRequest("UBTRNREP", trnParam1, trnParam2, trnParam3, trnParam4);
                        break;
                    }
                }
                trnReportResponse = BasePage.buildSoapRequest(reportXml, reportAction);

                try {
                    String url = PaymentResponse.serviceBaseUrl.concat("service.asmx");
                    com.android.volley.toolbox.StringRequest multiSoapRequest2 = new MultiSoapRequest(1, url,
                            new jmjou.ReplyCallbacks(this, 15), new com.airbnb.lottie.network.c(this, 15), 18);

                    multiSoapRequest2.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    AppController.getInstance().addToRequestQueue(multiSoapRequest2, "TrnReport_Req");
                } catch (Exception error) {
                    error.printStackTrace();
                    Crashlytics.logException(error);
                }

            }
            break;
            default: {
                transactionStatusAction = "GetTransactionStatus";
                page = new BasePage();
                transactionList = new ArrayList();
                transactionList.clear();
                BasePage.prepareRequest((Context) this.context);
                String trnNo = transactionNo;
                String cardNo = cardNumber;
                // The TRNST request joins fixed tag pieces around the static transactionNo and
                // cardNumber, so the values come from the most recently constructed mode 4
                // handler.
                statusResponse = BasePage.buildSoapRequest(y.a(androidx.navigation.RequestHelper.requestHead(
                        "<MRREQ><REQTYPE>TRNST</REQTYPE><UID>", "</UID><PWD>", "</PWD><TRNNO>", trnNo,
                        "</TRNNO><CNO>"), cardNo, "</CNO></MRREQ>"), transactionStatusAction);
                try {
                    String url = PaymentResponse.serviceBaseUrl.concat("service.asmx");
                    com.android.volley.toolbox.StringRequest multiSoapRequest3 = new MultiSoapRequest(1, url,
                            new com.airbnb.lottie.network.ResponseCallbacks(this, 16), new com.google.firebase.platforminfo.c(this, 16), 19);

                    multiSoapRequest3.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    AppController.getInstance().addToRequestQueue(multiSoapRequest3, "TrnStatus_Req");
                } catch (Exception error) {
                    error.printStackTrace();
                    Crashlytics.logException(error);
                }

            }
        }
    }

    /**
     * Stores the ImageView and OptionSetter in payload and cache before the dialog opens, so
     * objects holding this handler can reach them when a choice is made; context must be an
     * AppCompatActivity or the cast throws ClassCastException.
     */
    public void showImageSourceDialog(ImageView imageView, OptionSetter optionSetter) {
        this.payload = imageView;
        this.cache = optionSetter;
        // Item 0 is the camera option and item 1 the gallery option; AlertDialog passes the
        // clicked index to PickerChoiceListener.
        String[] options = new String[]{"Camera \ud83d\udcf8", "Gallery \ud83c\udf04"};
        new AlertDialog.Builder(((AppCompatActivity) this.context)).setTitle("Select Source")
                .setItems(options, new PickerChoiceListener(this, 0)).show();
    }

    // The member list request (mode 1).
    public void loadAdminList() {
        // Goes through the mode switch like any other call, so only an instance built with a
        // ListResultListener sends the GML request; other instances send their own mode's request.
        runRequest();
    }

    public void pickImage(ImageView imageView, OptionSetter optionSetter) {
        // Delegates unchanged, with the same arguments and effects.
        showImageSourceDialog(imageView, optionSetter);
    }

    public static void setPendingKey(String value) {
        // Writes the shared static, so the value is seen by every handler.
        pendingKey = value;
    }

    public static void setData(ActionHandler handler, ReportData data) {
        // Overwrites payload without checking mode; in mode 3 a later runRequest replaces it with
        // a new ReportData(0).
        handler.payload = data;
    }

    public static String getRequestAction() {
        return requestAction;
    }

    public static Context contextOf(ActionHandler handler) {
        // Unchecked cast: in mode 9 context holds the settings request, so the cast throws there.
        return (Context) handler.context;
    }

    public static ReportData dataOf(ActionHandler handler) {
        // Returns the ReportData after setData or a mode 3 runRequest, and null on a fresh mode 3
        // handler; in mode 1 payload is an ArrayList and the cast throws ClassCastException.
        return (ReportData) handler.payload;
    }
}
