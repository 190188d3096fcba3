// Stand-in for CalendarView (com.haibin.calendarview, not served): a month grid that knows today's date, the month
// shown (paged with scrollToPre/Next/Current) and the selected day, marks the days given to setSchemeDate, and tells
// its listeners when a day is selected (by a tap, or by paging: the 1st, or today in the current month) and when the
// month or year changes.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library, which pages month views and also draws neighbouring months' days, this stub
 * redraws one fixed 6×7 grid of TextViews. Cells outside the shown month are left blank and
 * untagged, so tapping them does nothing.
 */
public class CalendarView extends LinearLayout {
    private final int curYear, curMonth, curDay;
    private int shownYear, shownMonth;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private final TextView[] cells = new TextView[42];
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected = day(curYear, curMonth, curDay);
        LinearLayout week = row();
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            week.addView(cell(name));
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout line = row();
            for (int c = 0; c < 7; c++) {
                final TextView cell = cell("");
                cell.setOnClickListener(v -> {
                    if (v.getTag() != null) {
                        select((Calendar) v.getTag(), true);
                    }
                });
                cells[r * 7 + c] = cell;
                line.addView(cell);
            }
        }
        render();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(CalendarUtil.dipToPx(getContext(), 40));
        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private void render() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int d = i - offset + 1;
            if (d < 1 || d > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            Calendar calendar = day(shownYear, shownMonth, d);
            Calendar scheme = schemes.get(calendar.toString());
            cell.setTag(scheme != null ? scheme : calendar);
            cell.setText(scheme != null && scheme.getScheme() != null ? d + "\n" + scheme.getScheme() : String.valueOf(d));
            cell.setTextColor(scheme != null ? scheme.getSchemeColor() : Color.DKGRAY);
            cell.setTypeface(null, calendar.isCurrentDay() ? Typeface.BOLD : Typeface.NORMAL);
            cell.setBackgroundColor(calendar.toString().equals(selected.toString()) ? 0x3313ACF0 : Color.TRANSPARENT);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        render();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private void showMonth(int year, int month) {
        int oldYear = shownYear, oldMonth = shownMonth;
        shownYear = year;
        shownMonth = month;
        Calendar target = year == curYear && month == curMonth ? day(curYear, curMonth, curDay) : day(year, month, 1);
        Calendar scheme = schemes.get(target.toString());
        if (year != oldYear && yearListener != null) {
            yearListener.onYearChange(year);
        }
        if ((year != oldYear || month != oldMonth) && monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
        select(scheme != null ? scheme : target, false);
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void scrollToPre() {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    public void scrollToNext() {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    public void scrollToCurrent() {
        showMonth(curYear, curMonth);
    }

    /** The marked days, keyed by Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        render();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public interface OnCalendarSelectListener {
        /**
         * This stub has no date range and never calls this, unlike the library, which reports taps
         * outside its set range here.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
