// Stand-in backend (stubs/server): domestic money transfer of both partners, DMRCMN (AppService.asmx) and NPP
// (DMRService.asmx). Stands in for those web methods of the real backend (api.md 1.7 and 1.8), which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import stubserver.Store.Member;

/**
 * Senders (customers who send money through the agent), their recipients and the transfers, kept by module
 * ("DMRCMN" or "NPP"). A sender registers, verifies the mobile with an OTP and completes e-KYC with a
 * fingerprint (the RD service's PID XML, base64) before sending; on the NPP side the e-KYC comes first. A recipient is added with an OTP sent to the
 * sender. A transfer takes the amount and its charge from the agent's balance; at a bank that is down it
 * fails and waits for a refund, which the DMRCMN side pays back against an OTP sent to the sender.
 */
final class MoneyTransferActions {
    private MoneyTransferActions() {}

    public static final class Sender {
        public String module, mobile, fname = "", lname = "", address = "", city = "", pincode = "", state = "";
        /** registered: enrolled (an NPP sender's e-KYC comes first, its record then waits for the enrolment). */
        public boolean registered = true, verified, kyc;
        public String aadhaar = "";
        /** What the sender may still send this month. */
        public BigDecimal limit = new BigDecimal("25000");
        public List<Recipient> recipients = new ArrayList<>();
        public transient String otp, otpRef;
    }

    public static final class Recipient {
        public String rno, rid, name, mobile = "", account, ifsc;
        public int bankId;
        public boolean active;
        public transient String otp;
    }

    /** A bank the partners pay into: ifsc its universal IFSC (its branches' codes share the first four letters); down: its transfers fail. */
    public static final class Bank {
        public int id;
        public String name, ifsc;
        public boolean down;
    }

    /** An account a bank holds (the name an account verification gives back). */
    public static final class Account {
        public int bankId;
        public String account, name;
    }

    public static final class Transfer {
        public String tid, module, memberCode, senderMobile, rno, date, utr = "", mode = "IMPS";
        public BigDecimal amount = BigDecimal.ZERO, charge = BigDecimal.ZERO;
        /** SUCCESS, FAILED (waiting for its refund) or REFUNDED. */
        public String status = "SUCCESS";
        public transient String refundOtp;
    }

