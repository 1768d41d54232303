// Stand-in backend (stubs/server): AEPS, Aadhaar Pay, the daily authentication, FingPay merchant onboarding,
// micro-ATM and the AEPS wallet's settlement. Stands in for those web methods of the real backend (api.md rows
// 107-116, 122-125) and the banks behind them, which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store.AepsBank;
import stubserver.Store.SelfBank;
import stubserver.Store.BankCustomer;
import stubserver.Store.Member;
import stubserver.Store.Settlement;
import stubserver.Store.Txn;

/**
 * FingPay_AepsMDetails/FPAMD (the step a service is at: TFAS 1 ready, 2 daily authentication due, 3 onboarding,
 * 4 e-KYC), the bank lists FAGBL/FAPGBL, FingPay_MemberAuthentication/FIPMA (onboarding steps, the daily
 * authentication, AEPS and Aadhaar Pay transactions), the onboarding lists FPSTL, FPCOML and GetBankList TYPE 11,
 * micro-ATM FIP_Transaction/FIPPT and FIP_TransactionUpdate/FIPTU, and the settlement EKO_FSGetAccountList/EFSGA,
 * AEPSSettlementRequest/ASR, AEPSSettlementConfirmRequest/ASCR, AEPSSettlementReport/ASRR. AEPS entries move the
 * member's AEPS wallet and are recorded as transactions with wallet "AEPS", kind AEPS / AADHAAR PAY / MATM / AEPS
 * SETTLEMENT and the home tile's service code (25 AEPS, 52 Aadhaar Pay, 50 mATM).
 */
final class AepsActions {
    private AepsActions() {}

    /**
     * today() formats with this pattern, and the daily authentication is kept as that text in
     * aepsAuthDay, so it stays valid until the server's local day changes.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH);
    /** FPAMD's STP -> the right the service's home tile needs: 1 AEPS, 2 Aadhaar Pay, 3 CMS, 4 mATM. */
    private static final String[] RIGHT_BY_STP = {"", "424", "467", "486", "448"};
    /** Charge of a settlement to a bank account. */
    private static final BigDecimal BANK_CHARGE = new BigDecimal("5.00");

    /**
     * Each handler is reachable by its action name and by its REQTYPE; FAGBL and FAPGBL share
     * bankList, which tells them apart by the REQTYPE.
     */
    static void register() {
        Actions.add("FingPay_AepsMDetails", "FPAMD", AepsActions::merchantDetails);
        Actions.add("FingPay_AEPSGetBankList", "FAGBL", AepsActions::bankList);
        Actions.add("FingPay_AadhaarPayGetBankList", "FAPGBL", AepsActions::bankList);
        Actions.add("FingPay_MemberAuthentication", "FIPMA", AepsActions::memberAuthentication);
        Actions.add("FingPay_StateList", "FPSTL", AepsActions::stateList);
        Actions.add("FingPay_CompanyList", "FPCOML", AepsActions::companyList);
        Actions.add("FIP_Transaction", "FIPPT", AepsActions::microAtmStart);
        Actions.add("FIP_TransactionUpdate", "FIPTU", AepsActions::microAtmUpdate);
        Actions.add("EKO_FSGetAccountList", "EFSGA", AepsActions::settlementAccounts);
        Actions.add("AEPSSettlementRequest", "ASR", AepsActions::settlementRequest);
        Actions.add("AEPSSettlementConfirmRequest", "ASCR", AepsActions::settlementConfirm);
        Actions.add("AEPSSettlementReport", "ASRR", AepsActions::settlementReport);
    }

    private static String today() {
        return LocalDate.now().format(DAY);
    }

    /** The caller, with an AEPS wallet. */
    private static Member agent(Call call) throws Call.Refusal {
        // Every AEPS handler except ownBanks and the CMS branch of merchantDetails goes through
        // here first, so a member whose aepsBalance is null is refused before any state is read or
        // changed.
        Member m = call.member();
        if (m.aepsBalance == null) {
            throw Call.refuse("AEPS service is not active for your account");
        }
        return m;
    }

    // ---------------------------------------------------------------- merchant details and onboarding

