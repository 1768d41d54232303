/*
 * Wraps one SharedPreferences file as static getters and setters, each bound to a fixed key
 * string. The static prefs field is shared by every method and must be assigned before any setter
 * runs, either by load() or by getRights(), because setters dereference it directly. Getters other
 * than getRights return "", 0 or false while prefs is null rather than opening the file. Writes
 * use apply(), so the in-memory value is visible to the next read at once while the disk write
 * happens later. The rights array is stored as JSON text through the shared Gson instance.
 */
package com.norvalia.BeansLib;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvalia.AppController;
import com.google.gson.Gson;

public abstract class AppPrefs {
    /**
     * Shared by setRights and getRights so the array is written and read back in the same JSON
     * form.
     */
    public static final Gson gson = new Gson();
    /**
     * Null until load() or getRights() assigns it; whichever file it points to is the one every
     * accessor reads and writes.
     */
    public static SharedPreferences prefs;

    /**
     * Stored as text, not a number; getAccuracy and its aliases hand it back unparsed.
     */
    public static void setAccuracy(String v) {
        prefs.edit().putString("accuracy", v).apply();
    }

    public static String getAccuracy() {
        // A null prefs yields the same "" as a missing key, so callers cannot tell storage that
        // was never opened from a value that was never set.
        if (prefs == null) return "";
        return prefs.getString("accuracy", "");
    }

    /**
     * Stored as a boolean, so the key can only be read back with getBoolean.
     */
    public static void setAts(boolean v) {
        prefs.edit().putBoolean("ats", v).apply();
    }

    public static void setBalance(String v) {
        prefs.edit().putString("bal", v).apply();
    }

    public static String getBalance() {
        if (prefs == null) return "";
        return prefs.getString("bal", "");
    }

    public static void setBirthDate(String v) {
        prefs.edit().putString("bdate", v).apply();
    }

    /**
     * Stored with putInt, so this key must be read with getInt; reading it with getString throws
     * ClassCastException.
     */
    public static void setChannel(int v) {
        prefs.edit().putInt("channel", v).apply();
    }

    public static void setFirm(String v) {
        prefs.edit().putString("firm", v).apply();
    }

    /**
     * Reads the same "firm" key that setFirm writes; "" when it was never set.
     */
    public static String getFirm() {
        if (prefs == null) return "";
        return prefs.getString("firm", "");
    }

    public static void setFirmEmail(String v) {
        prefs.edit().putString("firmemail", v).apply();
    }

    public static void setLatitude(String v) {
        prefs.edit().putString("latitude", v).apply();
    }

    public static String getLatitude() {
        if (prefs == null) return "";
        return prefs.getString("latitude", "");
    }

    /**
     * Every setter replaces any earlier value for its key, and null removes the entry, which later
     * reads as the "" default.
     */
    public static void setLoginId(String v) {
        prefs.edit().putString("loginId", v).apply();
    }

    public static void setLongitude(String v) {
        prefs.edit().putString("longitude", v).apply();
    }

    public static String getLongitude() {
        if (prefs == null) return "";
        return prefs.getString("longitude", "");
    }

    public static void setMver(String v) {
        prefs.edit().putString("mver", v).apply();
    }

    public static void setMemberCode(String v) {
        prefs.edit().putString("membercode", v).apply();
    }

    /**
     * Keys are case-sensitive and exact: "membercode" and "member_id" are separate entries even
     * though both describe the member.
     */
    public static String getMemberCode() {
        if (prefs == null) return "";
        return prefs.getString("membercode", "");
    }

    public static void setMemberId(String v) {
        prefs.edit().putString("member_id", v).apply();
    }

    public static String getMemberId() {
        if (prefs == null) return "";
        return prefs.getString("member_id", "");
    }

    public static void setMemberType(String v) {
        prefs.edit().putString("member_type", v).apply();
    }

    public static String getMemberType() {
        if (prefs == null) return "";
        return prefs.getString("member_type", "");
    }

    public static void setOs(String v) {
        prefs.edit().putString("os", v).apply();
    }

    public static void setPassword(String v) {
        prefs.edit().putString("password", v).apply();
    }

    public static void setPath(String v) {
        prefs.edit().putString("path", v).apply();
    }

    public static void setPattern(String v) {
        prefs.edit().putString("pattern", v).apply();
    }

    public static void setPgs(String v) {
        prefs.edit().putString("pgs", v).apply();
    }

