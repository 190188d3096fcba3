package com.cysarix.onlineschool.ui.newquestionbank.activity;

import android.os.Bundle;

import com.jiangjun.library.ui.base.BaseActivity1;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.newquestionbank.fragment.QuestionListFragment;
import com.cysarix.onlineschool.ui.newquestionbank.fragment.WrongQuestionFragment;

/**
 * 题目列表. type "1" (收藏) and "2" (错题), from TestPaperActivity, page through the questions of
 * questionTitleId in WrongQuestionFragment. type "4" (章节练习) and "5" (other types), from the
 * question-bank tab, list the papers of questionTypeId in QuestionListFragment as practice ("1")
 * or exam ("2").
 */
public class QuestionListActivity extends BaseActivity1 {

    static QuestionListActivity instance;
    String type;
    QuestionListFragment questionListFragment;
    WrongQuestionFragment wrongQuestionFragment;

    /**
     * Never null: WrongQuestionFragment asks it isFinishing() also when hosted elsewhere, so a bare
     * instance stands in while this screen is not created or has been destroyed.
     */
    public static QuestionListActivity getInstance() {
        if (instance == null) {
            instance = new QuestionListActivity();
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_question_list);
        instance = this;
        type = getIntent().getStringExtra("type");
        if ("1".equals(type) || "2".equals(type)) {
            wrongQuestionFragment = WrongQuestionFragment.getInstance(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, wrongQuestionFragment).commit();
        } else {
            questionListFragment = QuestionListFragment.getInstance("1", getIntent().getStringExtra("oneClassifyId"), getIntent().getStringExtra("twoClassifyId"));
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, questionListFragment).commit();
        }
    }

    /**
     * The fragment's views are made in onStart, so the list is asked for after it.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String threeClassifyId = getIntent().getStringExtra("threeClassifyId");
        if (wrongQuestionFragment != null) {
            wrongQuestionFragment.getData(getIntent().getStringExtra("questionTitleId"), threeClassifyId, type);
        } else {
            questionListFragment.getData(threeClassifyId, getIntent().getStringExtra("questionTypeId"), "4".equals(type) ? "1" : "2");
        }
    }

    @Override
    protected boolean isShowTitleView() {
        String type = getIntent().getStringExtra("type");
        commonTitleView.setLeftString("1".equals(type) ? "收藏题库" : "2".equals(type) ? "错题库" : getIntent().getStringExtra("questionTypeName"));
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
