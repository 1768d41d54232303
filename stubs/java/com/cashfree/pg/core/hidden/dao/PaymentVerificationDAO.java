// Stand-in for com.cashfree.pg.core.hidden.dao.PaymentVerificationDAO (Cashfree payment gateway SDK, not served by Maven Central).
// Polls the payment status; answers unpaid.
package com.cashfree.pg.core.hidden.dao;

import android.os.CountDownTimer;

import com.cashfree.pg.core.api.CFSession;

import java.util.concurrent.Executor;

public class PaymentVerificationDAO {
    public interface PollingListener {
        void onPending();

        void onFail();

        void onComplete();
    }

    public final Executor executor;
    public final Object source;

    public PaymentVerificationDAO(Executor executor, Object source) {
        this.executor = executor;
        this.source = source;
    }

    // Polls every second for the given number of seconds; no Cashfree server here, so the payment
    // is never seen as paid and the poll ends with onFail().
    public CountDownTimer startRecon(CFSession session, int seconds, final PollingListener listener) {
        return new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                listener.onFail();
            }
        };
    }
}
