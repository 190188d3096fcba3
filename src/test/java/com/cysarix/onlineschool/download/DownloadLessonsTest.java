package com.cysarix.onlineschool.download;

import static org.junit.Assert.assertEquals;

import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean2;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.download.limit.DownloadLimitManager;
import com.cysarix.onlineschool.gen.CatalogListBean2Dao;
import com.cysarix.onlineschool.ui.MyApplication;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Lessons queued in the greenDAO table (state "5") are fetched one after another by
 * DownloadLimitManager into <filesDir>/<mobile>_<id>.mp4, where the offline screens look, and
 * their rows end in state "2" ("downloaded") with the size received.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadLessonsTest {
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void queuedLessonsAreDownloadedInTurnAndMarkedDone() throws Exception {
        // c02-v2 is not free: only a bought course lets its file be fetched.
        server.grantPurchase("13800000001", "c02");
        CatalogListBean2Dao dao = MyApplication.getDaoSession().getCatalogListBean2Dao();
        for (String video : new String[]{"c02-v1", "c02-v2"}) {
            dao.insert(new CatalogListBean2("13800000001", "c02", "2", "", "", "", "", "", video, 0, 0, null,
                    "900", "0", video, "65536", "1", "5", 0, "0"));
        }
        DownloadLimitManager.getInstance().download(MyApplication.getApplication(), "c02-v1", "c02");
        StandIn.waitFor(() -> dao.queryBuilder().where(CatalogListBean2Dao.Properties.DownState.eq("2")).list().size() == 2);

        List<CatalogListBean2> rows = dao.queryBuilder().where(CatalogListBean2Dao.Properties.Accounts.eq("13800000001"),
                CatalogListBean2Dao.Properties.ClassId.eq("c02")).list();
        assertEquals(2, rows.size());
        for (CatalogListBean2 row : rows) {
            File file = new File(MyApplication.getApplication().getFilesDir(), "13800000001_" + row.getDictVideoInfoId() + ".mp4");
            assertEquals(65536, file.length());
            assertEquals("0.06", row.getDownProgress());
        }
    }
}
