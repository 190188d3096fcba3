package com.cysarix.onlineschool.utils;

import android.content.Context;

import com.cysarix.onlineschool.gen.OfflineCourseBeanDao;
import com.cysarix.onlineschool.ui.MyApplication;

/**
 * Hands out the offline-course DAO of the application's database session.
 */
public class GreenDaoManager {
    public OfflineCourseBeanDao mOfficeModelDao;

    public GreenDaoManager(Context context) {
        mOfficeModelDao = MyApplication.getDaoSession().getOfflineCourseBeanDao();
    }
}
