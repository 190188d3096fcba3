// Stand-in for CalendarView (com.haibin.calendarview, not served): its size helper.
package com.haibin.calendarview;

import android.content.Context;

public final class CalendarUtil {
    public static int dipToPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
