/*
 * Lists question banks returned by the findUserQuestionList endpoint and opens AnswerWebActivity
 * when a row's study button is tapped. init creates a BasePresenter for this fragment and sets up
 * the list, its child-view click handling and its divider, and loadData posts the request through
 * NovateUtils. Results arrive through the NovateUtils callback, which replaces all rows and sets
 * the empty view on success, or shows the error as a toast on failure. The onSuccess and onFail
 * methods from BaseContract.View have empty bodies. init must run before loadData, because the
 * callback uses the adapter field.
 */
package com.cysarix.onlineschool.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.widget.EmptyViewUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.activity.AnswerWebActivity;
import com.cysarix.onlineschool.ui.home.adapter.MyQuestionBankAdapter;
import com.cysarix.onlineschool.ui.home.model.FindUserQuestionList;
import com.cysarix.onlineschool.utils.Utils;

import java.util.HashMap;

/**
 * @description: 我的题库
 */

public class MyQuestionBankFragment extends BaseLazyLoadFragment implements BaseContract.View {
    private RecyclerView recyclerView;
    private MyQuestionBankAdapter adapter;
    BasePresenter nqbFragmentPresenter;

    public static MyQuestionBankFragment getInstance() {
        MyQuestionBankFragment Fragment = new MyQuestionBankFragment();
        return Fragment;
    }

    @Override
    protected void init() {
        nqbFragmentPresenter = new BasePresenter(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyQuestionBankAdapter();
        recyclerView.setAdapter(adapter);
        // Only child views of a row react; a tap elsewhere on the row does nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Proceeds only when isFastDoubleClick returns false.
                if (!ButtonUtils.isFastDoubleClick()) {
                    // Of the child views, only tv_study is handled; clicks on any other child fall
                    // through the switch.
                    switch (view.getId()) {
                        case R.id.tv_study:
                            // The typed outer adapter field is used because the callback parameter
                            // is the raw BaseQuickAdapter type.
                            FindUserQuestionList.DataBean dataBean = MyQuestionBankFragment.this.adapter.getItem(position);
                            // The bank's id is the only value handed to the answer screen.
                            AnswerWebActivity.startActivity(mContext, dataBean.getId());
                            break;
                    }

                }
            }
        });
        // Same divider helper as the course list, but with a different drawable.
        recyclerView.addItemDecoration(Utils.getRecyclerViewDivider(mContext, R.drawable.search_history_solid_15));
    }

    @Override
    protected void loadData() {
        findUserQuestionList();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_question_bank;
    }

    /**
     * Required by BaseContract.View; the list reply is handled in the NovateUtils callback
     * instead.
     */
    @Override
    public void onSuccess(String action, Object clazz) {

    }

    @Override
    public void onFail(String error) {

    }
    private void findUserQuestionList() {
        // No parameters are sent, so every call asks for the same list.
        HashMap<String, Object> map = new HashMap<>();
        NovateUtils.getInstance().Post(mContext, "api/userCenter/findUserQuestionList", map, false,
                new NovateUtils.setRequestReturn<FindUserQuestionList>() {


                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // A failure leaves the current rows in place.
                        ToastUtils.Toast(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccee(FindUserQuestionList myMessageListTwo) {
                        // setNewData replaces the whole list each time.
                        adapter.setNewData(myMessageListTwo.getData());
                        // The empty view is set only after a reply, so nothing shows while the
                        // request is pending.
                        adapter.setEmptyView(EmptyViewUtils.getEmptyView(mContext, "暂无相关信息",-1));
                    }


                });
    }
}
