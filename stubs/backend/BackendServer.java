/*
 * Stand-in for the app's two backends, which can't be had here: the shop API
 * (base + "mobile/index.php?act=..&op=..") and the live API (live base + "?g=api&m=SiSi&a=.."),
 * with the uploads and the web pages (base + "wap/tmpl/...", served empty). It keeps its state in
 * memory (Store), seeded from data/*.json, and answers in the envelope the app reads:
 * {"code":200,"datas":...}, or {"code":400,"datas":{"error":"..."}} for a refusal and code 401
 * for a missing or unknown key. Each area of the app registers its paths in its own class, listed
 * in the constructor. Tests start it in-process on a free loopback port; main starts it alone.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    /** A path's work: returns the reply's datas, or a Raw body, or throws a Refusal. */
    public interface Handler {
        Object handle(Call call);
    }

    /** A whole reply body, for the live paths that don't use the datas envelope. */
    public static class Raw {
        final JsonObject body;

        public Raw(JsonObject body) {
            this.body = body;
        }
    }

    private static final Gson GSON = new Gson();

    public final Store store = new Store();
    private final Map<String, Handler> shop = new HashMap<>();
    private final Map<String, Handler> live = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        // Each area of the app registers its paths in its own class.
        AccountApi.register(this);
        MemberApi.register(this);
        HomeApi.register(this);
        MallApi.register(this);
        ForumApi.register(this);
        AuctionApi.register(this);
        LiveApi.register(this);
    }

    /** Starts on a free loopback port. */
    public static BackendServer start() {
        return start(0);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop: " + backend.baseUrl() + "  live: " + backend.liveUrl());
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String liveUrl() {
        return baseUrl() + "live/";
    }

    /** Registers a shop API path, ?act=act&op=op. */
    public void shop(String act, String op, Handler handler) {
        shop.put(act + "/" + op, handler);
    }

    /** Registers a live API path, ?g=api&m=SiSi&a=a. */
    public void live(String a, Handler handler) {
        live.put(a, handler);
    }

    /** Keeps an uploaded file and gives the URL it is served at. */
    public String saveUpload(Call.Upload upload) {
        String name = uploads.size() + 1 + "_" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, upload.bytes);
        return baseUrl() + "upload/" + name;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.startsWith("/wap/tmpl/")) {
            body = "<html><body></body></html>".getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (path.startsWith("/upload/") && uploads.containsKey(path.substring(8))) {
            body = uploads.get(path.substring(8));
            type = "application/octet-stream";
        } else {
            Handler handler = path.equals("/mobile/index.php") ? shop.get(query.get("act") + "/" + query.get("op"))
                    : path.equals("/live/") ? live.get(query.get("a")) : null;
            if (handler == null) {
                status = 404;
                body = ("No such path: " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
            } else {
                body = GSON.toJson(answer(handler, read(exchange, query))).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(Handler handler, Call call) {
        JsonObject reply = new JsonObject();
        try {
            Object datas;
            synchronized (store) {
                datas = handler.handle(call);
            }
            if (datas instanceof Raw) {
                return ((Raw) datas).body;
            }
            reply.addProperty("code", 200);
            reply.add("datas", datas instanceof JsonElement ? (JsonElement) datas : GSON.toJsonTree(datas));
        } catch (Refusal refusal) {
            JsonObject error = new JsonObject();
            error.addProperty("error", refusal.getMessage());
            reply.addProperty("code", refusal.code);
            reply.add("datas", error);
        }
        return reply;
    }

    private Call read(HttpExchange exchange, Map<String, String> query) throws IOException {
        Call call = new Call(store);
        call.params.putAll(query);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            readMultipart(call, body, contentType.substring(contentType.indexOf("boundary=") + 9));
        } else {
            call.params.putAll(form(new String(body, StandardCharsets.UTF_8)));
        }
        return call;
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return fields;
    }

    /** Splits a multipart body into its fields and files. */
    private static void readMultipart(Call call, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                call.files.put(name, new Call.Upload(fileName, bytes));
            } else if (name != null) {
                call.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
