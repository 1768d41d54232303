package in.torvenor.sdk.gateway.model;

import java.io.Serializable;

/**
 * Stand-in for part of the KYC gateway SDK (unserved; only what the app calls).
 * Colours and font of the SDK's screens.
 */
public class TorvenorTheme implements Serializable {
    private int primaryColor;
    private int secondaryColor;
    private String fontUrl;
    private String fontFamily;

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    /** The primary colour as #RRGGBB, as the web page takes it. */
    public String getPrimaryColorHex() {
        return String.format("#%06X", primaryColor & 0xFFFFFF);
    }

    public String getSecondaryColorHex() {
        return String.format("#%06X", secondaryColor & 0xFFFFFF);
    }

    public String getFontFamily() {
        return fontFamily;
    }
}
