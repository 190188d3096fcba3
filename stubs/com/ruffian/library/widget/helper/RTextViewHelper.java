// Stand-in for RWidgetHelper (com.ruffian.library, not served): paints its view's background as a rectangle with the
// normal-state fill and border colours set here.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RTextViewHelper {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();

    public RTextViewHelper(View view) {
        this.view = view;
    }

    public RTextViewHelper setBackgroundColorNormal(int color) {
        background.setColor(color);
        view.setBackground(background);
        return this;
    }

    public RTextViewHelper setBorderColorNormal(int color) {
        background.setStroke(Math.max(1, Math.round(view.getResources().getDisplayMetrics().density)), color);
        view.setBackground(background);
        return this;
    }
}
