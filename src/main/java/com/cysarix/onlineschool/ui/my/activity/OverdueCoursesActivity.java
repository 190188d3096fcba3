/*
 * Lists expired courses in a RecyclerView, with a no-content image, text and container bound next
 * to it. onCreate installs the layout through baseSetContentView, binds the annotated fields with
 * ButterKnife and then calls init. init labels the empty state and installs an
 * OverdueCoursesAdapter over an empty list. Each row uses item_my_course, hides rel_ssss, shows
 * lay_ygq and puts a fixed label in tv_name.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.cysarix.onlineschool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已过期课程列表
 */
public class OverdueCoursesActivity extends BaseActivity1 implements BaseContract.View {

    /**
     * Declared but never assigned here.
     */
    BasePresenter basePresenter;
    @BindView(R.id.img_nocontent)
    ImageView imgNocontent;
    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;

    @Override
    protected boolean isShowTitleView() {
        // Sets the fixed title "expired courses" and returns true so the title bar is shown.
        commonTitleView.setLeftString("已过期课程");
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.recyclerview);
        // Binding must come after baseSetContentView, since the views are looked up in the layout
        // it installs; init then relies on these fields being set.
        ButterKnife.bind(this);

        init();
    }

    OverdueCoursesAdapter adapter;
    public void init() {

        tevNocontent.setText("暂无内容");

        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts from an empty list, so the adapter shows no rows until data is added to it.
        List<String> list = new ArrayList<>();
        adapter = new OverdueCoursesAdapter(R.layout.item_my_course,list);
        myRecyclerView.setAdapter(adapter);
    }

    /**
     * Neither BaseContract.View callback changes the screen.
     */
    @Override
    public void onSuccess(String url, Object t) {

    }

    @Override
    public void onFail(String s) {

    }

    /**
     * An inner, non-static class, so each adapter keeps a reference to the activity.
     */
    public class OverdueCoursesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public OverdueCoursesAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {


            // The item string is not used; every row gets the same visibility changes and the same
            // fixed label, meaning "class type name".
            helper.getView(R.id.rel_ssss).setVisibility(View.GONE);
            helper.getView(R.id.lay_ygq).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_name,"班型名称");
            TextView tvTime = ((TextView) helper.getView(R.id.tv_time));


        }
    }
}
