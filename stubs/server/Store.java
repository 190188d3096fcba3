package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static server.StandInServer.o;

/** The server's data: the seed (read from /server/seed.json at start) and what the app has sent since. */
class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Size of the lesson video files the server makes. */
    static final int VIDEO_SIZE = 65536;

    /** A user and everything the app has sent for them. */
    static class User {
        String id, mobile, pwd = "", nickName, headPicUrl = "", sex = "", birthday = "", intime;
        String oneClassifyId = "", twoClassifyId = "", areaId = "", userStatus = "";
        /** Granted purchases: classParentId -> the user's class (id, intime, looked, agreement). */
        final Map<String, JsonObject> classes = new LinkedHashMap<>();
        /** Seconds learned per classParentId/dictVideoInfoId, and the day each learning happened. */
        final Map<String, Integer> learned = new HashMap<>();
        final Map<String, String> lastVideo = new HashMap<>();
        final Set<String> learnDays = new HashSet<>();
        final Set<String> subscribed = new HashSet<>();
        final List<JsonObject> notes = new ArrayList<>(), questions = new ArrayList<>(), orders = new ArrayList<>();
        final List<JsonObject> feedback = new ArrayList<>(), quesFeedback = new ArrayList<>();
        /** Received coupons: couponId -> orderNo it is bound to ("" while unused). */
        final Map<String, String> coupons = new LinkedHashMap<>();
        /** Question ids collected (type 1) and in the wrong book (type 2). */
        final Set<String> collected = new HashSet<>(), wrong = new HashSet<>();
        /** Per paper id: the saved progress, the submitted answers, the stats and the report. */
        final Map<String, Map<String, JsonObject>> progress = new HashMap<>(), finished = new HashMap<>();
        final Map<String, JsonObject> paperStats = new HashMap<>(), reports = new HashMap<>();
        JsonObject lastQues;
    }

    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, JsonObject> courses = new LinkedHashMap<>(), videos = new HashMap<>(), lives = new LinkedHashMap<>();
    final Map<String, JsonObject> liveCourses = new LinkedHashMap<>(), questions = new LinkedHashMap<>(), papers = new LinkedHashMap<>();
    /** Classify names by id, and each id's parent. */
    final Map<String, String> names = new HashMap<>(), parents = new HashMap<>();
    private int seq = 1000;

    Store() {
        seed = JsonParser.parseReader(new InputStreamReader(Store.class.getResourceAsStream("/server/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        classify(list("classify"), "");
        LocalDate today = LocalDate.now();
        for (JsonObject lc : list("liveCourses")) liveCourses.put(str(lc, "id"), lc);
        for (JsonObject l : list("lives")) {
            LocalDate day = today.plusDays(l.get("day").getAsInt());
            l.addProperty("timeStart", day + " " + str(l, "start") + ":00");
            l.addProperty("timeEnd", day + " " + str(l, "end") + ":00");
            lives.put(str(l, "id"), l);
        }
        for (JsonObject c : list("courses")) {
            String id = str(c, "classParentId");
            c.addProperty("oneClassifyId", parents.get(str(c, "twoClassifyId")));
            JsonArray cat = seed.getAsJsonObject("catalogues").getAsJsonArray(str(c, "twoClassifyId")).deepCopy();
            int sort = 0;
            for (JsonObject three : objects(cat)) {
                String threeId = str(three, "threeClassifyId");
                three.addProperty("threeClassifyName", names.get(threeId));
                for (JsonObject four : objects(three.getAsJsonArray("fourClassifyVOList"))) {
                    four.addProperty("fourClassifyId", id + "-" + str(four, "fourClassifyId"));
                    for (JsonObject pack : objects(four.getAsJsonArray("classVideoPackageListVOList"))) {
                        pack.addProperty("videoPackageId", id + "-" + str(pack, "videoPackageId"));
                        for (JsonObject v : objects(pack.getAsJsonArray("classVideoInfoVOList"))) {
                            v.addProperty("dictVideoInfoId", id + "-" + str(v, "dictVideoInfoId"));
                            v.addProperty("threeClassifyId", threeId);
                            v.addProperty("videoCatalog", str(pack, "dictVideoPackageName"));
                            v.addProperty("sort", String.valueOf(sort++));
                            v.addProperty("videoSize", String.valueOf(VIDEO_SIZE));
                            v.addProperty("classParentId", id);
                            videos.put(str(v, "dictVideoInfoId"), v);
                        }
                    }
                }
            }
            c.add("catalogue", cat);
            courses.put(id, c);
        }
        for (JsonObject q : list("questions")) questions.put(str(q, "id"), q);
        for (JsonObject p : list("papers")) papers.put(str(p, "id"), p);
        for (JsonObject u : list("users")) {
            User user = userOrNew(str(u, "mobile"));
            user.pwd = str(u, "pwd");
            user.nickName = str(u, "nickName");
            user.sex = str(u, "sex");
            user.birthday = str(u, "birthday");
            user.oneClassifyId = str(u, "oneClassifyId");
            user.twoClassifyId = str(u, "twoClassifyId");
            user.areaId = str(u, "areaId");
            for (JsonObject f : objects(u.getAsJsonArray("feedback"))) user.feedback.add(f.deepCopy());
            for (JsonObject order : objects(u.getAsJsonArray("orders"))) user.orders.add(order.deepCopy());
            if (u.has("coupons")) u.getAsJsonObject("coupons").entrySet().forEach(e -> user.coupons.put(e.getKey(), e.getValue().getAsString()));
        }
    }

    private void classify(List<JsonObject> level, String parent) {
        for (JsonObject c : level) {
            names.put(str(c, "id"), str(c, "name"));
            parents.put(str(c, "id"), parent);
            if (c.has("children")) classify(objects(c.getAsJsonArray("children")), str(c, "id"));
        }
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    User userOrNew(String mobile) {
        return users.computeIfAbsent(mobile, m -> {
            User u = new User();
            u.id = nextId("u");
            u.mobile = m;
            u.nickName = "学员" + m.substring(Math.max(0, m.length() - 4));
            u.intime = LocalDate.now().toString();
            u.areaId = str(list("areas").get(0), "id");
            return u;
        });
    }

    /** Logs the user in: a new token that stands for them. */
    String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    void logOff(User u) {
        users.remove(u.mobile);
        tokens.values().removeIf(t -> t == u);
    }

    /** A purchase granted by a test: the user's class and a completed order. */
    void grant(User u, String classParentId) {
        JsonObject c = course(classParentId);
        if (u.classes.containsKey(classParentId)) return;
        u.classes.put(classParentId, o("id", "uc" + u.id + "-" + classParentId, "classParentId", classParentId,
                "intime", LocalDate.now().toString(), "looked", false));
        JsonObject order = newOrder(u, c);
        order.addProperty("orderType", 4);
        order.addProperty("payTime", LocalDate.now().toString());
    }

    boolean bought(User u, String classParentId) {
        return u != null && u.classes.containsKey(classParentId);
    }

    JsonObject newOrder(User u, JsonObject course) {
        String no = "LK" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + nextId("");
        JsonObject order = o("orderNo", no, "classParentId", str(course, "classParentId"), "orderType", 1,
                "intime", LocalDateTime.now().format(TIME), "userCouponId", "", "couponMoney", 0, "payMethod", "");
        u.orders.add(0, order);
        return order;
    }

    JsonObject course(String classParentId) {
        JsonObject c = courses.get(classParentId);
        if (c == null) throw new StandInServer.Fail("课程不存在");
        return c;
    }

    JsonObject video(String dictVideoInfoId) {
        JsonObject v = videos.get(dictVideoInfoId);
        if (v == null) throw new StandInServer.Fail("视频不存在");
        return v;
    }

    JsonObject live(String id) {
        JsonObject l = lives.get(id);
        if (l == null) throw new StandInServer.Fail("直播不存在");
        return l;
    }

    /** 0 not started, 1 live now, 2 ended, 3 ended with a replay. */
    int liveStatus(JsonObject live) {
        String now = LocalDateTime.now().format(TIME);
        if (now.compareTo(str(live, "timeStart")) < 0) return 0;
        if (now.compareTo(str(live, "timeEnd")) <= 0) return 1;
        return live.has("replay") ? 3 : 2;
    }

    boolean official(JsonObject live) {
        return liveCourses.get(str(live, "parent")).has("official");
    }

    /** Lives of the user's bought courses and lives they subscribed to, by start time. */
    List<JsonObject> myLives(User u) {
        Set<String> parentsBought = new HashSet<>();
        for (String cp : u.classes.keySet()) {
            for (JsonElement lc : course(cp).getAsJsonArray("lives")) parentsBought.add(lc.getAsString());
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject l : lives.values()) {
            if (parentsBought.contains(str(l, "parent")) || u.subscribed.contains(str(l, "id"))) mine.add(l);
        }
        mine.sort((a, b) -> str(a, "timeStart").compareTo(str(b, "timeStart")));
        return mine;
    }

    List<JsonObject> list(String key) {
        return objects(seed.getAsJsonArray(key));
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject find(List<JsonObject> items, String key, String value) {
        for (JsonObject o : items) if (str(o, key).equals(value)) return o;
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** One page (1-based) of a list, as the app's PagingModel reads it. */
    static JsonObject page(List<?> all, int pageNo, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * pageSize));
        List<?> part = all.subList(from, Math.min(all.size(), from + pageSize));
        return o("datas", part, "pages", (all.size() + pageSize - 1) / pageSize, "total", all.size(),
                "pageNo", pageNo, "pageSize", pageSize);
    }
}
