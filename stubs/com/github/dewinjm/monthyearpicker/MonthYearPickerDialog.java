/*
 * Stand-in for the month/year picker library (com.github.dewinjm:monthyear-picker, not served):
 * an AlertDialog with a month picker and a year picker, limited to [minDate, maxDate]; OK calls
 * the listener back with the year and the 0-based month.
 */
package com.github.dewinjm.monthyearpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

public class MonthYearPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(int year, int monthOfYear);
    }

    private final OnDateSetListener listener;
    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    private final String[] months = new DateFormatSymbols().getMonths();

    MonthYearPickerDialog(Context context, OnDateSetListener listener, int year, int month,
                          long minDate, long maxDate, String title) {
        super(context);
        this.listener = listener;
        min.setTimeInMillis(minDate);
        max.setTimeInMillis(maxDate);
        monthPicker = new NumberPicker(context);
        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(min.get(Calendar.YEAR));
        yearPicker.setMaxValue(max.get(Calendar.YEAR));
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setValue(year);
        yearPicker.setOnValueChangedListener((picker, oldValue, newValue) -> limitMonths(newValue));
        limitMonths(yearPicker.getValue());
        monthPicker.setValue(month);
        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.addView(monthPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(yearPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        setView(pickers);
        if (title != null) {
            setTitle(title);
        }
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this);
    }

    /** The months of the given year that lie within the range. */
    private void limitMonths(int year) {
        int from = year == min.get(Calendar.YEAR) ? min.get(Calendar.MONTH) : 0;
        int to = year == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) : 11;
        monthPicker.setDisplayedValues(null);
        monthPicker.setMinValue(from);
        monthPicker.setMaxValue(to);
        monthPicker.setDisplayedValues(Arrays.copyOfRange(months, from, to + 1));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && listener != null) {
            listener.onDateSet(yearPicker.getValue(), monthPicker.getValue());
        }
    }
}
