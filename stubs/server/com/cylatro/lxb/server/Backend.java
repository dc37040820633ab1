/*
 * Stand-in for the app's backend server, which can't be had: a small working replacement on
 * 127.0.0.1. Every call is a form POST to ConfigStr.api_base + path; every reply is the Base64 text
 * of the UTF-8 JSON object {"RS1000nn": payload}. State lives in memory, seeded from
 * backend-data.json beside this file. Each area of the app registers its paths in its own *Routes
 * class. A GET answers an image path that the data names (under ConfigStr.img_base) with
 * placeholder.png, and the help and about pages (under ConfigStr.wei_base) with the files beside it.
 */
package com.cylatro.lxb.server;

import com.cylatro.lxb.util.web.ConfigStr;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class Backend {
    /** Answers one call: the payload under the path's RS key (a JsonElement, String, number or bean). */
    public interface Route {
        Object answer(Map<String, String> params);
    }

    private static final Gson GSON = new Gson();
    private static final List<String> PAGES = List.of("view/server/help.html", "view/server/about.html");
    private final Map<String, String> keys = new HashMap<>();
    private final Map<String, java.util.function.Function<Map<String, String>, String>> keyOf = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    /** The seeded state, changed in place by the routes. */
    public final JsonObject data;
    /** Every call received, as "path?k=v&..." in order, for tests that check what was sent. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public Backend() {
        try (InputStream in = Backend.class.getResourceAsStream("/backend-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        HomeRoutes.register(this);
        LoginRoutes.register(this);
        MshopRoutes.register(this);
        ApplyRoutes.register(this);
        LeagueRoutes.register(this);
        MyRoutes.register(this);
    }

    /** Starts the server on a free port of 127.0.0.1 and points the app at it. */
    public static Backend start() {
        Backend backend = new Backend();
        try {
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        backend.server.createContext("/", backend::serve);
        backend.server.setExecutor(Executors.newFixedThreadPool(4));
        backend.server.start();
        String base = "http://127.0.0.1:" + backend.server.getAddress().getPort() + "/";
        ConfigStr.api_base = base;
        ConfigStr.img_base = base + "image";
        ConfigStr.wei_base = base;
        ConfigStr.mshop_base = base + "index";
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public void on(String path, String key, Route route) {
        keys.put(path, key);
        routes.put(path, route);
    }

    /** Like on(path, key, route), for a path whose reply key depends on the call (e.g. guest or staff). */
    public void on(String path, java.util.function.Function<Map<String, String>, String> key, Route route) {
        keyOf.put(path, key);
        routes.put(path, route);
    }

    /** The reply text for one call, before Base64: {"key": payload}. */
    public synchronized String reply(String path, Map<String, String> params) {
        StringBuilder call = new StringBuilder(path);
        String sep = "?";
        for (Map.Entry<String, String> e : params.entrySet()) {
            call.append(sep).append(e.getKey()).append('=').append(e.getValue());
            sep = "&";
        }
        calls.add(call.toString());
        Route route = routes.get(path);
        if (route == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.add(keyOf.containsKey(path) ? keyOf.get(path).apply(params) : keys.get(path),
                GSON.toJsonTree(route.answer(params)));
        return out.toString();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (exchange.getRequestMethod().equals("GET")) {
            String file = path.startsWith("image/") && names(data, path.substring("image".length())) ? "placeholder.png"
                    : PAGES.contains(path) ? path.substring(path.lastIndexOf('/') + 1) : null;
            try (InputStream in = file == null ? null : Backend.class.getResourceAsStream("/" + file);
                 OutputStream os = exchange.getResponseBody()) {
                exchange.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html; charset=UTF-8" : "image/png");
                exchange.sendResponseHeaders(in == null ? 404 : 200, in == null ? -1 : 0);
                if (in != null) {
                    in.transferTo(os);
                }
            }
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        String json = reply(path, form(body.toString(StandardCharsets.UTF_8)));
        byte[] out = json == null ? new byte[0]
                : Base64.getMimeEncoder().encode(json.getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(json == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** Whether some text in the data is the path. */
    private static boolean names(JsonElement e, String path) {
        if (e.isJsonPrimitive()) {
            return e.getAsString().equals(path);
        }
        Iterable<JsonElement> children = e.isJsonObject() ? e.getAsJsonObject().asMap().values()
                : e.isJsonArray() ? e.getAsJsonArray() : List.of();
        for (JsonElement child : children) {
            if (names(child, path)) {
                return true;
            }
        }
        return false;
    }

    // ---- helpers shared by the routes ----

    public JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first object of the named array whose field equals value (compared as text), or null. */
    public JsonObject find(String name, String field, String value) {
        for (JsonElement e : array(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The largest numeric value of the field in any object of any top-level array (0 if none). */
    public int maxOf(String field) {
        int max = 0;
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                if (row.isJsonObject() && row.getAsJsonObject().has(field)) {
                    try {
                        max = Math.max(max, row.getAsJsonObject().get(field).getAsInt());
                    } catch (RuntimeException notANumber) {
                        // not a numeric id
                    }
                }
            }
        }
        return max;
    }

    /** A new object with the named fields that the given one has. */
    public static JsonObject copy(JsonObject from, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (from.has(f)) {
                out.add(f, from.get(f));
            }
        }
        return out;
    }

    /** Page pagenum (1 first; absent means 1) of size rows. */
    public static JsonArray page(List<JsonElement> all, Map<String, String> params, int size) {
        String num = params.get("pagenum");
        int page = num == null || num.isEmpty() ? 1 : Math.max(1, Integer.parseInt(num));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    public static int intParam(Map<String, String> params, String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    public static JsonObject error(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        return o;
    }
}
