package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.navigation.Navigator;
import androidx.navigation.Q;

import com.example.commonutils.R;

import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.time.DurationUnit;

public abstract class SystemUtils {
    /**
     * Logs all fields on one line at info level under the tag "Device Information".
     */
    public static void logDeviceInfo() {

        String ANDROID = Build.VERSION.RELEASE;//Release=different api Os version eg 10
        String BOARD = Build.BOARD; //The name of the underlying board, like "goldfish".
        String BOOTLOADER = Build.BOOTLOADER; //bootloader code of the hardware
        String BRAND = Build.BRAND; //The brand (e.g., carrier) the software is customized for, if any.
        String CPU_ABI = Build.CPU_ABI; //The name of the instruction set (CPU type + ABI convention) of native code.
        String CPU_ABI2 = Build.CPU_ABI2; //The name of the second instruction set (CPU type + ABI convention) of native code
        String DEVICE = Build.DEVICE; //The name of the industrial design.
        String DISPLAY = Build.DISPLAY; //A build ID string meant for displaying to the user
        String FINGERPRINT = Build.FINGERPRINT; //A string that uniquely identifies this build
        String HARDWARE = Build.HARDWARE;//The name of the hardware (from the kernel command line or /proc).
        String HOST = Build.HOST; //Hostname
        String ID = Build.ID; //Either a changelist number, or a label like "M4-rc20".
        String MANUFACTURER = Build.MANUFACTURER; //The manufacturer of the product/hardware.
        String MODEL = Build.MODEL;
        String PRODUCT = Build.PRODUCT;
        String TAGS = Build.TAGS;//Comma-separated tags describing the build, like "unsigned,debug".
        String TYPE = Build.TYPE;//The type of build, like "user" or "eng".
        String USER = Build.USER;

        StringBuilder deviceInfo = new StringBuilder();
        deviceInfo.append("ANDROID = ").append(ANDROID);
        deviceInfo.append(" BOARD = ").append(BOARD);
        deviceInfo.append(" BOOTLOADER = ").append(BOOTLOADER);
        deviceInfo.append(" BRAND = ").append(BRAND);
        deviceInfo.append(" CPU_ABI = ").append(CPU_ABI);
        deviceInfo.append(" CPU_ABI2 = ").append(CPU_ABI2);
        deviceInfo.append(" DEVICE = ").append(DEVICE);
        deviceInfo.append(" DISPLAY = ").append(DISPLAY);
        deviceInfo.append(" FINGERPRINT = ").append(FINGERPRINT);
        deviceInfo.append(" HARDWARE = ").append(HARDWARE);
        deviceInfo.append(" HOST = ").append(HOST);
        deviceInfo.append(" ID = ").append(ID);
        deviceInfo.append(" MANUFACTURER = ").append(MANUFACTURER);
        deviceInfo.append(" MODEL = ").append(MODEL);
        deviceInfo.append(" PRODUCT = ").append(PRODUCT);
        deviceInfo.append(" TAGS = ").append(TAGS);
        deviceInfo.append(" TYPE = ").append(TYPE);
        deviceInfo.append(" USER = ").append(USER);

        String logDeviceInfo = "Device Information";
        Log.i(logDeviceInfo,deviceInfo.toString());
    }


    /**
     * Sets the status bar color. On Android 15+ (API 35) an insets listener is
     * also installed on the activity's content view.
     *
     * @param activity The activity containing the status bar
     */
    public static void configureStatusBar(Activity activity) {
        // For Android 15 (API 35) and above, use window inset listener
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // The insets listener goes on the content view only from API 35; the status bar color
            // is set on every API level.
            View rootContent = activity.findViewById(android.R.id.content);
            ViewCompat.setOnApplyWindowInsetsListener(rootContent, new androidx.core.view.inputmethod.d(activity, 2));
        }

