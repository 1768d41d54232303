package garteto;

import com.fingpay.microatmsdk.data.TransactionInfoHistory;
import com.fingpay.microatmsdk.utils.FingpayUtils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders TransactionInfoHistory items by timestamp text. It never returns 0, so two equal times
 * compare as 1 in either order.
 */
public final class TransactionTimeComparator implements Comparator {
    /**
     * The pattern puts day, month and year in that order and must match the stored text.
     * SimpleDateFormat keeps parse state, so one instance must not be used by two threads at once.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

    @Override
    public int compare(Object obj, Object obj2) {
        String transactionTimestamp = ((TransactionInfoHistory) obj).getTransactionTimestamp();
        String transactionTimestamp2 = ((TransactionInfoHistory) obj2).getTransactionTimestamp();
        Date date = null;
        Date date2 = null;
        try {
            date = this.dateFormat.parse(transactionTimestamp);
            date2 = this.dateFormat.parse(transactionTimestamp2);
        } catch (ParseException e) {
            Gson gson = FingpayUtils.gson;
        }
        // Newest first
        return date.getTime() > date2.getTime() ? -1 : 1;
    }
}
