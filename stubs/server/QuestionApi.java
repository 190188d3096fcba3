package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import server.StandInServer.Fail;

import static server.StandInServer.o;
import static server.Store.num;
import static server.Store.objects;
import static server.Store.str;

/** Question bank: subjects, papers, questions with the user's answers, collections, wrong book, reports. */
class QuestionApi {
    private static final String[] LISTS = {"danxtInfoList", "duoxtInfoList", "pdtInfoList", "jdtInfoList"};

    QuestionApi(StandInServer s) {
        Store st = s.store;
        s.on("api/userCenter/findUserThreeClassifyList", r -> {
            Store.User u = r.user();
            List<JsonObject> threes = new ArrayList<>(), icons = new ArrayList<>();
            for (JsonObject qp : st.list("questionParents")) {
                String three = str(qp, "threeClassifyId");
                if (st.parents.get(three).equals(u.twoClassifyId)) {
                    threes.add(o("questionParentId", str(qp, "questionParentId"), "threeClassifyId", three,
                            "threeClassifyName", st.names.get(three)));
                }
            }
            for (JsonObject t : st.list("questionTypes")) {
                JsonObject icon = t.deepCopy();
                icon.addProperty("questionTypeIcon", r.url("files/img/type-" + str(t, "id") + ".png"));
                icons.add(icon);
            }
            return o("qusIcon", icons, "ThreeClassifyQuestion", threes);
        });
        s.on("api/userCenter/findLastQuesId", r -> r.user().lastQues);
        s.on("api/userCenter/findUserTestPaperInfo", r -> {
            Store.User u = r.user();
            return paperInfo(st, u, paper(st, r), u.progress.get(r.s("questionTitleId")));
        });
        s.on("api/userCenter/findUserTestFinishPaperInfo", r -> {
            Store.User u = r.user();
            Map<String, JsonObject> answers = u.finished.get(r.s("questionTitleId"));
            return paperInfo(st, u, paper(st, r), answers != null ? answers : u.progress.get(r.s("questionTitleId")));
        });
        s.on("api/userCenter/findDailyPractice", r -> {
            Store.User u = r.user();
            List<String> pool = new ArrayList<>(pool(st, r.s("questionParentId"), r.s("threeClassifyId")));
            List<JsonObject> daily = new ArrayList<>();
            for (int i = 0; i < Math.min(5, pool.size()); i++) {
                daily.add(question(st, u, pool.get((LocalDate.now().getDayOfYear() * 5 + i) % pool.size()), null));
            }
            return daily;
        });
        s.on("api/userCenter/saveUserQuesRecord", r -> {
            Store.User u = r.user();
            Map<String, JsonObject> recs = records(st, u, r);
            if (recs.isEmpty()) return null;
            JsonObject first = recs.values().iterator().next(), paper = st.papers.get(str(first, "questionTitleId"));
            u.progress.put(str(paper, "id"), recs);
            JsonObject stats = stats(u, str(paper, "id"));
            int right = 0;
            for (JsonObject rec : recs.values()) if (right(st, rec)) right++;
            stats.addProperty("listType", num(stats, "listType") == 2 ? 2 : 1);
            stats.addProperty("lastNum", recs.size());
            stats.addProperty("rightRate", right * 100 / recs.size());
            String last = str(first, "questionInfoId");
            for (JsonObject rec : recs.values()) if ("1".equals(str(rec, "isLast"))) last = str(rec, "questionInfoId");
            u.lastQues = o("questionTitleName", str(paper, "name"), "questionInfoId", last, "questionTitleId", str(paper, "id"),
                    "questionParentId", str(paper, "questionParentId"), "totalScore", totalScore(st, paper));
            return null;
        });
        s.on("api/userCenter/saveUserQuesFinishRecord", r -> {
            Store.User u = r.user();
            Map<String, JsonObject> recs = records(st, u, r);
            if (recs.isEmpty()) return null;
            String title = str(recs.values().iterator().next(), "questionTitleId");
            u.finished.put(title, recs);
            u.progress.remove(title);
            if (u.lastQues != null && str(u.lastQues, "questionTitleId").equals(title)) u.lastQues = null;
            return null;
        });
        s.on("api/userCenter/batchSaveUserQuestion", r -> {
            Store.User u = r.user();
            JsonObject paper = paper(st, r);
            for (String id : r.s("questionInfoIdList").split(",")) if (st.questions.containsKey(id)) u.wrong.add(id);
            JsonObject stats = stats(u, str(paper, "id"));
            stats.addProperty("listType", 2);
            stats.addProperty("lastNum", r.i("lastNum", 0));
            stats.addProperty("rightRate", r.i("rightRate", -1));
            stats.addProperty("lastScore", r.s("lastScore").replaceFirst("\\.0$", ""));
            stats.addProperty("useTime", r.i("useTime", 0));
            return null;
        });
        s.on("api/userCenter/delLastQues", r -> {
            Store.User u = r.user();
            u.progress.remove(r.s("questionTitleId"));
            if (u.lastQues != null && str(u.lastQues, "questionTitleId").equals(r.s("questionTitleId"))) u.lastQues = null;
            return null;
        });
        s.on("api/userCenter/saveUserQuestion", r -> {
            questionSet(r.user(), r.s("type")).add(question(st, r.s("questionInfoId")));
            return null;
        });
        s.on("api/userCenter/delUserQuestion", r -> {
            questionSet(r.user(), r.s("type")).remove(r.s("questionInfoId"));
            return null;
        });
        s.on("api/userCenter/saveOrEditQuesFeedback", r -> {
            Store.User u = r.user();
            question(st, r.s("quesInfoId"));
            if (r.s("questionContent").isEmpty()) throw new Fail("请输入纠错内容");
            u.quesFeedback.add(o("id", st.nextId("qf"), "quesInfoId", r.s("quesInfoId"), "questionContent", r.s("questionContent"),
                    "feedbackType", r.s("feedbackType"), "intime", LocalDateTime.now().format(Store.TIME)));
            return null;
        });
        s.on("api/userCenter/findUserQuestionTitleListV3", r -> {
            Store.User u = r.user();
            List<JsonObject> chapters = new ArrayList<>();
            for (JsonObject p : papers(st, r.s("questionTypeId"), r.s("threeClassifyId"))) {
                JsonObject chapter = Store.find(chapters, "name", str(p, "chapter"));
                if (chapter == null) chapters.add(chapter = o("name", str(p, "chapter"), "chaildList", new JsonArray()));
                chapter.getAsJsonArray("chaildList").add(titleInfo(st, u, p));
            }
            return chapters;
        });
        StandInServer.Api flatTitles = r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : papers(st, r.s("questionTypeId"), r.s("threeClassifyId"))) found.add(titleInfo(st, r.user(), p));
            return found;
        };
        s.on("api/userCenter/findUserQuestionTitleListV2", flatTitles);
        s.on("api/userCenter/findUserQuestionTitleList", flatTitles);
        s.on("api/userCenter/findOwnQuestionTitleListV3", r -> {
            Store.User u = r.user();
            Set<String> set = questionSet(u, r.s("type"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : papers(st, "", r.s("threeClassifyId"))) {
                boolean has = false;
                for (JsonElement q : p.getAsJsonArray("questions")) has |= set.contains(q.getAsString());
                if (has) found.add(titleInfo(st, u, p));
            }
            return found;
        });
        StandInServer.Api own = r -> {
            Store.User u = r.user();
            Set<String> scope = r.s("questionTitleId").isEmpty() ? pool(st, r.s("questionParentId"), r.s("threeClassifyId"))
                    : pool(st.papers.get(r.s("questionTitleId")));
            List<JsonObject> found = new ArrayList<>();
            for (String id : new TreeSet<>(questionSet(u, r.s("type")))) if (scope.contains(id)) found.add(question(st, u, id, null));
            return Store.page(found, r.i("pageNo", 1), r.i("pageSize", 10));
        };
        s.on("api/userCenter/findOwnQuestionListV3", own);
        s.on("api/userCenter/findOwnQuestionList", own);
        s.on("api/class/findQuestionParentPage", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject qp : st.list("questionParents")) {
                String two = st.parents.get(str(qp, "threeClassifyId"));
                if ((r.s("twoClassifyId").isEmpty() || r.s("twoClassifyId").equals(two))
                        && (r.s("oneClassifyId").isEmpty() || r.s("oneClassifyId").equals(st.parents.get(two)))) {
                    JsonObject bean = qp.deepCopy();
                    bean.addProperty("questionTypeIds", "qt1,qt5");
                    found.add(bean);
                }
            }
            int from = Math.min(found.size(), r.i("pageNo", 0) * 10);
            return found.subList(from, Math.min(found.size(), from + 10));
        });
        s.on("api/userCenter/findUserClassParentQuestionList", r -> {
            Store.User u = r.user();
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject qp : boughtParents(st, u)) {
                String three = str(qp, "threeClassifyId"), two = st.parents.get(three);
                JsonObject group = groups.computeIfAbsent(two, k -> o("twoClassifyName", st.names.get(k), "threeClassifyList", new JsonArray()));
                List<JsonObject> types = new ArrayList<>();
                Set<String> pool = pool(st, str(qp, "questionParentId"), "");
                for (JsonObject t : st.list("questionTypes")) {
                    String name = str(t, "questionTypeName");
                    Set<String> of = name.equals("收藏题库") ? u.collected : name.equals("错题库") ? u.wrong : null;
                    int count = 0;
                    if (of != null) for (String id : of) if (pool.contains(id)) count++;
                    if (name.equals("每日一练")) count = Math.min(5, pool.size());
                    if (of == null && count == 0) for (JsonObject p : papers(st, str(t, "id"), three)) count += pool(p).size();
                    types.add(o("id", str(t, "id"), "questionTypeId", str(t, "id"), "questionTypeName", name, "questionNum", count));
                }
                group.getAsJsonArray("threeClassifyList").add(o("questionParentId", str(qp, "questionParentId"), "threeClassifyId", three,
                        "threeClassifyName", st.names.get(three), "questionTypeVOList", types));
            }
            return new ArrayList<>(groups.values());
        });
        s.on("api/userCenter/addQuesTestReport", r -> {
            Store.User u = r.user();
            JsonObject paper = paper(st, r), report = o("id", st.nextId("rp"), "userId", u.id, "questionTitleId", str(paper, "id"),
                    "questionParentId", str(paper, "questionParentId"), "quesNumJson", r.s("quesNumJson"),
                    "intime", LocalDateTime.now().format(Store.TIME), "isDel", 0);
            for (String k : Arrays.asList("totalScore", "totalNumQuestions", "totalNumQuestionsRight", "rightRate", "useTime",
                    "radioNum", "radioRightNum", "radioScore", "checkboxNum", "checkboxRightNum", "checkboxScore", "judgeNum",
                    "judgeRightNum", "judgeScore", "shortAnswerNum", "shortAnswerRightNum", "shortAnswerScore")) {
                report.addProperty(k, r.i(k, 0));
            }
            u.reports.put(str(paper, "id"), report);
            return null;
        });
        s.on("api/userCenter/getQuesTestReport", r -> {
            JsonObject report = r.user().reports.get(r.s("questionTitleId"));
            if (report == null) throw new Fail("暂无测试报告");
            return report;
        });
    }

    private static JsonObject paper(Store st, Req r) {
        JsonObject p = st.papers.get(r.s("questionTitleId"));
        if (p == null) throw new Fail("试卷不存在");
        return p;
    }

    private static String question(Store st, String id) {
        if (!st.questions.containsKey(id)) throw new Fail("题目不存在");
        return id;
    }

    /** Type "1" is the collection, "2" the wrong book. */
    private static Set<String> questionSet(Store.User u, String type) {
        return "2".equals(type) ? u.wrong : u.collected;
    }

    private static JsonObject stats(Store.User u, String paperId) {
        return u.paperStats.computeIfAbsent(paperId, k -> o("listType", 0, "lastNum", 0, "rightRate", 0, "lastScore", "0", "useTime", 0));
    }

    static int totalScore(Store st, JsonObject paper) {
        int total = 0;
        for (String id : pool(paper)) total += num(st.questions.get(id), "scoreNumber");
        return total;
    }

    private static Set<String> pool(JsonObject paper) {
        Set<String> ids = new TreeSet<>();
        if (paper != null) for (JsonElement q : paper.getAsJsonArray("questions")) ids.add(q.getAsString());
        return ids;
    }

    /** Question ids of a question bank, or of a subject's banks, or of all ("" or "0" means any). */
    private static Set<String> pool(Store st, String parentId, String threeClassifyId) {
        Set<String> ids = new TreeSet<>();
        for (JsonObject p : st.papers.values()) {
            JsonObject qp = Store.find(st.list("questionParents"), "questionParentId", str(p, "questionParentId"));
            if ((parentId.isEmpty() || parentId.equals("0") || parentId.equals(str(qp, "questionParentId")))
                    && (threeClassifyId.isEmpty() || threeClassifyId.equals("0") || threeClassifyId.equals(str(qp, "threeClassifyId")))) {
                ids.addAll(pool(p));
            }
        }
        return ids;
    }

    private static List<JsonObject> papers(Store st, String typeId, String threeClassifyId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : st.papers.values()) {
            JsonObject qp = Store.find(st.list("questionParents"), "questionParentId", str(p, "questionParentId"));
            if ((typeId.isEmpty() || typeId.equals(str(p, "questionTypeId"))) && threeClassifyId.equals(str(qp, "threeClassifyId"))) {
                found.add(p);
            }
        }
        return found;
    }

    /** The question banks of the subjects of the user's bought courses. */
    static List<JsonObject> boughtParents(Store st, Store.User u) {
        Set<String> threes = new HashSet<>();
        for (String cp : u.classes.keySet()) {
            for (JsonObject three : objects(st.course(cp).getAsJsonArray("catalogue"))) threes.add(str(three, "threeClassifyId"));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject qp : st.list("questionParents")) if (threes.contains(str(qp, "threeClassifyId"))) found.add(qp);
        return found;
    }

    /** A paper as the paper lists read it (UserQuestionTitleListInfo), with the user's last results. */
    private static JsonObject titleInfo(Store st, Store.User u, JsonObject paper) {
        JsonObject info = stats(u, str(paper, "id")).deepCopy();
        info.addProperty("id", str(paper, "id"));
        info.addProperty("questionParentId", str(paper, "questionParentId"));
        info.addProperty("name", str(paper, "name"));
        info.addProperty("isBuy", 1);
        info.addProperty("totalNum", pool(paper).size());
        info.addProperty("totalScore", totalScore(st, paper));
        return info;
    }

    /** The recordList param: the answered questions, each checked against the store, by question id. */
    private static Map<String, JsonObject> records(Store st, Store.User u, Req r) {
        Map<String, JsonObject> recs = new LinkedHashMap<>();
        String list = r.s("recordList");
        for (JsonElement e : JsonParser.parseString(list.isEmpty() ? "[]" : list).getAsJsonArray()) {
            JsonObject rec = e.getAsJsonObject();
            if (!st.papers.containsKey(str(rec, "questionTitleId"))) throw new Fail("试卷不存在");
            recs.put(question(st, str(rec, "questionInfoId")), rec);
            if (!right(st, rec) && num(st.questions.get(str(rec, "questionInfoId")), "type") != 4) u.wrong.add(str(rec, "questionInfoId"));
        }
        return recs;
    }

    /** Whether a recorded answer is right: the chosen options are the right ones, or a short answer got full marks. */
    private static boolean right(Store st, JsonObject rec) {
        JsonObject q = st.questions.get(str(rec, "questionInfoId"));
        if (num(q, "type") == 4) return str(rec, "questionScore").equals(str(q, "scoreNumber"));
        Set<String> chosen = new TreeSet<>(Arrays.asList(str(rec, "questionOptionIds").split(",")));
        chosen.remove("");
        return chosen.equals(rightOptions(q));
    }

    private static Set<String> rightOptions(JsonObject q) {
        Set<String> ids = new TreeSet<>();
        JsonArray options = q.getAsJsonArray("options");
        for (int i = 0; i < options.size(); i++) if (options.get(i).getAsJsonArray().get(1).getAsInt() == 1) ids.add(optionId(q, i));
        return ids;
    }

    private static String optionId(JsonObject q, int i) {
        return "op" + str(q, "id").substring(2) + (i + 1);
    }

    /** A question as the app reads it (QInfoList), with the user's collection state and recorded answer. */
    private static JsonObject question(Store st, Store.User u, String id, JsonObject rec) {
        JsonObject q = st.questions.get(id);
        List<JsonObject> options = new ArrayList<>();
        JsonArray seedOptions = q.getAsJsonArray("options");
        for (int i = 0; i < seedOptions.size(); i++) {
            JsonArray opt = seedOptions.get(i).getAsJsonArray();
            options.add(o("id", optionId(q, i), "questionOptionName", opt.get(0).getAsString(), "sort", i,
                    "whetherRightKey", opt.get(1).getAsInt()));
        }
        return o("id", id, "type", num(q, "type"), "questionDescription", str(q, "questionDescription"),
                "questionAnswer", str(q, "questionAnswer"), "scoreNumber", str(q, "scoreNumber"),
                "collectType", u.collected.contains(id) ? 1 : 2, "userRecordOption", str(rec, "questionOptionIds"),
                "jdtStuScore", rec != null && rec.has("questionScore") ? str(rec, "questionScore") : "0",
                "userRecordIsLast", "1".equals(str(rec, "isLast")) ? 1 : 0, "optionList", options);
    }

    /** A paper's questions by type (single, multiple, judgement, short answer) with the given answers. */
    private static JsonObject paperInfo(Store st, Store.User u, JsonObject paper, Map<String, JsonObject> answers) {
        Map<String, JsonObject> recs = answers == null ? new HashMap<>() : answers;
        JsonObject info = new JsonObject();
        for (String list : LISTS) info.add(list, new JsonArray());
        for (JsonElement id : paper.getAsJsonArray("questions")) {
            JsonObject q = question(st, u, id.getAsString(), recs.get(id.getAsString()));
            info.getAsJsonArray(LISTS[num(q, "type") - 1]).add(q);
        }
        return info;
    }
}
