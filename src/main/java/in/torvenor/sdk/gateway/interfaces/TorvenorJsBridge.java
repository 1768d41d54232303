/*
 * Exposes the calls the gateway web page makes through a WebView JavaScript interface, all of them
 * working through one shared SdkContext. Most calls do one of three things. Some look up an
 * optional feature module by type, fill its intent with extras and start it through the activity
 * result launcher. Others set the activity's result intent and then hand a job to the activity's
 * lifecycle scope. The rest only update the WebViewModel or send an in-package broadcast. Most
 * calls catch exceptions and return false or null instead of throwing back into the page.
 */
package in.torvenor.sdk.gateway.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.selbetix.ubercms_bc_sdk.cmsdata.Asn1Encoder;

import in.torvenor.sdk.gateway.ConfigStore;
import in.torvenor.sdk.gateway.TorvenorActivity;
import in.torvenor.sdk.gateway.enums.TorvenorEnvironment;
import in.torvenor.sdk.gateway.enums.TorvenorServiceMode;
import in.torvenor.sdk.gateway.enums.ModuleType;
import in.torvenor.sdk.gateway.event.model.AppInfo;
import in.torvenor.sdk.gateway.event.model.GatewayEvent;
import in.torvenor.sdk.gateway.model.TorvenorConfig;
import in.torvenor.sdk.gateway.model.TorvenorTheme;
import in.torvenor.sdk.gateway.providersList.AvailableFeatureRegistrationInterfaces;
import in.torvenor.sdk.gateway.viewmodel.TorvenorViewModel;
import in.torvenor.sdk.gateway.viewmodel.WebViewModel;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;

import kotlin.text.StringsDefaults;
import kotlin.text.StringsKt;

import kotlinx.coroutines.LaunchHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript interface exposed to the gateway web page; forwards page events to native modules
 * and to the hosting activity's result.
 */
public final class TorvenorJsBridge {

    public final SdkContext sdkContext;

