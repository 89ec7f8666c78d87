/*
 * Stand-in for a smart camera, which can't be had here: a WebSocket peer that takes the app's device
 * commands ({id, role 3, cmd, data}) and answers each as the camera does ({id, role 0, code, data,
 * error}), from what it holds: the settings it was sent (returned by the matching query), the Wi-Fi
 * networks it sees and the one it joined, the live it pushes (started with its push addresses,
 * stopped), its recordings (start, stop, list, delete; a stopped one is
 * served over HTTP for download), the commentary audio and score graphics it was sent, what each
 * network card can carry (the cable's link; the Wi-Fi's by the joined network's signal; no SIM, so
 * no mobile link) and its firmware (an update fetches the image at the URL it is sent, reporting
 * its progress as it goes, and then runs it: the image's name is its version). It listens on
 * 127.0.0.1 (its own Wi-Fi/LAN address, ws://host:port/ws) and can join the backend relay's room of
 * its serial, as a camera that is online does. Plain Java (Java-WebSocket, Gson, JDK HTTP server).
 */
package net.renleria.standin.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public final class CameraStandIn {

    /** Link rates (kbit/s): the cable's, and the Wi-Fi's at full signal; the signal of the networks it sees (%). */
    private static final long ETH0_KBPS = 100_000, WLAN0_KBPS = 54_000;
    private static final int SIGNAL = 80;

    /** A network the camera sees when it scans. */
    public static final class Network {
        final String ssid;
        final String bssid;
        final String password;

        public Network(String ssid, String bssid, String password) {
            this.ssid = ssid;
            this.bssid = bssid;
            this.password = password;
        }
    }

    public final String serial;
    private final List<Network> networks = new ArrayList<>();
    private final Map<String, JsonObject> settings = new HashMap<>();
    private final Map<String, JsonObject> recording = new LinkedHashMap<>();
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Every command received, in order (cmd names). */
    public final List<String> commands = new ArrayList<>();
    /** Commentary audio received (decoded bytes), and the last score graphic package. */
    public final ByteArrayOutputStream commentary = new ByteArrayOutputStream();
    public JsonObject graphic;
    private Network joined;
    private String firmware = "1.0.0";
    private boolean upgrading;
    private final Lan lan;
    private final HttpServer http;
    private Link link;

    private CameraStandIn(String serial, Network... seen) throws IOException {
        this.serial = serial;
        for (Network n : seen) networks.add(n);
        factoryReset();
        lan = new Lan(freePort());
        lan.open();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/videos/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/videos/".length());
            byte[] body;
            synchronized (this) {
                body = files.get(name);
            }
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
            ex.close();
        });
        http.start();
    }

    /** A camera with this serial that sees the given Wi-Fi networks, listening on 127.0.0.1. */
    public static CameraStandIn start(String serial, Network... seen) throws IOException {
        return new CameraStandIn(serial, seen);
    }

    /** Its own address (host:port), where its Wi-Fi or LAN address would be. */
    public String address() {
        return "127.0.0.1:" + lan.getPort();
    }

    /** Goes online: joins the relay room at the given WebSocket address (its serial's room). */
    public void joinRelay(String wsUrl) throws InterruptedException {
        link = new Link(URI.create(wsUrl));
        if (!link.connectBlocking(10, TimeUnit.SECONDS)) throw new IllegalStateException("relay not reached: " + wsUrl);
    }

    /** Number of app connections open on its own address. */
    public int lanClients() {
        return lan.getConnections().size();
    }

    public void stop() {
        try {
            if (link != null) link.closeBlocking();
            lan.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        http.stop(0);
    }

    public synchronized JsonObject setting(String name) {
        return settings.get(name).deepCopy();
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private void factoryReset() {
        settings.clear();
        JsonObject mode = new JsonObject();
        mode.addProperty("mode", 1);
        settings.put("cameramode", mode);
        JsonObject sub = new JsonObject();
        sub.addProperty("bitRate", 4096);
        sub.addProperty("bitRateControl", "CBR");
        sub.addProperty("compression", "H.264");
        sub.addProperty("fps", 25);
        sub.addProperty("gop", 50);
        JsonArray res = new JsonArray();
        res.add(1920);
        res.add(1080);
        sub.add("resolution", res);
        JsonObject encode = new JsonObject();
        encode.add("subStream", sub);
        settings.put("videoencode", encode);
        JsonObject color = new JsonObject();
        for (String k : new String[]{"brightness", "contrast", "hue", "saturation"}) color.addProperty(k, 50);
        settings.put("videocolor", color);
        JsonObject maintain = new JsonObject();
        maintain.addProperty("enable", false);
        maintain.addProperty("dayweek", 0);
        maintain.addProperty("hour", 3);
        settings.put("automaintain", maintain);
        JsonObject net = new JsonObject();
        net.addProperty("defaultNetCard", "eth0");
        settings.put("ifconfig", net);
        JsonObject court = new JsonObject();
        float[][] corners = {{819, 819}, {7372, 819}, {7372, 7372}, {819, 7372}};
        String[] names = {"leftTop", "rightTop", "rightBottom", "leftBottom"};
        for (int i = 0; i < 4; i++) {
            JsonArray p = new JsonArray();
            p.add(corners[i][0]);
            p.add(corners[i][1]);
            court.add(names[i], p);
        }
        court.addProperty("courtType", 1);
        settings.put("courtinfo", court);
        settings.put("basketinfo", new JsonObject());
        settings.put("commentaryconfig", new JsonObject());
        joined = null;
    }

    /** Answers one command, as the camera does, on the link it came through. */
    synchronized void answer(String message, Consumer<String> back) {
        JsonObject req = JsonParser.parseString(message).getAsJsonObject();
        String cmd = req.get("cmd").getAsString();
        commands.add(cmd);
        JsonObject data = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : new JsonObject();
        String error = null;
        JsonElement reply = null;
        switch (cmd) {
            case "deviceinfo":
                reply = deviceInfo();
                break;
            case "scanwifi": {
                JsonArray list = new JsonArray();
                for (Network n : networks) {
                    JsonObject w = new JsonObject();
                    w.addProperty("ssid", n.ssid);
                    w.addProperty("bssid", n.bssid);
                    w.addProperty("rssiQuality", SIGNAL);
                    w.addProperty("authMode", n.password.isEmpty() ? 0 : 4);
                    w.addProperty("encType", n.password.isEmpty() ? 0 : 3);
                    w.addProperty("connected", n == joined ? 1 : 0);
                    list.add(w);
                }
                JsonObject o = new JsonObject();
                o.add("wifiList", list);
                reply = o;
                break;
            }
            case "connectwifi": {
                Network found = null;
                for (Network n : networks) if (n.ssid.equals(str(data, "ssid"))) found = n;
                if (found == null) error = "network not found";
                else if (!found.password.equals(str(data, "passwd"))) error = "wrong password";
                else joined = found;
                break;
            }
            case "disconnectwifi":
                joined = null;
                break;
            case "ifconfig":
                reply = ifConfig();
                break;
            case "defifconfig": {
                String card = str(data, "defaultNetCard");
                if (!card.equals("eth0") && !card.equals("wlan0") && !card.equals("ppp0")) error = "no such card";
                else if (card.equals("wlan0") && joined == null) error = "wlan0 not connected";
                else settings.get("ifconfig").addProperty("defaultNetCard", card);
                break;
            }
            case "videoencode":
            case "videocolor":
            case "automaintain":
            case "cameramode":
            case "courtinfo":
            case "basketinfo":
                reply = settings.get(cmd).deepCopy();
                break;
            case "videoencodeconfig":
            case "videocolorconfig":
            case "automaintainconfig":
            case "cameramodeconfig":
            case "commentaryconfig":
                merge(settings.get(cmd.equals("commentaryconfig") ? cmd : cmd.substring(0, cmd.length() - "config".length())), data);
                break;
            case "courtconfig":
                merge(settings.get("courtinfo"), data);
                break;
            case "basketconfig":
                merge(settings.get("basketinfo"), data);
                break;
            case "startrecord": {
                String code = str(data, "gameCode");
                if (code.isEmpty()) error = "no game code";
                else if (settings.get("cameramode").get("mode").getAsInt() != 0) error = "not in full-court mode";
                else if (recording.containsKey(code) || videos.containsKey(code)) error = "game already recorded";
                else {
                    JsonObject game = data.deepCopy();
                    game.addProperty("startTime", System.currentTimeMillis());
                    recording.put(code, game);
                }
                break;
            }
            case "stoprecord": {
                JsonObject game = recording.remove(str(data, "gameCode"));
                if (game == null) error = "not recording";
                else {
                    long end = System.currentTimeMillis();
                    String name = game.get("gameCode").getAsString() + ".mp4";
                    byte[] file = ("recording " + game + " until " + end).getBytes(StandardCharsets.UTF_8);
                    files.put(name, file);
                    game.addProperty("endTime", end);
                    game.addProperty("fileSize", file.length);
                    game.addProperty("url", "http://127.0.0.1:" + http.getAddress().getPort() + "/videos/" + name);
                    videos.put(game.get("gameCode").getAsString(), game);
                }
                break;
            }
            case "getvideolist": {
                JsonArray list = new JsonArray();
                for (JsonObject v : videos.values()) list.add(v.deepCopy());
                JsonObject o = new JsonObject();
                o.add("games", list);
                reply = o;
                break;
            }
            case "deleteVideo": {
                JsonArray codes = data.has("gameCode") ? data.getAsJsonArray("gameCode") : new JsonArray();
                for (JsonElement c : codes) {
                    JsonObject v = videos.remove(c.getAsString());
                    if (v == null) error = "no such video";
                    else files.remove(c.getAsString() + ".mp4");
                }
                break;
            }
            case "commentary": {
                byte[] chunk = Base64.getDecoder().decode(str(data, "buff"));
                if (chunk.length != data.get("length").getAsLong()) error = "length mismatch";
                else commentary.write(chunk, 0, chunk.length);
                break;
            }
            case "graphicpackage":
                graphic = data.deepCopy();
                break;
            case "factoryreset":
                factoryReset();
                break;
            case "sitepic": {
                JsonObject o = new JsonObject();
                o.addProperty("panoramaBase64", picture());
                reply = o;
                break;
            }
            case "startlive":
                settings.put("live", data.deepCopy());
                break;
            case "stoplive":
                settings.remove("live");
                break;
            case "netbandwidth": {
                JsonObject o = new JsonObject();
                o.add("eth0", bandwidth(ETH0_KBPS));
                o.add("wlan0", bandwidth(joined == null ? 0 : WLAN0_KBPS * SIGNAL / 100));
                o.add("ppp0", bandwidth(0));
                reply = o;
                break;
            }
            case "firmwareota": {
                String url = str(data, "firmwareUrl");
                if (url.isEmpty()) error = "no firmware url";
                else if (upgrading) error = "upgrade in progress";
                else {
                    upgrading = true;
                    reply = ota(1, 0);
                }
                break;
            }
            case "stopshootrec":
            case "reboot":
            case "ping":
                break;
            default:
                error = "unknown cmd " + cmd;
        }
        back.accept(envelope(req.get("id"), error, reply));
        if (cmd.equals("firmwareota") && error == null) upgrade(req.get("id"), str(data, "firmwareUrl"), back);
    }

    private static String envelope(JsonElement id, String error, JsonElement data) {
        JsonObject out = new JsonObject();
        out.add("id", id);
        out.addProperty("role", 0);
        out.addProperty("code", error == null ? 0 : 1);
        if (error != null) out.addProperty("error", error);
        if (data != null && error == null) out.add("data", data);
        return out.toString();
    }

    private static JsonObject bandwidth(long kbps) {
        JsonObject o = new JsonObject();
        o.addProperty("rx", kbps);
        o.addProperty("tx", kbps);
        return o;
    }

    private static JsonObject ota(int status, int progress) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("progress", progress);
        return o;
    }

    /** Fetches the firmware image, answering the update's id with its progress (status 1), then runs it (status 2). */
    private void upgrade(JsonElement id, String url, Consumer<String> back) {
        Thread t = new Thread(() -> {
            String error = null;
            try {
                URLConnection c = new URL(url).openConnection(java.net.Proxy.NO_PROXY);
                long size = c.getContentLengthLong();
                long got = 0;
                int reported = 0;
                try (InputStream in = c.getInputStream()) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        got += n;
                        int progress = size > 0 ? (int) (got * 100 / size) : 0;
                        if (progress > reported && progress < 100) tell(back, envelope(id, null, ota(1, reported = progress)));
                    }
                }
                if (got == 0 || (size > 0 && got != size)) error = "firmware image incomplete";
            } catch (IOException e) {
                error = "firmware not fetched: " + e.getMessage();
            }
            synchronized (this) {
                upgrading = false;
                if (error == null) firmware = url.replaceFirst(".*/", "").replaceFirst("\\.[^.]*$", "");
            }
            tell(back, envelope(id, error, ota(2, 100)));
        }, "camera-ota");
        t.setDaemon(true);
        t.start();
    }

    /** Sends on a link that may have closed meanwhile. */
    private static void tell(Consumer<String> back, String message) {
        try {
            back.accept(message);
        } catch (RuntimeException closed) {
            // the app left: nobody to tell
        }
    }

    private JsonObject deviceInfo() {
        JsonObject o = new JsonObject();
        o.addProperty("deviceId", serial);
        o.addProperty("firmwareversion", firmware);
        o.addProperty("total", 64L << 30);
        long used = 0;
        for (byte[] f : files.values()) used += f.length;
        o.addProperty("free", (64L << 30) - used);
        o.addProperty("powerPercent", 100);
        o.addProperty("devStatus", recording.isEmpty() ? 0 : 1);
        o.addProperty("cameraType", 1);
        JsonObject net = new JsonObject();
        net.addProperty("eth0Status", 1);
        net.addProperty("wlan0Status", joined != null ? 1 : 0);
        if (joined != null) net.addProperty("wlan0Ssid", joined.ssid);
        net.addProperty("useNetCard", settings.get("ifconfig").get("defaultNetCard").getAsString());
        o.add("netStatus", net);
        JsonArray games = new JsonArray();
        for (JsonObject g : recording.values()) games.add(g.deepCopy());
        o.add("games", games);
        return o;
    }

    /** What its lens sees: a court (PNG, base64), with the marked corners drawn once set. */
    private String picture() {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(640, 360, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0xC8, 0x8A, 0x50));
        g.fillRect(0, 0, 640, 360);
        g.setColor(java.awt.Color.WHITE);
        g.drawRect(40, 40, 560, 280);
        g.drawLine(320, 40, 320, 320);
        JsonObject court = settings.get("courtinfo");
        g.setColor(java.awt.Color.RED);
        for (String k : new String[]{"leftTop", "rightTop", "rightBottom", "leftBottom"}) {
            if (court.has(k)) {
                JsonArray p = court.getAsJsonArray(k);
                g.fillOval((int) (p.get(0).getAsFloat() * 640 / 8191) - 4, (int) (p.get(1).getAsFloat() * 360 / 8191) - 4, 8, 8);
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private JsonObject ifConfig() {
        JsonObject o = new JsonObject();
        o.add("defaultNetCard", settings.get("ifconfig").get("defaultNetCard"));
        o.add("eth0", card(address().split(":")[0]));
        if (joined != null) o.add("wlan0", card(address().split(":")[0]));
        return o;
    }

    private static JsonObject card(String ip) {
        JsonObject a = new JsonObject();
        a.addProperty("ipAddress", ip);
        JsonObject c = new JsonObject();
        c.add("ipV4Address", a);
        return c;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (e.getValue().isJsonObject() && into.has(e.getKey()) && into.get(e.getKey()).isJsonObject()) {
                merge(into.getAsJsonObject(e.getKey()), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The camera's own WebSocket server (ws://address/ws). */
    private final class Lan extends WebSocketServer {
        private final CountDownLatch started = new CountDownLatch(1);

        Lan(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
            setReuseAddr(true);
        }

        void open() throws IOException {
            start();
            try {
                if (!started.await(10, TimeUnit.SECONDS)) throw new IOException("camera did not start");
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            answer(message, conn::send);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) started.countDown();
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    /** Its link to the backend relay while online: answers the app's commands (role 3) only. */
    private final class Link extends WebSocketClient {
        Link(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            JsonElement m = JsonParser.parseString(message);
            if (m.isJsonObject() && m.getAsJsonObject().has("role") && m.getAsJsonObject().get("role").getAsInt() == 3) {
                answer(message, this::send);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
