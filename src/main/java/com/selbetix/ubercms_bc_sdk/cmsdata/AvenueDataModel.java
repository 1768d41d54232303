package com.selbetix.ubercms_bc_sdk.cmsdata;

import androidx.core.util.Pair;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;

/**
 * Avenue model (read from the Bajaj agent screen's JSON) and the parser of the PID data that an
 * RD (fingerprint) service returns after a capture.
 */
public class AvenueDataModel extends SerializableBase {

    /**
     * Reads the Resp element of a PID_DATA document and returns (errCode, errInfo) as strings;
     * "0" means the capture succeeded. Returns null when the text is not PID data or has no Resp
     * element.
     */
    public static Pair<String, String> parsePidData(String pidData) {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(pidData));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "Resp".equalsIgnoreCase(parser.getName())) {
                    String errCode = parser.getAttributeValue(null, "errCode");
                    String errInfo = parser.getAttributeValue(null, "errInfo");
                    return new Pair<>(errCode == null ? "" : errCode, errInfo == null ? "" : errInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
