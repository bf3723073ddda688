/*
 * Checks LoginModel through RetrofitClient against a com.sun HttpServer on a free loopback port,
 * which each test sets as app.base.url before sending. The server's handler records what arrives
 * in thread-safe collections. The test thread polls for its own result, idling the main looper
 * between 10 ms sleeps so that callbacks posted there are delivered. tearDown clears the property
 * and stops the server, so nothing carries over into the next test.
 */
package com.example.link.yuejiajia.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.app.BaseApplication;
import com.example.link.yuejiajia.e.AppConstants;
import com.example.link.yuejiajia.e.SpUtils;
import com.example.link.yuejiajia.login.model.LoginModel;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The network layer as the app joins it: a model sends through RetrofitClient to a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    /**
     * Created per test. It stays null in customServiceIsNotTheDefaultOne, which is why tearDown
     * checks it.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty("app.base.url");
        if (server != null) server.stop(0);
    }

    @Test
    public void loginModelSendsSignedJsonBodyToTheConfiguredBase() throws Exception {
        // A ConcurrentHashMap, because the handler writes on the server's thread while the
        // assertions read on the test thread.
        Map<String, String> seen = new ConcurrentHashMap<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            seen.put("path", exchange.getRequestURI().getPath());
            // String.valueOf turns a missing header into the text null, which the key assertion
            // below rules out.
            seen.put("key", String.valueOf(exchange.getRequestHeaders().getFirst("key")));
            seen.put("token", String.valueOf(exchange.getRequestHeaders().getFirst("token")));
            JSONObject reply = new JSONObject();
            reply.put("status", 1);
            // Echoing the mobile field back shows that the JSON request body reached the server
            // whole.
            reply.put("msg", "echo " + JSON.parseObject(body).getString("mobile"));
            byte[] out = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) { os.write(out); }
        });
        server.start();
        System.setProperty("app.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // The token is stored in preferences first, so the token header the server sees can be
        // matched against it.
        SpUtils.put(BaseApplication.getContext(), AppConstants.SpKey.SP_TOKEN, "tok-1");

        JSONObject params = new JSONObject();
        params.put("mobile", "13800000000");
        params.put("password", "pw");
        // A one-element array, so the lambda can hand its value back.
        String[] result = new String[1];
        new LoginModel().login(params).subscribe(s -> result[0] = s);
        // At most 500 rounds of idle plus 10 ms, about five seconds, before the assertions run on
        // whatever has arrived.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("echo 13800000000", JSON.parseObject(result[0]).getString("msg"));
        assertEquals("/api/Index/login", seen.get("path"));
        assertEquals("tok-1", seen.get("token"));
        // The key header must be present and non-empty, and the next line requires it to differ
        // from the raw SIGN_SECRET.
        assertFalse(seen.get("key").isEmpty() || "null".equals(seen.get("key")));
        assertTrue(!seen.get("key").equals(AppConstants.HeaderKey.SIGN_SECRET));
    }

    @Test
    public void refusedRequestIsRetriedOverOneConnection() throws Exception {
        java.util.List<Integer> ports = new java.util.concurrent.CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            readAll(exchange.getRequestBody());
            // The client port of each exchange shows whether the requests shared one TCP
            // connection.
            ports.add(exchange.getRemoteAddress().getPort());
            byte[] out = "busy".getBytes(StandardCharsets.UTF_8);
            // Every request gets a 503, so the call ends in onError once the client's attempts run
            // out.
            exchange.sendResponseHeaders(503, out.length);
            try (OutputStream os = exchange.getResponseBody()) { os.write(out); }
        });
        server.start();
        System.setProperty("app.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");

        Throwable[] failed = new Throwable[1];
        new LoginModel().login(new JSONObject()).subscribe(s -> { }, e -> failed[0] = e);
        for (int i = 0; i < 500 && failed[0] == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // Four requests means one first try plus three retries.
        assertEquals(4, ports.size());
        assertEquals(1, new java.util.HashSet<>(ports).size()); // each refused reply is closed before the retry
    }

    @Test
    public void customServiceIsNotTheDefaultOne() {
        ApiService main = RetrofitClient.getApiService();
        // Port 1 only serves as a base URL here; no request is sent to it.
        RetrofitClient.getCustomRetrofit("http://127.0.0.1:1/");
        assertTrue(main != RetrofitClient.getCustomApiService());
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Reads until read returns -1 at end of stream. read returns 0 only for an empty buffer,
        // which b never is.
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }
}
