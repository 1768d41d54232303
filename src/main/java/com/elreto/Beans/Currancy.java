/*
 * Turns a decimal amount string into English words using Indian grouping. convertToIndianCurrency
 * rounds to paise and splits rupees from paise. inWords breaks a whole number into crore, lakh,
 * thousand and hundred groups, and twoDigits names each group below one hundred.
 */
package com.elreto.Beans;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes an amount in words the Indian way (crore, lakh, thousand, hundred), e.g. "1250.50"
 * gives "One Thousand Two Hundred Fifty Rupees and Fifty Paise".
 */
public class Currancy {
    /**
     * UNITS covers 0 to 19 and TENS is indexed by the tens digit. Their empty entries make zero
     * parts add no word.
     */
    private static final String[] UNITS = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine",
            "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"};

    public static String convertToIndianCurrency(String amount) {
        // HALF_UP at scale 2 turns "12.345" into 12.35. A blank or non-numeric string throws
        // NumberFormatException from BigDecimal.
        BigDecimal value = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP);
        long rupees = value.longValue();
        // For 1250.50 the remainder is 0.50, which moves two places to 50 paise.
        int paise = value.remainder(BigDecimal.ONE).movePointRight(2).intValue();
        String words = (rupees == 0 ? "Zero" : inWords(rupees)) + " Rupees";
        if (paise > 0) {
            words += " and " + inWords(paise) + " Paise";
        }
        return words;
    }

    private static String inWords(long number) {
        StringBuilder sb = new StringBuilder();
        long crore = number / 10000000;
        number %= 10000000;
        long lakh = number / 100000;
        number %= 100000;
        long thousand = number / 1000;
        number %= 1000;
        long hundred = number / 100;
        number %= 100;
        // Crore recurses, so 1000000000 gives inWords(100), which reads "One Hundred Crore".
        if (crore > 0) sb.append(inWords(crore)).append(" Crore ");
        // After the modulo steps, lakh and thousand are each below 100, so twoDigits covers them.
        if (lakh > 0) sb.append(twoDigits((int) lakh)).append(" Lakh ");
        if (thousand > 0) sb.append(twoDigits((int) thousand)).append(" Thousand ");
        if (hundred > 0) sb.append(UNITS[(int) hundred]).append(" Hundred ");
        if (number > 0) sb.append(twoDigits((int) number));
        return sb.toString().trim();
    }

    private static String twoDigits(int n) {
        if (n < 20) return UNITS[n];
        // For 45 this joins TENS[4] and UNITS[5] into "Forty Five". For 40, trim drops the space
        // left by the empty unit.
        return (TENS[n / 10] + " " + UNITS[n % 10]).trim();
    }
}
