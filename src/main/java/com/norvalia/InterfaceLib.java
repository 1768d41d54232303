package com.norvalia;

import com.norvalia.BeansLib.GroupNode;
import com.norvalia.BeansLib.LedgerItem;
import com.norvalia.BeansLib.OutstandingItem;
import com.norvalia.BeansLib.ReportItem;

import java.io.File;
import java.util.ArrayList;

/**
 * The callbacks the request tasks hand their results to. Each one has a single run method, so
 * a screen can pass an anonymous class, a lambda or a shared dispatcher.
 */
public final class InterfaceLib {

    // A finished request that yields no data.
    public interface ActionListener {
        void run();
    }

    public interface TaskListener {
        void run();
    }

    public interface RefreshCallback {
        void run();
    }

    public interface StatusCallback {
        void run();
    }

    public interface TaskCallback {
        void run();
    }

    public interface ListResultListener {
        void run();
    }

    public interface OperatorListCallback {
        void run();
    }

    public interface ServiceResultListener {
        void run();
    }

    public interface PaymentModeCallback {
        void run();
    }

    // A text result (STMSG or the balance), e.g. from BalanceRequestTask.
    public interface BalanceCallback {
        void run(String result);
    }

    public interface ResultCallback extends BalanceCallback {
    }

    public interface ResponseListener extends BalanceCallback {
    }

    // A file saved by ImageSaveActivity.
    public interface FileCallback {
        void run(File file);
    }

    // List results.
    public interface ArrayListCallback {
        void run(ArrayList list);
    }

    public interface ServiceListCallback {
        void run(ArrayList list);
    }

    public interface PatternCallback {
        void run(ArrayList list);
    }

    // Top-up request groups from TopupRequests.
    public interface ListCallback {
        void run(ArrayList<?> list);
    }

    // Called by MemberStatementTask once the member ledger rows are in its static ledgerList.
    public interface LedgerCallback {
        void run();
    }

    // Member outstanding entries from MemberStatementTask.
    public interface OutstandingCallback {
        void run(ArrayList<OutstandingItem> list);
    }

    // Mini statement entries from ActionHandler.
    public interface ResultListener {
        void run(ArrayList<LedgerItem> list);
    }

    // Report entries from MemberStatementTask.
    public interface ReportListener {
        void run(ArrayList<ReportItem> list);
    }
}
