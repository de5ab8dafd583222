// Stand-in for the app's backend (news, user, media, volunteer APIs, web pages, skin zip): JDK HttpServer + Gson,
// data loaded from a JSON file, what clients write kept in memory. Start: java stubserver.StubServer <port> <data.json>
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class StubServer {
    interface Route {
        Resp handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port, InputStream data) throws IOException {
        store = new Store(JsonParser.parseReader(new InputStreamReader(data, StandardCharsets.UTF_8)).getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        NewsApi.register(this);
        UserApi.register(this);
        VolunteerApi.register(this);
        Pages.register(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port, InputStream data) throws IOException {
        return new StubServer(port, data);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The SMS code last issued to this phone (also printed on stdout), or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    void on(String path, Route route) {
        routes.put(path, route);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: java stubserver.StubServer <port|0> <data.json>");
            System.exit(2);
        }
        StubServer s;
        try (InputStream in = new FileInputStream(args[1])) {
            s = start(Integer.parseInt(args[0]), in);
        }
        System.out.println("Stub server listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            Req r = new Req(ex, "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host));
            Route route = find(r.path);
            synchronized (store) {
                resp = route == null ? Resp.text(404, "not found: " + r.path) : route.handle(r);
            }
            if (resp.json != null) resp.body = GSON.toJson(absolute(resp.json.deepCopy(), r.base)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.text(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(resp.body);
        }
    }

    /** Exact path first, then "first-segment/*"; leading segments (a base-URL prefix such as smapp/) are dropped in turn. */
    private Route find(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        while (true) {
            Route r = routes.get(p);
            int i = p.indexOf('/');
            if (r == null && i > 0) r = routes.get(p.substring(0, i) + "/*");
            if (r != null || i < 0) return r;
            p = p.substring(i + 1);
        }
    }

    private static final Pattern LOCAL = Pattern.compile("/(img|page|skin|upload|media|comment)/[\\w\\-./?=&%]*");

    /** Server-relative URLs in the data ("/img/a.png") become absolute for the caller's host. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(absolute(en.getValue(), base));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i), base));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && LOCAL.matcher(e.getAsString()).matches()) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    /** A request: query, form, JSON or multipart fields all land in {@link #p}; one uploaded file is kept. */
    static final class Req {
        final String method, path, base;
        final Headers headers;
        final Map<String, String> p = new HashMap<>();
        byte[] file;

        Req(HttpExchange ex, String base) throws IOException {
            this.base = base;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            headers = ex.getRequestHeaders();
            form(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) bo.write(b, 0, n);
            }
            byte[] body = bo.toByteArray();
            String type = String.valueOf(headers.getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            else if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> en : JsonParser.parseString(text).getAsJsonObject().entrySet())
                    p.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString());
            } else form(text);
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), value = part.substring(h + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                java.util.regex.Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!m.find()) continue;
                byte[] raw = value.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) file = raw;
                else p.put(m.group(1), new String(raw, StandardCharsets.UTF_8));
            }
        }

        /** First non-empty parameter among the names, else "". */
        String s(String... names) {
            for (String n : names) {
                String v = p.get(n);
                if (v != null && !v.isEmpty()) return v;
            }
            return "";
        }

        int i(int def, String... names) {
            try {
                return Integer.parseInt(s(names).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The app's login token: header "token", else parameter "token". */
        String token() {
            String t = headers.getFirst("token");
            return t != null && !t.isEmpty() ? t : s("token");
        }
    }

    static final class Resp {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] body = new byte[0];
        JsonElement json;

        static Resp json(int status, JsonElement e) {
            Resp r = new Resp();
            r.status = status;
            r.json = e;
            return r;
        }

        /** The app's WrapperRspEntity shape {code, msg, data}; code 0 is success. */
        static Resp ok(String msg, Object data) {
            return json(200, J.o("code", 0, "msg", msg, "data", data));
        }

        static Resp ok(Object data) {
            return ok("成功", data);
        }

        static Resp fail(int code, String msg) {
            return json(200, J.o("code", code, "msg", msg));
        }

        static Resp bytes(String type, byte[] b) {
            Resp r = new Resp();
            r.type = type;
            r.body = b;
            return r;
        }

        static Resp text(int status, String s) {
            Resp r = bytes("text/plain;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
            r.status = status;
            return r;
        }

        static Resp html(String title, String body) {
            return bytes("text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                    + "content=\"width=device-width\"><title>" + title + "</title></head><body><h2>" + title + "</h2>" + body
                    + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Small JSON helpers. */
    static final class J {
        static JsonObject o(Object... kv) {
            JsonObject o = new JsonObject();
            for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
            return o;
        }

        static JsonElement tree(Object v) {
            return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
        }

        static JsonArray arr(Iterable<?> items) {
            JsonArray a = new JsonArray();
            for (Object v : items) a.add(tree(v));
            return a;
        }

        static String s(JsonObject o, String k) {
            JsonElement e = o == null ? null : o.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        static int i(JsonObject o, String k) {
            try {
                return Integer.parseInt(s(o, k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        static long l(JsonObject o, String k) {
            try {
                return Long.parseLong(s(o, k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        static JsonArray a(JsonObject o, String k) {
            return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
        }
    }
}
