// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served by the registry here): only the members this app calls.
// Year / month / day wheels limited to [start, end]; months and days follow the selected year and month.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Rebuilds the month list when the year wheel changes and the day list when the month changes,
 * clamping the kept value to the new list; for example, with a range that starts on day 1, keeping
 * day 31 after moving to a 30-day month gives position min(31, 30) - 1 = 29, which is day 30.
 */
public class DateWheelLayout extends BaseWheelLayout {
    private final WheelView yearWheelView, monthWheelView, dayWheelView;
    private DateEntity startValue = DateEntity.target(1900, 1, 1), endValue = DateEntity.target(2100, 12, 31);

    public DateWheelLayout(Context context) {
        super(context);
        yearWheelView = addWheel();
        monthWheelView = addWheel();
        dayWheelView = addWheel();
        setRange(startValue, endValue, null);
    }

    /** 0 = year/month/day, 1 = year/month, 2 = month/day. */
    public void setDateMode(int dateMode) {
        yearWheelView.setVisibility(dateMode == 2 ? GONE : VISIBLE);
        dayWheelView.setVisibility(dateMode == 1 ? GONE : VISIBLE);
    }

    public void setDateFormatter(DateFormatter df) {
        yearWheelView.setFormatter(item -> df.formatYear((Integer) item));
        monthWheelView.setFormatter(item -> df.formatMonth((Integer) item));
        dayWheelView.setFormatter(item -> df.formatDay((Integer) item));
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        DateEntity d = defaultValue != null ? defaultValue : startValue;
        yearWheelView.setData(range(startValue.getYear(), endValue.getYear()));
        yearWheelView.setDefaultValue(d.getYear());
        fillMonths(d.getMonth(), d.getDay());
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(i);
        return list;
    }

    private void fillMonths(int month, int day) {
        int year = getSelectedYear();
        int from = year == startValue.getYear() ? startValue.getMonth() : 1;
        int to = year == endValue.getYear() ? endValue.getMonth() : 12;
        monthWheelView.setData(range(from, to));
        monthWheelView.setDefaultPosition(Math.max(0, Math.min(month, to) - from));
        fillDays(day);
    }

    private void fillDays(int day) {
        int year = getSelectedYear(), month = getSelectedMonth();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int from = year == startValue.getYear() && month == startValue.getMonth() ? startValue.getDay() : 1;
        int to = year == endValue.getYear() && month == endValue.getMonth() ? endValue.getDay() : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheelView.setData(range(from, to));
        dayWheelView.setDefaultPosition(Math.max(0, Math.min(day, to) - from));
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        if (view == yearWheelView) fillMonths(getSelectedMonth(), getSelectedDay());
        else if (view == monthWheelView) fillDays(getSelectedDay());
    }

    public final int getSelectedYear() { return yearWheelView.<Integer>getCurrentItem(); }

    public final int getSelectedMonth() { return monthWheelView.<Integer>getCurrentItem(); }

    public final int getSelectedDay() { return dayWheelView.<Integer>getCurrentItem(); }

    public WheelView getYearWheelView() { return yearWheelView; }

    public WheelView getMonthWheelView() { return monthWheelView; }

    public WheelView getDayWheelView() { return dayWheelView; }
}
