package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.util.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Temp files for fonts read from a stream or a raw resource (CmsHelpers), the reply model of
 * the Bajaj finance agent GET, and the AEPS PID data check (AvenueDataModel.parsePidData).
 */
public class FontFileCache extends SerializableBase {

    public static Pair<String, String> parseResponse(String pidData) {
        return AvenueDataModel.parsePidData(pidData);
    }

    /**
     * A new, not yet existing file in the app's cache directory, or null when none can be named.
     */
    public static File getTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // tries the next name
            }
        }
        return null;
    }

    /**
     * Copies the whole stream into the file; false when writing fails.
     */
    public static boolean copyStreamToFile(InputStream inputStream, File file) {
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies a raw resource into the file; false when the resource can't be read or written.
     */
    public static boolean copyResourceToFile(File file, Resources resources, int resourceId) {
        try (InputStream in = resources.openRawResource(resourceId)) {
            return copyStreamToFile(in, file);
        } catch (IOException | Resources.NotFoundException e) {
            return false;
        }
    }
}
