package com.cysarix.onlineschool.ui.my.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean2;
import com.cysarix.onlineschool.gen.CatalogListBean2Dao;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.my.model.OfflineCourseBean;
import com.cysarix.onlineschool.utils.GreenDaoManager;
import com.google.gson.Gson;
import com.jiangjun.library.user.User;
import com.jiangjun.library.user.UserConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * "My downloads" lists the account's stored courses with the number of lessons whose file is
 * still there; a lesson marked downloaded without its file goes back to state "1".
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineCourseRowsTest {

    private static CatalogListBean2 lesson(String video, String downState) {
        return new CatalogListBean2("13800000009", "c02", "2", "", "", "", "", "", video, 0, 0, null,
                "900", "0", video, "65536", "1", downState, 0, "0.06");
    }

    @Test
    public void listsCoursesWithTheirLessonFilesAndResetsLostOnes() throws Exception {
        UserConfig.setUser(new Gson().fromJson("{\"mobile\":\"13800000009\"}", User.DataBean.class));
        Context app = MyApplication.getApplication();
        new GreenDaoManager(app).mOfficeModelDao.insert(
                new OfflineCourseBean("", "13800000009", "c02", "", "", null, "初级会计录播精讲班", 0, 0));
        new GreenDaoManager(app).mOfficeModelDao.insert(
                new OfflineCourseBean("", "13800000008", "c01", "", "", null, "其他账号的课程", 0, 0));
        CatalogListBean2Dao dao = MyApplication.getDaoSession().getCatalogListBean2Dao();
        CatalogListBean2 kept = lesson("c02-v1", "2");
        CatalogListBean2 lost = lesson("c02-v2", "2");
        dao.insert(kept);
        dao.insert(lost);
        dao.insert(lesson("c02-v3", "4"));
        new FileOutputStream(new File(app.getFilesDir(), "13800000009_c02-v1.mp4")).close();

        OfflineCourseActivity activity = Robolectric.buildActivity(OfflineCourseActivity.class).setup().get();

        assertEquals(1, activity.offlineCourseBeans.size());
        assertEquals(1, activity.offlineCourseBeans.get(0).getFilesNum());
        assertEquals("1", activity.tevDownnum.getText().toString());
        assertEquals("1", dao.load(lost.getId()).getDownState());
        assertEquals("2", dao.load(kept.getId()).getDownState());
    }
}
