/*
 * Builds a focusable, full-width popup from the shared popup_choice_type layout that lists each
 * FindUserThreeClassifyListInfo by getThreeClassifyName. The row at index is drawn in the main
 * colour and the rest in the base text colour. A tap passes the tapped position to the listener
 * and closes the popup, so the caller resolves that position against its own list.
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
import com.cysarix.onlineschool.ui.newquestionbank.model.FindUserThreeClassifyListInfo;

import java.util.List;

/**
 * Drop-down list of question categories with the one at index highlighted. A tap reports its index and
 * closes the list.
 */
public class NewChoiceTypePopupWindow extends PopupWindow {

    public interface onChooseClickListener {
        void onChoose(int position);
    }

    public NewChoiceTypePopupWindow(Context context, List<FindUserThreeClassifyListInfo> list, int index, onChooseClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_choice_type, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a transparent background and outside touch on, a tap outside the list closes the
        // popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        RecyclerView recyclerView = getContentView().findViewById(R.id.recy_choice);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<FindUserThreeClassifyListInfo, BaseViewHolder> adapter =
                new BaseQuickAdapter<FindUserThreeClassifyListInfo, BaseViewHolder>(R.layout.item_choice_type, list) {
            @Override
            protected void convert(BaseViewHolder helper, FindUserThreeClassifyListInfo item) {
                helper.setText(R.id.tev_choice_name, item.getThreeClassifyName());
                helper.setTextColor(R.id.tev_choice_name, mContext.getResources().getColor(
                        helper.getLayoutPosition() == index ? R.color.mainColor : R.color.base_text));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // The popup keeps no selection of its own, so showing a changed index needs a new
            // window.
            listener.onChoose(position);
            dismiss();
        });
        recyclerView.setAdapter(adapter);
    }
}
