/*
 * Stand-in for the month/year picker library (com.github.dewinjm:monthyear-picker, not served):
 * the DialogFragment that shows MonthYearPickerDialog, with the members the app calls.
 */
package com.github.dewinjm.monthyearpicker;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class MonthYearPickerDialogFragment extends DialogFragment {

    private MonthYearPickerDialog.OnDateSetListener listener;

    /** A picker without limits of its own (years 1900 to 2100). */
    public static MonthYearPickerDialogFragment getInstance(int month, int year, String title, MonthFormat format) {
        Calendar from = Calendar.getInstance();
        from.clear();
        from.set(1900, 0, 1);
        Calendar to = Calendar.getInstance();
        to.clear();
        to.set(2100, 11, 31);
        return getInstance(month, year, from.getTimeInMillis(), to.getTimeInMillis(), title, format);
    }

    public static MonthYearPickerDialogFragment getInstance(int month, int year, long minDate, long maxDate,
                                                            String title, MonthFormat format) {
        // The format argument is not stored, so the dialog always shows full month names, whereas
        // the library names the months by the MonthFormat it is given.
        Bundle args = new Bundle();
        args.putInt("month", month);
        args.putInt("year", year);
        args.putLong("minDate", minDate);
        args.putLong("maxDate", maxDate);
        args.putString("title", title);
        MonthYearPickerDialogFragment fragment = new MonthYearPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDateSetListener(MonthYearPickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new MonthYearPickerDialog(requireContext(), (year, month) -> {
            if (listener != null) {
                listener.onDateSet(year, month);
            }
        }, args.getInt("year"), args.getInt("month"), args.getLong("minDate"), args.getLong("maxDate"),
                args.getString("title"));
    }
}
