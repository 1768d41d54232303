// Stand-in backend (stubs/server): one call as the app's backend received it. Stands in for the request
// parsing of the real ASMX web services (mRechargeWSA/*.asmx), which can't be had.
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A SOAP 1.2 call (envelope with NRSoapHeader and sRequest) or an ASMX form post (sRequest=...), read into
 * the action name, the header credentials and the fields of the MRREQ inside sRequest.
 */
public final class Request {
    /** SOAP body element name, or the form post's method (ValidateOTP, DoLogout, ...). */
    public final String action;
    /** True for the ASMX HTTP-POST binding (service.asmx/Method), false for SOAP. */
    public final boolean form;
    /** The service file the call went to, lower case: service.asmx, otherservice.asmx, ... */
    public final String service;
    /** NRSoapHeader values ("" when absent, as in form posts). */
    public final String userId, password, version;
    /** The decoded MRREQ text. */
    public final String mrreq;
    /** The MRREQ's fields in the order sent, tag names upper case, values XML-unescaped. */
    public final Map<String, String> fields;

    Request(String action, boolean form, String service, String userId, String password, String version, String mrreq) {
        this.action = action;
        this.form = form;
        this.service = service;
        this.userId = userId;
        this.password = password;
        this.version = version;
        this.mrreq = mrreq;
        this.fields = parseFields(mrreq);
    }

    public String reqType() {
        return get("REQTYPE");
    }

    /** The field's value, trimmed; "" when the tag was not sent. */
    public String get(String tag) {
        String v = fields.get(tag);
        return v == null ? "" : v.trim();
    }

    public boolean has(String tag) {
        return fields.containsKey(tag);
    }

    // ---------------------------------------------------------------- parsing

    private static final Pattern BODY_CHILD = Pattern.compile("<(?:[\\w.-]+:)?Body\\b[^>]*>\\s*<(?:[\\w.-]+:)?([\\w.-]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern SREQUEST = Pattern.compile("<(?:[\\w.-]+:)?sRequest\\b[^>]*>(.*?)</(?:[\\w.-]+:)?sRequest>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private static final Pattern FIELD = Pattern.compile("<([A-Za-z_][\\w.-]*)\\s*>(.*?)</\\1\\s*>", Pattern.DOTALL);

    /** Reads a SOAP envelope as BasePage.buildSoapEnvelope writes it. */
    static Request fromSoap(String service, String envelope) {
        Matcher m = BODY_CHILD.matcher(envelope);
        String action = m.find() ? m.group(1) : "";
        Matcher s = SREQUEST.matcher(envelope);
        String raw = s.find() ? s.group(1) : "";
        return new Request(action, false, service, headerValue(envelope, "UserID"), headerValue(envelope, "Password"),
                headerValue(envelope, "Version"), decodeSRequest(raw, true));
    }

    /** Reads an application/x-www-form-urlencoded body (sRequest=...) of the ASMX HTTP-POST binding. */
    static Request fromForm(String service, String method, String body) {
        String raw = null, other = "";
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (key.equalsIgnoreCase("sRequest")) {
                raw = value;
                break;
            }
            if (value.toUpperCase().contains("MRREQ")) {
                other = value; // ServiceRequest types 1 and 7 name the parameter AppState.requestParamKey
            }
        }
        if (raw == null) {
            raw = other;
        }
        return new Request(method, true, service, "", "", "", decodeSRequest(raw, false));
    }

    /** True when the envelope is well-formed XML: the real service's XML reader refuses any other. */
    static boolean wellFormed(String envelope) {
        try {
            javax.xml.parsers.SAXParserFactory f = javax.xml.parsers.SAXParserFactory.newInstance();
            f.setNamespaceAware(true);
            f.newSAXParser().parse(new org.xml.sax.InputSource(new java.io.StringReader(envelope)),
                    new org.xml.sax.helpers.DefaultHandler());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static String headerValue(String envelope, String tag) {
        Matcher m = Pattern.compile("<(?:[\\w.-]+:)?" + tag + "\\b[^>]*>(.*?)</(?:[\\w.-]+:)?" + tag + ">", Pattern.DOTALL)
                .matcher(envelope);
        return m.find() ? unescapeXml(m.group(1)).trim() : "";
    }

    /**
     * sRequest holds the MRREQ as the app's encoder (androidx.activity.PlatformHelper.urlEncode) writes it: taken as XML-escaped
     * text (&lt;MRREQ&gt;...), URL-encoded text (%3CMRREQ%3E...) or plain child elements.
     */
    static String decodeSRequest(String raw, boolean xmlText) {
        String s = raw.trim();
        if (s.startsWith("<![CDATA[") && s.endsWith("]]>")) {
            s = s.substring(9, s.length() - 3).trim();
        } else if (xmlText && !s.startsWith("<")) {
            s = unescapeXml(s).trim();
        }
        if (!s.startsWith("<") && s.toUpperCase().contains("%3C")) {
            s = URLDecoder.decode(s, StandardCharsets.UTF_8).trim();
        }
        return s;
    }

    private static Map<String, String> parseFields(String mrreq) {
        Map<String, String> map = new LinkedHashMap<>();
        String inner = mrreq;
        Matcher root = Pattern.compile("<MRREQ\\s*>(.*)</MRREQ\\s*>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(mrreq);
        if (root.find()) {
            inner = root.group(1);
        }
        Matcher m = FIELD.matcher(inner);
        while (m.find()) {
            map.putIfAbsent(m.group(1).toUpperCase(), unescapeXml(m.group(2)));
        }
        return map;
    }

    static String unescapeXml(String s) {
        if (s.indexOf('&') < 0) {
            return s;
        }
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int semi = c == '&' ? s.indexOf(';', i) : -1;
            if (semi > i && semi - i <= 10) {
                String ent = s.substring(i + 1, semi);
                String rep = switch (ent) {
                    case "amp" -> "&";
                    case "lt" -> "<";
                    case "gt" -> ">";
                    case "quot" -> "\"";
                    case "apos" -> "'";
                    default -> {
                        try {
                            if (ent.startsWith("#x") || ent.startsWith("#X")) {
                                yield new String(Character.toChars(Integer.parseInt(ent.substring(2), 16)));
                            } else if (ent.startsWith("#")) {
                                yield new String(Character.toChars(Integer.parseInt(ent.substring(1))));
                            }
                        } catch (IllegalArgumentException e) {
                            // not an entity: kept as written
                        }
                        yield null;
                    }
                };
                if (rep != null) {
                    out.append(rep);
                    i = semi;
                    continue;
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    @Override
    public String toString() {
        return (form ? "form " : "soap ") + service + " " + action + " " + mrreq;
    }
}
