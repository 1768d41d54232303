/*
 * Stateless static helpers sharing no fields. readFully fills a deque of growing chunks from an
 * InputStream and takeBytes joins them into one array. parseDateMillis splits a date string with
 * findTokenEnd, matches each token against okhttp3 cookie date patterns and builds a UTC
 * timestamp. getPreferencesFile and appendTrimmed stand alone.
 */
package com.selbetix.ubercms_bc_sdk.data;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;

public abstract class IoUtils {

    public static byte[] readFully(java.io.InputStream stream) throws IOException {

        ArrayDeque<byte[]> buffers = new ArrayDeque<>(20);
        int totalBytes = 0;


        int bufferSize = 8192;

        // totalBytes is still 0 here, so highestOneBit gives 0, newBufferSize is max(128, 0) = 128
        // and the first chunk is 128 bytes, not 8192.
        int newBufferSize = Math.max(128, Integer.highestOneBit(totalBytes) * 2);
        bufferSize = Math.min(bufferSize, newBufferSize);


        while (totalBytes < Integer.MAX_VALUE - 8) {
            /*
             * Fill this buffer until it is full or the stream ends.
             */
            int bytesToRead = Math.min(bufferSize, Integer.MAX_VALUE - 8 - totalBytes);
            byte[] newBuffer = new byte[bytesToRead];
            // The chunk is added before it is filled, so a partly filled last chunk still reaches
            // takeBytes, which copies only totalBytes from it.
            buffers.add(newBuffer);

            int bytesRead = 0;
            while (bytesRead < bytesToRead) {
                // read may return fewer bytes than asked, so this loop repeats until the chunk is
                // full or the stream ends.
                int result = stream.read(newBuffer, bytesRead, bytesToRead - bytesRead);
                if (result == -1) {
                    /*
                     * Hit the end of the stream. Copy everything into one
                     * array.
                     */
                    return takeBytes(buffers, totalBytes);
                }
                bytesRead += result;
                totalBytes += result;
            }

            /*
             * Grow the buffer size, clamped to the int range.
             */
            long grownSize = (long) bufferSize * (bufferSize < 4096 ? 4 : 2);
            // Sizes grow fourfold below 4096 and double after that: 128, 512, 2048, 8192, 16384
            // and so on.
            if (grownSize > Integer.MAX_VALUE) {
                bufferSize = Integer.MAX_VALUE;
            } else if (grownSize < Integer.MIN_VALUE) {
                bufferSize = Integer.MIN_VALUE;
            } else {
                bufferSize = (int) grownSize;
            }
        }

        /*
         * The size limit is reached. Try reading one more byte to make sure
         * everything was consumed. If there are bytes to read, this stream
         * is too long.
         */
        if (stream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return takeBytes(buffers, Integer.MAX_VALUE - 8);
    }

    /**
     * Returns a new byte array containing all of the buffered bytes.
     */
    public static byte[] takeBytes(ArrayDeque<byte[]> buffers, int totalBytes) {
        // No chunk at all means an empty result.
        if (buffers.isEmpty()) {
            return new byte[0];
        } else {
            byte[] head = buffers.remove();
            if (head.length == totalBytes) {
                return head;
            } else {
                int remaining = totalBytes - head.length;
                // copyOf both copies the head and sizes the result: a 50-byte stream leaves a
                // 128-byte head, truncated to 50 with remaining -78, so the loop is skipped; a
                // 300-byte stream then adds 172 bytes from the 512-byte next chunk at offset 128.
                byte[] joined = Arrays.copyOf(head, totalBytes);
                while (remaining > 0) {
                    // totalBytes must not exceed the chunks' summed length, or remove throws
                    // NoSuchElementException.
                    byte[] nextBuffer = buffers.remove();
                    int toCopy = Math.min(remaining, nextBuffer.length);
                    System.arraycopy(nextBuffer, 0, joined, totalBytes - remaining, toCopy);
                    remaining -= toCopy;
                }
                return joined;
            }
        }
    }


    /**
     * Only name is trimmed; the separator is appended as given, and a null name throws
     * NullPointerException.
     */
    public static void appendTrimmed(StringBuilder range, String name, String comma) {
        range.append(name.trim());
        range.append(comma);
    }


    /**
     * Token characters are letters, digits, ':', control characters except tab and anything from
     * 0x7f up; assign false returns the first token character, assign true the first non-token
     * one, otherwise limit. For 'Wed, 21 Oct' from index 1 with assign true it returns 3, the
     * comma.
     */
    public static int findTokenEnd(String value, int pos, int limit, boolean assign) {
        int i = pos;
        while (i < limit) {
            char c = value.charAt(i);
            boolean tokenChar = ((c < ' ' && c != '\t') || c >= '\u007f'
                    || (c >= '0' && c <= '9')
                    || (c >= 'a' && c <= 'z')
                    || (c >= 'A' && c <= 'Z')
                    || c == ':');
            if (tokenChar == !assign) return i;
            i++;
        }
        return limit;
    }

    // Parses the date in input[0, limit) into epoch milliseconds
    public static long parseDateMillis(int limit, String input) {
        int tokenStart = findTokenEnd(input, 0, limit, false);

        Matcher matcher = okhttp3.CookieDatePatterns.TIME.matcher(input);
        // -1 marks a field not yet found; each field takes the first token matching its pattern,
        // and later matches for it are ignored.
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;

        while (tokenStart < limit) {
            int tokenEnd = findTokenEnd(input, tokenStart + 1, limit, true);
            matcher.region(tokenStart, tokenEnd);

            if (hour == -1 && matcher.usePattern(okhttp3.CookieDatePatterns.TIME).matches()) {
                hour = Integer.parseInt(matcher.group(1));
                minute = Integer.parseInt(matcher.group(2));
                second = Integer.parseInt(matcher.group(3));

            } else if (dayOfMonth == -1 && matcher.usePattern(okhttp3.CookieDatePatterns.DAY_OF_MONTH).matches()) {
                dayOfMonth = Integer.parseInt(matcher.group(1));

            } else if (month == -1 && matcher.usePattern(okhttp3.CookieDatePatterns.MONTH).matches()) {
                String monthString = matcher.group(1).toLowerCase(Locale.US);
                // The month number is the match's position in the MONTH pattern's own source text
                // divided by 4; the calendar step later subtracts one from it.
                month = kotlin.text.StringsDefaults.indexOf(okhttp3.CookieDatePatterns.MONTH.pattern(), monthString, 0, false, 6) / 4;
            } else if (year == -1 && matcher.usePattern(okhttp3.CookieDatePatterns.YEAR).matches()) {
                year = Integer.parseInt(matcher.group(1));

            }
            tokenStart = findTokenEnd(input, tokenEnd + 1, limit, false);
        }

        // Two-digit years map 70–99 to 1970–1999 and 0–69 to 2000–2069, e.g. 94 becomes 1994 and 5
        // becomes 2005.
        if (70 <= year && year < 100) year += 1900;
        if (year >= 0 && year < 70) year += 2000;
        if (year < 1601) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (month == -1) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (1 > dayOfMonth || dayOfMonth >= 32) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (hour < 0 || hour >= 24) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (minute < 0 || minute >= 60) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (second < 0 || second >= 60) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        Calendar calendar = new GregorianCalendar(okhttp3.internal.Util.UTC);
        // Non-lenient, so an impossible date such as day 31 in a 30-day month makes
        // getTimeInMillis throw IllegalArgumentException instead of rolling over.
        calendar.setLenient(false);
        // Fields 1, 5, 11, 12, 13 and 14 are Calendar.YEAR, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE,
        // SECOND and MILLISECOND; Calendar months are zero-based, hence month - 1.
        calendar.set(1, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(5, dayOfMonth);
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, second);
        calendar.set(14, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Builds the path only, with no I/O: name settings gives
     * <filesDir>/datastore/settings.preferences_pb under the application context.
     */
    public static final File getPreferencesFile(Context context, String datastoreName) {
        String fileName = datastoreName.concat(".preferences_pb");
        return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(fileName));
    }

}
