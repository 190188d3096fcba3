package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer.Fail;

import static server.StandInServer.o;
import static server.Store.num;
import static server.Store.objects;
import static server.Store.str;

/** Courses and study: course lists and details, catalogues, videos and progress, handouts, lives of the study tab. */
class CourseApi {
    CourseApi(StandInServer s) {
        Store st = s.store;
        s.on("api/class/findOfficeClassPage", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : st.courses.values()) {
                if ((r.s("oneClassifyId").isEmpty() || r.s("oneClassifyId").equals(str(c, "oneClassifyId")))
                        && (r.s("twoClassifyId").isEmpty() || r.s("twoClassifyId").equals(str(c, "twoClassifyId")))
                        && (r.s("classType").isEmpty() || r.s("classType").equals(str(c, "classType")))) {
                    found.add(listBean(st, c, r));
                }
            }
            JsonObject page = Store.page(found, r.i("pageNo", 1), r.i("pageSize", 10));
            page.add("list", page.remove("datas"));
            return page;
        });
        s.on("api/class/findOfficeClassRecommend", r -> {
            Store.User u = r.optUser();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : st.courses.values()) {
                if (c.has("recommend") && (u == null || u.twoClassifyId.isEmpty() || u.twoClassifyId.equals(str(c, "twoClassifyId")))) {
                    found.add(listBean(st, c, r));
                }
            }
            return found;
        });
        s.on("api/class/findClassInfo", r -> classInfo(st, st.course(r.s("classId")), r));
        StandInServer.Api videoList = r -> catalogue(st.course(r.s("classId")), r.optUser());
        s.on("api/class/findClassVideoList", videoList);
        s.on("api/userCenter/findUserClassVideoList", videoList);
        s.on("api/class/findVideoUrl", r -> videoUrl(st, r, r.optUser()));
        s.on("api/class/findUserVideoUrl", r -> videoUrl(st, r, r.user()));
        s.on("api/userCenter/saveUserLearnRate", r -> {
            Store.User u = r.user();
            String id = r.s("dictVideoInfoId");
            if (!id.startsWith("rp-")) st.video(id);
            u.learned.put(id, (int) Double.parseDouble(r.s("learnLength").isEmpty() ? "0" : r.s("learnLength")));
            u.lastVideo.put(r.s("classParentId"), id);
            u.learnDays.add(LocalDate.now().toString());
            return null;
        });
        s.on("api/live/findClassLiveCatalogList", r -> liveCatalogue(st, st.course(r.s("classId")), r.optUser()));
        s.on("api/userCenter/findUserClassHandout", r -> {
            Store.User u = r.user();
            if (!st.bought(u, str(st.course(r.s("classId")), "classParentId"))) throw new Fail("请先购买课程");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject h : st.list("handouts")) {
                if (str(h, "type").equals(r.s("type").isEmpty() ? "1" : r.s("type"))) {
                    found.add(o("name", str(h, "name"), "fileName", str(h, "fileName"),
                            "fileUrl", r.url("files/handout/" + r.s("classId") + "/" + str(h, "fileName"))));
                }
            }
            return found;
        });
        s.on("api/class/findUserLookClass", r -> {
            JsonObject uc = r.user().classes.get(r.s("classParentId"));
            if (uc == null) throw new Fail("请先购买课程");
            JsonObject contract = st.seed.getAsJsonObject("contract");
            return o("state", uc.get("looked").getAsBoolean() ? "1" : "0", "title", str(contract, "noticeTitle"),
                    "content", str(contract, "notice"));
        });
        s.on("api/class/editLookClassState", r -> {
            JsonObject uc = r.user().classes.get(r.s("classParentId"));
            if (uc == null) throw new Fail("请先购买课程");
            uc.addProperty("looked", true);
            return null;
        });
        s.on("api/userCenter/myClass", r -> myClasses(st, r));
        s.on("api/live/findMyOfficeLivePageList", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : myClasses(st, r)) {
                if (st.course(str(c, "classParentId")).getAsJsonArray("lives").size() > 0) found.add(c);
            }
            return Store.page(found, r.i("pageNo", 1), r.i("pageSize", 10));
        });
        s.on("api/live/nearSevenDayMyLive", r -> {
            Store.User u = r.user();
            String from = LocalDate.now().toString(), to = LocalDate.now().plusDays(7).toString();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject l : st.myLives(u)) {
                if (str(l, "timeStart").compareTo(from) >= 0 && str(l, "timeStart").compareTo(to) < 0) found.add(liveBean(st, l, u, r));
            }
            return found;
        });
        s.on("api/live/findCalendarLive", r -> {
            Store.User u = r.user();
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject l : st.myLives(u)) {
                LocalDate d = LocalDate.parse(str(l, "timeStart").substring(0, 10));
                String date = d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
                if (str(l, "timeStart").startsWith(r.s("selectDate")) && Store.find(days, "date", date) == null) {
                    days.add(o("date", date, "state", "true"));
                }
            }
            return days;
        });
        s.on("api/live/findDateLive", r -> {
            Store.User u = r.user();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject l : st.myLives(u)) if (str(l, "timeStart").startsWith(r.s("date"))) found.add(liveBean(st, l, u, r));
            return found;
        });
        s.on("api/app_h5/findClassDescriptionH5", r -> {
            JsonObject c = st.course(r.s("classParentId"));
            return UserApi.html(str(c, "className"), "<p>" + str(c, "className") + "：" + st.names.get(str(c, "twoClassifyId"))
                    + "课程，有效期至" + str(c, "validTime") + "，考试时间" + str(c, "testTime") + "。</p>");
        });
        s.on("api/app_h5/findClassCommonProblemH5", r -> UserApi.html("常见问题", "<p>" + str(st.course(r.s("classParentId")), "className")
                + "购买后可在“学习”中观看，课程有效期内可反复学习。</p>"));
        s.on("api/app_h5/howToDownloadHandouts", r -> UserApi.html("如何下载电子讲义", str(st.seed, "howToDownloadHandouts")));
    }

    /** The user's classes as the study tab reads them (FindOfficeLivePageList.DataBean.DatasBean). */
    static List<JsonObject> myClasses(Store st, Req r) {
        Store.User u = r.user();
        List<JsonObject> found = new ArrayList<>();
        for (String cp : u.classes.keySet()) {
            JsonObject c = st.course(cp), uc = u.classes.get(cp), bean = listBean(st, c, r);
            String vid = u.lastVideo.get(cp);
            JsonObject v = vid == null ? firstVideo(c) : vid.startsWith("rp-") ? null : st.videos.get(vid);
            bean.addProperty("id", str(uc, "id"));
            bean.addProperty("userClassId", str(uc, "id"));
            bean.addProperty("isSign", uc.has("sign") ? 1 : 0);
            bean.addProperty("learnRate", courseRate(c, u));
            bean.addProperty("learnRateType", vid != null && vid.startsWith("rp-") ? 1 : 0);
            bean.add("currentClassifyId", o("threeClassifyId", v == null ? "" : str(v, "threeClassifyId")));
            bean.addProperty("currentLearningVideoId", vid == null ? str(v, "dictVideoInfoId") : vid);
            bean.addProperty("currentLearningVideoLength", String.valueOf(u.learned.getOrDefault(vid, 0)));
            bean.addProperty("currentLearningVideoName", v == null ? "" : str(v, "videoName"));
            found.add(bean);
        }
        return found;
    }

    /** A course's details (FindClassInfo.DataBean) for the user asking. */
    static JsonObject classInfo(Store st, JsonObject c, Req r) {
        Store.User u = r.optUser();
        JsonObject info = listBean(st, c, r);
        List<String> threes = new ArrayList<>(), fours = new ArrayList<>(), papers = new ArrayList<>();
        for (JsonObject three : objects(c.getAsJsonArray("catalogue"))) {
            threes.add(str(three, "threeClassifyName"));
            for (JsonObject four : objects(three.getAsJsonArray("fourClassifyVOList"))) {
                if (!fours.contains(str(four, "fourClassifyName"))) fours.add(str(four, "fourClassifyName"));
            }
            for (JsonObject p : st.papers.values()) {
                JsonObject parent = Store.find(st.list("questionParents"), "questionParentId", str(p, "questionParentId"));
                if (str(parent, "threeClassifyId").equals(str(three, "threeClassifyId"))) papers.add(str(p, "name"));
            }
        }
        boolean asked = false;
        if (u != null) for (JsonObject q : u.questions) asked |= str(q, "classParentId").equals(str(c, "classParentId"));
        info.addProperty("classId", str(c, "classParentId"));
        info.addProperty("saleNumber", str(c, "saleNumber"));
        info.addProperty("testTime", str(c, "testTime"));
        info.addProperty("pcHomePicUrl", str(info, "appHomePicUrl"));
        info.addProperty("homeVideoUrl", r.url("files/video/" + str(c, "classParentId") + "-intro.mp4"));
        info.addProperty("hasQuestion", asked ? 1 : 0);
        info.add("threeClassifyNameList", StandInServer.arr(threes));
        info.add("fourClassifyNameList", StandInServer.arr(fours));
        info.add("testPaperNameList", StandInServer.arr(papers));
        return info;
    }

    /** A course as the course lists read it (FindOfficeClassPage.DataBean.ListBean). */
    static JsonObject listBean(Store st, JsonObject c, Req r) {
        int seconds = 0, count = 0;
        for (JsonObject v : videosOf(c)) {
            seconds += num(v, "videoLength");
            count++;
        }
        String id = str(c, "classParentId");
        return o("id", id, "classParentId", id, "className", str(c, "className"), "classParentType", num(c, "classParentType"),
                "liveAndRecord", num(c, "liveAndRecord"), "classType", str(c, "classType"),
                "oneClassifyId", str(c, "oneClassifyId"), "twoClassifyId", str(c, "twoClassifyId"),
                "userBuyType", st.bought(r.optUser(), id) ? 1 : 2, "appHomePicUrl", r.url("files/img/course-" + id + ".png"),
                "salePresentPrice", str(c, "salePresentPrice"), "saleOriginalPrice", str(c, "saleOriginalPrice"),
                "saleNumber", num(c, "saleNumber"), "videoTotalNumber", count, "videoTotalLength", String.valueOf(seconds),
                "strVideoTotalLength", String.valueOf(Math.round(seconds / 36.0) / 100.0),
                "validTime", str(c, "validTime"), "liveValidTime", str(c, "validTime"));
    }

    static List<JsonObject> videosOf(JsonObject course) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject three : objects(course.getAsJsonArray("catalogue"))) {
            for (JsonObject four : objects(three.getAsJsonArray("fourClassifyVOList"))) {
                for (JsonObject pack : objects(four.getAsJsonArray("classVideoPackageListVOList"))) {
                    all.addAll(objects(pack.getAsJsonArray("classVideoInfoVOList")));
                }
            }
        }
        return all;
    }

    static JsonObject firstVideo(JsonObject course) {
        return videosOf(course).get(0);
    }

    /** Percent of a video learned (0..100). */
    static int rate(Store.User u, String videoId, int length) {
        int learned = u == null ? 0 : u.learned.getOrDefault(videoId, 0);
        return length <= 0 ? 0 : Math.min(100, learned * 100 / length);
    }

    static int courseRate(JsonObject course, Store.User u) {
        List<JsonObject> all = videosOf(course);
        int sum = 0;
        for (JsonObject v : all) sum += rate(u, str(v, "dictVideoInfoId"), num(v, "videoLength"));
        return all.isEmpty() ? 0 : sum / all.size();
    }

    /** The course's recorded catalogue with the user's learn rate on each video. */
    static JsonArray catalogue(JsonObject course, Store.User u) {
        JsonArray cat = course.getAsJsonArray("catalogue").deepCopy();
        for (JsonObject three : objects(cat)) {
            for (JsonObject four : objects(three.getAsJsonArray("fourClassifyVOList"))) {
                for (JsonObject pack : objects(four.getAsJsonArray("classVideoPackageListVOList"))) {
                    for (JsonObject v : objects(pack.getAsJsonArray("classVideoInfoVOList"))) {
                        v.addProperty("learnRate", String.valueOf(rate(u, str(v, "dictVideoInfoId"), num(v, "videoLength"))));
                        v.remove("classParentId");
                    }
                }
            }
        }
        return cat;
    }

    /** The course's live catalogue: subject, live course, each live as a package holding its replay. */
    static List<JsonObject> liveCatalogue(Store st, JsonObject course, Store.User u) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement lcId : course.getAsJsonArray("lives")) {
            JsonObject lc = st.liveCourses.get(lcId.getAsString());
            String three = str(lc, "threeClassifyId");
            JsonObject group = Store.find(groups, "threeClassifyId", three);
            if (group == null) {
                group = o("threeClassifyId", three, "threeClassifyName", st.names.get(three), "fourClassifyVOList", new JsonArray());
                groups.add(group);
            }
            JsonArray packs = new JsonArray();
            for (JsonObject l : st.lives.values()) {
                if (!str(l, "parent").equals(str(lc, "id"))) continue;
                String vid = "rp-" + str(l, "id");
                int length = replayLength(l);
                JsonObject replay = o("dictVideoInfoId", vid, "videoName", str(l, "liveName"), "videoLength", String.valueOf(length),
                        "learnRate", String.valueOf(rate(u, vid, length)), "isFree", lc.has("official") ? "0" : "1",
                        "threeClassifyId", three, "videoCatalog", str(lc, "name"));
                packs.add(o("videoPackageId", str(l, "id"), "dictVideoPackageName", str(l, "liveName"),
                        "liveStatus", st.liveStatus(l), "timeStart", str(l, "timeStart"), "timeEnd", str(l, "timeEnd"),
                        "classVideoInfoVOList", List.of(replay)));
            }
            group.getAsJsonArray("fourClassifyVOList").add(o("fourClassifyId", str(lc, "id"), "fourClassifyName", str(lc, "name"),
                    "classVideoPackageListVOList", packs));
        }
        return groups;
    }

    static int replayLength(JsonObject live) {
        return (int) Duration.between(LocalDateTime.parse(str(live, "timeStart"), Store.TIME),
                LocalDateTime.parse(str(live, "timeEnd"), Store.TIME)).getSeconds();
    }

    /** A lesson's or replay's file URL: free lessons for all, others for users who bought the course. */
    private static JsonObject videoUrl(Store st, Req r, Store.User u) {
        String id = r.s("dictVideoInfoId");
        boolean open;
        if (id.startsWith("rp-")) {
            JsonObject l = st.live(id.substring(3));
            if (st.liveStatus(l) != 3) throw new Fail("暂无回放");
            open = st.official(l);
            for (String cp : u == null ? List.<String>of() : u.classes.keySet()) {
                open |= st.course(cp).getAsJsonArray("lives").toString().contains("\"" + str(l, "parent") + "\"");
            }
        } else {
            JsonObject v = st.video(id);
            open = "0".equals(str(v, "isFree")) || st.bought(u, str(v, "classParentId"));
        }
        if (!open) throw new Fail("收费课程，请先报名");
        JsonObject config = st.seed.getAsJsonObject("homeConfig");
        return o("videoUrl", r.url("files/video/" + id + ".mp4"), "learnLength", String.valueOf(u == null ? 0 : u.learned.getOrDefault(id, 0)),
                "videoWatermarkStatus", str(config, "videoWatermarkStatus"), "videoWatermarkUrl", r.url(str(config, "videoWatermarkUrl")));
    }

    /** A live as the live lists read it (HomeLiveBean). */
    static JsonObject liveBean(Store st, JsonObject l, Store.User u, Req r) {
        String id = str(l, "id");
        return o("id", id, "dictVideoParentId", str(l, "parent"), "liveName", str(l, "liveName"), "timeStart", str(l, "timeStart"),
                "timeEnd", str(l, "timeEnd"), "liveStatus", st.liveStatus(l), "liveIsFree", st.official(l) ? "0" : "1",
                "subscribeStatus", u != null && u.subscribed.contains(id) ? 0 : 1, "liveTeacherName", str(l, "teacherName"),
                "liveAppPic", r.url("files/img/live-" + id + ".png"), "livePcPic", r.url("files/img/live-" + id + ".png"),
                "liveChannelId", "ch" + id);
    }
}
