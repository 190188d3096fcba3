/*
 * Static store over one private SharedPreferences file: objects are saved as JSON strings under
 * fixed keys and parsed again on every read. init must run first, because it keeps the application
 * context, opens the file and sets NovateUtils.Url from the base_url resource. Every other method,
 * and every request, depends on that.
 */
package com.jiangjun.library.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jiangjun.library.R;
import com.jiangjun.library.api.NovateUtils;

/**
 * 本地保存的用户、地区、首页配置和其它设置 (SharedPreferences)
 */
public class UserConfig {
    private static final String USER = "user";
    private static final String AREA = "userArea";
    private static final String HOME_CONFIG = "homeConfig";
    private static Context context;
    private static SharedPreferences sp;
    private static final Gson gson = new Gson();

    public static void init(Context context) {
        // The application context keeps the static field from holding an Activity alive.
        UserConfig.context = context.getApplicationContext();
        sp = UserConfig.context.getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
        NovateUtils.Url = context.getString(R.string.base_url);
    }

    public static Context getContext() {
        return context;
    }

    public static String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, while later reads in this process see the new
        // value at once.
        sp.edit().putString(key, value).apply();
    }

    /**
     * 未登录时返回空用户, 不返回 null
     */
    public static User.DataBean getUser() {
        // With nothing saved, Gson returns null for a null string, so callers get an empty user
        // instead. Edits to the returned object persist only through setUser.
        User.DataBean user = gson.fromJson(sp.getString(USER, null), User.DataBean.class);
        return user == null ? new User.DataBean() : user;
    }

    public static void setUser(User.DataBean user) {
        // Saving null stores "null", which reads back as null and therefore as an empty user.
        sp.edit().putString(USER, gson.toJson(user)).apply();
    }

    public static void clearUser(Context context) {
        sp.edit().remove(USER).apply();
    }

    public static FindUserAreaInfo getUserArea() {
        // Same fallback as getUser: with no saved area, an empty FindUserAreaInfo is returned.
        FindUserAreaInfo area = gson.fromJson(sp.getString(AREA, null), FindUserAreaInfo.class);
        return area == null ? new FindUserAreaInfo() : area;
    }

    public static void setUserArea(FindUserAreaInfo area) {
        sp.edit().putString(AREA, gson.toJson(area)).apply();
    }

    public static void setHomeConfig(FindHomeConfig.DataBean config) {
        sp.edit().putString(HOME_CONFIG, gson.toJson(config)).apply();
    }
}
