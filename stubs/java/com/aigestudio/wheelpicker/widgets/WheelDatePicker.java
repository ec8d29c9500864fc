// Stand-in for WheelPicker 1.1.x (com.aigestudio.wheelpicker, not served by any registry): a date picker made of
// three wheels (year, month, day). It starts on today; the day wheel always holds the days of the chosen month, and
// getCurrentDate() is the chosen day at midnight.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelDatePicker extends LinearLayout {

    private static final int YEAR_START = 1900;
    private static final int YEAR_END = 2100;

    private final WheelPicker mYearPicker;
    private final WheelPicker mMonthPicker;
    private final WheelPicker mDayPicker;

    private int mYear;
    private int mMonth;
    private int mDay;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mYearPicker = addWheel(context, "年");
        mMonthPicker = addWheel(context, "月");
        mDayPicker = addWheel(context, "日");

        List<Integer> years = new ArrayList<>();
        for (int year = YEAR_START; year <= YEAR_END; year++) {
            years.add(year);
        }
        mYearPicker.setData(years);
        List<Integer> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month);
        }
        mMonthPicker.setData(months);

        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH) + 1;
        mDay = today.get(Calendar.DAY_OF_MONTH);
        mYearPicker.setSelectedItemPosition(mYear - YEAR_START);
        mMonthPicker.setSelectedItemPosition(mMonth - 1);
        updateDays();

        WheelPicker.OnItemSelectedListener listener = new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                onWheelSelected(picker, (Integer) data);
            }
        };
        mYearPicker.setOnItemSelectedListener(listener);
        mMonthPicker.setOnItemSelectedListener(listener);
        mDayPicker.setOnItemSelectedListener(listener);
    }

    private WheelPicker addWheel(Context context, String unit) {
        WheelPicker picker = new WheelPicker(context);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView label = new TextView(context);
        label.setText(unit);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return picker;
    }

    /**
     * Fills the day wheel with the days of the chosen month, keeping the chosen day when the month
     * has it and its last day otherwise.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear, mMonth - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> days = new ArrayList<>();
        for (int day = 1; day <= maxDay; day++) {
            days.add(day);
        }
        mDay = Math.min(mDay, maxDay);
        mDayPicker.setData(days);
        mDayPicker.setSelectedItemPosition(mDay - 1);
    }

    private void onWheelSelected(WheelPicker picker, int value) {
        if (picker == mYearPicker) {
            mYear = value;
            updateDays();
        } else if (picker == mMonthPicker) {
            mMonth = value;
            updateDays();
        } else if (picker == mDayPicker) {
            mDay = value;
        }
    }

    /**
     * month is 1 to 12.
     */
    public void setYearAndMonth(int year, int month) {
        mYear = Math.max(YEAR_START, Math.min(year, YEAR_END));
        mMonth = Math.max(1, Math.min(month, 12));
        mYearPicker.setSelectedItemPosition(mYear - YEAR_START);
        mMonthPicker.setSelectedItemPosition(mMonth - 1);
        updateDays();
    }

    public void setSelectedDay(int day) {
        mDayPicker.setSelectedItemPosition(day - 1);
        mDay = mDayPicker.getCurrentItemPosition() + 1;
    }

    public Date getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear, mMonth - 1, mDay);
        return calendar.getTime();
    }

    public void setIndicator(boolean hasIndicator) {
        mYearPicker.setIndicator(hasIndicator);
        mMonthPicker.setIndicator(hasIndicator);
        mDayPicker.setIndicator(hasIndicator);
    }

    public void setIndicatorColor(int color) {
        mYearPicker.setIndicatorColor(color);
        mMonthPicker.setIndicatorColor(color);
        mDayPicker.setIndicatorColor(color);
    }

    public void setCurved(boolean isCurved) {
        mYearPicker.setCurved(isCurved);
        mMonthPicker.setCurved(isCurved);
        mDayPicker.setCurved(isCurved);
    }

    public void setItemTextColor(int color) {
        mYearPicker.setItemTextColor(color);
        mMonthPicker.setItemTextColor(color);
        mDayPicker.setItemTextColor(color);
    }

    public void setSelectedItemTextColor(int color) {
        mYearPicker.setSelectedItemTextColor(color);
        mMonthPicker.setSelectedItemTextColor(color);
        mDayPicker.setSelectedItemTextColor(color);
    }
}
