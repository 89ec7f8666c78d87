/*
 * Stand-in for the app's backend, which can't be had here: one HTTP server on 127.0.0.1 that takes
 * every REST call of the app's Retrofit services (HttpHelper sends them here when
 * Constants.STUB_BASE_URL is set), stores what is sent and answers from what was stored, in the
 * envelope each endpoint's caller parses. The WebSocket relay for live scoring and live rooms
 * listens on the next port. Plain Java (JDK HTTP server, Gson, Java-WebSocket), no android.*.
 *
 * Start: java -cp <class path> net.renleria.standin.server.StandInServer [port]
 *        (or -Dstandin.port=N; default 18080; the relay takes port + 1), or StandInServer.start(port)
 *        in-process, port 0 for a free one.
 * Admin routes for a run: GET /__stub/sms?phone=P (the last SMS code sent to P),
 * POST /__stub/users {phone,password,...}, PUT /__stub/static/<file> (a static JSON file the CDN
 * would serve), GET /__stub/files/<name>, GET /__stub/dump[?resource=R], POST /__stub/reset,
 * GET /__stub/unrouted, POST /__stub/records/<resource> {..} or [{..}] (records the back office
 * would hold, e.g. the worktable's icon groups).
 */
package net.renleria.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class StandInServer {

    private final HttpServer http;
    private final Relay relay;
    private final Backend backend;
    private final java.util.concurrent.atomic.AtomicInteger calls = new java.util.concurrent.atomic.AtomicInteger();

    private StandInServer(HttpServer http, Relay relay, Backend backend) {
        this.http = http;
        this.relay = relay;
        this.backend = backend;
    }

    /**
     * Starts the server on 127.0.0.1:port (0 picks a free port) and the relay on port + 1.
     */
    public static StandInServer start(int port) throws IOException {
        IOException last = null;
        for (int attempt = 0; attempt < 10; attempt++) {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            int bound = http.getAddress().getPort();
            Relay relay = new Relay(bound + 1);
            try {
                relay.open();
            } catch (IOException e) {
                http.stop(0);
                last = e;
                if (port != 0) break;
                continue;
            }
            String dir = System.getProperty("standin.files");
            Path files = dir != null ? Paths.get(dir) : Files.createTempDirectory("standin-files");
            Backend backend = new Backend("http://127.0.0.1:" + bound, files);
            StandInServer server = new StandInServer(http, relay, backend);
            http.createContext("/", server::handle);
            http.start();
            return server;
        }
        throw last;
    }

    /** The address to put in MMKV "stub_url", e.g. http://127.0.0.1:18080/ */
    public String url() {
        return backend.base + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Requests being answered now (a run waits for none in flight before it reads the screen). */
    public int callsInFlight() {
        return calls.get();
    }

    public void stop() {
        http.stop(0);
        relay.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 18080);
        StandInServer server = start(port);
        System.out.println("backend stand-in on " + server.url() + " (relay ws://127.0.0.1:" + (server.port() + 1) + "/)");
    }

    private void handle(HttpExchange ex) throws IOException {
        calls.incrementAndGet();
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String verb = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/__stub/")) {
                admin(ex, verb, path.substring("/__stub/".length()), body);
                return;
            }
            Backend.Call call = new Backend.Call(verb, decode(path));
            for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
                call.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
            }
            parseForm(ex.getRequestURI().getRawQuery(), call.p);
            parseBody(ex.getRequestHeaders().getFirst("Content-Type"), body, call);
            Backend.Answer answer = backend.serve(call);
            send(ex, answer.status, answer.type, answer.bytes);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            calls.decrementAndGet();
        }
    }

    private void admin(HttpExchange ex, String verb, String what, byte[] body) throws IOException {
        Map<String, String> q = new HashMap<>();
        JsonObject query = new JsonObject();
        parseForm(ex.getRequestURI().getRawQuery(), query);
        for (Map.Entry<String, JsonElement> e : query.entrySet()) q.put(e.getKey(), e.getValue().getAsString());
        JsonElement out;
        synchronized (backend) {
            if (what.equals("sms")) {
                String code = backend.smsCodes.get(q.get("phone"));
                if (code == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
                JsonObject o = new JsonObject();
                o.addProperty("phone", q.get("phone"));
                o.addProperty("code", code);
                out = o;
            } else if (what.equals("users") && verb.equals("POST")) {
                out = backend.account(backend.registerUser(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()));
            } else if (what.startsWith("static/") && (verb.equals("PUT") || verb.equals("POST"))) {
                backend.statics.put("/" + what.substring("static/".length()), body);
                out = new JsonPrimitive(body.length);
            } else if (what.startsWith("files/")) {
                Path f = backend.files.resolve(what.substring("files/".length()).replace("/", "")).normalize();
                if (!f.startsWith(backend.files) || !Files.isRegularFile(f)) {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
                send(ex, 200, "application/octet-stream", Files.readAllBytes(f));
                return;
            } else if (what.startsWith("records/") && verb.equals("POST")) {
                JsonElement given = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                JsonArray saved = new JsonArray();
                for (JsonElement r : given.isJsonArray() ? given.getAsJsonArray() : singleton(given)) {
                    saved.add(backend.save(what.substring("records/".length()), r.getAsJsonObject(), null));
                }
                out = saved;
            } else if (what.equals("dump")) {
                out = backend.dump(q.get("resource"));
            } else if (what.equals("reset") && verb.equals("POST")) {
                backend.reset();
                out = new JsonPrimitive(true);
            } else if (what.equals("unrouted")) {
                JsonArray a = new JsonArray();
                for (String s : backend.unrouted) a.add(s);
                out = a;
            } else {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
        }
        send(ex, 200, "application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonArray singleton(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    // ---- request parsing: query, form, JSON and multipart all land in one flat parameter object

    private static void parseForm(String raw, JsonObject into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decodeForm(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decodeForm(pair.substring(eq + 1));
            into.addProperty(k, v);
        }
    }

    private void parseBody(String type, byte[] body, Backend.Call call) throws IOException {
        if (body.length == 0) return;
        String t = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (t.startsWith("multipart/")) {
            parseMultipart(type, body, call);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        if (t.contains("x-www-form-urlencoded")) {
            parseForm(text, call.p);
            return;
        }
        String trimmed = text.trim();
        if (!trimmed.startsWith("{") && !trimmed.startsWith("[") && !trimmed.startsWith("\"")) {
            call.p.addProperty("body", text);
            return;
        }
        JsonElement json;
        try {
            json = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            call.p.addProperty("body", text);
            return;
        }
        if (json.isJsonObject()) {
            JsonObject o = json.getAsJsonObject();
            // a Gson-serialised org.json.JSONObject keeps its values under "nameValuePairs"
            if (o.size() == 1 && o.has("nameValuePairs") && o.get("nameValuePairs").isJsonObject()) {
                o = o.getAsJsonObject("nameValuePairs");
            }
            for (Map.Entry<String, JsonElement> e : o.entrySet()) call.p.add(e.getKey(), e.getValue());
        } else if (json.isJsonArray()) {
            call.p.add("items", json);
        } else {
            call.p.add("body", json);
        }
    }

    private void parseMultipart(String type, byte[] body, Backend.Call call) throws IOException {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = Math.max(contentStart, next - 2); // CRLF before the next delimiter
            byte[] content = new byte[contentEnd - contentStart];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = headerValue(headers, "name");
            String filename = headerValue(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    call.p.addProperty(name, backend.saveFile(filename, content));
                    call.files.add(name);
                } else {
                    call.p.addProperty(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String decodeForm(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }
}
