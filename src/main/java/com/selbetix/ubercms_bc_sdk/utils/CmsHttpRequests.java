/*
 * Builds and sends HTTP requests to the CMS backend over HttpURLConnection, adding device, session
 * and version headers, and returns either the raw response stream or, for the payment-availability
 * check, a parsed object. The two methods that never set a request method send GET requests. The
 * POST methods encrypt the JSON body with a key newly made by CryptoUtils.generateAesKey for each
 * request, pass that key to CryptoUtils.encryptWithRsaPkcs1 or encryptWithRsaOaep for the eskey
 * header, and send a Base64 SHA-256 hash of the plaintext in the hash header. Session state lives
 * in LocalStore entries such as TOKEN and SESSION_ID: every request reads them, and each
 * successful stream-returning call overwrites them from the token and Set-Cookie response headers,
 * so a request carries whatever the latest earlier response stored. A non-200 status gives a null
 * result with the reason in the static SessionData.errorMessage, while exceptions come out as
 * SdkConnectionException or SdkMessageException.
 */
package com.selbetix.ubercms_bc_sdk.utils;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.LocalStore;
import com.google.gson.Gson;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.selbetix.ubercms_bc_sdk.CmsBajajAgentScreen;
import com.selbetix.ubercms_bc_sdk.CmsScreen;
import com.selbetix.ubercms_bc_sdk.StringIds;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentAvailabilityResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.util.Date;

/**
 * Holds only static members and no instance fields, so all state a request needs comes from the
 * arguments, LocalStore entries and static SessionData fields.
 */
public abstract class CmsHttpRequests {

    static {
        new Gson();
    }

