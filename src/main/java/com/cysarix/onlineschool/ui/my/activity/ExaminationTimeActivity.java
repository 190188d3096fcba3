/*
 * Shows exam times in tabs, one per classification. onCreate binds the views, resets the shared
 * Const.activityStack to hold only this activity, registers for EventBus and posts the user's area
 * id to findExamTime through a BasePresenter. onSuccess re-parses the reply into a list of
 * ExaminationTimeInfo, and setData turns each entry into an ExaminationTimeFragment page and a
 * tab. An UPDATE_ADDRESS event calls ActivityUtils.jump with this class; a new instance's
 * addActivity finishes whatever the stack already holds, including this one.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.global.Const;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.user.UserConfig;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.my.fragment.ExaminationTimeFragment;
import com.cysarix.onlineschool.ui.my.model.ExaminationTimeInfo;
import com.cysarix.onlineschool.utils.ActivityUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExaminationTimeActivity extends BaseActivity1 implements BaseContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tev_adress)
    TextView tevAdress;
    @BindView(R.id.fra_selectadress)
    LinearLayout fraSelectadress;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Kept index-aligned with list: fragment i and tab i both come from entry i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<ExaminationTimeInfo> list = new ArrayList<>();
    static ExaminationTimeActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_examinationtime);
        ButterKnife.bind(this);
        // Called before the data request so that any earlier instance on the shared stack is
        // finished first.
        addActivity(this);
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The request starts only after the views are bound, since its success path ends in
        // setData, which writes to them.
        getTabData();
    }

    /**
     * Creates the shared stack lazily, then finishes and empties it before pushing activity1, so
     * after every call the stack holds exactly one entry, for example [A, B] becomes [activity1]
     * with A and B finished.
     */
    public void addActivity(Activity activity1) {
        Log.d("tag", "xxxxxxxxxxxxxxxxxxx");
        if (Const.activityStack==null){
            Const.activityStack=new Stack<>();
        }
        finishAllActivity();
        Const.activityStack.add(activity1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the stack never having been created; removing an activity that is
        // not on it leaves the stack unchanged.
        if (Const.activityStack != null) {
            Const.activityStack.remove(this);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Requires Const.activityStack to be non-null; the size is read once, null slots are skipped,
     * and the stack is emptied afterwards.
     */
    public void finishAllActivity() {
        Log.d("tag", "xxxxxxxxxxxxxxxxxxx===============" + Const.activityStack.size());
        for (int i = 0, size = Const.activityStack.size(); i < size; i++) {
            if (null != Const.activityStack.get(i)) {
                Log.d("tag", "xxxxxxxxxxxxxxxxxxx===============关闭页面");
                Const.activityStack.get(i).finish();
            }
        }
        Const.activityStack.clear();
    }

    public static ExaminationTimeActivity getInstace() {
        if (activity==null){
            activity=new ExaminationTimeActivity();
            activity.finish();
        }
        activity.finish();
        return activity;
    }

    /**
     * Rebuilds the screen from list on each successful response: the area label is refreshed, old
     * fragments and tabs are dropped, and a fragment built from entry i and its exam list is added
     * with a tab titled by its classification name.
     */
    public void setData() {
        tevAdress.setText(UserConfig.getUserArea().getName());
        fragments.clear();
        fragments = new ArrayList<>();
        tabLayout.removeAllTabs();
        viewpager.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            fragments.add(new ExaminationTimeFragment().newInstance(list.get(i), list.get(i).getExamList()));
            //设置TabLayout标签的显示方式
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.getTabAt(i).setText(list.get(i).getOneClassifyName());
        }
        //关联TabLayout和ViewPager，TabLayout会随着ViewPager的切换而切换
        tabLayout.setupWithViewPager(viewpager, false);
        //设置tabLayout标签的选中监听事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Only the visible page is resumed with this behaviour flag; attaching the adapter after
        // setupWithViewPager repopulates the tabs from getPageTitle.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Positions index fragments, which has the same length and order as list, so the
                // list lookup in getPageTitle stays in range.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                //配置tab名称
                return list.get(position).getOneClassifyName();
            }
        });
    }

    BasePresenter basePresenter;

    public void getTabData() {
        // The activity is passed as the presenter's view, so replies arrive through onSuccess and
        // onFail.
        basePresenter = new BasePresenter(this);
        findTwoClassifyList();
    }

    private void findTwoClassifyList() {
        Map<String, Object> mapData = new HashMap<>();
        // The request is keyed only by the user's stored area, so a different area needs a new
        // request.
        mapData.put("areaId", UserConfig.getUserArea().getId());
        basePresenter.getPostData(mContext, BaseUrl.findExamTime, mapData, false);
    }

    @Override
    protected boolean isShowTitleView() {
        // The title text is set although false is returned for showing the title view.
        commonTitleView.setLeftString("考试时间");
        return false;
    }

    @Override
    public void onSuccess(String method, Object object) {
        // The reply is serialized back to JSON and parsed again with a TypeToken, because a plain
        // List class would not give ExaminationTimeInfo elements.
        String json = new Gson().toJson(object);
        Type typeToken = new TypeToken<List<ExaminationTimeInfo>>() {
        }.getType();
        list = new ArrayList<>();
        list = new Gson().fromJson(json, typeToken);
        setData();
    }

    @Override
    public void onFail(String error) {

    }

    @OnClick({R.id.fra_selectadress, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fra_selectadress:
                ActivityUtils.jump(this, SelectAdressActivity.class, -1);
                // Opens the address picker with the activity_open animation and no exit animation
                // for this screen.
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Only UPDATE_ADDRESS is handled; other keys are ignored. Delivery is on the main thread,
        // as the subscription sets.
        if (event.getKeysEnum() == EventKeys.UPDATE_ADDRESS) {
            //更新国家地区数据
            ActivityUtils.jump(this, ExaminationTimeActivity.class, -1);
        }
    }

}
