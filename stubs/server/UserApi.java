package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import server.StandInServer.Fail;
import server.StandInServer.Raw;

import static server.StandInServer.o;
import static server.Store.str;

/** Login and start: SMS codes, the login paths, the user's profile, area and choice, update check. */
class UserApi {
    UserApi(StandInServer s) {
        Store st = s.store;
        s.on("api/user/register/sms/code", r -> {
            s.sendSms(mobile(r));
            return null;
        });
        s.on("api/user/registerAndLogin/mobileCodeV3", r -> {
            String mobile = mobile(r);
            s.checkSms(mobile, r.s("code"));
            Store.User u = st.userOrNew(mobile);
            if (!r.s("pwd").isEmpty()) u.pwd = r.s("pwd");
            return userData(st, u, r);
        });
        s.on("api/user/registerAndLogin/mobileCode", r -> {
            String mobile = mobile(r);
            if (r.s("pwd").length() < 6) throw new Fail("密码不能少于6位");
            s.checkSms(mobile, r.s("code"));
            Store.User u = st.userOrNew(mobile);
            u.pwd = r.s("pwd");
            return userData(st, u, r);
        });
        s.on("api/user/forgetPassword", r -> {
            Store.User u = st.users.get(mobile(r));
            if (u == null) throw new Fail("该手机号未注册");
            if (r.s("pwd").length() < 6) throw new Fail("密码不能少于6位");
            s.checkSms(u.mobile, r.s("code"));
            u.pwd = r.s("pwd");
            return userData(st, u, r);
        });
        s.on("api/user/mobilePwdAppLogin", r -> {
            Store.User u = st.users.get(mobile(r));
            if (u == null || u.pwd.isEmpty() || !u.pwd.equals(r.s("pwd"))) throw new Fail("手机号或密码错误");
            return userData(st, u, r);
        });
        s.on("api/user/oneClickLogin", r -> {
            if (r.s("accessToken").isEmpty()) throw new Fail("一键登录失败");
            Properties p = new Properties();
            try (InputStream in = UserApi.class.getResourceAsStream("/stubs.properties")) {
                if (in != null) p.load(in);
            } catch (IOException e) {
                throw new Fail("一键登录失败");
            }
            String phone = p.getProperty("auth.phone", "");
            if (phone.isEmpty()) throw new Fail("无法获取本机号码");
            return userData(st, st.userOrNew(phone), r);
        });
        s.on("api/user/logOff", r -> {
            st.logOff(r.user());
            return null;
        });
        s.on("api/userCenter/updatePwd", r -> {
            Store.User u = r.user();
            if (!u.pwd.isEmpty() && !u.pwd.equals(r.s("oldPwd"))) throw new Fail("原密码错误");
            if (r.s("newPwd").length() < 6) throw new Fail("密码不能少于6位");
            u.pwd = r.s("newPwd");
            return null;
        });
        s.on("api/user/findAppUser", r -> {
            Store.User u = r.user();
            return o("user", o("id", u.id, "userId", u.id, "mobile", u.mobile, "nickName", u.nickName,
                    "headPicUrl", r.url(u.headPicUrl), "sex", u.sex, "birthday", u.birthday, "intime", u.intime,
                    "uptime", u.intime, "isDel", "0"));
        });
        s.on("api/user/saveAppUser", r -> {
            Store.User u = r.user();
            if (r.s("nickName").isEmpty()) throw new Fail("请输入昵称");
            u.nickName = r.s("nickName");
            if (!r.s("birthday").isEmpty()) u.birthday = r.s("birthday");
            if (!r.s("headPicUrl").isEmpty()) u.headPicUrl = r.s("headPicUrl");
            if (!r.s("sex").isEmpty()) u.sex = r.s("sex");
            return null;
        });
        s.on("api/user/uploadUserHeadPic", r -> {
            r.user();
            byte[] file = r.files.get("file");
            JsonObject reply;
            if (file == null) {
                reply = o("code", "1", "msg", "请选择文件");
            } else {
                String name = st.nextId("up") + ".png";
                st.uploads.put(name, file);
                reply = o("code", "0", "msg", "上传成功", "data", o("fileName", name,
                        "absolutelyFilePath", r.url("files/" + name), "relativeFilePath", "/" + name,
                        "fileType", "png", "fileSize", String.valueOf(file.length)));
            }
            return new Raw("application/json;charset=utf-8",
                    StandInServer.gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        });
        s.on("api/userCenter/delFile", r -> {
            r.user();
            String name = r.s("fileName");
            st.uploads.remove(name.substring(name.lastIndexOf('/') + 1));
            return null;
        });
        s.on("api/user/saveLearnIntention", r -> {
            Store.User u = r.user();
            String two = r.s("twoClassifyId");
            if (!st.parents.containsKey(two) || st.parents.get(two).isEmpty()) throw new Fail("请选择考试类别");
            u.twoClassifyId = two;
            u.oneClassifyId = st.parents.get(two);
            return null;
        });
        s.on("api/homeIndex/findTwoClassifyList", r -> o("list", st.seed.get("classify"), "classTypes", st.seed.get("classTypes")));
        s.on("api/userCenter/findTwoClassifyTree", r -> st.seed.get("classify"));
        s.on("api/homeIndex/findThreeClassifyList", r -> {
            List<JsonObject> three = new ArrayList<>();
            for (String id : st.names.keySet()) {
                if (st.parents.get(id).equals(r.s("twoClassifyId"))) three.add(o("id", id, "name", st.names.get(id)));
            }
            three.sort((a, b) -> str(a, "id").compareTo(str(b, "id")));
            return three;
        });
        s.on("api/user/findUserArea", r -> area(st, r.user().areaId));
        s.on("api/userCenter/findAllArea", r -> st.seed.get("areas"));
        s.on("api/userCenter/editUserArea", r -> {
            area(st, r.s("areaId"));
            r.user().areaId = r.s("areaId");
            return null;
        });
        s.on("api/user/heartbeat", r -> {
            r.user();
            return null;
        });
        s.on("api/userCenter/updateUserStatus", r -> {
            r.user().userStatus = r.s("userStatus");
            return null;
        });
        StandInServer.Api update = r -> {
            JsonObject v = st.seed.getAsJsonObject("appVersion");
            int code = r.i("versionCode", 0);
            int status = code >= Store.num(v, "versionCode") ? 2 : code < Store.num(v, "forcedBelow") ? 1 : 3;
            return o("status", status, "versionCode", Store.num(v, "versionCode"), "versionPicUrl", r.url(str(v, "versionPicUrl")));
        };
        s.on("api/app_version/findUpdate", update);
        s.on("api/app_version/isforce", update);
        s.on("api/app_h5/registerAgreementH5", r -> html(r.s("type").equals("1") ? "隐私政策" : "用户协议",
                str(st.seed.getAsJsonObject("agreements"), r.s("type"))));
    }

    private static String mobile(Req r) {
        String m = r.s("mobile");
        if (m.isEmpty()) throw new Fail("手机号不能为空");
        if (!m.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        return m;
    }

    /** The logged-in user as the app keeps it (User.DataBean), with a new token. */
    static JsonObject userData(Store st, Store.User u, Req r) {
        return o("id", u.id, "userId", u.id, "mobile", u.mobile, "nickName", u.nickName, "headPicUrl", r.url(u.headPicUrl),
                "token", st.login(u), "hostName", r.host(), "oneClassifyId", u.oneClassifyId,
                "twoClassifyId", u.twoClassifyId, "sex", u.sex, "birthday", u.birthday);
    }

    private static JsonObject area(Store st, String id) {
        JsonObject a = Store.find(st.list("areas"), "id", id);
        if (a == null) throw new Fail("地区不存在");
        return a;
    }

    /** A small H5 page of this server. */
    static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + body + "</body></html>";
        return new Raw("text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
