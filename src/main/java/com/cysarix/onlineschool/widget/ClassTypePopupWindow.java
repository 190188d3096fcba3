/*
 * Builds a focusable, full-width popup that lists the class type names from a FindTwoClassifyList
 * response, reuses the popup_choice_type layout, and marks the row at the given index. The
 * selection is positional. The listener gets the tapped position before the popup closes itself,
 * and the caller maps that position back to its own list.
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
import com.cysarix.onlineschool.ui.login.model.FindTwoClassifyList;

import java.util.List;

/**
 * Drop-down list of course types with the one at index highlighted. A tap reports its index and
 * closes the list.
 */
public class ClassTypePopupWindow extends PopupWindow {

    public interface onChooseClickListener {
        void onChoose(int index);
    }

    public ClassTypePopupWindow(Context context, List<FindTwoClassifyList.DataBean.ListClassTypesBean> list, int index, onChooseClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_choice_type, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background together with outside touch lets a touch outside the list
        // dismiss the window.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        RecyclerView recyclerView = getContentView().findViewById(R.id.recy_choice);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<FindTwoClassifyList.DataBean.ListClassTypesBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<FindTwoClassifyList.DataBean.ListClassTypesBean, BaseViewHolder>(R.layout.item_choice_type, list) {
            @Override
            protected void convert(BaseViewHolder helper, FindTwoClassifyList.DataBean.ListClassTypesBean item) {
                helper.setText(R.id.tev_choice_name, item.getClassTypeName());
                helper.setTextColor(R.id.tev_choice_name, mContext.getResources().getColor(
                        helper.getLayoutPosition() == index ? R.color.mainColor : R.color.base_text));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // Only the position is reported, so the caller must look it up in the same list it
            // passed in.
            listener.onChoose(position);
            dismiss();
        });
        recyclerView.setAdapter(adapter);
    }
}
