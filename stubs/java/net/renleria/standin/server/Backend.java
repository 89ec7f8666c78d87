/*
 * Stand-in for the app's backend: the store and the generic endpoint logic. Each resource holds
 * the records the app sent, by generated id; creates store, updates merge, deletes remove, queries
 * filter and page, and every answer is wrapped in the envelope its endpoint's caller parses
 * (Routes). Sessions, SMS codes and the endpoints that need more than the store are in Specials.
 */
package net.renleria.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Backend {

    /** Parameters that carry the session or a signature, never stored in a record. */
    private static final Set<String> META = new HashSet<>(Arrays.asList("token", "sign", "timestamp", "appId"));
    /** Parameters that page or order a query rather than filter it. */
    private static final Set<String> PAGING = new HashSet<>(Arrays.asList("currentPage", "pageSize", "page", "pageNum",
            "pageIndex", "length", "offset", "count", "size", "maxLength", "time", "lastId", "version", "equipmentType"));
    /** Short names some endpoints give an id, and the name the others use. */
    private static final String[][] ALIASES = {{"sid", "seasonId"}, {"tid", "teamId"}, {"stpid", "seasonTeamPlayerId"},
            {"league", "leagueId"}, {"schedule", "scheduleId"}, {"studio", "liveStudioId"}, {"studioId", "liveStudioId"}};
    /** Parameters matched as a substring of a record's name fields. */
    private static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList("keyword", "keyWord", "searchKey", "key",
            "keywords", "searchName", "name", "teamName", "leagueName", "playerName", "userName", "nickName"));

    final String base;
    final Path files;
    final Map<String, LinkedHashMap<Long, JsonObject>> store = new HashMap<>();
    /** token -> user id; 0 for a token handed out before login. */
    final Map<String, Long> sessions = new HashMap<>();
    /** phone -> the last SMS code sent to it. */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> statics = new HashMap<>();
    final List<String> unrouted = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    long nextId = 1000;
    long lastLogin;

    Backend(String base, Path files) {
        this.base = base;
        this.files = files.toAbsolutePath().normalize();
    }

    /** One request, its parameters flattened into p (query, form, JSON body, parts, path values). */
    static final class Call {
        final String verb;
        final String path;
        final JsonObject p = new JsonObject();
        final Map<String, String> headers = new HashMap<>();
        final List<String> files = new ArrayList<>();
        Routes.Route route;
        Long me;

        Call(String verb, String path) {
            this.verb = verb;
            this.path = path;
        }

        /** The first non-empty parameter among the keys, or null. */
        String s(String... keys) {
            for (String k : keys) {
                String v = str(p.get(k));
                if (!v.isEmpty()) return v;
            }
            return null;
        }
    }

    /** A payload, or a failure with the app's code and a message (and an optional payload). */
    static final class Reply {
        final JsonElement data;
        final int code;
        final String error;

        private Reply(JsonElement data, int code, String error) {
            this.data = data == null ? JsonNull.INSTANCE : data;
            this.code = code;
            this.error = error;
        }

        static Reply ok(JsonElement data) {
            return new Reply(data, 200, null);
        }

        static Reply fail(int code, String error) {
            return new Reply(null, code, error);
        }

        static Reply fail(int code, String error, JsonElement data) {
            return new Reply(data, code, error);
        }
    }

    static final class Answer {
        final int status;
        final String type;
        final byte[] bytes;

        Answer(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        static Answer json(JsonElement json) {
            return new Answer(200, "application/json;charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    synchronized Answer serve(Call c) {
        Routes.Route route = Routes.find(c);
        if (route == null) {
            unrouted.add(c.verb + " " + c.path);
            return new Answer(404, "text/plain", new byte[0]);
        }
        c.route = route;
        for (String[] a : ALIASES) {
            if (c.p.has(a[0]) && !c.p.has(a[1])) c.p.add(a[1], c.p.get(a[0]));
        }
        c.me = me(c);
        if (route.kind.equals("F")) {
            if (route.special != null) Specials.handle(this, c); // a file made from the records is put at its path first
            byte[] file = statics.get(c.path);
            if (file != null) return new Answer(200, "application/json;charset=UTF-8", file);
            if (route.env.equals("BARE")) return new Answer(404, "text/plain", new byte[0]);
            return Answer.json(envelope(c, Reply.fail(404, "no such file: " + c.path)));
        }
        Reply reply = route.special != null ? Specials.handle(this, c) : generic(c);
        return Answer.json(envelope(c, reply));
    }

    // ---- sessions

    private Long me(Call c) {
        String[] candidates = {c.headers.get("token"), c.headers.get("old-token"), str(c.p.get("token")), str(c.p.get("code"))};
        for (String t : candidates) {
            Long u = t == null ? null : sessions.get(t);
            if (u != null && u > 0 && user(u) != null) return u;
        }
        // A token the app built itself (after a password change) stands for the last login.
        for (int i = 0; i < 3; i++) {
            String t = candidates[i];
            if (t != null && !t.isEmpty() && !sessions.containsKey(t) && user(lastLogin) != null) {
                sessions.put(t, lastLogin);
                return lastLogin;
            }
        }
        return null;
    }

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** Gives the user a new session token, and ties the tokens this call carried to the user too. */
    String login(Call c, JsonObject user) {
        long uid = user.get("userId").getAsLong();
        String token = newToken();
        sessions.put(token, uid);
        for (String t : new String[]{c.headers.get("token"), c.headers.get("old-token"), str(c.p.get("token"))}) {
            if (t != null && !t.isEmpty()) sessions.put(t, uid);
        }
        user.addProperty("token", token);
        lastLogin = uid;
        return token;
    }

    // ---- users

    JsonObject user(long id) {
        return bucket("user").get(id);
    }

    JsonObject userBy(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject u : bucket("user").values()) {
            if (value.equals(str(u.get(field)))) return u;
        }
        return null;
    }

    /** A new user from the given fields; a password is kept only as its MD5. */
    JsonObject registerUser(JsonObject fields) {
        JsonObject u = new JsonObject();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!META.contains(e.getKey())) u.add(e.getKey(), e.getValue());
        }
        if (u.has("password")) u.addProperty("password", hash(str(u.get("password"))));
        JsonObject saved = save("user", u, null);
        saved.addProperty("userId", saved.get("id").getAsLong());
        return saved;
    }

    /** The user as the app's Account reads it: without password hashes. */
    JsonObject account(JsonObject user) {
        JsonObject a = user.deepCopy();
        a.remove("password");
        a.remove("tradePassword");
        return a;
    }

    /** MD5 (lower-case hex) of a password; a value that already is an MD5 is only lower-cased. */
    static String hash(String password) {
        if (password == null) return "";
        if (password.matches("[0-9a-fA-F]{32}")) return password.toLowerCase(Locale.ROOT);
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte x : d) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- files

    /** Stores an uploaded file and returns the URL it is served at. */
    String saveFile(String filename, byte[] content) {
        String name;
        synchronized (this) {
            name = (nextId++) + "-" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        }
        try {
            Files.createDirectories(files);
            Files.write(files.resolve(name), content);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return base + "/__stub/files/" + name;
    }

    // ---- store

    LinkedHashMap<Long, JsonObject> bucket(String resource) {
        return store.computeIfAbsent(resource, k -> new LinkedHashMap<>());
    }

    /** Stores a record under a new id (or merges into the one whose id it names). */
    JsonObject save(String resource, JsonObject rec, Long me) {
        LinkedHashMap<Long, JsonObject> b = bucket(resource);
        long given = asLong(rec.get("id"));
        if (given > 0 && b.containsKey(given)) {
            merge(b.get(given), rec);
            return b.get(given);
        }
        rec.entrySet().removeIf(e -> e.getValue().isJsonPrimitive() && str(e.getValue()).isEmpty());
        long id = given > 0 ? given : nextId++;
        nextId = Math.max(nextId, id + 1);
        rec.addProperty("id", id);
        if (!rec.has(resource + "Id")) rec.addProperty(resource + "Id", id);
        if (!rec.has("createTime")) rec.addProperty("createTime", System.currentTimeMillis());
        if (me != null && !rec.has("creatorUserId")) rec.addProperty("creatorUserId", me);
        b.put(id, rec);
        return rec;
    }

    /** The fields of a call that a record keeps: all but the session; item/value pairs set fields. */
    JsonObject fields(Call c) {
        JsonObject f = new JsonObject();
        for (Map.Entry<String, JsonElement> e : c.p.entrySet()) {
            String k = e.getKey();
            if (META.contains(k) || k.equals("items") || isAlias(k)) continue;
            if (k.equals("code") && c.path.startsWith("/official/m/")) continue;
            f.add(k, e.getValue());
        }
        String[] items = split(c.s("items", "item"));
        String[] values = split(c.s("values", "value"));
        if (items.length > 0 && (f.has("item") || f.has("values"))) {
            for (int i = 0; i < items.length; i++) f.addProperty(items[i], i < values.length ? values[i] : "");
            f.remove("item");
            f.remove("value");
            f.remove("values");
        }
        return f;
    }

    private static boolean isAlias(String k) {
        for (String[] a : ALIASES) {
            if (a[0].equals(k)) return true;
        }
        return false;
    }

    private static String[] split(String s) {
        return s == null ? new String[0] : s.split(",");
    }

    /** Copies the fields over; an empty string clears a field, so it reads back as unset. */
    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (e.getKey().equals("id")) continue;
            if (str(e.getValue()).isEmpty() && e.getValue().isJsonPrimitive()) into.remove(e.getKey());
            else into.add(e.getKey(), e.getValue());
        }
    }

    /** The keys that name a record of the route's resource: "id", "<resource>Id" and the route's ids. */
    static List<String> idKeys(Routes.Route r) {
        List<String> keys = new ArrayList<>(r.ids);
        keys.add(r.resource + "Id");
        keys.add("id");
        return keys;
    }

    /**
     * The records a call names: by one of the resource's id keys, else by every "...Id" parameter
     * the records hold, else (for users) the caller.
     */
    List<JsonObject> named(Call c) {
        LinkedHashMap<Long, JsonObject> b = bucket(c.route.resource);
        List<JsonObject> out = new ArrayList<>();
        for (String key : idKeys(c.route)) {
            String v = c.s(key);
            if (v == null) continue;
            for (JsonObject rec : b.values()) {
                if (v.equals(str(rec.get(key))) || v.equals(str(rec.get("id")))) out.add(rec);
            }
            return out;
        }
        List<String> keys = new ArrayList<>();
        for (String k : c.p.keySet()) {
            if ((k.endsWith("Id") || k.endsWith("id")) && !k.equals("creatorUserId") && c.s(k) != null) keys.add(k);
        }
        if (!keys.isEmpty()) {
            for (JsonObject rec : b.values()) {
                boolean all = true;
                for (String k : keys) {
                    all &= rec.has(k) && c.s(k).equals(str(rec.get(k)));
                }
                if (all) out.add(rec);
            }
            if (!out.isEmpty() || !c.route.resource.equals("user")) return out;
        }
        if (c.route.resource.equals("user") && c.me != null && user(c.me) != null) out.add(user(c.me));
        return out;
    }

    Reply generic(Call c) {
        switch (c.route.kind) {
            case "C":
                return create(c);
            case "U":
                return update(c);
            case "D":
                return delete(c);
            default:
                return query(c);
        }
    }

    Reply create(Call c) {
        JsonObject f = fields(c);
        JsonElement items = c.p.get("items");
        if (items != null && items.isJsonArray()) {
            JsonArray created = new JsonArray();
            for (JsonElement item : items.getAsJsonArray()) {
                JsonObject rec = f.deepCopy();
                if (item.isJsonObject()) merge(rec, item.getAsJsonObject());
                else rec.add("value", item);
                created.add(save(c.route.resource, rec, c.me));
            }
            return shaped(c, created, created.size() == 0 ? null : created.get(0).getAsJsonObject());
        }
        JsonObject rec = save(c.route.resource, f, c.me);
        JsonArray one = new JsonArray();
        one.add(rec);
        return shaped(c, one, rec);
    }

    Reply update(Call c) {
        List<JsonObject> targets = named(c);
        if (targets.isEmpty()) return create(c);
        JsonObject f = fields(c);
        f.remove(c.route.resource + "Id");
        JsonArray all = new JsonArray();
        for (JsonObject rec : targets) {
            merge(rec, f);
            rec.addProperty("updateTime", System.currentTimeMillis());
            all.add(rec);
        }
        return shaped(c, all, targets.get(0));
    }

    Reply delete(Call c) {
        List<JsonObject> targets = named(c);
        LinkedHashMap<Long, JsonObject> b = bucket(c.route.resource);
        for (JsonObject rec : targets) b.remove(rec.get("id").getAsLong());
        return c.route.shape.equals("scalar") ? Reply.ok(new JsonPrimitive(targets.size())) : Reply.ok(null);
    }

    /** A create's or update's answer: the id, the record, the records, or nothing. */
    private Reply shaped(Call c, JsonArray all, JsonObject first) {
        switch (c.route.shape) {
            case "scalar":
                return Reply.ok(first == null ? null : first.get("id"));
            case "list":
                return Reply.ok(all);
            case "none":
                return Reply.ok(null);
            default:
                return Reply.ok(all.size() > 1 ? all : first);
        }
    }

    Reply query(Call c) {
        List<JsonObject> hits = filter(c);
        String shape = c.route.shape;
        if (shape.equals("raw")) {
            if (c.path.toLowerCase(Locale.ROOT).contains("count")) shape = "scalar";
            else if (c.s("currentPage", "pageNum") != null) shape = "page";
            else if (hasIdKey(c)) shape = "one";
            else shape = "list";
        }
        switch (shape) {
            case "one":
                if (c.route.resource.equals("user") && !hasIdKey(c) && c.me != null) return Reply.ok(user(c.me));
                return Reply.ok(hits.isEmpty() ? null : hits.get(0));
            case "scalar":
                return Reply.ok(new JsonPrimitive(hits.size()));
            case "page":
                return Reply.ok(page(c, hits));
            default:
                return Reply.ok(slice(c, hits));
        }
    }

    private boolean hasIdKey(Call c) {
        for (String k : idKeys(c.route)) {
            if (c.s(k) != null) return true;
        }
        return false;
    }

    /** The resource's records that agree with every parameter that names one of their fields. */
    List<JsonObject> filter(Call c) {
        LinkedHashMap<Long, JsonObject> b = bucket(c.route.resource);
        Set<String> known = new HashSet<>();
        for (JsonObject rec : b.values()) known.addAll(rec.keySet());
        List<String> ids = idKeys(c.route);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : b.values()) {
            boolean keep = true;
            for (Map.Entry<String, JsonElement> e : c.p.entrySet()) {
                String k = e.getKey();
                String v = str(e.getValue());
                if (v.isEmpty() || META.contains(k) || PAGING.contains(k) || k.equals("code") || !e.getValue().isJsonPrimitive()) continue;
                if (KEYWORDS.contains(k) && !known.contains(k)) {
                    keep &= nameContains(rec, v);
                } else if (ids.contains(k)) {
                    keep &= v.equals(str(rec.get(k))) || v.equals(str(rec.get("id")));
                } else if (known.contains(k)) {
                    keep &= v.equals(str(rec.get(k)));
                } else if (k.equals("userId") && known.contains("creatorUserId")) {
                    keep &= v.equals(str(rec.get("creatorUserId")));
                }
            }
            if (keep) out.add(rec);
        }
        return out;
    }

    private static boolean nameContains(JsonObject rec, String v) {
        for (Map.Entry<String, JsonElement> f : rec.entrySet()) {
            String k = f.getKey().toLowerCase(Locale.ROOT);
            if ((k.contains("name") || k.contains("title")) && str(f.getValue()).contains(v)) return true;
        }
        return false;
    }

    private int[] window(Call c, int total) {
        int size = (int) asLong(firstOf(c, "pageSize", "length", "count", "size", "maxLength"));
        if (size <= 0) return new int[]{0, total, 1, Math.max(total, 1)};
        long page = asLong(firstOf(c, "currentPage", "pageNum", "pageIndex", "page"));
        long start = c.s("offset") != null ? asLong(c.p.get("offset")) : (Math.max(page, 1) - 1) * size;
        int from = (int) Math.min(Math.max(start, 0), total);
        return new int[]{from, Math.min(total, from + size), (int) Math.max(page, 1), size};
    }

    private static JsonElement firstOf(Call c, String... keys) {
        for (String k : keys) {
            if (c.s(k) != null) return c.p.get(k);
        }
        return null;
    }

    JsonArray slice(Call c, List<JsonObject> hits) {
        int[] w = window(c, hits.size());
        JsonArray a = new JsonArray();
        for (JsonObject rec : hits.subList(w[0], w[1])) a.add(rec);
        return a;
    }

    /** A MyBatis-Plus style page: records, total, size, current, pages. */
    JsonObject page(Call c, List<JsonObject> hits) {
        int[] w = window(c, hits.size());
        JsonObject page = new JsonObject();
        page.add("records", slice(c, hits));
        page.addProperty("total", hits.size());
        page.addProperty("size", w[3]);
        page.addProperty("current", w[2]);
        page.addProperty("pages", (hits.size() + w[3] - 1) / w[3]);
        page.addProperty("searchCount", true);
        return page;
    }

    // ---- envelopes: the field names the app's response classes map

    JsonElement envelope(Call c, Reply r) {
        Routes.Route route = c.route;
        boolean ok = r.error == null;
        int status = ok ? 1 : r.code;
        JsonObject o = new JsonObject();
        switch (route.env) {
            case "RC":
                o.addProperty("code", r.code);
                o.addProperty("message", ok ? "success" : r.error);
                o.add("data", r.data);
                return o;
            case "RR":
                o.addProperty("state", status);
                o.addProperty("code", r.code);
                o.addProperty("message", ok ? "" : r.error);
                o.add("object", r.data);
                return o;
            case "SR":
                o.addProperty("status", status);
                o.add("message", ok ? r.data : JsonNull.INSTANCE);
                o.addProperty("strMessage", ok ? "" : r.error);
                o.add("data", r.data);
                return o;
            case "LM":
                o.addProperty("status", status);
                o.add("message", ok ? r.data : JsonNull.INSTANCE);
                return o;
            case "RS":
                o.addProperty("state", status);
                o.addProperty("message", ok ? "" : r.error);
                o.add("result", r.data);
                return o;
            case "JP":
                o.addProperty("status", status);
                if (ok) {
                    JsonObject m = new JsonObject();
                    String key = route.wrap != null ? route.wrap
                            : (r.data.isJsonArray() || route.shape.equals("list") ? route.resource + "s" : route.resource);
                    m.add(key, r.data);
                    o.add("message", m);
                }
                o.addProperty("strMessage", ok ? "" : r.error);
                return o;
            case "RD":
                o.addProperty("status", status);
                o.addProperty("state", status);
                o.addProperty("message", ok ? text(r.data) : r.error);
                o.addProperty("object", text(r.data));
                return o;
            default:
                return r.data;
        }
    }

    /** A payload as the text ResponseData carries: a string as it is, anything else as JSON. */
    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? str(e) : e.toString();
    }

    // ---- values

    /** A JSON value as the app wrote it: numbers without a trailing ".0", null as "". */
    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                BigDecimal d = new BigDecimal(p.getAsString()).stripTrailingZeros();
                return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
            }
            return p.getAsString();
        }
        return e.toString();
    }

    static long asLong(JsonElement e) {
        try {
            return new BigDecimal(str(e)).longValue();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    JsonElement dump(String resource) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, LinkedHashMap<Long, JsonObject>> b : store.entrySet()) {
            if (resource != null && !resource.equals(b.getKey())) continue;
            JsonArray a = new JsonArray();
            for (JsonObject rec : b.getValue().values()) a.add(rec);
            o.add(b.getKey(), a);
        }
        return o;
    }

    void reset() {
        store.clear();
        sessions.clear();
        smsCodes.clear();
        statics.clear();
        unrouted.clear();
        lastLogin = 0;
    }
}
