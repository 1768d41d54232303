package kotlin.time;

/**
 * Duration.plus on the raw long form under the shrunk name. The raw form holds nanoseconds
 * shifted left by one (low bit 0), or milliseconds shifted left by one with the low bit 1 when
 * the value is outside the nanosecond range; the largest millisecond value is infinity.
 */
public final class RawDurations {
    private static final long MAX_NANOS = 4611686018426999999L;
    private static final long MAX_MILLIS = 4611686018427387903L;
    private static final long MAX_NANOS_IN_MILLIS = 4611686018426L;
    private static final long INFINITE = (MAX_MILLIS << 1) + 1;

    private RawDurations() {
    }

    public static long plus(long first, long second) {
        if (isInfinite(first)) {
            if (isInfinite(second) && (first ^ second) < 0) {
                throw new IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.");
            }
            return first;
        }
        if (isInfinite(second)) return second;
        long firstValue = first >> 1;
        long secondValue = second >> 1;
        boolean firstNanos = (first & 1) == 0;
        boolean secondNanos = (second & 1) == 0;
        if (firstNanos == secondNanos) {
            long sum = firstValue + secondValue;
            return firstNanos ? nanosNormalized(sum) : millisNormalized(sum);
        }
        return firstNanos ? mixed(secondValue, firstValue) : mixed(firstValue, secondValue);
    }

    private static boolean isInfinite(long raw) {
        return raw == INFINITE || raw == (-MAX_MILLIS << 1) + 1;
    }

    private static long mixed(long millis, long nanos) {
        long nanosAsMillis = nanos / 1000000;
        long sumMillis = millis + nanosAsMillis;
        if (-MAX_NANOS_IN_MILLIS <= sumMillis && sumMillis <= MAX_NANOS_IN_MILLIS) {
            long remainder = nanos - nanosAsMillis * 1000000;
            return (sumMillis * 1000000 + remainder) << 1;
        }
        return (Math.max(-MAX_MILLIS, Math.min(MAX_MILLIS, sumMillis)) << 1) + 1;
    }

    private static long nanosNormalized(long nanos) {
        if (-MAX_NANOS <= nanos && nanos <= MAX_NANOS) return nanos << 1;
        return ((nanos / 1000000) << 1) + 1;
    }

    private static long millisNormalized(long millis) {
        if (-MAX_NANOS_IN_MILLIS <= millis && millis <= MAX_NANOS_IN_MILLIS) return (millis * 1000000) << 1;
        return (Math.max(-MAX_MILLIS, Math.min(MAX_MILLIS, millis)) << 1) + 1;
    }
}
