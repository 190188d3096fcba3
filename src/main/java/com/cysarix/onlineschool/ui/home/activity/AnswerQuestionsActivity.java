/*
 * Lists the questions the user has asked for one class, identified by classParentId, and lets the
 * user submit a new question or delete one. findViews inflates a separate header view that holds
 * the input box, the character counter and the submit button, and attaches it to the list adapter
 * so it scrolls with the rows. Each successful add or delete, every pull-to-refresh and the first
 * load all call findUserClassQuestion. That method replaces the adapter's data and stops the
 * refresh spinner. Its callbacks use the adapter and swipe_view that findViews sets up.
 */
package com.cysarix.onlineschool.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.widget.PromptDialog;
import com.ruffian.library.widget.REditText;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.adapter.AnswerQuestionsAdapter;
import com.cysarix.onlineschool.ui.home.model.FindUserClassQuestion;
import com.cysarix.onlineschool.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class AnswerQuestionsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipe_view;
    private AnswerQuestionsAdapter adapter;
    private String classParentId;
    private REditText et_content;
    private TextView tv_questions;
    private TextView tev_num;


    @Override
    protected boolean isShowTitleView() {
        // Sets the left text of the shared title bar, then returns true so the title bar is shown.
        commonTitleView.setLeftString("提问");
        return true;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        // The header has no parent, so its child views must be looked up through inflate; the
        // activity's findViewById only searches the activity's own layout.
        View inflate = View.inflate(mContext, R.layout.view_answer_questions_activity, null);
        // This id is read once here and sent with every list and add request.
        classParentId = getIntent().getStringExtra("classParentId");
        recyclerView = findViewById(R.id.recyclerView);
        swipe_view = findViewById(R.id.swipe_view);
        tev_num = inflate.findViewById(R.id.tev_num);
        swipe_view.setOnRefreshListener(this);
        swipe_view.setColorSchemeResources(R.color.mainColor);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(Utils.getRecyclerViewDivider(mContext, R.drawable.search_history_solid));
        adapter = new AnswerQuestionsAdapter();
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(inflate);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated fast taps are ignored, keyed by the tapped position.
                if (ButtonUtils.isFastDoubleClick(position)) return;
                FindUserClassQuestion.DataBean item = AnswerQuestionsActivity.this.adapter.getItem(position);
                if (view.getId() == R.id.tv_delete) {
                    // The item is captured before the dialog opens. Only which == 1 sends the
                    // delete; any other result closes the dialog without a request.
                    new PromptDialog(mContext, "请确认删除该问题？", (dialogInterface, which) -> {
                        if (which == 1) {
                            delQuestion(item.getId());
                        }
                    }).showDialog();
                }
            }
        });
        tv_questions = inflate.findViewById(R.id.tv_questions);
        et_content = inflate.findViewById(R.id.et_content);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter counts the raw text, including spaces, while the submit check trims
                // it. For example, "  hi  " shows "6/60 字". Nothing here blocks text beyond 60
                // characters.
                tev_num.setText(s.length() + "/60 字");
            }
        });
        tv_questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick()) return;
                // The text is trimmed before both checks. "   " is treated as blank. "  hello  "
                // trims to 5 characters and fails the 10-character minimum. Only text of 10 or
                // more trimmed characters reaches the confirm dialog.
                if (StringUtil.isBlank(et_content.getText().toString().trim())) {
                    ToastUtils.Toast(mContext, "请输入您的问题");
                } else {
                    if (et_content.getText().toString().trim().length() < 10) {
                        ToastUtils.Toast(mContext, "您的问题不能少于十个字");
                    } else {
                        new PromptDialog(mContext, "请确认提交该问题？", (dialogInterface, which) -> {
                            if (which == 1) {
                                // The text is read and trimmed again when the user confirms,
                                // instead of reusing the value checked above.
                                addQuestion(et_content.getText().toString().trim());
                            }
                        }).showDialog();
                    }
                }


            }
        });
        // Keeps the header shown when the list is empty, so the user can still ask a first
        // question.
        adapter.setHeaderFooterEmpty(true, true);
    }

    /**
     * Sends only the question id. On success, the whole list is fetched again instead of removing
     * the row locally. On failure, the error message is shown and the list is left unchanged.
     */
    private void delQuestion(String id) {
        Map<String, Object> map = new HashMap();
        map.put("questionId", id);
        NovateUtils.getInstance().Post(mContext, "api/class/delQuestion", map, false, new NovateUtils.setRequestReturn<Object>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(Object model) {
                ToastUtils.Toast(mContext, "删除成功");
                findUserClassQuestion();
            }
        });
    }

    /**
     * Sends the class id and the trimmed text. On success, clearing the input also resets the
     * counter to "0/60 字" through the TextWatcher, and then the list is reloaded.
     */
    private void addQuestion(String questionContent) {
        Map<String, Object> map = new HashMap();
        map.put("classParentId", classParentId);
        map.put("questionContent", questionContent);
        NovateUtils.getInstance().Post(mContext, "api/class/addQuestion", map, false, new NovateUtils.setRequestReturn<Object>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(Object model) {
                ToastUtils.Toast(mContext, "提交成功");
                et_content.setText("");
                findUserClassQuestion();
            }
        });
    }

    @Override
    protected void initData() {
        findUserClassQuestion();
    }

    /**
     * Replaces the adapter contents with the returned list. Both callbacks stop the spinner only
     * if it is running, because the initial load from initData never starts it.
     */
    private void findUserClassQuestion() {
        Map<String, Object> map = new HashMap();
        map.put("classParentId", classParentId);
        NovateUtils.getInstance().Post(mContext, "api/class/findUserClassQuestion", map, false, new NovateUtils.setRequestReturn<FindUserClassQuestion>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
                if (swipe_view.isRefreshing()) {
                    swipe_view.setRefreshing(false);
                }
            }

            @Override
            public void onSuccee(FindUserClassQuestion model) {
                adapter.setNewData(model.getData());
                if (swipe_view.isRefreshing()) {
                    swipe_view.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_answer_questions;
    }

    @Override
    public void onRefresh() {
        findUserClassQuestion();
    }

    /**
     * Stores classParentId under the same key that findViews reads.
     */
    public static void setTartActivity(Context context, String classParentId) {
        Intent intent = new Intent(context, AnswerQuestionsActivity.class);
        intent.putExtra("classParentId", classParentId);
        context.startActivity(intent);
    }
}
