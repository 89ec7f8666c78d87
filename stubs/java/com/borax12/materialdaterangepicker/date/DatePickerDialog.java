// Stand-in for MaterialDateRangePicker's DatePickerDialog (com.borax12.materialdaterangepicker.date): a dialog with a start and an end DatePicker; OK hands both dates (months 0-based) to the listener.
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

@SuppressWarnings("deprecation")
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener listener;
    private final int[] start = new int[3];
    private final int[] end = new int[3];
    private int minYear = 1900;
    private int maxYear = 2100;
    private String startTitle = "";
    private String endTitle = "";
    private Integer accentColor;
    private boolean animate = true;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        return newInstance(listener, year, monthOfYear, dayOfMonth, year, monthOfYear, dayOfMonth);
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth,
                                               int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.start[0] = year;
        dialog.start[1] = monthOfYear;
        dialog.start[2] = dayOfMonth;
        dialog.end[0] = yearEnd;
        dialog.end[1] = monthOfYearEnd;
        dialog.end[2] = dayOfMonthEnd;
        return dialog;
    }

    /** false: the dialog opens and closes without animation. */
    public void animate(boolean animate) {
        this.animate = animate;
    }

    /** Years the pickers offer, both included. */
    public void setYearRange(int startYear, int endYear) {
        minYear = startYear;
        maxYear = endYear;
    }

    public void setStartTitle(String startTitle) {
        this.startTitle = startTitle;
    }

    public void setEndTitle(String endTitle) {
        this.endTitle = endTitle;
    }

    /** Colour of the titles. */
    public void setAccentColor(int color) {
        accentColor = color;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        DatePicker startPicker = picker(root, startTitle, start);
        DatePicker endPicker = picker(root, endTitle, end);
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setView(root)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) {
                        listener.onDateSet(this, startPicker.getYear(), startPicker.getMonth(), startPicker.getDayOfMonth(),
                                endPicker.getYear(), endPicker.getMonth(), endPicker.getDayOfMonth());
                    }
                })
                .create();
        if (!animate && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(0);
        }
        return dialog;
    }

    private DatePicker picker(LinearLayout root, String title, int[] date) {
        TextView titleView = new TextView(getActivity());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        if (accentColor != null) {
            titleView.setTextColor(accentColor);
        }
        root.addView(titleView);
        DatePicker picker = new DatePicker(getActivity());
        Calendar bound = Calendar.getInstance();
        bound.set(minYear, Calendar.JANUARY, 1, 0, 0, 0);
        picker.setMinDate(bound.getTimeInMillis());
        bound.set(maxYear, Calendar.DECEMBER, 31, 23, 59, 59);
        picker.setMaxDate(bound.getTimeInMillis());
        picker.updateDate(date[0], date[1], date[2]);
        root.addView(picker);
        return picker;
    }
}
