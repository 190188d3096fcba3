/*
 * Shows the user's saved questions as a paged list and lets each row be uncollected, collected
 * again or deleted. Every request goes through one BasePresenter, and onSuccess tells the
 * responses apart by the endpoint path it is handed. A row action records its row in index and its
 * kind in type, and sets clickPending so only one action is in flight; the matching response reads
 * these back to update that row. Paging uses pageNo, advanced after each list response, and
 * loadingMore, so a failed load-more can be reported to the adapter.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.model.PagingModel;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.widget.LoadingDialog;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.newquestionbank.adapter.WrongQuestionAdapter;
import com.cysarix.onlineschool.ui.newquestionbank.model.QInfoList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收藏试题
 */
public class CollectionQuestionActivity extends BaseActivity1 implements BaseContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    WrongQuestionAdapter adapter;
    public LoadingDialog progress;
    LoadingDialog.Builder loadBuilder;
    BasePresenter basePresenter;
    /**
     * Adapter position of the row whose collect or delete request is pending.
     */
    int index=0;
    /**
     * The most recently received page of questions, as parsed in onSuccess.
     */
    List<QInfoList>qInfoLists;
    /**
     * type is "1" for a collect toggle and "2" for a delete, set when a row action starts and read
     * when its response arrives; questionType selects the list, and "1" is the user's collection.
     */
    String questionType,questionParentId,threeClassifyId,type;
    /**
     * pageNo is the next page to request and is reset to 1 by getData.
     */
    int pages,pageNo=1;
    /**
     * clickPending blocks new row actions until the current one answers, and loadingMore is set
     * while a load-more request is outstanding.
     */
    boolean clickPending,loadingMore;

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setLeftString("收藏题库");
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.recyclerview);
        // Views must be bound before init, which uses them at once.
        ButterKnife.bind(this);
        init();
        // The loading dialog must exist before getData, which shows it.
        progress = (loadBuilder = new LoadingDialog.Builder(this).setMessage("加载中...")).create();
        // Starts with an empty parent id and questionType "1", the user's collection.
        getData("","1");
    }

    public void init(){
        tevNocontent.setText(R.string.noquestion_hint);
        basePresenter = new BasePresenter<>(this);

        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WrongQuestionAdapter(R.layout.item_wrongquestion, null);
        adapter.setActivity(this);
        myRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Taps are ignored while an earlier row request is unanswered, since index and
                // type would otherwise be overwritten.
                if (clickPending) return;
                index=i;
                QInfoList qInfoList= (QInfoList) adapter.getData().get(i);
                switch (view.getId()){
                    case R.id.lay_collection:
                        type="1";
                        clickPending=true;
                        // In the collection list every collect tap removes the question; in other
                        // lists collectType decides, where 1 means collected, so the question is
                        // removed, and anything else saves it.
                        if("1".equals(questionType)){//我的收藏
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("questionInfoId", qInfoList.getId());
                            map.put("type", type);
                            basePresenter.getPostData(mContext, "/api/userCenter/delUserQuestion", map, false);
                        }else{
                            if(qInfoList.getCollectType()==1){
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("questionInfoId", qInfoList.getId());
                                map.put("type", type);
                                basePresenter.getPostData(mContext, "/api/userCenter/delUserQuestion", map, false);
                            }else{
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("questionInfoId", qInfoList.getId());
                                map.put("type", type);
                                basePresenter.getPostData(mContext, "/api/userCenter/saveUserQuestion", map, false);
                            }
                        }
                        break;
                    // Delete also calls delUserQuestion and is told apart from uncollecting by
                    // type "2".
                    case R.id.tev_del:
                        type="2";
                        clickPending=true;
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("questionInfoId", qInfoList.getId());
                        map.put("type", type);
                        basePresenter.getPostData(mContext, "/api/userCenter/delUserQuestion", map, false);
                        break;
                }
            }
        });
    }

    /**
     * 获取数据
     */
    public void getData(String questionParentId,String questionType){
        this.questionParentId=questionParentId;
        pageNo=1;
        this.threeClassifyId=threeClassifyId;
        this.questionType=questionType;
        HashMap<String, Object> map = new HashMap<>();
        map.put("questionParentId", this.questionParentId);
        map.put("threeClassifyId", "");   //三级分类id
        // questionType "3" uses the daily-practice endpoint without paging; every other type
        // registers load-more and sends a page number.
        if("3".equals(questionType)){
            progress.show();
            basePresenter.getPostData(mContext, "/api/userCenter/findDailyPractice", map, false);
        }else{
            progress.show();
            adapter.setOnLoadMoreListener(this, myRecyclerView);
            map.put("type", questionType);//题库类型：1 我的收藏
            map.put("pageNo", pageNo + "");
            basePresenter.getPostData(mContext, "/api/userCenter/findOwnQuestionList", map, false);
        }
        adapter.setType(questionType);
    }

    @Override
    public void onFail(String err) {
        if (progress != null && progress.isShowing())
            progress.dismiss();
        // A failed row action releases the lock, so the row can be tapped again.
        clickPending=false;
        if (loadingMore) {
            loadingMore=false;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onSuccess(String method, Object success) {
        // The presenter result is turned back into JSON so Gson can rebuild it as PagingModel, and
        // its datas field is round-tripped again into a typed List<QInfoList>.
        String json = new Gson().toJson(success);
        if (progress != null && progress.isShowing())
            progress.dismiss();
        if (method.equals("/api/userCenter/findOwnQuestionList")){
            Type changeRecordType = new TypeToken<List<QInfoList>>() {
            }.getType();
            loadingMore=false;
            PagingModel pagingModel = new Gson().fromJson(json, PagingModel.class);
            pages=pagingModel.getPages();
            qInfoLists =new Gson().fromJson(new Gson().toJson(pagingModel.getDatas()), changeRecordType);
            // An empty first page clears the list and shows the empty view; an empty later page
            // only tells the adapter there is no more.
            if (qInfoLists ==null||qInfoLists.size()==0){
                if(pageNo==1){
                    adapter.replaceData(new ArrayList<>());
                    layNoorder.setVisibility(View.VISIBLE);
                }
                adapter.loadMoreEnd();
            }else {
                // Page 1 replaces the list and scrolls to the top, and later pages are appended.
                if(pageNo==1){
                    myRecyclerView.scrollToPosition(0);
                    adapter.replaceData(qInfoLists);
                }else {
                    adapter.addData(qInfoLists);
                }
                layNoorder.setVisibility(View.GONE);
                adapter.loadMoreComplete();
            }
            adapter.disableLoadMoreIfNotFullPage();
            // Advanced after every list response, empty or not: the first load asks for page 1 and
            // leaves pageNo at 2, so the next load-more sends "2".
            pageNo = pageNo + 1;
        }else if(method.equals("/api/userCenter/delUserQuestion")){
            clickPending=false;
            // Uncollecting in the collection list drops the row; in other lists the entry at index
            // in the latest page gets collectType 2 and only that row is redrawn.
            if ("1".equals(type)) {
                if ("1".equals(questionType)) {//我的收藏删除操作
                    adapter.remove(index);
                } else {
                    qInfoLists.get(index).setCollectType(2);
                    adapter.notifyItemChanged(index);
                }
                ToastUtils.Toast(mContext, "取消收藏成功");
            }else if ("2".equals(type)) {//删除操作
                adapter.remove(index);
                ToastUtils.Toast(mContext, "删除成功");
            }
        }else if(method.equals("/api/userCenter/saveUserQuestion")){
            clickPending=false;
             // Sets collectType 1 on the entry at index in the latest page and redraws that row.
             qInfoLists.get(index).setCollectType(1);
            adapter.notifyItemChanged(index);
            ToastUtils.Toast(mContext, "收藏成功");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("questionParentId", questionParentId);
        map.put("threeClassifyId", "");   //三级分类id
        map.put("type", questionType);//题库类型：1 我的收藏
        map.put("pageNo", pageNo + "");
        loadingMore=true;
        basePresenter.getPostData(mContext, "/api/userCenter/findOwnQuestionList", map, true);
    }
}
