/*
 * Shows the logged-in account's unfinished downloads as one titled list per course, and lets the
 * user pause, resume, select and delete them. load() reads the stored catalogue groups
 * (CatalogListBean1 rows of type "2") and parses their JSON. It keeps only lessons whose download
 * row (CatalogListBean2) is in a queued state, then builds one DowningCatalogAdapter per course.
 * The actions change those download rows, then either mirror the change in the parsed items or
 * rebuild the lists. Adapters and the EventBus subscription are released in onDestroy.
 */
package com.cysarix.onlineschool.ui.curriculum.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.user.UserConfig;
import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean1;
import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean2;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.download.limit.DownloadLimitManager;
import com.cysarix.onlineschool.gen.CatalogListBean1Dao;
import com.cysarix.onlineschool.gen.CatalogListBean2Dao;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.curriculum.adapter.DowningCatalogAdapter;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassVideoList;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载中: the lessons queued (downState 3 downloading, 4 paused, 5 waiting), one list per course
 * built from the stored catalogues. Tapping a lesson's state icon pauses or resumes it; in edit
 * mode lessons are selected and deleted.
 */
public class DownLoadingActivity extends BaseActivity {
    /**
     * These are the downState values counted as unfinished. Both the queries and the pruning in
     * load() use this list.
     */
    private static final List<String> QUEUED = Arrays.asList("3", "4", "5");
    private LinearLayout lay_content;
    private View lay_noorder;
    private View lay_bottombut;
    private TextView tv_select;
    private TextView tv_delect;
    /**
     * One adapter per course section, in display order, so edit mode, select-all and receiver
     * cleanup can reach every section.
     */
    private final List<DowningCatalogAdapter> adapters = new ArrayList<>();
    private boolean editState;
    /**
     * Toggled only by selectAll() and reset by delete(). It alone sets the select button's text
     * and is not recomputed from the rows.
     */
    private boolean isAllSelect;
    private CatalogListBean2Dao dao;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_downloading;
    }

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setTitle("下载中");
        commonTitleView.rightText.setText("编辑");
        // Switching edit mode shows or hides the bottom bar with the select and delete buttons,
        // and tells each section to match.
        commonTitleView.rightText.setOnClickListener(v -> {
            editState = !editState;
            commonTitleView.rightText.setText(editState ? "完成" : "编辑");
            lay_bottombut.setVisibility(editState ? View.VISIBLE : View.GONE);
            for (DowningCatalogAdapter adapter : adapters) {
                adapter.setEditState(editState);
            }
        });
        return true;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        // Must be set before load() and the other queries run.
        dao = MyApplication.getDaoSession().getCatalogListBean2Dao();
        lay_content = findViewById(R.id.lay_content);
        lay_noorder = findViewById(R.id.lay_noorder);
        lay_bottombut = findViewById(R.id.lay_bottombut);
        tv_select = findViewById(R.id.tv_select);
        tv_delect = findViewById(R.id.tv_delect);
        tv_select.setOnClickListener(v -> selectAll());
        tv_delect.setOnClickListener(v -> delete());
        // Subscribed here and unsubscribed in onDestroy, so onEvent fires only while the screen
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        for (DowningCatalogAdapter adapter : adapters) {
            adapter.unregisterReceiver();
        }
    }

    /**
     * Returns all unfinished rows of the logged-in account across every course. selectAll, delete
     * and countSelected work on this set rather than on the adapters.
     */
    private List<CatalogListBean2> queued() {
        return dao.queryBuilder().where(CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                CatalogListBean2Dao.Properties.DownState.in(QUEUED)).list();
    }

    /**
     * unique() expects at most one row per account, course and lesson. It returns null when there
     * is none and makes greenDAO throw when there is more than one.
     */
    private CatalogListBean2 row(String classId, String dictVideoInfoId) {
        return dao.queryBuilder().where(CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                CatalogListBean2Dao.Properties.ClassId.eq(classId),
                CatalogListBean2Dao.Properties.DictVideoInfoId.eq(dictVideoInfoId)).unique();
    }

    /**
     * Rebuilds the lists from each stored catalogue group, keeping the chapters and packages that
     * hold queued lessons.
     */
    private void load() {
        // Old views and adapters are dropped before rebuilding, with the same receiver cleanup
        // onDestroy does, so repeated loads do not pile up sections.
        lay_content.removeAllViews();
        for (DowningCatalogAdapter adapter : adapters) {
            adapter.unregisterReceiver();
        }
        adapters.clear();
        // Both maps are keyed by course id in first-seen order. Catalogue groups of the same
        // course merge into one section named after the first group; groups A1, B1, A2 give
        // sections A (A1's rows, then A2's) and B.
        Map<String, List<MultiItemEntity>> rows = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        List<CatalogListBean1> groups = MyApplication.getDaoSession().getCatalogListBean1Dao().queryBuilder()
                .where(CatalogListBean1Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                        CatalogListBean1Dao.Properties.CatalogType.eq("2")).list();
        for (CatalogListBean1 group : groups) {
            List<FindClassVideoList.DataBean.FourClassifyVOListBean> fours = new Gson().fromJson(group.getContent(),
                    new TypeToken<List<FindClassVideoList.DataBean.FourClassifyVOListBean>>() {
                    }.getType());
            List<MultiItemEntity> list = new ArrayList<>();
            for (FindClassVideoList.DataBean.FourClassifyVOListBean four : fours) {
                List<MultiItemEntity> fourRows = new ArrayList<>();
                // Iterators let lessons and packages be removed during the walk. This only trims
                // the parsed objects; the stored JSON is untouched.
                for (Iterator<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean> packs = four.getClassVideoPackageListVOList().iterator(); packs.hasNext(); ) {
                    FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean pack = packs.next();
                    for (Iterator<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> videos = pack.getClassVideoInfoVOList().iterator(); videos.hasNext(); ) {
                        FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean video = videos.next();
                        CatalogListBean2 bean = row(group.getClassId(), video.getDictVideoInfoId());
                        // A lesson stays only if it has a download row in a queued state. Its
                        // state and selection are copied from that row, so the list shows stored
                        // values rather than those in the JSON.
                        if (bean == null || !QUEUED.contains(bean.getDownState())) {
                            videos.remove();
                        } else {
                            video.setDownState(bean.getDownState());
                            video.setIsSelect(bean.getIsSelect());
                        }
                    }
                    if (pack.getClassVideoInfoVOList().isEmpty()) {
                        packs.remove();
                    } else {
                        // The flat list runs chapter, package, that package's lessons, next
                        // package, and so on. Chapters and packages without a queued lesson are
                        // left out, and kept chapters are shown expanded.
                        fourRows.add(pack);
                        fourRows.addAll(pack.getClassVideoInfoVOList());
                    }
                }
                if (!fourRows.isEmpty()) {
                    four.setExpanded(true);
                    list.add(four);
                    list.addAll(fourRows);
                }
            }
            if (!list.isEmpty()) {
                if (!rows.containsKey(group.getClassId())) {
                    rows.put(group.getClassId(), new ArrayList<>());
                    names.put(group.getClassId(), group.getClassName());
                }
                rows.get(group.getClassId()).addAll(list);
            }
        }
        for (Map.Entry<String, List<MultiItemEntity>> entry : rows.entrySet()) {
            String classId = entry.getKey();
            View view = View.inflate(this, R.layout.item_downloading, null);
            ((TextView) view.findViewById(R.id.tv_name)).setText(names.get(classId));
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setNestedScrollingEnabled(false);
            DowningCatalogAdapter adapter = new DowningCatalogAdapter(entry.getValue());
            adapter.setClassId(classId);
            // New sections take the current edit mode, so a reload while editing keeps the
            // selection controls visible.
            adapter.setEditState(editState);
            // classId is captured per section, so a tap is resolved against that course's download
            // rows.
            adapter.setOnItemChildClickListener((a, v, position) -> pauseOrResume(a, position, classId));
            recyclerView.setAdapter(adapter);
            adapters.add(adapter);
            lay_content.addView(view);
        }
        // The empty view shows when no course has a queued lesson.
        lay_noorder.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        countSelected();
    }

    /**
     * A downloading lesson pauses (the next waiting one starts); a paused or waiting one starts at
     * once when nothing downloads, else it waits.
     */
    private void pauseOrResume(BaseQuickAdapter adapter, int position, String classId) {
        // The adapter item at position is taken as a lesson, so this listener expects child clicks
        // from lesson rows.
        FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean video =
                (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean) adapter.getItem(position);
        CatalogListBean2 bean = row(classId, video.getDictVideoInfoId());
        if ("3".equals(bean.getDownState())) {
            bean.setDownState("4");
            dao.update(bean);
            DownloadLimitManager.getInstance().pauseDownload(video.getDictVideoInfoId());
        } else if (dao.queryBuilder().where(CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                CatalogListBean2Dao.Properties.DownState.eq("3")).count() > 0) {
            bean.setDownState("5");
            dao.update(bean);
        } else {
            DownloadLimitManager.getInstance().download(this, video.getDictVideoInfoId(), classId);
            bean.setDownState("3");
        }
        // The parsed item mirrors the new state, and only that row is redrawn, without a reload.
        video.setDownState(bean.getDownState());
        adapter.notifyItemChanged(position);
    }

    private void selectAll() {
        isAllSelect = !isAllSelect;
        String isSelect = isAllSelect ? "1" : "0";
        // The flag is written to every queued row of the account in the database, then copied onto
        // the lesson items (item type 3) of each section.
        for (CatalogListBean2 bean : queued()) {
            bean.setIsSelect(isSelect);
            dao.update(bean);
        }
        for (DowningCatalogAdapter adapter : adapters) {
            for (MultiItemEntity item : adapter.getData()) {
                if (item.getItemType() == 3) {
                    ((FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean) item).setIsSelect(isSelect);
                }
            }
            adapter.setIsAllSelect(isSelect);
        }
        countSelected();
    }

    /**
     * Stops the selected lessons, removes their files and puts them back to "not downloaded".
     */
    private void delete() {
        for (CatalogListBean2 bean : queued()) {
            if ("1".equals(bean.getIsSelect())) {
                DownloadLimitManager.getInstance().pauseDownload1(bean.getDictVideoInfoId());
                // The file is named as the account, an underscore, the lesson id and .mp4, inside
                // the app's files directory. File.delete just returns false if the file is
                // missing.
                new File(getFilesDir(), bean.getAccounts() + "_" + bean.getDictVideoInfoId() + ".mp4").delete();
                // The row goes back to "1" with progress 0 and no selection, so the lesson leaves
                // the queued set and can be offered for download again.
                bean.setDownState("1");
                bean.setDownProgress("0");
                bean.setIsSelect("0");
                dao.update(bean);
            }
        }
        isAllSelect = false;
        // Deleted lessons are no longer in QUEUED, so the reload drops them and removes any
        // section left empty.
        load();
    }

    private void countSelected() {
        int n = 0;
        // Counts from the database rather than the adapters, so selections stored elsewhere are
        // included.
        for (CatalogListBean2 bean : queued()) {
            if ("1".equals(bean.getIsSelect())) {
                n++;
            }
        }
        tv_select.setText(isAllSelect ? "取消全选" : "全选");
        tv_delect.setText("删除(" + n + ")");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Only UPDATE_DOWNING refreshes the counts. It is delivered on the main thread, so the
        // texts can be set directly.
        if (message.getKeysEnum() == EventKeys.UPDATE_DOWNING) {
            countSelected();
        }
    }
}
