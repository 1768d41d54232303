// Stand-in backend (stubs/server): wallet top-up requests, payment-gateway orders, UPI collect and pay,
// the PG wallet's settlement and the members' bank accounts. Stands in for those web methods of the real
// backend (api.md 1.10, 1.11, 1.6 #55/#56), which can't be had. The gateways themselves are billing
// services no one can reach from here: an order they are asked to collect is never reported paid.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.Store.Bank;
import stubserver.Store.Member;
import stubserver.Store.PgOrder;
import stubserver.Store.SelfBank;
import stubserver.Store.Settlement;
import stubserver.Store.TopupOrder;
import stubserver.Store.Vpa;

/**
 * GPM, GBL, TPR, GTRL, TRA, TRL; the gateway orders RPPGTRN, CFPGTRN/CFPGTRNU, PPPGTRN/PPPGTU, PGP/PGTF,
 * CFPGQRC, GCFVQC, GPGS; UPI GQC, PEAPOUV, PEAPOUTR; ICECGAL; PG settlement PGSR/PGSCR and its report;
 * GSBL, AMSB.
 */
final class WalletTopupActions {
    private WalletTopupActions() {}

    static void register() {
        Actions.add("GetPaymentMode", "GPM", WalletTopupActions::paymentModes);
        Actions.add("GetBankList", "GBL", WalletTopupActions::bankList);
        Actions.add("TopupRequest", "TPR", WalletTopupActions::topupRequest);
        Actions.add("GetTopupRequestList", "GTRL", WalletTopupActions::topupRequestList);
        Actions.add("TopupRequestAction", "TRA", WalletTopupActions::topupRequestAction);
        Actions.add("GetTopupReceiveList", "TRL", WalletTopupActions::topupReceiveList);
        Actions.add("GetPGstatus", "GPGS", WalletTopupActions::pgStatus);
        Actions.add("RPPG_Transaction", "RPPGTRN", WalletTopupActions::razorpayOrder);
        Actions.add("CFPG_Transaction", "CFPGTRN", WalletTopupActions::cashfreeOrder);
        Actions.add("CFPG_TransactionUpdate", "CFPGTRNU", c -> orderUpdate(c, c.req.get("ORDID"), c.req.get("REC")));
        Actions.add("PhonePePG_Transaction", "PPPGTRN", WalletTopupActions::phonePeOrder);
        Actions.add("PhonePePG_TrnUpdate", "PPPGTU", c -> orderUpdate(c, c.req.get("REFID"), c.req.get("REC")));
        Actions.add("PGPaymentProcess", "PGP", c -> c.req.get("TYPE").equals("0") ? BillPayActions.gatewayPayment(c) : payUCharges(c));
        Actions.add("CFPG_QRCode", "CFPGQRC", WalletTopupActions::cashfreeQrOrder);
        Actions.add("GetCFVPAQRCode", "GCFVQC", WalletTopupActions::cashfreeVpa);
        Actions.add("GetQRCode", "GQC", WalletTopupActions::collectQr);
        Actions.add("PEAPO_UPIVerify", "PEAPOUV", WalletTopupActions::upiVerify);
        Actions.add("PEAPO_UPITransaction", "PEAPOUTR", WalletTopupActions::upiPay);
        Actions.add("ICEC_GetAccountList", "ICECGAL", WalletTopupActions::virtualAccount);
        Actions.add("PG_SettlementRequest", "PGSR", WalletTopupActions::settlementRequest);
        Actions.add("PG_SettlementConfirmRequest", "PGSCR", WalletTopupActions::settlementConfirm);
        Actions.add("PG_SettlementReport", null, WalletTopupActions::settlementReport);
        Actions.add("GetMemberSelfBank", "GSBL", WalletTopupActions::selfBankList);
        Actions.add("AddMemberSelfBank", "AMSB", WalletTopupActions::addSelfBank);
    }

    // ---------------------------------------------------------------- top-up requests

