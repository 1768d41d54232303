/*
 * Acts as a multi-purpose handler whose behaviour depends on the constructor that built it:
 * requestKind, owner and the five reference slots hold different objects for each use. Static
 * extraction helpers turn OCR text into a DocumentResult by document type, using regular
 * expressions and line heuristics. For OTHER, the method guesses the real type and runs extraction
 * again. One constructor sorts a Firebase component's dependencies into five unmodifiable sets,
 * and the ComponentContainer methods check those sets before delegating to owner. Other paths
 * build SOAP XML requests, post them with Volley or AndroidNetworking, and report through progress
 * and error dialogs; request inputs live in static fields that constructors write and sendRequest
 * reads, so the latest constructor's values are the ones sent.
 */
package com.norvalia.AsyncLib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.RequestHelper;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.AppState;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.ImagePicker.PickerChoiceListener;
import com.norvalia.awesomedialoglibrary.interfaces.DialogClickAction;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Qualified;
import com.elreto.CallbackHandler;
import com.elreto.NFPLCCBillActivity;
import com.elreto.New_KYCUpload;
import com.elreto.Registration;
import com.elreto.ScanQRBarcodeActivity;
import com.elreto.ResponseHandler;
import com.elreto.VoucherReportsInput;
import com.elreto.ResponseCallback;
import com.elreto.ScanQRBarcodeClickListener;
import com.elreto.TransactionRequestClickListener;
import com.elreto.ResponseDispatcher;
import com.elreto.docReader.DocumentImageLauncher;
import com.elreto.docReader.DocumentResult;
import com.elreto.docReader.DocumentType;
import com.elreto.docReader.OcrResultHandler;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

import kotlin.collections.y;

import org.json.JSONObject;

/**
 * Shared helper used by several screens (offline transaction report, complaint
 * status, membership scheme list, voucher reports, card bill payment, KYC
 * document capture), plus document text extraction, Firebase component access
 * and FCM request setup.
 */
