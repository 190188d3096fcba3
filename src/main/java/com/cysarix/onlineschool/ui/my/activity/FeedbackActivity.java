/*
 * Feedback form with three selectable type labels and a text box. Tapping a label stores its
 * number as a string in type and recolors all three so only the chosen one uses mainColor. Tapping
 * submit, unless ButtonUtils reports a fast double click, checks that a type is chosen and the
 * trimmed text is not blank, shows a toast prompt when either is missing, and then builds a
 * content and type map.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.ruffian.library.widget.RTextView;
import com.cysarix.onlineschool.R;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private EditText edit_content;
    private RTextView tv_1, tv_2, tv_3;
    /**
     * Null until the first label tap; add_feedback checks it with StringUtil.isBlank before it
     * reads the text.
     */
    public String type;

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setLeftString("意见反馈");
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        edit_content = findViewById(R.id.edit_content);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);

        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);

        // The submit button is not kept in a field, since only its click is needed.
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    add_feedback();
                }
                break;
            case R.id.tv_1:
                setType(1);
                break;
            case R.id.tv_2:
                setType(2);
                break;
            case R.id.tv_3:
                setType(3);
                break;
        }
    }

    /**
     * For example setType(2) stores "2", gives tv_2 the main color and sets tv_1 and tv_3 to
     * color_666666.
     */
    public void setType(int type1) {
        type = "" + type1;
        setTextColor(tv_1, type1 == 1 ? R.color.mainColor : R.color.color_666666);
        setTextColor(tv_2, type1 == 2 ? R.color.mainColor : R.color.color_666666);
        setTextColor(tv_3, type1 == 3 ? R.color.mainColor : R.color.color_666666);
    }

    /**
     * Callers can open this screen from any Context without building the Intent themselves.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    /**
     * Border and text get the same color resource, so a selected label's outline matches its text.
     */
    private void setTextColor(RTextView tv, int color) {
        tv.getHelper().setBorderColorNormal(getResources().getColor(color));
        tv.setTextColor(getResources().getColor(color));
    }

    private void add_feedback() {
        if (StringUtil.isBlank(type)) {
            ToastUtils.Toast(mContext, "选择反馈类型");
            return;
        }
        // Trimming first means input made only of spaces counts as empty.
        String content = edit_content.getText().toString().trim();
        if (StringUtil.isBlank(content)) {
            ToastUtils.Toast(mContext, "请输入反馈内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("type", type);
    }
}
