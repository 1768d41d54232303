package in.torvenor.sdk.gateway.event.model;

/**
 * Stand-in for part of the KYC gateway SDK (unserved; only what the app calls).
 * An installed app offered to the web page: label, package and version.
 */
public class AppInfo {
    public String appName;
    public String packageName;
    public String versionName;
    public long versionCode;
}
