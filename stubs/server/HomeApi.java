package server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer.Fail;

import static server.StandInServer.o;
import static server.Store.str;

/** Home tab: banners, config, teachers, news, official lives, the course player's questions and notes. */
class HomeApi {
    HomeApi(StandInServer s) {
        Store st = s.store;
        s.on("api/homeIndex/findHomeConfig", r -> {
            JsonObject config = st.seed.getAsJsonObject("homeConfig").deepCopy();
            config.addProperty("videoWatermarkUrl", r.url(str(config, "videoWatermarkUrl")));
            return config;
        });
        s.on("api/homeIndex/findHomePicList", r -> {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject b : st.list("banners")) {
                if (str(b, "reqType").equals(r.s("reqType").isEmpty() ? "1" : r.s("reqType"))) {
                    banners.add(o("id", str(b, "id"), "title", str(b, "title"), "linkType", str(b, "linkType"),
                            "linkUrl", r.url(str(b, "linkUrl")), "bannerAppUrl", r.url("files/img/banner-" + str(b, "id") + ".png")));
                }
            }
            return o("bannerList", banners, "logoUrl", r.url(str(st.seed, "logoUrl")));
        });
        s.on("api/live/liveing", r -> {
            Store.User u = r.optUser();
            boolean liveNow = false, coupon = false;
            for (JsonObject l : st.lives.values()) liveNow |= st.official(l) && st.liveStatus(l) == 1;
            for (JsonObject c : st.list("coupons")) {
                coupon |= MyApi.valid(c) && (u == null || !u.coupons.containsKey(str(c, "id")));
            }
            return o("type", 1, "state", liveNow ? 1 : 2, "picUrl", r.url(str(st.seed, "livePicUrl")), "officeHasCoupon", coupon ? 1 : 0);
        });
        s.on("api/homeIndex/findTeacherPage", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : st.list("teachers")) {
                if (r.s("twoClassifyId").isEmpty() || r.s("twoClassifyId").equals(str(t, "twoClassifyId"))) {
                    JsonObject bean = t.deepCopy();
                    bean.addProperty("teacherPicUrl", r.url("files/img/teacher-" + str(t, "id") + ".png"));
                    found.add(bean);
                }
            }
            return Store.page(found, r.i("pageNo", 1), r.i("pageSize", 10));
        });
        s.on("api/homeIndex/findHomeLatestNewsPage", r -> {
            Store.User u = r.optUser();
            String two = !r.s("twoClassifyId").isEmpty() ? r.s("twoClassifyId") : u == null ? "" : u.twoClassifyId;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject n : st.list("news")) {
                if (two.isEmpty() || two.equals(str(n, "twoClassifyId"))) {
                    found.add(o("id", str(n, "id"), "newsTitle", str(n, "newsTitle"), "inTime", str(n, "inTime"),
                            "strInTime", str(n, "inTime").substring(0, 10), "newsPicUrl", r.url("files/img/news-" + str(n, "id") + ".png")));
                }
            }
            found.sort((a, b) -> str(b, "inTime").compareTo(str(a, "inTime")));
            return Store.page(found, r.i("pageNo", 1), r.i("pageSize", 10));
        });
        s.on("api/app_h5/findLatestNewsDescriptionH5", r -> {
            JsonObject n = Store.find(st.list("news"), "id", r.s("latestNewsId"));
            if (n == null) throw new Fail("资讯不存在");
            return UserApi.html(str(n, "newsTitle"), "<p>" + str(n, "inTime") + "</p><p>" + str(n, "content") + "</p>");
        });
        s.on("api/app_h5/findBannerH5", r -> {
            JsonObject b = Store.find(st.list("banners"), "id", r.s("bannerId"));
            if (b == null) throw new Fail("内容不存在");
            return UserApi.html(str(b, "title"), "<p>" + str(b, "content") + "</p>");
        });
        s.on("api/live/findNearOfficeLivePageList", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject l : st.lives.values()) {
                if (st.official(l) && st.liveStatus(l) != 2) found.add(CourseApi.liveBean(st, l, r.optUser(), r));
            }
            return found;
        });
        s.on("api/live/findOfficeLivePageList", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject l : st.lives.values()) if (st.official(l)) found.add(CourseApi.liveBean(st, l, r.optUser(), r));
            return Store.page(found, r.i("pageNo", 1), r.i("pageSize", 10));
        });
        s.on("api/live/findOfficeLiveDetail", r -> CourseApi.liveBean(st, st.live(r.s("id")), r.optUser(), r));
        s.on("api/app_h5/findOfficeLiveDescriptionH5", r -> {
            JsonObject l = st.live(r.s("officeLiveId"));
            return UserApi.html(str(l, "liveName"), "<p>主讲：" + str(l, "teacherName") + "</p><p>时间：" + str(l, "timeStart")
                    + " — " + str(l, "timeEnd") + "</p>");
        });
        s.on("api/live/findDictVideoPackageLiveDetail", r -> {
            String id = r.s("dictVideoParentId").isEmpty() ? r.s("id") : r.s("dictVideoParentId");
            JsonObject lc = st.liveCourses.get(st.lives.containsKey(id) ? str(st.lives.get(id), "parent") : id);
            if (lc == null) throw new Fail("直播课程不存在");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject l : st.lives.values()) {
                if (str(l, "parent").equals(str(lc, "id"))) found.add(CourseApi.liveBean(st, l, r.optUser(), r));
            }
            return o("id", str(lc, "id"), "liveName", str(lc, "name"), "threeClassifyName", st.names.get(str(lc, "threeClassifyId")),
                    "liveNum", found.size(), "liveList", found);
        });
        s.on("api/live/findLiveCourseCatalogList", r -> {
            String parent = r.s("dictVideoParent").isEmpty() ? str(st.live(r.s("id")), "parent") : r.s("dictVideoParent");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject l : st.lives.values()) {
                if (str(l, "parent").equals(parent)) found.add(CourseApi.liveBean(st, l, r.optUser(), r));
            }
            return found;
        });
        s.on("api/live/containLiveCourse", r -> {
            String parent = r.s("dictVideoParent").isEmpty() ? str(st.live(r.s("id")), "parent") : r.s("dictVideoParent");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : st.courses.values()) {
                if (c.getAsJsonArray("lives").toString().contains("\"" + parent + "\"")) found.add(CourseApi.listBean(st, c, r));
            }
            return found;
        });
        s.on("api/live/getLiveUrl", r -> {
            Store.User u = r.user();
            JsonObject l = st.live(r.s("liveId"));
            int status = st.liveStatus(l);
            boolean open = st.official(l);
            for (String cp : u.classes.keySet()) {
                open |= st.course(cp).getAsJsonArray("lives").toString().contains("\"" + str(l, "parent") + "\"");
            }
            if (!open) throw new Fail("请先购买课程");
            if (status == 0) throw new Fail("直播尚未开始");
            if (status == 2) throw new Fail("直播已结束");
            JsonObject bean = CourseApi.liveBean(st, l, u, r);
            bean.addProperty("liveUrl", r.url("files/live/" + str(l, "id") + (status == 1 ? ".m3u8" : ".mp4")));
            return bean;
        });
        s.on("api/live/userLiveSubscribe", r -> {
            JsonObject l = st.live(r.s("liveId"));
            if (st.liveStatus(l) != 0) throw new Fail("直播已开始，无需预约");
            r.user().subscribed.add(str(l, "id"));
            return null;
        });
        s.on("api/userCenter/findUserClassList", r -> {
            Store.User u = r.user();
            List<JsonObject> found = new ArrayList<>();
            for (String cp : u.classes.keySet()) {
                JsonObject bean = CourseApi.listBean(st, st.course(cp), r);
                bean.addProperty("learnRate", CourseApi.courseRate(st.course(cp), u));
                found.add(bean);
            }
            return found;
        });
        s.on("api/userCenter/findUserQuestionList", r -> {
            Store.User u = r.user();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject qp : QuestionApi.boughtParents(st, u)) {
                found.add(o("id", str(qp, "questionParentId"), "questionName", str(qp, "questionName"),
                        "threeClassifyName", st.names.get(str(qp, "threeClassifyId")), "validTime", str(qp, "validTime")));
            }
            return found;
        });
        s.on("api/class/findUserClassQuestion", r -> {
            Store.User u = r.user();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject q : u.questions) if (str(q, "classParentId").equals(r.s("classParentId"))) found.add(q);
            return r.s("pageNo").isEmpty() ? found : Store.page(found, r.i("pageNo", 1), r.i("pageSize", 10));
        });
        s.on("api/class/addQuestion", r -> {
            Store.User u = r.user();
            st.course(r.s("classParentId"));
            if (r.s("questionContent").length() < 10) throw new Fail("问题描述不能少于10个字");
            String now = LocalDateTime.now().format(Store.TIME);
            if (!r.s("questionId").isEmpty()) {
                JsonObject asked = Store.find(u.questions, "id", r.s("questionId"));
                if (asked == null) throw new Fail("问题不存在");
                asked.getAsJsonArray("answerList").add(o("answerContent", "追问：" + r.s("questionContent"), "intime", now));
                return null;
            }
            u.questions.add(0, o("id", st.nextId("q"), "classParentId", r.s("classParentId"), "questionContent", r.s("questionContent"),
                    "videoCatalog", r.s("videoCatalog"), "dictVideoInfoId", r.s("dictVideoInfoId"),
                    "intime", now, "showType", "0", "answerList", new ArrayList<>()));
            return null;
        });
        s.on("api/class/delQuestion", r -> {
            if (!r.user().questions.removeIf(q -> str(q, "id").equals(r.s("questionId")))) throw new Fail("问题不存在");
            return null;
        });
        s.on("api/class/saveOrEditNote", r -> {
            Store.User u = r.user();
            if (r.s("noteContent").isEmpty()) throw new Fail("请输入笔记内容");
            JsonObject note = Store.find(u.notes, "id", r.s("id"));
            if (note == null) {
                st.course(r.s("classParentId"));
                note = o("id", st.nextId("n"), "classParentId", r.s("classParentId"));
                u.notes.add(0, note);
            }
            JsonObject v = st.videos.get(r.s("dictVideoInfoId"));
            note.addProperty("noteContent", r.s("noteContent"));
            note.addProperty("videoCatalog", r.s("videoCatalog"));
            note.addProperty("dictVideoInfoId", r.s("dictVideoInfoId"));
            note.addProperty("videoName", str(v, "videoName"));
            note.addProperty("intime", LocalDateTime.now().format(Store.TIME));
            return null;
        });
        s.on("api/class/findNote", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject n : r.user().notes) if (str(n, "classParentId").equals(r.s("classParentId"))) found.add(n);
            return o("dataList", found);
        });
        s.on("api/class/delNote", r -> {
            if (!r.user().notes.removeIf(n -> str(n, "id").equals(r.s("id")))) throw new Fail("笔记不存在");
            return null;
        });
    }
}
