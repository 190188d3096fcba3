/*
 * Intercepts a gesture only when it goes down inside the vertical bounds of the visible
 * R.id.dragView child. Each move then resizes the next child by the finger's vertical delta. The
 * panel's weight is set to 0 so its explicit height takes over, and the drag ends on up or cancel.
 */
package com.cysarix.onlineschool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cysarix.onlineschool.R;

/**
 * A vertical layout whose child R.id.dragView is a handle: dragging it up or down changes the
 * height of the child below it (the answer panel), within this layout's height.
 */
public class ViewDragHelperLayout extends LinearLayout {
    private boolean dragging;
    private float lastY;

    public ViewDragHelperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View handle = findViewById(R.id.dragView);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The handle is looked up on every down, so it can be added, removed or hidden at run
            // time.
            dragging = handle != null && handle.getVisibility() == VISIBLE
                    && ev.getY() >= handle.getTop() && ev.getY() <= handle.getBottom();
            lastY = ev.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View handle = findViewById(R.id.dragView);
            View panel = getChildAt(indexOfChild(handle) + 1);
            if (panel != null) {
                // Moving the finger up makes the delta negative and the panel taller: a 500 px
                // panel with a 40 px upward move becomes 540, capped at the layout height minus
                // the handle's height.
                int height = panel.getHeight() - (int) (event.getY() - lastY);
                int max = getHeight() - handle.getHeight();
                LayoutParams params = (LayoutParams) panel.getLayoutParams();
                params.height = Math.max(0, Math.min(max, height));
                params.weight = 0;
                panel.setLayoutParams(params);
            }
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }
}
