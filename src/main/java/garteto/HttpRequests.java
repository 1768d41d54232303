/*
 * Sends the SDK's HTTP requests: a GET, a plain POST, a login POST and a transaction POST, each on
 * a connection opened after setupSsl resets the process-wide TLS defaults. All four add the same
 * headers: IMEI when given, the stored session id, the token loaded by tokenKey, a timestamp,
 * version fields, app name and super-merchant id. Non-empty POST bodies are AES-encrypted with a
 * per-request key and hashed. Successful get and login calls store the returned token and session
 * id for later requests. On failure a message goes into the static SdkHelper.merchantKey, and the
 * call either returns null for a non-200 status or throws RequestException.
 */
package garteto;

import android.content.Context;

import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.fingpay.microatmsdk.PostDataActivity;
import com.fingpay.microatmsdk.Strings;
import com.fingpay.microatmsdk.data.LoginTokenData;
import com.fingpay.microatmsdk.data.MicroAtmTransactionResponse;
import com.fingpay.microatmsdk.utils.FingpayUtils;
import com.google.gson.Gson;
import com.elreto.ResponseHandler;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.selbetix.ubercms_bc_sdk.data.SdkHelper;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.KeyGenerator;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * The request methods are static and share no fields; the state they share lives in the preference
 * store, the token store and SdkHelper.merchantKey.
 */
public abstract class HttpRequests {
    static {
        new Gson();
    }

    public HttpRequests() {
        super();
    }

    /**
     * Returns the open response stream on 200 and leaves reading and closing it to the caller. Any
     * other status returns null, with the message left in SdkHelper.merchantKey. Failures throw
     * RequestException carrying that same message. tokenKey selects which stored token is sent.
     */
    public static InputStream get(Context context, String url, String imei, String superMerchantId,
            String tokenKey) throws RequestException {
        try {
            URL requestUrl = new URL(url);
            // Must run before openConnection, because the socket factory and hostname verifier it
            // installs are defaults that only connections created afterwards pick up.
            setupSsl();
            // No request method is set, so HttpURLConnection keeps its default, GET, and no body
            // is written.
            HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
            // Both stores used below come from fields of this one object, cast to their handler
            // types.
            com.airbnb.lottie.manager.a storage = new com.airbnb.lottie.manager.a(context);
            CallbackHandler prefs = (CallbackHandler) storage.d;
            if (FingpayUtils.isNotEmpty(imei)) {
                connection.setRequestProperty("deviceIMEI", imei);
            }

            // The session id saved from an earlier Set-Cookie goes back as the JSESSIONID header;
            // when there is none, the header is left off.
            String sessionId = prefs.getPrefValue("SESSION_ID");
            if (FingpayUtils.isNotEmpty(sessionId)) {
                connection.setRequestProperty("JSESSIONID", sessionId);
            }

            new LoginTokenData();
            String token = ((ResponseHandler) storage.f).loadToken(tokenKey).getToken();
            if (FingpayUtils.isNotEmpty(token)) {
                connection.setRequestProperty("token", token);
            }

            Date date = new Date();
            // The timestamp is day first with a 24-hour clock, in the device's default time zone.
            // A formatter is built per call so that no SimpleDateFormat, which is not thread-safe,
            // is shared between threads.
            connection.setRequestProperty("trnTimestamp", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date));
            // String.valueOf(5.0F) gives "5.0", so the header is sent as sdKVersionCode: 5.0.
            String versionCode = String.valueOf(5.0F);
            if (FingpayUtils.isNotEmpty(versionCode)) {
                connection.setRequestProperty("sdKVersionCode", versionCode);
            }

            connection.setRequestProperty("sdkType", "Android-SDK");
            String sdkVersion = FingpayUtils.getVersionName(context);
            if (FingpayUtils.isNotEmpty(sdkVersion)) {
                connection.setRequestProperty("sdkVersion", sdkVersion);
            }

            connection.setRequestProperty("appName", context.getString(Strings.app_name));
            connection.setRequestProperty("superMerchantId", superMerchantId);
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                // A token header on success replaces the TOKEN preference. Unlike login, nothing
                // is written to the token store here, so the token loaded by tokenKey stays the
                // same.
                String newToken = connection.getHeaderField("token");
                if (FingpayUtils.isNotEmpty(newToken)) {
                    prefs.putPrefValue("TOKEN", newToken);
                }

                String cookie = connection.getHeaderField("Set-Cookie");
                if (FingpayUtils.isNotEmpty(cookie)) {
                    // Keeps the first cookie attribute without its name: "JSESSIONID=abc; Path=/"
                    // splits to "JSESSIONID=abc" and becomes "abc". A cookie with another name is
                    // stored whole up to its first semicolon.
                    prefs.putPrefValue("SESSION_ID", cookie.split(";")[0].replace("JSESSIONID=", ""));
                }

                // The connection is not disconnected on this path, since the caller still reads
                // from its stream.
                return connection.getInputStream();
            }