    /**
     * Returns the value under "firmaddress"; getAddress forwards here.
     */
    public static String getFirmAddress() {
        if (prefs == null) return "";
        return prefs.getString("firmaddress", "");
    }

    public static String getFirmCity() {
        if (prefs == null) return "";
        return prefs.getString("firmcity", "");
    }

    public static String getFirmEmail() {
        if (prefs == null) return "";
        return prefs.getString("firmemail", "");
    }

    /**
     * The member's name comes from "fname"; getMemberName forwards here.
     */
    public static String getFname() {
        if (prefs == null) return "";
        return prefs.getString("fname", "");
    }

    public static void setCtcEnabled(boolean v) {
        prefs.edit().putBoolean("ctc", v).apply();
    }

    public static void setChatInterval(String v) {
        prefs.edit().putString("chatInterval", v).apply();
    }

    public static void setChatTitle(String v) {
        prefs.edit().putString("chatTitle", v).apply();
    }

    public static void setRtLevel(String v) {
        prefs.edit().putString("rtlevel", v).apply();
    }

    public static String getRtLevel() {
        if (prefs == null) return "";
        return prefs.getString("rtlevel", "");
    }

    /**
     * Returns the value under "mobno"; getMobileNo forwards here.
     */
    public static String getMobno() {
        if (prefs == null) return "";
        return prefs.getString("mobno", "");
    }

    public static void setParentId(String v) {
        prefs.edit().putString("parentId", v).apply();
    }

    public static void setParentFirm(String v) {
        prefs.edit().putString("parentFirm", v).apply();
    }

    /**
     * Returns the value under "smspwd"; getSmsPassword forwards here.
     */
    public static String getSmsPwd() {
        if (prefs == null) return "";
        return prefs.getString("smspwd", "");
    }

    /**
     * Always writes the fixed string "0"; callers cannot pass another value.
     */
    public static void setThemeRequired() {
        prefs.edit().putString("themeRequired", "0").apply();
    }

    public static void setSmsPin(boolean v) {
        prefs.edit().putBoolean("sms_pin", v).apply();
    }

    /**
     * Boolean key with default false, so an unset value and a null prefs both read as false.
     */
    public static boolean isSmsPin() {
        if (prefs == null) return false;
        return prefs.getBoolean("sms_pin", false);
    }

    public static void setSmsTo(String v) {
        prefs.edit().putString("smsto", v).apply();
    }

    public static void setStCode(String v) {
        prefs.edit().putString("stcode", v).apply();
    }

    /**
     * Returns the value under "stcode"; getStcode forwards here and setStcode writes the same key.
     */
    public static String getStCode() {
        if (prefs == null) return "";
        return prefs.getString("stcode", "");
    }

    public static void setStMsg(String v) {
        prefs.edit().putString("stmsg", v).apply();
    }

    public static String getStMsg() {
        if (prefs == null) return "";
        return prefs.getString("stmsg", "");
    }

    /**
     * Int key: 0 both when unset and when prefs is null. getStateId forwards here.
     */
    public static int getState() {
        if (prefs == null) return 0;
        return prefs.getInt("state", 0);
    }

    /**
     * Serialises the whole array to one JSON string, for example {"a","b"} becomes ["a","b"]; a
     * null array is stored as the text null.
     */
    public static void setRights(String[] v) {
        prefs.edit().putString("rights", gson.toJson(v)).apply();
    }

    /**
     * Unlike the other getters, opens the file itself when prefs is null, so it can run before
     * load(). The stored JSON is parsed back into a String array; when the key was never written
     * the "" default makes Gson return null, so callers must handle a null result.
     */
    public static String[] getRights() {
        // lazily open the preferences when nothing has initialised them yet
        if (prefs == null) {
            // Requires AppController.getInstance() to return a live context, since the lookup
            // below dereferences it.
            Context context = AppController.getInstance();
            if (prefs == null) {
                // The file name must match the one used wherever prefs is
                // assigned, or reads and writes go to different files.
                prefs = context.getApplicationContext().getSharedPreferences("response_string_pref", Context.MODE_PRIVATE);
            }
        }
        return gson.fromJson(prefs.getString("rights", ""), String[].class);
    }

    public static void setVer(String v) {
        prefs.edit().putString("ver", v).apply();
    }

    /**
     * Setter and getter share the key text "commision"; both must change together or stored values
     * stop being found.
     */
    public static void setCommission(String v) {
        prefs.edit().putString("commision", v).apply();
    }

