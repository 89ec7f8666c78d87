// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view): a dialog with a NumberPicker wheel per chosen field, within the builder's range; submit hands the picked time to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final Calendar picked = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        Context context = options.context;
        if (options.date != null) {
            picked.setTimeInMillis(options.date.getTimeInMillis());
        }
        clampToRange();
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, padding, padding, padding);
        TextView cancel = text(context, options.cancelText, options.cancelColor);
        TextView title = text(context, options.titleText, options.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(context, options.submitText, options.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i] = wheel;
            final int index = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                set(FIELDS[index], FIELDS[index] == Calendar.MONTH ? newVal - 1 : newVal);
                clampToRange();
                refreshWheels();
            });
            row.addView(wheel);
            if (options.centerLabel && options.labels[i] != null && !options.labels[i].isEmpty()) {
                row.addView(text(context, options.labels[i], null));
            }
        }
        root.addView(row);
        refreshWheels();

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (options.listener != null) {
                options.listener.onTimeSelect(picked.getTime(), null);
            }
        });

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null && !options.isDialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView text(Context context, String value, Integer color) {
        TextView view = new TextView(context);
        view.setText(value);
        if (color != null) {
            view.setTextColor(color);
        }
        return view;
    }

    /** Sets each wheel's range (within the builder's dates) and value from the picked time. */
    private void refreshWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = picked.getActualMinimum(field);
            int max = picked.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
                max = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
            } else {
                if (options.startDate != null && samePrefix(options.startDate, i)) {
                    min = options.startDate.get(field);
                }
                if (options.endDate != null && samePrefix(options.endDate, i)) {
                    max = options.endDate.get(field);
                }
            }
            wheel.setMinValue(min + offset);
            wheel.setMaxValue(max + offset);
            wheel.setWrapSelectorWheel(options.cyclic);
            wheel.setValue(picked.get(field) + offset);
        }
    }

    /** Whether the picked time has the same fields as the bound before field index i. */
    private boolean samePrefix(Calendar bound, int i) {
        for (int j = 0; j < i; j++) {
            if (picked.get(FIELDS[j]) != bound.get(FIELDS[j])) {
                return false;
            }
        }
        return true;
    }

    /** Sets one field; a day past the end of the new month becomes its last day. */
    private void set(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = picked.get(Calendar.DAY_OF_MONTH);
            picked.set(Calendar.DAY_OF_MONTH, 1);
            picked.set(field, value);
            picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            picked.set(field, value);
        }
    }

    private void clampToRange() {
        if (options.startDate != null && picked.before(options.startDate)) {
            picked.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && picked.after(options.endDate)) {
            picked.setTimeInMillis(options.endDate.getTimeInMillis());
        }
    }
}
