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
import androidx.fragment.app.H;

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
        // Each failure is rethrown as a plain Exception with a fixed message and without the cause
        // attached. A null key reaches the NullPointerException branch.
        byte[] buffer = null;
        try {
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
        // ex is printed and e is logged, so passing one exception twice both prints and logs it.
        // The progress dialog is dismissed last.
        ex.printStackTrace();
        Crashlytics.logException(e);
        BasePage.dismissProgressDialog();
    }


    public static androidx.core.text.c buildTextParams(AppCompatTextView textView) {
        // API 28 and up read the params from the view directly. Older versions rebuild them from a
        // copy of the paint, break strategy, hyphenation and the direction chosen below.
        if (Build.VERSION.SDK_INT >= 28) {
            return new androidx.core.text.c(androidx.arch.core.executor.d.k(textView));
        }
        TextPaint paint = new TextPaint(textView.getPaint());
        TextDirectionHeuristic fTextDir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = textView.getBreakStrategy();
        int hyphenationFrequency = textView.getHyphenationFrequency();
        boolean bCheckRtl = textView.getTransformationMethod() instanceof PasswordTransformationMethod;
        // Password fields are forced to LTR whatever their content.
        if (bCheckRtl) {
            fTextDir = TextDirectionHeuristics.LTR;
        } else if (Build.VERSION.SDK_INT >= 28 && (textView.getInputType() & 15) == 3) {
            // Phone input: follow the direction of the locale's digits
            String[] digitStrings = androidx.arch.core.executor.d.b(DecimalFormatSymbols.getInstance(textView.getTextLocale()));
            // The input class is phone (mask 15 keeps the class, 3 is phone); only the first code
            // point of the first digit string decides the direction.
            byte digitDirection = Character.getDirectionality(digitStrings[0].codePointAt(0));
            fTextDir = (digitDirection == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    || digitDirection == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC)
                    ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
        } else {
            boolean defaultIsRtl = textView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            switch (textView.getTextDirection()) {
                // Unknown direction values fall through to first-strong, which is resolved against
                // the view's layout direction.
                default:
                case View.TEXT_DIRECTION_FIRST_STRONG:
                    fTextDir = defaultIsRtl
                            ? TextDirectionHeuristics.FIRSTSTRONG_RTL : TextDirectionHeuristics.FIRSTSTRONG_LTR;
                    break;
                case View.TEXT_DIRECTION_ANY_RTL:
                    fTextDir = TextDirectionHeuristics.ANYRTL_LTR;
                    break;
                case View.TEXT_DIRECTION_LTR:
                    fTextDir = TextDirectionHeuristics.LTR;
                    break;
                case View.TEXT_DIRECTION_RTL:
                    fTextDir = TextDirectionHeuristics.RTL;
                    break;
                case View.TEXT_DIRECTION_LOCALE:
                    fTextDir = TextDirectionHeuristics.LOCALE;
                    break;
                case View.TEXT_DIRECTION_FIRST_STRONG_LTR:
                    fTextDir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                    break;
                case View.TEXT_DIRECTION_FIRST_STRONG_RTL:
                    fTextDir = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    break;
            }
        }
        return new androidx.core.text.c(paint, fTextDir, breakStrategy, hyphenationFrequency);
    }

    public static kotlin.Lazy createLazy(kotlin.LazyThreadSafetyMode mode, kotlin.jvm.functions.Function0 initializer) {
        // Relies on the enum's declaration order; any other ordinal ends in throw new H().
        int modeValue = mode.ordinal();
        switch (modeValue) {
            case 0:      /* SYNCHRONIZED */
                return new kotlin.SynchronizedLazyImpl(initializer);
            case 1: {    /* PUBLICATION */
                kotlin.SafePublicationLazyImpl lazy = new kotlin.SafePublicationLazyImpl();
                lazy.initializer = initializer;
                // The marker value makes the first access run the initializer.
                lazy._value = kotlin.UNINITIALIZED_VALUE.INSTANCE;
                return lazy;
            }
            case 2: {    /* NONE */
                kotlin.UnsafeLazyImpl lazy = new kotlin.UnsafeLazyImpl();
                lazy.initializer = initializer;
                lazy._value = kotlin.UNINITIALIZED_VALUE.INSTANCE;
                return lazy;
            }
        }
        throw new H();
    }


    /**
     * The password must be the same length as the challenge or exactly one longer. Example: "abc"
     * and "12" give "a1b2c".
     */
    public static String interleave(String password, String challenge) {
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

        if (Build.VERSION.SDK_INT >= 28) {
            androidx.arch.core.executor.d.o(textView, firstLineTop);
        } else {
            Paint.FontMetricsInt fontMetrics = textView.getPaint().getFontMetricsInt();
            // top and ascent are negative, so padding is firstLineTop plus that value. Example:
            // top -20 and firstLineTop 30 give top padding 10. A smaller firstLineTop leaves the
            // padding unchanged.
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
        // bottom and descent are positive. Example: descent 5 and lastLineBottom 12 give bottom
        // padding 7; a smaller lastLineBottom leaves the padding unchanged.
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

        // Extra spacing is the target minus the font's natural line height. Example: natural 19
        // and target 24 add 5 px with multiplier 1. A smaller target gives negative spacing.
        int currentLineHeight = textView.getPaint().getFontMetricsInt(null);
        if (lineHeight != currentLineHeight) {
            textView.setLineSpacing(lineHeight - currentLineHeight, 1f);
        }
    }

    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        // Only API 26 and up unwrap, matching the versions on which wrapCallback wraps.
        if (callback instanceof androidx.core.widget.k && Build.VERSION.SDK_INT >= 26) {
            return ((androidx.core.widget.k) callback).a;
        } else {
            return callback;
        }
    }

    public static ActionMode.Callback wrapCallback(
            ActionMode.Callback callback, TextView textView) {
        // Wraps only on API 26 and 27, and never wraps null or an already wrapped callback.
        if (Build.VERSION.SDK_INT >= 26
                && Build.VERSION.SDK_INT <= 27
                && !(callback instanceof androidx.core.widget.k)
                && callback != null) {
            return new androidx.core.widget.k(callback, textView);
        } else {
            return callback;
        }
    }
}
