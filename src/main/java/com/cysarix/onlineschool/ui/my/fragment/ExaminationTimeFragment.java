/*
 * Shows exam entries, each with a name and a start time, taken from an ExaminationTimeInfo passed
 * as a serializable argument. Nothing is requested from a server. init calls setData, which reads
 * that argument back. setData then either fills a new adapter with the exam list or shows the
 * empty-state layout. loadData and onRefresh do nothing, so the list changes only when setData
 * runs.
 */
package com.cysarix.onlineschool.ui.my.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.model.ExaminationTimeInfo;

import java.util.ArrayList;
import java.util.List;

public class ExaminationTimeFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    ExaminationTimeAdapter adapter;
    static List<ExaminationTimeInfo.ExamListBean> lists;

    public static ExaminationTimeFragment newInstance(ExaminationTimeInfo label, List<ExaminationTimeInfo.ExamListBean> list) {
        Bundle args = new Bundle();
        // Kept in the arguments so setData can read it back, which needs ExaminationTimeInfo to be
        // Serializable.
        args.putSerializable("label", label);
        ExaminationTimeFragment fragment = new ExaminationTimeFragment();
        fragment.setArguments(args);
        lists = list;
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        setData();

    }


    public void setData() {
        // Works only on a fragment built through newInstance, because otherwise the arguments and
        // this label are missing.
        ExaminationTimeInfo label = (ExaminationTimeInfo) getArguments().getSerializable("label");
        tevNocontent.setText("暂无内容");
        // A non-empty exam list shows the list. Otherwise the placeholder is shown and the list is
        // hidden.
        if (Validate.isNotEmpty(label.getExamList())) {
            layNoorder.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.VISIBLE);
            myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // A new adapter is made on each call, so calling setData again rebuilds the list from
            // scratch.
            adapter = new ExaminationTimeAdapter(R.layout.item_examinationtime, new ArrayList<>());
            myRecyclerView.setAdapter(adapter);
            adapter.onClear();
            // replaceData puts the exam entries into the adapter's backing list.
            adapter.replaceData(label.getExamList());
            adapter.notifyDataSetChanged();

        } else {
            layNoorder.setVisibility(View.VISIBLE);
            myRecyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onRefresh() {

    }


    public class ExaminationTimeAdapter extends BaseQuickAdapter<ExaminationTimeInfo.ExamListBean, BaseViewHolder> {

        public ExaminationTimeAdapter(int layoutResId, List<ExaminationTimeInfo.ExamListBean> data) {
            super(layoutResId, data);
        }

        /**
         * Empties the adapter's backing list and redraws, leaving no rows.
         */
        public void onClear() {
            getData().clear();
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, ExaminationTimeInfo.ExamListBean info) {
            helper.setText(R.id.tev_name, info.getTwoClassifyName());
            // The start time is shown exactly as the bean gives it, without formatting.
            helper.setText(R.id.tev_time, info.getStartTime());

        }
    }

}
