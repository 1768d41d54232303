package com.androidnetworking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The androidnetworking stand-in (stubs/java) sends a POST through OkHttp and answers on the main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidNetworkingTest {
    private HttpServer server;
    private String base;
    private String seenContentType;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            seenContentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/fail", exchange -> {
            byte[] body = "broken".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void replyBodyGoesToOnResponseOnTheMainThread() {
        Result result = send(base + "/echo", "<MRREQ>hi</MRREQ>");
        assertNull(result.error);
        assertEquals("<MRREQ>hi</MRREQ>", result.response);
        assertTrue(result.onMainThread);
        assertTrue(seenContentType.startsWith("application/soap+xml"));
    }

    @Test
    public void httpErrorGivesItsStatusAndBody() {
        Result result = send(base + "/fail", "x");
        assertNotNull(result.error);
        assertEquals(500, result.error.getErrorCode());
        assertEquals("broken", result.error.getErrorBody());
        assertEquals("responseFromServerError", result.error.getErrorDetail());
    }

    @Test
    public void noServerGivesCodeZero() {
        server.stop(0);
        Result result = send(base + "/echo", "x");
        assertNotNull(result.error);
        assertEquals(0, result.error.getErrorCode());
        assertEquals("connectionError", result.error.getErrorDetail());
    }

    private static final class Result {
        String response;
        ANError error;
        boolean onMainThread;
        boolean done;
    }

    private static Result send(String url, String body) {
        final Result result = new Result();
        AndroidNetworking.post(url).setContentType("application/soap+xml").addByteBody(body.getBytes())
                .setTag("test").setPriority(Priority.HIGH).build().getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        result.response = response;
                        result.onMainThread = Looper.myLooper() == Looper.getMainLooper();
                        result.done = true;
                    }

                    @Override
                    public void onError(ANError anError) {
                        result.error = anError;
                        result.done = true;
                    }
                });
        long end = System.currentTimeMillis() + 10_000;
        while (!result.done && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer", result.done);
        return result;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
