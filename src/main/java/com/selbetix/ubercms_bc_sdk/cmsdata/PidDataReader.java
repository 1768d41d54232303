package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.util.Xml;

import androidx.core.util.Pair;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * The app's outlined reading of a biometric device's PID data.
 */
public final class PidDataReader {

    private PidDataReader() {
    }

    // errCode and errInfo of the PID data's Resp element; null when the data can't be read.
    public static Pair<String, String> readResponseError(String pidData) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(pidData));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "Resp".equalsIgnoreCase(parser.getName())) {
                    String errInfo = parser.getAttributeValue(null, "errInfo");
                    return new Pair<>(parser.getAttributeValue(null, "errCode"), errInfo == null ? "" : errInfo);
                }
            }
        } catch (Exception ex) {
            return null;
        }
        return null;
    }
}
