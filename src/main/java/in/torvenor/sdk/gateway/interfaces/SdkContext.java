/*
 * Bundles the activity, its result launcher, the two view models and the location action that the
 * JavaScript bridge reads, so they reach it as one object. Also wraps the PackageManager lookups
 * used to describe apps that can handle an intent. Each lookup uses the flags-object overload on
 * Android 13 and later and the int-flag overload before that, and passes no flags in either case.
 */
package in.torvenor.sdk.gateway.interfaces;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import androidx.activity.PlatformHelper;

import in.torvenor.sdk.gateway.TorvenorActivity;
import in.torvenor.sdk.gateway.event.model.AppInfo;
import in.torvenor.sdk.gateway.ui.LocationFetchAction;
import in.torvenor.sdk.gateway.viewmodel.TorvenorViewModel;
import in.torvenor.sdk.gateway.viewmodel.WebViewModel;

import java.util.List;

public final class SdkContext {
  public final androidx.activity.result.ActivityResultLauncher launcher;
  public final TorvenorActivity                                             activity;
  public final WebViewModel                                              webViewModel;
  public final TorvenorViewModel                                            viewModel;
  public final LocationFetchAction                                       locationAction;


  
  public SdkContext(androidx.activity.result.ActivityResultLauncher launcher, TorvenorActivity activity, WebViewModel webViewModel, TorvenorViewModel viewModel, LocationFetchAction locationAction) {
    
    this.launcher = launcher;
    this.activity = activity;
    this.webViewModel = webViewModel;
    this.viewModel = viewModel;
    this.locationAction = locationAction;
  }

  /** Collects label, version name and version code of an installed package. */
  public final AppInfo getAppInfo(String packageName) throws PackageManager.NameNotFoundException {
    // Name and version start as empty text so the returned object has non-null strings;
    // versionCode stays unset until the last step.
    AppInfo appInfo = new AppInfo();
    appInfo.appName = "";
    appInfo.versionName = "";
    appInfo.packageName = packageName;
    Context context = this.activity;
    CharSequence charSequence;
    // For a package that is not installed, getApplicationInfo throws NameNotFoundException, which
    // propagates out of this method instead of yielding a partly filled AppInfo.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = packageManager != null ? packageManager.getApplicationInfo(packageName, PlatformHelper.noApplicationInfoFlags()) : null;
        if (applicationInfo != null) {
          PackageManager packageManager2 = context.getPackageManager();
          charSequence = packageManager2 != null ? packageManager2.getApplicationLabel(applicationInfo) : null;
        } else {
          charSequence = null;
        }
    } else {
        
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo2 = packageManager != null ? packageManager.getApplicationInfo(packageName, 0) : null;
        if (applicationInfo2 != null) {
          PackageManager packageManager3 = context.getPackageManager();
          charSequence = packageManager3 != null ? packageManager3.getApplicationLabel(applicationInfo2) : null;
        } else {
          charSequence = null;
        }
    }
    // String.valueOf turns a null label into the four-letter text null, so appName is never a null
    // reference.
    appInfo.appName = String.valueOf(charSequence);
    Context context2 = this.activity;
    PackageInfo packageInfo;
    // The package is looked up a second time here, separately from the application info above, to
    // read version data.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      PackageManager packageManager4 = context2.getPackageManager();
      packageInfo = packageManager4 != null ? packageManager4.getPackageInfo(packageName, PlatformHelper.noPackageInfoFlags()) : null;
    } else {
      PackageManager packageManager5 = context2.getPackageManager();
      packageInfo = packageManager5 != null ? packageManager5.getPackageInfo(packageName, 0) : null;
    }
    // A package that declares no versionName gets empty text rather than null.
    appInfo.versionName = packageInfo != null && packageInfo.versionName != null ? packageInfo.versionName : "";
    Long versionCode;
    // getLongVersionCode exists from API 28 and also covers the major version part; older releases
    // read the int versionCode field, which is widened to Long.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      versionCode = packageInfo != null ? Long.valueOf(packageInfo.getLongVersionCode()) : null;
    } else {
      versionCode = packageInfo != null ? Long.valueOf(packageInfo.versionCode) : null;
    }

    appInfo.versionCode = versionCode;
    return appInfo;
  }

  /**
   * Returns the activities able to handle the intent. It returns null only when the context has no
   * PackageManager; an empty list means nothing matched.
   */
  public final List<ResolveInfo> findActivities(Intent intent) {
    Context context = this.activity;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      
        PackageManager packageManager = context.getPackageManager();
        return packageManager != null ? packageManager.queryIntentActivities(intent, PlatformHelper.noResolveInfoFlags()) : null;
    } else {
        
        PackageManager packageManager2 = context.getPackageManager();
        return packageManager2 != null ? packageManager2.queryIntentActivities(intent, 0) : null;
    }
  }
}
