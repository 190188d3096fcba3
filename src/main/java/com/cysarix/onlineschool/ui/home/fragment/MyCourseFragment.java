/*
 * Lists the courses returned by the findUserClassList endpoint in a vertical RecyclerView and
 * opens MyCourseDetailsActivity1 for a tapped row. init builds the list, its row-click handling
 * and its divider, and loadData posts the request through NovateUtils. A successful reply replaces
 * all rows and sets the empty view, while a failure only shows the error message as a toast.
 * Because the reply callback uses the adapter field, init must have run before loadData.
 */
package com.cysarix.onlineschool.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.widget.EmptyViewUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.activity.MyCourseDetailsActivity1;
import com.cysarix.onlineschool.ui.home.adapter.MyCourseAdapter;
import com.cysarix.onlineschool.ui.home.model.FindUserClassList;
import com.cysarix.onlineschool.utils.Utils;

import java.util.HashMap;

/**
 * @description: 我的课程
 */

public class MyCourseFragment extends BaseLazyLoadFragment {
    private RecyclerView recyclerView;
    private MyCourseAdapter adapter;

    /**
     * Needs no arguments, because the request sends no parameters.
     */
    public static MyCourseFragment getInstance() {
        MyCourseFragment Fragment = new MyCourseFragment();
        return Fragment;
    }

    @Override
    protected void init() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyCourseAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the details screen only when isFastDoubleClick returns false for this
                // position.
                if (!ButtonUtils.isFastDoubleClick(position)) {
                    // The callback's adapter parameter has the raw BaseQuickAdapter type, so the
                    // typed outer field is used to get a DataBean.
                    FindUserClassList.DataBean dataBean = MyCourseFragment.this.adapter.getItem(position);
                    // Only the parent class id is passed on; the other four arguments are null or
                    // empty strings.
                    MyCourseDetailsActivity1.startActivity(mContext, dataBean.getClassParentId(), null, "", "", "");
                }
            }
        });
        recyclerView.addItemDecoration(Utils.getRecyclerViewDivider(mContext, R.drawable.search_history_solid_120));
    }

    @Override
    protected void loadData() {
        findUserClassList();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_course;
    }


    private void findUserClassList() {
        // The map stays empty, so no paging or filter is sent.
        HashMap<String, Object> map = new HashMap<>();
        NovateUtils.getInstance().Post(mContext, "api/userCenter/findUserClassList", map, false,
                new NovateUtils.setRequestReturn<FindUserClassList>() {


                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // On failure the current rows stay as they are.
                        ToastUtils.Toast(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccee(FindUserClassList myMessageListTwo) {
                        // setNewData replaces all rows, so repeated loads do not pile up.
                        adapter.setNewData(myMessageListTwo.getData());
                        // The empty view is attached only once a reply arrives, so nothing shows
                        // while the request is pending.
                        adapter.setEmptyView(EmptyViewUtils.getEmptyView(mContext, "暂无相关信息",-1));
                    }


                });
    }
}
