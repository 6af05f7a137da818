// Stand-in for the HorizontalPicker library (not served by the registry), written from the app's
// calls: a month/year line with an optional "Today" button above a horizontally scrolling row of days;
// tapping a day, the Today button or setDate selects that day and reports it to the listener.
package com.github.jhonnyx2012.horizontalpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class HorizontalPicker extends LinearLayout {

    /**
     * The day range is fixed here at 30 days before and 90 after the center day, while the library
     * lets the app size it with setDays and setOffset.
     */
    private static final int DAYS_BEFORE = 30;
    private static final int DAYS_AFTER = 90;

    private DatePickerListener listener;
    private int dateSelectedColor = Color.LTGRAY;
    private int dateSelectedTextColor = Color.BLACK;
    private int monthAndYearTextColor = Color.DKGRAY;
    private int todayButtonTextColor = Color.DKGRAY;
    private int todayDateTextColor = Color.BLACK;
    private int todayDateBackgroundColor = Color.TRANSPARENT;
    private int unselectedDayTextColor = Color.DKGRAY;
    private int dayOfWeekTextColor = Color.DKGRAY;
    private boolean showTodayButton = true;

    private TextView monthAndYear;
    private TextView todayButton;
    private HorizontalScrollView scroller;
    private LinearLayout daysRow;
    private DateTime firstDay;
    private DateTime selected;

    public HorizontalPicker(Context context) {
        super(context);
    }

    public HorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HorizontalPicker setListener(DatePickerListener listener) {
        this.listener = listener;
        return this;
    }

    public HorizontalPicker setDateSelectedColor(int color) {
        dateSelectedColor = color;
        return this;
    }

    public HorizontalPicker setDateSelectedTextColor(int color) {
        dateSelectedTextColor = color;
        return this;
    }

    public HorizontalPicker setMonthAndYearTextColor(int color) {
        monthAndYearTextColor = color;
        return this;
    }

    public HorizontalPicker setTodayButtonTextColor(int color) {
        todayButtonTextColor = color;
        return this;
    }

    public HorizontalPicker setTodayDateTextColor(int color) {
        todayDateTextColor = color;
        return this;
    }

    public HorizontalPicker setTodayDateBackgroundColor(int color) {
        todayDateBackgroundColor = color;
        return this;
    }

    public HorizontalPicker setUnselectedDayTextColor(int color) {
        unselectedDayTextColor = color;
        return this;
    }

    public HorizontalPicker setDayOfWeekTextColor(int color) {
        dayOfWeekTextColor = color;
        return this;
    }

    public HorizontalPicker showTodayButton(boolean show) {
        showTodayButton = show;
        return this;
    }

    /** Builds the picker's views with the colors set so far, around today. Nothing is selected yet. */
    public void init() {
        removeAllViews();
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);

        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(HORIZONTAL);
        header.setPadding(pad, pad, pad, 0);
        monthAndYear = new TextView(getContext());
        monthAndYear.setTextColor(monthAndYearTextColor);
        monthAndYear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        header.addView(monthAndYear, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        todayButton = new TextView(getContext());
        todayButton.setText("Today");
        todayButton.setTextColor(todayButtonTextColor);
        todayButton.setVisibility(showTodayButton ? VISIBLE : GONE);
        todayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(new DateTime());
            }
        });
        header.addView(todayButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        scroller = new HorizontalScrollView(getContext());
        scroller.setHorizontalScrollBarEnabled(false);
        daysRow = new LinearLayout(getContext());
        daysRow.setOrientation(HORIZONTAL);
        scroller.addView(daysRow);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        buildDays(new DateTime().withTimeAtStartOfDay());
    }

    /** Selects the day of the given date (at the start of that day) and reports it to the listener. */
    public void setDate(DateTime date) {
        if (daysRow == null) {
            init();
        }
        DateTime day = date.withTimeAtStartOfDay();
        int index = Days.daysBetween(firstDay, day).getDays();
        if (index < 0 || index >= daysRow.getChildCount()) {
            buildDays(day);
        }
        select(day);
    }

    private void buildDays(DateTime around) {
        daysRow.removeAllViews();
        firstDay = around.minusDays(DAYS_BEFORE);
        float density = getResources().getDisplayMetrics().density;
        int cellWidth = (int) (48 * density);
        int pad = (int) (6 * density);
        for (int i = 0; i <= DAYS_BEFORE + DAYS_AFTER; i++) {
            final DateTime day = firstDay.plusDays(i);
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, pad, 0, pad);
            TextView weekDay = new TextView(getContext());
            weekDay.setText(day.dayOfWeek().getAsShortText());
            weekDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            weekDay.setGravity(Gravity.CENTER);
            TextView dayNumber = new TextView(getContext());
            dayNumber.setText(String.valueOf(day.getDayOfMonth()));
            dayNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            dayNumber.setGravity(Gravity.CENTER);
            cell.addView(weekDay);
            cell.addView(dayNumber);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(day);
                }
            });
            daysRow.addView(cell, new LayoutParams(cellWidth, LayoutParams.WRAP_CONTENT));
        }
        selected = null;
        paintDays();
    }

    private void select(DateTime day) {
        selected = day;
        monthAndYear.setText(day.monthOfYear().getAsText() + " " + day.getYear());
        paintDays();
        final int index = Days.daysBetween(firstDay, day).getDays();
        scroller.post(new Runnable() {
            @Override
            public void run() {
                View cell = daysRow.getChildAt(index);
                if (cell != null) {
                    scroller.smoothScrollTo(cell.getLeft() - (scroller.getWidth() - cell.getWidth()) / 2, 0);
                }
            }
        });
        if (listener != null) {
            listener.onDateSelected(day);
        }
    }

    private void paintDays() {
        DateTime today = new DateTime().withTimeAtStartOfDay();
        for (int i = 0; i < daysRow.getChildCount(); i++) {
            DateTime day = firstDay.plusDays(i);
            LinearLayout cell = (LinearLayout) daysRow.getChildAt(i);
            TextView weekDay = (TextView) cell.getChildAt(0);
            TextView dayNumber = (TextView) cell.getChildAt(1);
            weekDay.setTextColor(dayOfWeekTextColor);
            boolean isSelected = selected != null && day.isEqual(selected);
            boolean isToday = day.isEqual(today);
            if (isSelected) {
                cell.setBackgroundColor(dateSelectedColor);
                dayNumber.setTextColor(dateSelectedTextColor);
                dayNumber.setTypeface(null, Typeface.BOLD);
            } else if (isToday) {
                cell.setBackgroundColor(todayDateBackgroundColor);
                dayNumber.setTextColor(todayDateTextColor);
                dayNumber.setTypeface(null, Typeface.BOLD);
            } else {
                cell.setBackgroundColor(Color.TRANSPARENT);
                dayNumber.setTextColor(unselectedDayTextColor);
                dayNumber.setTypeface(null, Typeface.NORMAL);
            }
        }
    }
}