    public static String getCommission() {
        if (prefs == null) return "";
        return prefs.getString("commision", "");
    }

    /**
     * Int key read back by getDmr and by the alias getWalletCount.
     */
    public static void setDmr(int v) {
        prefs.edit().putInt("dmr", v).apply();
    }

    public static int getDmr() {
        if (prefs == null) return 0;
        return prefs.getInt("dmr", 0);
    }

    /**
     * "KycM" written here and "KycS" read below are two different keys.
     */
    public static void setKycM(String v) {
        prefs.edit().putString("KycM", v).apply();
    }

    public static String getKycS() {
        if (prefs == null) return "";
        return prefs.getString("KycS", "");
    }

    /**
     * Returns the value under "eSignStatus"; "" when it was never set.
     */
    public static String getESignStatus() {
        if (prefs == null) return "";
        return prefs.getString("eSignStatus", "");
    }

    public static void setLoginLogId(String v) {
        prefs.edit().putString("loginlogid", v).apply();
    }

    /**
     * Customer details are kept as one string key per field, all with the "cu" prefix.
     */
    public static void setCustomerSite(String v) {
        prefs.edit().putString("cusite", v).apply();
    }

    public static void setCustomerMobile(String v) {
        prefs.edit().putString("cumobile", v).apply();
    }

    /**
     * Returns the value under "cumobile" written by setCustomerMobile.
     */
    public static String getCustomerMobile() {
        if (prefs == null) return "";
        return prefs.getString("cumobile", "");
    }

    public static void setCustomerEmail(String v) {
        prefs.edit().putString("cuemail", v).apply();
    }

    public static void setCustomerCcn(String v) {
        prefs.edit().putString("cuccn", v).apply();
    }

    /**
     * Returns the value under "cuccn" written by setCustomerCcn.
     */
    public static String getCustomerCcn() {
        if (prefs == null) return "";
        return prefs.getString("cuccn", "");
    }

    public static void setCustomerAddress1(String v) {
        prefs.edit().putString("cuadd1", v).apply();
    }

    public static void setCustomerAddress2(String v) {
        prefs.edit().putString("cuadd2", v).apply();
    }

    public static void setCustomerAddress3(String v) {
        prefs.edit().putString("cuadd3", v).apply();
    }

    public static void setCustomerCity(String v) {
        prefs.edit().putString("cucity", v).apply();
    }

    public static void setCustomerState(String v) {
        prefs.edit().putString("custate", v).apply();
    }

    /**
     * Opens the preferences again from the application context, e.g. after a stored value changed.
     */
    public static void load() {
        // Replaces any earlier instance and uses the same file name as getRights, so both paths
        // reach the same stored values.
        prefs = AppController.getInstance().getSharedPreferences("response_string_pref", Context.MODE_PRIVATE);
    }

    // The names the callers use for the getters and setters above.
    public static String getMobileNo() { return getMobno(); }
    /**
     * Forwards to getSmsPwd, reading "smspwd".
     */
    public static String getSmsPassword() { return getSmsPwd(); }
    public static String getGeoAccuracy() { return getAccuracy(); }
    /**
     * getGac and getGeoAccuracy both read the accuracy key, so a value set through setGeoAccuracy
     * comes back from either.
     */
    public static String getGac() { return getAccuracy(); }
    public static void setGeoAccuracy(String v) { setAccuracy(v); }
    public static String getMid() { return getMemberId(); }
    /**
     * getMid and getMerchantId return the same member_id value.
     */
    public static String getMerchantId() { return getMemberId(); }
    public static String getMcode() { return getMemberCode(); }
    public static String getMemberName() { return getFname(); }
    /**
     * The email is the firm email key, not a separate member email.
     */
    public static String getEmailId() { return getFirmEmail(); }
    public static String getAddress() { return getFirmAddress(); }
    public static int getStateId() { return getState(); }
    /**
     * The wallet count is the int stored by setDmr; 0 when unset.
     */
    public static int getWalletCount() { return getDmr(); }
    public static String getStcode() { return getStCode(); }
    /**
     * Lower-case aliases: both spellings read and write the stcode and stmsg keys.
     */
    public static void setStcode(String v) { setStCode(v); }
    public static String getStmsg() { return getStMsg(); }
    public static void setStmsg(String v) { setStMsg(v); }
}
