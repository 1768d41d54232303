package in.torvenor.sdk.gateway.model;

import in.torvenor.sdk.gateway.enums.TorvenorEnvironment;
import in.torvenor.sdk.gateway.enums.TorvenorServiceMode;

import java.io.Serializable;

/**
 * Stand-in for part of the KYC gateway SDK (unserved; only what the app calls).
 * The settings of a session: environment, mode, the request and user it is for, the token and
 * logo the server gave, and the SDK version.
 */
public class TorvenorConfig implements Serializable {
    private TorvenorEnvironment environment = TorvenorEnvironment.PRODUCTION;
    private TorvenorServiceMode serviceMode = TorvenorServiceMode.KYC;
    private String gToken;
    private String logo;
    private String requestId;
    private String userIdentifier;
    private String aarVersion;
    private TorvenorTheme theme;

    public TorvenorEnvironment getEnvironment() {
        return environment;
    }

    public void setEnvironment(TorvenorEnvironment environment) {
        this.environment = environment;
    }

    public TorvenorServiceMode getServiceMode() {
        return serviceMode;
    }

    public void setServiceMode(TorvenorServiceMode serviceMode) {
        this.serviceMode = serviceMode;
    }

    public String getGToken() {
        return gToken;
    }

    public void setGToken(String gToken) {
        this.gToken = gToken;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public String getAarVersion() {
        return aarVersion;
    }

    public void setAarVersion(String aarVersion) {
        this.aarVersion = aarVersion;
    }

    public TorvenorTheme getTheme() {
        return theme;
    }

    public void setTheme(TorvenorTheme theme) {
        this.theme = theme;
    }
}
