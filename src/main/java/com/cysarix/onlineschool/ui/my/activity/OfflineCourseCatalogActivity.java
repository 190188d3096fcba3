/*
 * Lists the downloaded lessons of one course for the logged-in account. init reads the course's
 * CatalogListBean1 rows as tabs and each tab's CatalogListBean2 rows with DownState "2" as
 * lessons. It keeps only lessons whose mp4 file exists and builds one CatalogAdapter per non-empty
 * tab. titles and adapters are parallel lists indexed by pager position. The edit flag is read by
 * every adapter and switches a row between selecting and playing. Delete removes the files, resets
 * the rows in the database and calls init again to rebuild the pages.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.user.UserConfig;
import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean1;
import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean2;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.gen.CatalogListBean1Dao;
import com.cysarix.onlineschool.gen.CatalogListBean2Dao;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.curriculum.activity.DownloadDirectoryActivity;
import com.cysarix.onlineschool.ui.my.adaper.RecyclerPagerAdapter;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded lessons of one course, a tab per third-level classification. Edit mode picks
 * lessons (one tab or all of it) to delete; a lesson plays in MyVideoActivity, which reopens this
 * screen when it closes.
 */
public class OfflineCourseCatalogActivity extends BaseActivity1 {
    @BindView(R.id.tv_titles)
    TextView tvTitles;
    @BindView(R.id.tev_edit)
    TextView tevEdit;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_delect)
    TextView tvDelect;
    @BindView(R.id.tv_downmore)
    LinearLayout tvDownmore;
    @BindView(R.id.lay_bottombut)
    LinearLayout layBottombut;

    String title;
    String classid;
    /**
     * From the intent, default 0; passed on to MyVideoActivity and mapped for
     * DownloadDirectoryActivity.
     */
    int type;
    /**
     * Read by every CatalogAdapter in convert and in its click handler, so a change must be
     * followed by refreshing the adapters, as setEdit does.
     */
    boolean edit;
    /**
     * Taken from the application's session when the activity object is built, before onCreate
     * runs.
     */
    CatalogListBean2Dao dao = MyApplication.getDaoSession().getCatalogListBean2Dao();
    /**
     * titles.get(i) names the page shown by adapters.get(i); init fills both together.
     */
    List<String> titles = new ArrayList<>();
    List<CatalogAdapter> adapters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_offlinecoursecatalog);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        classid = getIntent().getStringExtra("classid");
        type = getIntent().getIntExtra("type", 0);
        tvTitles.setText(title);
        init();
    }

    @Override
    protected boolean isShowTitleView() {
        return false;
    }

    /**
     * One tab per classification that still has a downloaded lesson whose file exists.
     */
    public void init() {
        // The account's mobile is the key for both queries and also part of each lesson's file
        // name.
        String mobile = UserConfig.getUser().getMobile();
        // Both lists are cleared first so a rebuild after a delete does not keep old pages.
        titles.clear();
        adapters.clear();
        List<CatalogListBean1> tabs = MyApplication.getDaoSession().getCatalogListBean1Dao().queryBuilder().where(
                CatalogListBean1Dao.Properties.Accounts.eq(mobile), CatalogListBean1Dao.Properties.ClassId.eq(classid)).list();
        for (CatalogListBean1 tab : tabs) {
            List<CatalogListBean2> lessons = new ArrayList<>();
            for (CatalogListBean2 bean : dao.queryBuilder().where(CatalogListBean2Dao.Properties.Accounts.eq(mobile),
                    CatalogListBean2Dao.Properties.ClassId.eq(classid), CatalogListBean2Dao.Properties.ThreeClassifyId.eq(tab.getThreeClassifyId()),
                    CatalogListBean2Dao.Properties.DownState.eq("2")).list()) {
                // A row marked downloaded whose file is gone is skipped for display but left
                // unchanged in the database.
                if (FileUtils.fileIsExists(filePath(bean))) {
                    // Selection is reset in memory on every rebuild and is not written back.
                    bean.setIsSelect("0");
                    lessons.add(bean);
                }
            }
            // A tab with no playable lesson gets no page; if every tab is empty, the pager has no
            // pages at all.
            if (!lessons.isEmpty()) {
                titles.add(tab.getThreeClassifyName());
                adapters.add(new CatalogAdapter(lessons));
            }
        }
        viewPager.setAdapter(new RecyclerPagerAdapter(titles, adapters));
        tabLayout.setupWithViewPager(viewPager);
    }

    private String filePath(CatalogListBean2 bean) {
        // With account m and video id 42, this gives files/m_42.mp4 under the app's files
        // directory, the same file deleteFile removes below.
        return getFilesDir() + "/" + UserConfig.getUser().getMobile() + "_" + bean.getDictVideoInfoId() + ".mp4";
    }

    @OnClick({R.id.tev_edit, R.id.tv_select, R.id.tv_delect, R.id.tv_downmore, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tev_edit:
                setEdit(!edit);
                break;
            case R.id.tv_select:
                // Selects every lesson of the shown tab, or clears them when all are selected.
                if (adapters.isEmpty()) {
                    break;
                }
                // The pager's current index picks the matching adapter through the parallel lists.
                CatalogAdapter adapter = adapters.get(viewPager.getCurrentItem());
                String select = "1";
                // With 3 lessons all selected, select becomes "0" and clears them; with 2 of 3
                // selected, all three become "1".
                if (!adapter.getData().isEmpty() && selected(adapter.getData()).size() == adapter.getData().size()) {
                    select = "0";
                }
                for (CatalogListBean2 bean : adapter.getData()) {
                    bean.setIsSelect(select);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delect:
                // Selected lessons lose their file and go back to "not downloaded".
                for (CatalogAdapter catalogAdapter : adapters) {
                    for (CatalogListBean2 bean : selected(catalogAdapter.getData())) {
                        // Context.deleteFile resolves the name inside the files directory,
                        // matching the path filePath builds.
                        deleteFile(UserConfig.getUser().getMobile() + "_" + bean.getDictVideoInfoId() + ".mp4");
                        bean.setIsSelect("0");
                        bean.setDownProgress("0");
                        bean.setViewingtime("0");
                        // Leaving state "2" means the next init no longer lists the lesson; its
                        // progress and viewing time are reset to "0".
                        bean.setDownState("1");
                        dao.update(bean);
                    }
                }
                // Edit mode is turned off before the rebuild, so the new adapters draw rows
                // without select icons.
                setEdit(false);
                init();
                break;
            case R.id.tv_downmore:
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("classid", classid);
                // DownloadDirectoryActivity names an old-type course (classParentType 0) "3".
                bundle.putString("type", type == 0 ? "3" : "1");
                ActivityUtils.jump(mContext, DownloadDirectoryActivity.class, -1, bundle);
                break;
        }
    }

    /**
     * Updates the label and bottom bar, then redraws every page so convert shows or hides the
     * select icons.
     */
    private void setEdit(boolean edit) {
        this.edit = edit;
        tevEdit.setText(edit ? "完成" : "编辑");
        layBottombut.setVisibility(edit ? View.VISIBLE : View.GONE);
        for (CatalogAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list of the rows whose isSelect is "1"; the input list is not changed.
     */
    private List<CatalogListBean2> selected(List<CatalogListBean2> list) {
        List<CatalogListBean2> res = new ArrayList<>();
        for (CatalogListBean2 bean : list) {
            if ("1".equals(bean.getIsSelect())) {
                res.add(bean);
            }
        }
        return res;
    }

    /**
     * A lesson row: in edit mode a tap toggles its selection, otherwise it plays the lesson.
     */
    public class CatalogAdapter extends BaseQuickAdapter<CatalogListBean2, BaseViewHolder> {
        CatalogAdapter(List<CatalogListBean2> data) {
            super(R.layout.item_offlinecatalog, data);
            setOnItemClickListener((adapter, view, position) -> {
                CatalogListBean2 bean = getItem(position);
                if (edit) {
                    // Toggles the selection in memory only; nothing is saved until delete runs.
                    bean.setIsSelect("1".equals(bean.getIsSelect()) ? "0" : "1");
                    notifyItemChanged(position);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("filePath", filePath(bean));
                bundle.putString("dictVideoInfoId", bean.getDictVideoInfoId());
                bundle.putString("videoLength", bean.getVideoLength());
                bundle.putString("classId", classid);
                bundle.putInt("type", type);
                bundle.putString("title", title);
                // The bundle carries the file path, the ids, the type and the title that the
                // player needs; this screen then finishes instead of staying underneath.
                ActivityUtils.jump(mContext, MyVideoActivity.class, -1, bundle);
                finish();
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, CatalogListBean2 item) {
            // The select icon shows only in edit mode; its image follows isSelect.
            helper.getView(R.id.img_select).setVisibility(edit ? View.VISIBLE : View.GONE);
            helper.setImageResource(R.id.img_select, "1".equals(item.getIsSelect()) ? R.drawable.selectedbut : R.drawable.selectbut);
            helper.setText(R.id.tev_name, item.getVideoName());
            helper.setText(R.id.tev_package, item.getFourClassifyName() + " " + item.getDictVideoPackageName());
        }
    }
}
