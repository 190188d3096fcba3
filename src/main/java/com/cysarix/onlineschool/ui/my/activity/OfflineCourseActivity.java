/*
 * Lists the user's downloaded courses and leads to their catalog. Each onResume counts rows in
 * down states 3, 4 and 5 for the badge. It then calls init, which resets state-2 rows whose mp4
 * file is missing and shows only courses that still have state-2 rows, with that count as the file
 * number. Tapping a course asks the server for class info. onSuccess opens the catalog when the
 * buy type is 1. Otherwise it offers to delete the downloads or create an order, and the order
 * response opens the pay details screen. The tapped course and its position stay in bean and index
 * for those callbacks.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean2;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.gen.CatalogListBean2Dao;
import com.cysarix.onlineschool.gen.OfflineCourseBeanDao;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.curriculum.activity.DownLoadingActivity;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassInfo;
import com.cysarix.onlineschool.ui.my.adaper.OfflineCourseAdapter;
import com.cysarix.onlineschool.ui.my.model.OfflineCourseBean;
import com.cysarix.onlineschool.ui.my.model.PayOrderBean;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.FileUtils;
import com.cysarix.onlineschool.utils.GreenDaoManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 我的下载界面
 */
public class OfflineCourseActivity extends BaseActivity1 implements BaseContract.View {
    
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    @BindView(R.id.img_nocontent)
    ImageView imgNocontent;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    @BindView(R.id.tev_downnum)
    TextView tevDownnum;
    
