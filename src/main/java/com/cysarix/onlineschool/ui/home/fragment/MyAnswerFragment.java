/*
 * Shows the signed-in user's questions for one class as a paged list with pull-to-refresh. From
 * this list the user can delete a question, ask a follow-up, or expand and collapse a row. Every
 * request goes through a BasePresenter, and the answer comes back to onSuccess or onFail, keyed by
 * the request path. The list path replaces or appends rows and advances pageNo. The delete path
 * removes the row whose position was stored in index. init, refresh and the UPDATE_ASWERLIST event
 * reset pageNo to 1 before they fetch, while load-more fetches with whatever pageNo the last list
 * response left.
 */
package com.cysarix.onlineschool.ui.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.model.PagingModel;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.widget.EmptyViewUtils;
import com.jiangjun.library.widget.PromptDialog;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.activity.AskingQuestionsActivity;
import com.cysarix.onlineschool.ui.home.adapter.MyAnswerAdapter;
import com.cysarix.onlineschool.ui.home.model.MyAnswerBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAnswerFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipe_view)
    SwipeRefreshLayout swipeView;
    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    /**
     * The next page to request. It starts at 1 and is incremented after each list response, so
     * load-more asks for the page after the last one received.
     */
    int pageNo = 1;
    /**
     * Sent as classParentId in every list request and passed to the follow-up screen.
     */
    String classId = "";
    BasePresenter basePresenter;

    Activity activity;
    /**
     * The framework uses this constructor when it recreates the fragment; classId then comes back
     * from the arguments in init.
     */
    public MyAnswerFragment() {
    }

    /**
     * classId goes into the argument bundle as well as the field so that init can restore it. The
     * activity passed here is replaced by getActivity() in init.
     */
    public MyAnswerFragment(String classId, Activity activity) {
        this.classId = classId;
        this.activity = activity;
        Bundle args = new Bundle();
        args.putString("classId", classId);
        setArguments(args);
    }

    public static MyAnswerFragment getInstance(String classId, Activity activity) {
        MyAnswerFragment mFragment = new MyAnswerFragment(classId, activity);
        return mFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.recyclerview_refresh;
    }

    /**
     * Left empty; the first fetch runs at the end of init.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        // Read back from the arguments, which outlive a recreation; the activity is the host.
        classId = getArguments().getString("classId");
        activity = getActivity();
        pageNo = 1;
        // The guard stops a repeated init from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tevNocontent.setText("暂无内容");
        basePresenter = new BasePresenter(this);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty; onSuccess fills it through replaceData or addData.
        mAdapter = new MyAnswerAdapter(R.layout.item_myanswer, new ArrayList<>());
        mAdapter.bindToRecyclerView(myRecyclerView);
        myRecyclerView.setAdapter(mAdapter);
        // Reaching the end of the list calls onLoadMoreRequested on this fragment.
        mAdapter.setOnLoadMoreListener(this, myRecyclerView);
        swipeView.setOnRefreshListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyAnswerBean mAswerBean = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tev_del1:
                        // onSuccess for delQuestion removes the row at this index, so only a
                        // delete tap sets it.
                        index = position;
                        // When the question already has answers, the confirmation text warns that
                        // its follow-ups and replies are deleted too.
                        if (Validate.isNotEmpty(mAswerBean.getAnswerList())) {
                            showExitDialog("确定要删除这个问题下的追问和官方回复吗？",mAswerBean.getId());
                        }else {
                            showExitDialog("确定要删除这个问题吗？",mAswerBean.getId());
                        }
                        break;
                    case R.id.tev_zhuiwen:
                        // Opens the question screen in mode "2" with the original question's
                        // content and id, which starts a follow-up.
                        AskingQuestionsActivity.setTartActivity1(activity, classId, "2", mAswerBean.getQuestionContent(), mAswerBean.getId());
                        break;
                    case R.id.tev_more:
                        // Toggles showType between "0" and "1". Any other value is left as it is,
                        // but the row is still redrawn. For example, "0" becomes "1" and
                        // notifyItemChanged re-binds only this row.
                        if ("0".equals(mAswerBean.getShowType())) {
                            mAswerBean.setShowType("1");
                        } else if ("1".equals(mAswerBean.getShowType())) {
                            mAswerBean.setShowType("0");
                        }
                        adapter.notifyItemChanged(position);
                        break;
                }
            }
        });
        getData(classId);
    }

    //展示删除
    private void showExitDialog(String message, String id) {
        // Only type 1 starts a delete; any other type closes the dialog without doing anything.
        PromptDialog promptDialog = new PromptDialog(mContext, message, new PromptDialog.OnDialogClickListener() {
            @Override
            public void clickListener(String isSure, int type) {
                if (type == 1) {
                    // The delete request fires 2000 ms after confirmation on a Timer thread. It
                    // then hops to the UI thread because the toast and the presenter call need the
                    // context.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        public void run() {
                            // getActivity() is null if the fragment was detached during the wait;
                            // the delete is then dropped, as in NoteFragment.
                            Activity current = getActivity();
                            if (current != null) {
                                current.runOnUiThread(new Runnable() {// UI thread
                                    @Override
                                    public void run() {
                                        ToastUtils.Toast(mContext, "正在删除，请稍后...");
                                        delData(id);
                                    }
                                });
                            }
                            // Ends this task after its single run.
                            cancel();
                        }
                    }, 2000);
                }
            }
        });
        promptDialog.setTextSureBtn("确定");
        promptDialog.showDialog();
    }

    //删除我的问题
    public void delData(String id) {
        Map<String, Object> map = new HashMap();
        map.put("questionId", id);
        // The path string doubles as the result tag, so it must match the check in onSuccess
        // exactly.
        basePresenter.getPostData(mContext, "api/class/delQuestion", map, false);
    }

    /**
     * Sends the current pageNo as a string, so the caller must set pageNo before calling.
     */
    public void getData(String classParentId) {
        Map<String, Object> map = new HashMap();
        map.put("classParentId", Validate.isEmptyReturnStr(classParentId));
        map.put("pageNo", String.valueOf(pageNo));
        basePresenter.getPostData(mContext, "api/class/findUserClassQuestion", map, false);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onSuccess replace the rows and scroll to the top instead of
        // appending.
        pageNo = 1;
        getData(classId);
    }

    @Override
    public void onLoadMoreRequested() {
        // There is no reset here, so the request uses the pageNo left by the last list response.
        getData(classId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Only UPDATE_ASWERLIST reloads the list, from page 1; other event keys are ignored.
        if (message.getKeysEnum() == EventKeys.UPDATE_ASWERLIST) {
            pageNo = 1;
            getData(classId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSuccess(String tag, Object o) {
        if ("api/class/delQuestion".equals(tag)) {
            // Removes the row recorded when delete was tapped. When the last row goes, the
            // placeholder empty view is shown.
            mAdapter.remove(index);
            if (mAdapter.getData().size() == 0) {
                mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(mContext, "暂无内容", -1));
            }
        } else if ("api/class/findUserClassQuestion".equals(tag)) {
            // The spinner is stopped for every list response, whether it came from a swipe or not.
            if (swipeView.isRefreshing()) {
                swipeView.setRefreshing(false);
            }
            // The presenter returns an untyped object, so it goes through Gson twice: once into
            // PagingModel, then its datas into a typed List<MyAnswerBean>.
            String json = new Gson().toJson(o);
            PagingModel pagingModel = new Gson().fromJson(json, PagingModel.class);
            Type listType = new TypeToken<List<MyAnswerBean>>() {
            }.getType();
            String chapterGson = new Gson().toJson(pagingModel.getDatas());
            List<MyAnswerBean> classBuyVOListBean = new Gson().fromJson(chapterGson, listType);
            // 非第一页且没有数据时结束加载更多
            if (pageNo == 1 || Validate.isNotEmpty(classBuyVOListBean)
            ) {
                // If page 1 has rows, they replace the list and the view scrolls to the top. A
                // later page with rows is appended. Page 1 with no rows shows the empty view. A
                // later page with no rows calls loadMoreEnd; for example, an empty page 3 ends
                // loading and pageNo becomes 4.
                if (Validate.isNotEmpty(classBuyVOListBean)) {
                    if (pageNo == 1) {
                        ((LinearLayoutManager) myRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                        mAdapter.replaceData(classBuyVOListBean);
                        myRecyclerView.smoothScrollToPosition(0);
                    } else {
                        mAdapter.addData(classBuyVOListBean);
                    }
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(mContext, "暂无内容", -1));
                }
            } else {
                mAdapter.loadMoreEnd();
            }
            // Advances after every list response, including empty ones. For example, the first
            // load sends 1 and sets pageNo to 2, so the next load-more asks for page 2.
            pageNo++;
        }
    }

    /**
     * Failures of both the list and the delete requests land here. pageNo is not advanced, so a
     * retried load-more asks for the same page again.
     */
    @Override
    public void onFail(String message) {
        ToastUtils.Toast(mContext, message);
        if (swipeView.isRefreshing()) {
            swipeView.setRefreshing(false);
        }
        // The footer is marked failed only while a load-more is in progress.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

    /**
     * Created in init and used by every list and delete callback.
     */
    MyAnswerAdapter mAdapter;

    /**
     * Bound to tev_nocontent by the binding class; its body is empty, so a tap has no effect.
     */
    @OnClick(R.id.tev_nocontent)
    public void onViewClicked() {
    }
    /**
     * Defaults to 0 until a delete is tapped.
     */
    public int index;
}
