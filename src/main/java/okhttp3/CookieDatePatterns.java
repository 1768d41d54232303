package okhttp3;

import java.util.regex.Pattern;

/**
 * The cookie-date token patterns: year, month, day of month and time.
 */
public final class CookieDatePatterns {
    public static final Pattern YEAR = Pattern.compile("(\\d{2,4})[^\\d]*");
    public static final Pattern MONTH = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*");
    public static final Pattern DAY_OF_MONTH = Pattern.compile("(\\d{1,2})[^\\d]*");
    public static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*");

    private CookieDatePatterns() {
    }
}
