/*
 * Collects static helpers around a long duration encoding in which the upper bits hold a magnitude
 * and the low bit marks nanosecond (0) or millisecond (1) form. parseIsoDuration reads an ISO-8601
 * day/time duration one component at a time. It parses each number with parseLongSafely and
 * encodes it with durationOfLong, fromNanosRaw or fromMillis, then sums the parts and applies any
 * leading minus at the end. Other helpers pack BCD bytes, name two security categories, find a
 * NavController and attach a touch listener across a view tree. Subclasses must implement three
 * compare-and-set hooks and two write hooks that take plain Objects.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norvalia.BasePage;
import com.norvalia.utils.PageTouchListener;

import kotlin.time.DurationUnit;

public abstract class DurationHelper {
    // Packs a two-digit decimal value into one BCD byte
    public static byte toBcd(int value) {
        // Tens go to the high nibble and units to the low, so 47 gives (4 << 4) + 7 = 0x47 = 71;
        // inputs of 100 or more put a tens digit above 9 into the high nibble.
        int kDiv10 = value / 10;
        return (byte)((kDiv10 << 4) + value - kDiv10 * 10);
    }

    // Parses an ISO-8601 duration such as "P1DT2H30M" into an encoded duration value
    public static final long parseIsoDuration(String iso) {
        // An empty string is rejected before any character is read, and a null string fails here
        // with a NullPointerException.
        int length = iso.length();
        if (length == 0) {
            throw new IllegalArgumentException("The string is empty");
        }
        char firstChar = iso.charAt(0);
        int index;
        // At most one leading sign character is skipped, and only '+' or '-' counts as one.
        if (firstChar != '+' && firstChar != '-') {
            index = 0;
        } else {
            index = 1;
        }

        // This can only be true when a sign was skipped; the sign is applied once, after all
        // components have been summed.
        boolean isNegative = index > 0 && iso.length() > 0 && androidx.camera.core.a.l(iso.charAt(0), '-', false);
        if (length <= index) {
            throw new IllegalArgumentException("No components");
        }
        // 'P' must follow the optional sign and at least one character must follow it, so "P" and
        // "-P" are rejected.
        if (iso.charAt(index) != 'P') {
            throw new IllegalArgumentException();
        }
        index++;
        if (index == length) {
            throw new IllegalArgumentException();
        }

        DurationUnit prevUnit = null;
        long duration = 0L;
        boolean timeComponentRead = false;
        // Each pass reads either one number with its unit letter or the single 'T' that switches
        // to time units; 'T' may appear only once and must not be last, so "PT" fails.
        while (index < length) {
            if (iso.charAt(index) == 'T') {
                if (timeComponentRead || ++index == length) {
                    throw new IllegalArgumentException();
                }
                timeComponentRead = true;
                continue;
            }

            int end;
            // Digits and the characters + - . make up the number, and the first other character
            // ends it and becomes the unit; for "P1DT2H30M" the passes yield 1/D, then T, then 2/H
            // and 30/M.
            for (end = index; end < iso.length(); end++) {
                char ch = iso.charAt(end);
                if (('0' > ch || ch >= ':') && !kotlin.text.StringsDefaults.contains("+-.", ch)) {
                    break;
                }
            }

            String numericPart = iso.substring(index, end);
            if (numericPart.length() == 0) {
                throw new IllegalArgumentException();
            }
            // An empty number such as "PD" was rejected above; a number that runs to the end of
            // the string, as in "PT5", has no unit and is rejected here.
            int unitIndex = numericPart.length() + index;
            if (unitIndex < 0 || unitIndex >= iso.length()) {
                throw new IllegalArgumentException("Missing unit for value ".concat(numericPart));
            }

            char unit = iso.charAt(unitIndex);
            index = unitIndex + 1;
            DurationUnit currentPartUnit;
            // Before 'T' only days are accepted, and after it only hours, minutes and seconds, so
            // "P1M" fails instead of meaning months.
            if (!timeComponentRead) {
                if (unit != 'D') {
                    throw new IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: " + unit);
                }
                currentPartUnit = DurationUnit.DAYS;
            } else if (unit == 'H') {
                currentPartUnit = DurationUnit.HOURS;
            } else if (unit == 'M') {
                currentPartUnit = DurationUnit.MINUTES;
            } else if (unit == 'S') {
                currentPartUnit = DurationUnit.SECONDS;
            } else {
                throw new IllegalArgumentException("Invalid duration ISO time unit: " + unit);
            }

            // Units must strictly decrease, with DurationUnit ordered from nanoseconds up to days,
            // so "PT30M2H" and "PT1H1H" both fail.
            if (prevUnit != null && prevUnit.compareTo(currentPartUnit) <= 0) {
                throw new IllegalArgumentException("Unexpected order of duration components");
            }

            int dotIndex = kotlin.text.StringsDefaults.indexOf(numericPart, '.', 0, 6);
            // Only seconds take a fraction, and only with a digit before the dot: "PT1.5S" becomes
            // a whole 1 s plus ".5" parsed as 0.5, which converts to 500000000 ns. A fraction on
            // another unit, or a leading dot, reaches parseLongSafely and makes Long.parseLong
            // throw.
            if (currentPartUnit == DurationUnit.SECONDS && dotIndex > 0) {
                long wholeDuration = kotlin.time.RawDurations.plus(duration,
                        durationOfLong(parseLongSafely(numericPart.substring(0, dotIndex)), currentPartUnit));
                double fractional = Double.parseDouble(numericPart.substring(dotIndex));
                double fractionalInNs = SystemUtils.convertDoubleUnit(fractional, currentPartUnit, DurationUnit.NANOSECONDS);
                if (Double.isNaN(fractionalInNs)) {
                    throw new IllegalArgumentException("Duration value cannot be NaN.");
                }
                if (Double.isNaN(fractionalInNs)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                long fractionalNs = Math.round(fractionalInNs);
                long fractionalDuration;
                // A rounded fraction inside this range is stored in nanosecond form; otherwise the
                // fraction is converted again, to milliseconds, and stored through fromMillis.
                if (-4611686018426999999L <= fractionalNs && fractionalNs < 4611686018427000000L) {
                    fractionalDuration = fromNanosRaw(fractionalNs);
                } else {
                    double fractionalInMs = SystemUtils.convertDoubleUnit(fractional, currentPartUnit, DurationUnit.MILLISECONDS);
                    if (Double.isNaN(fractionalInMs)) {
                        throw new IllegalArgumentException("Cannot round NaN value.");
                    }
                    fractionalDuration = fromMillis(Math.round(fractionalInMs));
                }
                duration = kotlin.time.RawDurations.plus(wholeDuration, fractionalDuration);
            } else {
                // Whole values go through parseLongSafely, so an oversized number saturates
                // instead of throwing, and durationOfLong then stores it in millisecond form.
                duration = kotlin.time.RawDurations.plus(duration, durationOfLong(parseLongSafely(numericPart), currentPartUnit));
            }
            prevUnit = currentPartUnit;
        }

        if (isNegative) {
            // Only the magnitude bits are negated and the form bit is kept: fromMillisRaw(3) = 7
            // becomes (-3 << 1) + 1 = -5, still in millisecond form.
            return (-(duration >> 1) << 1) + ((int) duration & 1);
        }
        return duration;
    }

    public static final long fromMillisRaw(long millis) {
        // Millisecond form shifts the value left and sets the low bit, so 3 ms encodes as 7.
        return (millis << 1) + 1L;
    }

    public static final long fromMillis(long millis) {
        // Inside this range millis times 1000000 is stored in nanosecond form; outside it the
        // value is clamped and kept in millisecond form.
        return -4611686018426L <= millis && millis < 4611686018427L ? fromNanosRaw(millis * 1000000) : fromMillisRaw(_COROUTINE.SharedHelpers.clampMillis(millis));
    }

    public static final long fromNanosRaw(long nanos) {
        // Nanosecond form leaves the low bit clear, so 5 ns encodes as 10.
        return nanos << 1;
    }

    public static final androidx.navigation.NavController findNavController(View view) {
        // The first NavController found on the view or its parents is used; none throws.
        return androidx.navigation.Navigation.findNavController(view);
    }

    /**
     * Only categories 5 and 6 have names, and any other value throws.
     */
    public static String getSecurityCategoryName(int securityCategory) {
        String name;
        switch (securityCategory) {
            case 6:
                name = "qTESLA-p-III";
                break;
            case 5:
                name = "qTESLA-p-I";
                break;
            default: throw new IllegalArgumentException("unknown security category: " + securityCategory);
        }
        return name;
    }
    /**
     * Parses a long from the given string, optionally signed.
     *
     * Values with more than 16 digits after leading zeros saturate to
     * {@link Long#MIN_VALUE} or {@link Long#MAX_VALUE} depending on the sign.
     */
    public static final long parseLongSafely(String s) {
        int sLen = s.length();
        int i;
        if (sLen > 0 && kotlin.text.StringsDefaults.contains("+-", s.charAt(0))) {
            i = 1;
        } else {
            i = 0;
        }

        position: {
            // Short inputs skip this scan and go straight to Long.parseLong. Longer ones count the
            // digits after leading zeros, and 17 or more saturate: "12345678901234567" yields
            // Long.MAX_VALUE, while a sign followed by many zeros and then 12 still parses as plus
            // or minus 12.
            if (sLen - i > 16) {
                int firstNonZero = i;
                for (; i < sLen; i++) {
                    char ch = s.charAt(i);
                    if (ch == '0') {
                        if (firstNonZero == i) {
                            firstNonZero++;
                        }
                    } else if ('1' > ch || ch >= ':') {
                        // A non-digit ends the scan and leaves rejection to Long.parseLong below,
                        // which throws NumberFormatException.
                        break position;
                    }
                }
                if (sLen - firstNonZero > 16) {
                    return s.charAt(0) == '-' ? Long.MIN_VALUE : Long.MAX_VALUE;
                }
            }
        }

        // A leading '+' is stripped before parsing, but only when a digit follows it.
        if (kotlin.text.StringsKt.startsWith(s, "+", false) && sLen > 1) {
            char s1 = s.charAt(1);
            if ('0' <= s1 && s1 < ':') return Long.parseLong(kotlin.text.StringsDefaults.drop(1, s));
        }

        return Long.parseLong(s);
    }
    public static void attachTouchListeners(View view, final BasePage currentActivity) {
        // Attach touch listener to all views except EditText
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new PageTouchListener(currentActivity, 0));
        }

        // If it's a ViewGroup, iterate its children
        if (view instanceof ViewGroup) {
            // The walk is depth-first, so each child and then all of its descendants get the
            // listener, in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                // Recursively attach touch listener
                attachTouchListeners(innerView, currentActivity);
            }
        }
    }

    public static final long durationOfUnit(int value, DurationUnit unit) {
        // Units up to seconds are converted straight from the int to nanoseconds, while larger
        // units go through the range check in durationOfLong.
        return unit.compareTo(DurationUnit.SECONDS) <= 0 ? fromNanosRaw(DurationUnit.NANOSECONDS.getTimeUnit$kotlin_stdlib().convert((long)value, unit.getTimeUnit$kotlin_stdlib())) : durationOfLong((long)value, unit);
    }

    public static final long durationOfLong(long value, DurationUnit unit) {
        // The nanosecond limit is converted into the target unit, so the larger the unit, the
        // smaller the count that still fits in nanosecond form.
        long maxNsInUnit = unit.getTimeUnit$kotlin_stdlib().convert(4611686018426999999L, DurationUnit.NANOSECONDS.getTimeUnit$kotlin_stdlib());
        // Within the limit the value is stored as nanoseconds. Outside it, the millisecond
        // conversion is passed to _COROUTINE.SharedHelpers.clampMillis and stored in millisecond form.
        return -maxNsInUnit <= value && value <= maxNsInUnit ? fromNanosRaw(DurationUnit.NANOSECONDS.getTimeUnit$kotlin_stdlib().convert(value, unit.getTimeUnit$kotlin_stdlib())) : fromMillisRaw(_COROUTINE.SharedHelpers.clampMillis(DurationUnit.MILLISECONDS.getTimeUnit$kotlin_stdlib().convert(value, unit.getTimeUnit$kotlin_stdlib())));
    }

    // (the futures library's node, listener and waiter types are private to it: Object here)
    public abstract boolean casListeners(Object node, Object expect, Object update);

    /**
     * These hooks are only declared here; subclasses provide the implementations, and none of the
     * helpers in this class call them.
     */
    public abstract boolean casValue(Object node, Object expect, Object update);

    public abstract boolean casWaiters(Object node, Object expect, Object update);

    public abstract void putNext(Object node, Object update);

    public abstract void putThread(Object node, Thread newValue);
}
