/*
 * Stand-in for the app's server (the HTTP API behind utils.net.Connector and the web pages under
 * NetInterface.mainurl). The real server can't be had; this one does the same work over
 * in-memory state seeded from seed.json, with the JDK's HttpServer and Gson only.
 *
 * Start: new Backend().start(0) returns the base URL ("http://127.0.0.1:<port>/"); stop() ends it.
 * From the command line: java -cp <test-classes>:<gson.jar> com.melvozo.zl.backend.Backend [port]
 */
package com.melvozo.zl.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {

    /** One API endpoint: reads the request, returns the "data" part (or a {@link Reply}). */
    public interface Handler {
        Object handle(Req req);
    }

    /** A handled answer with its own message. */
    public static final class Reply {
        final int code;
        final String message;
        final Object data;

        Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** Thrown by a handler to answer a non-200 code with a message the app shows. */
    public static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private Data data;

    /** Serves on the loopback address; port 0 takes a free port. Returns the base URL. */
    public synchronized String start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        data = Data.load(base);
        routes.clear();
        UserApi.register(this, data, ShopApi.register(this, data));
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return base;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String base = new Backend().start(port);
        System.out.println("stand-in server at " + base + " (Ctrl-C stops it)");
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Handler handler = routes.get(path);
            if (handler != null) {
                answerJson(exchange, call(handler, Req.parse(exchange, data)));
            } else if (path.startsWith("img/") || path.startsWith("uploads/") || path.equals("qr.png")) {
                byte[] bytes;
                synchronized (data) {
                    bytes = data.file(path, query(exchange).get("text"));
                }
                if (bytes == null) {
                    answer(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    answer(exchange, 200, path.endsWith(".jpg") ? "image/jpeg" : "image/png", bytes);
                }
            } else if (path.startsWith("download/")) {
                byte[] bytes;
                synchronized (data) {
                    bytes = data.download(path);
                }
                if (bytes == null) {
                    answer(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    answer(exchange, 200, "application/vnd.android.package-archive", bytes);
                }
            } else if (path.startsWith("wechat_html/") || path.isEmpty()) {
                answer(exchange, 200, "text/html; charset=utf-8",
                        Pages.page(path, exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("code", 404);
                body.put("message", "接口不存在");
                answerJson(exchange, body);
            }
        } catch (RuntimeException e) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", 500);
            body.put("message", "服务器错误");
            answerJson(exchange, body);
        } finally {
            exchange.close();
        }
    }

    /** Runs a handler under the state lock and wraps its result as {"code":…,"message":…,"data":…}. */
    private Map<String, Object> call(Handler handler, Req req) {
        Map<String, Object> body = new LinkedHashMap<>();
        try {
            Object result;
            synchronized (data) {
                result = handler.handle(req);
            }
            if (result instanceof Reply) {
                Reply reply = (Reply) result;
                body.put("code", reply.code);
                body.put("message", reply.message);
                if (reply.data != null) {
                    body.put("data", reply.data);
                }
            } else {
                body.put("code", 200);
                body.put("message", "请求成功");
                if (result != null) {
                    body.put("data", result);
                }
            }
        } catch (Fail fail) {
            body.put("code", fail.code);
            body.put("message", fail.getMessage());
        }
        return body;
    }

    private static void answerJson(HttpExchange exchange, Map<String, Object> body) throws IOException {
        answer(exchange, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), map);
        return map;
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- helpers shared by the handlers ----

    static Fail fail(String message) {
        return new Fail(400, message);
    }

    static Reply ok(String message, Object data) {
        return new Reply(200, message, data);
    }

    static Reply reply(int code, String message) {
        return new Reply(code, message, null);
    }

    /** A JSON object from name/value pairs, in that order. */
    static JsonObject o(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            object.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return object;
    }
}
