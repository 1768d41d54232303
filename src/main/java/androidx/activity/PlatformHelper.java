package androidx.activity;

import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The app's outlined static helpers that the shrinker placed under this package name.
 */
public final class PlatformHelper {

    private PlatformHelper() {
    }

    // URL-encoded (UTF-8) text: the request body inside the SOAP envelope, form values.
    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    // The courier booking handed to the delivery-partner screen.
    public static Serializable deliveryAddress(Intent intent) {
        return intent.getSerializableExtra("delivery_address");
    }

    public static Serializable pickupAddress(Intent intent) {
        return intent.getSerializableExtra("pickup_address");
    }

    public static Serializable paymentInfo(Intent intent) {
        return intent.getSerializableExtra("payment_info");
    }

    // No extra flags for the package queries (API 33 forms).
    public static PackageManager.ApplicationInfoFlags noApplicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(0L);
    }

    public static PackageManager.PackageInfoFlags noPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static PackageManager.ResolveInfoFlags noResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }
}
