package com.elreto.testing;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in backend server (stubs/server, class stubserver.StubServer) in this JVM, once, and
 * reloads its seed data (stubs/server/data.json) before each test that uses the rule:
 *
 * <pre>
 *   &#64;Rule public final ServerRule server = new ServerRule();
 * </pre>
 *
 * The server is loaded by the system class loader, not by Robolectric's sandbox loader, so one server
 * (one port 443) serves every sandbox of the JVM; the look-ups below reach it by reflection and exchange
 * only strings. The app's hosts reach it through the surefire argLine (jdk.net.hosts.file, trust store).
 */
public final class ServerRule extends ExternalResource {
    @Override
    protected void before() {
        start();
        call("reset");
    }

    /**
     * A device ends the screens of a test, with their banner sliders' timers and their observers of the app's
     * static LiveData; here they would stay and every later test's news and results would reach them too.
     */
    @Override
    protected void after() {
        for (androidx.test.runner.lifecycle.Stage stage : androidx.test.runner.lifecycle.Stage.values()) {
            for (android.app.Activity activity : androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
                    .getInstance().getActivitiesInStage(stage)) {
                stopSliders(activity.getWindow().getDecorView());
                if (activity instanceof androidx.activity.ComponentActivity) {
                    ((androidx.lifecycle.LifecycleRegistry) ((androidx.activity.ComponentActivity) activity).getLifecycle())
                            .setCurrentState(androidx.lifecycle.Lifecycle.State.DESTROYED);
                }
            }
        }
    }

    private static void stopSliders(android.view.View view) {
        if (view instanceof com.norvalia.bannerslider.Slider) {
            ((com.norvalia.bannerslider.Slider) view).pauseAutoSlide();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                stopSliders(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Starts the server unless it already runs in this JVM. */
    public static void start() {
        call("startOnce");
    }

    /** Stops the server: the app's calls find no backend (the next test's rule starts it again). */
    public static void stop() {
        call("stop");
    }

    /** Drops every change made by earlier calls: the server's data is the seed again. */
    public static void reset() {
        call("reset");
    }

    /** The last text the server "sent by SMS" to this mobile number (login OTP, forgotten password), or null. */
    public static String lastSms(String mobile) {
        return (String) call("lastSms", mobile);
    }

    /** The OTP in the last SMS to this mobile number, or null. */
    public static String lastOtp(String mobile) {
        String sms = lastSms(mobile);
        java.util.regex.Matcher m = sms == null ? null : java.util.regex.Pattern.compile("\\b(\\d{6})\\b").matcher(sms);
        return m != null && m.find() ? m.group(1) : null;
    }

    /** The member's balance on the server ("5000.00"), or null for an unknown login id. */
    public static String balance(String loginId) {
        return (String) call("balance", loginId);
    }

    /** How many of the member's login sessions the server still holds open (a logout closes one). */
    public static int openSessions(String loginId) {
        return Integer.parseInt((String) call("openSessions", loginId));
    }

    /** A member's stored value on the server: a field by name ("pincode") or an uploaded KYC field ("kyc.PAN"). */
    public static String member(String loginId, String field) {
        return (String) call("member", loginId, field);
    }

    /** The fields of the membership enquiry the server recorded for this mobile ("{MTYPE=3, FIRM=..}"), or null. */
    public static String enquiry(String mobile) {
        return (String) call("enquiry", mobile);
    }

    /** What is still due on a corporate's demand on the CMS stand-in ("2500.00"), or null (stubserver.CmsRest). */
    public static String cmsDue(String corporate, String key) {
        return (String) callOn("stubserver.CmsRest", "due", corporate, key);
    }

    /** The member's last KYC session on the server: "gateway end|reported status|message", or null. */
    public static String kyc(String loginId) {
        return (String) call("kyc", loginId);
    }

    /** The member's chat with the support desk as the server keeps it, oldest first ("MEMBER: text" lines). */
    public static String chats(String loginId) {
        return (String) call("chats", loginId);
    }

    /** A CMS agent's cash request (an FOS's cash drop) on the stand-in: "STATUS|remarks", or null (stubserver.CmsHistoryRest). */
    public static String cmsRequest(String id) {
        return (String) callOn("stubserver.CmsHistoryRest", "request", id);
    }

    /** The shop a CMS agent onboarded for pay-by-cash: "shopName|city|pincode|state", or null (stubserver.CmsHistoryRest). */
    public static String cmsMerchant(String merchantId) {
        return (String) callOn("stubserver.CmsHistoryRest", "merchant", merchantId);
    }

    private static Object call(String name, String... args) {
        return callOn("stubserver.StubServer", name, args);
    }

    private static Object callOn(String className, String name, String... args) {
        try {
            Class<?> server;
            try {
                server = Class.forName(className, true, ClassLoader.getSystemClassLoader());
            } catch (ClassNotFoundException e) {
                server = Class.forName(className); // test classes not on the system class path
            }
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            Method m = server.getMethod(name, types);
            return m.invoke(null, (Object[]) args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("stand-in server: " + name, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("stand-in server: " + name, e);
        }
    }
}