    /** GetPaymentMode (GPM): STMSG [{ID, PAYMENTMODE}], the first the "select" entry of the app's spinner. */
    static Reply paymentModes(Call call) throws Call.Refusal {
        call.member();
        JsonArray rows = new JsonArray();
        for (Store.Option o : call.store.paymentModes) {
            JsonObject row = new JsonObject();
            row.addProperty("ID", o.id);
            row.addProperty("PAYMENTMODE", o.name);
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /**
     * GetBankList (GBL): TYPE 3 the company's accounts (a deposit to the admin), 2 the parent's own accounts,
     * 12 every bank (to name a new own account), 15 the caller's own accounts (to settle to), 11 (onboarding) those
     * without the "Select" row (AepsActions.ownBanks). STMSG
     * [{BANKID, BANKNAME, ACNO, IFSC, UPIID}] after a "Select" row, the placeholder the spinners show first.
     */
    static Reply bankList(Call call) throws Call.Refusal {
        Member m = call.member();
        String type = call.req.get("TYPE");
        if (type.equals("11")) {
            return AepsActions.ownBanks(call);
        }
        JsonArray rows = new JsonArray();
        rows.add(bankRow("0", "Select", "", "", ""));
        if (type.equals("2") || type.equals("15")) {
            Member owner = type.equals("2") ? call.store.memberByCode(m.parentId) : m;
            for (SelfBank b : call.store.selfBanks) {
                if (owner != null && b.memberCode.equals(owner.memberCode)) {
                    rows.add(bankRow(b.autoNo, b.bankName, b.acNo, b.ifsc, ""));
                }
            }
        } else {
            for (Bank b : call.store.banks) {
                if (b.types.contains(type)) {
                    rows.add(bankRow(b.id, b.name, b.acNo, b.ifsc, b.upi));
                }
            }
        }
        if (rows.size() == 1) {
            return Reply.fail("No bank account found");
        }
        return Reply.ok(rows);
    }

    private static JsonObject bankRow(String id, String name, String acNo, String ifsc, String upi) {
        JsonObject row = new JsonObject();
        row.addProperty("BANKID", id);
        row.addProperty("BANKNAME", name);
        row.addProperty("ACNO", acNo);
        row.addProperty("IFSC", ifsc);
        row.addProperty("UPIID", upi);
        return row;
    }

    /** The company's accounts as the login reply gives them (BDETAILS): BNAME, ANAME, ANO, BRNAME, IFSC, ACTYPE. */
    static JsonArray companyBanks(Store store) {
        JsonArray rows = new JsonArray();
        for (Bank b : store.banks) {
            if (b.types.contains("3")) {
                JsonObject row = new JsonObject();
                row.addProperty("BNAME", b.name);
                row.addProperty("ANAME", b.acName);
                row.addProperty("ANO", b.acNo);
                row.addProperty("BRNAME", b.branch);
                row.addProperty("IFSC", b.ifsc);
                row.addProperty("ACTYPE", b.acType);
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * TopupRequest (TPR): PAYMODE (the mode's position in GetPaymentMode's list), AMOUNT, BID, REM, WT, OT (1
     * the parent, 2 the admin), ACNO, FN, FI (the slip, base64), FT, REFNO, CHQD. Kept PENDING for the one
     * asked; the answer names the order id.
     */
    static Reply topupRequest(Call call) throws Call.Refusal {
        Member m = call.member();
        Store.Option mode = option(call.store, call.req.get("PAYMODE"));
        if (mode == null || mode.id.equals("0")) {
            return Reply.fail("Please select payment mode");
        }
        BigDecimal amount = positive(call.req.get("AMOUNT"));
        if (amount == null) {
            return Reply.fail("Please enter a valid amount");
        }
        TopupOrder o = new TopupOrder();
        o.toCode = call.req.get("OT").equals("1") ? m.parentId : "";
        if (call.req.get("OT").equals("1") && call.store.memberByCode(m.parentId) == null) {
            return Reply.fail("You have no parent to send a top-up request to");
        }
        String bid = call.req.get("BID");
        if (!bid.isEmpty() && !bid.equals("0")) {
            o.bankName = bankName(call.store, bid);
            if (o.bankName == null) {
                return Reply.fail("Invalid bank selected");
            }
        }
        o.slip = !call.req.get("FI").isEmpty();
        o.orderId = "TR" + call.store.nextNumber();
        o.memberCode = m.memberCode;
        o.date = Store.now();
        o.payMode = mode.name;
        o.acNo = call.req.get("ACNO");
        o.refNo = call.req.get("REFNO");
        o.remarks = call.req.get("REM");
        o.chequeDate = call.req.get("CHQD");
        o.fileName = call.req.get("FN");
        o.wallet = call.req.get("WT").equals("2") ? 2 : 1;
        o.amount = amount;
        call.store.topupRequests.add(o);
        return Reply.ok("Top-up request of Rs. " + Store.money(amount) + " sent to "
                + (o.toCode.isEmpty() ? "Admin" : m.parentFirm) + ". Order No. " + o.orderId);
    }

    private static Store.Option option(Store store, String position) {
        try {
            int i = Integer.parseInt(position);
            return i >= 0 && i < store.paymentModes.size() ? store.paymentModes.get(i) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String bankName(Store store, String id) {
        for (Bank b : store.banks) {
            if (b.id.equals(id)) {
                return b.name;
            }
        }
        for (SelfBank b : store.selfBanks) {
            if (b.autoNo.equals(id)) {
                return b.bankName;
            }
        }
        return null;
    }

    /**
     * GetTopupRequestList (GTRL): the requests the caller's members sent the caller, still pending: STMSG
     * [{FIRMNAME, ORDERID, ORDERAMT, MEMBERCODE, TOPUPAMT, BANKNAME, PAYMENTMODE, DISCPER, DISCRS,
     * ORDERDATE, WT, WTN, FILE}].
     */
    static Reply topupRequestList(Call call) throws Call.Refusal {
        Member m = call.member();
        JsonArray rows = new JsonArray();
        for (TopupOrder o : call.store.topupRequests) {
            Member from = call.store.memberByCode(o.memberCode);
            if (from != null && o.status.equals("PENDING") && !o.toCode.isEmpty()
                    && call.store.memberByCode(o.toCode) == m) {
                JsonObject row = new JsonObject();
                row.addProperty("FIRMNAME", from.firm);
                row.addProperty("ORDERID", o.orderId);
                row.addProperty("ORDERAMT", Store.money(o.amount));
                row.addProperty("MEMBERCODE", from.memberCode);
                row.addProperty("TOPUPAMT", Store.money(o.amount));
                row.addProperty("BANKNAME", o.bankName);
                row.addProperty("PAYMENTMODE", o.payMode);
                row.addProperty("DISCPER", "0");
                row.addProperty("DISCRS", "0.00");
                row.addProperty("ORDERDATE", o.date);
                row.addProperty("WT", String.valueOf(o.wallet));
                row.addProperty("WTN", o.wallet == 2 ? "DMR" : "Regular");
                row.addProperty("FILE", o.slip ? 1 : 0);
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            return Reply.fail("No pending top-up request found");
        }
        return Reply.ok(rows);
    }

    /**
     * TopupRequestAction (TRA): ORDERID, AMOUNT, ACTION (1 accept, else reject), REM, WT. Accepting moves
     * AMOUNT from the caller's balance to the member's. BALANCE beside STCODE: the caller's.
     */
    static Reply topupRequestAction(Call call) throws Call.Refusal {
        Member m = call.member();
        TopupOrder o = null;
        for (TopupOrder t : call.store.topupRequests) {
            if (t.orderId.equalsIgnoreCase(call.req.get("ORDERID")) && !t.toCode.isEmpty()
                    && call.store.memberByCode(t.toCode) == m) {
                o = t;
            }
        }
        if (o == null || !o.status.equals("PENDING")) {
            return Reply.fail("Top-up request not found or already processed");
        }
        Member from = call.store.memberByCode(o.memberCode);
        o.reply = call.req.get("REM");
        o.topupDate = Store.now();
        o.topupBy = m.firm;
        if (!call.req.get("ACTION").equals("1")) {
            o.status = "REJECTED";
            return Reply.ok("Top-up request " + o.orderId + " rejected").extra("BALANCE", Store.money(m.balance));
        }
        BigDecimal amount = positive(call.req.get("AMOUNT"));
        if (amount == null) {
            return Reply.fail("Please enter a valid amount");
        }
        if (call.store.debit(m, amount, "TOPUP", "", from.memberCode, "Top-up request " + o.orderId) == null) {
            return Reply.fail("Insufficient balance. Your balance is Rs. " + Store.money(m.balance));
        }
        call.store.credit(from, amount, "TOPUP", "", m.memberCode, "Top-up request " + o.orderId);
        o.status = "ACCEPTED";
        o.topupAmount = amount;
        return Reply.ok("Rs. " + Store.money(amount) + " topped up to " + from.firm).extra("BALANCE", Store.money(m.balance));
    }

    /**
     * GetTopupReceiveList (TRL): the caller's own requests from FDT to TDT; ST 1 accepted, 9 rejected, 0
     * pending, else all; PAYMODE the mode's position (0 all). TOTALAMT beside STCODE; STMSG [{ORDERDATE,
     * ORDERAMT, PAYMENTMODE, TOPUPDATE, TOPUPAMT, TOPUPBY, WTN, STATUS, REMARKS}].
     */
    static Reply topupReceiveList(Call call) throws Call.Refusal {
        Member m = call.member();
        LocalDate from = Store.day(call.req.get("FDT")), to = Store.day(call.req.get("TDT"));
        if (from == null || to == null) {
            return Reply.fail("Please select a valid date range");
        }
        String status = switch (call.req.get("ST")) {
            case "1" -> "ACCEPTED";
            case "9" -> "REJECTED";
            case "0" -> "PENDING";
            default -> "";
        };
        Store.Option mode = option(call.store, call.req.get("PAYMODE"));
        JsonArray rows = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (TopupOrder o : call.store.topupRequests) {
            LocalDate d = Store.day(o.date);
            if (o.memberCode.equals(m.memberCode) && !d.isBefore(from) && !d.isAfter(to)
                    && (status.isEmpty() || o.status.equals(status))
                    && (mode == null || mode.id.equals("0") || mode.name.equals(o.payMode))) {
                JsonObject row = new JsonObject();
                row.addProperty("ORDERDATE", o.date);
                row.addProperty("ORDERAMT", Store.money(o.amount));
                row.addProperty("PAYMENTMODE", o.payMode);
                row.addProperty("TOPUPDATE", o.topupDate);
                row.addProperty("TOPUPAMT", Store.money(o.topupAmount));
                row.addProperty("TOPUPBY", o.topupBy);
                row.addProperty("WTN", o.wallet == 2 ? "DMR" : "Regular");
                row.addProperty("STATUS", o.status);
                row.addProperty("REMARKS", o.remarks);
                rows.add(row);
                total = total.add(o.amount);
            }
        }
        if (rows.isEmpty()) {
            return Reply.fail("No top-up request found");
        }
        return Reply.ok(rows).extra("TOTALAMT", Store.money(total));
    }

    // ---------------------------------------------------------------- payment gateways

    /** GetPGstatus (GPGS): STMSG {RZPSTATUS, CFSTATUS, PUSTAUS}, "1" for a gateway switched on. */
    static Reply pgStatus(Call call) throws Call.Refusal {
        call.member();
        JsonObject s = new JsonObject();
        s.addProperty("RZPSTATUS", call.store.gateways.getOrDefault("RZP", "0"));
        s.addProperty("CFSTATUS", call.store.gateways.getOrDefault("CF", "0"));
        s.addProperty("PUSTAUS", call.store.gateways.getOrDefault("PU", "0"));
        return Reply.ok(s);
    }

    /** A new gateway order of the caller, PENDING: the gateway is asked to collect amount plus charge. */
    private static PgOrder order(Call call, Member m, String gateway, BigDecimal amount) {
        PgOrder o = new PgOrder();
        o.orderId = gateway + call.store.nextNumber();
        o.memberCode = m.memberCode;
        o.gateway = gateway;
        o.date = Store.now();
        o.amount = amount;
        o.charge = charge(call.store, amount);
        call.store.pgOrders.add(o);
        return o;
    }

    /** The charge of the first slab (pgCharges) the amount falls in: CHGTYPE "P" a percent, else rupees. */
    static BigDecimal charge(Store store, BigDecimal amount) {
        for (Map<String, String> slab : store.pgCharges) {
            if (amount.compareTo(new BigDecimal(slab.get("MINAMT"))) >= 0 && amount.compareTo(new BigDecimal(slab.get("MAXAMT"))) <= 0) {
                BigDecimal c = new BigDecimal(slab.get("CHGAMT"));
                return "P".equals(slab.get("CHGTYPE")) ? amount.multiply(c).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP) : c;
            }
        }
        return BigDecimal.ZERO;
    }

    private static JsonArray slabs(Store store) {
        JsonArray rows = new JsonArray();
        for (Map<String, String> slab : store.pgCharges) {
            JsonObject row = new JsonObject();
            slab.forEach(row::addProperty);
            rows.add(row);
        }
        return rows;
    }

    /**
     * RPPG_Transaction (RPPGTRN): TOPUPAMT, WTYPE, REM. STMSG the checkout's parameters {KEYID, AMT (paise),
     * CHG, CUR, ORDID, MRNM, DESC, PRFNM, PRFEML, PRFCNT, NTADD, THCOL, IMGURL, CBURL}.
     */
    static Reply razorpayOrder(Call call) throws Call.Refusal {
        Member m = call.member();
        BigDecimal amount = positive(call.req.get("TOPUPAMT"));
        if (amount == null) {
            return Reply.fail("Please enter a valid amount");
        }
        PgOrder o = order(call, m, "RZP", amount);
        JsonObject s = new JsonObject();
        s.addProperty("KEYID", "rzp_" + m.memberCode.toLowerCase());
        s.addProperty("AMT", amount.add(o.charge).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString());
        s.addProperty("CHG", Store.money(o.charge));
        s.addProperty("CUR", "INR");
        s.addProperty("ORDID", o.orderId);
        s.addProperty("MRNM", call.store.collectBank.getOrDefault("merchant", ""));
        s.addProperty("DESC", "Wallet top-up " + call.req.get("REM"));
        s.addProperty("PRFNM", m.firm);
        s.addProperty("PRFEML", m.email);
        s.addProperty("PRFCNT", m.mobile);
        s.addProperty("NTADD", m.address);
        s.addProperty("THCOL", "#3399cc");
        s.addProperty("IMGURL", "");
        s.addProperty("CBURL", "");
        return Reply.ok(s);
    }

    /**
     * CFPG_Transaction (CFPGTRN): AMT, WT, CUMOBILE, MODE, CHG. CHG 3: a new order, STMSG {ORDID, NOTURL,
     * APPID, EMAIL, TOKEN}; else the charge slabs, STMSG {CHGDET [{TYPE, SUBT, MINAMT, MAXAMT, CHGTYPE, CHGAMT}]}.
     */
    static Reply cashfreeOrder(Call call) throws Call.Refusal {
        Member m = call.member();
        if (!call.req.get("CHG").equals("3")) {
            JsonObject s = new JsonObject();
            s.add("CHGDET", slabs(call.store));
            return Reply.ok(s);
        }
        BigDecimal amount = positive(call.req.get("AMT"));
        if (amount == null) {
            return Reply.fail("Please enter a valid amount");
        }
        if (call.req.get("CUMOBILE").length() != 10) {
            return Reply.fail("Please enter a valid mobile number");
        }
        PgOrder o = order(call, m, "CF", amount);
        JsonObject s = new JsonObject();
        s.addProperty("ORDID", o.orderId);
        s.addProperty("NOTURL", "");
        s.addProperty("APPID", "cf_" + m.memberCode.toLowerCase());
        s.addProperty("EMAIL", m.email);
        s.addProperty("TOKEN", "session_" + o.orderId);
        return Reply.ok(s);
    }

    /**
     * PhonePePG_Transaction (PPPGTRN): AMT, WT, CUMOBILE, MODE, CHG, PMODE. CHG 3: a new order, STMSG
     * {MID, ENQB (base64 request), AEP, CHK, REFID}; else the charge slabs as CFPG_Transaction.
     */
    static Reply phonePeOrder(Call call) throws Call.Refusal {
        Member m = call.member();
        if (!call.req.get("CHG").equals("3")) {
            JsonObject s = new JsonObject();
            s.add("CHGDET", slabs(call.store));
            return Reply.ok(s);
        }
        BigDecimal amount = positive(call.req.get("AMT"));
        if (amount == null) {
            return Reply.fail("Please enter a valid amount");
        }
        PgOrder o = order(call, m, "PP", amount);
        String request = "{\"merchantTransactionId\":\"" + o.orderId + "\",\"amount\":"
                + amount.add(o.charge).movePointRight(2).setScale(0, RoundingMode.HALF_UP) + "}";
        JsonObject s = new JsonObject();
        s.addProperty("MID", "PP" + m.memberCode);
        s.addProperty("ENQB", Base64.getEncoder().encodeToString(request.getBytes(StandardCharsets.UTF_8)));
        s.addProperty("AEP", "/pg/v1/pay");
        s.addProperty("CHK", Integer.toHexString(request.hashCode()) + "###1");
        s.addProperty("REFID", o.orderId);
        return Reply.ok(s);
    }

    /**
     * PGPaymentProcess (PGP): AMT, TYPE. TYPE 1: the charge slabs, STMSG {CHGDET}; TYPE 0, a new payment, is
     * BillPayActions.gatewayPayment's (the same PayU checkout for a bill and a wallet load).
     */
    static Reply payUCharges(Call call) throws Call.Refusal {
        call.member();
        JsonObject s = new JsonObject();
        s.add("CHGDET", slabs(call.store));
        return Reply.ok(s);
    }

    /**
     * CFPG_TransactionUpdate, PhonePePG_TrnUpdate: what the app heard from the gateway
     * about its order. The gateway itself reported none paid, so the order ends FAILED and nothing is
     * credited.
     */
    static Reply orderUpdate(Call call, String orderId, String message) throws Call.Refusal {
        Member m = call.member();
        for (PgOrder o : call.store.pgOrders) {
            if (o.orderId.equalsIgnoreCase(orderId) && o.memberCode.equals(m.memberCode)) {
                if (!o.status.equals("PENDING")) {
                    return Reply.fail("Order " + o.orderId + " is already " + o.status);
                }
                o.status = "FAILED";
                o.statusMsg = message;
                return Reply.fail("Payment not received for order " + o.orderId + ". Your wallet is not loaded.");
            }
        }
        return Reply.fail("Order not found");
    }

    /**
     * CFPG_QRCode (CFPGQRC): AMT, WT. A new order paid by scanning: STMSG {QRCODE (base64 PNG of the UPI
     * link for the amount), ORDERID}.
     */
    static Reply cashfreeQrOrder(Call call) throws Call.Refusal {
        Member m = call.member();
        BigDecimal amount = positive(call.req.get("AMT"));
        if (amount == null) {
            return Reply.fail("Please enter a valid amount");
        }
        PgOrder o = order(call, m, "CFQR", amount);
        JsonObject s = new JsonObject();
        s.addProperty("QRCODE", qrPng(upiLink(collectVpa(call.store, m), m.firm, amount.add(o.charge), o.orderId)));
        s.addProperty("ORDERID", o.orderId);
        return Reply.ok(s);
    }

    /**
     * GetCFVPAQRCode (GCFVQC): WT. The member's collect account: STMSG [{VIS, VA, QRC, VIFSC, MINAMT, MAXAMT,
     * VUH, UPI}].
     */
    static Reply cashfreeVpa(Call call) throws Call.Refusal {
        Member m = call.member();
        String vpa = collectVpa(call.store, m);
        JsonObject row = new JsonObject();
        row.addProperty("VIS", "1");
        row.addProperty("VA", virtualAccountNo(call.store, m));
        row.addProperty("QRC", qrPng(upiLink(vpa, m.firm, null, null)));
        row.addProperty("VIFSC", call.store.collectBank.getOrDefault("ifsc", ""));
        row.addProperty("MINAMT", "1.00");
        row.addProperty("MAXAMT", "100000.00");
        row.addProperty("VUH", m.firm);
        row.addProperty("UPI", vpa);
        JsonArray rows = new JsonArray();
        rows.add(row);
        return Reply.ok(rows);
    }

    // ---------------------------------------------------------------- UPI and virtual account

    /** GetQRCode (GQC): the member's UPI collect id and its QR: STMSG {UPI, QRC (base64 PNG)}. */
    static Reply collectQr(Call call) throws Call.Refusal {
        Member m = call.member();
        String vpa = collectVpa(call.store, m);
        JsonObject s = new JsonObject();
        s.addProperty("UPI", vpa);
        s.addProperty("QRC", qrPng(upiLink(vpa, m.firm, null, null)));
        return Reply.ok(s);
    }

    /** ICEC_GetAccountList (ICECGAL): the member's virtual account: STMSG {BKNM, ACNO, IFSC}. */
    static Reply virtualAccount(Call call) throws Call.Refusal {
        Member m = call.member();
        JsonObject s = new JsonObject();
        s.addProperty("BKNM", call.store.collectBank.getOrDefault("name", ""));
        s.addProperty("ACNO", virtualAccountNo(call.store, m));
        s.addProperty("IFSC", call.store.collectBank.getOrDefault("ifsc", ""));
        return Reply.ok(s);
    }

    private static String virtualAccountNo(Store store, Member m) {
        return store.collectBank.getOrDefault("prefix", "") + m.mobile;
    }

    private static String collectVpa(Store store, Member m) {
        return store.collectBank.getOrDefault("prefix", "").toLowerCase() + "." + m.mobile
                + store.collectBank.getOrDefault("handle", "");
    }

    static String upiLink(String vpa, String name, BigDecimal amount, String ref) {
        String link = "upi://pay?pa=" + vpa + "&pn=" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
        if (amount != null) {
            link += "&am=" + Store.money(amount) + "&tr=" + ref;
        }
        return link + "&cu=INR";
    }

    /** The QR code of text as a PNG, base64 (no line breaks). */
    static String qrPng(String text) {
        try {
            BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < bits.getWidth(); x++) {
                for (int y = 0; y < bits.getHeight(); y++) {
                    img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * PEAPO_UPIVerify (PEAPOUV): BN, UPIID. A UPI id the network knows: STMSG a text, RNM the holder's name
     * and IFSC beside STCODE.
     */
    static Reply upiVerify(Call call) throws Call.Refusal {
        call.member();
        Vpa v = vpa(call.store, call.need("UPIID", "Please enter UPI ID"));
        if (v == null) {
            return Reply.fail("Invalid UPI ID " + call.req.get("UPIID"));
        }
        return Reply.ok("UPI ID " + v.vpa + " belongs to " + v.name).extra("RNM", v.name).extra("IFSC", v.ifsc);
    }

    private static Vpa vpa(Store store, String id) {
        for (Vpa v : store.vpas) {
            if (v.vpa.equalsIgnoreCase(id.trim())) {
                return v;
            }
        }
        return null;
    }

    /**
     * PEAPO_UPITransaction (PEAPOUTR): AMT, UPIID, LG, LT, GAC, CUMOB, CUNM, BNM. Pays the UPI id from the
     * balance (a transaction); refused for an unknown id or a short balance.
     */
    static Reply upiPay(Call call) throws Call.Refusal {
        Member m = call.member();
        Vpa v = vpa(call.store, call.need("UPIID", "Please enter UPI ID"));
        if (v == null) {
            return Reply.fail("Invalid UPI ID " + call.req.get("UPIID"));
        }
        BigDecimal amount = positive(call.req.get("AMT"));
        if (amount == null) {
            return Reply.fail("Please enter a valid amount");
        }
        Store.Txn t = call.store.debit(m, amount, "UPI PAY", "", call.req.get("CUMOB"), "Paid to " + v.vpa + " (" + v.name + ")");
        if (t == null) {
            return Reply.fail("Insufficient balance. Your balance is Rs. " + Store.money(m.balance));
        }
        return WalletActions.withWallet(Reply.ok("Rs. " + Store.money(amount) + " paid to " + v.name + " (" + v.vpa
                + "). Trn No. " + t.trnNo), m);
    }

    // ---------------------------------------------------------------- PG wallet settlement

    private static BigDecimal pgWallet(Store store, Member m) {
        return store.pgWallets.getOrDefault(m.memberCode, BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
    }

    /** The settlement charge: nothing into the main wallet (STYPE 1); Rs. 5 to a bank account. */
    private static BigDecimal settlementCharge(String type) {
        return type.equals("1") ? BigDecimal.ZERO : new BigDecimal("5.00");
    }

    /**
     * PG_SettlementRequest (PGSR): STYPE (1 main wallet, 2 bank), SAMOUNT, BID, ACNO, PAYMODE. Checked only:
     * STMSG {STYPE, CHG, TAMT}; refused above the PG wallet.
     */
    static Reply settlementRequest(Call call) throws Call.Refusal {
        Member m = call.member();
        String type = call.req.get("STYPE");
        BigDecimal amount = positive(call.req.get("SAMOUNT"));
        if (amount == null) {
            return Reply.fail("Please enter a valid settlement amount");
        }
        String refused = settlementRefused(call, m, type, amount);
        if (refused != null) {
            return Reply.fail(refused);
        }
        JsonObject s = new JsonObject();
        s.addProperty("STYPE", type.equals("1") ? "Wallet" : "Bank");
        s.addProperty("CHG", Store.money(settlementCharge(type)));
        s.addProperty("TAMT", Store.money(amount.subtract(settlementCharge(type))));
        return Reply.ok(s);
    }

    private static String settlementRefused(Call call, Member m, String type, BigDecimal amount) {
        if (amount.compareTo(pgWallet(call.store, m)) > 0) {
            return "Insufficient PG wallet balance. Available Rs. " + Store.money(pgWallet(call.store, m));
        }
        if (!type.equals("1") && ownBank(call.store, m, call.req.get("BID")) == null) {
            return "Please select your bank account";
        }
        if (amount.compareTo(settlementCharge(type)) <= 0) {
            return "Settlement amount must be more than the charge of Rs. " + Store.money(settlementCharge(type));
        }
        return null;
    }

    private static SelfBank ownBank(Store store, Member m, String autoNo) {
        for (SelfBank b : store.selfBanks) {
            if (b.autoNo.equals(autoNo) && b.memberCode.equals(m.memberCode)) {
                return b;
            }
        }
        return null;
    }

    /**
     * PG_SettlementConfirmRequest (PGSCR): STYPE, SAMOUNT, BID, ACNO, REMARKS, PAYMODE. Takes SAMOUNT from the
     * PG wallet; STYPE 1 credits the main balance. BAL beside STCODE: "main|PG wallet".
     */
    static Reply settlementConfirm(Call call) throws Call.Refusal {
        Member m = call.member();
        String type = call.req.get("STYPE");
        BigDecimal amount = positive(call.req.get("SAMOUNT"));
        if (amount == null) {
            return Reply.fail("Please enter a valid settlement amount");
        }
        String refused = settlementRefused(call, m, type, amount);
        if (refused != null) {
            return Reply.fail(refused);
        }
        Settlement s = new Settlement();
        s.trnNo = "PGS" + call.store.nextNumber();
        s.memberCode = m.memberCode;
        s.date = Store.now();
        s.type = type.equals("1") ? "Wallet" : "Bank";
        s.amount = amount;
        s.charge = settlementCharge(type);
        s.remarks = call.req.get("REMARKS");
        s.mode = switch (call.req.get("PAYMODE")) {
            case "5" -> "IMPS";
            case "4" -> "NEFT";
            case "13" -> "RTGS";
            default -> type.equals("1") ? "WALLET" : "IMPS";
        };
        SelfBank bank = ownBank(call.store, m, call.req.get("BID"));
        if (bank != null && !type.equals("1")) {
            s.bank = bank.bankName;
            s.account = bank.acNo;
            s.utr = "UTR" + call.store.nextNumber();
        }
        call.store.pgWallets.put(m.memberCode, pgWallet(call.store, m).subtract(amount));
        if (type.equals("1")) {
            call.store.credit(m, amount.subtract(s.charge), "PG SETTLEMENT", "", m.memberCode, "PG wallet settlement " + s.trnNo);
        }
        call.store.settlements.add(s);
        return Reply.ok("Settlement of Rs. " + Store.money(amount) + " done. Ref No. " + s.trnNo + " | Transfer Rs. "
                + Store.money(amount.subtract(s.charge)))
                .extra("BAL", Store.money(m.balance) + "|" + Store.money(pgWallet(call.store, m)));
    }

    /**
     * PG_SettlementReport (REQTYPE PGSR as the request's; told apart by the action name): FDT, TDT, ST (""
     * or -1 all, 1 success: every settlement here is done at once). STMSG [{TID, TD (date), TT (time), BN, ACNO, REM, ACD, ACR, DPER, DRS, TAMT, STT, STC, MODE, CHARGE, UTR}].
     */
    static Reply settlementReport(Call call) throws Call.Refusal {
        Member m = call.member();
        LocalDate from = Store.day(call.req.get("FDT")), to = Store.day(call.req.get("TDT"));
        if (from == null || to == null) {
            return Reply.fail("Please select a valid date range");
        }
        JsonArray rows = new JsonArray();
        for (Settlement s : call.store.settlements) {
            LocalDate d = Store.day(s.date);
            String st = call.req.get("ST");
            if (s.memberCode.equals(m.memberCode) && !d.isBefore(from) && !d.isAfter(to)
                    && (st.isEmpty() || st.equals("-1") || st.equals("1"))) {
                JsonObject row = new JsonObject();
                row.addProperty("TID", s.trnNo);
                row.addProperty("TD", s.date.substring(0, 10));
                row.addProperty("TT", s.date.substring(11));
                row.addProperty("BN", s.bank);
                row.addProperty("ACNO", s.account);
                row.addProperty("REM", s.remarks);
                row.addProperty("ACD", Store.money(s.amount));
                row.addProperty("ACR", "0.00");
                row.addProperty("DPER", "0");
                row.addProperty("DRS", "0.00");
                row.addProperty("TAMT", Store.money(s.amount.subtract(s.charge)));
                row.addProperty("STT", s.status);
                row.addProperty("STC", "1");
                row.addProperty("MODE", s.mode);
                row.addProperty("CHARGE", Store.money(s.charge));
                row.addProperty("UTR", s.utr);
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            return Reply.fail("No record found");
        }
        return Reply.ok(rows);
    }

    // ---------------------------------------------------------------- own bank accounts

    /** GetMemberSelfBank (GSBL): STMSG [{AUTONO, BNM, BRNM, ACNO, ACNM, IFSC, ACTY, ISD}] of the caller. */
    static Reply selfBankList(Call call) throws Call.Refusal {
        Member m = call.member();
        JsonArray rows = new JsonArray();
        for (SelfBank b : call.store.selfBanks) {
            if (b.memberCode.equals(m.memberCode)) {
                JsonObject row = new JsonObject();
                row.addProperty("AUTONO", b.autoNo);
                row.addProperty("BNM", b.bankName);
                row.addProperty("BRNM", b.branch);
                row.addProperty("ACNO", b.acNo);
                row.addProperty("ACNM", b.acName);
                row.addProperty("IFSC", b.ifsc);
                row.addProperty("ACTY", b.acType);
                row.addProperty("ISD", b.isDefault ? "1" : "0");
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            return Reply.fail("No bank account added yet");
        }
        return Reply.ok(rows);
    }

    /**
     * AddMemberSelfBank (AMSB): BKID (a bank of GetBankList TYPE 12), BRNM, ACNO, IFSC, ACTP, ACNM, ISD. The
     * same account number twice is refused; ISD 1 makes it the default.
     */
    static Reply addSelfBank(Call call) throws Call.Refusal {
        Member m = call.member();
        Bank bank = null;
        for (Bank b : call.store.banks) {
            if (b.id.equals(call.req.get("BKID")) && b.types.contains("12")) {
                bank = b;
            }
        }
        if (bank == null) {
            return Reply.fail("Please select bank");
        }
        String acNo = call.need("ACNO", "Please enter account number");
        String ifsc = call.need("IFSC", "Please enter IFSC code").toUpperCase();
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            return Reply.fail("Invalid IFSC code " + ifsc);
        }
        for (SelfBank b : call.store.selfBanks) {
            if (b.memberCode.equals(m.memberCode) && b.acNo.equals(acNo)) {
                return Reply.fail("Account number " + acNo + " is already added");
            }
        }
        SelfBank b = new SelfBank();
        b.autoNo = String.valueOf(call.store.nextNumber());
        b.memberCode = m.memberCode;
        b.bankId = bank.id;
        b.bankName = bank.name;
        b.branch = call.req.get("BRNM");
        b.acNo = acNo;
        b.acName = call.need("ACNM", "Please enter account holder name");
        b.ifsc = ifsc;
        b.acType = call.req.get("ACTP");
        b.isDefault = call.req.get("ISD").equals("1");
        if (b.isDefault) {
            call.store.selfBanks.stream().filter(o -> o.memberCode.equals(m.memberCode)).forEach(o -> o.isDefault = false);
        }
        call.store.selfBanks.add(b);
        return Reply.ok("Bank account " + acNo + " added successfully");
    }

    private static BigDecimal positive(String text) {
        try {
            BigDecimal a = Store.amount(text);
            return a.signum() > 0 ? a : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
