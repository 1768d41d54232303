/*
 * Holds three unrelated groups of static code. Public static fields keep process-wide SDK state
 * that any caller can read or replace. The focus geometry methods compare Rects for a directional
 * move: isCandidate filters targets, beamsOverlap tests shared perpendicular span, beamBeats ranks
 * two candidates with it and getGapInDirection, and getCenterDistanceInDirection measures
 * perpendicular offset. syncSdkConfig either builds a SDK_SYNC_CONFIG_NOT_REQUIRED event with
 * three timestamps and returns, or builds a SDK_SYNC_CONFIG_STARTED event and hands headers, a
 * built URL and a callback to the network object; throwIfFailure and the log helpers support the
 * rest.
 */
package com.selbetix.ubercms_bc_sdk.data;

import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.fingpay.microatmsdk.data.CardDetails;
import com.fingpay.microatmsdk.data.EmvAidParamsRespModel;
import com.fingpay.microatmsdk.data.KeysResponseModel;
import com.fingpay.microatmsdk.data.MerchantMasterData;
import com.fingpay.microatmsdk.data.MerchantPermissionData;
import com.fingpay.microatmsdk.data.MicroAtmTransactionResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.CmsConfig;
import com.selbetix.ubercms_bc_sdk.cmsdata.CmsHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public abstract class SdkHelper {

    /**
     * None of these is initialized here, so until assigned the references are null, the ints 0 and
     * the boolean false.
     */
    public static MicroAtmTransactionResponse microAtmTransactionResponse;
    public static com.mf.mpos.pub.param.b transactionParams;

    public static String merchantKey;
    public static String currentKey;
    public static String currentSecret;
    public static String currentToken;
    public static String sessionId;
    public static CardDetails cardDetails;
    public static KeysResponseModel keysResponse;
    public static EmvAidParamsRespModel emvAidParams;
    public static MerchantPermissionData merchantPermissionData;
    public static MerchantMasterData merchantMasterData;

    public static int retryCount;

    public static int maxRetries;

    public static boolean configSyncing;

    public static ArrayList items;


    /**
     * Mutates the caller's builder: the error message is appended, or the text null when
     * getMessage returns null, and the whole builder text is returned.
     */
    public static String appendErrorMessage(com.android.volley.VolleyError error, StringBuilder message) {

        message.append(error.getMessage());
        return message.toString();
    }


    // whether rect1 is a better focus target than rect2 when only rect1 lies in the source's beam
    public static boolean beamBeats(int direction, Rect source, Rect rect1, Rect rect2) {
        // beamsOverlap runs before either switch, so an invalid direction throws there first.
        boolean rect1InSrcBeam = beamsOverlap(direction, source, rect1);
        boolean rect2InSrcBeam = beamsOverlap(direction, source, rect2);

        // Only the case where rect1 is in the beam and rect2 is not can favour rect1.
        if (rect2InSrcBeam || !rect1InSrcBeam) {
            return false;
        }

        // rect2 does not lie entirely beyond the source in this direction
        switch (direction) {
            case View.FOCUS_LEFT:
                if (source.left < rect2.right) {
                    return true;
                }
                break;

            case View.FOCUS_UP:
                if (source.top < rect2.bottom) {
                    return true;
                }
                break;

            case View.FOCUS_RIGHT:
                if (source.right > rect2.left) {
                    return true;
                }
                break;

            case View.FOCUS_DOWN:
                if (source.bottom > rect2.top) {
                    return true;
                }
                break;

            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        // horizontal moves always prefer the candidate inside the beam
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true;
        }

        // Vertical moves also need rect1 closer: FOCUS_DOWN with source.bottom 100, rect1.top 130
        // and rect2.bottom 200 gives gap 30 against far-edge distance 100, so rect1 wins.
        int rect1Distance = getGapInDirection(direction, source, rect1);
        int farEdgeDistance;
        switch (direction) {
            case View.FOCUS_LEFT:
                farEdgeDistance = source.left - rect2.left;
                break;

            case View.FOCUS_UP:
                farEdgeDistance = source.top - rect2.top;
                break;

            case View.FOCUS_RIGHT:
                farEdgeDistance = rect2.right - source.right;
                break;

            case View.FOCUS_DOWN:
                farEdgeDistance = rect2.bottom - source.bottom;
                break;

            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        // Flooring at 1 means a rect1 touching the source (gap 0) still wins when rect2's far-edge
        // distance is zero or negative.
        return rect1Distance < Math.max(1, farEdgeDistance);
    }

    /**
     * Direction values 17, 33, 66 and 130 are View.FOCUS_LEFT, FOCUS_UP, FOCUS_RIGHT and
     * FOCUS_DOWN. dest qualifies when it lies at least partly past the source in that direction:
     * for FOCUS_LEFT with src spanning x 100–200, dest 50–150 qualifies (200 > 150 and 100 > 50)
     * but 120–250 does not.
     */
    public static boolean isCandidate(int direction, Rect srcRect, Rect destRect) {
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    } else {
                        return (srcRect.top < destRect.top || srcRect.bottom <= destRect.top) && srcRect.bottom < destRect.bottom;
                    }
                } else {
                    return (srcRect.left < destRect.left || srcRect.right <= destRect.left) && srcRect.right < destRect.right;
                }
            } else {
                return (srcRect.bottom > destRect.bottom || srcRect.top >= destRect.bottom) && srcRect.top > destRect.top;
            }
        } else {
            return (srcRect.right > destRect.right || srcRect.left >= destRect.right) && srcRect.left > destRect.left;
        }
    }

    public static boolean beamsOverlap(int direction, Rect rect1, Rect rect2) {
        // Horizontal moves compare vertical spans and vertical moves horizontal spans; edges are
        // inclusive, so rects that only touch count as overlapping.
        if (direction != 17 && direction != 66) {
            if (direction != 33 && direction != 130) {
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            } else {
                return rect2.right >= rect1.left && rect2.left <= rect1.right;
            }
        } else {
            return rect2.bottom >= rect1.top && rect2.top <= rect1.bottom;
        }
    }

    public static int getGapInDirection(int direction, Rect source, Rect dest) {
        int distance;
        switch (direction) {
            case View.FOCUS_LEFT:
                distance = source.left - dest.right;
                break;

            case View.FOCUS_UP:
                distance = source.top - dest.bottom;
                break;

            case View.FOCUS_DOWN:
                distance = dest.top - source.bottom;
                break;

            case View.FOCUS_RIGHT:
                distance = dest.left - source.right;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        // Overlapping rects give a negative raw distance, clamped to 0: for FOCUS_LEFT,
        // source.left 100 and dest.right 120 give 0, not -20.
        return Math.max(0, distance);
    }

    /**
     * Measures offset on the axis across the move using integer half sizes: for FOCUS_DOWN, source
     * left 0 width 100 (center 50) and dest left 30 width 41 (center 50) give 0.
     */
    public static int getCenterDistanceInDirection(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return Math.abs((source.top + (source.height() / 2)) -
                        (dest.top + (dest.height() / 2)));

            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return Math.abs((source.left + (source.width() / 2)) -
                        (dest.left + (dest.width() / 2)));
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");

        }
    }

    // refreshes the SDK config once the stored one has expired
    public static final void syncSdkConfig() {

        jmjou.f koinInstance = jmjou.h.c();

        rmqfk.l sdkConfigRepository = (rmqfk.l) koinInstance.e(rmqfk.l.class);

        // The stored expiry is read with default 0, so a missing value always leads to the refresh
        // path below.
        if (System.currentTimeMillis() <= sdkConfigRepository.a.b().getLong("sdk_config_valid_till_ms", 0L)) {

            CmsConfig.log("PhonePe", "SDK Config refresh not required");

            // The last update time is expiry minus validity period, e.g. a valid-till of
            // 10,000,000 ms and valid-for of 3,600,000 ms give 6,400,000 ms.
            Pair[] pairs = new Pair[]{
                    new Pair("currentTimeStr", new Date(System.currentTimeMillis())),
                    new Pair("expiresAtStr", new Date(sdkConfigRepository.a.b().getLong("sdk_config_valid_till_ms", 0L))),
                    new Pair("lastUpdateTimeStr", new Date(sdkConfigRepository.a.b().getLong("sdk_config_valid_till_ms", 0L)
                            - sdkConfigRepository.a.b().getLong("sdk_config_valid_for_ms", 0L)))};
            HashMap eventParams = new HashMap(kotlin.collections.MapsKt.mapCapacity(3));
            kotlin.collections.MapsKt.putAll(eventParams, pairs);

            try {

                krrvc.a service = (krrvc.a) jmjou.h.c().e(krrvc.a.class);

                rmqfk.o event = service.b("SDK_SYNC_CONFIG_NOT_REQUIRED");

                // Each map entry is passed to c with the value first and the key second.
                for (Map.Entry entry : (Set<Map.Entry>) eventParams.entrySet()) {
                    String key = (String) entry.getKey();
                    event.c(entry.getValue(), key);
                }

                service.a(event);

            } catch (Exception ex) {


                // Event failures are logged and swallowed; either way this branch returns before
                // the config request code.
                CmsConfig.logError("EventDebug", "error in send event", ex);
            }
            return;
        }

        try {
            krrvc.a service = (krrvc.a) jmjou.h.c().e(krrvc.a.class);

            service.a(service.b("SDK_SYNC_CONFIG_STARTED"));

        } catch (Exception ex) {

            // A failed start event is only logged, so the config request below still goes out.
            CmsConfig.logError("EventDebug", "error in send event", ex);
        }


        CmsConfig.log("checkAvailability", "Starting syncSDKConfig call");

        qwsnv.e sdkConfigNetwork = (qwsnv.e) koinInstance.e(qwsnv.e.class);

        io.fabric.sdk.android.c callback = new io.fabric.sdk.android.c(13, koinInstance, sdkConfigRepository);

        // The UAT flag picks the base URL; the value stored under the MerchantId key replaces the
        // placeholder in the path before the URL is built.
        boolean isUat = CmsHelper.isTrue((Boolean) jmjou.f.g("com.valdano.android.sdk.isUAT"));
        String configPath = "/apis/sdk/v3/merchants/{merchantId}/config"
                .replace("{merchantId}", (String) jmjou.f.g("com.valdano.android.sdk.MerchantId"));
        StringBuilder builder = new StringBuilder();
        // the set itself is not used here; reading it only touches its holder class
        HashSet endpointSet = qwsnv.j.a;
        String configUrl = androidx.browser.trusted.StringBuildHelper.finishWith(builder, (isUat ? qwsnv.i.UAT : qwsnv.i.PRODUCTION_META).irjuc, configPath);

        HashMap headers = new HashMap<>();
        // The checksum is computed from a_4 and the relative path rather than the full URL, with a
        // null third argument, and travels as the X-SDK-CHECKSUM header.
        headers.put("X-SDK-CHECKSUM", CmsHelper.checksum(sdkConfigNetwork.a_4, configPath, null));
        sdkConfigNetwork.b(headers, new androidx.transition.i(sdkConfigNetwork, configUrl, callback, 17));

    }

    // rethrows the exception held by a failed result
    public static final void throwIfFailure(Object result) {

        // Any other value, null included, passes without effect.
        if (result instanceof kotlin.Result.Failure) {
            // sneakyThrow never returns; its RuntimeException return type only lets this line be
            // written as a throw.
            throw sneakyThrow(((kotlin.Result.Failure) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static void logDebug(Object arg, String tag, String format) {
        String log = getLogTag(tag);
        // String.format runs only when the level is enabled, so disabled debug logging skips
        // formatting.
        if (Log.isLoggable(log, Log.DEBUG)) {
            Log.d(log, String.format(format, arg));
        }
    }

    public static void logError(String tag, String error, Exception msg) {
        tag = getLogTag(tag);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, error, msg);
        }
    }

    /**
     * Before API 26 Log.isLoggable rejects tags longer than 23 characters, so the prefixed tag is
     * cut there: ConfigRepository becomes TRuntime.ConfigReposito.
     */
    public static String getLogTag(String tag) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            tag = "TRuntime.".concat(tag);
            return tag.length() > 23 ? tag.substring(0, 23) : tag;
        } else {
            return "TRuntime.".concat(tag);
        }
    }

}