    static final BigDecimal MIN = new BigDecimal("100"), MAX = new BigDecimal("5000"), VERIFY_CHARGE = new BigDecimal("3");
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        for (String m : new String[] {"DMRCMN", "NPP"}) {
            boolean d = m.equals("DMRCMN");
            Actions.add(m + "_CustomerLogin", d ? "DMRCL" : "NCSL", c -> login(c, m));
            Actions.add(m + "_CustomerEnroll", d ? "DMRCE" : "NCENR", c -> enroll(c, m));
            Actions.add(m + "_ResendCOTP", d ? "DMRCO" : "NRCOTP", c -> sendSenderOtp(c, m));
            Actions.add(d ? "DMRCMN_SubmitCOTP" : "NPP_VerifyCustomer", d ? "DMRSCO" : "NVC", c -> verifySender(c, m));
            Actions.add(m + "_CustomerEKYC", d ? "DMRKYC" : "NCEKYC", c -> ekyc(c, m));
            Actions.add(m + "_GenerateOTP", d ? "DMRGO" : "NGO", c -> generateOtp(c, m));
            Actions.add(m + "_GetBankList", d ? "DMRGBL" : "NGBL", MoneyTransferActions::bankList);
            Actions.add(m + "_VerifyBeneficiary", d ? "DMRVB" : "NVB", c -> verifyAccount(c, m));
            Actions.add(m + "_AddBeneficiary", d ? "DMRAB" : "NAB", c -> addRecipient(c, m));
            Actions.add(m + "_SubmitABOTP", d ? "DMRSABO" : "NSABOTP", c -> confirmRecipient(c, m));
            Actions.add(d ? "DMRCMN_ResendABOTP" : "NPP_ResendROTP", d ? "DMRRABO" : "NROTP", c -> resendRecipientOtp(c, m));
            Actions.add(m + "_GetTransactionCharge", d ? "DMRGTC" : "NGTC", c -> charge(c, m));
            Actions.add(m + "_TransactionRequest", d ? "DMRTR" : "NTR", c -> transfer(c, m));
            Actions.add(m + "_TransactionReport", d ? "DMRTRP" : "NTRP", c -> report(c, m));
        }
        Actions.add("NTD_ResendCOTP", null, c -> sendSenderOtp(c, "NPP"));
        Actions.add("DMRCMN_ResendRTOTP", "DMRRRTO", MoneyTransferActions::sendRefundOtp);
        Actions.add("DMRCMN_SubmitRTOTP", "DMRSRTO", MoneyTransferActions::refund);
        Actions.add("DMR_SearchBeneficiary", "DSB", MoneyTransferActions::searchBeneficiary);
    }

    // ---------------------------------------------------------------- senders

    private static Sender sender(Call call, String module) throws Call.Refusal {
        String mobile = call.any("CM", "CUSTOMERNO");
        if (!mobile.matches("\\d{10}")) {
            throw Call.refuse("Please enter a valid 10 digit sender mobile number");
        }
        for (Sender s : call.store.mtSenders) {
            if (s.module.equals(module) && s.mobile.equals(mobile)) {
                return s;
            }
        }
        throw new Call.Refusal(2, "Sender " + mobile + " is not registered. Please register the sender.");
    }

    private static String newOtp(Call call, String mobile, String purpose) {
        String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        call.store.sendSms(mobile, "OTP " + otp + " to " + purpose + ". Do not share it with anyone.");
        return otp;
    }

    /**
     * CM. 0 the sender's record with recipients; 2 not registered; 3 mobile not verified; 4 e-KYC pending
     * (NPP: an unknown sender's e-KYC comes before the enrolment).
     */
    static Reply login(Call call, String module) throws Call.Refusal {
        call.member();
        Sender s;
        try {
            s = sender(call, module);
        } catch (Call.Refusal unknown) {
            if (unknown.code == 2 && module.equals("NPP")) {
                return Reply.fail(4, "Sender " + call.req.get("CM") + " is new. Complete the sender's e-KYC to register.");
            }
            throw unknown;
        }
        if (!s.registered) {
            return Reply.fail(2, "e-KYC of sender " + s.mobile + " is done. Please register the sender.");
        }
        if (!s.verified) {
            return Reply.fail(3, "Sender mobile " + s.mobile + " is not verified. Please enter the OTP sent to it.");
        }
        if (!s.kyc) {
            return Reply.fail(4, "e-KYC of sender " + s.mobile + " is pending.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("CNO", Integer.parseInt(s.mobile.substring(4)));
        o.addProperty("CMNO", s.mobile);
        o.addProperty("CNM", s.fname + " " + s.lname);
        o.addProperty("LIMIT", Store.money(s.limit));
        o.addProperty("RVC", Store.money(VERIFY_CHARGE));
        o.addProperty("IMPS", 1);
        o.addProperty("NEFT", 1);
        o.addProperty("LOCATION", 0);
        for (String k : new String[] {"IMAXAMT", "NMAXAMT", "SPLITAMT"}) {
            o.addProperty(k, MAX);
        }
        o.addProperty("IMIXAMT", MIN);
        o.addProperty("NMIXAMT", MIN);
        o.add("RECP", recipients(call, s));
        return Reply.ok(o);
    }

    /** CUSTOMERNO, FNAME, LNAME, AD1-AD3, PC, CITY, STATE: a new sender, whose mobile is then verified by OTP. */
    static Reply enroll(Call call, String module) throws Call.Refusal {
        call.member();
        String mobile = call.req.get("CUSTOMERNO");
        if (!mobile.matches("\\d{10}")) {
            return Reply.fail("Please enter a valid 10 digit sender mobile number");
        }
        Sender s = find(call, module, mobile);
        if (s != null && s.registered) {
            return Reply.fail("Sender " + mobile + " is already registered");
        }
        String fname = call.need("FNAME", "Please enter the sender's name");
        String lname = call.need("LNAME", "Please enter the sender's name");
        String pincode = call.req.get("PC");
        if (!pincode.matches("\\d{6}")) {
            return Reply.fail("Please enter a valid 6 digit pincode");
        }
        String city = call.need("CITY", "Please enter the sender's city");
        String state = call.need("STATE", "Please select the sender's state");
        if (s == null) {
            s = new Sender();
            s.module = module;
            s.mobile = mobile;
            call.store.mtSenders.add(s);
        }
        s.fname = fname;
        s.lname = lname;
        s.address = String.join(", ", call.req.get("AD1"), call.req.get("AD2"), call.req.get("AD3"));
        s.pincode = pincode;
        s.city = city;
        s.state = state;
        s.registered = true;
        return Reply.ok("Sender " + s.fname + " " + s.lname + " registered. Verify the mobile number " + s.mobile + " to continue.");
    }

    /** CM: an OTP to the sender's mobile to verify it. */
    static Reply sendSenderOtp(Call call, String module) throws Call.Refusal {
        call.member();
        Sender s = sender(call, module);
        s.otp = newOtp(call, s.mobile, "verify your mobile number for money transfer");
        return Reply.ok("OTP sent to sender mobile " + s.mobile);
    }

    /** CM, OTP: the sender's mobile is verified. */
    static Reply verifySender(Call call, String module) throws Call.Refusal {
        call.member();
        Sender s = sender(call, module);
        if (s.otp == null || !s.otp.equals(call.req.get("OTP"))) {
            return Reply.fail("Invalid OTP");
        }
        s.otp = null;
        s.verified = true;
        return Reply.ok("Sender mobile " + s.mobile + " verified successfully");
    }

    /** CUSTOMERNO, ADRNO, PID (the RD service's PidData XML, base64), KYCTYP: the sender's e-KYC (NPP: also a new sender's). */
    static Reply ekyc(Call call, String module) throws Call.Refusal {
        call.member();
        String mobile = call.any("CUSTOMERNO");
        Sender s = module.equals("NPP") && mobile.matches("\\d{10}") && find(call, module, mobile) == null ? new Sender() : sender(call, module);
        String aadhaar = call.req.get("ADRNO");
        if (!aadhaar.matches("\\d{12}")) {
            return Reply.fail("Please enter a valid 12 digit Aadhaar number");
        }
        String pid;
        try {
            pid = new String(Base64.getDecoder().decode(call.req.get("PID")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            pid = "";
        }
        if (!pid.contains("<PidData") || !pid.matches("(?s).*<Resp[^>]*errCode=\"0\".*") || !pid.contains("<Data")) {
            return Reply.fail("Biometric data not captured. Please capture the fingerprint again.");
        }
        if (s.mobile == null) {
            s.module = module;
            s.mobile = mobile;
            s.registered = false;
            call.store.mtSenders.add(s);
        }
        s.aadhaar = aadhaar;
        s.kyc = true;
        return Reply.ok("e-KYC of sender " + s.mobile + " completed successfully");
    }

    /** CUSTOMERNO: an OTP to the sender (OTPREF beside STCODE names it). */
    static Reply generateOtp(Call call, String module) throws Call.Refusal {
        call.member();
        Sender s = sender(call, module);
        s.otp = newOtp(call, s.mobile, "confirm your money transfer request");
        s.otpRef = "OR" + call.store.nextNumber();
        return Reply.ok("OTP sent to sender mobile " + s.mobile).extra("OTPREF", s.otpRef);
    }

    // ---------------------------------------------------------------- recipients

    static Reply bankList(Call call) throws Call.Refusal {
        call.member();
        JsonArray list = new JsonArray();
        for (Bank b : call.store.mtBanks) {
            JsonObject o = new JsonObject();
            o.addProperty("BANKID", b.id);
            o.addProperty("BANKNAME", b.name);
            o.addProperty("IFSCST", b.ifsc);
            o.addProperty("ACCVER", 1);
            list.add(o);
        }
        return Reply.ok(list);
    }

    private static Bank bank(Call call, String id) throws Call.Refusal {
        for (Bank b : call.store.mtBanks) {
            if (String.valueOf(b.id).equals(id)) {
                return b;
            }
        }
        throw Call.refuse("Please select a bank");
    }

    private static String validAccount(Call call, Bank b) throws Call.Refusal {
        String account = call.req.get("ACNO");
        if (!account.matches("\\d{9,18}")) {
            throw Call.refuse("Please enter a valid account number");
        }
        String ifsc = call.req.get("IFSC").toUpperCase();
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}") || !ifsc.startsWith(b.ifsc.substring(0, 4))) {
            throw Call.refuse("Invalid IFSC code for " + b.name);
        }
        return account;
    }

    private static JsonArray recipients(Call call, Sender s) {
        JsonArray list = new JsonArray();
        for (Recipient r : s.recipients) {
            JsonObject o = new JsonObject();
            o.addProperty("RNO", r.rno);
            o.addProperty("RID", r.rid);
            o.addProperty("RNM", r.name);
            o.addProperty("RMNO", r.mobile);
            o.addProperty("RBNM", bankName(call, r.bankId));
            o.addProperty("RIFSC", r.ifsc);
            o.addProperty("RACNO", r.account);
            o.addProperty("ASTATUS", r.active ? 1 : 0);
            list.add(o);
        }
        return list;
    }

    private static String bankName(Call call, int id) {
        for (Bank b : call.store.mtBanks) {
            if (b.id == id) {
                return b.name;
            }
        }
        return "";
    }

    /** CM, BKID, ACNO, IFSC (NPP: OTP of NPP_GenerateOTP): the account holder's name (RNM), for the verify charge. */
    static Reply verifyAccount(Call call, String module) throws Call.Refusal {
        Member m = call.member();
        Sender s = sender(call, module);
        Bank b = bank(call, call.req.get("BKID"));
        String account = validAccount(call, b);
        if (module.equals("NPP")) {
            if (s.otp == null || !s.otp.equals(call.req.get("OTP"))) {
                return Reply.fail("Invalid OTP");
            }
            s.otp = null;
        }
        String holder = holder(call, m, b, account);
        return Reply.ok("Account verified: " + holder).extra("RNM", holder);
    }

    /** The account holder's name at the bank; the verify charge is taken from the balance. */
    private static String holder(Call call, Member m, Bank b, String account) throws Call.Refusal {
        for (Account a : call.store.mtAccounts) {
            if (a.bankId == b.id && a.account.equals(account)) {
                if (call.store.debit(m, VERIFY_CHARGE, "ACCOUNT VERIFY", "", account, "Account verification " + b.name) == null) {
                    throw Call.refuse("Insufficient balance. Your balance is Rs. " + Store.money(m.balance));
                }
                return a.name;
            }
        }
        throw Call.refuse("Account " + account + " not found at " + b.name);
    }

    /** CM, RNM, RMNO, BKID, ACNO, IFSC, BAV (1: the account verified, its holder's name kept): a recipient, active once the sender confirms the OTP sent (OTPREQ 1, RNO). */
    static Reply addRecipient(Call call, String module) throws Call.Refusal {
        Member m = call.member();
        Sender s = sender(call, module);
        Bank b = bank(call, call.req.get("BKID"));
        String account = validAccount(call, b);
        String name = call.need("RNM", "Please enter the recipient's name");
        if (call.req.get("BAV").equals("1")) {
            name = holder(call, m, b, account);
        }
        for (Recipient r : s.recipients) {
            if (r.account.equals(account) && r.bankId == b.id && r.active) {
                return Reply.fail("Recipient with account " + account + " is already added");
            }
        }
        Recipient r = new Recipient();
        long n = call.store.nextNumber();
        r.rno = String.valueOf(n);
        r.rid = "B" + n;
        r.name = name;
        r.mobile = call.req.get("RMNO");
        r.bankId = b.id;
        r.account = account;
        r.ifsc = call.req.get("IFSC").toUpperCase();
        r.otp = newOtp(call, s.mobile, "add " + name + " as your recipient");
        s.recipients.add(r);
        return Reply.ok("OTP sent to sender mobile " + s.mobile).extra("OTPREQ", "1").extra("RNO", r.rno);
    }

    private static Recipient recipient(Sender s, String no) throws Call.Refusal {
        for (Recipient r : s.recipients) {
            if (r.rno.equals(no) || r.rid.equals(no)) {
                return r;
            }
        }
        throw Call.refuse("Recipient not found");
    }

    /** CM, RNO, OTP: the recipient is active; STMSG the sender's recipients. */
    static Reply confirmRecipient(Call call, String module) throws Call.Refusal {
        call.member();
        Sender s = sender(call, module);
        Recipient r = recipient(s, call.req.get("RNO"));
        if (r.otp == null || !r.otp.equals(call.req.get("OTP"))) {
            return Reply.fail("Invalid OTP");
        }
        r.otp = null;
        r.active = true;
        return Reply.ok(recipients(call, s));
    }

    /** CM, RNO: the recipient's OTP again. */
    static Reply resendRecipientOtp(Call call, String module) throws Call.Refusal {
        call.member();
        Sender s = sender(call, module);
        Recipient r = recipient(s, call.req.get("RNO"));
        r.otp = newOtp(call, s.mobile, "add " + r.name + " as your recipient");
        return Reply.ok("OTP sent to sender mobile " + s.mobile);
    }

    /** CM, AN: the recipients other senders added with this account number [{BN, BKN, IFS, ACN, VER, LTD}]. */
    static Reply searchBeneficiary(Call call) throws Call.Refusal {
        call.member();
        String module = call.req.get("CTN").startsWith("NPP") ? "NPP" : "DMRCMN";
        String account = call.need("AN", "Please enter account number");
        JsonArray list = new JsonArray();
        for (Sender s : call.store.mtSenders) {
            for (Recipient r : s.recipients) {
                if (s.module.equals(module) && r.active && r.account.equals(account)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("BN", r.name);
                    o.addProperty("BKN", bankName(call, r.bankId));
                    o.addProperty("IFS", r.ifsc);
                    o.addProperty("ACN", r.account);
                    o.addProperty("VER", "1");
                    o.addProperty("LTD", "");
                    list.add(o);
                }
            }
        }
        if (list.isEmpty()) {
            return Reply.fail("No beneficiary found with account number " + account);
        }
        return Reply.ok(list);
    }

    // ---------------------------------------------------------------- transfers

    /** 1% of the amount, at least Rs. 10. */
    static BigDecimal chargeOf(BigDecimal amount) {
        return amount.multiply(new BigDecimal("0.01")).max(BigDecimal.TEN).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal amount(Call call, Sender s) throws Call.Refusal {
        BigDecimal amount;
        try {
            amount = Store.amount(call.need("AMT", "Please enter amount"));
        } catch (NumberFormatException e) {
            throw Call.refuse("Please enter a valid amount");
        }
        if (amount.compareTo(MIN) < 0 || amount.compareTo(MAX) > 0) {
            throw Call.refuse("Amount must be between Rs. " + MIN + " and Rs. " + MAX);
        }
        if (amount.compareTo(s.limit) > 0) {
            throw Call.refuse("Amount is above the sender's remaining limit of Rs. " + Store.money(s.limit));
        }
        return amount;
    }

    private static Sender readySender(Call call, String module) throws Call.Refusal {
        Sender s = sender(call, module);
        if (!s.verified || !s.kyc) {
            throw Call.refuse("Sender " + s.mobile + " has not completed verification and e-KYC");
        }
        return s;
    }

    private static Recipient activeRecipient(Sender s, String no) throws Call.Refusal {
        Recipient r = recipient(s, no);
        if (!r.active) {
            throw Call.refuse("Recipient " + r.name + " is not yet confirmed");
        }
        return r;
    }

    /** CM, RNO, AMT, MODE: the charge, to confirm. NPP confirms the transfer with an OTP, sent to the sender now. */
    static Reply charge(Call call, String module) throws Call.Refusal {
        call.member();
        Sender s = readySender(call, module);
        Recipient r = activeRecipient(s, call.req.get("RNO"));
        BigDecimal amount = amount(call, s);
        BigDecimal charge = chargeOf(amount);
        String text = "Send Rs. " + Store.money(amount) + " to " + r.name + " (" + bankName(call, r.bankId) + " A/c "
                + r.account + "). Charge Rs. " + Store.money(charge) + ", total Rs. " + Store.money(amount.add(charge)) + ".";
        if (module.equals("NPP")) {
            s.otp = newOtp(call, s.mobile, "confirm your transfer of Rs. " + Store.money(amount));
            text += " Enter the OTP sent to the sender.";
        }
        return Reply.ok(text);
    }

    /**
     * CM, RNO, AMT, TTYP or MODE (1 IMPS, 2 NEFT), NPP also OTP: takes amount and charge from the balance and
     * records the transfer; BALANCE, DISCOUNT, OS and the sender's LIMIT beside STCODE. At a bank that is down
     * the transfer fails (STCODE 1) and waits for its refund.
     */
    static Reply transfer(Call call, String module) throws Call.Refusal {
        Member m = call.member();
        Sender s = readySender(call, module);
        Recipient r = activeRecipient(s, call.req.get("RNO"));
        BigDecimal amount = amount(call, s);
        if (module.equals("NPP")) {
            if (s.otp == null || !s.otp.equals(call.req.get("OTP"))) {
                return Reply.fail("Invalid OTP");
            }
            s.otp = null;
        }
        BigDecimal charge = chargeOf(amount);
        Store.Txn t = call.store.debit(m, amount.add(charge), "MONEY TRANSFER", "", s.mobile,
                "Money transfer to " + r.name + " A/c " + r.account);
        if (t == null) {
            return Reply.fail("Insufficient balance. Your balance is Rs. " + Store.money(m.balance));
        }
        Transfer x = new Transfer();
        x.tid = t.trnNo;
        x.module = module;
        x.memberCode = m.memberCode;
        x.senderMobile = s.mobile;
        x.rno = r.rno;
        x.date = t.date;
        x.amount = amount;
        x.charge = charge;
        x.mode = call.any("TTYP", "MODE").equals("2") ? "NEFT" : "IMPS";
        call.store.mtTransfers.add(x);
        for (Bank b : call.store.mtBanks) {
            if (b.id == r.bankId && b.down) {
                x.status = "FAILED";
                return Reply.fail("Transfer of Rs. " + Store.money(amount) + " to " + r.name + " failed at " + b.name
                        + ". Trn ID " + x.tid + ", refund pending.");
            }
        }
        x.utr = String.valueOf(400000000000L + call.store.nextNumber());
        s.limit = s.limit.subtract(amount);
        return WalletActions.withWallet(Reply.ok("Rs. " + Store.money(amount) + " sent to " + r.name + " A/c " + r.account
                + ". Trn ID " + x.tid + ", UTR " + x.utr), m).extra("LIMIT", Store.money(s.limit));
    }

    private static Transfer memberTransfer(Call call, Member m, String tid) throws Call.Refusal {
        for (Transfer x : call.store.mtTransfers) {
            if (x.tid.equalsIgnoreCase(tid) && x.memberCode.equals(m.memberCode)) {
                return x;
            }
        }
        throw Call.refuse("Transaction " + tid + " not found");
    }

    /** The report's ST filter: -1 all, 6 pending, 1 success, 2 failed, 3 refunded, 4 hold, -2 waiting for refund. */
    private static boolean statusMatches(Transfer x, String st) {
        switch (st) {
            case "1": return x.status.equals("SUCCESS");
            case "2": case "-2": return x.status.equals("FAILED");
            case "3": return x.status.equals("REFUNDED");
            case "-1": case "": return true;
            default: return false;
        }
    }

    /**
     * FDT, TDT, ST, SMN, RMN, TRNID: STMSG [{TID, TD, CN, CM, RN, RM, BN, AC, IFSC, AMT, FEE, MODE, ST, UTR, REM}],
     * the member's transfers of those days (any day when TRNID names one), newest first; with SPTP 30 (the credit-card
     * report) the member's credit-card bill payments instead.
     */
    static Reply report(Call call, String module) throws Call.Refusal {
        if (call.req.get("SPTP").equals("30")) {
            return ServiceReportActions.cardBillReport(call, "6", "PENDING", "1", "SUCCESS", "2", "FAILED", "3", "REFUNDED", "4", "HOLD");
        }
        Member m = call.member();
        String tid = call.req.get("TRNID");
        LocalDate from = Store.day(call.req.get("FDT"));
        LocalDate to = Store.day(call.req.get("TDT"));
        if (tid.isEmpty() && (from == null || to == null || from.isAfter(to))) {
            return Reply.fail("Please enter proper date");
        }
        String smn = call.req.get("SMN"), rmn = call.req.get("RMN"), st = call.req.get("ST");
        JsonArray rows = new JsonArray();
        for (int i = call.store.mtTransfers.size() - 1; i >= 0; i--) {
            Transfer x = call.store.mtTransfers.get(i);
            LocalDate day = Store.day(x.date);
            Sender s = find(call, module, x.senderMobile);
            Recipient r = s == null ? null : s.recipients.stream().filter(c -> c.rno.equals(x.rno)).findFirst().orElse(null);
            if (!x.module.equals(module) || !x.memberCode.equals(m.memberCode) || r == null
                    || (tid.isEmpty() ? day.isBefore(from) || day.isAfter(to) : !x.tid.equalsIgnoreCase(tid))
                    || (!smn.isEmpty() && !smn.equals(s.mobile)) || (!rmn.isEmpty() && !rmn.equals(r.mobile))
                    || !statusMatches(x, st)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("TID", x.tid);
            o.addProperty("TD", x.date);
            o.addProperty("CN", s.fname + " " + s.lname);
            o.addProperty("CM", s.mobile);
            o.addProperty("RN", r.name);
            o.addProperty("RM", r.mobile);
            o.addProperty("BN", bankName(call, r.bankId));
            o.addProperty("AC", r.account);
            o.addProperty("IFSC", r.ifsc);
            o.addProperty("AMT", Store.money(x.amount));
            o.addProperty("FEE", Store.money(x.charge));
            o.addProperty("MODE", x.mode);
            o.addProperty("ST", x.status);
            o.addProperty("UTR", x.utr);
            o.addProperty("REM", x.status.equals("FAILED") ? "Failed at beneficiary bank, refund pending"
                    : x.status.equals("REFUNDED") ? "Refunded to agent" : "Credited to beneficiary");
            rows.add(o);
        }
        if (rows.isEmpty()) {
            return Reply.fail(st.equals("-2") ? "No transaction is waiting for a refund" : "No transaction found");
        }
        return Reply.ok(rows);
    }

    private static Sender find(Call call, String module, String mobile) {
        for (Sender s : call.store.mtSenders) {
            if (s.module.equals(module) && s.mobile.equals(mobile)) {
                return s;
            }
        }
        return null;
    }

    private static Transfer failedTransfer(Call call, Member m) throws Call.Refusal {
        Transfer x = memberTransfer(call, m, call.need("TID", "Transaction ID is required"));
        if (!x.status.equals("FAILED")) {
            throw Call.refuse("Only a failed transaction can be refunded. Transaction " + x.tid + " is " + x.status);
        }
        return x;
    }

    /** TID: the refund OTP of a failed transfer, to its sender. */
    static Reply sendRefundOtp(Call call) throws Call.Refusal {
        Transfer x = failedTransfer(call, call.member());
        x.refundOtp = newOtp(call, x.senderMobile, "refund transaction " + x.tid);
        return Reply.ok("Refund OTP sent to sender mobile " + x.senderMobile);
    }

    /** TID, OTP: the failed transfer's amount and charge back to the balance. */
    static Reply refund(Call call) throws Call.Refusal {
        Member m = call.member();
        Transfer x = failedTransfer(call, m);
        if (x.refundOtp == null || !x.refundOtp.equals(call.req.get("OTP"))) {
            return Reply.fail("Invalid OTP");
        }
        x.refundOtp = null;
        x.status = "REFUNDED";
        Store.Txn t = call.store.credit(m, x.amount.add(x.charge), "MONEY TRANSFER REFUND", "", x.senderMobile,
                "Refund of transaction " + x.tid);
        return Reply.ok("Rs. " + Store.money(x.amount.add(x.charge)) + " of transaction " + x.tid
                + " refunded to your wallet. Trn No. " + t.trnNo);
    }
}
