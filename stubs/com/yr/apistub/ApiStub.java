package com.yr.apistub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yr.apistub.routes.DiscoverRoutes;
import com.yr.apistub.routes.FriendRoutes;
import com.yr.apistub.routes.GiftRoutes;
import com.yr.apistub.routes.HomeRoutes;
import com.yr.apistub.routes.LiveDialogRoutes;
import com.yr.apistub.routes.LiveRoomRoutes;
import com.yr.apistub.routes.LoginRoutes;
import com.yr.apistub.routes.UserInfoRoutes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's HTTP API server, which can't be had here. It listens on 127.0.0.1 only,
 * on the port of the system property "apistub.port" (default 18093, the port of the app's
 * api_base_url setting), and answers in the server's envelope {"code", "msg", "data"} (code 200 is
 * success). Each area registers its endpoints in a class of the routes package; the state they
 * share is loaded from data.json beside this class and changes with the requests.
 */
public final class ApiStub {

    /** What a route answers: the object becomes "data"; throw Failure for an error code. */
    public interface Handler {
        Object handle(Request request) throws Failure;
    }

    /** A failing rule: answered as the envelope with this code and message. */
    public static class Failure extends Exception {
        public final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its method, path, headers and the query and form fields. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body = new byte[0];

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String param(String name, String defaultValue) {
            String value = param(name);
            return value == null || value.isEmpty() ? defaultValue : value;
        }

        public int intParam(String name, int defaultValue) {
            String value = param(name);
            try {
                return value == null ? defaultValue : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private static final Gson GSON = new Gson();
    private static ApiStub instance;

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Request> received = new ArrayList<>();
    private final JsonObject data;

    private ApiStub(int port) throws IOException {
        data = loadJson("data.json").getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        FriendRoutes.register(this);
        DiscoverRoutes.register(this);
        LiveRoomRoutes.register(this);
        LiveDialogRoutes.register(this);
        GiftRoutes.register(this);
        UserInfoRoutes.register(this);
        server.start();
    }

    /** The running stand-in, started on first use. */
    public static synchronized ApiStub get() {
        if (instance == null) {
            try {
                instance = new ApiStub(Integer.getInteger("apistub.port", 18093));
            } catch (IOException e) {
                throw new IllegalStateException("API stand-in could not start", e);
            }
        }
        return instance;
    }

    /** Restores the data file's state and forgets the received requests. */
    public synchronized void reset() {
        JsonObject fresh = loadJson("data.json").getAsJsonObject();
        for (String key : new ArrayList<>(data.keySet())) {
            data.remove(key);
        }
        for (Map.Entry<String, JsonElement> e : fresh.entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
        received.clear();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The shared state: the data file's users, gifts, rooms ... as changed by the requests. */
    public JsonObject data() {
        return data;
    }

    /** Registers a route; the path is matched with and without its leading slash. */
    public void route(String path, Handler handler) {
        routes.put(path.startsWith("/") ? path : "/" + path, handler);
    }

    /** The requests received so far, oldest first. */
    public synchronized List<Request> received() {
        return new ArrayList<>(received);
    }

    /** An area's state under key, loaded from its data file when the shared state does not hold it. */
    public synchronized JsonObject state(String key, String file) {
        if (!data.has(key)) {
            data.add(key, loadJson(file));
        }
        return data.getAsJsonObject(key);
    }

    /** The page'th (from 1) run of size rows; none past the end. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.min(Math.max(0, (page - 1) * size), rows.size());
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    public static JsonElement loadJson(String name) {
        InputStream in = ApiStub.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("missing stand-in data file " + name);
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        request.body = readAll(exchange.getRequestBody());
        parseFields(exchange.getRequestURI().getRawQuery(), request);
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseFields(request.bodyText(), request);
        }
        JsonObject envelope = new JsonObject();
        synchronized (this) {
            received.add(request);
            Handler handler = routes.get(request.path);
            try {
                if (handler == null) {
                    throw new Failure(404, "unknown path " + request.path);
                }
                envelope.addProperty("code", 200);
                envelope.addProperty("msg", "success");
                envelope.add("data", GSON.toJsonTree(handler.handle(request)));
            } catch (Failure f) {
                envelope.addProperty("code", f.code);
                envelope.addProperty("msg", f.getMessage());
            }
        }
        byte[] out = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseFields(String encoded, Request request) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            request.params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
