// Stand-in for transaction.TransactionPresenter (payment intent SDK, dot-less package; not served): drives a
// debit for the transaction screen. There is no payment service here: a debit answers unpaid ("FAILED").
package transaction;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionPresenter {
    public Object transactionView;
    public final ResultFactory resultFactory = new ResultFactory();
    public int retryCount;
    public com.valdano.intent.sdk.api.TransactionRequest transactionRequest;
    public final DebitContext debitContext = new DebitContext();
    public final DebitService debitService = new DebitService();

    public void finishTransaction(String status) {
        if (transactionView instanceof Activity) {
            Activity activity = (Activity) transactionView;
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("key_txn_result",
                    resultFactory.createResult(status).toJsonString()));
            activity.finish();
        }
    }

    public static class Result {
        private final String status;

        Result(String status) {
            this.status = status;
        }

        public String toJsonString() {
            try {
                return new JSONObject().put("statusCode", status).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class ResultFactory {
        public Result createResult(String status) {
            return new Result(status);
        }
    }

    public static class DebitContext {
        public ResultFactory resultFactory;

        public void attach(ResultFactory resultFactory) {
            this.resultFactory = resultFactory;
        }
    }

    public static class DebitService {
        /** No payment service answers: the debit fails, shown by its screen (which offers a retry). */
        public void startDebit(Object request, DebitContext context, TransactionPresenter presenter) {
            if (presenter.transactionView instanceof com.valdano.intent.sdk.ui.TransactionActivity) {
                ((com.valdano.intent.sdk.ui.TransactionActivity) presenter.transactionView).showDebitError();
            } else {
                presenter.finishTransaction("FAILED");
            }
        }
    }
}
