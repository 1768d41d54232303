/*
 * Static helpers that turn Base64, hex, UTF-8 text or a byte array into an okio ByteString, drop
 * the body from an okhttp response, and test a header name against eight fixed names. The same
 * class also handles a date selection by storing the chosen date in VoucherEntry's static fields
 * and showing it in VoucherEntry's date view. None of the helpers keep state.
 */
package com.elreto;

import android.widget.TextView;

import com.example.commonutils.DateSelectionListener;

import java.util.Arrays;

public final class ByteStringHelper implements DateSelectionListener, io.fabric.sdk.android.f {

    // Returns a copy of the response without its body, or the response itself when it has none.
    public static final okhttp3.Response stripBody(okhttp3.Response response) {
        if ((response == null ? null : response.body()) != null) {
            okhttp3.Response.Builder builder = response.newBuilder();
            builder.body(null);
            response = builder.build();
        }
        return response;
    }

    // Decodes standard or URL-safe Base64; returns null on invalid input.
    public static okio.ByteString decodeBase64(String str) {
        byte[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
        int limit;
        // Scans back from the end past '=' padding and whitespace, so limit is the length of the
        // meaningful text; an empty or all-padding string gives 0 and decodes to an empty
        // ByteString.
        for (limit = str.length(); limit > 0; limit--) {
            char last = str.charAt(limit - 1);
            if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                break;
            }
        }
        // Six bits per character, rounded down, computed in long so a huge length cannot overflow.
        // For example "TWE=" trims to 3 characters, giving 18 / 8 = 2 bytes.
        int capacity = (int) (limit * 6L / 8L);
        byte[] out = new byte[capacity];
        int pos = 0;
        int inCount = 0;
        int word = 0;
        int outCount = 0;
        while (true) {
            invalid: {
                if (pos < limit) {
                    // Maps a character to its 6-bit value: 'A'-'Z' to 0-25, 'a'-'z' to 26-51 (97 -
                    // 71 = 26), '0'-'9' to 52-61 (48 + 4 = 52), '+' or '-' to 62, and '/' or '_'
                    // to 63. This is why both alphabets decode.
                    int bits = str.charAt(pos);
                    if (65 <= bits && bits < 91) {
                        bits -= 65;
                    } else if (97 <= bits && bits < 123) {
                        bits -= 71;
                    } else if (48 <= bits && bits < 58) {
                        bits += 4;
                    } else if (bits != 43 && bits != 45) {
                        if (bits != 47 && bits != 95) {
                            // Whitespace inside the text is skipped without counting; any other
                            // character jumps out of the labelled block and the result is null.
                            if (bits != 10 && bits != 13 && bits != 32 && bits != 9) {
                                break invalid;
                            }
                            pos++;
                            continue;
                        }
                        bits = 63;
                    } else {
                        bits = 62;
                    }
                    // Each group of four characters fills 24 bits that become three bytes. For
                    // "TWFu" (19, 22, 5, 46) that is 0x4D, 0x61, 0x6E. Older bits shifted above
                    // bit 24 are dropped by the byte casts.
                    word = bits | word << 6;
                    inCount++;
                    if (inCount % 4 == 0) {
                        out[outCount] = (byte) (word >> 16);
                        int thirdIndex = outCount + 2;
                        out[outCount + 1] = (byte) (word >> 8);
                        outCount += 3;
                        out[thirdIndex] = (byte) word;
                    }
                    pos++;
                    continue;
                }
                // One leftover character carries only 6 bits and is rejected. Two leftovers give
                // 12 bits, of which the top 8 form one byte. Three leftovers give 18 bits, shifted
                // to 24 and read as two bytes.
                int tail = inCount % 4;
                if (tail != 1) {
                    if (tail != 2) {
                        if (tail == 3) {
                            int shifted = word << 6;
                            int secondIndex = 1 + outCount;
                            out[outCount] = (byte) (shifted >> 16);
                            outCount += 2;
                            out[secondIndex] = (byte) (shifted >> 8);
                        }
                    } else {
                        out[outCount] = (byte) (word << 12 >> 16);
                        outCount = 1 + outCount;
                    }
                    // Whitespace inside the text counts toward limit but yields no bytes, so
                    // capacity can exceed the bytes written; in that case the array is trimmed to
                    // outCount.
                    if (outCount == capacity) {
                        break;
                    }
                    out = Arrays.copyOf(out, outCount);
                    break;
                }
            }
            // Reached after an invalid character or a single leftover character.
            out = null;
            break;
        }
        if (out != null) {
            return okio.ByteString.of(out);
        }
        return null;
    }

    public static final okio.ByteString decodeHex(String str) {
        // An odd length cannot pair into bytes and throws. An empty string gives an empty
        // ByteString.
        if (!(str.length() % 2 == 0)) {
            throw new IllegalArgumentException(("Unexpected hex string: " + str).toString());
        }
        byte[] bytes = new byte[str.length() / 2];
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            // High digit times 16 plus low digit, so "1f" gives 1 * 16 + 15 = 31.
            bytes[i] = (byte) ((hexDigit(str.charAt(i * 2)) << 4) + hexDigit(str.charAt((i * 2) + 1)));
        }
        return okio.ByteString.of(bytes);
    }

    // The value of one hex digit (either case).
    private static int hexDigit(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    public static final okio.ByteString encodeUtf8(String str) {
        byte[] bytes = str.getBytes(kotlin.text.Charsets.UTF_8);
        okio.ByteString byteString = okio.ByteString.of(bytes);
        return byteString;
    }

    public static final boolean isHopByHopHeader(String str) {
        // True only when the name matches none of the eight listed names, ignoring case.
        return !"Connection".equalsIgnoreCase(str) && !"Keep-Alive".equalsIgnoreCase(str) && !"Proxy-Authenticate".equalsIgnoreCase(str) && !"Proxy-Authorization".equalsIgnoreCase(str) && !"TE".equalsIgnoreCase(str) && !"Trailers".equalsIgnoreCase(str) && !"Transfer-Encoding".equalsIgnoreCase(str) && !"Upgrade".equalsIgnoreCase(str);
    }

    public static final okio.ByteString fromBytes(byte[] bytes) {
        int length = bytes.length;
        java.util.Objects.checkFromIndexSize(0, length, bytes.length);
        // The bounds check always passes for the whole array. The ByteString is built from a
        // copied range, so later writes to bytes do not reach it.
        return okio.ByteString.of(kotlin.collections.ArraysKt.copyOfRange(bytes, 0, length));
    }

    @Override
    public void b(androidx.fragment.app.H host) {}

    @Override
    public void c() {}

    @Override
    public void onDateSelected(int year, int monthOfYear, int dayOfMonth) {
        VoucherEntry.selectedDay = dayOfMonth;
        // The month is stored one higher than the value passed in, so a 2 is kept as 3. Day 5 and
        // month 2 build the text "5/3/".
        VoucherEntry.selectedMonth = monthOfYear + 1;
        VoucherEntry.selectedYear = year;
        TextView textView = VoucherEntry.dateView;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(VoucherEntry.selectedDay);
        stringBuilder.append("/");
        stringBuilder.append(VoucherEntry.selectedMonth);
        stringBuilder.append("/");
        // The year, a space and the date view are handed to appendYearAndShow, which finishes the
        // text begun above.
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.appendYearAndShow(stringBuilder, VoucherEntry.selectedYear, " ", textView, stringBuilder);
    }
}
