package androidx.emoji2.text;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * Merged-lambda helper (case 3, API 28 and later): the signatures of the emoji font provider's
 * package, read from its signing info.
 */
public final class c extends com.google.mlkit.common.internal.model.a {

    public c(int type) {
        super(type);
    }

    @Override
    public Signature[] j(String packageName, PackageManager packageManager) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
    }
}
