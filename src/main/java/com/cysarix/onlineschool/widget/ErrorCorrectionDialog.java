/*
 * Builds a title-less dialog from dialog_error_correction and prefills the description box with
 * the given text. Either button hands the edited text back through the listener. Callers show it
 * with showDialog.
 */
package com.cysarix.onlineschool.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.cysarix.onlineschool.R;

/**
 * Reports a fault in a question: a feedback type ("1" stem, "2" answer, "3" explanation,
 * "4" other) and a description. The listener gets type 1 on submit and 0 on cancel.
 */
public class ErrorCorrectionDialog extends Dialog {

    public interface OnDialogClickListener {
        void clickListener(String content, String feedbackType, int type);
    }

    public ErrorCorrectionDialog(Context context, String content, OnDialogClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_error_correction);
        EditText edtContent = findViewById(R.id.edt_feedback_content);
        edtContent.setText(content);
        RadioGroup group = findViewById(R.id.rg_feedback_type);
        findViewById(R.id.tev_feedback_cancel).setOnClickListener(v -> {
            dismiss();
            listener.clickListener(edtContent.getText().toString(), "", 0);
        });
        findViewById(R.id.tev_feedback_submit).setOnClickListener(v -> {
            // The feedback type is the checked button's position among the group's children plus
            // one, so the third child gives "3". With nothing checked, the lookup finds no view,
            // the index is -1 and the type is "0".
            int checked = group.indexOfChild(findViewById(group.getCheckedRadioButtonId()));
            dismiss();
            listener.clickListener(edtContent.getText().toString(), String.valueOf(checked + 1), 1);
        });
    }

    public void showDialog() {
        show();
    }
}