    /**
     * Sends a GET to the given URL with device, session and version headers and returns the
     * response body stream on status 200. Any other status disconnects and returns null after
     * putting a localized reason in SessionData.errorMessage. Any exception becomes a declared
     * SdkConnectionException carrying that same message, so callers must handle both a null result
     * and the exception.
     */
    public static InputStream openSessionStream(String urlString, AppCompatActivity bajajAgentScreen, String imei, String superId) throws SdkConnectionException {
        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = null;
            conn = (HttpURLConnection) url.openConnection();
            // A new LocalStore is built on each call, so a token or session id saved by an earlier
            // response is read fresh here rather than cached in this class.
            LocalStore sharedPref = new LocalStore(bajajAgentScreen);

            // A blank imei leaves the deviceIMEI header out entirely instead of sending an empty
            // value.
            if (CmsUtils.isNotBlank(imei)) {
                conn.setRequestProperty("deviceIMEI", imei);
            }
            // The stored session id comes from the Set-Cookie handling below on an earlier
            // successful call. On the first call nothing has been stored yet, so the header is
            // skipped.
            String JSESSIONID = ((CallbackHandler) sharedPref.d).getStoredValue("SESSION_ID");
            if (CmsUtils.isNotBlank(JSESSIONID)) {
                conn.setRequestProperty("JSESSIONID", JSESSIONID);
            }
            String TOKEN = ((CallbackHandler) sharedPref.d).getStoredValue("TOKEN");
            if (CmsUtils.isNotBlank(TOKEN)) {
                conn.setRequestProperty("token", TOKEN);
            }
            // The timestamp is the device's current time as two-digit day, month, four-digit year
            // and 24-hour time, separated by slashes and colons.
            conn.setRequestProperty("trnTimestamp", CmsUtils.formatDate(new Date(), "dd/MM/yyyy HH:mm:ss"));
            // Both version values are fixed literals, so the isNotBlank checks pass and the
            // sdKVersionCode and sdkVersion headers are always sent.
            String versionCode = String.valueOf(7);
            if (CmsUtils.isNotBlank(versionCode)) {
                conn.setRequestProperty("sdKVersionCode", versionCode);
            }
            conn.setRequestProperty("sdkType", "Android-SDK");
            String versionName = "1.6";
            if (CmsUtils.isNotBlank(versionName)) {
                conn.setRequestProperty("sdkVersion", versionName);
            }
            // The app name is read from the caller's string resources, so it follows the host
            // app's resource value.
            conn.setRequestProperty("appName", bajajAgentScreen.getString(StringIds.app_name));
            conn.setRequestProperty("superMerchantId", superId);
            int statusCode = 0;
            // getResponseCode is what connects and sends the request, so every setRequestProperty
            // call must come before it, because HttpURLConnection rejects header changes once
            // connected. On Android, calling this from the main thread throws
            // NetworkOnMainThreadException, which the generic catch below turns into a
            // network_error SdkConnectionException.
            statusCode = conn.getResponseCode();
            if (statusCode == 200) {
                // The server may rotate the token in a response header. Saving it means the next
                // request from any method here sends the new value.
                String newToken = conn.getHeaderField("token");
                if (CmsUtils.isNotBlank(newToken)) {
                    ((CallbackHandler) sharedPref.d).savePrefValue("TOKEN", newToken);
                }
                // Only the first cookie attribute is kept. For example, "JSESSIONID=abc123;
                // Path=/; HttpOnly" splits to "JSESSIONID=abc123", and the replace leaves "abc123"
                // to be stored under SESSION_ID.
                String str = conn.getHeaderField("Set-Cookie");
                if (CmsUtils.isNotBlank(str)) {
                    String sessionId = str.split(";")[0].
                            replace("JSESSIONID=", "");
                    ((CallbackHandler) sharedPref.d).savePrefValue("SESSION_ID", sessionId);
                }
                // The connection is not disconnected on this path, so the body can still be read.
                // The caller owns the returned stream and is responsible for closing it.
                return conn.getInputStream();
            } else if (statusCode == 400) {
                // Each non-200 status is mapped to a localized message: 400 to bad_req, 500 to
                // internal_error, and anything else, including other 2xx and redirects not
                // followed, to server_issue.
                SessionData.errorMessage = bajajAgentScreen.getString(StringIds.bad_req);
            } else if (statusCode == 500) {
                SessionData.errorMessage = bajajAgentScreen.getString(StringIds.internal_error);
            } else {
                SessionData.errorMessage = bajajAgentScreen.getString(StringIds.server_issue);
            }
            // Disconnecting only here releases the socket for failed responses, and execution then
            // falls through to return null.
            conn.disconnect();
        } catch (UnknownHostException e) {
            // UnknownHostException means the host name could not be resolved, which is reported as
            // a device connectivity problem. This catch has to come before the generic Exception
            // catch, because Java rejects a subclass catch placed after its superclass.
            SessionData.errorMessage = bajajAgentScreen.getString(StringIds.device_connectivity);
            String message = SessionData.errorMessage;
            throw new SdkConnectionException(message, "");
        } catch (Exception e) {
            // Every other failure, such as a malformed URL, an I/O error while connecting or a
            // missing string resource, is reported with the network_error message.
            SessionData.errorMessage = bajajAgentScreen.getString(StringIds.network_error);
            String message = SessionData.errorMessage;
            throw new SdkConnectionException(message, "");
        }
        // Reached only after a non-200 status. SessionData.errorMessage has already been set by
        // then.
        return null;
    }


    /**
     * Sends a GET to a fixed corporate services endpoint and returns the body stream on 200.
     * Unlike openSessionStream, it also sends imsi and sessionid headers, uses
     * apkVersion/versionName header names, and takes superMerchantId from the store rather than a
     * parameter. Every failure clears SessionData.errorMessage to null: non-200 statuses return
     * null, and exceptions are rethrown as SdkMessageException through sneakyThrow, so the
     * signature declares nothing.
     */
    public static InputStream openCorporateConnection(String imei, CmsScreen cmsScreen) {
        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        try {
            URL url = new URL("https://corporate-api.example/fpcorporateservice/api/services/corporates/v3");
            HttpURLConnection conn = null;
            conn = (HttpURLConnection) url.openConnection();
            LocalStore sharedPref = new LocalStore(cmsScreen);
            if (CmsUtils.isNotBlank(imei)) {
                conn.setRequestProperty("deviceIMEI", imei);
            }
            // The IMSI comes from the stored IMSI entry first and falls back to CmsUtils.getImsi.
            // The header is added only if one of the two produced a non-blank value.
            String myImsi = ((CallbackHandler) sharedPref.d).getStoredValue("IMSI");
            if (!CmsUtils.isNotBlank(myImsi)) {
                myImsi = CmsUtils.getImsi(cmsScreen);
            }
            if (CmsUtils.isNotBlank(myImsi)) {
                conn.setRequestProperty("imsi", myImsi);
            }
            String JSESSIONID = ((CallbackHandler) sharedPref.d).getStoredValue("SESSION_ID");
            if (CmsUtils.isNotBlank(JSESSIONID)) {
                conn.setRequestProperty("JSESSIONID", JSESSIONID);
            }
            String TOKEN = ((CallbackHandler) sharedPref.d).getStoredValue("TOKEN");
            if (CmsUtils.isNotBlank(TOKEN)) {
                conn.setRequestProperty("token", TOKEN);
            }

            conn.setRequestProperty("trnTimestamp", CmsUtils.formatDate(new Date(), "dd/MM/yyyy HH:mm:ss"));


            // VTCS_SESSION_ID is a separate stored value from SESSION_ID and is sent under the
            // lowercase sessionid header, alongside the JSESSIONID header above.
            String vtcsSessionId = ((CallbackHandler) sharedPref.d).getStoredValue("VTCS_SESSION_ID");
            if (CmsUtils.isNotBlank(vtcsSessionId)) {
                conn.setRequestProperty("sessionid", vtcsSessionId);
            }

            // This endpoint takes the fixed version values under the apkVersion and versionName
            // header names, and no sdkType header is sent.
            String versionCode = String.valueOf(7);
            if (CmsUtils.isNotBlank(versionCode)) {
                conn.setRequestProperty("apkVersion", versionCode);
            }
            String versionName = "1.6";
            if (CmsUtils.isNotBlank(versionName)) {
                conn.setRequestProperty("versionName", versionName);
            }
            conn.setRequestProperty("appName", cmsScreen.getString(StringIds.app_name));
            // The value comes from the SUPER_MERCHANTID store entry, so it reflects whatever an
            // earlier step saved there. It is passed to the header without a blank check.
            String superId = ((CallbackHandler) sharedPref.d).getStoredValue("SUPER_MERCHANTID");
            conn.setRequestProperty("superMerchantId", superId);

            int statusCode = 0;
            statusCode = conn.getResponseCode();
            if (statusCode == 200) {
                String newToken = conn.getHeaderField("token");
                if (CmsUtils.isNotBlank(newToken)) {
                    ((CallbackHandler) sharedPref.d).savePrefValue("TOKEN", newToken);
                }
                String str = conn.getHeaderField("Set-Cookie");
                if (CmsUtils.isNotBlank(str)) {
                    String sessionId = str.split(";")[0].
                            replace("JSESSIONID=", "");
                    ((CallbackHandler) sharedPref.d).savePrefValue("SESSION_ID", sessionId);
                }
                // On success the refreshed token and session id are stored exactly as in
                // openSessionStream before the open stream is handed back.
                return conn.getInputStream();
            } else if (statusCode == 400) {
                // All three status branches clear the message, so a caller that gets null here
                // finds no reason in SessionData.errorMessage.
                SessionData.errorMessage = null;
            } else if (statusCode == 500) {
                SessionData.errorMessage = null;

            } else {

                SessionData.errorMessage = null;
            }
            conn.disconnect();
        } catch (UnknownHostException e) {
            // Both catch branches discard the original exception apart from its stack trace and
            // throw a new SdkMessageException with an empty message.
            e.printStackTrace();
            mediaPlayer = CmsUtils.mediaPlayer;
            SessionData.errorMessage = null;
            // sneakyThrow throws before it returns. The surrounding throw only tells the compiler
            // that this path ends, so no return is needed after it.
            throw sneakyThrow(new SdkMessageException(""));
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer = CmsUtils.mediaPlayer;
            SessionData.errorMessage = null;
            throw sneakyThrow(new SdkMessageException(""));
        }
        return null;
    }


    /**
     * Sends an encrypted POST to the given URL and returns the body stream on 200. The IMEI comes
     * from SessionData.imei or the device, the session id is sent under two header names,
     * superMerchantId comes from the store, and exceptions are rethrown unchecked as
     * SdkConnectionException through sneakyThrow. A non-200 status returns null with a reason in
     * SessionData.errorMessage.
     */
    public static InputStream postEncryptedJson(Context context, String urlString, String json) {
        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // The method must be set before the connection opens. Combined with setDoOutput below,
            // this makes the request a POST with a body.
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            LocalStore sharedPref = new LocalStore(context);

            // If json is null or blank, the body stays empty and the hash and eskey headers are
            // left out, so an empty POST is sent.
            String encryptedJsonWithHybridKey = "";
            if (CmsUtils.isNotBlank(json)) {
                // A new key is generated for every request. The same key encrypts the body here
                // and is handed to the RSA call below, so the two must stay paired.
                byte[] aesKey = CryptoUtils.generateAesKey();
                encryptedJsonWithHybridKey = CryptoUtils.encryptAes(aesKey, json.getBytes());
                // The hash covers the plaintext JSON bytes, not the encrypted body.
                // String.getBytes without a charset uses the platform default, which on Android is
                // UTF-8.
                byte[] rawData = json.getBytes();
                MessageDigest digest = null;
                Provider bcProvider = new BouncyCastleProvider();

                // Security.addProvider returns -1 and changes nothing when a provider with the
                // same name is already registered, so calling it on every request does not stack
                // duplicates.
                Security.addProvider(bcProvider);

                byte[] hashBytes;
                try {
                    // If the SHA-256 lookup or digest fails, hashBytes ends up null and is passed
                    // to the encoder unchanged.
                    digest = MessageDigest.getInstance("SHA-256");//SHA-256
                    digest.reset();

                    hashBytes = digest.digest(rawData);
                } catch (Exception e) {
                    e.printStackTrace();
                    hashBytes = null;
                }
                // A SHA-256 digest is 32 bytes. Base64 turns that into 11 groups of 4 characters,
                // which is 44 characters ending in one '=' pad.
                byte[] encodedHash = org.bouncycastle.util.encoders.Base64.encode(hashBytes);
                conn.setRequestProperty("hash", new String(encodedHash));
                // The same key used for the body is passed with the context to
                // encryptWithRsaPkcs1, and the returned string goes out as eskey.
                String stringEsKey = CryptoUtils.encryptWithRsaPkcs1(aesKey, context);
                conn.setRequestProperty("eskey", stringEsKey);
            }

            conn.setRequestProperty("trnTimestamp", CmsUtils.formatDate(new Date(), "dd/MM/yyyy HH:mm:ss"));

            // The Android ID from CmsUtils is sent under the deviceMac header name.
            String deviceMac = CmsUtils.getAndroidId(context);
            conn.setRequestProperty("deviceMac", deviceMac);

            // The static SessionData.imei is preferred, with CmsUtils.getImei as the fallback. If
            // both are blank, no deviceIMEI header is sent.
            String imei = SessionData.imei;
            if (!CmsUtils.isNotBlank(imei)) {
                imei = CmsUtils.getImei(context);
            }
            if (CmsUtils.isNotBlank(imei)) {
                conn.setRequestProperty("deviceIMEI", imei);
            }


            // The same stored session id is sent twice, under JSESSIONID and under SESSIONID, and
            // both are skipped when nothing is stored.
            String JSESSIONID = ((CallbackHandler) sharedPref.d).getStoredValue("SESSION_ID");
            if (CmsUtils.isNotBlank(JSESSIONID)) {
                conn.setRequestProperty("JSESSIONID", JSESSIONID);
            }

            JSESSIONID = ((CallbackHandler) sharedPref.d).getStoredValue("SESSION_ID");
            if (CmsUtils.isNotBlank(JSESSIONID)) {
                conn.setRequestProperty("SESSIONID", JSESSIONID);
            }


            String TOKEN = ((CallbackHandler) sharedPref.d).getStoredValue("TOKEN");
            if (CmsUtils.isNotBlank(TOKEN)) {
                conn.setRequestProperty("token", TOKEN);
            }

            // This method uses sdKVersionCode and versionName and sends no sdkType header. Change
            // these together with the matching header set in postEncryptedJsonWithoutDemand and
            // fetchPartnerDemand.
            String versionCode = String.valueOf(7);
            if (CmsUtils.isNotBlank(versionCode)) {
                conn.setRequestProperty("sdKVersionCode", versionCode);
            }

            conn.setRequestProperty("appName", context.getString(StringIds.app_name));
            String versionName = "1.6";
            if (CmsUtils.isNotBlank(versionName)) {
                conn.setRequestProperty("versionName", versionName);
            }
            // The super merchant id is read from the store here, unlike
            // postEncryptedJsonForMerchant, which takes it as an argument.
            String superId = ((CallbackHandler) sharedPref.d).getStoredValue("SUPER_MERCHANTID");
            conn.setRequestProperty("superMerchantId", superId);

            // setDoOutput(true) is required before getOutputStream, which otherwise throws
            // ProtocolException.
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // The ciphertext string is sent as UTF-8 bytes. For a blank json this is a zero-length
            // body.
            byte[] body = encryptedJsonWithHybridKey.getBytes("UTF-8");
            // Opening the output stream connects, so no header may be added after this point.
            OutputStream outputStream = conn.getOutputStream();
            outputStream.write(body);
            // The stream is closed before reading the status, so the full body has been handed to
            // the connection before the response is awaited.
            outputStream.close();
            int statusCode = conn.getResponseCode();
            if (statusCode == 200) {
                String newToken = conn.getHeaderField("token");
                if (CmsUtils.isNotBlank(newToken)) {
                    ((CallbackHandler) sharedPref.d).savePrefValue("TOKEN", newToken);
                }
                String str = conn.getHeaderField("Set-Cookie");
                if (CmsUtils.isNotBlank(str)) {
                    String sessionId = str.split(";")[0].
                            replace("JSESSIONID=", "");
                    ((CallbackHandler) sharedPref.d).savePrefValue("SESSION_ID", sessionId);
                }
                return conn.getInputStream();
            } else if (statusCode == 400) {
                // For 400, getErrorStream may be null when the server sent no body. When a body is
                // present, it is passed to CmsUtils.consumeStream before the connection is
                // dropped.
                InputStream inputStream = conn.getErrorStream();
                if (inputStream != null) {
                    Reader reader = new InputStreamReader(inputStream);
                    CmsUtils.consumeStream(inputStream);
                }
                SessionData.errorMessage = context.getString(StringIds.bad_req);
            } else if (statusCode == 500) {
                SessionData.errorMessage = context.getString(StringIds.internal_error);
            } else {
                SessionData.errorMessage = context.getString(StringIds.server_issue);
            }
            // Failed statuses disconnect here and then return null below.
            conn.disconnect();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            // errorMessage gets network_error while the thrown exception carries
            // device_connectivity, so the stored and thrown texts differ for a host lookup
            // failure.
            SessionData.errorMessage = context.getString(StringIds.network_error);
            String message = context.getString(StringIds.device_connectivity);
            // The checked SdkConnectionException leaves through sneakyThrow, so this method's
            // signature declares no exception even though callers can receive one.
            throw sneakyThrow(new SdkConnectionException(message, ""));
        } catch (Exception e) {
            e.printStackTrace();
            SessionData.errorMessage = context.getString(StringIds.network_error);
            String message = context.getString(StringIds.network_error);
            throw sneakyThrow(new SdkConnectionException(message, ""));
        }
        return null;
    }

    /**
     * Works like postEncryptedJson but takes imei and superId from the caller instead of
     * SessionData or the store, and uses the sdkType/sdkVersion header names also sent by
     * openSessionStream. Exceptions are still rethrown unchecked through sneakyThrow.
     */
    public static InputStream postEncryptedJsonForMerchant(Context context, String urlString, String json, String imei, String superId) {
        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            LocalStore sharedPref = new LocalStore(context);

            String encryptedJsonWithHybridKey = "";
            if (CmsUtils.isNotBlank(json)) {
                byte[] aesKey = CryptoUtils.generateAesKey();
                encryptedJsonWithHybridKey = CryptoUtils.encryptAes(aesKey, json.getBytes());
                byte[] rawData = json.getBytes();
                MessageDigest digest = null;
                Provider bcProvider = new BouncyCastleProvider();

                Security.addProvider(bcProvider);

                byte[] hashBytes;
                try {
                    digest = MessageDigest.getInstance("SHA-256");//SHA-256
                    digest.reset();

                    hashBytes = digest.digest(rawData);
                } catch (Exception e) {
                    e.printStackTrace();
                    hashBytes = null;
                }
                byte[] encodedHash = org.bouncycastle.util.encoders.Base64.encode(hashBytes);
                conn.setRequestProperty("hash", new String(encodedHash));
                String stringEsKey = CryptoUtils.encryptWithRsaPkcs1(aesKey, context);
                conn.setRequestProperty("eskey", stringEsKey);
            }

            conn.setRequestProperty("trnTimestamp", CmsUtils.formatDate(new Date(), "dd/MM/yyyy HH:mm:ss"));

            String deviceMac = CmsUtils.getAndroidId(context);
            conn.setRequestProperty("deviceMac", deviceMac);


            // Only the imei argument is used. There is no fallback to SessionData.imei or
            // CmsUtils.getImei, so a blank argument means no deviceIMEI header.
            if (CmsUtils.isNotBlank(imei)) {
                conn.setRequestProperty("deviceIMEI", imei);
            }

            String JSESSIONID = ((CallbackHandler) sharedPref.d).getStoredValue("SESSION_ID");
            if (CmsUtils.isNotBlank(JSESSIONID)) {
                conn.setRequestProperty("JSESSIONID", JSESSIONID);
            }

            JSESSIONID = ((CallbackHandler) sharedPref.d).getStoredValue("SESSION_ID");
            if (CmsUtils.isNotBlank(JSESSIONID)) {
                conn.setRequestProperty("SESSIONID", JSESSIONID);
            }


            String TOKEN = ((CallbackHandler) sharedPref.d).getStoredValue("TOKEN");
            if (CmsUtils.isNotBlank(TOKEN)) {
                conn.setRequestProperty("token", TOKEN);
            }

            String versionCode = String.valueOf(7);
            if (CmsUtils.isNotBlank(versionCode)) {
                conn.setRequestProperty("sdKVersionCode", versionCode);
            }

            // The sdkType and sdkVersion headers are sent here in place of the versionName header
            // used by the other encrypted POST methods.
            conn.setRequestProperty("sdkType", "Android-SDK");
            String versionName = "1.6";
            if (CmsUtils.isNotBlank(versionName)) {
                conn.setRequestProperty("sdkVersion", versionName);
            }
            conn.setRequestProperty("appName", context.getString(StringIds.app_name));
            // superId is passed straight through from the argument, with no store lookup and no
            // blank check.
            conn.setRequestProperty("superMerchantId", superId);

            conn.setDoInput(true);
            conn.setDoOutput(true);
            byte[] body = encryptedJsonWithHybridKey.getBytes("UTF-8");
            OutputStream outputStream = conn.getOutputStream();
            outputStream.write(body);
            outputStream.close();
            // Status handling below is the same as postEncryptedJson: 200 refreshes the token and
            // session and returns the stream, and other codes set errorMessage and return null.
            int statusCode = conn.getResponseCode();
            if (statusCode == 200) {
                String newToken = conn.getHeaderField("token");
                if (CmsUtils.isNotBlank(newToken)) {
                    ((CallbackHandler) sharedPref.d).savePrefValue("TOKEN", newToken);
                }
                String str = conn.getHeaderField("Set-Cookie");
                if (CmsUtils.isNotBlank(str)) {
                    String sessionId = str.split(";")[0].
                            replace("JSESSIONID=", "");
                    ((CallbackHandler) sharedPref.d).savePrefValue("SESSION_ID", sessionId);
                }
                return conn.getInputStream();
            } else if (statusCode == 400) {
                InputStream inputStream = conn.getErrorStream();
                if (inputStream != null) {
                    Reader reader = new InputStreamReader(inputStream);
                    CmsUtils.consumeStream(inputStream);
                }
                SessionData.errorMessage = context.getString(StringIds.bad_req);
            } else if (statusCode == 500) {
                SessionData.errorMessage = context.getString(StringIds.internal_error);
            } else {
                SessionData.errorMessage = context.getString(StringIds.server_issue);
            }
            conn.disconnect();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            // As in postEncryptedJson, a host lookup failure stores network_error but throws an
            // exception with the device_connectivity text.
            SessionData.errorMessage = context.getString(StringIds.network_error);
            String message = context.getString(StringIds.device_connectivity);
            throw sneakyThrow(new SdkConnectionException(message, ""));
        } catch (Exception e) {
            e.printStackTrace();
            SessionData.errorMessage = context.getString(StringIds.network_error);
            String message = context.getString(StringIds.network_error);
            throw sneakyThrow(new SdkConnectionException(message, ""));
        }
        return null;
    }


    /**
     * Same request as postEncryptedJson, except that the body key goes through encryptWithRsaOaep
     * instead of encryptWithRsaPkcs1, and failures are thrown as the declared checked
     * SdkConnectionException rather than through sneakyThrow.
     */
    public static InputStream postEncryptedJsonWithoutDemand(Context context, String urlString, String json) throws SdkConnectionException {
        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            LocalStore sharedPref = new LocalStore(context);

            String encryptedJsonWithHybridKey = "";
            if (CmsUtils.isNotBlank(json)) {
                byte[] aesKey = CryptoUtils.generateAesKey();
                encryptedJsonWithHybridKey = CryptoUtils.encryptAes(aesKey, json.getBytes());
                byte[] rawData = json.getBytes();
                MessageDigest digest = null;
                Provider bcProvider = new BouncyCastleProvider();

                Security.addProvider(bcProvider);

                byte[] hashBytes;
                try {
                    digest = MessageDigest.getInstance("SHA-256");//SHA-256
                    digest.reset();

                    hashBytes = digest.digest(rawData);
                } catch (Exception e) {
                    e.printStackTrace();
                    hashBytes = null;
                }
                byte[] encodedHash = org.bouncycastle.util.encoders.Base64.encode(hashBytes);
                conn.setRequestProperty("hash", new String(encodedHash));
                // OAEP and PKCS#1 v1.5 are different RSA paddings, and a wrapped key can only be
                // unwrapped with the padding used to produce it. The receiving endpoint therefore
                // has to expect the scheme chosen here.
                String stringEsKey = CryptoUtils.encryptWithRsaOaep(aesKey, context);
                conn.setRequestProperty("eskey", stringEsKey);
            }

            conn.setRequestProperty("trnTimestamp", CmsUtils.formatDate(new Date(), "dd/MM/yyyy HH:mm:ss"));

            String deviceMac = CmsUtils.getAndroidId(context);
            conn.setRequestProperty("deviceMac", deviceMac);

            // The IMEI fallback order matches postEncryptedJson: SessionData.imei first, then the
            // device value.
            String imei = SessionData.imei;
            if (!CmsUtils.isNotBlank(imei)) {
                imei = CmsUtils.getImei(context);
            }
            if (CmsUtils.isNotBlank(imei)) {
                conn.setRequestProperty("deviceIMEI", imei);
            }


            String JSESSIONID = ((CallbackHandler) sharedPref.d).getStoredValue("SESSION_ID");
            if (CmsUtils.isNotBlank(JSESSIONID)) {
                conn.setRequestProperty("JSESSIONID", JSESSIONID);
            }

            JSESSIONID = ((CallbackHandler) sharedPref.d).getStoredValue("SESSION_ID");
            if (CmsUtils.isNotBlank(JSESSIONID)) {
                conn.setRequestProperty("SESSIONID", JSESSIONID);
            }


            String TOKEN = ((CallbackHandler) sharedPref.d).getStoredValue("TOKEN");
            if (CmsUtils.isNotBlank(TOKEN)) {
                conn.setRequestProperty("token", TOKEN);
            }

            String versionCode = String.valueOf(7);
            if (CmsUtils.isNotBlank(versionCode)) {
                conn.setRequestProperty("sdKVersionCode", versionCode);
            }

            conn.setRequestProperty("appName", context.getString(StringIds.app_name));
            String versionName = "1.6";
            if (CmsUtils.isNotBlank(versionName)) {
                conn.setRequestProperty("versionName", versionName);
            }
            // The super merchant id comes from the stored SUPER_MERCHANTID entry, the same as in
            // postEncryptedJson.
            String superId = ((CallbackHandler) sharedPref.d).getStoredValue("SUPER_MERCHANTID");
            conn.setRequestProperty("superMerchantId", superId);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            byte[] body = encryptedJsonWithHybridKey.getBytes("UTF-8");
            OutputStream outputStream = conn.getOutputStream();
            outputStream.write(body);
            outputStream.close();
            int statusCode = conn.getResponseCode();
            if (statusCode == 200) {
                String newToken = conn.getHeaderField("token");
                if (CmsUtils.isNotBlank(newToken)) {
                    ((CallbackHandler) sharedPref.d).savePrefValue("TOKEN", newToken);
                }
                String str = conn.getHeaderField("Set-Cookie");
                if (CmsUtils.isNotBlank(str)) {
                    String sessionId = str.split(";")[0].
                            replace("JSESSIONID=", "");
                    ((CallbackHandler) sharedPref.d).savePrefValue("SESSION_ID", sessionId);
                }
                return conn.getInputStream();
            } else if (statusCode == 400) {
                InputStream inputStream = conn.getErrorStream();
                if (inputStream != null) {
                    Reader reader = new InputStreamReader(inputStream);
                    CmsUtils.consumeStream(inputStream);
                }
                SessionData.errorMessage = context.getString(StringIds.bad_req);
            } else if (statusCode == 500) {
                SessionData.errorMessage = context.getString(StringIds.internal_error);
            } else {
                SessionData.errorMessage = context.getString(StringIds.server_issue);
            }
            conn.disconnect();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            SessionData.errorMessage = context.getString(StringIds.network_error);
            String message = context.getString(StringIds.device_connectivity);
            // Unlike the two sneakyThrow methods above, this throw is checked by the compiler
            // against the throws clause.
            throw new SdkConnectionException(message, "");
        } catch (Exception e) {
            e.printStackTrace();
            SessionData.errorMessage = context.getString(StringIds.network_error);
            String message = context.getString(StringIds.network_error);
            throw new SdkConnectionException(message, "");
        }

        return null;
    }

    /**
     * Posts the encrypted json to a fixed partner-demand endpoint and returns the body stream on
     * 200. It combines the stored-or-device IMEI fallback of postEncryptedJson with a
     * caller-supplied superId and the declared checked SdkConnectionException.
     */
    public static InputStream fetchPartnerDemand(String json, AppCompatActivity context, String superId) throws SdkConnectionException {
        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        try {
            // The endpoint is fixed here rather than passed in, so a change of host or path has to
            // be made in this line.
            URL url = new URL("https://corporate-api.example/fpcorporateservice/api/cms/partnerhub/partner/demand/fetch");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            LocalStore sharedPref = new LocalStore(context);

            String encryptedJsonWithHybridKey = "";
            if (CmsUtils.isNotBlank(json)) {
                byte[] aesKey = CryptoUtils.generateAesKey();
                encryptedJsonWithHybridKey = CryptoUtils.encryptAes(aesKey, json.getBytes());
                byte[] rawData = json.getBytes();
                MessageDigest digest = null;
                Provider bcProvider = new BouncyCastleProvider();

                Security.addProvider(bcProvider);

                byte[] hashBytes;
                try {
                    digest = MessageDigest.getInstance("SHA-256");//SHA-256
                    digest.reset();

                    hashBytes = digest.digest(rawData);
                } catch (Exception e) {
                    e.printStackTrace();
                    hashBytes = null;
                }
                byte[] encodedHash = org.bouncycastle.util.encoders.Base64.encode(hashBytes);
                conn.setRequestProperty("hash", new String(encodedHash));
                // This method uses encryptWithRsaPkcs1 like postEncryptedJson, not the OAEP
                // variant used by postEncryptedJsonWithoutDemand.
                String stringEsKey = CryptoUtils.encryptWithRsaPkcs1(aesKey, context);
                conn.setRequestProperty("eskey", stringEsKey);
            }

            conn.setRequestProperty("trnTimestamp", CmsUtils.formatDate(new Date(), "dd/MM/yyyy HH:mm:ss"));

            String deviceMac = CmsUtils.getAndroidId(context);
            conn.setRequestProperty("deviceMac", deviceMac);

            String imei = SessionData.imei;
            if (!CmsUtils.isNotBlank(imei)) {
                imei = CmsUtils.getImei(context);
            }
            if (CmsUtils.isNotBlank(imei)) {
                conn.setRequestProperty("deviceIMEI", imei);
            }


            String JSESSIONID = ((CallbackHandler) sharedPref.d).getStoredValue("SESSION_ID");
            if (CmsUtils.isNotBlank(JSESSIONID)) {
                conn.setRequestProperty("JSESSIONID", JSESSIONID);
            }

            JSESSIONID = ((CallbackHandler) sharedPref.d).getStoredValue("SESSION_ID");
            if (CmsUtils.isNotBlank(JSESSIONID)) {
                conn.setRequestProperty("SESSIONID", JSESSIONID);
            }


            String TOKEN = ((CallbackHandler) sharedPref.d).getStoredValue("TOKEN");
            if (CmsUtils.isNotBlank(TOKEN)) {
                conn.setRequestProperty("token", TOKEN);
            }

            String versionCode = String.valueOf(7);
            if (CmsUtils.isNotBlank(versionCode)) {
                conn.setRequestProperty("sdKVersionCode", versionCode);
            }

            conn.setRequestProperty("appName", context.getString(StringIds.app_name));
            String versionName = "1.6";
            if (CmsUtils.isNotBlank(versionName)) {
                conn.setRequestProperty("versionName", versionName);
            }
            // superId comes from the argument here, while the IMEI still falls back through
            // SessionData and the device.
            conn.setRequestProperty("superMerchantId", superId);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            byte[] body = encryptedJsonWithHybridKey.getBytes("UTF-8");
            OutputStream outputStream = conn.getOutputStream();
            outputStream.write(body);
            outputStream.close();
            int statusCode = conn.getResponseCode();
            if (statusCode == 200) {
                String newToken = conn.getHeaderField("token");
                if (CmsUtils.isNotBlank(newToken)) {
                    ((CallbackHandler) sharedPref.d).savePrefValue("TOKEN", newToken);
                }
                String str = conn.getHeaderField("Set-Cookie");
                if (CmsUtils.isNotBlank(str)) {
                    String sessionId = str.split(";")[0].
                            replace("JSESSIONID=", "");
                    ((CallbackHandler) sharedPref.d).savePrefValue("SESSION_ID", sessionId);
                }
                // The success path stores the rotated token and session id before handing back the
                // open stream, as the other stream-returning methods do.
                return conn.getInputStream();
            } else if (statusCode == 400) {
                InputStream inputStream = conn.getErrorStream();
                if (inputStream != null) {
                    Reader reader = new InputStreamReader(inputStream);
                    CmsUtils.consumeStream(inputStream);
                }
                SessionData.errorMessage = context.getString(StringIds.bad_req);
            } else if (statusCode == 500) {
                SessionData.errorMessage = context.getString(StringIds.internal_error);
            } else {
                SessionData.errorMessage = context.getString(StringIds.server_issue);
            }
            conn.disconnect();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            SessionData.errorMessage = context.getString(StringIds.network_error);
            String message = context.getString(StringIds.device_connectivity);
            // Host lookup failures store network_error but throw with the device_connectivity
            // text, as in the other encrypted POST methods.
            throw new SdkConnectionException(message, "");
        } catch (Exception e) {
            e.printStackTrace();
            SessionData.errorMessage = context.getString(StringIds.network_error);
            String message = context.getString(StringIds.network_error);
            throw new SdkConnectionException(message, "");
        }

        return null;
    }

    /**
     * Posts the encrypted json to a fixed payment-availability endpoint and, on 200, returns the
     * body parsed by CmsUtils.parseJsonWithMessage as a PaymentAvailabilityResponse. Other
     * statuses return null with a message, and 504 gets its own timeout text. Unlike the
     * stream-returning methods, it does not save the token or Set-Cookie from the response.
     */
    public static Object checkPaymentAvailability(String json, CmsBajajAgentScreen cmsScreen) throws SdkConnectionException {
        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        try {
            URL url = new URL("https://corporate-api.example/fpcorporateservice/api/cms/checkPaymentAvailability");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");

            String encryptedJsonWithHybridKey = "";
            // There is no blank check on json. A null json throws on getBytes and ends up in the
            // generic catch as a network_error SdkConnectionException, while an empty string is
            // still encrypted, hashed and sent.
            byte[] aesKey = CryptoUtils.generateAesKey();
            encryptedJsonWithHybridKey = CryptoUtils.encryptAes(aesKey, json.getBytes());
            String stringEsKey = CryptoUtils.encryptWithRsaPkcs1(aesKey, cmsScreen);
            conn.setRequestProperty("eskey", stringEsKey);

            byte[] rawData = json.getBytes();
            MessageDigest digest = null;
            Provider bcProvider = new BouncyCastleProvider();

            // Adding the provider again is harmless for the same reason as in postEncryptedJson: a
            // provider with an already-registered name is not added twice.
            Security.addProvider(bcProvider);

            byte[] hashBytes;
            try {
                digest = MessageDigest.getInstance("SHA-256");//SHA-256
                digest.reset();

                hashBytes = digest.digest(rawData);
            } catch (Exception e) {
                e.printStackTrace();
                hashBytes = null;
            }
            byte[] encodedHash = org.bouncycastle.util.encoders.Base64.encode(hashBytes);
            conn.setRequestProperty("hash", new String(encodedHash));

            // The timestamp and deviceMac headers use the same format and source as the other
            // encrypted POST methods.
            conn.setRequestProperty("trnTimestamp", CmsUtils.formatDate(new Date(), "dd/MM/yyyy HH:mm:ss"));
            String trnTimestamp = CmsUtils.formatDate(new Date(), "dd/MM/yyyy HH:mm:ss");

            conn.setRequestProperty("deviceMac", CmsUtils.getAndroidId(cmsScreen));
            String deviceMac = CmsUtils.getAndroidId(cmsScreen);

            LocalStore sharedPref = new LocalStore(cmsScreen);
            // The IMEI is read from the IMEI_PREF store entry rather than SessionData.imei, with
            // CmsUtils.getImei as the fallback.
            String imei = ((CallbackHandler) sharedPref.d).getStoredValue("IMEI_PREF");
            if (!CmsUtils.isNotBlank(imei)) {
                imei = CmsUtils.getImei(cmsScreen);
            }
            if (CmsUtils.isNotBlank(imei)) {
                conn.setRequestProperty("deviceIMEI", imei);
            }

            // Only the JSESSIONID header is sent here. There is no second SESSIONID header as in
            // the other POST methods.
            String JSESSIONID = ((CallbackHandler) sharedPref.d).getStoredValue("SESSION_ID");
            if (CmsUtils.isNotBlank(JSESSIONID)) {
                conn.setRequestProperty("JSESSIONID", JSESSIONID);
            }

            String TOKEN = ((CallbackHandler) sharedPref.d).getStoredValue("TOKEN");
            if (CmsUtils.isNotBlank(TOKEN)) {
                conn.setRequestProperty("token", TOKEN);
            }

            // This endpoint receives a different fixed literal under apkVersion than the version
            // code the other methods send, together with the shared versionName literal.
            String versionCode = "8.2";
            if (CmsUtils.isNotBlank(versionCode)) {
                conn.setRequestProperty("apkVersion", versionCode);
            }

            String versionName = "1.6";
            if (CmsUtils.isNotBlank(versionName)) {
                conn.setRequestProperty("versionName", versionName);
            }

            conn.setRequestProperty("appName", cmsScreen.getString(StringIds.app_name));

            String appName = cmsScreen.getString(StringIds.app_name);
            // The super merchant id is a fixed literal here, not the stored SUPER_MERCHANTID value
            // or an argument.
            conn.setRequestProperty("superMerchantId", String.valueOf(442));

            conn.setDoInput(true);
            conn.setDoOutput(true);
            byte[] body = encryptedJsonWithHybridKey.getBytes("UTF-8");
            OutputStream outputStream = conn.getOutputStream();
            outputStream.write(body);
            outputStream.close();
            int statusCode = conn.getResponseCode();
            if (statusCode == 200) {
                // Parsing happens inside this method, so the caller gets a response object, or
                // whatever parseJsonWithMessage returns, instead of a stream.
                return CmsUtils.parseJsonWithMessage(conn.getInputStream(), PaymentAvailabilityResponse.class, cmsScreen);
            } else if (statusCode == 400) {
                SessionData.errorMessage = cmsScreen.getString(StringIds.bad_req);
            } else if (statusCode == 500) {
                SessionData.errorMessage = cmsScreen.getString(StringIds.internal_error);
            } else if (statusCode == 504) {
                SessionData.errorMessage = cmsScreen.getString(StringIds.timeout);
            } else {
                SessionData.errorMessage = cmsScreen.getString(StringIds.server_issue);
            }
            // Failed statuses disconnect and fall through to return null, so a null here means the
            // reason is in SessionData.errorMessage.
            conn.disconnect();
        } catch (UnknownHostException e) {
            e.toString();
            mediaPlayer = CmsUtils.mediaPlayer;
            // This branch does not write SessionData.errorMessage, so the field keeps whatever an
            // earlier call left there, and only the thrown exception carries the
            // device_connectivity text.
            String message = cmsScreen.getString(StringIds.device_connectivity);
            throw new SdkConnectionException(message, "");
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
            mediaPlayer = CmsUtils.mediaPlayer;
            // Any other failure, including the NullPointerException from a null json, records and
            // throws the network_error text.
            SessionData.errorMessage = cmsScreen.getString(StringIds.network_error);
            String message = cmsScreen.getString(StringIds.network_error);
            throw new SdkConnectionException(message, "");
        }
        return null;
    }

    // Rethrows the given exception without the caller having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure, the cast to T is unchecked at runtime, so any Throwable,
        // checked or not, is thrown as is. The RuntimeException return type lets callers write
        // throw sneakyThrow(e), so the compiler sees the path as ending.
        throw (T) thrown;
    }


}
