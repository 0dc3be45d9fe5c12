// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.picker.DatePicker).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Year, month and day wheels within a date range. Months and days are given as two-digit
 * strings ("05"), years as four digits.
 */
public class DatePicker extends WheelPicker {

    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = 2020, endMonth = 12, endDay = 31;
    private final List<String> years = new ArrayList<>();
    private final List<String> months = new ArrayList<>();
    private final List<String> days = new ArrayList<>();
    private int yearIndex, monthIndex, dayIndex;
    private boolean resetWhileWheel = true;
    private NumberPicker monthWheel, dayWheel;
    private OnDatePickListener onDatePickListener;
    private OnWheelListener onWheelListener;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
    }

    public void setSelectedItem(int year, int month, int day) {
        fillYears();
        yearIndex = Math.max(0, years.indexOf(String.valueOf(year)));
        fillMonths();
        monthIndex = Math.max(0, months.indexOf(fillZero(month)));
        fillDays();
        dayIndex = Math.max(0, days.indexOf(fillZero(day)));
    }

    /** Whether moving a wheel sends the wheels after it back to their first item. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.onWheelListener = listener;
    }

    public String getSelectedYear() {
        return pick(years, yearIndex);
    }

    public String getSelectedMonth() {
        return pick(months, monthIndex);
    }

    public String getSelectedDay() {
        return pick(days, dayIndex);
    }

    private static String pick(List<String> list, int index) {
        return list.isEmpty() ? "" : list.get(Math.min(index, list.size() - 1));
    }

    private static String fillZero(int number) {
        return String.format(Locale.US, "%02d", number);
    }

    private int year() {
        return Integer.parseInt(getSelectedYear());
    }

    private void fillYears() {
        years.clear();
        for (int y = startYear; y <= endYear; y++) years.add(String.valueOf(y));
    }

    private void fillMonths() {
        months.clear();
        if (years.isEmpty()) return;
        int year = year();
        int first = year == startYear ? startMonth : 1;
        int last = year == endYear ? endMonth : 12;
        for (int m = first; m <= last; m++) months.add(fillZero(m));
    }

    private void fillDays() {
        days.clear();
        if (months.isEmpty()) return;
        int year = year();
        int month = Integer.parseInt(getSelectedMonth());
        int first = year == startYear && month == startMonth ? startDay : 1;
        int last = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) last = Math.min(last, endDay);
        for (int d = first; d <= last; d++) days.add(fillZero(d));
    }

    /** Keeps the same month (or day) after its list changed, or goes back to the first one. */
    private int keep(List<String> list, String value) {
        return resetWhileWheel ? 0 : Math.max(0, list.indexOf(value));
    }

    @Override
    protected View makeCenterView() {
        if (years.isEmpty()) setSelectedItem(startYear, startMonth, startDay);
        LinearLayout row = newWheelRow();
        NumberPicker yearWheel = addWheel(row, "年", (picker, oldVal, newVal) -> {
            yearIndex = newVal;
            if (onWheelListener != null) onWheelListener.onYearWheeled(newVal, getSelectedYear());
            String month = getSelectedMonth(), day = getSelectedDay();
            fillMonths();
            monthIndex = keep(months, month);
            fillDays();
            dayIndex = keep(days, day);
            setItems(monthWheel, months, monthIndex);
            setItems(dayWheel, days, dayIndex);
        });
        monthWheel = addWheel(row, "月", (picker, oldVal, newVal) -> {
            monthIndex = newVal;
            if (onWheelListener != null) onWheelListener.onMonthWheeled(newVal, getSelectedMonth());
            String day = getSelectedDay();
            fillDays();
            dayIndex = keep(days, day);
            setItems(dayWheel, days, dayIndex);
        });
        dayWheel = addWheel(row, "日", (picker, oldVal, newVal) -> {
            dayIndex = newVal;
            if (onWheelListener != null) onWheelListener.onDayWheeled(newVal, getSelectedDay());
        });
        setItems(yearWheel, years, yearIndex);
        setItems(monthWheel, months, monthIndex);
        setItems(dayWheel, days, dayIndex);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
