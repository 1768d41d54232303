// Stand-in for Fabric's common utilities under their shrunk name io.fabric.sdk.android.services.common.i
// (not served): the members the app calls (build-id instance id, stream reading, quiet close).
package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Scanner;

public final class i {

    private i() {
    }

    // The build id string resource of the app ("io.fabric.android.build_id", else
    // "com.crashlytics.android.build_id"); null when there is none.
    public static String x(Context context) {
        String[] names = {"io.fabric.android.build_id", "com.crashlytics.android.build_id"};
        for (String name : names) {
            int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
            if (id != 0) return context.getResources().getString(id);
        }
        return null;
    }

    // Instance id made from the build id: its SHA-1 in hex; null for no build id.
    public static String e(String buildId) {
        if (buildId == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(buildId.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xFF));
            return hex.toString();
        } catch (NoSuchAlgorithmException ex) {
            return null;
        }
    }

    // The whole stream as UTF-8 text.
    public static String A(InputStream in) {
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    // Closes, logging a failure with the message.
    public static void c(Closeable closeable, String message) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ex) {
            Log.e("Fabric", message, ex);
        }
    }
}
