// Stand-in backend (stubs/server): the service reports (AEPS, micro-ATM, scan & pay, card payout, credit-card bill,
// offline bill payments), the discount ledger and a distributor's top-up list. Stands in for those web methods of the
// real backend (api.md rows 54, 59, 62, 117-120, 135, 148, 154), which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store.Member;
import stubserver.Store.Service;
import stubserver.Store.Txn;

/** Each report lists the caller's transactions of its kind that the other actions recorded, for the days asked. */
final class ServiceReportActions {
    private ServiceReportActions() {}

    static void register() {
        Actions.add("GetMemberDiscLedger", "DLEDGER", ServiceReportActions::discountLedger);
        Actions.add("GetTopupList", "GTL", ServiceReportActions::topupList);
        Actions.add("CommonTrnReport", "CTR", ServiceReportActions::aepsReport);
        Actions.add("AEPSReport", "AER", ServiceReportActions::aepsEkoReport);
        Actions.add("FIP_TransactionReport", "FTR", ServiceReportActions::microAtmReport);
        Actions.add("FNMATM_MATMReport", "FNMR", ServiceReportActions::microAtmReport);
        Actions.add("GetOfflineTransactionReport", "OFFTRNREP", ServiceReportActions::offlineReport);
        Actions.add("PEAPO_UPITranReport", null, ServiceReportActions::upiReport); // its REQTYPE is the payment's
        Actions.add("CCBPTR_TransactionReport", "CCBPTR", ServiceReportActions::cardPayoutReport);
        Actions.add("IPBP_TransactionReport", "IPBPTRP", c -> cardBillReport(c, "1", "PENDING", "2", "SUCCESS", "3", "FAILED", "4", "REFUNDED", "5", "HOLD"));
    }

    /** The caller's transactions of these kinds from FDT to TDT; a refusal when the dates are none or reversed. */
    private static List<Txn> of(Call call, Member m, String from, String to, String... kinds) throws Call.Refusal {
        LocalDate f = Store.day(from);
        LocalDate t = Store.day(to);
        if (f == null || t == null || f.isAfter(t)) {
            throw Call.refuse("Please enter proper date");
        }
        List<Txn> out = new ArrayList<>();
        for (Txn x : call.store.transactions(m.memberCode, f, t)) {
            if (java.util.Arrays.asList(kinds).contains(x.kind)) {
                out.add(0, x); // newest first
            }
        }
        return out;
    }

    private static Reply rows(JsonArray rows) {
        return rows.isEmpty() ? Reply.fail("No Record Found") : Reply.ok(rows);
    }

    /** The status words the report rows show: Success, Pending, Failed. */
    private static String word(Txn t) {
        String s = t.status.toLowerCase();
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /** A status filter: "", "-1" or "0" (where 0 is "all") pass everything; else the status it names. */
    private static boolean wanted(Txn t, String filter, String... codes) {
        for (int i = 0; i < codes.length; i += 2) {
            if (codes[i].equals(filter)) {
                return codes[i + 1].isEmpty() || t.status.equalsIgnoreCase(codes[i + 1]);
            }
        }
        return filter.isEmpty() || filter.equals("-1");
    }

    private static String commission(Member m, Txn t) {
        BigDecimal rate = new BigDecimal(m.commission.isEmpty() ? "0" : m.commission);
        return Store.money(t.status.equals("SUCCESS") ? t.amount.multiply(rate).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP) : BigDecimal.ZERO);
    }

