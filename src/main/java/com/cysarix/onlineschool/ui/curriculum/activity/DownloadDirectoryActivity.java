/*
 * Works together with ClassScheduleDownFragment, which shows the catalogue for the course id and
 * title from the intent. The fragment reports the lessons in view through setValus, which counts
 * the selection against each lesson's stored download row and sets the two button texts.
 * startDownload acts on the selected lessons. It updates their rows, inserts the offline course at
 * most once per account and course, posts START_DOWNING and opens DownLoadingActivity.
 */
package com.cysarix.onlineschool.ui.curriculum.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ToastUtils;
import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean2;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.download.videoIdListBean;
import com.cysarix.onlineschool.gen.CatalogListBean2Dao;
import com.cysarix.onlineschool.gen.OfflineCourseBeanDao;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.curriculum.adapter.ClassScheduleDownAdapter;
import com.cysarix.onlineschool.ui.curriculum.adapter.HeadClassScheduleAdapter;
import com.cysarix.onlineschool.ui.curriculum.fragment.ClassScheduleDownFragment;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassInfo;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassVideoList;
import com.cysarix.onlineschool.ui.my.model.OfflineCourseBean;
import com.cysarix.onlineschool.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载目录: pick lessons of a bought course; "开始下载" queues them (downState "5"), lists the
 * course among the offline courses and hands the ids to DownService.
 */
public class DownloadDirectoryActivity extends BaseActivity implements ClassScheduleDownFragment.CallBackInterface, View.OnClickListener {
    private String classId;
    private String title;
    /**
     * "1"/"2" a new-type course (liveAndRecord), "3" an old-type one.
     */
    private String type;
    private FindClassInfo.DataBean classInfo;
    private ClassScheduleDownFragment fragment;
    private ClassScheduleDownAdapter downAdapter;
    /**
     * Starts empty, so before the fragment's first callback startDownload finds nothing and only
     * shows the toast.
     */
    private List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> list = new ArrayList<>();
    private TextView tv_select;
    private TextView tv_download;
    private boolean isAllSelect;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_download_directory;
    }

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setTitle(getIntent().getStringExtra("title"));
        return true;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        classId = getIntent().getStringExtra("classid");
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        classInfo = (FindClassInfo.DataBean) getIntent().getSerializableExtra("classinfo");
        tv_select = findViewById(R.id.tv_select);
        tv_download = findViewById(R.id.tv_download);
        tv_select.setOnClickListener(this);
        tv_download.setOnClickListener(this);
        // The fragment receives this screen as its CallBackInterface and fills lay_content.
        fragment = ClassScheduleDownFragment.getInstance(classId, title, this);
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_content, fragment).commit();
    }

    @Override
    protected void initData() {
    }

    /**
     * The lessons of the shown group; counts the selected ones. All are selected when every lesson
     * offered for download (not on disk, downState "1") is.
     */
    @Override
    public void setValus(List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> list, List<FindClassVideoList.DataBean> dataBeans, ClassScheduleDownAdapter itemDownAdapter, HeadClassScheduleAdapter itemHeadAdapter) {
        this.list = list;
        this.downAdapter = itemDownAdapter;
        int n = 0;
        // all turns false on an unselected lesson that is not on disk and whose row is still "1".
        // Lessons on disk or already queued do not count. For example, with A selected, B on disk
        // and C at "1" unselected, n = 1 and not all are selected; once C is selected too, n = 2
        // and all are selected.
        boolean all = true;
        for (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean video : list) {
            if ("1".equals(video.getIsSelect())) {
                n++;
            } else if (!"1".equals(video.getIsHave()) && "1".equals(row(video).getDownState())) {
                all = false;
            }
        }
        // n > 0 keeps a list with nothing offered and nothing chosen from reading as all selected.
        isAllSelect = n > 0 && all;
        tv_select.setText(isAllSelect ? "取消全选" : "全选");
        tv_download.setText("开始下载(" + n + ")");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select) {
            // Asks the fragment to select ("1") or clear ("0") the lessons, the opposite of the
            // current state.
            fragment.setAllSelect(isAllSelect ? "0" : "1", true);
        } else if (v.getId() == R.id.tv_download) {
            startDownload();
        }
    }

    /**
     * The lesson's download row of this account and course; the catalogue stores one for each
     * lesson it shows.
     */
    private CatalogListBean2 row(FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean video) {
        // unique() gives null when the row is missing and throws when there are several.
        return MyApplication.getDaoSession().getCatalogListBean2Dao().queryBuilder()
                .where(CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                        CatalogListBean2Dao.Properties.ClassId.eq(classId),
                        CatalogListBean2Dao.Properties.DictVideoInfoId.eq(video.getDictVideoInfoId())).unique();
    }

    /**
     * Queues the selected lessons that are not downloaded yet (downState "1").
     */
    private void startDownload() {
        String mobile = UserConfig.getUser().getMobile();
        CatalogListBean2Dao dao = MyApplication.getDaoSession().getCatalogListBean2Dao();
        List<String> ids = new ArrayList<>();
        for (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean video : list) {
            if (!"1".equals(video.getIsSelect())) {
                continue;
            }
            // Every chosen lesson is unselected, even one that is not queued because its row is
            // missing or not in state "1".
            video.setIsSelect("0");
            CatalogListBean2 bean = row(video);
            // Only rows still at "1" move to waiting ("5"), so lessons already queued or
            // downloaded are not queued twice.
            if (bean != null && "1".equals(bean.getDownState())) {
                bean.setDownState("5");
                dao.update(bean);
                ids.add(video.getDictVideoInfoId());
            }
        }
        // Recounts with the cleared selection, so after a run the button reads 0.
        setValus(list, null, downAdapter, null);
        if (ids.isEmpty()) {
            ToastUtils.Toast(mContext, "请选择要下载的课节");
            return;
        }
        downAdapter.notifyDataSetChanged();
        OfflineCourseBeanDao offlineDao = MyApplication.getDaoSession().getOfflineCourseBeanDao();
        // Allows one offline course per account and course id; unique() throws if duplicates
        // already exist.
        if (offlineDao.queryBuilder().where(OfflineCourseBeanDao.Properties.Mobile.eq(mobile),
                OfflineCourseBeanDao.Properties.ClassParentId.eq(classId)).unique() == null) {
            // Without classInfo, the picture URL and validity time are passed as null. Type "3" is
            // passed as 0 and any other type as 1.
            offlineDao.insert(new OfflineCourseBean(classInfo == null ? null : classInfo.getAppHomePicUrl(), mobile, classId,
                    classInfo == null ? null : classInfo.getValidTime(), null, null, title, "3".equals(type) ? 0 : 1, 0));
        }
        // The event carries the queued lesson ids and the course id together in one
        // videoIdListBean.
        EventBus.getDefault().post(new EventMessage(EventKeys.START_DOWNING, new videoIdListBean(ids, classId)));
        Bundle bundle = new Bundle();
        // Passed to DownLoadingActivity under the key "sate".
        bundle.putString("sate", "1");
        ActivityUtils.jump(this, DownLoadingActivity.class, -1, bundle);
    }
}
