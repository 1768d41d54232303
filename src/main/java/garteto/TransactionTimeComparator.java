/*
 * Parses both entries' timestamps with one shared day-month-year formatter on every comparison,
 * then compares the resulting epoch milliseconds.
 */
package garteto;

import com.fingpay.microatmsdk.data.TransactionInfoHistory;
import com.fingpay.microatmsdk.utils.FingpayUtils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders TransactionInfoHistory items by timestamp text. Two equal times compare as 0, and
 * missing or unreadable times sort after all others.
 */
public final class TransactionTimeComparator implements Comparator {
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

    @Override
    public int compare(Object obj, Object obj2) {
        String transactionTimestamp = ((TransactionInfoHistory) obj).getTransactionTimestamp();
        String transactionTimestamp2 = ((TransactionInfoHistory) obj2).getTransactionTimestamp();
        Date date = null;
        Date date2 = null;
        try {
            // A ParseException leaves date null, so a malformed string sorts like a missing one;
            // for example, an empty string fails to parse and ends up last. Two missing times both
            // map to Long.MIN_VALUE and compare as 0.
            date = transactionTimestamp == null ? null : this.dateFormat.parse(transactionTimestamp);
        } catch (ParseException e) {
            Gson gson = FingpayUtils.gson;
        }
        try {
            date2 = transactionTimestamp2 == null ? null : this.dateFormat.parse(transactionTimestamp2);
        } catch (ParseException e) {
            Gson gson = FingpayUtils.gson;
        }
        // Newest first
        long time = date == null ? Long.MIN_VALUE : date.getTime();
        long time2 = date2 == null ? Long.MIN_VALUE : date2.getTime();
        // The arguments are swapped so that later times come first. For example, obj at 10:00 and
        // obj2 at 09:00 on the same day give Long.compare(09:00, 10:00), which is negative, so obj
        // sorts ahead.
        return Long.compare(time2, time);
    }
}
