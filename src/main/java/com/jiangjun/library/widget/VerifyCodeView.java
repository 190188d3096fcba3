/*
 * Shows a 6-digit code as six boxes that mirror the text of the layout's EditText. After every
 * edit the boxes are refilled. A set listener then hears inputComplete when the text holds exactly
 * six characters, and invalidContent for any other length.
 */
package com.jiangjun.library.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jiangjun.library.R;
import com.jiangjun.library.utils.DensityUtil;

/**
 * 6 位验证码输入框: 输满 6 位时 inputComplete(), 删除后 invalidContent()
 */
public class VerifyCodeView extends FrameLayout {
    /**
     * Sets both how many boxes are built and the length that counts as complete.
     */
    private static final int COUNT = 6;
    private final EditText editText;
    private final TextView[] boxes = new TextView[COUNT];
    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_verify_code, this);
        LinearLayout container = findViewById(R.id.verify_boxes);
        // Width 0 with weight 1 gives the six boxes equal shares of the row.
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(getResources().getColor(R.color.color_333333));
            box.setBackgroundResource(R.drawable.library_bg_code_box);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            // 5dp on each side of a box makes 10dp between neighbours.
            lp.setMargins(DensityUtil.dip2px(context, 5), 0, DensityUtil.dip2px(context, 5), 0);
            container.addView(box, lp);
            boxes[i] = box;
        }
        // The EditText holds the real input; the boxes only display it.
        editText = findViewById(R.id.verify_edit);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < COUNT; i++) {
                    // Box i shows character i, or blank when the text is shorter, so deleting
                    // clears boxes from the right. Characters past the sixth are not shown.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // Without a listener the view only mirrors the text.
                if (inputCompleteListener == null) {
                    return;
                }
                // Typing "1234" calls invalidContent on each keystroke; the sixth character calls
                // inputComplete; any deletion then calls invalidContent again.
                if (s.length() == COUNT) {
                    inputCompleteListener.inputComplete();
                } else {
                    inputCompleteListener.invalidContent();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    /**
     * Returns the whole text, which may be shorter than six characters.
     */
    public String getEditContent() {
        return editText.getText().toString();
    }
}
