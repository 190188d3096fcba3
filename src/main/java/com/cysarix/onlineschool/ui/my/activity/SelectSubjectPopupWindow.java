/*
 * Shows a bottom popup that lists subject entries from a HeadClassScheduleAdapter in a flow
 * layout, marking one as selected. Data reaches the list through the static setData, which writes
 * to the adapter of the most recently constructed popup, so a popup must be constructed before
 * setData is called. show marks the given position, dims the host window to 0.7 alpha and anchors
 * the popup at the bottom of the screen; dismissal restores full alpha. Tapping an entry closes
 * the popup, marks that entry and posts a sticky CurriculumDetails event carrying type "4", the
 * entry's name, its position and its child list.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jiangjun.library.utils.ButtonUtils;
import com.library.flowlayout.FlowLayoutManager;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.curriculum.adapter.HeadClassScheduleAdapter;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassVideoList;
import com.cysarix.onlineschool.utils.RangerEvent;

import java.util.List;

public class SelectSubjectPopupWindow extends PopupWindow {

    private final Context mContext;
    RecyclerView myrecyclerView;
    @SuppressLint("StaticFieldLeak")
    static  HeadClassScheduleAdapter headAdapter;
    private final HeadClassScheduleAdapter mAdapter;
    private boolean enableCrop = false;
    int pos = 0;
    public SelectSubjectPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.subject_recyclerview, null);
        myrecyclerView = view.findViewById(R.id.my_recyclerView);

        // Vertical scrolling is switched off, so entries wrap into rows and the list does not
        // scroll inside the popup.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager() {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        myrecyclerView.setLayoutManager(flowLayoutManager);
        mAdapter = new HeadClassScheduleAdapter();
        headAdapter = mAdapter;
        myrecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps on the same position in quick succession are dropped before any
                // state changes.
                if (ButtonUtils.isFastDoubleClick(position)) {
                    return;
                }
                try {
                    // Dismissing first fires the dismiss listener, which restores the window alpha
                    // before the event is posted.
                    dismiss();
                    mAdapter.setPosition(position);
                    mAdapter.notifyDataSetChanged();
                    FindClassVideoList.DataBean item = mAdapter.getItem(position);
                    String type = "4";
                    // A sticky post keeps this event on the bus, so a subscriber that registers
                    // after the tap still receives the latest selection.
                    RangerEvent.getInstance().getEventBus().postSticky(
                            RangerEvent.CurriculumDetails.obtain(type, item.getThreeClassifyName(), position, item.getFourClassifyVOList()));

                } catch (Exception e) {
                    // Any failure while building the event, such as a null item at this position,
                    // is only printed; the popup stays dismissed and the new position stays
                    // marked.
                    e.printStackTrace();
                }

            }
        });

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with the non-null background lets touches outside the popup and the
        // back key dismiss it.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        this.setAnimationStyle(R.style.take_photo_anim);
        // 0x0000 has alpha zero, so the drawable is fully transparent and only the inflated layout
        // is visible.
        ColorDrawable dw = new ColorDrawable(0x0000);
        this.setBackgroundDrawable(dw);

    }

    public static void setData(List<FindClassVideoList.DataBean> dataBeanList) {
        headAdapter.replaceData(dataBeanList);
    }

    /**
     * mContext must be an Activity or the cast throws ClassCastException; f runs from 0, fully
     * transparent, to 1, fully opaque.
     */
    public void setBackgroundAlpha(float f) {

        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                .getAttributes();
        lp.alpha = f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * pos is marked in the adapter before showing, so the list opens with that entry highlighted.
     */
    public void show(View root, boolean enableCrop, int pos) {
        this.pos = pos;
        mAdapter.setPosition(pos);
        mAdapter.notifyDataSetChanged();
        this.enableCrop = enableCrop;
        setBackgroundAlpha(0.7f);
        showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }
}
