package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer.Fail;

import static server.StandInServer.o;
import static server.Store.num;
import static server.Store.objects;
import static server.Store.str;

/** Me tab: about us, exam time, feedback, class agreements, coupons, orders and payment, study report. */
class MyApi {
    private static final String[] ORDER_TYPES = {"", "待支付", "待确认", "已取消", "已完成"};

    MyApi(StandInServer s) {
        Store st = s.store;
        s.on("api/homeIndex/findAboutUsTitleList", r -> {
            List<JsonObject> titles = new ArrayList<>();
            for (JsonObject a : st.list("aboutUs")) titles.add(o("id", str(a, "id"), "title", str(a, "title")));
            return titles;
        });
        s.on("api/app_h5/findAboutUsH5", r -> {
            JsonObject a = Store.find(st.list("aboutUs"), "id", r.s("aboutUsId"));
            if (a == null) throw new Fail("内容不存在");
            return UserApi.html(str(a, "title"), "<p>" + str(a, "content") + "</p>");
        });
        s.on("api/userCenter/findExamTime", r -> {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject one : st.list("classify")) {
                List<JsonObject> exams = new ArrayList<>();
                for (JsonObject e : st.list("examTimes")) {
                    String two = str(e, "twoClassifyId");
                    if (str(e, "areaId").equals(r.s("areaId")) && st.parents.get(two).equals(str(one, "id"))) {
                        exams.add(o("twoClassifyName", st.names.get(two), "startTime", str(e, "startTime")));
                    }
                }
                if (!exams.isEmpty()) groups.add(o("oneClassifyName", str(one, "name"), "examList", exams));
            }
            return groups;
        });
        StandInServer.Api types = r -> st.seed.get("feedbackTypes");
        s.on("api/userCenter/findQuesFeedbackType", types);
        s.on("api/userCenter/feedbackType", types);
        s.on("api/userCenter/findFeedbackTree", types);
        s.on("api/userCenter/saveUserFeedback", r -> {
            Store.User u = r.user();
            JsonObject type = Store.find(st.list("feedbackTypes"), "id", r.s("feedbackTypeId"));
            if (type == null) throw new Fail("选择反馈类型");
            if (r.s("content").isEmpty()) throw new Fail("请输入反馈内容");
            JsonObject record = o("id", st.nextId("fb"), "intime", LocalDateTime.now().format(Store.TIME), "state", "0", "replyContent", "");
            r.params().forEach(record::addProperty);
            record.remove("token");
            record.addProperty("feedbackTypeName", str(type, "name"));
            u.feedback.add(0, record);
            return null;
        });
        // Replies (state "1" until seen) are read once the user's records are listed.
        s.on("api/userCenter/findFeedbackList", r -> {
            List<JsonObject> fb = r.user().feedback;
            JsonObject page = Store.page(fb, r.i("pageNo", 1), r.i("pageSize", 10)).deepCopy();
            for (JsonObject f : fb) if (str(f, "state").equals("1")) f.addProperty("state", "2");
            return page;
        });
        s.on("api/userCenter/findFeedbackRead", r -> Store.find(r.user().feedback, "state", "1"));
        s.on("api/userCenter/userClassAgreementList", r -> {
            Store.User u = r.user();
            List<JsonObject> found = new ArrayList<>();
            for (String cp : u.classes.keySet()) {
                JsonObject c = st.course(cp), uc = u.classes.get(cp);
                found.add(o("id", str(uc, "id"), "classParentId", cp, "className", str(c, "className"),
                        "appHomePicUrl", r.url("files/img/course-" + cp + ".png"), "isSign", uc.has("sign") ? 1 : 0));
            }
            return found;
        });
        s.on("api/userCenter/userClassAgreementDetail", r -> {
            JsonObject c = st.course(str(userClass(r), "classParentId")), contract = st.seed.getAsJsonObject("contract");
            return o("partyType", str(contract, "partyType"), "companyName", str(contract, "companyName"),
                    "officialSealUrl", r.url(str(contract, "officialSealUrl")),
                    "officeClassContract", o("content", "<h4>" + str(c, "className") + "</h4>" + str(contract, "content")));
        });
        s.on("api/userCenter/findUserClassAgreement", r -> {
            JsonObject uc = userClass(r);
            if (!uc.has("sign")) throw new Fail("协议尚未签署");
            return uc.get("sign");
        });
        s.on("api/userCenter/signUserClassAgreement", r -> {
            JsonObject uc = userClass(r);
            if (r.s("signName").isEmpty() || r.s("signIdcard").isEmpty()) throw new Fail("请完善信息后再进行保存！");
            if (uc.has("sign")) throw new Fail("协议已签署");
            uc.add("sign", o("signName", r.s("signName"), "signIdcard", r.s("signIdcard"), "content", r.s("content"),
                    "companyName", r.s("companyName"), "officialSealUrl", r.s("officialSealUrl"), "partyType", r.s("partyType"),
                    "signTime", LocalDateTime.now().format(Store.TIME)));
            return null;
        });
        s.on("api/userCenter/findOfficeCouponList", r -> {
            Store.User u = r.user();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : st.list("coupons")) {
                if (valid(c)) {
                    JsonObject bean = c.deepCopy();
                    bean.addProperty("isReceive", u.coupons.containsKey(str(c, "id")) ? 1 : 0);
                    found.add(bean);
                }
            }
            return found;
        });
        s.on("api/userCenter/receiveCoupon", r -> {
            Store.User u = r.user();
            String id = r.s("couponId").isEmpty() ? r.s("id") : r.s("couponId");
            JsonObject c = Store.find(st.list("coupons"), "id", id);
            if (c == null || !valid(c)) throw new Fail("优惠券不存在或已过期");
            if (u.coupons.containsKey(id)) throw new Fail("您已领取过该优惠券");
            u.coupons.put(id, "");
            return null;
        });
        s.on("api/userCenter/findUserCouponList", r -> {
            Store.User u = r.user();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : st.list("coupons")) {
                String bound = u.coupons.get(str(c, "id"));
                String type = bound == null ? "" : !bound.isEmpty() ? "2" : valid(c) ? "1" : "3";
                if (type.equals(r.s("type"))) found.add(c);
            }
            return found;
        });
        s.on("api/userCenter/findMaxUserCouponList", r -> {
            Store.User u = r.user();
            String orderNo = order(u, r.s("orderNo")).get("orderNo").getAsString();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : st.list("coupons")) {
                String bound = u.coupons.get(str(c, "id"));
                if (bound != null && valid(c) && (bound.isEmpty() || bound.equals(orderNo))) found.add(c);
            }
            found.sort((a, b) -> num(b, "couponMoney") - num(a, "couponMoney"));
            return found;
        });
        s.on("api/userCenter/userCouponBindOrder", r -> {
            Store.User u = r.user();
            JsonObject order = unpaid(u, r.s("orderNo"));
            String id = r.s("userCouponId");
            JsonObject c = Store.find(st.list("coupons"), "id", id);
            if (!id.isEmpty()) {
                String bound = u.coupons.get(id);
                if (c == null || bound == null || !valid(c) || !(bound.isEmpty() || bound.equals(str(order, "orderNo")))) {
                    throw new Fail("优惠券不可用");
                }
                if (num(c, "couponMoney") >= Double.parseDouble(str(st.course(str(order, "classParentId")), "salePresentPrice"))) {
                    throw new Fail("订单金额不满足优惠券使用条件");
                }
            }
            u.coupons.replaceAll((k, v) -> v.equals(str(order, "orderNo")) ? "" : v);
            if (c != null) u.coupons.put(id, str(order, "orderNo"));
            order.addProperty("userCouponId", id);
            order.addProperty("couponMoney", c == null ? 0 : num(c, "couponMoney"));
            return payBean(st, order, r);
        });
        s.on("api/order/createOrder", r -> {
            Store.User u = r.user();
            JsonObject c = st.course(r.s("classParentId"));
            if (st.bought(u, r.s("classParentId"))) throw new Fail("您已购买该课程");
            JsonObject order = null;
            for (JsonObject o : u.orders) if (num(o, "orderType") == 1 && str(o, "classParentId").equals(r.s("classParentId"))) order = o;
            return payBean(st, order != null ? order : st.newOrder(u, c), r);
        });
        s.on("api/order/findWaitPayOrder", r -> payBean(st, unpaid(r.user(), r.s("orderNo")), r));
        s.on("api/order/pay", r -> {
            JsonObject order = unpaid(r.user(), r.s("orderNo"));
            String method = r.s("payMethod").isEmpty() ? "1" : r.s("payMethod");
            order.addProperty("payMethod", method);
            return o("orderNo", str(order, "orderNo"), "payMethod", method, "payPrice", payPrice(st, order),
                    "url", r.url("files/img/payqr-" + method + "-" + str(order, "orderNo") + ".png"));
        });
        s.on("api/order/confirmPay", r -> {
            JsonObject order = unpaid(r.user(), r.s("orderNo"));
            order.addProperty("orderType", 2);
            order.addProperty("payMethod", r.s("payMethod"));
            order.addProperty("payTime", LocalDateTime.now().format(Store.TIME));
            return null;
        });
        s.on("api/order/cancelOrder", r -> {
            Store.User u = r.user();
            JsonObject order = order(u, r.s("orderNo"));
            if (num(order, "orderType") > 2) throw new Fail("订单无法取消");
            order.addProperty("orderType", 3);
            u.coupons.replaceAll((k, v) -> v.equals(str(order, "orderNo")) ? "" : v);
            return null;
        });
        s.on("api/order/findMyOrder", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : r.user().orders) {
                int type = num(order, "orderType");
                if (!r.s("orderType").isEmpty() && !r.s("orderType").equals(String.valueOf(type))) continue;
                JsonObject c = st.course(str(order, "classParentId"));
                found.add(o("orderNo", str(order, "orderNo"), "classParentId", str(c, "classParentId"), "className", str(c, "className"),
                        "appHomePicUrl", r.url("files/img/course-" + str(c, "classParentId") + ".png"), "orderType", type,
                        "orderTypeName", ORDER_TYPES[type], "salePrice", str(c, "salePresentPrice"),
                        "saleOriginalPrice", str(c, "saleOriginalPrice"), "payPrice", payPrice(st, order),
                        "realPayPrice", type == 4 ? payPrice(st, order) : "0", "payTime", str(order, "payTime"),
                        "liveAndRecord", num(c, "liveAndRecord"), "classParentType", num(c, "classParentType")));
            }
            return found;
        });
        s.on("api/userCenter/userLearnReport", r -> {
            Store.User u = r.user();
            JsonObject c = st.course(r.s("classId"));
            List<JsonObject> videos = CourseApi.videosOf(c), replays = new ArrayList<>();
            int watched = 0, seconds = 0, replayWatched = 0, replayRate = 0;
            for (JsonObject v : videos) {
                seconds += u.learned.getOrDefault(str(v, "dictVideoInfoId"), 0);
                if (u.learned.containsKey(str(v, "dictVideoInfoId"))) watched++;
            }
            List<JsonObject> lubo = rates(CourseApi.catalogue(c, u)), zhibo = rates(StandInServer.arr(CourseApi.liveCatalogue(st, c, u)));
            for (JsonObject group : CourseApi.liveCatalogue(st, c, u)) {
                for (JsonObject four : objects(group.getAsJsonArray("fourClassifyVOList"))) {
                    for (JsonObject pack : objects(four.getAsJsonArray("classVideoPackageListVOList"))) {
                        replays.addAll(objects(pack.getAsJsonArray("classVideoInfoVOList")));
                    }
                }
            }
            for (JsonObject v : replays) {
                seconds += u.learned.getOrDefault(str(v, "dictVideoInfoId"), 0);
                if (u.learned.containsKey(str(v, "dictVideoInfoId"))) replayWatched++;
                replayRate += num(v, "learnRate");
            }
            int tests = 0, practised = 0;
            String subjects = c.getAsJsonArray("catalogue").toString();
            for (String paperId : u.paperStats.keySet()) {
                JsonObject qp = Store.find(st.list("questionParents"), "questionParentId", str(st.papers.get(paperId), "questionParentId"));
                if (!subjects.contains("\"" + str(qp, "threeClassifyId") + "\"")) continue;
                if (num(u.paperStats.get(paperId), "listType") == 2) tests++;
                else practised++;
            }
            return o("className", str(c, "className"), "validTime", str(c, "validTime"), "learnDaysNum", u.learnDays.size(),
                    "learnTotalLength", seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟",
                    "videoLearnRate", CourseApi.courseRate(c, u), "videoLiveLearnRate", replays.isEmpty() ? 0 : replayRate / replays.size(),
                    "videoTotalNumber", videos.size(), "videoNumber", watched, "videoLiveTotalNumber", replays.size(),
                    "videoLiveNumber", replayWatched, "questionTitleNum", practised, "questionTitleTestNum", tests,
                    "luboRateList", lubo, "zhiboRateList", zhibo);
        });
    }

    static boolean valid(JsonObject coupon) {
        return str(coupon, "useTimeEnd").compareTo(LocalDate.now().toString()) >= 0;
    }

    private static JsonObject userClass(Req r) {
        for (JsonObject uc : r.user().classes.values()) if (str(uc, "id").equals(r.s("userClassId"))) return uc;
        throw new Fail("报名信息不存在");
    }

    private static JsonObject order(Store.User u, String orderNo) {
        JsonObject order = Store.find(u.orders, "orderNo", orderNo);
        if (order == null) throw new Fail("订单不存在");
        return order;
    }

    private static JsonObject unpaid(Store.User u, String orderNo) {
        JsonObject order = order(u, orderNo);
        if (num(order, "orderType") != 1) throw new Fail("订单不是待支付状态");
        return order;
    }

    private static String payPrice(Store st, JsonObject order) {
        double price = Double.parseDouble(str(st.course(str(order, "classParentId")), "salePresentPrice")) - num(order, "couponMoney");
        return String.valueOf((int) price);
    }

    /** An order with its course, as the payment screens read it (PayOrderBean.DataBean). */
    private static JsonObject payBean(Store st, JsonObject order, Req r) {
        JsonObject bean = CourseApi.classInfo(st, st.course(str(order, "classParentId")), r);
        bean.addProperty("orderNo", str(order, "orderNo"));
        bean.addProperty("couponMoney", num(order, "couponMoney"));
        bean.addProperty("userCouponId", str(order, "userCouponId"));
        bean.addProperty("payPrice", payPrice(st, order));
        return bean;
    }

    /** Learn rates per subject and per fourth-level group, as the study report reads them. */
    private static List<JsonObject> rates(JsonArray catalogue) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject three : objects(catalogue)) {
            List<JsonObject> fours = new ArrayList<>();
            int threeSum = 0, threeCount = 0;
            for (JsonObject four : objects(three.getAsJsonArray("fourClassifyVOList"))) {
                int sum = 0, count = 0;
                for (JsonObject pack : objects(four.getAsJsonArray("classVideoPackageListVOList"))) {
                    for (JsonObject v : objects(pack.getAsJsonArray("classVideoInfoVOList"))) {
                        sum += num(v, "learnRate");
                        count++;
                    }
                }
                threeSum += sum;
                threeCount += count;
                fours.add(o("fourClassifyName", str(four, "fourClassifyName"), "fourClassifyLearnRate", rate(sum, count)));
            }
            groups.add(o("threeClassifyName", str(three, "threeClassifyName"),
                    "threeClassifyLearnRate", rate(threeSum, threeCount), "fourClassifyVOList", fours));
        }
        return groups;
    }

    /** An average rate to one decimal, as the report shows it (e.g. 33.3). */
    private static double rate(int sum, int count) {
        return count == 0 ? 0 : Math.round(sum * 10.0 / count) / 10.0;
    }
}
