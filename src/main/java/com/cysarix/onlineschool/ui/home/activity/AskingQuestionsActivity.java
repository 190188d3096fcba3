/*
 * A form screen for asking a question. Two starter methods put either video details or an earlier
 * question into the intent extras. isShowTitleView reads type to pick the title, and findViews
 * reads the other extras and shows the earlier question or the video catalogue above the input.
 * findViews uses type without reading it, so isShowTitleView has to run first. submit posts the
 * text to addQuestion with keys that depend on type; on error it shows the message and the screen
 * stays open.
 */
package com.cysarix.onlineschool.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Type "1" asks a question on a course (at the video being watched), type "2" follows up an
 * earlier question. On success the answer lists reload (UPDATE_ASWERLIST) and the screen closes.
 */
public class AskingQuestionsActivity extends BaseActivity {
    /**
     * type is set in isShowTitleView rather than findViews, and every later type check reads that
     * value.
     */
    private String classId, type, videoCatalog, dictVideoInfoId, questionId;
    private EditText edtContent;

    /**
     * Starts a new question, passing the course id, the video's catalogue and the lesson id.
     */
    public static void setTartActivity(Activity activity, String classId, String type, String videoCatalog, String dictVideoInfoId) {
        Intent intent = new Intent(activity, AskingQuestionsActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("type", type);
        intent.putExtra("videoCatalog", videoCatalog);
        intent.putExtra("dictVideoInfoId", dictVideoInfoId);
        activity.startActivity(intent);
    }

    /**
     * Starts a follow-up, passing the earlier question's text, shown above the input, and its id,
     * sent with the follow-up.
     */
    public static void setTartActivity1(Activity activity, String classId, String type, String questionContent, String questionId) {
        Intent intent = new Intent(activity, AskingQuestionsActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("type", type);
        intent.putExtra("questionContent", questionContent);
        intent.putExtra("questionId", questionId);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isShowTitleView() {
        type = getIntent().getStringExtra("type");
        // Any type other than "2", including a missing one, gets the ask title.
        commonTitleView.setTitle("2".equals(type) ? "追问" : "提问");
        return true;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        classId = getIntent().getStringExtra("classId");
        videoCatalog = getIntent().getStringExtra("videoCatalog");
        dictVideoInfoId = getIntent().getStringExtra("dictVideoInfoId");
        // After these reads, the header shows the earlier question for a follow-up; otherwise it
        // shows videoCatalog passed through Validate.isEmptyReturnStr.
        questionId = getIntent().getStringExtra("questionId");
        ((TextView) findViewById(R.id.tev_catalog)).setText("2".equals(type)
                ? getIntent().getStringExtra("questionContent") : Validate.isEmptyReturnStr(videoCatalog));
        edtContent = findViewById(R.id.edt_content);
        findViewById(R.id.tev_submit).setOnClickListener(v -> {
            // A tap that ButterKnife does not see is filtered here instead: when
            // ButtonUtils.isFastDoubleClick flags it, nothing is submitted.
            if (!ButtonUtils.isFastDoubleClick()) {
                submit(edtContent.getText().toString().trim());
            }
        });
    }

    private void submit(String content) {
        // The text was trimmed before this call, so input of only spaces arrives empty, is caught
        // here and never reaches the server.
        if (StringUtil.isBlank(content)) {
            ToastUtils.Toast(mContext, "请输入您的问题");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("classParentId", classId);
        map.put("questionContent", content);
        // A follow-up sends only the question id, and a new question sends the video catalogue and
        // lesson id instead, so the two request kinds never share these keys.
        if ("2".equals(type)) {
            map.put("questionId", questionId);
        } else {
            map.put("videoCatalog", Validate.isEmptyReturnStr(videoCatalog));
            map.put("dictVideoInfoId", Validate.isEmptyReturnStr(dictVideoInfoId));
        }
        NovateUtils.getInstance().Post(mContext, BaseUrl.addQuestion, map, true, new NovateUtils.setRequestReturn<Object>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(Object response) {
                ToastUtils.Toast(mContext, "提交成功");
                // The event carries null data, so receivers must fetch again rather than read the
                // new question from it.
                EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_ASWERLIST, null));
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_asking_questions;
    }
}
