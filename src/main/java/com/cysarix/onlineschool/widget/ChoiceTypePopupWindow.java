/*
 * Builds a focusable, full-width popup around a RecyclerView list of CurriculumBean names and
 * colours each row by comparing its id with choiceId. The caller passes the list, the selected id
 * and a listener, then shows the window. A row tap hands that list element to the listener, and
 * then the popup dismisses itself.
 */
package com.cysarix.onlineschool.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.model.CurriculumBean;

import java.util.ArrayList;

/**
 * Drop-down list of classify names; the one whose id is choiceId is highlighted. A tap reports
 * the bean and closes the list.
 */
public class ChoiceTypePopupWindow extends PopupWindow {

    public interface onChooseClickListener {
        void onChoose(CurriculumBean bean);
    }

    public ChoiceTypePopupWindow(Context context, ArrayList<CurriculumBean> list, String choiceId, onChooseClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_choice_type, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background, with outside touch enabled below, lets a touch outside the
        // list close the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        RecyclerView recyclerView = getContentView().findViewById(R.id.recy_choice);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<CurriculumBean, BaseViewHolder> adapter = new BaseQuickAdapter<CurriculumBean, BaseViewHolder>(R.layout.item_choice_type, list) {
            @Override
            protected void convert(BaseViewHolder helper, CurriculumBean item) {
                helper.setText(R.id.tev_choice_name, item.getName());
                helper.setTextColor(R.id.tev_choice_name, mContext.getResources().getColor(
                        item.getId().equals(choiceId) ? R.color.mainColor : R.color.base_text));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // The bean is read from the same list the adapter shows, so the position maps straight
            // to it.
            listener.onChoose(list.get(position));
            dismiss();
        });
        recyclerView.setAdapter(adapter);
    }
}