    /**
     * B, STP (1 AEPS, 2 Aadhaar Pay, 3 CMS, 4 mATM; none: the onboarding's own check): STMSG {TFAS, AANO and the
     * merchant details MNAME, MLOGPIN, MLOGID, EMAIL, MPHNO, MADD, MCTNAME, MDNAME, MPCODE, UPAN, UADHARNO, SPAN,
     * DSERNO, CT, BID}.
     */
    static Reply merchantDetails(Call call) throws Call.Refusal {
        // The CMS tile is handed on before agent() runs, so it does not need an AEPS wallet.
        if ("3".equals(call.req.get("STP"))) {
            return CmsActions.details(call); // the CMS tile: the cash-collection agent's step
        }
        Member m = agent(call);
        String stp = call.req.get("STP");
        // An empty STP skips the rights check; that is the onboarding's own call.
        if (!stp.isEmpty()) {
            // For example, STP "2" gives type 2, which needs right "467"; STP "5" or "x" gives
            // type 0 and is refused, so index 0 of RIGHT_BY_STP is never used as a right.
            int type = stp.matches("[1-4]") ? Integer.parseInt(stp) : 0;
            if (type == 0 || !m.rights.contains(RIGHT_BY_STP[type])) {
                return Reply.fail("This service is not active for your account");
            }
        }
        // An empty stage gives 3, the onboarding; "EKYC" gives 4, the e-KYC; any other stage, such
        // as "DONE", gives 1 when the daily authentication was done today and 2 otherwise.
        String tfas = m.aepsStage.isEmpty() ? "3" : m.aepsStage.equals("EKYC") ? "4"
                : m.aepsAuthDay.equals(today()) ? "1" : "2";
        JsonObject o = new JsonObject();
        o.addProperty("TFAS", tfas);
        o.addProperty("AANO", m.aadhaar);
        // Holds what onboarding step MT 1 or 27 stored; until then each field falls back to the
        // member's profile or to an empty string.
        Map<String, String> d = m.aepsMerchant;
        o.addProperty("MNAME", d.getOrDefault("MNAME", (m.fname + " " + m.lname).trim()));
        o.addProperty("MLOGPIN", d.getOrDefault("MLOGPIN", ""));
        o.addProperty("MLOGID", d.getOrDefault("MLOGID", m.memberCode));
        o.addProperty("EMAIL", d.getOrDefault("EMAIL", m.email));
        o.addProperty("MPHNO", d.getOrDefault("MPHNO", m.mobile));
        o.addProperty("MADD", d.getOrDefault("MADD", m.address));
        o.addProperty("MCTNAME", d.getOrDefault("MCTNAME", m.city));
        o.addProperty("MDNAME", d.getOrDefault("MDNAME", ""));
        o.addProperty("MPCODE", d.getOrDefault("MPCODE", m.pincode));
        o.addProperty("UPAN", m.pan);
        o.addProperty("UADHARNO", m.aadhaar);
        o.addProperty("SPAN", d.getOrDefault("SPAN", ""));
        o.addProperty("DSERNO", d.getOrDefault("DSERNO", ""));
        // CT and BID have no profile fallback, so they appear only after the details step has
        // stored them.
        for (String key : new String[] {"CT", "BID"}) {
            if (d.containsKey(key)) {
                o.addProperty(key, d.get(key));
            }
        }
        return Reply.ok(o);
    }

    /** FAGBL / FAPGBL: STMSG [{IIN, BKNM}], the banks AEPS (or Aadhaar Pay) reaches. */
    static Reply bankList(Call call) throws Call.Refusal {
        // Called only for its refusal; the member itself is not needed.
        agent(call);
        boolean aadhaarPay = call.req.reqType().equalsIgnoreCase("FAPGBL");
        JsonArray list = new JsonArray();
        for (AepsBank b : call.store.aepsBanks) {
            if (!aadhaarPay || b.aadhaarPay) {
                JsonObject o = new JsonObject();
                o.addProperty("IIN", b.iin);
                o.addProperty("BKNM", b.name);
                list.add(o);
            }
        }
        // An empty list becomes a failure rather than an empty STMSG array.
        if (list.isEmpty()) {
            return Reply.fail("No banks found");
        }
        return Reply.ok(list);
    }

