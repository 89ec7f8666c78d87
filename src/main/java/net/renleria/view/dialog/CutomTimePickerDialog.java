/*
 * Date or date-time picker shown in a full-width, dimmed Dialog. Every public constructor funnels
 * into one private constructor that stores the starting fields, onlyDate and notAfterToday.
 * showTimeDialog reads these fields each time it runs, so calling it again starts from the same
 * values. Confirm formats the picker values and passes the string to the listener, while cancel
 * calls negativeClick; both then dismiss the dialog. Tapping outside dismisses it with no
 * callback.
 */
package net.renleria.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

/**
 * 日期（和时间）选择框。只选日期时确定返回 "yyyy-MM-dd"，否则返回 "yyyy-MM-dd HH:mm"。
 */
public class CutomTimePickerDialog {

    /**
     * 确定 / 取消回调
     */
    public interface dialogClickListener {
        void sureBtnClick(String date);

        void negativeClick();
    }

    private final Context context;
    private final int year;
    private final int month;
    private final int day;
    private final int hour;
    private final int minute;
    /**
     * 为 true 时只选日期
     */
    private final boolean onlyDate;
    /**
     * 为 true 时不能选今天以后的日期（如生日）
     */
    private final boolean notAfterToday;
    private dialogClickListener listener;

    /**
     * 从现在开始选日期和时间
     */
    public CutomTimePickerDialog(Context context) {
        // Passes showTime as true, so this form includes the time picker.
        this(context, Calendar.getInstance(), true);
    }

    /**
     * 从今天开始选；onlyDate 为 true 时只选日期
     */
    public CutomTimePickerDialog(Context context, boolean onlyDate) {
        // Goes to the four-argument private form, so the flag here is onlyDate itself, not
        // inverted; hour and minute come from now and are shown only when onlyDate is false.
        this(context, Calendar.getInstance(), onlyDate, false);
    }

    /**
     * 从给定日期开始只选日期（month 从 0 起）；notAfterToday 为 true 时最晚只能选到今天
     */
    public CutomTimePickerDialog(Context context, int year, int month, int day, boolean onlyDate, boolean notAfterToday) {
        // Hour and minute start at 0 and are used only if onlyDate is false.
        this(context, year, month, day, 0, 0, onlyDate, notAfterToday);
    }

    /**
     * 从给定日期时间开始（month 从 0 起）；showTime 为 true 时同时选时间
     */
    public CutomTimePickerDialog(Context context, int year, int month, int day, int hour, int minute, boolean showTime) {
        // showTime is inverted into onlyDate, and notAfterToday is off.
        this(context, year, month, day, hour, minute, !showTime, false);
    }

    /**
     * 从 calendar 的时刻开始；showTime 为 true 时同时选时间
     */
    public CutomTimePickerDialog(Context context, Calendar calendar, boolean showTime) {
        this(context, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), !showTime, false);
    }

    private CutomTimePickerDialog(Context context, Calendar calendar, boolean onlyDate, boolean notAfterToday) {
        this(context, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), onlyDate, notAfterToday);
    }

    private CutomTimePickerDialog(Context context, int year, int month, int day, int hour, int minute,
                                  boolean onlyDate, boolean notAfterToday) {
        this.context = context;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.onlyDate = onlyDate;
        this.notAfterToday = notAfterToday;
    }

    /**
     * With no listener set, both buttons only dismiss the dialog.
     */
    public void setOnDialogClckListener(dialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * 打开选择框；每次打开都从构造时给定的日期时间开始
     */
    public Dialog showTimeDialog() {
        final Dialog dialog = new Dialog(context, R.style.WHITdialog);
        dialog.setCanceledOnTouchOutside(true);
        // The feature is requested before show, since Android needs window features requested
        // before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.6f;
        params.width = AppUtils.getWindowsW(context);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
        window.setContentView(R.layout.time_layout);

        final DatePicker datePicker = window.findViewById(R.id.datePicker);
        final TimePicker timePicker = window.findViewById(R.id.timePicker);
        Button sureBtn = window.findViewById(R.id.cancel_id_ok);
        Button cancelBtn = window.findViewById(R.id.id_cancel);

        // month is 0-based here, as DatePicker expects.
        datePicker.updateDate(year, month, day);
        if (notAfterToday) {
            // Caps the picker at the current moment, so later days cannot be chosen.
            datePicker.setMaxDate(System.currentTimeMillis());
        }
        timePicker.setIs24HourView(true);
        // In 24-hour view the hour ranges over 0 to 23.
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        timePicker.setVisibility(onlyDate ? View.GONE : View.VISIBLE);

        sureBtn.setOnClickListener(v -> {
            // DatePicker months are 0-based, so 1 is added; month and day are zero-padded to two
            // digits, e.g. month index 0 prints as 01.
            String date = String.format(Locale.getDefault(), "%d-%02d-%02d",
                    datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            if (!onlyDate) {
                // The time is appended after a space as two-digit 24-hour fields; e.g. hour 9 and
                // minute 5 give " 09:05".
                date += String.format(Locale.getDefault(), " %02d:%02d", timePicker.getCurrentHour(), timePicker.getCurrentMinute());
            }
            if (listener != null) {
                listener.sureBtnClick(date);
            }
            // Dismissed after the callback, so the listener runs while the dialog is still
            // showing.
            dialog.dismiss();
        });
        cancelBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.negativeClick();
            }
            dialog.dismiss();
        });
        return dialog;
    }
}