    /**
     * DLEDGER: FDT, TDT: STMSG [{TRNDATE, PARTICULARS, CRAMT, DRAMT, BALANCE}], the discount wallet's entries of those
     * days, oldest first: the commission on each successful service transaction and each redeem to the main wallet;
     * the balance runs to the member's discount now.
     */
    static Reply discountLedger(Call call) throws Call.Refusal {
        Member m = call.member();
        LocalDate from = Store.day(call.req.get("FDT"));
        LocalDate to = Store.day(call.req.get("TDT"));
        if (from == null || to == null || from.isAfter(to)) {
            return Reply.fail("Please enter proper date");
        }
        List<Txn> all = call.store.transactions(m.memberCode, LocalDate.MIN, LocalDate.MAX);
        BigDecimal balance = m.discount;
        List<BigDecimal> changes = new ArrayList<>();
        for (Txn t : all) {
            BigDecimal c = t.kind.equals("DISCOUNT REDEEM") ? t.amount.negate()
                    : t.wallet.isEmpty() && t.serviceId.length() > 0 && !t.kind.equals("SERVICE PACKAGE") ? new BigDecimal(commission(m, t)) : BigDecimal.ZERO;
            changes.add(c);
            balance = balance.subtract(c);
        }
        JsonArray rows = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            Txn t = all.get(i);
            BigDecimal c = changes.get(i);
            balance = balance.add(c);
            if (c.signum() == 0 || t.day().isBefore(from) || t.day().isAfter(to)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("TRNDATE", t.date);
            o.addProperty("PARTICULARS", (c.signum() > 0 ? "Commission on " : "") + t.particulars + " (" + t.trnNo + ")");
            o.addProperty("CRAMT", Store.money(c.max(BigDecimal.ZERO)));
            o.addProperty("DRAMT", Store.money(c.negate().max(BigDecimal.ZERO)));
            o.addProperty("BALANCE", Store.money(balance));
            rows.add(o);
        }
        return rows(rows);
    }