    OfflineCourseAdapter offlineCourseAdapter;
    List<OfflineCourseBean> offlineCourseBeans = new ArrayList<>();
    public OfflineCourseBeanDao mModelDao;
    CatalogListBean2Dao beanDao2;
    /**
     * Set when the activity is constructed; it points to the same DAO type that init later assigns
     * to beanDao2.
     */
    CatalogListBean2Dao dao = MyApplication.getDaoSession().getCatalogListBean2Dao();
    BasePresenter basePresenter;
    OfflineCourseBean bean;
    /**
     * Stays -1 until a course is tapped; the delete path removes the adapter row at this position.
     */
    int index = -1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_offlinecourse);
        ButterKnife.bind(this);
    }
    
    @Override
    protected boolean isShowTitleView() {
        return false;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Counts this account's rows in down states 3, 4 and 5 for the tevDownnum text.
        List<CatalogListBean2> list = new ArrayList<>();
        CatalogListBean2Dao beanDao2 = MyApplication.getDaoSession().getCatalogListBean2Dao();
        List<CatalogListBean2> listBean3 = beanDao2.queryBuilder().where(CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                CatalogListBean2Dao.Properties.DownState.eq("3")).list();

        List<CatalogListBean2> listBean4 = beanDao2.queryBuilder().where(CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                CatalogListBean2Dao.Properties.DownState.eq("4")).list();

        List<CatalogListBean2> listBean5 = beanDao2.queryBuilder().where(CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                CatalogListBean2Dao.Properties.DownState.eq("5")).list();
        list.addAll(listBean3);
        list.addAll(listBean4);
        list.addAll(listBean5);
        tevDownnum.setText(String.valueOf(list.size()));
        // Because init runs on every resume, the list, presenter and adapter are rebuilt each time
        // the screen returns to the front.
        init();
    }
    
    public void init() {
        beanDao2 = MyApplication.getDaoSession().getCatalogListBean2Dao();
        basePresenter = new BasePresenter<>(this);
        // Clearing first keeps courses from being added twice across resumes.
        offlineCourseBeans.clear();
        tevNocontent.setText("还没有下载任何内容\n快去下载吧~");
        mModelDao = new GreenDaoManager(this).mOfficeModelDao;
        QueryBuilder mBuilder = mModelDao.queryBuilder().where(OfflineCourseBeanDao.Properties.Mobile.eq(UserConfig.getUser().getMobile()));
        // Each list() call runs the query; the loop reads both its size and its items through it.
        for (int i = 0; i < mBuilder.list().size(); i++) {
            OfflineCourseBean offlineCourseBean = (OfflineCourseBean) mBuilder.list().get(i);
            
            List<CatalogListBean2> list2 = dao.queryBuilder().where(
                    CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                    CatalogListBean2Dao.Properties.ClassId.eq(offlineCourseBean.getClassParentId()),
                    CatalogListBean2Dao.Properties.DownState.eq("2")).list();
            
            for (int i1 = 0; i1 < list2.size(); i1++) {
                // 文件不存在则重置下载状态
                if (!FileUtils.fileIsExists(mContext.getFilesDir() + "/" + UserConfig.getUser().getMobile() + "_" + list2.get(i1).getDictVideoInfoId() + ".mp4")) {
                    list2.get(i1).setDownProgress("0");
                    list2.get(i1).setViewingtime("0");
                    list2.get(i1).setDownState("1");
                    dao.update(list2.get(i1));
                }
            }
            
            // Queried again after the resets, so the count only includes rows whose file still
            // exists.
            List<CatalogListBean2> listBean2s = dao.queryBuilder().where(
                    CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                    CatalogListBean2Dao.Properties.ClassId.eq(offlineCourseBean.getClassParentId()),
                    CatalogListBean2Dao.Properties.DownState.eq("2")).list();
            // A course with no remaining state-2 rows is left off the list.
            if (listBean2s.size() != 0){
                offlineCourseBean.setFilesNum(listBean2s.size());
                offlineCourseBeans.add(offlineCourseBean);
            }
        }
        // The empty-state layout is shown only when no course qualifies.
        if (Validate.isNotEmpty(offlineCourseBeans)) {
            layNoorder.setVisibility(View.GONE);
        } else {
            layNoorder.setVisibility(View.VISIBLE);
        }
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        offlineCourseAdapter = new OfflineCourseAdapter(R.layout.item_offlinecourse, offlineCourseBeans);
        myRecyclerView.setAdapter(offlineCourseAdapter);
        offlineCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved for onSuccess, the dialog and createOrder, which run after the server
                // answers.
                index = position;
                bean = offlineCourseBeans.get(position);
                HashMap<String, Object> map = new HashMap<>();
                map.put("classId", bean.getClassParentId());
                basePresenter.getData(mContext, "api/class/findClassInfo", map,false);
            }
        });
    }
    
    /**
     * Uses the course from the last tap and posts its classParentId.
     */
    public void createOrder() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("classParentId", bean.getClassParentId());
        basePresenter.getPostData(mContext, "api/order/createOrder", map, false);
    }
    
    
    @OnClick({R.id.iv_back, R.id.fra_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fra_down:
                Bundle bundle = new Bundle();
                // The downloads screen is opened with "sate" set to "0".
                bundle.putString("sate","0");
                ActivityUtils.jump(mContext, DownLoadingActivity.class, -1, bundle);
                break;
        }
    }
    
    @Override
    public void onSuccess(String api, Object bean) {
        // The response is turned back into JSON and parsed into the type matching the api.
        String data = new Gson().toJson(bean);
        if (api.equals("api/class/findClassInfo")) {
            Type objectType = new TypeToken<FindClassInfo.DataBean>() {
            }.getType();
            FindClassInfo.DataBean data1 = new Gson().fromJson(data, objectType);
            // Buy type 1 opens the catalog with the tapped course's name, id and type.
            if (data1.getUserBuyType() == 1){
                Bundle bundle = new Bundle();
                bundle.putString("title", this.bean.getClassName());
                bundle.putString("classid", this.bean.getClassParentId());
                bundle.putInt("type", this.bean.getClassParentType());
                ActivityUtils.jump(mContext, OfflineCourseCatalogActivity.class, -1, bundle);
            }else {
                new TestPaperDialog(mContext, "温馨提示", "您的课程已过期或退课请重新开课", "", "", "删除", "开课", (text, which) -> {
                    // which 0 resets this course's state-2 rows and drops the course from the
                    // list; which 1 creates an order.
                    if (which == 0) {
                        List<CatalogListBean2> list = beanDao2.queryBuilder().where(
                                CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                                CatalogListBean2Dao.Properties.ClassId.eq(this.bean.getClassParentId()),
                                CatalogListBean2Dao.Properties.DownState.eq("2")).list();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each row returns to state 1 with progress and viewing time "0",
                                // and its mp4 is deleted from the app's files directory.
                                for (int j = 0; j < list.size(); j++) {
                                    CatalogListBean2 listBean2 = list.get(j);
                                    listBean2.setDownProgress("0");
                                    listBean2.setViewingtime("0");
                                    listBean2.setDownState("1");
                                    deleteFile(UserConfig.getUser().getMobile() + "_" + listBean2.getDictVideoInfoId()+".mp4");
                                    beanDao2.update(listBean2);
                                }
                            }
                        });
                        // Removes the tapped course's row from the adapter.
                        offlineCourseAdapter.remove(index);
                        offlineCourseAdapter.notifyDataSetChanged();
                    } else if(which == 1) {
                        createOrder();
                    }
                }).showDialog();
            }
        }else if (api.equals("api/order/createOrder")) {
            Type objectType = new TypeToken<PayOrderBean.DataBean>() {
            }.getType();
            PayOrderBean.DataBean data1 = new Gson().fromJson(data, objectType);
            // The parsed order is passed to the pay details screen with "2".
            PayDetailsActivity.startActivity(mContext, data1, "2");
        }
        
    }
    
    @Override
    public void onFail(String api) {
    
    }
    
    
}