            // Maps the status to a string resource: 400 to bad_req, 500 to internal_error, and any
            // other non-200 code, such as 404 or 503, to server_issue.
            SdkHelper.merchantKey = context.getString(responseCode == 400
                    ? Strings.bad_req
                    : responseCode == 500 ? Strings.internal_error
                    : Strings.server_issue);
            connection.disconnect();
            return null;
        } catch (UnknownHostException e) {
            // An unresolvable host gets the connectivity message instead of the exception text.
            SdkHelper.merchantKey = context.getString(Strings.device_connectivity);
            throw new RequestException(SdkHelper.merchantKey, "");
        } catch (Exception e) {
            // Other failures, such as IO errors or a malformed url, use the exception's own
            // message and fall back to network_error when isNotEmpty rejects it.
            String message = e.getMessage();
            if (FingpayUtils.isNotEmpty(message)) {
                SdkHelper.merchantKey = message;
            } else {
                SdkHelper.merchantKey = context.getString(Strings.network_error);
            }

            throw new RequestException(SdkHelper.merchantKey, "");
        }
    }

    /**
     * Sends body as an encrypted JSON POST with the common headers plus deviceMac, and returns the
     * response stream on 200. Unlike get, it stores no token or cookie from the response. An empty
     * body sends an empty payload with no hash or eskey header.
     */
    public static InputStream post(Context context, String url, String body, String imei, String superMerchantId,
            String tokenKey) throws RequestException {
        try {
            URL requestUrl = new URL(url);
            setupSsl();
            HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            com.airbnb.lottie.manager.a storage = new com.airbnb.lottie.manager.a(context);
            String payload;
            if (!FingpayUtils.isNotEmpty(body)) {
                payload = "";
            } else {
                // The body goes out AES-encrypted, with the key in "eskey" and a SHA-256 of the plain body in "hash"
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                // 128-bit AES yields a fresh 16-byte key on every call, so each request is
                // encrypted under its own key.
                keyGenerator.init(128);
                byte[] aesKey = keyGenerator.generateKey().getEncoded();
                payload = CryptoHelper.encryptAes(aesKey, body.getBytes());
                // The hash and the ciphertext both come from body.getBytes() in the default
                // charset, so the hash covers exactly the bytes that were encrypted.
                byte[] bodyBytes = body.getBytes();
                // Adding a provider that is already installed returns -1 and changes nothing, so
                // repeated requests do not stack providers.
                Security.addProvider(new BouncyCastleProvider());
                byte[] hash;
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    digest.reset();
                    hash = digest.digest(bodyBytes);
                } catch (Exception e) {
                    hash = null;
                }

                connection.setRequestProperty("hash", FingpayUtils.encodeBytes(hash));
                connection.setRequestProperty("eskey", CryptoHelper.encryptWithCertificate(aesKey, context));
            }

            Date date = new Date();
            connection.setRequestProperty("trnTimestamp", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date));
            // deviceMac is sent by every POST path but not by get.
            connection.setRequestProperty("deviceMac", FingpayUtils.getMacAddress(context));
            if (FingpayUtils.isNotEmpty(imei)) {
                connection.setRequestProperty("deviceIMEI", imei);
            }

            String sessionId = ((CallbackHandler) storage.d).getPrefValue("SESSION_ID");
            if (FingpayUtils.isNotEmpty(sessionId)) {
                connection.setRequestProperty("JSESSIONID", sessionId);
            }

            new LoginTokenData();
            String token = ((ResponseHandler) storage.f).loadToken(tokenKey).getToken();
            if (FingpayUtils.isNotEmpty(token)) {
                connection.setRequestProperty("token", token);
            }

            String versionCode = String.valueOf(5.0F);
            if (FingpayUtils.isNotEmpty(versionCode)) {
                connection.setRequestProperty("sdKVersionCode", versionCode);
            }

            connection.setRequestProperty("sdkType", "Android-SDK");
            String sdkVersion = FingpayUtils.getVersionName(context);
            if (FingpayUtils.isNotEmpty(sdkVersion)) {
                connection.setRequestProperty("sdkVersion", sdkVersion);
            }

            connection.setRequestProperty("appName", context.getString(Strings.app_name));
            connection.setRequestProperty("superMerchantId", superMerchantId);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // Every header must be set before getOutputStream, which connects; after that,
            // setRequestProperty is no longer allowed.
            byte[] payloadBytes = payload.getBytes("UTF-8");
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(payloadBytes);
            outputStream.close();
            // This blocks until the server answers the payload just written.
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                return connection.getInputStream();
            }

            SdkHelper.merchantKey = context.getString(responseCode == 400
                    ? Strings.bad_req
                    : responseCode == 500 ? Strings.internal_error
                    : Strings.server_issue);
            connection.disconnect();
            return null;
        } catch (UnknownHostException e) {
            // On this path merchantKey gets network_error while the thrown exception carries
            // device_connectivity, so the two messages differ.
            SdkHelper.merchantKey = context.getString(Strings.network_error);
            e.printStackTrace();
            throw new RequestException(context.getString(Strings.device_connectivity), "");
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            if (FingpayUtils.isNotEmpty(message)) {
                SdkHelper.merchantKey = message;
            } else {
                SdkHelper.merchantKey = context.getString(Strings.network_error);
            }

            throw new RequestException(SdkHelper.merchantKey, "");
        }
    }

    /**
     * Works like post, using screen as the Context for stores, resources, MAC address and version
     * name, and on 200 also saves a returned token to the token store. It declares no checked
     * exception, yet RequestException still reaches callers through sneakyThrow.
     */
    public static InputStream login(String url, String body, MicroAtmLoginScreen screen, String imei,
            String superMerchantId, String tokenKey) {
        try {
            try {
                URL requestUrl = new URL(url);
                setupSsl();
                HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                com.airbnb.lottie.manager.a storage = new com.airbnb.lottie.manager.a(screen);
                ResponseHandler tokenStore = (ResponseHandler) storage.f;
                CallbackHandler prefs = (CallbackHandler) storage.d;
                String payload;
                if (!FingpayUtils.isNotEmpty(body)) {
                    payload = "";
                } else {
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                    keyGenerator.init(128);
                    byte[] aesKey = keyGenerator.generateKey().getEncoded();
                    payload = CryptoHelper.encryptAes(aesKey, body.getBytes());
                    byte[] bodyBytes = body.getBytes();
                    Security.addProvider(new BouncyCastleProvider());
                    byte[] hash;
                    try {
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        digest.reset();
                        hash = digest.digest(bodyBytes);
                    } catch (Exception e) {
                        hash = null;
                    }

                    connection.setRequestProperty("hash", FingpayUtils.encodeBytes(hash));
                    connection.setRequestProperty("eskey", CryptoHelper.encryptWithCertificate(aesKey, screen));
                }

                Date date = new Date();
                connection.setRequestProperty("trnTimestamp", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date));
                connection.setRequestProperty("deviceMac", FingpayUtils.getMacAddress(screen));
                if (FingpayUtils.isNotEmpty(imei)) {
                    connection.setRequestProperty("deviceIMEI", imei);
                }

                String sessionId = prefs.getPrefValue("SESSION_ID");
                if (FingpayUtils.isNotEmpty(sessionId)) {
                    connection.setRequestProperty("JSESSIONID", sessionId);
                }

                new LoginTokenData();
                String token = tokenStore.loadToken(tokenKey).getToken();
                if (FingpayUtils.isNotEmpty(token)) {
                    connection.setRequestProperty("token", token);
                }

                String versionCode = String.valueOf(5.0F);
                if (FingpayUtils.isNotEmpty(versionCode)) {
                    connection.setRequestProperty("sdKVersionCode", versionCode);
                }

                connection.setRequestProperty("sdkType", "Android-SDK");
                String sdkVersion = FingpayUtils.getVersionName(screen);
                if (FingpayUtils.isNotEmpty(sdkVersion)) {
                    connection.setRequestProperty("sdkVersion", sdkVersion);
                }

                connection.setRequestProperty("appName", screen.getString(Strings.app_name));
                connection.setRequestProperty("superMerchantId", superMerchantId);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                byte[] payloadBytes = payload.getBytes("UTF-8");
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(payloadBytes);
                outputStream.close();
                int responseCode = connection.getResponseCode();
                if (responseCode == 200) {
                    String newToken = connection.getHeaderField("token");
                    if (FingpayUtils.isNotEmpty(newToken)) {
                        // A new token is written twice: to the TOKEN preference, and to the token
                        // store under tokenKey with an expiry of the current epoch milliseconds
                        // plus 3,300,000, passed as a decimal string. Later requests load it from
                        // the token store.
                        prefs.putPrefValue("TOKEN", newToken);
                        // The token is kept for 55 minutes
                        tokenStore.saveToken(tokenKey, newToken, String.valueOf(System.currentTimeMillis() + 3300000L));
                    }

                    // The same first-attribute parsing as in get turns "JSESSIONID=abc; Path=/"
                    // into the stored id "abc".
                    String cookie = connection.getHeaderField("Set-Cookie");
                    if (FingpayUtils.isNotEmpty(cookie)) {
                        prefs.putPrefValue("SESSION_ID", cookie.split(";")[0].replace("JSESSIONID=", ""));
                    }

                    return connection.getInputStream();
                }

                SdkHelper.merchantKey = screen.getString(responseCode == 400
                        ? Strings.bad_req
                        : responseCode == 500 ? Strings.internal_error
                        : Strings.server_issue);
                connection.disconnect();
                return null;
            } catch (UnknownHostException e) {
                SdkHelper.merchantKey = screen.getString(Strings.network_error);
                throw new RequestException(screen.getString(Strings.device_connectivity), "");
            } catch (Exception e) {
                String message = e.getMessage();
                SdkHelper.merchantKey = !FingpayUtils.isNotEmpty(message)
                        ? screen.getString(Strings.network_error) : message;
                throw new RequestException(SdkHelper.merchantKey, "");
            }
        } catch (Throwable thrown) {
            // Passes the checked RequestException on without declaring it
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Posts a transaction body, which is always encrypted and hashed. A 200 response is returned
     * already parsed into the transaction response type instead of as a stream. activity supplies
     * resources, the stores, the MAC address and the version name.
     */
    public static Object postTransaction(String url, String body, PostDataActivity activity, String imei,
            String superMerchantId, String tokenKey) throws RequestException {
        try {
            URL requestUrl = new URL(url);
            setupSsl();
            HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
            // Allows 5,000 ms to connect and 100,000 ms to read. Going past either limit throws
            // SocketTimeoutException, which is handled below with the timeout message.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(100000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // There is no empty-body check here, unlike post and login. The body is encrypted and
            // hashed every time, and a null body ends in the generic catch.
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(128);
            byte[] aesKey = keyGenerator.generateKey().getEncoded();
            String payload = CryptoHelper.encryptAes(aesKey, body.getBytes());
            connection.setRequestProperty("eskey", CryptoHelper.encryptWithCertificate(aesKey, activity));
            byte[] bodyBytes = body.getBytes();
            Security.addProvider(new BouncyCastleProvider());
            byte[] hash;
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.reset();
                hash = digest.digest(bodyBytes);
            } catch (Exception e) {
                hash = null;
            }

            connection.setRequestProperty("hash", FingpayUtils.encodeBytes(hash));
            Date date = new Date();
            connection.setRequestProperty("trnTimestamp", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date));
            connection.setRequestProperty("deviceMac", FingpayUtils.getMacAddress(activity));
            com.airbnb.lottie.manager.a storage = new com.airbnb.lottie.manager.a(activity);
            if (FingpayUtils.isNotEmpty(imei)) {
                connection.setRequestProperty("deviceIMEI", imei);
            }

            String sessionId = ((CallbackHandler) storage.d).getPrefValue("SESSION_ID");
            if (FingpayUtils.isNotEmpty(sessionId)) {
                connection.setRequestProperty("JSESSIONID", sessionId);
            }

            new LoginTokenData();
            String token = ((ResponseHandler) storage.f).loadToken(tokenKey).getToken();
            if (FingpayUtils.isNotEmpty(token)) {
                connection.setRequestProperty("token", token);
            }

            String versionCode = String.valueOf(5.0F);
            if (FingpayUtils.isNotEmpty(versionCode)) {
                connection.setRequestProperty("sdKVersionCode", versionCode);
            }

            connection.setRequestProperty("sdkType", "Android-SDK");
            String sdkVersion = FingpayUtils.getVersionName(activity);
            if (FingpayUtils.isNotEmpty(sdkVersion)) {
                connection.setRequestProperty("sdkVersion", sdkVersion);
            }

            connection.setRequestProperty("appName", activity.getString(Strings.app_name));
            connection.setRequestProperty("superMerchantId", superMerchantId);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            byte[] payloadBytes = payload.getBytes("UTF-8");
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(payloadBytes);
            outputStream.close();
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                return FingpayUtils.parseResponse(connection.getInputStream(),
                        MicroAtmTransactionResponse.class, activity);
            }

            // Adds 504 to the mapping the other methods use: 400 gives bad_req, 500 gives
            // internal_error, 504 gives timeout, and anything else gives server_issue.
            SdkHelper.merchantKey = activity.getString(responseCode == 400
                    ? Strings.bad_req
                    : responseCode == 500 ? Strings.internal_error
                    : responseCode == 504 ? Strings.timeout
                    : Strings.server_issue);
            connection.disconnect();
            return null;
        } catch (SocketTimeoutException e) {
            SdkHelper.merchantKey = activity.getString(Strings.timeout);
            throw new RequestException(SdkHelper.merchantKey, "");
        } catch (UnknownHostException e) {
            // merchantKey is not updated on this path and keeps whatever an earlier call set; only
            // the thrown exception carries the connectivity message.
            throw new RequestException(activity.getString(Strings.device_connectivity), "");
        } catch (Exception e) {
            String message = e.getMessage();
            SdkHelper.merchantKey = !FingpayUtils.isNotEmpty(message)
                    ? activity.getString(Strings.network_error) : message;
            throw new RequestException(SdkHelper.merchantKey, "");
        }
    }

    /**
     * Installs a TLSv1.2 context with the platform's default key and trust managers, selected by
     * the two nulls, as the process-wide default socket factory, alongside
     * PlatformHostnameVerifier. Each call replaces the previous defaults, and they reach every
     * HttpsURLConnection created later in the process.
     */
    public static void setupSsl() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new PlatformHostnameVerifier());
        } catch (Exception e) {
            // The platform defaults stay in place when TLS setup fails
        }
    }

    /**
     * The cast to the type variable T is unchecked and erased at runtime, so the original
     * throwable leaves as-is while the compiler treats it as unchecked. The RuntimeException
     * return type only lets callers write throw sneakyThrow(...); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