    /** FPSTL: STMSG [{STID, STNM}]. */
    static Reply stateList(Call call) throws Call.Refusal {
        agent(call);
        JsonArray list = new JsonArray();
        for (Store.State s : call.store.states) {
            JsonObject o = new JsonObject();
            o.addProperty("STID", String.valueOf(s.id));
            o.addProperty("STNM", s.name);
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** FPCOML: STMSG [{COMT, CID}], the company types. */
    static Reply companyList(Call call) throws Call.Refusal {
        agent(call);
        JsonArray list = new JsonArray();
        // Each map key becomes CID and its value COMT, in the map's own iteration order.
        for (Map.Entry<String, String> e : call.store.companyTypes.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("COMT", e.getValue());
            o.addProperty("CID", e.getKey());
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** GetBankList TYPE 11 (WalletTopupActions.bankList hands it on): STMSG [{BANKID, BANKNAME, ACNO, IFSC}], the member's own bank accounts. */
    static Reply ownBanks(Call call) throws Call.Refusal {
        // Does not call agent(), so members without an AEPS wallet can still list their accounts
        // through GetBankList TYPE 11.
        Member m = call.member();
        JsonArray list = new JsonArray();
        for (SelfBank a : call.store.selfBanks(m)) {
            JsonObject o = new JsonObject();
            o.addProperty("BANKID", a.autoNo);
            o.addProperty("BANKNAME", a.bankName);
            o.addProperty("ACNO", a.acNo);
            o.addProperty("IFSC", a.ifsc);
            list.add(o);
        }
        if (list.isEmpty()) {
            return Reply.fail("No bank account found. Please add your bank account first");
        }
        return Reply.ok(list);
    }

    /**
     * FIPMA: B, MT, REQ (Base64 of a JSON), STP. REQ with STYP (AEPS or AP) is the daily authentication (Method 15)
     * or a transaction (27 cash withdrawal, 28 mini statement, 29 balance enquiry, 19 Aadhaar Pay): UID, MOBNO,
     * BIN (the bank's IIN), AMT, RDCI (the PID block, HTML-escaped). Without STYP it is an onboarding step by MT:
     * 1 details (27 their update), 6 send the OTP, 7 send it again, 8 verify it, 11 the biometric e-KYC (RDCI,
     * Base64 of the PID block). STMSG {Success} or {Error}; mini statement: Base64 of {Success, TrnID,
     * MiniStatement, CCNO}.
     */
    static Reply memberAuthentication(Call call) throws Call.Refusal {
        Member m = agent(call);
        JsonObject req;
        try {
            // The MIME decoder tolerates line breaks in the Base64. Bad Base64, bad JSON or JSON
            // that is not an object all end in the same failed reply.
            String json = new String(Base64.getMimeDecoder().decode(call.need("REQ", "Invalid request")), StandardCharsets.UTF_8);
            req = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.fail("Invalid request");
        }
        // MT is read from the form, not from the decoded REQ.
        if (!req.has("STYP")) {
            return onboardingStep(call, m, call.req.get("MT"), req);
        }
        String method = text(req, "Method");
        String aadhaar = text(req, "UID");
        // The checks run in this order: Aadhaar format, PID block, onboarding stage, and only then
        // the Method, so a bad fingerprint is reported even for the daily authentication.
        if (!aadhaar.matches("\\d{12}")) {
            return error("Please enter a valid 12 digit Aadhaar number");
        }
        String pidError = pidError(text(req, "RDCI"));
        if (pidError != null) {
            return error(pidError);
        }
        // Only a completed onboarding passes, that is any stage other than empty or "EKYC".
        if (m.aepsStage.isEmpty() || m.aepsStage.equals("EKYC")) {
            return error("Please complete the merchant onboarding first");
        }
        // The daily authentication accepts only the merchant's own Aadhaar number. Storing today's
        // date text here turns TFAS to 1 and unlocks the transactions checked just below.
        if (method.equals("15")) {
            if (!aadhaar.equals(m.aadhaar)) {
                return error("Aadhaar number does not match the registered merchant");
            }
            m.aepsAuthDay = today();
            return success("Daily authentication completed for " + (m.fname + " " + m.lname).trim());
        }
        if (!m.aepsAuthDay.equals(today())) {
            return error("Please complete the daily authentication first");
        }
        AepsBank bank = null;
        // Looks the bank up by BIN; if two banks share an IIN, the last one in the list wins.
        for (AepsBank b : call.store.aepsBanks) {
            if (b.iin.equals(text(req, "BIN"))) {
                bank = b;
            }
        }
        boolean aadhaarPay = method.equals("19");
        // Aadhaar Pay (Method 19) also needs a bank flagged for it; a bank that is missing or not
        // flagged gives the same message.
        if (bank == null || (aadhaarPay && !bank.aadhaarPay)) {
            return error("Please select a bank");
        }
        BankCustomer customer = null;
        // The customer must hold an account under this Aadhaar number at the chosen bank; the last
        // match wins.
        for (BankCustomer c : call.store.bankCustomers) {
            if (c.aadhaar.equals(aadhaar) && c.iin.equals(bank.iin)) {
                customer = c;
            }
        }
        if (customer == null) {
            return error("Aadhaar number is not linked to an account at " + bank.name);
        }
        // Keeps the last four digits, so "123456789012" becomes "XXXXXXXX9012".
        String masked = "XXXXXXXX" + aadhaar.substring(8);
        switch (method) {
            case "29": {
                // A balance enquiry moves no money but is still recorded, so it shows in reports
                // and has a TrnID.
                Txn t = recordAeps(call.store, m, BigDecimal.ZERO, BigDecimal.ZERO, "AEPS", "25", masked,
                        "Balance enquiry " + bank.name + " " + masked);
                return success("Successful<br/>Account balance Rs. " + Store.money(customer.balance), t);
            }
            case "28": {
                Txn t = recordAeps(call.store, m, BigDecimal.ZERO, BigDecimal.ZERO, "AEPS", "25", masked,
                        "Mini statement " + bank.name + " " + masked);
                StringBuilder table = new StringBuilder("<table><tr><th>Date</th><th>Particulars</th><th>Amount</th><th>Balance</th></tr>");
                // Takes at most the last five statement entries: with 8 entries it starts at index
                // 3, and with 3 entries at index 0.
                int from = Math.max(0, customer.statement.size() - 5);
                for (Store.Entry e : customer.statement.subList(from, customer.statement.size())) {
                    table.append("<tr><td>").append(e.date).append("</td><td>").append(e.text).append("</td><td>")
                            .append(Store.money(e.amount)).append(' ').append(e.type).append("</td><td>")
                            .append(Store.money(e.balance)).append("</td></tr>");
                }
                table.append("</table>");
                JsonObject o = new JsonObject();
                o.addProperty("Success", "Successful<br/>Account balance Rs. " + Store.money(customer.balance));
                // Transaction numbers are "T" followed by digits, so "T1042" gives TrnID 1042.
                o.addProperty("TrnID", Long.parseLong(t.trnNo.substring(1)));
                o.addProperty("MiniStatement", table.toString());
                o.addProperty("CCNO", call.store.app.careNumber);
                // Unlike the other replies, the whole mini-statement STMSG is the Base64 of the
                // JSON text.
                return Reply.ok(Base64.getEncoder().encodeToString(Reply.GSON.toJson(o).getBytes(StandardCharsets.UTF_8)));
            }
            case "27":
            case "19": {
                BigDecimal amount;
                try {
                    amount = Store.amount(text(req, "AMT"));
                } catch (NumberFormatException e) {
                    return error("Please enter a valid amount");
                }
                // Zero and negative amounts are refused, as is an amount Store.amount cannot
                // parse.
                if (amount.signum() <= 0) {
                    return error("Please enter a valid amount");
                }
                if (customer.balance.compareTo(amount) < 0) {
                    return error("Insufficient funds in the customer's account");
                }
                String what = aadhaarPay ? "Aadhaar Pay" : "Cash withdrawal";
                // The money leaves the customer's bank balance and, through recordAeps with change
                // equal to amount, lands in the merchant's AEPS wallet: a customer at 1000
                // withdrawing 300 ends at 700, and the wallet rises by 300.
                customer.balance = customer.balance.subtract(amount);
                Store.Entry e = new Store.Entry();
                e.date = today();
                e.text = (aadhaarPay ? "AADHAAR PAY " : "AEPS CW ") + m.firm;
                e.amount = amount;
                e.type = "DR";
                e.balance = customer.balance;
                customer.statement.add(e);
                Txn t = recordAeps(call.store, m, amount, amount, aadhaarPay ? "AADHAAR PAY" : "AEPS",
                        aadhaarPay ? "52" : "25", masked, what + " " + bank.name + " " + masked);
                return success("Successful<br/>" + what + " of Rs. " + Store.money(amount)
                        + "<br/>Account balance Rs. " + Store.money(customer.balance), t);
            }
            default:
                return error("Invalid transaction type");
        }
    }

    /** The onboarding's steps (FIPMA without STYP); each moves the member's aepsStage on. */
    private static Reply onboardingStep(Call call, Member m, String mt, JsonObject req) {
        switch (mt) {
            case "1":
            case "27": {
                // Each required field is checked in this order, and the first one found missing
                // names the message. The text "null" counts as missing as well as an empty value.
                String[][] need = {{"PIN", "merchant login PIN"}, {"MOBNO", "mobile number"}, {"ADDRESS", "address"},
                    {"STATEID", "state"}, {"CITY", "city"}, {"DIST", "district"}, {"PC", "pin code"}, {"EMAIL", "email"},
                    {"CPAN", "company PAN"}, {"MCCCODE", "company type"}, {"DSRNO", "device serial number"},
                    {"IFSC", "IFSC code"}, {"BID", "bank"}, {"ACC", "account number"}};
                for (String[] n : need) {
                    if (text(req, n[0]).isEmpty() || text(req, n[0]).equals("null")) {
                        return error("Please enter " + n[1]);
                    }
                }
                if (!text(req, "MOBNO").matches("\\d{10}") || !text(req, "PC").matches("\\d{6}")) {
                    return error("Please enter a valid mobile number and pin code");
                }
                // A PAN here is five capital letters, four digits and one capital letter.
                if (!text(req, "CPAN").matches("[A-Z]{5}\\d{4}[A-Z]")) {
                    return error("Please enter a valid company PAN");
                }
                // merchantDetails reads these back. MT 1 and 27 store the same fields and differ
                // only in their message, and neither one changes aepsStage.
                Map<String, String> d = m.aepsMerchant;
                d.put("MLOGPIN", text(req, "PIN"));
                d.put("MPHNO", text(req, "MOBNO"));
                d.put("MADD", text(req, "ADDRESS"));
                d.put("MCTNAME", text(req, "CITY"));
                d.put("MDNAME", text(req, "DIST"));
                d.put("MPCODE", text(req, "PC"));
                d.put("EMAIL", text(req, "EMAIL"));
                d.put("SPAN", text(req, "CPAN"));
                d.put("DSERNO", text(req, "DSRNO"));
                d.put("CT", text(req, "MCCCODE"));
                d.put("BID", text(req, "BID"));
                d.put("STATEID", text(req, "STATEID"));
                d.put("ACC", text(req, "ACC"));
                d.put("IFSC", text(req, "IFSC"));
                if (mt.equals("27")) {
                    return success("Merchant details updated");
                }
                return success("Merchant details registered");
            }
            case "6":
            case "7": {
                // The mobile number stored by the details step is where the OTP goes, so step 6 or
                // 7 without it is refused.
                if (!m.aepsMerchant.containsKey("MPHNO")) {
                    return error("Please submit the merchant details first");
                }
                // The OTP is the next store number modulo one million, zero-padded to six digits:
                // 1234567 gives "234567" and 42 gives "000042". Sending it again replaces the
                // earlier code.
                m.aepsOtp = String.format("%06d", call.store.nextNumber() % 1000000);
                call.store.sendSms(m.aepsMerchant.get("MPHNO"), "Your merchant onboarding OTP is " + m.aepsOtp);
                return success("OTP sent to " + m.aepsMerchant.get("MPHNO"));
            }
            case "8": {
                if (m.aepsOtp == null || !m.aepsOtp.equals(text(req, "OTP"))) {
                    return error("Invalid OTP");
                }
                // The OTP works only once; clearing it and moving to "EKYC" unlocks step 11.
                m.aepsOtp = null;
                m.aepsStage = "EKYC";
                return success("OTP verified");
            }
            case "11": {
                // Only the "EKYC" stage passes, so repeating the e-KYC after onboarding is done is
                // refused.
                if (!m.aepsStage.equals("EKYC")) {
                    return error("Please verify the OTP first");
                }
                String pid = text(req, "RDCI");
                try {
                    // Text that decodes as Base64 is used decoded; anything else is checked as
                    // sent.
                    pid = new String(Base64.getMimeDecoder().decode(pid), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    // not Base64: the PID block as it is
                }
                String pidError = pidError(pid);
                if (pidError != null) {
                    return error(pidError);
                }
                // From "DONE" on, TFAS reports 2 until the daily authentication (Method 15) is
                // done.
                m.aepsStage = "DONE";
                return success("e-KYC completed. Merchant onboarded");
            }
            default:
                return error("Invalid request");
        }
    }

    /** Why a PID block (as the RD service gives it, or HTML-escaped) is not a capture; null when it is one. */
    private static String pidError(String pid) {
        // The block passes only when it starts with "<", has a Resp element with a numeric errCode
        // of 0, and has a Data element with non-empty text. For example, errCode="1" without
        // errInfo gives "Fingerprint capture failed: error 1".
        String xml = Request.unescapeXml(pid == null ? "" : pid).trim();
        Matcher resp = Pattern.compile("<Resp\\b[^>]*\\berrCode=\"(\\d+)\"[^>]*>").matcher(xml);
        if (!xml.startsWith("<") || !resp.find()) {
            return "Please capture the fingerprint";
        }
        if (!resp.group(1).equals("0")) {
            Matcher info = Pattern.compile("\\berrInfo=\"([^\"]*)\"").matcher(resp.group());
            return "Fingerprint capture failed: " + (info.find() ? info.group(1) : "error " + resp.group(1));
        }
        if (!xml.matches("(?s).*<Data\\b[^>]*>[^<]+</Data>.*")) {
            return "Please capture the fingerprint";
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        // A missing key or JSON null gives an empty string; numbers come back as their text, and
        // every value is trimmed.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    /**
     * success() and error() both build a successful Reply. The app tells the outcome by the field
     * name, Success or Error, inside STMSG.
     */
    private static Reply success(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", message);
        return Reply.ok(o);
    }

    private static Reply success(String message, Txn t) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", message);
        o.addProperty("TrnID", Long.parseLong(t.trnNo.substring(1)));
        return Reply.ok(o);
    }

    private static Reply error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Error", message);
        return Reply.ok(o);
    }

    /** Moves change on the member's AEPS wallet and records the entry (wallet "AEPS"). */
    static Txn recordAeps(Store store, Member m, BigDecimal change, BigDecimal amount, String kind, String serviceId,
            String customer, String particulars) {
        Txn t = new Txn();
        t.trnNo = "T" + store.nextNumber();
        t.memberCode = m.memberCode;
        t.date = Store.now();
        t.kind = kind;
        t.serviceId = serviceId;
        t.customer = customer;
        t.amount = amount;
        t.opening = m.aepsBalance;
        m.aepsBalance = m.aepsBalance.add(change);
        t.closing = m.aepsBalance;
        // The reference reuses the transaction number's digits: "T1042" gives "RRN1042". The
        // micro-ATM update later replaces it with the SDK's RRN.
        t.operatorRef = "RRN" + t.trnNo.substring(1);
        t.particulars = particulars;
        t.wallet = "AEPS";
        store.transactions.add(t);
        return t;
    }

    // ---------------------------------------------------------------- micro-ATM

    /**
     * FIPPT: B, AMT, TRNTYPE (the screen's label), CM (customer mobile): a pending micro-ATM transaction; STMSG {MID,
     * MPWD, PWD, UNM, SMID, TRID, IMEI}, what the micro-ATM SDK logs in with.
     */
    static Reply microAtmStart(Call call) throws Call.Refusal {
        Member m = agent(call);
        // Micro-ATM needs right 448 and a finished onboarding, but unlike AEPS it does not check
        // the daily authentication.
        if (!m.rights.contains("448")) {
            return Reply.fail("Micro ATM service is not active for your account");
        }
        if (!m.aepsStage.equals("DONE")) {
            return Reply.fail("Please complete the merchant onboarding first");
        }
        String type = call.need("TRNTYPE", "Please select transaction type");
        String mobile = call.need("CM", "Please enter mob no.");
        BigDecimal amount = BigDecimal.ZERO;
        // Only these three labels need an amount; any other label, such as a balance enquiry, is
        // recorded with amount zero.
        if (type.equals("Cash Withdrawal") || type.equals("Cash Deposit") || type.equals("Purchase")) {
            try {
                amount = Store.amount(call.need("AMT", "Please enter amount"));
            } catch (NumberFormatException e) {
                return Reply.fail("Please enter a valid amount");
            }
            if (amount.signum() <= 0) {
                return Reply.fail("Please enter a valid amount");
            }
        }
        // A change of zero leaves the wallet alone at the start. Any credit waits for FIPTU, which
        // finds this record through its TRID.
        Txn t = recordAeps(call.store, m, BigDecimal.ZERO, amount, "MATM", "50", mobile, "Micro ATM " + type);
        t.status = "PENDING";
        JsonObject o = new JsonObject();
        // The SDK login is built from the member: MID "FP" plus the member id, both passwords the
        // login PIN from onboarding, SMID "FPSM" plus the parent id, and IMEI the device serial
        // number.
        o.addProperty("MID", "FP" + m.memberId);
        o.addProperty("MPWD", m.aepsMerchant.getOrDefault("MLOGPIN", ""));
        o.addProperty("PWD", m.aepsMerchant.getOrDefault("MLOGPIN", ""));
        o.addProperty("UNM", m.memberCode);
        o.addProperty("SMID", "FPSM" + m.parentId);
        o.addProperty("TRID", t.trnNo);
        o.addProperty("IMEI", m.aepsMerchant.getOrDefault("DSERNO", ""));
        return Reply.ok(o);
    }

    /**
     * FIPTU: B, RESPARA (the SDK's result as JSON: TRANS_STATUS, MESSAGE, RRN, ...), REFNO (FIPPT's TRID): settles
     * the pending transaction; a successful cash withdrawal credits the AEPS wallet. STMSG {TRID, STATUS}.
     */
    static Reply microAtmUpdate(Call call) throws Call.Refusal {
        Member m = agent(call);
        String trId = call.need("REFNO", "Transaction not found");
        Txn t = null;
        // Only the caller's own MATM record with that number matches.
        for (Txn x : call.store.transactions) {
            if (x.trnNo.equals(trId) && x.memberCode.equals(m.memberCode) && x.kind.equals("MATM")) {
                t = x;
            }
        }
        // A transaction is settled once; a second update for the same TRID finds it no longer
        // PENDING and fails.
        if (t == null || !t.status.equals("PENDING")) {
            return Reply.fail("Transaction not found");
        }
        JsonObject result;
        try {
            result = JsonParser.parseString(call.need("RESPARA", "Invalid response")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.fail("Invalid response");
        }
        // A missing TRANS_STATUS counts as failed.
        boolean ok = result.has("TRANS_STATUS") && result.get("TRANS_STATUS").getAsBoolean();
        t.status = ok ? "SUCCESS" : "FAILED";
        t.operatorRef = text(result, "RRN");
        // Only a successful cash withdrawal credits the AEPS wallet, and it rewrites opening and
        // closing. For example, a 500 withdrawal on a 1000 balance gives opening 1000 and closing
        // 1500; deposits and purchases move nothing.
        if (ok && t.particulars.endsWith("Cash Withdrawal")) {
            t.opening = m.aepsBalance;
            m.aepsBalance = m.aepsBalance.add(t.amount);
            t.closing = m.aepsBalance;
        }
        JsonObject o = new JsonObject();
        o.addProperty("TRID", t.trnNo);
        o.addProperty("STATUS", t.status);
        return Reply.ok(o);
    }

    // ---------------------------------------------------------------- settlement

    /** EFSGA: STMSG [{ID, BANKNAME, ACNO}], the member's bank accounts a settlement can go to. */
    static Reply settlementAccounts(Call call) throws Call.Refusal {
        Member m = agent(call);
        JsonArray list = new JsonArray();
        for (SelfBank a : call.store.selfBanks(m)) {
            JsonObject o = new JsonObject();
            // The account's autoNo is sent as a number here, while ownBanks sends it as text.
            o.addProperty("ID", Integer.parseInt(a.autoNo));
            o.addProperty("BANKNAME", a.bankName);
            o.addProperty("ACNO", a.acNo);
            list.add(o);
        }
        if (list.isEmpty()) {
            return Reply.fail("No bank account found. Please add your bank account first");
        }
        return Reply.ok(list);
    }

    /** The settlement a request names: its type, amount and (to a bank) account; a refusal when it can't be. */
    private static Settlement settlement(Call call, Member m) throws Call.Refusal {
        Settlement s = new Settlement();
        String type = call.req.get("STYPE");
        // ASR and ASCR both run these checks, so a confirm re-checks the balance as it stands at
        // that moment.
        if (!type.equals("1") && !type.equals("2")) {
            throw Call.refuse("Invalid settlement type");
        }
        s.type = type.equals("1") ? "Wallet" : "Bank";
        try {
            s.amount = Store.amount(call.need("SAMOUNT", "Please Enter Settlement Amount"));
        } catch (NumberFormatException e) {
            throw Call.refuse("Please Enter Valid Settlement Amount");
        }
        // The amount must be at least 1 and at most the AEPS balance.
        if (s.amount.compareTo(BigDecimal.ONE) < 0) {
            throw Call.refuse("Please Enter Valid Settlement Amount");
        }
        if (s.amount.compareTo(m.aepsBalance) > 0) {
            throw Call.refuse("Insufficient AEPS balance. Your AEPS balance is Rs. " + Store.money(m.aepsBalance));
        }
        if (type.equals("2")) {
            // BID and ACNO must both match the same one of the member's accounts.
            for (SelfBank a : call.store.selfBanks(m)) {
                if (a.autoNo.equals(call.req.get("BID")) && a.acNo.equals(call.req.get("ACNO"))) {
                    s.bank = a.bankName;
                    s.account = a.acNo;
                }
            }
            if (s.bank.isEmpty()) {
                throw Call.refuse("Please Select Bank");
            }
            // Only a bank settlement is charged, and the amount must exceed the charge: 100 gives
            // a charge of 5.00 and a TAMT of 95.00, while exactly 5 is refused.
            s.charge = BANK_CHARGE;
            if (s.amount.compareTo(s.charge) <= 0) {
                throw Call.refuse("Settlement amount must be more than the charge of Rs. " + Store.money(s.charge));
            }
        }
        return s;
    }

    /** ASR: B, STYPE (1 wallet, 2 bank), SAMOUNT, BID, ACNO: STMSG {STYPE, CHG, TAMT}, what the settlement would do. */
    static Reply settlementRequest(Call call) throws Call.Refusal {
        // Only works out and returns the figures; nothing is stored and no balance changes.
        Member m = agent(call);
        Settlement s = settlement(call, m);
        JsonObject o = new JsonObject();
        o.addProperty("STYPE", s.type);
        o.addProperty("CHG", Store.money(s.charge));
        o.addProperty("TAMT", Store.money(s.amount.subtract(s.charge)));
        return Reply.ok(o);
    }

    /**
     * ASCR: as ASR with REMARKS and PAYMODE (4 NEFT, 5 IMPS, 13 RTGS): takes SAMOUNT from the AEPS wallet, to the
     * regular wallet (STYPE 1) or less the charge to the bank account; STMSG a text, BAL the AEPS balance left.
     */
    static Reply settlementConfirm(Call call) throws Call.Refusal {
        Member m = agent(call);
        Settlement s = settlement(call, m);
        if (s.type.equals("Bank")) {
            String mode = call.req.get("PAYMODE");
            // Any other PAYMODE leaves the mode empty and fails, before any money moves.
            s.mode = mode.equals("4") ? "NEFT" : mode.equals("5") ? "IMPS" : mode.equals("13") ? "RTGS" : "";
            if (s.mode.isEmpty()) {
                return Reply.fail("Please Payment Mode");
            }
        } else {
            s.mode = "WALLET";
        }
        s.remarks = call.req.get("REMARKS");
        // The AEPS wallet loses the full amount in both cases. A wallet settlement credits the
        // full amount to the regular wallet, while a bank settlement of 100 sends only 95 after
        // the charge.
        Txn t = recordAeps(call.store, m, s.amount.negate(), s.amount, "AEPS SETTLEMENT", "", s.account,
                "AEPS settlement to " + (s.type.equals("Bank") ? s.bank + " " + s.account : "wallet"));
        if (s.type.equals("Wallet")) {
            call.store.credit(m, s.amount, "AEPS SETTLEMENT", "", m.mobile, "AEPS wallet settled (" + t.trnNo + ")");
        }
        s.trnNo = t.trnNo;
        s.memberCode = m.memberCode;
        s.date = t.date;
        // Only bank settlements get a UTR, built from the transaction number's digits.
        s.utr = s.type.equals("Bank") ? "UTR" + t.trnNo.substring(1) : "";
        call.store.aepsSettlements.add(s);
        return Reply.ok("Settlement of Rs. " + Store.money(s.amount) + " to " + (s.type.equals("Bank")
                ? s.bank + " account " + s.account : "your wallet") + " is successful. Trn No. " + t.trnNo)
                .extra("BAL", Store.money(m.aepsBalance));
    }

    /** ASRR: B, FDT, TDT, ST (-1 all, 0 pending, 1 success, 3 failed): STMSG [{TID, TD, TT, BN, ACNO, REM, ...}]. */
    static Reply settlementReport(Call call) throws Call.Refusal {
        Member m = agent(call);
        // A date Store.day cannot read, or a range whose start is after its end, fails the report.
        LocalDate from = Store.day(call.req.get("FDT"));
        LocalDate to = Store.day(call.req.get("TDT"));
        if (from == null || to == null || from.isAfter(to)) {
            return Reply.fail("Please enter proper date");
        }
        String st = call.req.get("ST");
        // An ST of -1 or empty returns every status; 0, 1 and 3 pick PENDING, SUCCESS and FAILED.
        String wanted = st.equals("0") ? "PENDING" : st.equals("1") ? "SUCCESS" : st.equals("3") ? "FAILED" : "";
        JsonArray rows = new JsonArray();
        // Walks the list backwards, so the newest settlements come first.
        for (int i = call.store.aepsSettlements.size() - 1; i >= 0; i--) {
            Settlement s = call.store.aepsSettlements.get(i);
            LocalDate d = java.time.LocalDateTime.parse(s.date, Store.STAMP).toLocalDate();
            if (!s.memberCode.equals(m.memberCode) || d.isBefore(from) || d.isAfter(to)
                    || (!st.equals("-1") && !st.isEmpty() && !s.status.equals(wanted))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("TID", s.trnNo);
            // Splits the stored stamp: the first ten characters are the day, and everything after
            // the eleventh character is the time.
            o.addProperty("TD", s.date.substring(0, 10));
            o.addProperty("TT", s.date.substring(11));
            o.addProperty("BN", s.type.equals("Bank") ? s.bank : "Wallet");
            o.addProperty("ACNO", s.account);
            o.addProperty("REM", s.remarks);
            o.addProperty("ACD", s.utr);
            o.addProperty("ACR", s.date);
            o.addProperty("DPER", m.firm);
            o.addProperty("DRS", Store.money(s.amount));
            o.addProperty("TAMT", Store.money(s.amount.subtract(s.charge)));
            // Turns "SUCCESS" into "Success". STC gives 1 for success and 0 for pending; any other
            // status gives 3.
            o.addProperty("STT", s.status.charAt(0) + s.status.substring(1).toLowerCase());
            o.addProperty("STC", s.status.equals("SUCCESS") ? "1" : s.status.equals("PENDING") ? "0" : "3");
            o.addProperty("MODE", s.mode);
            o.addProperty("CHARGE", Store.money(s.charge));
            o.addProperty("UTR", s.utr);
            rows.add(o);
        }
        if (rows.isEmpty()) {
            return Reply.fail("No Record Found");
        }
        return Reply.ok(rows);
    }
}
