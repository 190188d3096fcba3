package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Stand-in for the school's API server. Every path the app calls is answered in the envelope
 * {code, msg, data} from a store seeded from /server/seed.json and changed by what the app sends.
 * Run: {@code java -cp <classes>:<gson.jar> server.StandInServer [port]} (port 8080 by default).
 */
public class StandInServer {
    /** A path's handler: returns the data part of the reply (a {@link Raw} is sent as it is). */
    interface Api {
        Object call(Req r) throws Exception;
    }

    /** A refused request: the envelope carries this code and message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Fail(String msg) {
            this(500, msg);
        }
    }

    /** A reply sent without the envelope (H5 pages, files, the upload service's own reply). */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    static final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Store store;
    private final HttpServer http;
    private final Map<String, Api> routes = new HashMap<>();
    private final List<String> smsLog = new ArrayList<>();
    private final Random random = new Random();
    private final AtomicInteger busy = new AtomicInteger();

    public StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        store = new Store();
        new UserApi(this);
        new HomeApi(this);
        new CourseApi(this);
        new QuestionApi(this);
        new MyApi(this);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Stand-in API server at " + server.getUrl());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String getUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    /** Serves a path, given with or without its leading "/". */
    void on(String path, Api api) {
        routes.put(path.replaceFirst("^/+", ""), api);
    }

    /** The SMS gateway's log: one line "SMS to mobile: code" per code sent. */
    public synchronized List<String> smsLog() {
        return new ArrayList<>(smsLog);
    }

    /** The last code sent to the mobile, as the log shows it (null if none). */
    public synchronized String lastSmsCode(String mobile) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            if (smsLog.get(i).startsWith("SMS to " + mobile + ": ")) return smsLog.get(i).substring(mobile.length() + 9);
        }
        return null;
    }

    /** The only way to make a course bought (userBuyType 1) for a user: a test's own call. */
    public void grantPurchase(String mobile, String classParentId) {
        synchronized (store) {
            store.grant(store.userOrNew(mobile), classParentId);
        }
    }

    /** A test's call: the lecturer goes live now (for an hour). */
    public void startLive(String liveId) {
        synchronized (store) {
            JsonObject l = store.live(liveId);
            l.addProperty("timeStart", java.time.LocalDateTime.now().minusMinutes(5).format(Store.TIME));
            l.addProperty("timeEnd", java.time.LocalDateTime.now().plusHours(1).format(Store.TIME));
        }
    }

    /** A test's call: a newer app version is released, so an app below it is offered the update. */
    public void releaseVersion(int versionCode) {
        synchronized (store) {
            store.seed.getAsJsonObject("appVersion").addProperty("versionCode", versionCode);
        }
    }

    synchronized void sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        String line = "SMS to " + mobile + ": " + code;
        smsLog.add(line);
        System.out.println(line);
    }

    /** Accepts only the code last sent to the mobile; a wrong or missing code is refused. */
    synchronized void checkSms(String mobile, String code) {
        if (code.isEmpty() || !code.equals(lastSmsCode(mobile))) throw new Fail("验证码错误");
    }

    /** Requests being answered now (a test waits for none before it ends). */
    public int busy() {
        return busy.get();
    }

    private void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            answer(ex);
        } finally {
            busy.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().toString().replaceFirst("\\?.*", "").replaceFirst("^/+", "");
        Object reply;
        int status = 200;
        try {
            Req r = new Req(this, ex);
            Api api = routes.get(path);
            if (path.startsWith("files/")) {
                reply = file(path.substring(6));
            } else if (api == null) {
                status = 404;
                reply = envelope(404, "没有这个接口: " + path, null);
            } else {
                synchronized (store) {
                    reply = api.call(r);
                }
                if (!(reply instanceof Raw)) reply = envelope(200, "操作成功", reply);
            }
        } catch (Fail f) {
            reply = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = envelope(500, String.valueOf(e), null);
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw("application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(status, raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    static JsonObject envelope(int code, String msg, Object data) {
        return o("code", code, "msg", msg, "data", data == null ? JsonNull.INSTANCE : data);
    }

    /** Files the server makes itself: uploads it keeps, and by extension a PNG, a zip or a few bytes. */
    private Raw file(String name) throws IOException {
        byte[] kept = store.uploads.get(name);
        if (kept != null) return new Raw("image/png", kept);
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        switch (ext) {
            case "png":
            case "jpg":
                BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
                Color c = new Color(name.hashCode() & 0xFFFFFF);
                for (int i = 0; i < 16; i++) img.setRGB(i % 4, i / 4, c.getRGB());
                ImageIO.write(img, ext.equals("png") ? "png" : "jpg", out);
                return new Raw("image/" + ext, out.toByteArray());
            case "zip":
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    for (String part : new String[]{"lesson1.txt", "lesson2.txt"}) {
                        zip.putNextEntry(new ZipEntry(part));
                        zip.write((name + " " + part).getBytes(StandardCharsets.UTF_8));
                        zip.closeEntry();
                    }
                }
                return new Raw("application/zip", out.toByteArray());
            default:
                byte[] body = new byte[Store.VIDEO_SIZE];
                new Random(name.hashCode()).nextBytes(body);
                return new Raw("application/octet-stream", body);
        }
    }

    /** A JSON object from keys and values (null values are left out). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(json(item));
        return a;
    }

    static JsonElement json(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        return new JsonPrimitive(String.valueOf(v));
    }
}