    public TorvenorJsBridge(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    /** Launches the two-way video KYC module with the requested permission; always returns false. */
    @android.webkit.JavascriptInterface
    public final Boolean checkPermissions(String permission) {
        SdkContext ctx = this.sdkContext;
        Boolean result = false;
        try {
            FeatureRegistrationInterface featureImpl = AvailableFeatureRegistrationInterfaces.INSTANCE
                    .getFeatureInterfaceForModuleType(ModuleType.TWO_WAY_VIDEO_KYC);
            // A null feature means the two-way video KYC module is not registered, and then
            // nothing is launched.
            if (featureImpl != null) {
                Intent intent = featureImpl.getModuleIntent(ctx.activity);

                if (intent != null) {
                    intent.putExtra("permission", permission);
                    ctx.launcher.launch(intent);
                }
            }
        } catch (Exception e) {
            return result;
        }
        return result;
    }

    /**
     * Runs the location action on the thread that delivers the JavaScript call. True only means
     * the action returned without throwing, not that a location was obtained.
     */
    @android.webkit.JavascriptInterface
    public final boolean fetchLocation() {
        SdkContext ctx = this.sdkContext;
        try {
            ctx.locationAction.invoke();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns a JSON array describing the apps that can open the given URL. It returns null if any
     * step throws, for example when a listed package cannot be found by getAppInfo.
     */
    @android.webkit.JavascriptInterface
    public final String getInstalledApps(String upiIntentUrl) {
        SdkContext ctx = this.sdkContext;
        try {
            // LinkedHashSet keeps the order in which apps are found; repeats from the two query
            // passes are dropped only as far as AppInfo defines equality.
            java.util.Set<AppInfo> infoList = new LinkedHashSet<>();
            Intent intentQuery = new Intent("android.intent.action.VIEW", Uri.parse(upiIntentUrl));
            // From Android 11, FLAG_ACTIVITY_REQUIRE_NON_BROWSER removes browsers from the match,
            // so only dedicated handlers are listed; setFlags replaces any earlier flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intentQuery.setFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
            }

            Iterable<ResolveInfo> resolveInfoList = ctx.findActivities(intentQuery);
            if (resolveInfoList != null) {
                for (ResolveInfo info : resolveInfoList) {
                    String packageName = info.activityInfo.packageName;
                    infoList.add(ctx.getAppInfo(packageName));
                }
            }

            if (StringsDefaults.contains(upiIntentUrl, "upi://mandate", false)) {
                Iterable<String> iterable = Asn1Encoder.mandatePackageNames();
                for (String packageName2 : iterable) {
                    // setPackage changes the shared intent, so each iteration overwrites the
                    // previous package choice before querying.
                    intentQuery.setPackage(packageName2);

                    Iterable<ResolveInfo> resolveInfoList2 = ctx.findActivities(intentQuery);
                    if (resolveInfoList2 != null) {
                        for (ResolveInfo info2 : resolveInfoList2) {
                            infoList.add(ctx.getAppInfo(info2.activityInfo.packageName));
                        }
                    }
                }
            }

            // The set is turned into JSON only after both passes, so the page receives a single
            // combined list.
            JSONArray jSONArray = Asn1Encoder.toJsonArray(infoList);
            return jSONArray.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns false in every case, even after the module has been launched; a null payload
     * launches nothing.
     */
    @android.webkit.JavascriptInterface
    public final Boolean joinMeeting(String payload) {
        SdkContext ctx = this.sdkContext;
        Boolean result = false;
        if (payload != null) {
            TorvenorViewModel viewModel = ctx.viewModel;
            try {
                FeatureRegistrationInterface featureImpl = AvailableFeatureRegistrationInterfaces.INSTANCE
                        .getFeatureInterfaceForModuleType(ModuleType.TWO_WAY_VIDEO_KYC);
                if (featureImpl != null) {
                    Intent intent = featureImpl.getModuleIntent(ctx.activity);

                    if (intent != null) {
                        intent.putExtra("twoWayVideoPayload", payload);
                        // Origin and agent are read from the view model at the moment of the call
                        // and travel with the payload to the video module.
                        intent.putExtra("origin", viewModel.getOrigin());
                        intent.putExtra("agent", viewModel.getAgent());
                        ctx.launcher.launch(intent);
                    }
                }
            } catch (Exception e) {
                return result;
            }
        }
        return result;
    }

    /**
     * Sets result code 1002 with the page's message and error code, then hands KycEventFailureJob
     * to the activity's lifecycle scope; returns false only if either step throws.
     */
    @android.webkit.JavascriptInterface
    public final boolean kycEventFailure(String errorCode, String msg, String url) {
        SdkContext ctx = this.sdkContext;
        TorvenorActivity torvenorActivity = ctx.activity;
        try {
            Intent intent = new Intent();
            intent.putExtra("message", msg);
            intent.putExtra("errorCode", errorCode);
            // 1002 is the same result code that sendFailureEvent sets, so the caller sees both
            // failure paths under one code.
            torvenorActivity.setResult(1002, intent);
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(torvenorActivity);
            LaunchHelper.launch(lifecycleScope, null, new KycEventFailureJob(ctx, null), 3);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reports success with RESULT_OK, carrying the page message, the configured request id as
     * document_id and the user identifier as customer_identifier.
     */
    @android.webkit.JavascriptInterface
    public final boolean onGatewayEventSuccess(String msg) {
        SdkContext ctx = this.sdkContext;
        TorvenorActivity activity = ctx.activity;
        TorvenorViewModel viewModel = ctx.viewModel;
        try {
            Intent intent = new Intent();
            intent.putExtra("message", msg);
            TorvenorConfig config = viewModel.getConfig();
            // Each value falls back to empty text when there is no config or the field is null, so
            // the result extras are never null strings.
            String requestId = (config == null || (requestId = config.getRequestId()) == null) ? "" : requestId;
            intent.putExtra("document_id", requestId);

            TorvenorConfig config2 = viewModel.getConfig();
            String userIdentifier = (config2 == null || (userIdentifier = config2.getUserIdentifier()) == null)
                    ? ""
                    : userIdentifier;
            intent.putExtra("customer_identifier", userIdentifier);
            // A success sets both responseCode and errorCode to 1001, matching sendESignEvent.
            intent.putExtra("responseCode", 1001);
            intent.putExtra("errorCode", 1001);
            activity.setResult(Activity.RESULT_OK, intent);
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
            // The job is started after setResult, so the result is already in place by the time it
            // runs.
            LaunchHelper.launch(lifecycleScope, null, new GatewaySuccessJob(ctx, null), 3);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * URLs that contain offline-ekyc, in any letter case, are refused and return false. Other URLs
     * go to any handler of a browsable VIEW intent.
     */
    @android.webkit.JavascriptInterface
    public final boolean openExternalLink(String url) {
        SdkContext ctx = this.sdkContext;
        try {
            if (StringsDefaults.contains(url, "offline-ekyc", true)) {
                return false;
            }
            Context context = ctx.activity;
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Component and selector are explicitly null, so resolution depends only on the
            // action, the data and the BROWSABLE category.
            intent.setComponent(null);
            intent.setSelector(null);
            // startActivity throws ActivityNotFoundException when nothing can handle the URL, and
            // the catch turns that into false.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Passes the chosen package and URL as a String map in the extraInputs extra to the e-sign
     * mandate module. Returns true only when that module is registered and supplies an intent.
     */
    @android.webkit.JavascriptInterface
    public final boolean openUpiIntent(String packageName, String intentUrl) {
        SdkContext ctx = this.sdkContext;
        try {
            HashMap<String, String> extraMap = new HashMap<>();
            extraMap.put("packageName", packageName);
            extraMap.put("intentUrl", intentUrl);
            FeatureRegistrationInterface eSignModuleImpl = AvailableFeatureRegistrationInterfaces.INSTANCE
                    .getFeatureInterfaceForModuleType(ModuleType.ESIGN_MANDATE);
            if (eSignModuleImpl != null) {
                Intent intent2 = eSignModuleImpl.getModuleIntent(ctx.activity);

                if (intent2 != null) {
                    intent2.putExtra("extraInputs", extraMap);
                    ctx.launcher.launch(intent2);
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Builds the extraInputs map for the biometric e-sign module from the page's values plus
     * settings read from the view model's config. Missing settings default to PRODUCTION, OTP or
     * empty text, and language is always en.
     */
    @android.webkit.JavascriptInterface
    public final boolean sendBiometricSigningTriggerEvent(
            String txnId, String docId, String xml, String aadhaarId, String sign, String seedDocId, String provider) {
        SdkContext ctx = this.sdkContext;
        TorvenorViewModel viewModel = ctx.viewModel;

        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("txnId", txnId);
            map.put("docId", docId);
            map.put("xml", xml);
            map.put("aadhaarId", aadhaarId);
            map.put("sign", sign);
            map.put("seedDocId", seedDocId);
            map.put("provider", provider);
            // getConfig is called again for each field, so every value reflects the config held at
            // that moment.
            TorvenorConfig config = viewModel.getConfig();
            TorvenorEnvironment environment = (config == null || (environment = config.getEnvironment()) == null)
                    ? TorvenorEnvironment.PRODUCTION
                    : environment;
            map.put("environment", environment);

            TorvenorConfig config2 = viewModel.getConfig();
            String userIdentifier = (config2 == null || (userIdentifier = config2.getUserIdentifier()) == null)
                    ? ""
                    : userIdentifier;
            map.put("identifier", userIdentifier);
            TorvenorConfig config3 = viewModel.getConfig();
            TorvenorServiceMode serviceType = (config3 == null || (serviceType = config3.getServiceMode()) == null)
                    ? TorvenorServiceMode.OTP
                    : serviceType;
            map.put("serviceMode", serviceType);
            TorvenorConfig config4 = viewModel.getConfig();
            String logoURL = (config4 == null || (logoURL = config4.getLogo()) == null) ? "" : logoURL;
            map.put("logo_url", logoURL);
            TorvenorConfig config5 = viewModel.getConfig();
            // Without a config or theme, the colour and font entries below all become empty text.
            TorvenorTheme theme = (config5 == null || (theme = config5.getTheme()) == null) ? null : theme;
            String primaryColor = (theme == null || (primaryColor = theme.getPrimaryColorHex()) == null)
                    ? ""
                    : primaryColor;
            map.put("primary_color", primaryColor);
            TorvenorConfig config6 = viewModel.getConfig();
            TorvenorTheme theme2 = (config6 == null || (theme2 = config6.getTheme()) == null) ? null : theme2;
            String secondaryColor = (theme2 == null || (secondaryColor = theme2.getSecondaryColorHex()) == null)
                    ? ""
                    : secondaryColor;
            map.put("secondary_color", secondaryColor);
            TorvenorConfig config7 = viewModel.getConfig();
            TorvenorTheme theme3 = (config7 == null || (theme3 = config7.getTheme()) == null) ? null : theme3;
            String fontFamily = (theme3 == null || (fontFamily = theme3.getFontFamily()) == null) ? "" : fontFamily;
            map.put("font_family", fontFamily);
            TorvenorConfig config8 = viewModel.getConfig();
            // Every path leaves fontUrl non-null: it is empty when there is no config, no theme or
            // no font URL.
            String fontUrl = "";
            if (config8 != null) {
                TorvenorTheme theme4 = config8.getTheme();
                if (theme4 != null && (fontUrl = theme4.getFontUrl()) == null) {
                    fontUrl = "";
                }
            }

            map.put("font_url", fontUrl);
            map.put("language", "en");

            FeatureRegistrationInterface bioImpl = AvailableFeatureRegistrationInterfaces.INSTANCE
                    .getFeatureInterfaceForModuleType(ModuleType.ESIGN_BIOMETRICS);
            // If the biometric module is not registered, no intent is launched and the method
            // falls through to false.
            if (bioImpl != null) {
                TorvenorActivity activity = ctx.activity;

                Intent biometricIntent = bioImpl.getModuleIntent(activity);
                if (biometricIntent != null) {
                    biometricIntent.putExtra("extraInputs", map);
                    ctx.launcher.launch(biometricIntent);
                    return true;
                }
            }
        } catch (Exception ignore) {
        }
        // An exception while building the map or launching is swallowed and reported as false, the
        // same result as a missing module.
        return false;
    }

    /**
     * Reports a completed signing with RESULT_OK and the page's document id, message and
     * transaction id. It uses 1001 for both codes, then hands ESignEventJob to the activity's
     * lifecycle scope.
     */
    @android.webkit.JavascriptInterface
    public final boolean sendESignEvent(String txnId, String docId, String msg) {
        SdkContext ctx = this.sdkContext;
        TorvenorActivity activity = ctx.activity;
        try {
            Intent intent = new Intent();
            intent.putExtra("document_id", docId);
            intent.putExtra("message", msg);
            intent.putExtra("txn_id", txnId);
            intent.putExtra("errorCode", 1001);
            intent.putExtra("responseCode", 1001);
            activity.setResult(Activity.RESULT_OK, intent);
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
            LaunchHelper.launch(lifecycleScope, null, new ESignEventJob(ctx, null), 3);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @android.webkit.JavascriptInterface
    public final boolean sendFailureEvent(String txnId, String docId, String msg, String errorCodeStr) {
        SdkContext ctx = this.sdkContext;
        TorvenorActivity activity = ctx.activity;
        try {
            // Falls back to 1002 when the page sends no usable numeric code.
            int errorCode = 1002;
            Integer num;
            // Example: 4003 gives 4003, while empty text, blanks, UNDEFINED, 12a or 99999999999
            // (too large for an int, so toIntOrNull yields null) all keep 1002.
            if (errorCodeStr != null && !StringsDefaults.isBlank(errorCodeStr)
                    && !errorCodeStr.toLowerCase(Locale.ROOT).equals("undefined")
                    && (num = StringsKt.toIntOrNull(errorCodeStr)) != null) {
                errorCode = num;
            }

            Intent intent = new Intent();
            intent.putExtra("document_id", docId);
            intent.putExtra("message", msg);
            intent.putExtra("txn_id", txnId);
            // The parsed value fills both errorCode and responseCode, while the activity result
            // code below stays 1002 whatever the page sent.
            intent.putExtra("errorCode", errorCode);
            intent.putExtra("responseCode", errorCode);
            activity.setResult(1002, intent);
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
            LaunchHelper.launch(lifecycleScope, null, new FailureEventJob(ctx, null), 3);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Unlike the biometric variant, this reads settings from the static ConfigStore.config rather
     * than the view model, and adds no logo, theme or language entries. The module called is
     * ESIGN_OTP.
     */
    @android.webkit.JavascriptInterface
    public final boolean sendOtpSigningTriggerEvent(
            String txnId, String docId, String xml, String aadhaarId, String sign, String seedDocId, String provider) {
        SdkContext ctx = this.sdkContext;
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("txnId", txnId);
            map.put("docId", docId);
            map.put("xml", xml);
            map.put("aadhaarId", aadhaarId);
            map.put("sign", sign);
            map.put("seedDocId", seedDocId);
            map.put("provider", provider);

            TorvenorConfig config = ConfigStore.config;
            TorvenorEnvironment environment = (config == null || (environment = config.getEnvironment()) == null)
                    ? TorvenorEnvironment.PRODUCTION
                    : environment;
            map.put("environment", environment);

            TorvenorConfig config2 = ConfigStore.config;
            String userIdentifier = (config2 == null || (userIdentifier = config2.getUserIdentifier()) == null)
                    ? ""
                    : userIdentifier;
            map.put("identifier", userIdentifier);

            TorvenorConfig config3 = ConfigStore.config;
            TorvenorServiceMode serviceType = (config3 == null || (serviceType = config3.getServiceMode()) == null)
                    ? TorvenorServiceMode.OTP
                    : serviceType;
            map.put("serviceMode", serviceType);

            FeatureRegistrationInterface otpImpl = AvailableFeatureRegistrationInterfaces.INSTANCE
                    .getFeatureInterfaceForModuleType(ModuleType.ESIGN_OTP);
            if (otpImpl != null) {
                TorvenorActivity activity = ctx.activity;

                Intent otpIntent = otpImpl.getModuleIntent(activity);

                if (otpIntent != null) {
                    otpIntent.putExtra("extraInputs", map);
                    ctx.launcher.launch(otpIntent);
                    // True means only that the OTP module was launched, not that signing
                    // succeeded.
                    return true;
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * The JSON is parsed before the try, so malformed eventData throws JSONException to the page
     * instead of returning false. The broadcast uses the same action and extra name as
     * FragmentJsBridge and is limited to this app's package.
     */
    @android.webkit.JavascriptInterface
    public final boolean setCurrentState(String eventData) throws JSONException {
        JSONObject obj = new JSONObject(eventData);
        GatewayEvent eventFromJson = new GatewayEvent(obj);
        SdkContext ctx = this.sdkContext;
        try {
            Context context = ctx.activity;

            Intent intent = new Intent();
            intent.setAction("in.torvenor.sdk.gateway.event");
            // The extra carries GatewayEvent's toString form, not the raw JSON the page sent.
            intent.putExtra("updateGatewayEvent", eventFromJson.toString());
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stores the camera object and feature type only when a KYC ML or KYC native module is
     * registered; otherwise returns false. featureType must exactly match a ModuleType constant
     * name, or valueOf throws and false is returned.
     */
    @android.webkit.JavascriptInterface
    public final boolean startKycCamera(String cameraObject, String featureType) {
        SdkContext ctx = this.sdkContext;
        WebViewModel webVM = ctx.webViewModel;
        try {
            if (AvailableFeatureRegistrationInterfaces.INSTANCE.getFeatureInterfaceForModuleType(ModuleType.KYC_ML)
                            != null
                    || AvailableFeatureRegistrationInterfaces.INSTANCE.getFeatureInterfaceForModuleType(
                                    ModuleType.KYC_NATIVE)
                            != null) {
                // The camera object is stored before valueOf runs, so a bad featureType still
                // leaves the new camera object in the view model.
                webVM.setCameraObject(cameraObject);
                webVM.setFeatureType(ModuleType.valueOf(featureType));
                // Sets false here, while triggerOkycFlow sets the same flag to true, so whichever
                // call comes last decides its value.
                webVM.setOkycFlow(false);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Has no failure path and always returns true.
     */
    @android.webkit.JavascriptInterface
    public final boolean triggerOkycFlow() {
        SdkContext ctx = this.sdkContext;
        ctx.webViewModel.setOkycFlow(true);
        return true;
    }
}
