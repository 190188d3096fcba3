/*
 * Loads the user's question-bank categories from one POST endpoint and shows them as a cascade of
 * three horizontal lists: second-level classes, then their subjects, then each subject's question
 * types. Choosing an item in one list refills the lists below it and selects their first entries,
 * ending in getQuestionData. That method picks the content by type name: it opens
 * TestPaperActivity, fills the wrong-question fragment, or fills the question-list fragment. The
 * fields threeClassifyId, questionParentId and questionTypeId carry the current selection from the
 * click handlers to getQuestionData, so they must be set before it runs.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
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
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.adaper.ClassParentQuestionAdapter;
import com.cysarix.onlineschool.ui.my.adaper.QuestionTypeAdapter;
import com.cysarix.onlineschool.ui.my.adaper.SubjectAdapter;
import com.cysarix.onlineschool.ui.my.model.ClassParentQuestionListBean;
import com.cysarix.onlineschool.ui.my.model.QuestionTypeNameBean;
import com.cysarix.onlineschool.ui.my.model.ThreeClassifyListBean;
import com.cysarix.onlineschool.ui.newquestionbank.fragment.QuestionListFragment;
import com.cysarix.onlineschool.ui.newquestionbank.fragment.WrongQuestionFragment;
import com.cysarix.onlineschool.utils.ActivityUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyQuestionBankActivity extends BaseActivity1 implements BaseContract.View {

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.fragment_wrongcontainer)
     FrameLayout wrongcontainer;
    /**
     * Both fragments are committed once in init and stay attached; getQuestionData switches which
     * container is visible instead of swapping fragments.
     */
    QuestionListFragment questionListFragment;
    WrongQuestionFragment wrongQuestionFragment;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    BasePresenter basePresenter;
    ClassParentQuestionAdapter cAdapter;
    SubjectAdapter sAdapter;
    QuestionTypeAdapter qAdapter;
    @BindView(R.id.tv_twoclassifyname)
    TextView tvTwoclassifyname;
    /**
     * Null until the first successful response; the class-list click handler indexes into it by
     * position, which lines up because cAdapter is filled with this same list.
     */
    List<ClassParentQuestionListBean> parentQuestionData;
    /**
     * The subject list currently shown in recyclerView2; the subject click handler indexes into
     * it, so it must stay the list last passed to sAdapter.
     */
    List<ThreeClassifyListBean> tBeanList;
    ThreeClassifyListBean tBean;
    String threeClassifyId;
    String questionParentId;
    QuestionTypeNameBean questionTypeNameBean;
    String questionTypeId;
    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    @BindView(R.id.lay_noquestion)
    LinearLayout layNoquestion;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.lay_noquestion1)
    LinearLayout layNoquestion1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before init, which
        // uses the bound RecyclerViews.
        baseSetContentView(R.layout.activity_myquestionbank);
        ButterKnife.bind(this);
        init();
        getData();
    }

    public void init() {
        questionListFragment = QuestionListFragment.getInstance("1","","");
        wrongQuestionFragment =  WrongQuestionFragment.getInstance(this);
        // Each transaction is only scheduled by commit, so the fragments' views may not exist yet;
        // their data is loaded later, after the network response.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, questionListFragment).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_wrongcontainer,wrongQuestionFragment).commit();


        // The presenter reports results back to this activity through onSuccess and onFail.
        basePresenter = new BasePresenter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView1.setLayoutManager(linearLayoutManager);
        cAdapter = new ClassParentQuestionAdapter(R.layout.item_threecategory, new ArrayList<>());
        recyclerView1.setAdapter(cAdapter);
        // On a class click, the label is updated and setData2 resets the subject and type lists to
        // that class's first entries.
        cAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                cAdapter.setPostion(position);
                tvTwoclassifyname.setText("("+parentQuestionData.get(position).getTwoClassifyName()+")");
                setData2(parentQuestionData.get(position).getThreeClassifyList());
            }
        });


        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView2.setLayoutManager(linearLayoutManager1);
        sAdapter = new SubjectAdapter(R.layout.item_subject, new ArrayList<>());
        recyclerView2.setAdapter(sAdapter);


        sAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sAdapter.setPostion(position);
                // The ids are stored before setData3 because setData3 ends in getQuestionData,
                // which reads them.
                threeClassifyId=tBeanList.get(position).getThreeClassifyId();
                questionParentId=tBeanList.get(position).getQuestionParentId();
                setData3(tBeanList.get(position).getQuestionTypeVOList());
            }
        });

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView3.setLayoutManager(linearLayoutManager2);
        qAdapter = new QuestionTypeAdapter(R.layout.item_threecategory, new ArrayList<>());
        recyclerView3.setAdapter(qAdapter);


        qAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                qAdapter.setPostion(position);
                // The bean is read from the adapter's own data, so it matches the list that is
                // displayed; its id is stored for the question-list fragment.
                questionTypeNameBean = (QuestionTypeNameBean) adapter.getData().get(position);
                questionTypeId =questionTypeNameBean.getId();
                getQuestionData(((QuestionTypeNameBean) adapter.getData().get(position)).getQuestionTypeName());
            }
        });
    }


    public void getData() {
        HashMap<String, Object> hashMap = new HashMap<>();

        // Sends an empty parameter map, so the request carries no filters; the reply arrives in
        // onSuccess under this same path.
        basePresenter.getPostData(this, "/api/userCenter/findUserClassParentQuestionList", hashMap, false);
    }


    @Override
    public void onSuccess(String API, Object data) {
        // The presenter hands over an untyped object, so it is turned back into JSON and parsed
        // with a TypeToken to get a typed List<ClassParentQuestionListBean>.
        String json = new Gson().toJson(data);
        // Only this path is handled; results for any other path are ignored.
        if (API.equals("/api/userCenter/findUserClassParentQuestionList")) {
            Type listType=new TypeToken<List<ClassParentQuestionListBean>>(){}.getType();
            parentQuestionData = (List<ClassParentQuestionListBean>) new Gson().fromJson(json, listType);
            if(Validate.isNotEmpty(parentQuestionData)){
                layNoquestion1.setVisibility(View.GONE);
                setData();
            }else{
                // An empty result shows layNoquestion1 and leaves the three lists unchanged.
                layNoquestion1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the first class by default and cascades into its subjects.
     */
    public void setData() {
        if (parentQuestionData.size() > 0) {
            tvTwoclassifyname.setText("("+parentQuestionData.get(0).getTwoClassifyName()+")");
            cAdapter.replaceData(parentQuestionData);
            tBeanList = parentQuestionData.get(0).getThreeClassifyList();
            if (tBeanList.size() > 0) {
                setData2(tBeanList);
            } else {
                // A class with no subjects only puts the question-list fragment into its empty
                // state; the subject and type lists keep their old contents.
                questionListFragment.setLayNoorder();
            }
        }
    }

    /**
     * Always resets the selection to the first subject. For example, with three subjects, subject
     * 0 is highlighted, its two ids are stored, and its question types are loaded through
     * setData3.
     */
    public void setData2(List<ThreeClassifyListBean> data) {
        tBeanList = data;
        if (tBeanList.size() > 0) {
            tBean = tBeanList.get(0);
            threeClassifyId=tBean.getThreeClassifyId();
            questionParentId=tBean.getQuestionParentId();
            sAdapter.setPostion(0);
            sAdapter.replaceData(data);
            recyclerView2.scrollToPosition(0);
            if (tBean.getQuestionTypeVOList().size() > 0) {

                setData3(tBean.getQuestionTypeVOList());
            } else {
                // With no question types, the type list is cleared and questionTypeId is nulled,
                // but getQuestionData is not called, so both fragments keep what they showed
                // before.
                qAdapter.replaceData(new ArrayList<>());
                questionTypeId = null;
            }
        } else {
            // With no subjects, both lower lists are cleared and the question-list fragment shows
            // its empty state.
            sAdapter.replaceData(new ArrayList<>());
            qAdapter.replaceData(new ArrayList<>());
            questionListFragment.setLayNoorder();
        }
    }

    /**
     * Selects and loads the first question type; an empty list clears the third list.
     */
    public void setData3(List<QuestionTypeNameBean> data) {
        if (data.size() > 0) {
            qAdapter.replaceData(data);
            qAdapter.setPostion(0);
            recyclerView3.scrollToPosition(0);
            // questionTypeId must be set before getQuestionData, which passes it to the
            // question-list fragment.
            questionTypeNameBean=data.get(0);
            questionTypeId =questionTypeNameBean.getId();
            getQuestionData(data.get(0).getQuestionTypeName());
        } else {
            qAdapter.replaceData(new ArrayList<>());
            questionTypeId = null;
        }
    }

    /**
     * A failed request leaves the screen as it was.
     */
    @Override
    public void onFail(String errorMsg) {

    }

    /**
     * Picks by exact name match. Calling equals on the literal means a null name reaches the final
     * else. The first two names open TestPaperActivity with type "1" or "2", the third loads the
     * wrong-question fragment with "3", the fourth loads the question list with "1", and any other
     * name loads it with "2".
     */
    public void getQuestionData(String questionTypeName ) {

        if ("收藏题库".equals(questionTypeName)) {
            // The launch branches also switch to the wrong-question container, so that container
            // is the one visible on return.
            wrongcontainer.setVisibility(View.VISIBLE);
            fragmentContainer.setVisibility(View.GONE);
            Bundle bundle1=new Bundle();
            bundle1.putString("questionParentId",questionParentId);
            bundle1.putString("threeClassifyId",threeClassifyId);
            bundle1.putString("type","1");
            ActivityUtils.jump(mContext, TestPaperActivity.class, -1, bundle1);//1收藏题库2错题库
        }else if("错题库".equals(questionTypeName)){
            wrongcontainer.setVisibility(View.VISIBLE);
            fragmentContainer.setVisibility(View.GONE);
            Bundle bundle1=new Bundle();
            bundle1.putString("questionParentId",questionParentId);
            bundle1.putString("threeClassifyId",threeClassifyId);
            bundle1.putString("type","2");
            ActivityUtils.jump(mContext, TestPaperActivity.class, -1, bundle1);
        }else if("每日一练".equals(questionTypeName)){
            wrongcontainer.setVisibility(View.VISIBLE);
            fragmentContainer.setVisibility(View.GONE);
            // Only this branch passes questionParentId through Validate.isEmptyReturnStr; the
            // others pass the raw field.
            wrongQuestionFragment.getData(Validate.isEmptyReturnStr(questionParentId),threeClassifyId,"3");
        }
        else if("章节练习".equals(questionTypeName)){
            wrongcontainer.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
            questionListFragment.getData(threeClassifyId,questionTypeId,"1");
        }
        else {
            wrongcontainer.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
            questionListFragment.getData(threeClassifyId,questionTypeId,"2");
        }
    }

    @Override
    protected boolean isShowTitleView() {
        return false;
    }

    /**
     * A tap on ll_container closes the screen; the click listener is attached by the binding
     * class.
     */
    @OnClick(R.id.ll_container)
    public void onViewClicked() {
        finish();
    }
}
