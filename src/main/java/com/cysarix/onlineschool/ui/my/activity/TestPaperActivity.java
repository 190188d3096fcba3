/*
 * Shows the list of question papers for one third-level classification and opens a paper's
 * questions when a row is tapped. onCreate binds the views, reads the type and ids from the
 * intent, builds a loading dialog and posts a request to the own-question-title list endpoint.
 * onSuccess closes the dialog and either fills the adapter or shows the empty-state layout; onFail
 * only closes the dialog. A row tap passes type, questionParentId, threeClassifyId and the tapped
 * paper's id to QuestionListActivity.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.widget.LoadingDialog;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.adaper.TestPaperAdapter;
import com.cysarix.onlineschool.ui.newquestionbank.activity.QuestionListActivity;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserQuestionTitleListInfo;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.Utils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 试卷列表
 */
public class TestPaperActivity extends BaseActivity1 implements BaseContract.View {
    BasePresenter basePresenter;
    /**
     * Created in onCreate before getData, which shows it; both reply paths dismiss it.
     */
    public LoadingDialog progress;
    LoadingDialog.Builder loadBuilder;
    int index = 0;

    @BindView(R.id.img_nocontent)
    ImageView imgNocontent;
    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    TestPaperAdapter adapter;

    String type;
    String threeClassifyId;
    String questionTypeId;
    String questionTypeName;
    String questionParentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.recyclerview);
        ButterKnife.bind(this);
        init();
        // The dialog must exist before getData runs, since getData calls progress.show().
        loadBuilder = new LoadingDialog.Builder(this).setMessage("加载中...");
        progress = loadBuilder.create();
        getData(threeClassifyId, type);
    }

    public void init() {
        type = getIntent().getStringExtra("type");
        threeClassifyId = getIntent().getStringExtra("threeClassifyId");
        questionParentId = getIntent().getStringExtra("questionParentId");
        // Runs after ButterKnife.bind, so the empty-state text view is already bound.
        tevNocontent.setText(R.string.noquestion_hint);
        basePresenter = new BasePresenter(this);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; onSuccess fills it through replaceData.
        adapter = new TestPaperAdapter(R.layout.item_textview, null);
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.addItemDecoration(Utils.getRecyclerViewDivider(mContext, R.drawable.search_history_solid_120));
        // The lambda's adapter parameter is the clicked adapter, whose items are
        // UserQuestionTitleListInfo. The tapped row's id becomes questionTitleId for the next
        // screen.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle options = new Bundle();
            options.putString("type", type);
            options.putString("questionParentId", questionParentId);
            options.putString("questionTitleId", ((UserQuestionTitleListInfo) adapter.getData().get(position)).getId());
            options.putString("threeClassifyId", threeClassifyId);
            ActivityUtils.jump(mContext, QuestionListActivity.class, -1, options);
        });
    }

    /**
     * id is sent as threeClassifyId. onSuccess does not check the URL, since this is the only
     * request made here.
     */
    public void getData(String id, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("threeClassifyId", id);
        progress.show();
        basePresenter.getPostData(mContext, "/api/userCenter/findOwnQuestionTitleListV3", params, false);
    }

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setLeftString("试卷列表");
        return true;
    }


    @Override
    public void onFail(String message) {
        if (null != progress && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    public void onSuccess(String url, Object response) {
        String data = new Gson().toJson(response);
        if (null != progress && progress.isShowing()) {
            progress.dismiss();
        }

        // The reply is read as a JSON array of paper entries.
        Type type = new TypeToken<List<UserQuestionTitleListInfo>>() {
        }.getType();
        List<UserQuestionTitleListInfo> list = new Gson().fromJson(data, type);
        // A null or empty list shows the empty-state layout and leaves the adapter as it was.
        if (null == list || list.size() == 0) {
            layNoorder.setVisibility(View.VISIBLE);
        } else {
            adapter.replaceData(list);
            layNoorder.setVisibility(View.GONE);
        }
    }
}
