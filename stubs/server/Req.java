package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One request: its params (query, form fields, JSON or multipart body), its token and its user. */
class Req {
    private final StandInServer server;
    private final Map<String, String> p = new HashMap<>();
    /** Uploaded files of a multipart body, by part name. */
    final Map<String, byte[]> files = new HashMap<>();
    private final String token;
    private final String base;

    Req(StandInServer server, HttpExchange ex) throws IOException {
        this.server = server;
        String host = ex.getRequestHeaders().getFirst("Host");
        base = host == null ? server.getUrl() : "http://" + host + "/";
        form(ex.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            form(text);
        }
        String t = ex.getRequestHeaders().getFirst("token");
        token = t == null || t.isEmpty() ? p.get("token") : t;
    }

    /** A param, trimmed; "" when absent. */
    String s(String name) {
        String v = p.get(name);
        return v == null ? "" : v.trim();
    }

    Map<String, String> params() {
        return p;
    }

    int i(String name, int def) {
        try {
            return Integer.parseInt(s(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The logged-in user; a missing or unknown token is refused with 401. */
    Store.User user() {
        Store.User u = server.store.byToken(token);
        if (u == null) throw new StandInServer.Fail(401, "令牌失效");
        return u;
    }

    /** The logged-in user, or null on paths that also answer without login. */
    Store.User optUser() {
        return server.store.byToken(token);
    }

    /** An absolute URL on this server for a path of it. */
    String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : base + path.replaceFirst("^/+", "");
    }

    String host() {
        return base.substring(7, base.length() - 1);
    }

    private void form(String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void multipart(byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher m = name.matcher(head);
            if (m.find()) {
                if (m.group(3) != null) {
                    files.put(m.group(1), content);
                    p.put(m.group(1), m.group(3));
                } else {
                    p.put(m.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
