package com.cysarix.onlineschool.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.utils.Validate;
import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.my.adaper.RecyclerPagerAdapter;
import com.cysarix.onlineschool.ui.my.model.FeedbackRecordInfo;
import com.cysarix.onlineschool.ui.my.model.FeedbackTypeInfo;
import com.cysarix.onlineschool.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 问题反馈: common questions by category (findFeedbackTree), a mark on the record button while the
 * reply to the newest feedback is unread (findFeedbackRead), and the way to a new feedback.
 */
public class QuestionFeedbackActivity1 extends BaseActivity1 implements BaseContract.View {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tev_edit)
    RoundTextView tevEdit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tev_num)
    RoundTextView tevNum;
    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;

    BasePresenter basePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_questionfeedback1);
        ButterKnife.bind(this);
        basePresenter = new BasePresenter(this);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        basePresenter.getPostData(this, BaseUrl.findFeedbackRead, new HashMap<>(), false);
    }

    @Override
    protected boolean isShowTitleView() {
        return false;
    }

    public void getData() {
        basePresenter.getPostData(this, BaseUrl.findFeedbackTree, new HashMap<>(), false);
    }

    @Override
    public void onSuccess(String url, Object data) {
        if (BaseUrl.findFeedbackRead.equals(url)) {
            // The newest feedback; state "1" while its reply is unread.
            FeedbackRecordInfo latest = new Gson().fromJson(new Gson().toJson(data), FeedbackRecordInfo.class);
            tevNum.setText("1");
            tevNum.setVisibility(latest != null && "1".equals(latest.getState()) ? View.VISIBLE : View.GONE);
        } else if (BaseUrl.findFeedbackTree.equals(url)) {
            List<FeedbackTypeInfo> tree = new Gson().fromJson(new Gson().toJson(data), new TypeToken<List<FeedbackTypeInfo>>() {
            }.getType());
            layNoorder.setVisibility(Validate.isNotEmpty(tree) ? View.GONE : View.VISIBLE);
            List<String> titles = new ArrayList<>();
            List<QuestionAdapter> adapters = new ArrayList<>();
            if (tree != null) {
                for (FeedbackTypeInfo type : tree) {
                    titles.add(type.getName());
                    adapters.add(new QuestionAdapter(type.getChildren()));
                }
            }
            viewpager.setAdapter(new RecyclerPagerAdapter(titles, adapters));
            tabLayout.setupWithViewPager(viewpager);
        }
    }

    @Override
    public void onFail(String msg) {
        // Nothing loaded yet: the empty text offers a reload.
        if (viewpager.getAdapter() == null) {
            layNoorder.setVisibility(View.VISIBLE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tev_edit:
                ActivityUtils.jump(mContext, QuestionFeedbackActivity.class, -1);
                break;
            case R.id.fay_list:
                ActivityUtils.jump(mContext, FeedbackRecordActivity.class, -1);
                break;
        }
    }

    /**
     * The empty text reloads the questions.
     */
    public void onViewClicked() {
        getData();
    }

    /**
     * A common question and its answer.
     */
    public static class QuestionAdapter extends BaseQuickAdapter<FeedbackTypeInfo, BaseViewHolder> {
        QuestionAdapter(List<FeedbackTypeInfo> data) {
            super(R.layout.item_feedbackquestion, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FeedbackTypeInfo item) {
            helper.setText(R.id.tev_name, item.getName());
            helper.setText(R.id.tev_content, item.getContent());
        }
    }
}