        // Set the status bar color
        activity.getWindow().setStatusBarColor(
                ContextCompat.getColor(activity, R.color.colorPrimaryApp));
    }
    /**
     * Checks whether the given pid/uid has been granted the specified permission and,
     * if the permission maps to an app op, whether that op is allowed for the package.
     *
     * @param context     The context.
     * @param permission  The name of the permission to be checked.
     * @param pid         The process id for which we want to check the permission.
     * @param uid         The user id for which we want to check the permission.
     * @param packageName The package name for which we want to check the permission.
     *
     * @return {@link PackageManager#PERMISSION_GRANTED} if the package has the permission,
     *     {@link PackageManager#PERMISSION_DENIED} if not, or -2 if the package has the
     *     permission, but the operation is not allowed.
     */
    public static int checkOpPermission(Context context, String permission, int pid, int uid, String packageName) {
        // A denied runtime permission returns before any app-op lookup.
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }
        // A permission with no app op is decided by the runtime check alone.
        final String permissionToOp = AppOpsManager.permissionToOp(permission);
        if (permissionToOp == null) {
            return PackageManager.PERMISSION_GRANTED;
        }
        // A null package is replaced by the first package sharing the uid, and a uid with no
        // packages is denied.
        if (packageName == null) {
            final String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packageNames[0];
        }

        int mode;
        // Only a check of this app's own uid and package on API 29+ takes the two-step path.
        if (android.os.Process.myUid() == uid && Objects.equals(context.getPackageName(), packageName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                // Outside a binder call, Binder.getCallingUid returns this process's uid. A
                // missing AppOpsManager counts as ignored and ends as -2.
                mode = appOpsManager == null ? AppOpsManager.MODE_IGNORED : appOpsManager.checkOpNoThrow(permissionToOp, Binder.getCallingUid(), packageName);
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    // The second check runs only when the first allowed the op, so both must
                    // allow.
                    String callingPackage = androidx.core.app.AppOpsHelper.opPackageName(context);
                    mode = appOpsManager == null ? AppOpsManager.MODE_IGNORED : appOpsManager.checkOpNoThrow(permissionToOp, uid, callingPackage);
                }
            } else {
                final AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                // noteProxyOpNoThrow records the op as well as checking it.
                mode = appOpsManager.noteProxyOpNoThrow(permissionToOp, packageName);
            }
        } else {
            final AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
            mode = appOpsManager.noteProxyOpNoThrow(permissionToOp, packageName);
        }
        // -2: permission granted but the app op is not allowed
        return mode == AppOpsManager.MODE_ALLOWED ? PackageManager.PERMISSION_GRANTED : -2;
    }

    /**
     * Checks whether this Context is permitted access to the specified permission.
     *
     * @param permission The name of the permission to be checked.
     * @return the result of {@link #checkOpPermission(Context, String, int, int, String)}
     *     for the current process and package.
     */
    public static int checkPermission(Context context, String permission) {
        // Checks this process's own pid, uid and package.
        return checkOpPermission(context, permission,
                android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
    }

    /**
     * Keeps the low 8 bits: 200 becomes -56, and 300 becomes 44.
     */
    public static byte[] toByteArray(short[] array) {
        byte[] array2 = new byte[array.length];
        for (int i = 0; i < array.length; i++)
            array2[i] = (byte)array[i];
        return array2;
    }

    /**
     * Masking reads bytes as unsigned, so -56 becomes 200. Values 0–255 survive a round trip
     * through toByteArray.
     */
    public static short[] toShortArray(byte[] array) {
        short[] array2 = new short[array.length];
        for (int i = 0; i < array.length; i++)
            array2[i] = (short)(array[i] & 0xFF);
        return array2;
    }

    public static byte[][] toByteMatrix(short[][] matrix) {
        // Sizes come from row 0, so all rows are assumed equal length. An empty outer array
        // throws.
        byte[][] matrix2 = new byte[matrix.length][matrix[0].length];
        for (int i = 0; i < matrix.length; i++)
            for (int j = 0; j < matrix[0].length; j++)
                matrix2[i][j] = (byte)matrix[i][j];
        return matrix2;
    }

    public static short[][] toShortMatrix(byte[][] matrix) {
        short[][] matrix2 = new short[matrix.length][matrix[0].length];
        for (int i = 0; i < matrix.length; i++)
            for (int j = 0; j < matrix[0].length; j++)
                matrix2[i][j] = (short)(matrix[i][j] & 0xFF);
        return matrix2;
    }

    public static byte[][][] toByteCube(short[][][] cube) {
        // Dimensions come from cube[0] and cube[0][0]; every sub-array is assumed to have that
        // size.
        byte[][][] cube2 = new byte[cube.length][cube[0].length][cube[0][0].length];
        for (int i = 0; i < cube.length; i++)
            for (int j = 0; j < cube[0].length; j++)
                for (int k = 0; k < cube[0][0].length; k++)
                    cube2[i][j][k] = (byte)cube[i][j][k];
        return cube2;
    }

    public static short[][][] toShortCube(byte[][][] cube) {
        // The same shape rules as toByteCube apply, and values are read as unsigned.
        short[][][] cube2 = new short[cube.length][cube[0].length][cube[0][0].length];
        for (int i = 0; i < cube.length; i++)
            for (int j = 0; j < cube[0].length; j++)
                for (int k = 0; k < cube[0][0].length; k++)
                    cube2[i][j][k] = (short)(cube[i][j][k] & 0xFF);
        return cube2;
    }

    public static final double convertDoubleUnit(double value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        // num is how many target units make one source unit; TimeUnit.convert truncates it to 0
        // when the target is coarser. Seconds to nanoseconds multiplies by 1000000000, while
        // nanoseconds to milliseconds divides by 1000000.
        long num = targetUnit.getTimeUnit$kotlin_stdlib().convert(1L, sourceUnit.getTimeUnit$kotlin_stdlib());
        return num > 0L ? value * num : value / (double)sourceUnit.getTimeUnit$kotlin_stdlib().convert(1L, targetUnit.getTimeUnit$kotlin_stdlib());
    }

    public static boolean arraysEqual(short[] a, short[] b) {
        if (a.length != b.length)
            return false;
        boolean isEqual = true;
        // There is no early exit, so every element is compared and the run time depends only on
        // length.
        for (int i = a.length - 1; i >= 0; i--) {
            isEqual &= (int)a[i] == b[i];
        }
        return isEqual;
    }

    public static boolean matricesEqual(short[][] a, short[][] b) {
        // Only row counts are compared here; unequal row lengths are caught by arraysEqual.
        if (a.length != b.length)
            return false;
        boolean isEqual = true;
        for (int i = a.length - 1; i >= 0; i--) {
            isEqual &= arraysEqual(a[i], b[i]);
        }
        return isEqual;
    }

    public static String getNavigatorName(Class navigatorClass) {
        LinkedHashMap nameCache = Q.b;
        // Names are cached in Q.b per class. A class without a usable name is never cached and
        // throws on every call.
        String cachedName = (String) nameCache.get(navigatorClass);
        if (cachedName == null) {
            Navigator.Name annotation = (Navigator.Name) navigatorClass.getAnnotation(Navigator.Name.class);
            String value = annotation == null ? null : annotation.value();
            if (value == null || value.length() <= 0) {
                throw new IllegalArgumentException("No @Navigator.Name annotation found for " + navigatorClass.getSimpleName());
            }

            nameCache.put(navigatorClass, value);
            return value;
        } else {
            return cachedName;
        }
    }
}
