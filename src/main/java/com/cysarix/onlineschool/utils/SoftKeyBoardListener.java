/*
 * Registers a global layout listener on the activity's decor view that compares each new visible
 * height with the last stored one and passes the difference to the listener given to setListener.
 * That listener may be set after construction, and changes seen while it is null still move the
 * stored height.
 */
package com.cysarix.onlineschool.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard opens or closes, from the change of the window's visible height.
 */
public class SoftKeyBoardListener {
    private OnSoftKeyBoardChangeListener listener;
    /**
     * Last visible window height in pixels; 0 means not yet measured, so the first layout only
     * records it.
     */
    private int visibleHeight;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public SoftKeyBoardListener(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            // Changes under 200 px are bars and insets, not the keyboard.
            if (visibleHeight == 0 || Math.abs(visibleHeight - height) < 200) {
                if (visibleHeight == 0) {
                    visibleHeight = height;
                }
                return;
            }
            if (listener != null) {
                // A smaller visible height means the keyboard took space: a drop from 1800 to 1000
                // reports keyBoardShow(800).
                if (visibleHeight > height) {
                    listener.keyBoardShow(visibleHeight - height);
                } else {
                    listener.keyBoardHide(height - visibleHeight);
                }
            }
            visibleHeight = height;
        });
    }

    public void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }
}
