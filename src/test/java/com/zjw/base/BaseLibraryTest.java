/*
 * Tests NetworkManager against a local JDK HttpServer, which records each request's URI and form
 * fields and answers a fixed body. NetworkManager posts to BasicConfig's base URL with
 * "mobile/index.php" placed before the query. It adds the stored token as `key` unless the caller
 * gives one, and delivers the answer through a callback posted to the main looper. `await`
 * therefore sleeps and idles that looper until the callback has written its result. The last tests
 * check GsonUtils path reads and ValidateUtils' phone rule.
 */
package com.zjw.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zjw.base.config.BaseMainApp;
import com.zjw.base.config.BasicConfig;
import com.zjw.base.helper.BaseUserHelper;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.net.TokenInvalidEvent;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.ValidateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseMainApp.class)
public class BaseLibraryTest {
    /**
     * A new server is started per test and stopped after it.
     */
    private HttpServer server;
    /**
     * Holds the decoded fields of the requests; a later field with the same name overwrites an
     * earlier one.
     */
    private final Map<String, String> received = new HashMap<>();
    private String uri;

    private void startServer(String reply) throws Exception {
        // Port 0 lets the system pick a free port. The base URL is then built from the port
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            uri = exchange.getRequestURI().toString();
            // The `\A` delimiter makes the Scanner return the whole body as one token.
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            for (String pair : body.split("&")) {
                // Limit 2 keeps any '=' inside a value. For example, "key=a=b" gives key "key" and
                // value "a=b".
                String[] kv = pair.split("=", 2);
                received.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The reply length is given exactly, so the client reads the whole body.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        BasicConfig.INSTANCE.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Waits for the callback that NetworkManager posts to the main looper. */
    private static void await(String[] result) throws InterruptedException {
        // Polls at most 500 times 10 ms, about five seconds. If no callback ran by then,
        // `result[0]` stays null and the test's assertions fail.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The "ok:" or "error:" prefix tells which callback ran.
     */
    private static NetworkManager.OnRequestCallBack into(String[] result) {
        return new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String data) {
                result[0] = "ok:" + data;
            }

            @Override
            public void onError(String errorMessage) {
                result[0] = "error:" + errorMessage;
            }
        };
    }

    @Test
    public void postSendsParamsAndStoredKeyAndHandsTheBodyToOnOk() throws Exception {
        startServer("{\"code\":200,\"datas\":{\"name\":\"翡翠\"}}");
        BaseUserHelper.saveCurrentToken("tok1");
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", "7");
        String[] result = new String[1];
        NetworkManager.INSTANCE.post("?act=goods&op=detail", params, into(result));
        await(result);
        assertEquals("ok:{\"code\":200,\"datas\":{\"name\":\"翡翠\"}}", result[0]);
        // The path "/mobile/index.php" comes from NetworkManager; only the query is the caller's.
        assertEquals("/mobile/index.php?act=goods&op=detail", uri);
        assertEquals("7", received.get("goods_id"));
        // The stored token travels as the `key` form field.
        assertEquals("tok1", received.get("key"));
    }

    @Test
    public void callersKeyWinsOverTheStoredOne() throws Exception {
        startServer("{\"code\":200,\"datas\":\"\"}");
        BaseUserHelper.saveCurrentToken("old");
        Map<String, String> params = new HashMap<>();
        // A `key` given by the caller replaces the stored "old" token.
        params.put("key", "new");
        String[] result = new String[1];
        NetworkManager.INSTANCE.post("?act=member_index", params, into(result));
        await(result);
        assertEquals("new", received.get("key"));
    }

    public static class TokenSubscriber {
        int count;

        @Subscribe
        public void on(TokenInvalidEvent event) {
            count++;
        }
    }

    @Test
    public void refusedKeyPostsTokenInvalidEventAndStillReachesOnOk() throws Exception {
        // A 401 code makes NetworkManager post one TokenInvalidEvent, yet the body still goes to
        // `onOk`.
        startServer("{\"code\":401,\"datas\":{\"error\":\"请登录\"}}");
        TokenSubscriber subscriber = new TokenSubscriber();
        EventBus.getDefault().register(subscriber);
        String[] result = new String[1];
        NetworkManager.INSTANCE.post("?act=member_index", new HashMap<>(), into(result));
        await(result);
        EventBus.getDefault().unregister(subscriber);
        assertTrue(result[0].startsWith("ok:"));
        assertEquals(1, subscriber.count);
    }

    @Test
    public void refusedConnectionReachesOnError() throws Exception {
        // The socket is bound to a free port and then closed, so nothing listens there and the
        // connection is refused. `postLive` sends to the live URL, not the base URL.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        BasicConfig.INSTANCE.setLiveUrl("http://127.0.0.1:" + port + "/");
        String[] result = new String[1];
        NetworkManager.INSTANCE.postLive("?g=api&m=SiSi&a=checkToken", new HashMap<>(), into(result));
        await(result);
        assertTrue(result[0], result[0].startsWith("error:"));
    }

    @Test
    public void gsonPathReads() {
        String json = "{\"code\":200,\"datas\":{\"error\":\"密码错误\",\"time\":1700000000123,\"list\":[1,2],\"bond\":\"12.5\"}}";
        assertEquals(200, GsonUtils.getIntFromJSON(json, "code"));
        assertEquals("密码错误", GsonUtils.getStringFromJSON(json, "datas", "error"));
        // `getStringFromJsonData` reads under "datas". A nested array comes back as its JSON text
        // "[1,2]", and the string "12.5" is parsed as a double.
        assertEquals("密码错误", GsonUtils.getStringFromJsonData(json, "error"));
        assertEquals("[1,2]", GsonUtils.getStringFromJsonData(json, "list"));
        assertEquals(1700000000123L, GsonUtils.getLongFromJSON(GsonUtils.getStringFromJSON(json, "datas"), "time"));
        assertEquals(12.5, GsonUtils.getDoubleFromJSON(GsonUtils.getStringFromJSON(json, "datas"), "bond"), 0);
        // A missing key or null JSON gives null instead of throwing, and so does deserializing an
        // empty string.
        assertNull(GsonUtils.getStringFromJSON(json, "missing"));
        assertNull(GsonUtils.getStringFromJSON(null, "code"));
        assertNull(GsonUtils.deSerializedFromJson("", Object.class));
    }

    @Test
    public void phoneRuleTakesElevenDigitMainlandMobilesOnly() {
        // Only eleven digits are taken: "12800138000" fails on its second digit, ten digits and a
        // letter fail, and null gives false.
        assertTrue(ValidateUtils.isValidPhoneNumber("13800138000"));
        assertFalse(ValidateUtils.isValidPhoneNumber("12800138000"));
        assertFalse(ValidateUtils.isValidPhoneNumber("1380013800"));
        assertFalse(ValidateUtils.isValidPhoneNumber("1380013800a"));
        assertFalse(ValidateUtils.isValidPhoneNumber(null));
    }
}
