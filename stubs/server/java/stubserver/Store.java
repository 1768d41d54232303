// Stand-in backend (stubs/server): the server's own data, seeded from stubs/server/data.json. Stands in
// for the real backend's records (members, masters, wallet, transactions), which can't be had.
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Everything the server knows. Callers hold the lock (synchronized on the store) while they use it. */
public final class Store {
    public static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH);

    public static final class App {
        public String latestVersion = "25", minVersion = "20", smsNumber = "", chatTitle = "", chatInterval = "60000";
        /** Customer care the app shows (contact us). */
        public String careNumber = "", careEmail = "", careMobile = "", careSite = "";
    }

    public static final class Member {
        public String loginId, password, smsPin, mobile, firm, fname, lname, email, address, city, pincode;
        public int stateId;
        public String pan, aadhaar, dob, memberId, memberCode, memberType, rtLevel, parentId, parentFirm;
        public List<String> rights = new ArrayList<>();
        public BigDecimal balance = BigDecimal.ZERO, discount = BigDecimal.ZERO, outstanding = BigDecimal.ZERO;
        public String commission = "0", pattern = "";
        /** Login needs an OTP (sent by SMS, checked by ValidateOTP). */
        public boolean otp;
        public boolean active = true;
        /** "0" none, "1" verified, "2" uploaded and pending. */
        public String kycStatus = "0";
        /** The app asks for the SMS PIN on its screens (login record SMSPIN "1"). */
        public boolean askPin;
        /** Wallet choice the app offers (login record DMR): 0 regular + AEPS, 2 regular + DMR, else one. */
        public int dmr = 1;
        /** Payment gateway offered to the member's customers (login record PGS "1"). */
        public String pgs = "0";
        /** KYC agreement signed: "1". */
        public String esign = "0";
        public Map<String, String> kyc = new LinkedHashMap<>();
        /** The messaging token the app last mapped (MapDeviceID). */
        public String deviceId = "";
        /** OTP sent at the last login and not yet validated. */
        public transient String pendingOtp;
        /** Service packages active for the member, by service type (SERTYPE of the home tiles). */
        public List<String> packages = new ArrayList<>();
        /** The AEPS wallet (cash withdrawals and Aadhaar Pay credit it, settlements take from it); null: none. */
        public BigDecimal aepsBalance;
        /** FingPay merchant onboarding: "" not onboarded, "EKYC" details registered and e-KYC pending, "DONE". */
        public String aepsStage = "";
        /** The day (dd/MM/yyyy) of the member's last daily AEPS authentication. */
        public String aepsAuthDay = "";
        /** The merchant details the onboarding registered (the FingPay_AepsMDetails keys). */
        public Map<String, String> aepsMerchant = new LinkedHashMap<>();
        /** OTP sent for the onboarding and not yet verified. */
        public transient String aepsOtp;
    }

    /** A service package a member pays for to use a service type (GetServicePackageDetails/Enable). */
    public static final class ServicePackage {
        public String serType, description = "";
        public BigDecimal amount = BigDecimal.ZERO;
    }

    /** A choice the registration form offers: discount pattern, member group (with the rights it gives), scheme. */
    public static final class Option {
        public String id, name;
        public List<String> rights = new ArrayList<>();
    }

    public static final class Service {
        public String serviceId, name, smsCode, type, operatorId, mode, link = "";
        public int ub;
        /** A biller's input fields (UB_GetFieldList); none given: consumer number and amount. */
        public List<Field> fields = new ArrayList<>();
        /** A biller's bill is fetched before it is paid (ISVBE 1); 0: the amount is typed. */
        public int fetch = 1;
    }

    public static final class Circle {
        public String id, name;
    }

    public static final class Series {
        public String prefix, serviceId, circleId;
    }

    /** A customer account with an operator: a postpaid number's bill or a DTH subscriber (by customer id). */
    public static final class Account {
        public String serviceId, number, name, plan = "", billNo = "", billDate = "", dueDate = "";
        public BigDecimal amount = BigDecimal.ZERO;
        public boolean paid;
    }

    /** An operator's recharge plan; an R-offer is a plan offered to the operator's numbers by name. */
    public static final class Plan {
        public String serviceId, validity = "", description = "";
        public BigDecimal amount = BigDecimal.ZERO;
        public boolean rOffer;
    }

    public static final class State {
        public int id;
        public String name;
    }

    public static final class Txn {
        public String trnNo, memberCode, date, kind, serviceId = "", customer = "";
        public BigDecimal amount = BigDecimal.ZERO;
        public String status = "SUCCESS";
        public BigDecimal opening = BigDecimal.ZERO, closing = BigDecimal.ZERO;
        public String operatorRef = "", particulars = "";
        /** The wallet the entry moved: "" the regular one, "AEPS" the AEPS wallet. */
        public String wallet = "";

        public LocalDate day() {
            return LocalDateTime.parse(date, STAMP).toLocalDate();
        }
    }

    /** A utility bill the billers hold for a consumer account (BBPS bill fetch and payment). */
    public static final class Bill {
        public String serviceId, account, customer = "", billNo = "", billDate = "", period = "", dueDate = "";
        public BigDecimal amount = BigDecimal.ZERO;
        /** Amounts the biller offers beside the bill (a late fee, an advance): name -> whole rupees; any may be added. */
        public Map<String, Integer> options = new LinkedHashMap<>();
        /** The last fetch's REQID and the option amounts saved against it (SaveBAOptionAmount). */
        public String reqId = "";
        public int chosen;
        public boolean paid;
    }

    public static final class Session {
        public long id;
        public String memberCode, model, os, lat, lon, start, end = "";
        public boolean open = true;
    }

    public static final class Sms {
        public String mobile, text, time;
    }

    public static final class Enquiry {
        public long no;
        public String date;
        public Map<String, String> fields = new LinkedHashMap<>();
    }

    /**
     * A news line or a notification. memberCode / memberType empty: for every member. date (STAMP form)
     * is when it was published; it is shown until "to" (STAMP form, empty: no end). Not shown before date.
     */
    public static final class Notice {
        public String id = "", title = "", text = "", date = "", to = "", memberCode = "", memberType = "";

        public LocalDateTime stamp() {
            return date.isEmpty() ? LocalDateTime.MIN : LocalDateTime.parse(date, STAMP);
        }

        public boolean active(LocalDateTime now) {
            return !stamp().isAfter(now) && (to.isEmpty() || !LocalDateTime.parse(to, STAMP).isBefore(now));
        }
    }

    /** A member's complaint (ComplaintRegister); status PENDING until the backend's staff reply. */
    public static final class Complaint {
        public String id, memberCode, date, type, description, status = "PENDING", reply = "";

        public LocalDate day() {
            return LocalDateTime.parse(date, STAMP).toLocalDate();
        }
    }

    /** A bank AEPS reaches by its IIN; aadhaarPay: it takes Aadhaar Pay too. */
    public static final class AepsBank {
        public String iin, name;
        public boolean aadhaarPay;
    }

    /** A bank customer's account that AEPS reaches by Aadhaar number and bank. */
    public static final class BankCustomer {
        public String aadhaar, iin, name, mobile = "";
        public BigDecimal balance = BigDecimal.ZERO;
        /** The account's entries, oldest first (the mini statement shows the last five). */
        public List<Entry> statement = new ArrayList<>();
    }

    /** An entry of a bank account: date (dd/MM/yyyy), narration, amount, DR or CR, and the balance after it. */
    public static final class Entry {
        public String date, text, type;
        public BigDecimal amount = BigDecimal.ZERO, balance = BigDecimal.ZERO;
    }

    /** A settlement of the AEPS or PG wallet to the regular wallet (STYPE 1) or the member's bank account (STYPE 2). */
    public static final class Settlement {
        public String trnNo, memberCode, date, type, bank = "", account = "", mode = "", remarks = "", utr = "";
        public BigDecimal amount = BigDecimal.ZERO, charge = BigDecimal.ZERO;
        public String status = "SUCCESS";
    }

    public App app = new App();
    public List<Member> members = new ArrayList<>();
    public List<Service> services = new ArrayList<>();
    public List<Circle> circles = new ArrayList<>();
    public List<Series> operatorSeries = new ArrayList<>();
    public List<Account> accounts = new ArrayList<>();
    public List<Plan> plans = new ArrayList<>();
    public List<State> states = new ArrayList<>();
    public List<Txn> transactions = new ArrayList<>();
    public List<Session> sessions = new ArrayList<>();
    public List<Sms> smsOutbox = new ArrayList<>();
    public List<Enquiry> enquiries = new ArrayList<>();
    public List<Notice> news = new ArrayList<>();
    public List<Notice> notifications = new ArrayList<>();
    public List<ServicePackage> servicePackages = new ArrayList<>();
    /** Complaint type code (the app's position in its list) -> name. */
    public Map<String, String> complaintTypes = new LinkedHashMap<>();
    public List<Complaint> complaints = new ArrayList<>();
    public List<Bill> bills = new ArrayList<>();
    public List<Option> patterns = new ArrayList<>();
    public List<Option> groups = new ArrayList<>();
    public List<Option> schemes = new ArrayList<>();
    /** New DTH connections: the box types, connection types and languages offered, and each operator's offers. */
    public List<Option> dthBoxTypes = new ArrayList<>(), dthConnectionTypes = new ArrayList<>(), dthLanguages = new ArrayList<>();
    public List<DthOffer> dthOffers = new ArrayList<>();
    public List<AepsBank> aepsBanks = new ArrayList<>();
    public List<BankCustomer> bankCustomers = new ArrayList<>();
    public List<Settlement> aepsSettlements = new ArrayList<>();
    /** FingPay company types of the onboarding form, id -> name. */
    public Map<String, String> companyTypes = new LinkedHashMap<>();
    /** Money transfer (MoneyTransferActions): senders with their recipients, banks, bank accounts, transfers. */
    public List<MoneyTransferActions.Sender> mtSenders = new ArrayList<>();
    public List<MoneyTransferActions.Bank> mtBanks = new ArrayList<>();
    public List<MoneyTransferActions.Account> mtAccounts = new ArrayList<>();
    public List<MoneyTransferActions.Transfer> mtTransfers = new ArrayList<>();
    /** The cash-collection (CMS) service's records: data.json "cms". */
    public CmsData cms = new CmsData();
    /** Courier partners and shipments, e-PAN types and applications, solar inquiries, policies, outside sites (ServiceActions). */
    public List<ServiceActions.CourierPartner> courierPartners = new ArrayList<>();
    public List<ServiceActions.Shipment> shipments = new ArrayList<>();
    public List<ServiceActions.PanType> panTypes = new ArrayList<>();
    public List<ServiceActions.PanApplication> panApplications = new ArrayList<>();
    public List<ServiceActions.SolarInquiry> solarInquiries = new ArrayList<>();
    public List<ServiceActions.Policy> policies = new ArrayList<>();
    public ServiceActions.Portals portals = new ServiceActions.Portals();

    private long nextNumber = 100001;

    public static Store load(Path dataFile) throws IOException {
        Store s = new Gson().fromJson(Files.readString(dataFile, StandardCharsets.UTF_8), Store.class);
        for (Txn t : s.transactions) {
            s.nextNumber = Math.max(s.nextNumber, digits(t.trnNo) + 1);
        }
        return s;
    }

    private static long digits(String s) {
        String d = s == null ? "" : s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Long.parseLong(d);
    }

    public synchronized long nextNumber() {
        return nextNumber++;
    }

    public static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    /**
     * The balance as the app stores it: the regular wallet, and after "|" the AEPS wallet of a member who has one, else
     * the PG wallet of one who has that (each settlement screen shows what stands after "|").
     */
    public static String balanceText(Member m) {
        BigDecimal other = m.aepsBalance != null ? m.aepsBalance : StubServer.store().pgWallets.get(m.memberCode);
        return money(m.balance) + (other == null ? "" : "|" + money(other));
    }

    public static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Amounts as the app writes them: "100", "100.0", "1.5E7". Throws NumberFormatException. */
    public static BigDecimal amount(String text) {
        return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
    }

    // ---------------------------------------------------------------- look-ups

    public Member memberByLogin(String loginId) {
        for (Member m : members) {
            if (m.loginId.equalsIgnoreCase(loginId.trim())) {
                return m;
            }
        }
        return null;
    }

    public Member memberByMobile(String mobile) {
        for (Member m : members) {
            if (m.mobile.equals(mobile.trim())) {
                return m;
            }
        }
        return null;
    }

    public Member memberByCode(String code) {
        for (Member m : members) {
            if (m.memberCode.equalsIgnoreCase(code.trim()) || m.memberId.equals(code.trim())) {
                return m;
            }
        }
        return null;
    }

    public Service service(String idOrSmsCode) {
        for (Service s : services) {
            if (s.serviceId.equals(idOrSmsCode.trim()) || s.smsCode.equalsIgnoreCase(idOrSmsCode.trim())) {
                return s;
            }
        }
        return null;
    }

    public ServicePackage servicePackage(String serType) {
        for (ServicePackage p : servicePackages) {
            if (p.serType.equals(serType.trim())) {
                return p;
            }
        }
        return null;
    }

    public State state(int id) {
        for (State s : states) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- wallet

    /**
     * Takes amount from the member's balance and records the transaction; null when the balance is short
     * (nothing changes then).
     */
    public Txn debit(Member m, BigDecimal amount, String kind, String serviceId, String customer, String particulars) {
        if (m.balance.compareTo(amount) < 0) {
            return null;
        }
        return record(m, amount.negate(), amount, kind, serviceId, customer, particulars);
    }

    /** Adds amount to the member's balance and records the transaction. */
    public Txn credit(Member m, BigDecimal amount, String kind, String serviceId, String customer, String particulars) {
        return record(m, amount, amount, kind, serviceId, customer, particulars);
    }

    private Txn record(Member m, BigDecimal change, BigDecimal amount, String kind, String serviceId, String customer,
            String particulars) {
        Txn t = new Txn();
        t.trnNo = "T" + nextNumber();
        t.memberCode = m.memberCode;
        t.date = now();
        t.kind = kind;
        t.serviceId = serviceId == null ? "" : serviceId;
        t.customer = customer == null ? "" : customer;
        t.amount = amount;
        t.opening = m.balance;
        m.balance = m.balance.add(change);
        t.closing = m.balance;
        t.operatorRef = "OP" + t.trnNo.substring(1);
        t.particulars = particulars == null ? "" : particulars;
        transactions.add(t);
        return t;
    }

    /** The member's recorded transactions from from to to (both days included), oldest first. */
    public List<Txn> transactions(String memberCode, LocalDate from, LocalDate to) {
        List<Txn> out = new ArrayList<>();
        for (Txn t : transactions) {
            LocalDate d = t.day();
            if (t.memberCode.equalsIgnoreCase(memberCode) && !d.isBefore(from) && !d.isAfter(to)) {
                out.add(t);
            }
        }
        return out;
    }

    private static final DateTimeFormatter[] DAY_FORMATS = {
        DateTimeFormatter.ofPattern("d/M/yyyy", Locale.ENGLISH), DateTimeFormatter.ofPattern("d-M-yyyy", Locale.ENGLISH),
        DateTimeFormatter.ofPattern("yyyy-M-d", Locale.ENGLISH), DateTimeFormatter.ofPattern("yyyy/M/d", Locale.ENGLISH),
        new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("d-MMM-yyyy").toFormatter(Locale.ENGLISH),
        new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("d/MMM/yyyy").toFormatter(Locale.ENGLISH),
        new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("d MMM yyyy").toFormatter(Locale.ENGLISH),
    };

    /** A report date (FDT/TDT) in the forms the app writes; null when it is none of them. */
    public static LocalDate day(String text) {
        String t = text.trim();
        int space = t.indexOf(' ', 7);
        for (String candidate : space > 0 ? new String[] {t, t.substring(0, space)} : new String[] {t}) {
            for (DateTimeFormatter f : DAY_FORMATS) {
                try {
                    return LocalDate.parse(candidate, f);
                } catch (DateTimeParseException e) {
                    // next form
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- messages to members

    /** Records a text the real backend would send by SMS (OTPs, passwords); tests read it back. */
    public void sendSms(String mobile, String text) {
        Sms s = new Sms();
        s.mobile = mobile;
        s.text = text;
        s.time = now();
        smsOutbox.add(s);
    }

    public Session openSession(Member m, String model, String os, String lat, String lon) {
        Session s = new Session();
        s.id = nextNumber();
        s.memberCode = m.memberCode;
        s.model = model;
        s.os = os;
        s.lat = lat;
        s.lon = lon;
        s.start = now();
        sessions.add(s);
        return s;
    }

    public Session session(String id) {
        for (Session s : sessions) {
            if (String.valueOf(s.id).equals(id.trim())) {
                return s;
            }
        }
        return null;
    }

    /** An operator's new-connection offer for one box type and connection type (DA_GetOfferList). */
    public static final class DthOffer {
        public String id, serviceId, boxTypeId, connectionTypeId, name, validity = "";
        public BigDecimal amount = BigDecimal.ZERO;
    }
    // ---------------------------------------------------------------- wallet top-ups, gateways, banks

    /** A bank account the company (admin) or a member holds. types: the GetBankList TYPEs that list it. */
    public static final class Bank {
        public String id, name, acName = "", acNo = "", branch = "", ifsc = "", acType = "", upi = "";
        public List<String> types = new ArrayList<>();
    }

    /** A member's own bank account (AddMemberSelfBank), to settle to. */
    public static final class SelfBank {
        public String autoNo, memberCode, bankId, bankName, branch, acNo, acName, ifsc, acType;
        public boolean isDefault;
    }

    /** A top-up request of a member to the parent or the admin (TopupRequest), PENDING until acted on. */
    public static final class TopupOrder {
        public String orderId, memberCode, toCode, date, payMode, bankName = "", acNo = "", refNo = "", remarks = "",
                chequeDate = "", fileName = "", status = "PENDING", topupDate = "", topupBy = "", reply = "";
        public int wallet = 1;
        public boolean slip;
        public BigDecimal amount = BigDecimal.ZERO, topupAmount = BigDecimal.ZERO;
    }

    /** An order a payment gateway was asked to collect; the gateways never report one paid here. */
    public static final class PgOrder {
        public String orderId, memberCode, gateway, date, status = "PENDING", statusMsg = "";
        public BigDecimal amount = BigDecimal.ZERO, charge = BigDecimal.ZERO;
    }

    /** A UPI id the UPI network knows: its holder and the IFSC of the holder's bank. */
    public static final class Vpa {
        public String vpa, name, ifsc;
    }

    public List<Option> paymentModes = new ArrayList<>();
    public List<Bank> banks = new ArrayList<>();
    public List<SelfBank> selfBanks = new ArrayList<>();

    /** The member's own bank accounts. */
    public List<SelfBank> selfBanks(Member m) {
        List<SelfBank> own = new ArrayList<>();
        for (SelfBank b : selfBanks) {
            if (b.memberCode.equals(m.memberCode)) {
                own.add(b);
            }
        }
        return own;
    }
    public List<TopupOrder> topupRequests = new ArrayList<>();
    public List<PgOrder> pgOrders = new ArrayList<>();
    /** Money collected through the payment gateways, by member code, waiting to be settled. */
    public Map<String, BigDecimal> pgWallets = new LinkedHashMap<>();
    public List<Settlement> settlements = new ArrayList<>();
    public List<Vpa> vpas = new ArrayList<>();
    /** Gateway switches (RZP, CF, PU: "1" on) and the charge slabs the gateway screens show. */
    public Map<String, String> gateways = new LinkedHashMap<>();
    public List<Map<String, String>> pgCharges = new ArrayList<>();
    /** The collection bank of virtual accounts and UPI collect ids: name, ifsc, prefix, handle. */
    public Map<String, String> collectBank = new LinkedHashMap<>();

    /** A payment a distributor received from its member (MemberVoucherEntry); date in DAY form. */
    public static final class Voucher {
        public String voucherNo, parentCode, memberCode, date, refNo = "", remarks = "", wallet = "1";
        public BigDecimal amount = BigDecimal.ZERO;
    }

    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH);
    public List<Voucher> vouchers = new ArrayList<>();
    /** An input field of a biller's form: amount 1 is the amount paid; a "master" field offers options. */
    public static final class Field {
        public String id, name, type = "Numeric";
        public int maxLen = 10, amount, mandatory = 1;
        public List<Option> options = new ArrayList<>();
    }

    /** A digital KYC session: GetDigoKYCParameters opens it, the gateway's page runs it, GetDKYC_ResponseUpdate closes it. */
    public static final class KycRequest {
        public String reqId, memberCode, whatsapp, token, date, document = "";
        /** What the gateway's page ended with ("" until it has run), and what the app reported (STARTED, FAILED). */
        public String gateway = "", status = "STARTED", message = "";
    }

    public List<KycRequest> kycRequests = new ArrayList<>();
    /** Eko AEPS: the partner's developer key, access key, initiator id and name, and the members' Eko user codes. */
    public Map<String, String> eko = new LinkedHashMap<>();
    public Map<String, String> ekoAgents = new LinkedHashMap<>();

    /**
     * A line of a member's chat with the support desk: from MEMBER or SUPPORT, date in STAMP form; delivered
     * once the app has had it (the member's own line when sent, the desk's in a GetWhatsAppMessages list).
     */
    public static final class ChatLine {
        public String id, memberCode, from, text, date;
        public boolean delivered;
    }

    public List<ChatLine> chats = new ArrayList<>();

    /** Cash an FOS handed a CMS agent, waiting for the agent's answer (CmsHistoryRest): data.json "cmsRequests". */
    public List<CmsHistoryRest.Request> cmsRequests = new ArrayList<>();
    /** Shops CMS agents onboarded for pay-by-cash, by merchant id (CmsHistoryRest). */
    public Map<String, com.google.gson.JsonObject> cmsMerchants = new LinkedHashMap<>();

    /** The CMS module's terms and conditions, its web page's document on docs.example (StubServer): data.json "cmsTerms". */
    public String cmsTerms = "";
    /** The site's pages the login form opens (GET /Web/<name>, StubServer), their text by name: data.json "webPages". */
    public Map<String, String> webPages = new LinkedHashMap<>();
}