public final class ServiceTaskHandler implements com.google.firebase.components.ComponentContainer,
        StringRequestListener,
        DialogClickAction {
    /**
     * Selects the branch in sendRequest: 0 sends the offline report, 1 the complaint status, and
     * every other value takes the membership scheme branch. The dedicated constructors set 0, 1,
     * 2, 3, 4, 8 or 9, and the general constructor takes the caller's value.
     */
    public final int requestKind;

    /**
     * What this holds depends on the constructor: a Context for kinds 0 and 1, the Registration
     * for 2, the voucher screen for 3, the direct-dependency set for 4, the KYC screen for 8, a
     * text view for 9, or the first request string from the general constructor. Being final, only
     * constructors assign it.
     */
    public final Object primaryRef;
    /**
     * The Firebase methods cast owner to ComponentContainer, onClick casts it to
     * ScanQRBarcodeClickListener, and onError and onResponse cast it to NFPLCCBillActivity. Each
     * method therefore works only on an instance built with a matching owner.
     */
    public Object owner;
    /**
     * Holds the provider-dependency set for kind 4, the response dispatcher for kind 8, the scheme
     * list once the membership request is sent, or the second request string.
     */
    public Object secondaryRef;
    /**
     * Holds the deferred-dependency set for kind 4, the DocumentImageLauncher for kind 8 that
     * showImageSourceDialog casts, or the third request string.
     */
    public Object tertiaryRef;
    /**
     * Holds the direct set-dependency set for kind 4 and the image view for kind 9; for kind 8,
     * showImageSourceDialog stores the chosen DocumentType here.
     */
    public Object quaternaryRef;
    /**
     * Holds the set-provider dependency set for kind 4 and the layout for kind 9; every
     * sendRequest branch replaces it with a new BasePage.
     */
    public Object quinaryRef;

    // offline transaction report request
    public static String offlineReportMethod, offlineReportResponse;
    /**
     * Offline report inputs, written by the kind 0 constructor and read when sendRequest runs.
     * Because they are static they are shared by all instances, so a later constructor replaces
     * the values an earlier instance will send.
     */
    public static String fromDate, toDate, userMobile, userPassword;
    /**
     * Replaced with a new empty list each time the offline report request is sent.
     */
    public static ArrayList offlineReportList;

    // complaint status
    public static String complaintMethod, complaintResponse;
    /**
     * Response field names, set to fixed upper-case keys by the complaint constructor.
     */
    public static String complaintIdKey, complaintDateKey, complaintTypeKey, descriptionKey, statusKey;
    /**
     * Complaint filter values. An empty id makes sendRequest query by date, and any other id
     * queries by id. Both start as empty strings.
     */
    public static String complaintId = "", complaintDate = "";
    /**
     * Replaced with a new list when the complaint request is sent.
     */
    public static ArrayList complaintList;

    // membership scheme list
    public static String membershipMethod, membershipResponse;
    /**
     * Key names for the scheme id and scheme name, set by the Registration constructor.
     */
    public static String schemeIdKey, schemeNameKey;

    // voucher reports
    public static String memberCode, voucherNoValue, voucherBranch, methodName, requestXml;
    public static String name, phone, email, address;
    public static ArrayList resultList;
    public BasePage basePage;
    /**
     * Response key names, set to fixed upper-case values by the voucher constructor together with
     * the static voucher inputs.
     */
    public static String memberCodeKey, voucherNoKey, firmNameKey, voucherDateKey, refNoKey, amountKey, remarksKey;

    /**
     * Stores the five strings in the reference slots without checking them; their meaning comes
     * from the method used later. onClick sends them as amount, UPI id, customer mobile, customer
     * name and bank name. onResponse reads them as card number, card name, amount and mobile, then
     * passes the fifth along.
     */
    public ServiceTaskHandler(Object owner, String keyA, String keyB, String keyC, String keyD, String keyE, int kind) {
        this.requestKind = kind;
        this.owner = owner;
        this.primaryRef = keyA;
        this.secondaryRef = keyB;
        this.tertiaryRef = keyC;
        this.quaternaryRef = keyD;
        this.quinaryRef = keyE;
    }

    /**
     * Parses OCR text according to type and returns a new DocumentResult. Each case applies its
     * own patterns through findFirstMatch, extractName, extractAddress or direct matchers, and
     * fields a case does not fill keep their initial values. OTHER guesses a type and calls this
     * method again; an enum constant with no case throws NoWhenBranchMatchedException.
     */
    public static DocumentResult extractDocumentFields(String extractedText, DocumentType type) {
        java.util.regex.Matcher matcher;
        DocumentResult result = new DocumentResult();
        // Every text field starts as an empty string, so a type that does not fill a field leaves
        // it empty rather than null. bitmap stays null, and documentType records the requested
        // type.
        result.name = "";
        result.amount = "";
        result.dob = "";
        result.address = "";
        result.idNumber = "";
        result.stateCode = "";
        result.panFromGST = "";
        result.rawText = "";
        result.mobNo = "";
        result.extType = "";
        result.base64 = "";
        result.bitmap = null;
        result.documentType = type;
        // A null input is treated as empty text, so every pattern simply finds nothing.
        String text = extractedText == null ? "" : extractedText;
        switch (type) {
            case AADHAAR:
                result.name = extractName(text);
                // Twelve digits in three groups of four separated by whitespace, e.g. 1234 5678
                // 9012. An unbroken twelve-digit run does not match.
                result.idNumber = findFirstMatch(text, "\\b\\d{4}\\s\\d{4}\\s\\d{4}\\b");
                result.address = extractAddress(text);
                // Requires a leading month of 01 to 12, e.g. 07/15/1990. Text such as 15/07/1990
                // has no valid month group and is not matched.
                result.dob = findFirstMatch(text, "(0[1-9]|1[0-2])\\/[0-3][0-9]\\/\\d{4}");
                return result;
            case AADHAAR_BACK:
                // The back side yields no fields; only documentType carries information.
                result.name = "";
                result.idNumber = "";
                result.address = "";
                result.dob = "";
                return result;
            case PAN:
                result.name = extractName(text);
                // extractPanNumber may return null, which becomes an empty string here. It is
                // called twice on the same text, so both calls give the same value.
                result.idNumber = extractPanNumber(text) != null ? extractPanNumber(text) : "";
                // Any dd/dd/dddd date, with no range check on day or month.
                result.dob = findFirstMatch(text, "\\d{2}\\/\\d{2}\\/\\d{4}");
                return result;
            case DRIVING_LICENSE:
                result.name = extractName(text);
                // The patterns are tried in this order and the first that finds anything wins, so
                // the looser later patterns apply only when the stricter ones find nothing.
                String[] regexArray = {
                        "[A-Z]{2}\\s*-?\\s*\\d{1,2}\\s*-?\\s*[A-Z0-9]{6,14}",
                        "DL\\s*-?\\s*[0-9A-Z]{6,16}",
                        "[A-Z]{2}\\s*\\d{2}\\s*\\d{6,12}",
                        "[A-Z]{1,2}[0-9]{2}[A-Z0-9]{6,12}"
                };
                String finalDL = "";
                for (String regex : regexArray) {
                    String val = findFirstMatch(text, regex);
                    if (val != null && !val.isEmpty()) {
                        // Separators are stripped and letters upper-cased, e.g. XY-12 AB1234567
                        // matches the first pattern and becomes XY12AB1234567.
                        finalDL = val.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
                        break;
                    }
                }
                result.idNumber = finalDL;
                // Accepts slash or hyphen separators, e.g. 01-02-2020.
                result.dob = findFirstMatch(text, "\\d{2}[/\\-]\\d{2}[/\\-]\\d{4}");
                result.address = extractAddress(text);
                return result;
            case RATION_CARD:
            case RC_BOOK:
                result.name = extractName(text);
                // Takes the first run of six or more upper-case letters, digits, hyphens or
                // slashes that lies between word boundaries.
                result.idNumber = findFirstMatch(text, "\\b[A-Z0-9\\-\\/]{6,}\\b");
                result.address = extractAddress(text);
                return result;
            case VOTER_ID:
                result.name = extractName(text);
                // Three letters followed by seven digits, e.g. ABC1234567.
                result.idNumber = findFirstMatch(text, "[A-Z]{3}\\d{7}");
                result.address = extractAddress(text);
                return result;
            case PASSPORT:
                result.name = extractName(text);
                // Punctuation becomes spaces while line breaks stay, so a letter and digits split
                // by a symbol can still be joined by the second pattern.
                String cleaned = java.util.regex.Pattern.compile("[^A-Za-z0-9\\n]").matcher(text).replaceAll(" ");
                // The patterns run from strict to loose: a letter with seven digits, the same with
                // whitespace between, then seven digits alone. For example, A 1234567 fails the
                // first pattern, matches the second and is stored as A1234567.
                String[] passportPatterns = {
                        "[A-Z][0-9]{7}",
                        "[A-Z]\\s*[0-9]{7}",
                        "[0-9]{7}"
                };
                String final_id = "";
                for (String regex : passportPatterns) {
                    String val = findFirstMatch(cleaned, regex);
                    if (val != null && !val.isEmpty()) {
                        final_id = val.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
                        break;
                    }
                }
                result.idNumber = final_id;
                return result;
            case GST:
                // Spaces are removed so a number split by spaces still matches. The word-bounded
                // pattern is two digits, five letters, four digits, a letter, a digit, Z and a
                // digit.
                String cleanForGrid = text.replace(" ", "");
                matcher = java.util.regex.Pattern
                        .compile("\\b\\d{2}[A-Z]{5}\\d{4}[A-Z]\\dZ\\d\\b").matcher(cleanForGrid);
                if (matcher.find()) {
                    result.idNumber = matcher.group();
                }
                if (result.idNumber != null && result.idNumber.length() != 0) {
                    // Characters 3 to 12 form the embedded PAN, e.g. 27ABCDE1234F1Z5 gives
                    // ABCDE1234F. The length guard avoids calling substring on an empty id.
                    result.panFromGST = result.idNumber.substring(2, 12);
                }

                // Uses the original spaced text, because the labels themselves contain spaces.
                result.name = findFirstMatch(text,
                        "(?i)(Legal Name|Trade Name|Name)[:\\s]*([A-Za-z0-9 ,.\\-]+)");
                result.address = findFirstMatch(text,
                        "(?i)(Address|Place of Business)[:\\s\\n]*([A-Za-z0-9 ,\\-./\\n]+)");
                if (result.idNumber != null && result.idNumber.length() != 0) {
                    // The first two digits of the number, e.g. 27 from 27ABCDE1234F1Z5.
                    result.stateCode = result.idNumber.substring(0, 2);
                }
                return result;
            case CHEQUE:
                Map<String, String> chequeData = new LinkedHashMap<>();
                // Line breaks become spaces so a label and a value on separate lines can match as
                // one run.
                String flatText = text.replace("\n", " ");

                java.util.regex.Matcher m;

                // 🔹 IFSC
                m = java.util.regex.Pattern.compile("[A-Z]{4}0[A-Z0-9]{6}").matcher(flatText);
                // Matches four letters, a zero, and six letters or digits, taking the first
                // occurrence.
                if (m.find())
                    chequeData.put("ifsc", m.group());

                // 🔹 MICR (9 digit)
                m = java.util.regex.Pattern.compile("\\b[0-9]{9}\\b").matcher(flatText);
                // Takes the first standalone nine-digit run.
                if (m.find())
                    chequeData.put("micr", m.group());

                // 🔹 Account Number
                m = java.util.regex.Pattern.compile("\\b[0-9]{9,18}\\b").matcher(flatText);
                // This search starts again from the beginning of the text, independently of the
                // MICR search, and takes the first standalone run of 9 to 18 digits.
                if (m.find())
                    chequeData.put("account", m.group());

                // 🔹 Bank Name
                m = java.util.regex.Pattern.compile(
                        "(?i)(HDFC|ICICI|STATE BANK|SBI|AXIS|KOTAK|BANK OF BARODA|PUNJAB NATIONAL)").matcher(flatText);
                // The alternation is case-insensitive, and the leftmost bank name in the text wins
                // rather than the first name in the pattern.
                if (m.find())
                    chequeData.put("bank", m.group());

                // 🔹 Branch (optional)
                m = java.util.regex.Pattern.compile(
                        "(?i)(BRANCH|Branch Code|Branch Name)[:\\s]*([A-Za-z0-9 ,'-]{3,50})")
                        .matcher(flatText);
                // Group 2 is the text after the label: 3 to 50 letters, digits, spaces, commas,
                // apostrophes or hyphens.
                if (m.find() && m.group(2) != null)
                    chequeData.put("branch", m.group(2));

                // 📦 Result mapping
                result.name = chequeData.get("bank") != null ? chequeData.get("bank") : "";
                result.idNumber = chequeData.get("account") != null ? chequeData.get("account") : "";
                result.address = chequeData.get("branch") != null ? chequeData.get("branch") : "";
                result.panFromGST = chequeData.get("ifsc") != null ? chequeData.get("ifsc") : "";

                return result;

            case BANK_STATEMENT:
                Map<String, String> data = new LinkedHashMap<>();

                String flattened = text.replace("\n", " ");
                // Whitespace runs collapse to one space before any label search runs.
                String cleanedText = java.util.regex.Pattern.compile("\\s{2,}")
                        .matcher(flattened).replaceAll(" ");

                // Scanned in list order, so the first entry found anywhere in the upper-cased text
                // wins, even if another bank appears earlier in the text. Short codes sit after
                // the longer names that contain them.
                String[] bankList = {
                        "HDFC", "ICICI", "STATE BANK", "SBI",
                        "PUNJAB NATIONAL", "PNB",
                        "BANK OF BARODA", "BOB",
                        "AXIS BANK", "KOTAK", "INDUSIND",
                        "YES BANK", "CANARA", "IDBI", "UNION BANK"
                };

                String bank = null;
                for (String bankName : bankList) {
                    // The whole text is upper-cased again for each list entry; the entries
                    // themselves are already upper case.
                    if (cleanedText.toUpperCase(Locale.ROOT).contains(bankName)) {
                        bank = bankName;
                        break;
                    }
                }
                data.put("bank", bank != null ? bank : "");

                java.util.regex.Matcher bm;

                // Group 2 holds the 6 to 18 digits that follow an account label.
                bm = java.util.regex.Pattern.compile(
                        "(?i)(Account Number|A/c No|AC NO|Account)[:\\s]*([0-9]{6,18})")
                        .matcher(cleanedText);
                if (bm.find())
                    data.put("account", bm.group(2));

                // Because of (?i), the code part also accepts lower-case letters, and group 2 is
                // stored exactly as written.
                bm = java.util.regex.Pattern.compile(
                        "(?i)(IFSC|IFSC Code)[:\\s]*([A-Z]{4}0[A-Z0-9]{6})")
                        .matcher(cleanedText);
                if (bm.find())
                    data.put("ifsc", bm.group(2));

                // Group 2 takes 3 to 80 letters, spaces, dots, commas, apostrophes or hyphens
                // after the label.
                bm = java.util.regex.Pattern.compile(
                        "(?i)(Customer Name|Name)[:\\s]*([A-Za-z .,'-]{3,80})")
                        .matcher(cleanedText);
                if (bm.find())
                    data.put("name", bm.group(2));

                // Stores the first account-type word found, in the case it appears in the text.
                bm = java.util.regex.Pattern.compile(
                        "(?i)(Savings|Current|Salary|NRE|NRO|OD Account)")
                        .matcher(cleanedText);
                if (bm.find())
                    data.put("type", bm.group());

                // Uses the same label-and-value form as the name search, but allows digits and up
                // to 60 characters.
                bm = java.util.regex.Pattern.compile(
                        "(?i)(Branch|Branch Name)[:\\s]*([A-Za-z0-9 ,'-]{3,60})")
                        .matcher(cleanedText);
                if (bm.find())
                    data.put("branch", bm.group(2));

                // 📦 Final mapping
                result.name = data.get("name") != null ? data.get("name") : "";
                result.idNumber = data.get("account") != null ? data.get("account") : "";
                result.address = data.get("branch") != null ? data.get("branch") : "";
                result.panFromGST = data.get("ifsc") != null ? data.get("ifsc") : "";
                result.amount = data.get("type") != null ? data.get("type") : ""; // account type

                return result;
            case BILL:
                java.util.regex.Matcher bmatch;
                // Lines are trimmed and blank ones dropped, then rejoined with newlines, so every
                // later search runs on this compact text.
                List<String> linesRaw = Arrays.asList(text.split("\n"));
                List<String> lines = new ArrayList<>();
                for (String l : linesRaw)
                    lines.add(l.trim());
                List<String> nonEmpty = new ArrayList<>();
                for (String l : lines)
                    if (l.length() > 0)
                        nonEmpty.add(l);
                String joined = TextUtils.join("\n", nonEmpty);
                Map<String, String> dataMap = new LinkedHashMap<>();
                // PROVIDER DETECTION
                String[] providers = {
                        "DGVCL", "MGVCL", "PGVCL", "UGVCL",
                        "Torrent Power", "TP",
                        "Adani Electricity", "AEML",
                        "BSES Rajdhani", "BRPL",
                        "BSES Yamuna", "BYPL",
                        "Tata Power Mumbai", "Tata Power Delhi",
                        "BEST", "BEST Mumbai",
                        "WBSEDCL", "PSPCL", "TNEB",
                        "TANGEDCO", "BESCOM", "CESC", "UPPCL",
                        "MSEDCL", "MAHADISCOM",
                        "DHBVN", "UHBVN", "APDCL",
                        "JVVNL", "JdVVNL", "KSEB", "CSEB", "HPSEBL", "JKPDD"
                };
                String provider = "UNKNOWN";
                for (String p : providers) {
                    if (joined.toUpperCase(Locale.ROOT).contains(p.toUpperCase(Locale.ROOT))) {
                        provider = p.toUpperCase(Locale.ROOT);
                        break;
                    }
                }
                dataMap.put("provider", provider);
                // AMOUNT DETECTION
                List<Pattern> amountPatterns = Arrays.asList(
                        Pattern.compile("₹\\s?([0-9]{1,3}(?:,[0-9]{3})*(?:\\.[0-9]{1,2})?)"),
                        Pattern.compile(
                                "(?i)(amount due|ભરવાપાત્ર રકમ)\\s*[:\\-]?\\s*Rs?\\.?\\s*([0-9,]+\\.?[0-9]{0,2})"),
                        Pattern.compile("Rs\\.?\\s*([0-9,]+(?:\\.[0-9]{1,2})?)"));
                String amount = null;
                for (Pattern p : amountPatterns) {
                    bmatch = p.matcher(joined);
                    if (bmatch.find()) {
                        amount = bmatch.group(bmatch.groupCount()).replace(",", "");
                        break;
                    }
                }
                dataMap.put("amount", amount);
                // CONSUMER NO
                String consumer = null;
                // Each case takes the first word-bounded digit run of the length set for that
                // provider. UNKNOWN, and any provider without a case, falls to the default
                // patterns.
                switch (provider) {
                    case "DGVCL":
                    case "MGVCL":
                    case "UGVCL":
                        bmatch = java.util.regex.Pattern.compile("\\b([0-9]{11})\\b").matcher(joined);
                        if (bmatch.find())
                            consumer = bmatch.group();
                        break;
                    case "PGVCL":
                    case "UPPCL":
                    case "JKPDD":
                        bmatch = java.util.regex.Pattern.compile("\\b([0-9]{10,12})\\b").matcher(joined);
                        if (bmatch.find())
                            consumer = bmatch.group();
                        break;
                    case "PSPCL":
                        bmatch = java.util.regex.Pattern.compile("\\b([0-9]{10,14})\\b").matcher(joined);
                        if (bmatch.find())
                            consumer = bmatch.group();
                        break;
                    case "TORRENT POWER":
                    case "ADANI ELECTRICITY":
                        bmatch = java.util.regex.Pattern.compile("\\b([0-9]{9,12})\\b").matcher(joined);
                        if (bmatch.find())
                            consumer = bmatch.group();
                        break;
                    case "BSES RAJDHANI":
                    case "BSES YAMUNA":
                        bmatch = java.util.regex.Pattern.compile("\\b([0-9]{9})\\b").matcher(joined);
                        if (bmatch.find())
                            consumer = bmatch.group();
                        break;
                    case "TATA POWER MUMBAI":
                    case "TATA POWER DELHI":
                        bmatch = java.util.regex.Pattern.compile("\\b([0-9]{10})\\b").matcher(joined);
                        if (bmatch.find())
                            consumer = bmatch.group();
                        break;
                    case "BEST":
                    case "BEST MUMBAI":
                        bmatch = java.util.regex.Pattern.compile("\\b([0-9]{7,9})\\b").matcher(joined);
                        if (bmatch.find())
                            consumer = bmatch.group();
                        break;
                    case "WBSEDCL":
                        bmatch = java.util.regex.Pattern.compile("\\b([0-9]{9,12})\\b").matcher(joined);
                        if (bmatch.find())
                            consumer = bmatch.group();
                        break;
                    case "TNEB":
                    case "TANGEDCO":
                        bmatch = java.util.regex.Pattern.compile("\\b([0-9]{12})\\b").matcher(joined);
                        if (bmatch.find())
                            consumer = bmatch.group();
                        break;
                    case "BESCOM":
                    case "HPSEBL":
                        bmatch = java.util.regex.Pattern.compile("\\b([0-9]{10})\\b").matcher(joined);
                        if (bmatch.find())
                            consumer = bmatch.group();
                        break;
                    case "CESC":
                        bmatch = java.util.regex.Pattern.compile("\\b([0-9]{7,12})\\b").matcher(joined);
                        if (bmatch.find())
                            consumer = bmatch.group();
                        break;
                    case "MSEDCL":
                    case "APDCL":
                        bmatch = java.util.regex.Pattern.compile("\\b([0-9]{12})\\b").matcher(joined);
                        if (bmatch.find())
                            consumer = bmatch.group();
                        break;
                    case "JVVNL":
                    case "JdVVNL":
                        bmatch = java.util.regex.Pattern.compile("\\b([0-9]{8,12})\\b").matcher(joined);
                        if (bmatch.find())
                            consumer = bmatch.group();
                        break;
                    case "DHBVN":
                    case "UHBVN":
                        bmatch = java.util.regex.Pattern.compile("\\b([0-9]{11})\\b").matcher(joined);
                        if (bmatch.find())
                            consumer = bmatch.group();
                        break;
                    case "KSEB":
                        bmatch = java.util.regex.Pattern.compile("\\b([0-9]{13})\\b").matcher(joined);
                        if (bmatch.find())
                            consumer = bmatch.group();
                        break;
                    case "CSEB":
                        bmatch = java.util.regex.Pattern.compile("\\b([0-9]{10})\\b").matcher(joined);
                        if (bmatch.find())
                            consumer = bmatch.group();
                        break;
                    // Tries a labelled id of 6 to 20 letters or digits first, then any standalone
                    // run of 8 to 14 digits. The last group of whichever pattern matches becomes
                    // the id.
                    default:
                        java.util.List<Pattern> consumerPatterns = Arrays.asList(
                                Pattern.compile(
                                        "(?i)(consumer no|cid|consumer id)[:\\- ]*([A-Za-z0-9]{6,20})"),
                                Pattern.compile("\\b([0-9]{8,14})\\b"));
                        for (Pattern p : consumerPatterns) {
                            java.util.regex.Matcher m2 = p.matcher(joined);
                            if (m2.find()) {
                                consumer = m2.group(m2.groupCount());
                                break;
                            }
                        }
                }
                dataMap.put("consumer", consumer);
                // BILL NO
                java.util.regex.Matcher bn = java.util.regex.Pattern
                        .compile("(?i)(bill no|bill number|invoice)\\s*[:\\-]?\\s*([A-Za-z0-9\\-]{3,25})")
                        .matcher(joined);
                // Group 2 is the 3 to 25 character id after the label; the value is null when no
                // label is found.
                dataMap.put("billno", bn.find() ? bn.group(2) : null);
                // NAME
                String name = null;
                java.util.regex.Matcher nm = java.util.regex.Pattern
                        .compile("(?i)name\\s*[:\\-]\\s*([A-Za-z .,'\\-]{3,80})").matcher(joined);
                // A labelled name wins. Otherwise the first non-empty line containing neither
                // electric nor power, ignoring case, is taken as the name.
                if (nm.find()) {
                    name = nm.group(1);
                } else {
                    for (String line : nonEmpty) {
                        if (line.toLowerCase(Locale.ROOT).contains("electric"))
                            continue;
                        if (line.toLowerCase(Locale.ROOT).contains("power"))
                            continue;
                        name = line;
                        break;
                    }
                }
                dataMap.put("name", name);
                // MOBILE
                java.util.regex.Matcher mob = java.util.regex.Pattern
                        .compile("(?:\\+91[\\-\\s]?)?(?:0)?([6-9]\\d{9})").matcher(joined);
                dataMap.put("mobile", mob.find() ? mob.group(1) : null);
                // DUE DATE
                java.util.regex.Matcher dd = java.util.regex.Pattern
                        .compile("\\d{2}[\\/\\-]\\d{2}[\\/\\-]\\d{4}").matcher(joined);
                // The first date with slash or hyphen separators is stored as the due date,
                // whatever its label.
                dataMap.put("due", dd.find() ? dd.group() : null);
                // UPI TAGS
                String tr = extractTagValue(joined, "tr");
                String amTag = extractTagValue(joined, "am");

                dataMap.put("tr", tr);
                dataMap.put("upi_amount", amTag);

                // fallback: consumer from TR
                if ((dataMap.get("consumer") == null || dataMap.get("consumer").isEmpty()) && tr != null) {
                    java.util.regex.Matcher t = java.util.regex.Pattern
                            .compile("ATC1(\\d{8,12})").matcher(tr);
                    dataMap.put("consumer", t.find() ? t.group(1) : null);
                }
                // SET EXTRACTED VALUES
                String amt = dataMap.get("amount"); // Bill amount
                String cons = dataMap.get("consumer"); // Consumer number
                String acc = dataMap.get("account") != null ? dataMap.get("account") : dataMap.get("acc");
                String bno = dataMap.get("billno"); // Bill number
                String nm2 = dataMap.get("name"); // Name
                String mob2 = dataMap.get("mobile"); // Mobile number
                String due = dataMap.get("due"); // Due date
                // The name falls back to an empty string, while idNumber takes the consumer value
                // as found, which may be null.
                if (nm2 == null)
                    nm2 = "";
                {
                    result.idNumber = cons; // Consumer number
                    result.mobNo = "" + mob2; // Mobile number
                    result.amount = "" + amt; // Bill amount
                    result.name = nm2; // Name from bill
                    return result;
                }
            case OTHER:
                // Spaces are removed and the text upper-cased so split labels and numbers still
                // match. The recursive call below receives the original text, not this stripped
                // copy.
                String texts = text.replace(" ", "").toUpperCase(Locale.ROOT);

                DocumentType detectedType =
                        DocumentType.OTHER;

                // Checks run in this order and the first hit decides. GST is tested before PAN
                // because every GST number contains a PAN-shaped run, so the reverse order would
                // classify GST text as PAN.
                if (texts.contains("AADHAAR") &&
                        texts.matches("(?s).*\\d{12}.*")) {

                    detectedType = DocumentType.AADHAAR;

                } else if (texts.matches("(?s).*\\d{2}[A-Z]{5}\\d{4}[A-Z]\\dZ\\d.*")) {

                    detectedType = DocumentType.GST;

                } else if (texts.matches("(?s).*[A-Z]{5}\\d{4}[A-Z].*")) {

                    detectedType = DocumentType.PAN;

                } else if (texts.contains("DRIVINGLICENCE") ||
                        texts.contains("DL")) {

                    detectedType = DocumentType.DRIVING_LICENSE;

                } else if (texts.contains("VOTER") ||
                        texts.contains("EPIC") ||
                        texts.contains("ELECTION")) {

                    detectedType = DocumentType.VOTER_ID;
                }

                // The guessed type is recorded before re-running, and the recursive call sets it
                // again from its own argument. Because it is never OTHER at that point, the
                // recursion goes only one level deep.
                result.documentType = detectedType;

                // No specific type recognised: keep the empty result
                if (detectedType == DocumentType.OTHER) {
                    return result;
                }

                // 🔥 Run the extraction again with the detected type
                return extractDocumentFields(text, detectedType);

            default:
                // Reached for any enum constant that has no case above.
                throw new kotlin.NoWhenBranchMatchedException();
        } // end switch
    }

    public static String extractTagValue(String data, String tag) {
        // Returns the value after the first case-insensitive tag= up to an ampersand or
        // whitespace, or null when there is none. The tag is inserted into the regex unquoted, so
        // regex metacharacters in it act as pattern syntax.
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(?i)" + tag + "=([^&\\s]+)")
                .matcher(data);

        return m.find() ? m.group(1) : null;
    }

    // --- Extraction helpers below ---
    public static String extractAddress(String text) {
        // Collects every line that mentions ADDRESS, VILL, POST or DIST in any case, or that holds
        // a standalone six-digit number, trimmed and joined with a comma and space. For example,
        // lines VILL X and DIST Y 123456 give VILL X, DIST Y 123456.
        List<String> lines = Arrays.asList(text.split("\n", -1));
        StringBuilder addrBuilder = new StringBuilder();
        for (String line : lines) {
            String upper = line.toUpperCase(Locale.ROOT);
            if (upper.contains("ADDRESS") ||
                    upper.contains("VILL") ||
                    upper.contains("POST") ||
                    upper.contains("DIST") ||
                    line.matches(".*\\b\\d{6}\\b.*")) {
                addrBuilder.append(line.trim()).append(", ");
            }
        }
        String address = addrBuilder.toString();
        // Drops the separator left after the last collected line.
        if (address.endsWith(", ")) {
            address = address.substring(0, address.length() - ", ".length());
        }
        if (!address.isEmpty())
            return address;
        // Fallback when no line qualified: with more than three lines, the second and third are
        // joined. The -1 split limit keeps trailing empty lines, so A\nB\nC\n counts as four lines
        // and returns B, C.
        if (lines.size() > 3) {
            return lines.get(1).trim() + ", " + lines.get(2).trim();
        }
        return "";
    }

    public static String extractName(String text) {
        // Returns the first trimmed line of at least four characters made only of letters, spaces,
        // dots, commas, apostrophes or hyphens, that neither starts with NAME or FATHER nor
        // contains GOVT. A digit anywhere in a line rejects it, and the result is an empty string
        // when no line qualifies.
        List<String> lines = Arrays.asList(text.split("\n"));
        for (String line : lines) {
            line = line.trim();
            if (line.length() > 3 && line.matches("^[A-Za-z .,'-]{3,}$")) {
                String upper = line.toUpperCase(Locale.ROOT);
                if (!upper.startsWith("NAME") &&
                        !upper.contains("GOVT") &&
                        !upper.startsWith("FATHER")) {
                    return line;
                }
            }
        }
        return "";
    }

    public static String findFirstMatch(String text, String regex) {
        // Returns the first match trimmed, or an empty string when nothing matches or the pattern
        // fails to compile, so the result is never null.
        try {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile(regex).matcher(text);
            if (m.find())
                return m.group().trim();
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String extractPanNumber(String text) {
        // All non-alphanumerics are removed first, so ABCDE 1234-F still matches as ABCDE1234F.
        // The pattern is case-insensitive, the result is upper-cased, and null is returned when
        // nothing matches.
        String cleanText = text.replaceAll("[^A-Za-z0-9]", "");
        java.util.regex.Pattern panPattern = java.util.regex.Pattern.compile(
                "([A-Z]{5}[0-9]{4}[A-Z])",
                Pattern.CASE_INSENSITIVE);
        java.util.regex.Matcher matcher = panPattern.matcher(cleanText);
        return matcher.find() ? matcher.group(1).toUpperCase(Locale.ROOT) : null;
    }

    @Override
    public Object get(Class anInterface) {
        // Only interfaces recorded as direct dependencies by the kind 4 constructor may be
        // fetched; anything else throws DependencyException before owner is asked. Publisher is in
        // that set when the component publishes events, and its instance is cast to Publisher
        // before it is returned.
        Qualified qualified = Qualified.unqualified(anInterface);
        if (!((Set) this.primaryRef).contains(qualified)) {
            String message = "Attempting to request an undeclared dependency " + anInterface + ".";
            throw new com.google.firebase.components.DependencyException(message);
        }
        Object object = ((com.google.firebase.components.ComponentContainer) this.owner).get(anInterface);
        if (!anInterface.equals(com.google.firebase.events.Publisher.class)) {
            return object;
        }
        com.google.firebase.events.Publisher publisher = (com.google.firebase.events.Publisher) object;
        return publisher;
    }

    @Override
    public com.google.firebase.inject.Provider getProvider(Qualified qualified) {
        // Checks the provider set, which holds dependencies that are neither direct, deferred nor
        // set-typed.
        if (!((Set) this.secondaryRef).contains(qualified)) {
            throw new com.google.firebase.components.DependencyException("Attempting to request an undeclared dependency Provider<" + qualified + ">.");
        }
        return ((com.google.firebase.components.ComponentContainer) this.owner).getProvider(qualified);
    }

    @Override
    public com.google.firebase.inject.Provider getProvider(Class cls) {
        // Wraps the class as an unqualified key and applies the same provider check.
        return getProvider(Qualified.unqualified(cls));
    }

    @Override
    public Set setOf(Qualified qualified) {
        // Allowed only for direct set dependencies.
        if (!((Set) this.quaternaryRef).contains(qualified)) {
            throw new com.google.firebase.components.DependencyException("Attempting to request an undeclared dependency Set<" + qualified + ">.");
        }
        return ((com.google.firebase.components.ComponentContainer) this.owner).setOf(qualified);
    }

    @Override
    public com.google.firebase.inject.Provider setOfProvider(Qualified qualified) {
        // Allowed only for non-direct, non-deferred set dependencies.
        if (!((Set) this.quinaryRef).contains(qualified)) {
            throw new com.google.firebase.components.DependencyException("Attempting to request an undeclared dependency Provider<Set<" + qualified + ">>.");
        }
        return ((com.google.firebase.components.ComponentContainer) this.owner).setOfProvider(qualified);
    }

    @Override
    public Object get(Qualified qualified) {
        // Applies the same direct-dependency check as get(Class), without the Publisher cast.
        if (!((Set) this.primaryRef).contains(qualified)) {
            throw new com.google.firebase.components.DependencyException("Attempting to request an undeclared dependency " + qualified + ".");
        }
        return ((com.google.firebase.components.ComponentContainer) this.owner).get(qualified);
    }

    @Override
    public com.google.firebase.inject.Deferred getDeferred(Qualified qualified) {
        // Allowed only for non-direct dependencies marked as deferred.
        if (!((Set) this.tertiaryRef).contains(qualified)) {
            throw new com.google.firebase.components.DependencyException("Attempting to request an undeclared dependency Deferred<" + qualified + ">.");
        }
        return ((com.google.firebase.components.ComponentContainer) this.owner).getDeferred(qualified);
    }

    @Override
    public com.google.firebase.inject.Deferred getDeferred(Class cls) {
        // Wraps the class as an unqualified key and applies the deferred check.
        return getDeferred(Qualified.unqualified(cls));
    }

    public Task continueWithTask(Task task) {
        // Attaches a continuation and returns the new task that continueWith produces.
        return task.continueWith(
                new androidx.arch.core.executor.a(1),
                new com.google.firebase.crashlytics.internal.common.h(this, 4));
    }

    // Posts the UPI transaction request once the user confirms the dialog.
    @Override
    public void onClick() {
        // owner must be the scan screen's click listener. Its activity hosts the progress dialog
        // and is handed to ResponseHandler.
        ScanQRBarcodeActivity scanActivity = ((ScanQRBarcodeClickListener) this.owner).activity;
        int barcodeFormat = ScanQRBarcodeActivity.REQUEST_CODE;
        // The five string slots are XML-escaped into AMT, UPIID, CUMOB, CUNM and BNM. Longitude,
        // latitude and GAC from AppPrefs are appended as stored, and a helper fills the mobile and
        // PIN tags.
        StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>PEAPOUTR</REQTYPE><MOBILENO>");
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.appendMobileAndPin(builder, "</MOBILENO><SMSPWD>", "</SMSPWD><AMT>");
        // buildSoapEnvelope wraps the body with the operation name, and the same name is passed
        // again when the request is posted.
        String soapEnvelope = BasePage.buildSoapEnvelope(builder.append(escapeXml((String) this.primaryRef)).append("</AMT><UPIID>")
                .append(escapeXml((String) this.secondaryRef)).append("</UPIID><LG>").append(AppPrefs.getLongitude())
                .append("</LG><LT>").append(AppPrefs.getLatitude()).append("</LT><GAC>").append(AppPrefs.getGac())
                .append("</GAC><CUMOB>").append(escapeXml((String) this.tertiaryRef)).append("</CUMOB><CUNM>")
                .append(escapeXml((String) this.quaternaryRef)).append("</CUNM><BNM>").append(escapeXml((String) this.quinaryRef))
                .append("</BNM></MRREQ>").toString(), "PEAPO_UPITransaction");
        // Shown before posting so the dialog covers the network wait.
        BasePage.showProgressDialog(scanActivity);
        // Posted as SOAP 1.2 content at high priority, and the reply goes to ResponseHandler with
        // the scan activity and the value 11.
        RequestHelper.withEnvelope(soapEnvelope, AndroidNetworking.post("https://www.recharge-service.example/mRechargeWSA/OtherService.asmx")
                .setContentType("application/soap+xml"), "PEAPO_UPITransaction").setPriority(Priority.HIGH).build()
                .getAsString(new ResponseHandler(scanActivity, 11));
    }

    /**
     * Null passes through unchanged. Each character is escaped in one pass, so "A&B" becomes
     * "A&amp;B" and existing entities are escaped again.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // The buffer starts at the input length, which is exact when nothing needs escaping.
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            // All five XML special characters are replaced, so the result fits quoted attributes
            // as well as element text.
            switch (ch) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(ch);
            }
        }
        return out.toString();
    }

    @Override
    public void onError(ANError anError) {
        // A non-zero error code goes to the detailed logging helper; a zero code is logged with
        // only its detail text.
        if (anError.getErrorCode() != 0) {
            RequestHelper.logError(anError, new StringBuilder(), "-", "-", "PayUMoneySDK Sample");
        } else {
            Log.d("PayUMoneySDK Sample", anError.getErrorDetail());
        }
        // The progress dialog is closed before the error dialog opens. owner must be an
        // NFPLCCBillActivity.
        BasePage.dismissProgressDialog();
        NFPLCCBillActivity billActivity = (NFPLCCBillActivity) this.owner;
        String string = billActivity.getResources().getString(StringIds.error_occured);
        BasePage.showErrorDialog(DrawableIds.error, billActivity, string);
    }

    @Override
    public void onResponse(String response) {
        NFPLCCBillActivity billActivity = (NFPLCCBillActivity) this.owner;
        // An empty response dismisses the progress dialog and shows the generic error dialog.
        if (!response.isEmpty()) {
            try {
                // Keeps the text from the first opening brace to the last closing brace, so a JSON
                // object inside wrapper markup still parses. If either brace is missing, substring
                // throws and the catch shows the generic error.
                String substring = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                JSONObject jObj = (new JSONObject(substring)).getJSONObject("MRRESP");
                // STCODE 0 means success; any other code shows STMSG as the error text.
                if (jObj.getInt("STCODE") != 0) {
                    BasePage.showErrorDialog(DrawableIds.error, billActivity,
                            jObj.getString("STMSG"));
                } else {
                    // On success, STMSG carries the charge shown in the confirmation.
                    String charge = jObj.getString("STMSG");
                    String cardNumber = (String) this.primaryRef;
                    String cardName = (String) this.secondaryRef;
                    String amount = (String) this.tertiaryRef;
                    String mobileNo = (String) this.quaternaryRef;
                    // The slots are read as card number, card name, amount and mobile. concat
                    // throws on a null slot, which lands in the catch.
                    String message = new StringBuilder().append("Card Number : ".concat(cardNumber)).append("\n")
                            .append("Card Name : ".concat(cardName)).append("\n")
                            .append(" Amount: ".concat(amount)).append("\n")
                            .append("Mobile No. : ".concat(mobileNo)).append("\n")
                            .append("Charge : " + charge).append("\n").toString();
                    // The same values, the fifth slot and this handler go to
                    // TransactionRequestClickListener for the confirm action.
                    NFPLCCBillActivity.showConfirmDialog(billActivity, message,
                            new TransactionRequestClickListener(this, cardNumber, cardName,
                                    mobileNo, amount, (String) this.quinaryRef));
                }
                // Dismissed after either dialog is shown; the return skips the error path in the
                // catch.
                BasePage.dismissProgressDialog();
                return;
            } catch (Exception e) {
                BasePage.dismissProgressDialog();
                e.printStackTrace();
                String errorText = billActivity.getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, billActivity, errorText);
            }
        } else {
            BasePage.dismissProgressDialog();
            String errorText = billActivity.getResources().getString(StringIds.error_occured);
            BasePage.showErrorDialog(DrawableIds.error, billActivity, errorText);
        }
    }

    public void sendRequest() {
        // Chooses the request from requestKind. Each branch shows a progress dialog, builds an
        // envelope from the static inputs and queues a Volley request whose success and error
        // callbacks are constructed with this handler.
        switch (this.requestKind) {
            case 0:
                offlineReportMethod = "GetOfflineTransactionReport";
                quinaryRef = new BasePage();
                offlineReportList = new ArrayList();
                // primaryRef must be a Context, as the kind 0 constructor sets it.
                BasePage.showProgressDialog((Context) this.primaryRef);
                // The finished envelope is kept in the static offlineReportResponse field.
                offlineReportResponse = BasePage.buildSoapEnvelope(
                        com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildServiceReportRequest("OFFTRNREP", fromDate, toDate, userMobile,
                                userPassword), offlineReportMethod);
                try {
                    String url = com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx");
                    MultiSoapRequest multiSoapRequest = new MultiSoapRequest(1, url,
                            new com.airbnb.lottie.network.ResponseCallbacks(this, 8), new com.google.firebase.platforminfo.c(this, 8), 1);
                    // The timeout comes from AppState.requestTimeout, with Volley's default retry
                    // count and backoff multiplier.
                    multiSoapRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    AppController.getInstance().addToRequestQueue(multiSoapRequest, "oofflineReport_Req");
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    BasePage.dismissProgressDialog();
                }
                return;
            case 1: {
                complaintMethod = "GetComplaintStatus";
                quinaryRef = new BasePage();
                BasePage.showProgressDialog((Context) this.primaryRef);
                complaintList = new ArrayList();
                String id = complaintId;
                String date = complaintDate;
                String requestXml;
                // An empty id queries by date with an empty CID tag; otherwise the query goes by
                // id with an empty CDATE tag. The value placed in the XML is escaped.
                if (id.equals("")) {
                    StringBuilder sb = new StringBuilder("<MRREQ><REQTYPE>CMS</REQTYPE><MOBILENO>");
                    com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
                    com.selbetix.ubercms_bc_sdk.data.DemandResponseModel.appendSmsPassword(sb, "</SMSPWD><CID></CID><CDATE>");
                    requestXml = y.a(sb, escapeXml(date), "</CDATE></MRREQ>");
                } else {
                    StringBuilder sb = new StringBuilder("<MRREQ><REQTYPE>CMS</REQTYPE><MOBILENO>");
                    com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
                    com.selbetix.ubercms_bc_sdk.data.DemandResponseModel.appendSmsPassword(sb, "</SMSPWD><CID>");
                    requestXml = y.a(sb, escapeXml(id), "</CID><CDATE></CDATE></MRREQ>");
                }
                complaintResponse = BasePage.buildSoapEnvelope(requestXml, complaintMethod);
                try {
                    String url = com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx");
                    MultiSoapRequest multiSoapRequest = new MultiSoapRequest(1, url,
                            new com.google.firebase.platforminfo.c(this, 9), new com.google.mlkit.common.model.d(this, 9), 3);
                    multiSoapRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    AppController.getInstance().addToRequestQueue(multiSoapRequest, "CmpStatus_Req");
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                return;
            }
            // Any kind other than 0 and 1 lands here and casts primaryRef to Registration, so the
            // instance must come from the Registration constructor.
            default: {
                membershipMethod = "GetMembershipSchemeList";
                quinaryRef = new BasePage();
                // The scheme list is created fresh and exposed through secondaryRef; clear runs on
                // a list that is already empty.
                ArrayList schemes = new ArrayList();
                secondaryRef = schemes;
                schemes.clear();
                BasePage.showProgressDialog((Registration) this.primaryRef);
                StringBuilder sb = new StringBuilder("<MRREQ><REQTYPE>GMSL</REQTYPE><MOBILENO>");
                com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
                // The SMS password from AppPrefs is trimmed and appended as stored, and SCMFOR is
                // fixed at 3.
                membershipResponse = BasePage.buildSoapEnvelope(sb.append(AppPrefs.getSmsPassword().trim())
                        .append("</SMSPWD><SCMFOR>3</SCMFOR></MRREQ>").toString(), membershipMethod);
                try {
                    String url = com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx");
                    MultiSoapRequest multiSoapRequest = new MultiSoapRequest(1, url,
                            new com.airbnb.lottie.network.ResponseCallbacks(this, 14), new com.google.firebase.platforminfo.c(this, 14), 14);
                    multiSoapRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    AppController.getInstance().addToRequestQueue(multiSoapRequest, "Scheme_Req");
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                return;
            }
        }
    }

    public void showImageSourceDialog(DocumentType documentType) {
        // The type is stored on this instance before the dialog opens. tertiaryRef must be the
        // DocumentImageLauncher that the KYC constructor creates.
        this.quaternaryRef = documentType;
        DocumentImageLauncher launcher = (DocumentImageLauncher) this.tertiaryRef;
        // Item 0 is Camera and item 1 is Gallery. PickerChoiceListener, built with the launcher
        // and the value 7, receives the tapped index.
        String[] options = {"Camera", "Gallery"};
        new AlertDialog.Builder(launcher.activity)
                .setTitle("Select Image Source")
                .setItems(
                        options,
                        new PickerChoiceListener(launcher, 7))
                .show();
    }

    public ServiceTaskHandler(Context context, ResponseCallback responseCallback, String fromDate, String toDate,
            String userMobile, String userPassword) {
        // Kind 0: the date range and credentials go into static fields, which any later kind 0
        // constructor overwrites.
        this.requestKind = 0;
        this.primaryRef = context;
        ServiceTaskHandler.fromDate = fromDate;
        ServiceTaskHandler.toDate = toDate;
        ServiceTaskHandler.userMobile = userMobile;
        ServiceTaskHandler.userPassword = userPassword;
        this.owner = responseCallback;
    }

    public ServiceTaskHandler(Context context, String complaintId, String complaintDate, CallbackHandler callbackHandler) {
        // Kind 1: also sets the response key names used to read complaint records.
        this.requestKind = 1;
        this.primaryRef = context;
        ServiceTaskHandler.complaintId = complaintId;
        ServiceTaskHandler.complaintDate = complaintDate;
        complaintIdKey = "COMPLAINTID";
        complaintDateKey = "COMPLAINTDATE";
        complaintTypeKey = "COMPLAINTTYPE";
        descriptionKey = "DESCRIPTION";
        statusKey = "STATUS";
        this.owner = callbackHandler;
    }

    public ServiceTaskHandler(AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText,
            AppCompatImageView imageView, ConstraintLayout layout, Button button) {
        // Kind 9 only holds the three text views, the image view, the layout and the button in the
        // slots and owner.
        this.requestKind = 9;
        this.primaryRef = firstText;
        this.secondaryRef = secondText;
        this.tertiaryRef = thirdText;
        this.quaternaryRef = imageView;
        this.quinaryRef = layout;
        this.owner = button;
    }

    public ServiceTaskHandler(Registration registration, ResponseCallback responseCallback) {
        // Kind 2: primaryRef is the Registration that the default branch of sendRequest casts.
        this.requestKind = 2;
        this.primaryRef = registration;
        this.owner = responseCallback;
        schemeIdKey = "SCMID";
        schemeNameKey = "SCMNAME";
    }

    public ServiceTaskHandler(VoucherReportsInput voucherReportsInput, String memberCode, String voucherNo,
            com.google.android.play.core.integrity.k callback, String branch, int option) {
        // Kind 3: the voucher inputs and response key names are stored in static fields shared by
        // all instances.
        this.requestKind = 3;
        this.primaryRef = voucherReportsInput;
        ServiceTaskHandler.memberCode = memberCode;
        voucherNoValue = voucherNo;
        voucherBranch = branch;
        voucherNoKey = "VOUCHERNO";
        memberCodeKey = "MEMBERCODE";
        firmNameKey = "FIRMNAME";
        voucherDateKey = "VOUCHERDATE";
        refNoKey = "REFNO";
        amountKey = "AMOUNT";
        remarksKey = "REMARKS";
        this.owner = callback;
    }

    public ServiceTaskHandler(New_KYCUpload kycUpload, ResponseDispatcher onResponse) {
        // Kind 8 for KYC capture: the launcher in tertiaryRef is built with an OcrResultHandler
        // holding this instance, and quinaryRef and owner start as empty strings.
        this.requestKind = 8;
        this.primaryRef = kycUpload;
        this.secondaryRef = onResponse;
        this.tertiaryRef = new DocumentImageLauncher(kycUpload, new OcrResultHandler(this, 0));
        this.quinaryRef = "";
        this.owner = "";
    }

    public ServiceTaskHandler(com.google.firebase.components.Component component, com.google.firebase.components.ComponentContainer container) {
        // Kind 4: each dependency of component lands in exactly one set, namely direct set, direct
        // single, deferred, set provider or plain provider.
        this.requestKind = 4;
        HashSet directDeps = new HashSet();
        HashSet providerDeps = new HashSet();
        HashSet deferredDeps = new HashSet();
        HashSet setDeps = new HashSet();
        HashSet setProviderDeps = new HashSet();
        for (com.google.firebase.components.Dependency dependency : (Set<com.google.firebase.components.Dependency>) component.getDependencies()) {
            boolean direct = dependency.isDirectInjection();
            Qualified qualified = dependency.getInterface();
            // Direct injections are split only by whether they are sets. Among the rest, deferred
            // is checked first, so a dependency counts as a set provider only when it is not
            // deferred.
            if (direct) {
                if (dependency.isSet()) {
                    setDeps.add(qualified);
                } else {
                    directDeps.add(qualified);
                }
            } else if (dependency.isDeferred()) {
                deferredDeps.add(qualified);
            } else if (dependency.isSet()) {
                setProviderDeps.add(qualified);
            } else {
                providerDeps.add(qualified);
            }
        }
        // A component that publishes events may fetch Publisher directly, even without declaring
        // it.
        if (!component.getPublishedEvents().isEmpty()) {
            directDeps.add(Qualified.unqualified(com.google.firebase.events.Publisher.class));
        }
        // Stored as unmodifiable views, so the allowed sets cannot be changed through these
        // fields. owner is the container that every checked call delegates to.
        this.primaryRef = Collections.unmodifiableSet(directDeps);
        this.secondaryRef = Collections.unmodifiableSet(providerDeps);
        this.tertiaryRef = Collections.unmodifiableSet(deferredDeps);
        this.quaternaryRef = Collections.unmodifiableSet(setDeps);
        this.quinaryRef = Collections.unmodifiableSet(setProviderDeps);
        this.owner = container;
    }
}
