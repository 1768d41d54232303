/*
 * Static helpers for TextView text layout, action-mode callback wrapping, lazy values, RSA
 * private-key decoding, interleaving two strings and reporting JSON errors. The three spacing
 * setters share one pattern: the value goes through ServiceResponse.checkNonNegative and is then
 * turned into padding or line spacing from the paint's font metrics, except that setFirstLineTop
 * hands API 28 and up to a platform call. Most of the remaining methods hand straight off to
 * androidx or Kotlin helpers.
 */
package com.selbetix.ubercms_bc_sdk.data;

import android.content.Context;
import android.graphics.Paint;
import android.icu.text.DecimalFormatSymbols;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.ActionMode;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvalia.BasePage;
import com.crashlytics.android.Crashlytics;
import com.selbetix.ubercms_bc_sdk.cmsdata.ServiceResponse;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import org.json.JSONException;

public abstract class CompatUtils {
    public static Context appContext;

    /**
     * Decodes a Base64 PKCS#8 string into an RSA private key.
     */

    public static RSAPrivateKey decodePrivateKey(String privateKey) throws Exception {
        byte[] buffer = null;
        try {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which none of
            // the catch clauses below handle, so it reaches the caller as is.
            buffer = Base64.decode(privateKey, Base64.DEFAULT);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            e.printStackTrace();
            throw new Exception("私钥数据为空");
        }
    }

    /**
     * Report the JSON error.
     *  Send the JSON exception to crash analytics and dismiss the progress dialog.
     * @param ex The exception whose stack trace is printed.
     * @param e The {@link JSONException} that is logged.
     */

    public static void reportJsonError(JSONException ex, JSONException e) {
        ex.printStackTrace();
        Crashlytics.logException(e);
        BasePage.dismissProgressDialog();
    }


    public static androidx.core.text.PrecomputedTextCompat.Params buildTextParams(AppCompatTextView textView) {
        // API 28 and up read the params from the view directly. Older versions rebuild them from
        // the paint, break strategy, hyphenation and text direction.
        return androidx.core.widget.TextViewCompat.getTextMetricsParams(textView);
    }

    public static kotlin.Lazy createLazy(kotlin.LazyThreadSafetyMode mode, kotlin.jvm.functions.Function0 initializer) {
        // SYNCHRONIZED, PUBLICATION and NONE each get their own lazy implementation.
        return kotlin.LazyKt.lazy(mode, initializer);
    }


    public static String interleave(String password, String challenge) {
        // password must be as long as challenge or one character longer. Characters alternate
        // starting from password, e.g. "abc" and "12" give "a1b2c".
        int lengthDifference = password.length() - challenge.length();
        if (lengthDifference < 0 || lengthDifference > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }

        StringBuilder interleavedString = new StringBuilder(password.length() + challenge.length());

        for (int i = 0; i < password.length(); i++) {
            interleavedString.append(password.charAt(i));
            if (challenge.length() > i) {
                interleavedString.append(challenge.charAt(i));
            }
        }

        return interleavedString.toString();
    }


    public static void setFirstLineTop(TextView textView, int firstLineTop) {
        ServiceResponse.checkNonNegative(firstLineTop);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            androidx.arch.core.executor.Api28Calls.setFirstBaselineToTopHeight(textView, firstLineTop);
        } else {
            Paint.FontMetricsInt fontMetrics = textView.getPaint().getFontMetricsInt();
            // Font top or ascent is negative, measured up from the baseline, so adding it gives
            // the padding that puts the first baseline at firstLineTop; e.g. firstLineTop 40 with
            // ascent -30 gives top padding 10. When firstLineTop fits within the font's own space,
            // the padding is left unchanged.
            int fontPaddingTop = textView.getIncludeFontPadding() ? fontMetrics.top : fontMetrics.ascent;
            if (firstLineTop > Math.abs(fontPaddingTop)) {
                textView.setPadding(textView.getPaddingLeft(), firstLineTop + fontPaddingTop,
                        textView.getPaddingRight(), textView.getPaddingBottom());
            }
        }
    }

    public static void setLastLineBottom(TextView textView, int lastLineBottom) {
        ServiceResponse.checkNonNegative(lastLineBottom);

        final Paint.FontMetricsInt fontMetrics = textView.getPaint().getFontMetricsInt();
        // bottom or descent is positive below the baseline, so lastLineBottom 20 with descent 6
        // gives bottom padding 14, and values no larger than it leave the padding alone. Unlike
        // setFirstLineTop, this path runs on every API level.
        final int fontPaddingTop =
                textView.getIncludeFontPadding() ? fontMetrics.bottom : fontMetrics.descent;
        if (lastLineBottom > Math.abs(fontPaddingTop)) {
            textView.setPadding(
                    textView.getPaddingLeft(),
                    textView.getPaddingTop(),
                    textView.getPaddingRight(),
                    lastLineBottom - fontPaddingTop);
        }
    }

    public static void setLineHeightPx(TextView textView, int lineHeight) {
        ServiceResponse.checkNonNegative(lineHeight);

        // getFontMetricsInt(null) returns the font's recommended line distance; the difference
        // becomes extra spacing with multiplier 1, e.g. a 19 px font and lineHeight 24 add 5 px.
        // An equal value leaves the current spacing as it is.
        int currentLineHeight = textView.getPaint().getFontMetricsInt(null);
        if (lineHeight != currentLineHeight) {
            textView.setLineSpacing(lineHeight - currentLineHeight, 1f);
        }
    }

    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        return androidx.core.widget.TextViewCompat.unwrapCustomSelectionActionModeCallback(callback);
    }

    public static ActionMode.Callback wrapCallback(
            ActionMode.Callback callback, TextView textView) {
        return androidx.core.widget.TextViewCompat.wrapCustomSelectionActionModeCallback(textView, callback);
    }
}
