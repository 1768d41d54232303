// Stand-in backend (stubs/server): the HTTPS server that answers the app's calls on this machine. Stands
// in for the app's real backend (the ASMX web services under /mRechargeWSA/ on the *.example hosts), which
// can't be had. The run setting (jdk.net.hosts.file + trust store, see README) sends those hosts here.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves SOAP 1.2 POSTs to /mRechargeWSA/{service,OtherService,AppService,DMRService}.asmx and /ws/Service.asmx
 * on any host (paths without case), and the ASMX form posts to /mRechargeWSA/service.asmx/{Method}. Each
 * call goes through the Actions table; the reply is the SOAP envelope (or the form binding's &lt;string&gt;)
 * holding the MRRESP JSON. GETs of the web hosts' banner and operator logo images are answered by Images.
 *
 * System properties: stubserver.port (443), stubserver.data (stubs/server/data.json),
 * stubserver.keystore (target/stub-server/server.p12, password changeit), stubserver.log (true).
 */
public final class StubServer {
    private static final Pattern SOAP_PATH =
            Pattern.compile("/(?:mrechargewsa|ws)/(service|otherservice|appservice|dmrservice)\\.asmx/?");
    private static final Pattern FORM_PATH = Pattern.compile("/mrechargewsa/(service)\\.asmx/(\\w+)/?", Pattern.CASE_INSENSITIVE);

    private static HttpsServer server;
    private static volatile Store store;

    private StubServer() {}

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[stub-server] listening on https://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + port() + " with data " + dataFile());
    }

    /** Starts the server unless it already runs in this JVM (tests call this once per JVM). */
    public static synchronized void startOnce() throws Exception {
        if (server == null) {
            start();
        }
    }

    /** Stops the server (the app without its backend); the next startOnce starts it again. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Reloads the seed data: every change made by earlier calls is dropped. */
    public static synchronized void reset() throws IOException {
        store = Store.load(dataFile());
    }

    /** The server's data (the same class loader only; tests from Robolectric go through ServerRule). */
    public static Store store() {
        return store;
    }

    /** The last text sent to mobile by SMS, or null. */
    public static String lastSms(String mobile) {
        Store s = store;
        synchronized (s) {
            for (int i = s.smsOutbox.size() - 1; i >= 0; i--) {
                if (s.smsOutbox.get(i).mobile.equals(mobile)) {
                    return s.smsOutbox.get(i).text;
                }
            }
        }
        return null;
    }

    /** The fields of the recorded membership enquiry for this mobile ({MTYPE=3, FIRM=..}), or null. */
    public static String enquiry(String mobile) {
        Store s = store;
        synchronized (s) {
            for (Store.Enquiry e : s.enquiries) {
                if (mobile.equals(e.fields.get("MOBILE"))) {
                    return e.fields.toString();
                }
            }
        }
        return null;
    }

    /** The balance of the member with this login id, as the server writes amounts ("5000.00"), or null. */
    public static String balance(String loginId) {
        Store s = store;
        synchronized (s) {
            Store.Member m = s.memberByLogin(loginId);
            return m == null ? null : Store.money(m.balance);
        }
    }

    /** How many login sessions of the member with this login id are still open (not logged out), as text. */
    public static String openSessions(String loginId) {
        Store s = store;
        synchronized (s) {
            Store.Member m = s.memberByLogin(loginId);
            return m == null ? "0" : String.valueOf(s.sessions.stream().filter(x -> x.open && x.memberCode.equals(m.memberCode)).count());
        }
    }

    /**
     * A stored value of the member with this login id: a field of Store.Member by its name ("pincode"),
     * or with "kyc." before it a KYC field the member uploaded ("kyc.PAN"); null if there is none.
     */
    public static String member(String loginId, String field) throws ReflectiveOperationException {
        Store s = store;
        synchronized (s) {
            Store.Member m = s.memberByLogin(loginId);
            if (m == null) {
                return null;
            }
            Object value = field.startsWith("kyc.") ? m.kyc.get(field.substring(4))
                    : Store.Member.class.getField(field).get(m);
            return value == null ? null : String.valueOf(value);
        }
    }

    /** The member's last KYC session: what the gateway's page ended with, what the app reported, its message. */
    public static String kyc(String loginId) {
        Store s = store;
        synchronized (s) {
            Store.Member m = s.memberByLogin(loginId);
            String last = null;
            for (Store.KycRequest k : s.kycRequests) {
                if (k.memberCode.equals(m.memberCode)) {
                    last = k.gateway + "|" + k.status + "|" + k.message;
                }
            }
            return last;
        }
    }

    /** The chat the server keeps for the member with this login id, oldest first: "MEMBER: text" lines. */
    public static String chats(String loginId) {
        Store s = store;
        synchronized (s) {
            Store.Member m = s.memberByLogin(loginId);
            StringBuilder out = new StringBuilder();
            for (Store.ChatLine l : s.chats) {
                if (m != null && l.memberCode.equals(m.memberCode)) {
                    out.append(out.length() == 0 ? "" : "\n").append(l.from).append(": ").append(l.text);
                }
            }
            return out.toString();
        }
    }

    private static int port() {
        return Integer.getInteger("stubserver.port", 443);
    }

    private static Path dataFile() {
        return Path.of(System.getProperty("stubserver.data", "stubs/server/data.json"));
    }

    private static synchronized void start() throws Exception {
        store = Store.load(dataFile());
        char[] pass = System.getProperty("stubserver.keystorePassword", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = java.nio.file.Files.newInputStream(
                Path.of(System.getProperty("stubserver.keystore", "target/stub-server/server.p12")))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port()), 50);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/", StubServer::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            if (CmsRest.answer(ex, store)) {
                return;
            }
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String lower = path.toLowerCase(Locale.ROOT);
            ServiceActions.Page page = ServiceActions.page(store, ex.getRequestMethod(), path, ex.getRequestBody());
            if (page != null) {
                send(ex, page.status, page.type, page.body);
                return;
            }
            if (ex.getRequestMethod().equalsIgnoreCase("GET") && lower.equals("/web/plans.aspx")) {
                send(ex, 200, "text/html; charset=utf-8", RechargeActions.plansLinkPage(store, ex.getRequestURI().getQuery()));
                return;
            }
            if (ex.getRequestMethod().equalsIgnoreCase("GET") && lower.startsWith("/web/")) {
                String text;
                synchronized (store) {
                    text = store.webPages.get(path.substring(5));
                }
                if (text != null) {
                    send(ex, 200, "text/html; charset=utf-8", "<html><body><p>" + text.replace("&", "&amp;").replace("<", "&lt;")
                            + "</p></body></html>");
                    return;
                }
            }
            if (ex.getRequestMethod().equalsIgnoreCase("GET") && lower.equals("/gateway/login")) {
                String gatewayPage;
                synchronized (store) {
                    gatewayPage = KycActions.gatewayPage(store, ex.getRequestURI().getRawQuery());
                }
                send(ex, 200, "text/html; charset=utf-8", gatewayPage);
                return;
            }
            if (ex.getRequestMethod().equalsIgnoreCase("GET") && lower.equals("/terms.pdf")
                    && String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").equalsIgnoreCase("docs.example")) {
                String terms;
                synchronized (store) {
                    terms = store.cmsTerms;
                }
                send(ex, 200, "application/pdf", ServiceActions.pdf(terms));
                return;
            }
            if (ex.getRequestMethod().equalsIgnoreCase("GET")) {
                byte[] image = Images.find(store, path);
                if (image == null) {
                    log("404 GET " + ex.getRequestURI());
                    send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/png", image);
                }
                return;
            }
            if (!ex.getRequestMethod().equalsIgnoreCase("POST")) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only");
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher soap = SOAP_PATH.matcher(lower);
            Matcher form = FORM_PATH.matcher(path);
            Request req;
            if (soap.matches() && !Request.wellFormed(body)) {
                log("not well-formed XML: " + body);
                send(ex, 500, "application/soap+xml; charset=utf-8", soapFault("Server was unable to read request. There is an error in XML document."));
                return;
            } else if (soap.matches()) {
                req = Request.fromSoap(soap.group(1) + ".asmx", body);
            } else if (form.matches()) {
                req = Request.fromForm(form.group(1).toLowerCase(Locale.ROOT) + ".asmx", form.group(2), body);
            } else {
                log("404 " + ex.getRequestURI());
                send(ex, 404, "text/plain; charset=utf-8", "Not found");
                return;
            }
            if (req.mrreq.startsWith("<") && !Request.wellFormed(req.mrreq)) { // the service reads the MRREQ as XML too
                log("MRREQ not well-formed XML: " + req.mrreq);
                send(ex, 500, "application/soap+xml; charset=utf-8", soapFault("There is an error in XML document."));
                return;
            }
            Actions.Action action = Actions.find(req);
            if (action == null) {
                log("no action for " + req);
                String reason = "Server did not recognize the value of " + req.action + " (REQTYPE " + req.reqType() + ")";
                send(ex, 500, "application/soap+xml; charset=utf-8", soapFault(reason));
                return;
            }
            Reply reply;
            Store s = store;
            synchronized (s) {
                try {
                    reply = action.handle(new Call(req, s));
                } catch (Call.Refusal r) {
                    reply = Reply.fail(r.code, r.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = Reply.fail("Your request could not be processed");
                }
            }
            log(req.action + " " + req.reqType() + " -> " + reply.code());
            if (req.form) {
                send(ex, 200, "text/xml; charset=utf-8",
                        "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<string xmlns=\"http://tempuri.org/\">" + reply.json()
                                + "</string>");
            } else {
                String name = req.action.isEmpty() ? "Service" : req.action;
                send(ex, 200, "application/soap+xml; charset=utf-8",
                        "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\""
                                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                                + "<soap:Body><" + name + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>" + reply.json()
                                + "</" + name + "Result></" + name + "Response></soap:Body></soap:Envelope>");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "Server error");
        } finally {
            ex.close();
        }
    }

    private static String soapFault(String reason) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">"
                + "<soap:Body><soap:Fault><soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code><soap:Reason>"
                + "<soap:Text xml:lang=\"en\">" + reason.replace("&", "&amp;").replace("<", "&lt;") + "</soap:Text>"
                + "</soap:Reason></soap:Fault></soap:Body></soap:Envelope>";
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void log(String line) {
        if (Boolean.parseBoolean(System.getProperty("stubserver.log", "true"))) {
            System.err.println("[stub-server] " + line);
        }
    }
}
