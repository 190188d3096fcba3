/*
 * Shows a bottom date and time picker dialog. The optional "yyyy-MM-dd HH:mm" bounds limit the
 * date picker. On confirm the chosen moment is clamped into the bounds, formatted for the current
 * mode and passed to the handler. Bounds in any other format throw IllegalArgumentException from
 * parse, in the constructor or on confirm.
 */
package com.jiangjun.library.widget.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.jiangjun.library.R;
import com.jiangjun.library.widget.timeselector.Utils.TextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的时间选择, 可选范围 startDate ~ endDate ("yyyy-MM-dd HH:mm")。
 * 结果格式: YMD 为 "yyyy-MM-dd", YMDHM 为 "yyyy-MM-dd HH:mm"
 */
public class TimeSelector {
    /**
     * Used for parsing both bounds and for YMDHM output.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    private final Dialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    /**
     * Defaults to date plus time until setMode is called.
     */
    private MODE mode = MODE.YMDHM;

    public enum MODE {
        YMD, YMDHM
    }

    public interface ResultHandler {
        void handle(String time);
    }

    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        dialog = new Dialog(context, R.style.library_dialog);
        dialog.setContentView(R.layout.dialog_time_selector);
        // Pinned to the bottom, full width, wrapping its height.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        datePicker = dialog.findViewById(R.id.ts_date);
        timePicker = dialog.findViewById(R.id.ts_time);
        timePicker.setIs24HourView(true);
        if (!TextUtil.isEmpty(startDate)) {
            // Only the date picker gets the bounds; hours and minutes are checked on confirm.
            datePicker.setMinDate(parse(startDate).getTimeInMillis());
        }
        if (!TextUtil.isEmpty(endDate)) {
            datePicker.setMaxDate(parse(endDate).getTimeInMillis());
        }
        dialog.findViewById(R.id.ts_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.ts_sure).setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            // The Calendar keeps the current seconds. Clamping still works: a bound sits on second
            // 0, and the output drops seconds.
            c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getCurrentHour(), timePicker.getCurrentMinute());
            if (!TextUtil.isEmpty(startDate) && c.before(parse(startDate))) {
                // If startDate is 09:30 on the chosen day and the picker shows 08:15, c is
                // earlier, so it is replaced and the result shows 09:30.
                c = parse(startDate);
            }
            if (!TextUtil.isEmpty(endDate) && c.after(parse(endDate))) {
                c = parse(endDate);
            }
            // In YMD mode the hidden time picker still feeds the clamp, but only the date is
            // printed.
            String pattern = mode == MODE.YMD ? "yyyy-MM-dd" : FORMAT;
            handler.handle(new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime()));
            dialog.dismiss();
        });
    }

    private static Calendar parse(String date) {
        // Each call returns a new Calendar, so replacing c never changes a shared object.
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException("时间格式应为 " + FORMAT + ": " + date);
        }
        return c;
    }

    public void setMode(MODE mode) {
        this.mode = mode;
        // YMD hides the time picker; YMDHM shows it.
        timePicker.setVisibility(mode == MODE.YMD ? View.GONE : View.VISIBLE);
    }

    public void show() {
        dialog.show();
    }

    /**
     * 选中当前时间 (超出范围时为最近的可选时间)
     */
    public void setDefaultCurrentTime() {
        // Moves both pickers to the current date, hour and minute; the range is applied again on
        // confirm.
        Calendar now = Calendar.getInstance();
        datePicker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(now.get(Calendar.MINUTE));
    }
}