    /**
     * GTL: MEMBERCODE ("" all the caller's members), FDT, TDT: TOTALAMT and STMSG [{FIRMNAME, MEMBERCODE, ORDERDATE,
     * ORDERAMT, PAYMENTMODE, TOPUPDATE, TOPUPAMT, WTN, REFNO}], the top-ups the caller gave its members.
     */
    static Reply topupList(Call call) throws Call.Refusal {
        Member m = call.member();
        String code = call.req.get("MEMBERCODE");
        JsonArray rows = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (Txn t : of(call, m, call.req.get("FDT"), call.req.get("TDT"), MemberActions.TRANSFER)) {
            Member to = call.store.memberByCode(t.customer);
            if (to == null || (!code.isEmpty() && !to.memberCode.equalsIgnoreCase(code))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("FIRMNAME", to.firm);
            o.addProperty("MEMBERCODE", to.memberCode);
            o.addProperty("ORDERDATE", t.date);
            o.addProperty("ORDERAMT", Store.money(t.amount));
            o.addProperty("PAYMENTMODE", "Wallet Transfer");
            o.addProperty("TOPUPDATE", t.date);
            o.addProperty("TOPUPAMT", Store.money(t.amount));
            o.addProperty("WTN", "Regular Wallet");
            o.addProperty("REFNO", t.trnNo);
            rows.add(o);
            total = total.add(t.amount);
        }
        return rows.isEmpty() ? Reply.fail("No Record Found") : Reply.ok(rows).extra("TOTALAMT", Store.money(total));
    }

    /** The bank named in an AEPS entry's particulars ("Cash withdrawal Bank Name XXXXXXXX1234"). */
    private static String bank(Call call, Txn t) {
        for (Store.AepsBank b : call.store.aepsBanks) {
            if (t.particulars.contains(b.name)) {
                return b.name;
            }
        }
        return "";
    }

    /** The bank customer of an AEPS entry: its masked Aadhaar number's last digits, at the bank it names. */
    private static Store.BankCustomer customer(Call call, Txn t) {
        for (Store.BankCustomer c : call.store.bankCustomers) {
            for (Store.AepsBank b : call.store.aepsBanks) {
                if (b.iin.equals(c.iin) && t.particulars.contains(b.name) && t.customer.endsWith(c.aadhaar.substring(8))) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * CTR: FDT, TDT, STATUS (-1 all), CN (customer, "" all), SERTYP (25 AEPS, 52 Aadhaar Pay): STMSG [{TRNNO, TRNDATE,
     * CMN, RRN, BKNM, UDF1-4 (Aadhaar number, account holder, account balance, ""), AMT, DP, DR, CHARGE, REF, STATUSTEXT}], the AEPS wallet's entries of that service.
     */
    static Reply aepsReport(Call call) throws Call.Refusal {
        Member m = call.member();
        String type = call.req.get("SERTYP");
        String customer = call.req.get("CN");
        JsonArray rows = new JsonArray();
        for (Txn t : of(call, m, call.req.get("FDT"), call.req.get("TDT"), "AEPS", "AADHAAR PAY")) {
            if (!t.serviceId.equals(type) || !wanted(t, call.req.get("STATUS"), "1", "SUCCESS", "0", "PENDING", "2", "FAILED")
                    || (!customer.isEmpty() && !t.customer.endsWith(customer))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("TRNNO", t.trnNo);
            o.addProperty("TRNDATE", t.date);
            o.addProperty("CMN", t.customer);
            o.addProperty("RRN", t.operatorRef);
            o.addProperty("BKNM", bank(call, t));
            Store.BankCustomer c = customer(call, t);
            o.addProperty("UDF1", t.customer);
            o.addProperty("UDF2", c == null ? "" : c.name);
            o.addProperty("UDF3", c == null ? "" : Store.money(c.balance));
            o.addProperty("UDF4", "");
            o.addProperty("AMT", Store.money(t.amount));
            o.addProperty("DP", m.commission);
            o.addProperty("DR", commission(m, t));
            o.addProperty("CHARGE", "0.00");
            o.addProperty("REF", t.operatorRef);
            o.addProperty("STATUSTEXT", word(t));
            rows.add(o);
        }
        return rows(rows);
    }

    /**
     * AER: FDT, TDT, STATUS (-1 all), CN (customer mobile), AADHR (the Aadhaar number's last digits): STMSG [{TRNNO,
     * TRNDATE, CID, AMT, STATUSTEXT, STATUSMSG, ST, BREF, BC, AADHANO}], the AEPS and Aadhaar Pay entries.
     */
    static Reply aepsEkoReport(Call call) throws Call.Refusal {
        Member m = call.member();
        String aadhaar = call.req.get("AADHR");
        JsonArray rows = new JsonArray();
        for (Txn t : of(call, m, call.req.get("FDT"), call.req.get("TDT"), "AEPS", "AADHAAR PAY")) {
            if (!wanted(t, call.req.get("STATUS"), "1", "SUCCESS", "0", "PENDING", "2", "FAILED")
                    || (aadhaar.length() >= 4 && !t.customer.endsWith(aadhaar.substring(aadhaar.length() - 4)))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("TRNNO", t.trnNo);
            o.addProperty("TRNDATE", t.date);
            o.addProperty("CID", m.memberCode);
            o.addProperty("AMT", Store.money(t.amount));
            o.addProperty("STATUSTEXT", word(t));
            o.addProperty("STATUSMSG", t.particulars);
            o.addProperty("ST", t.status.equals("SUCCESS") ? "1" : t.status.equals("PENDING") ? "0" : "2");
            o.addProperty("BREF", t.operatorRef);
            o.addProperty("BC", bank(call, t));
            o.addProperty("AADHANO", t.customer);
            rows.add(o);
        }
        return rows(rows);
    }

    /**
     * FTR and FNMR: FDT, TDT, STATUS (FTR: -1 all, 1 success, 0 pending, 2 failed; FNMR: 0 all, 1 success, 2 reversed,
     * 3 failed), MODE (FTR: Cash Withdrawal, Balance Enquiry; FNMR: 0 all, 1 balance enquiry, 2 cash withdrawal): STMSG [{TRNNO, TRNDATE, CMN, MODE, ABBAL, RRN, TID, FCN, FAC, CHD, AMT, CTYP, FTID, STATUSMSG, DP,
     * DR, STATUSTEXT}], the micro-ATM transactions. The report's MOBILENO may be the caller's login id.
     */
    static Reply microAtmReport(Call call) throws Call.Refusal {
        Member m = call.store.memberByLogin(call.req.get("MOBILENO"));
        m = m != null && m.loginId.equalsIgnoreCase(call.req.userId) && m.password.equals(call.req.password)
                && m.smsPin.equals(call.req.get("SMSPWD")) ? m : call.member();
        boolean fino = call.req.reqType().equalsIgnoreCase("FNMR"); // its own codes: status 0 all, mode 1 BE, 2 CW
        String mode = fino ? new String[] {"", "Balance Enquiry", "Cash Withdrawal", ""}[Math.min(3, Math.max(0, "012".indexOf(call.req.get("MODE"))))]
                : call.req.get("MODE");
        JsonArray rows = new JsonArray();
        for (Txn t : of(call, m, call.req.get("FDT"), call.req.get("TDT"), "MATM")) {
            String kind = t.particulars.replace("Micro ATM ", "");
            if (!(fino ? wanted(t, call.req.get("STATUS"), "0", "", "1", "SUCCESS", "2", "REVERSED", "3", "FAILED", "4", "HOLD")
                    : wanted(t, call.req.get("STATUS"), "1", "SUCCESS", "0", "PENDING", "2", "FAILED", "4", "HOLD"))
                    || (!mode.isEmpty() && !mode.equals("0") && !mode.equalsIgnoreCase(kind))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("TRNNO", t.trnNo);
            o.addProperty("TRNDATE", t.date);
            o.addProperty("CMN", t.customer);
            o.addProperty("MODE", kind);
            o.addProperty("ABBAL", Store.money(t.closing));
            o.addProperty("RRN", t.operatorRef);
            o.addProperty("TID", "FP" + m.memberId);
            o.addProperty("FCN", m.firm);
            o.addProperty("FAC", "");
            o.addProperty("CHD", "");
            o.addProperty("AMT", Store.money(t.amount));
            o.addProperty("CTYP", "");
            o.addProperty("FTID", t.trnNo);
            o.addProperty("STATUSMSG", t.particulars);
            o.addProperty("DP", m.commission);
            o.addProperty("DR", commission(m, t));
            o.addProperty("STATUSTEXT", word(t));
            rows.add(o);
        }
        return rows(rows);
    }

    /**
     * OFFTRNREP: SERSMSCODE ("" all billers), FDT, TDT, STATUS (as the transaction report's): STMSG [{TRNID, TRNDATE,
     * CSTMOB, AMT, STTEXT, SERNAME}], the member's bill payments to the billers (BBPS).
     */
    static Reply offlineReport(Call call) throws Call.Refusal {
        Member m = call.member();
        String biller = call.req.get("SERSMSCODE");
        JsonArray rows = new JsonArray();
        for (Txn t : of(call, m, call.req.get("FDT"), call.req.get("TDT"), "BILL PAYMENT")) {
            Service s = call.store.service(t.serviceId);
            if (s == null || s.ub != 1 || (!biller.isEmpty() && !biller.equalsIgnoreCase(s.smsCode) && !biller.equals(s.serviceId))
                    || !wanted(t, call.req.get("STATUS"), "0", "", "1", "SUCCESS", "2", "PENDING", "3", "FAILED", "4", "REFUNDED")) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("TRNID", t.trnNo);
            o.addProperty("TRNDATE", t.date);
            o.addProperty("CSTMOB", t.customer);
            o.addProperty("AMT", Store.money(t.amount));
            o.addProperty("STTEXT", word(t));
            o.addProperty("SERNAME", s.name);
            rows.add(o);
        }
        return rows(rows);
    }

    /**
     * PEAPO_UPITranReport: FDT, TDT, ST (-1 all, 1 success, 0 pending, 2 failed), TRNID ("" all): STMSG [{TID, TD, CN,
     * CM, RN, RM, BN, AC, AMT, UTR, FEE, CH, ST, STC, REM, RNO}], the scan & pay (UPI) payments.
     */
    static Reply upiReport(Call call) throws Call.Refusal {
        Member m = call.member();
        String id = call.req.get("TRNID");
        JsonArray rows = new JsonArray();
        for (Txn t : of(call, m, call.req.get("FDT"), call.req.get("TDT"), "UPI PAY")) {
            if (!wanted(t, call.req.get("ST"), "1", "SUCCESS", "0", "PENDING", "2", "FAILED")
                    || (!id.isEmpty() && !t.trnNo.equalsIgnoreCase(id) && !t.particulars.contains(id))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("TID", t.trnNo);
            o.addProperty("TD", t.date);
            o.addProperty("CN", m.firm);
            o.addProperty("CM", t.customer);
            o.addProperty("RN", t.particulars.replaceAll(".*\\((.*)\\)", "$1"));
            o.addProperty("RM", "");
            o.addProperty("BN", "");
            o.addProperty("AC", t.particulars.replaceAll("Paid to (\\S+).*", "$1"));
            o.addProperty("AMT", Store.money(t.amount));
            o.addProperty("UTR", t.operatorRef);
            o.addProperty("FEE", "0.00");
            o.addProperty("CH", "0.00");
            o.addProperty("ST", word(t));
            o.addProperty("STC", t.status.equals("SUCCESS") ? "1" : t.status.equals("PENDING") ? "0" : "2");
            o.addProperty("REM", t.particulars);
            o.addProperty("RNO", Long.parseLong(t.trnNo.substring(1)));
            rows.add(o);
        }
        return rows(rows);
    }

    /**
     * CCBPTR: FDT, TDT, STATUS ("" all), MOBNO, CN (card's last digits; "" or "null" all): STMSG [{TRNDATE, TRNNO, BREF,
     * CNO, CHNAME, MNO, AMT, ST, STATUSMSG, BNAME}], the card payouts.
     */
    static Reply cardPayoutReport(Call call) throws Call.Refusal {
        Member m = call.member();
        String mobile = call.req.get("MOBNO").replace("null", "");
        String card = call.req.get("CN").replace("null", "");
        JsonArray rows = new JsonArray();
        for (Txn t : of(call, m, call.req.get("FDT"), call.req.get("TDT"), "CARD PAYOUT")) {
            String cardNo = t.particulars.replaceAll("Card payout to (\\S+) of .*", "$1");
            if (!wanted(t, call.req.get("STATUS"), "1", "SUCCESS", "0", "PENDING", "2", "FAILED")
                    || (!mobile.isEmpty() && !t.customer.equals(mobile)) || (!card.isEmpty() && !cardNo.endsWith(card))) {
                continue;
            }
            Service bank = call.store.service(t.serviceId);
            JsonObject o = new JsonObject();
            o.addProperty("TRNDATE", t.date);
            o.addProperty("TRNNO", t.trnNo);
            o.addProperty("BREF", t.operatorRef);
            o.addProperty("CNO", cardNo);
            o.addProperty("CHNAME", t.particulars.replaceAll(".* of (.*) at .*", "$1"));
            o.addProperty("MNO", t.customer);
            o.addProperty("AMT", Store.money(t.amount));
            o.addProperty("ST", word(t));
            o.addProperty("STATUSMSG", t.particulars);
            o.addProperty("BNAME", bank == null ? "" : bank.name);
            rows.add(o);
        }
        return rows(rows);
    }

    /**
     * IPBPTRP: FDT, TDT, ST (-1 all), SMN (customer mobile), TRNID, TYPE 4 (credit-card bills): STMSG [{TID, TD, CN, CM,
     * RN, RM, BN, UTR, AC, IFSC, AMT, FEE, CH, MODE, ST, REM}], the credit-card bill payments; statuses: ST's codes and
     * the status each names (DMRTRP with SPTP 30 asks with its own codes).
     */
    static Reply cardBillReport(Call call, String... statuses) throws Call.Refusal {
        Member m = call.member();
        String mobile = call.req.get("SMN");
        String id = call.req.get("TRNID");
        JsonArray rows = new JsonArray();
        for (Txn t : of(call, m, call.req.get("FDT"), call.req.get("TDT"), "CC BILL PAYMENT")) {
            if (!wanted(t, call.req.get("ST"), statuses)
                    || (!mobile.isEmpty() && !t.customer.equals(mobile)) || (!id.isEmpty() && !t.trnNo.equalsIgnoreCase(id))) {
                continue;
            }
            String charge = t.particulars.replaceAll(".*charge Rs\\. (\\S+).*", "$1");
            JsonObject o = new JsonObject();
            o.addProperty("TID", t.trnNo);
            o.addProperty("TD", t.date);
            o.addProperty("CN", t.particulars.replaceAll(".* of (.*?) Rs\\..*", "$1"));
            o.addProperty("CM", t.customer);
            o.addProperty("RN", t.particulars.replaceAll(".* of (.*?) Rs\\..*", "$1"));
            o.addProperty("RM", t.customer);
            o.addProperty("BN", "Credit Card");
            o.addProperty("UTR", t.operatorRef);
            o.addProperty("AC", t.particulars.replaceAll("Credit card bill (\\S+) .*", "$1"));
            o.addProperty("IFSC", "");
            o.addProperty("AMT", Store.money(t.amount.subtract(new BigDecimal(charge))));
            o.addProperty("FEE", charge);
            o.addProperty("CH", charge);
            o.addProperty("MODE", "Bill payment");
            o.addProperty("ST", word(t));
            o.addProperty("REM", t.particulars);
            rows.add(o);
        }
        return rows(rows);
    }
}
