/*
 * Shows a date picker and a 24-hour time picker whose minute spinner offers only 00 and 30, and
 * returns the chosen moment as text. setPath supplies the starting year, month, day, hour and
 * minute before showTimeDialog runs. showTimeDialog resizes and tints the platform pickers, limits
 * the minute spinner to two indexes, and keeps timeText in step with time changes. On confirm, the
 * date read from the DatePicker is joined with timeText and passed to sureBtnClick; cancel calls
 * negativeClick. Each change of minute slot posts a message to hourHandler, which shifts the hour
 * after the change callback returns.
 */
package net.renleria.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public class JoinLeagueDialog {

    /**
     * Labels for the minute spinner: index 0 shows 00 and index 1 shows 30. The spinner's value is
     * this index, not a real minute.
     */
    public String[] minuteValues = {"00", "30"};
    private int minute;
    private int hour;
    private int year;
    private int month;
    private int day;
    /**
     * Starts at 3, outside 0..1; showTimeDialog sets it to the minute index first shown.
     */
    private int lastMinuteIndex = 3;
    private Context context;
    private String dateText;
    /**
     * The time part of the result: a leading space, a two-digit hour, a colon, and 00 or 30. It is
     * appended after dateText on confirm.
     */
    private Object timeText;
    private Date date;
    private TimePicker timePicker;
    private DatePicker datePicker;
    private String tag = "JoinLeagueDialog";
    public CutomTimePickerDialog.dialogClickListener listener = null;
    private Dialog dialog;
    public static TimePicker getTimePicker(final JoinLeagueDialog perfectDialog) {
        return perfectDialog.timePicker;
    }

    public static Dialog getDialog(final JoinLeagueDialog joinLeagueDialog) {
        return joinLeagueDialog.dialog;
    }

    public static Dialog setDialog(JoinLeagueDialog joinLeagueDialog, Dialog dialog) {
        joinLeagueDialog.dialog = dialog;
        return dialog;
    }

    public JoinLeagueDialog(Context context) {
        this.context = context;
    }

    /**
     * 自定义闹钟对外公布回调的方法
     *
     * @param listener
     */
    public void setOnDialogClckListener(CutomTimePickerDialog.dialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each input must be decimal text or parseInt throws. The month is stored zero-based for
     * DatePicker.updateDate, so "3" becomes 2. The minute is kept as a real minute and mapped to a
     * half-hour index in showTimeDialog.
     */
    public void setPath(String year, String month, String day, String hour, String minute) {
        this.year = Integer.parseInt(year);
        this.month = Integer.parseInt(month) - 1;
        this.day = Integer.parseInt(day);
        this.hour = Integer.parseInt(hour);
        this.minute = Integer.parseInt(minute);
    }

    @SuppressLint("NewApi")
    public Dialog showTimeDialog() {

        dialog = new Dialog(context, R.style.WHITdialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getDialog(JoinLeagueDialog.this).dismiss();
                setDialog(JoinLeagueDialog.this, null);

            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1f;
        params.dimAmount = 0.6f;// 在0.0f和1.0f之间,背景变暗
        params.width = AppUtils.getWindowsW(context);// 设置大小
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
        window.setContentView(R.layout.time_layout);

        Button sureBtn = (Button) window.findViewById(R.id.cancel_id_ok);
        Button canCelBtn = (Button) window.findViewById(R.id.id_cancel);
        datePicker = (DatePicker) window.findViewById(R.id.datePicker);
        timePicker = (TimePicker) window.findViewById(R.id.timePicker);
        date = new Date();
        // The minute is passed as an index: a stored minute of 45 gives halfHourIndex "1", the 30
        // slot. At this point the spinner still has its 0..59 range; setMinuteValues narrows it to
        // 0..1 below.
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(Integer.parseInt(halfHourIndex(minute)));
        adjustPickerLayout(datePicker, timePicker);
        datePicker.updateDate(year, month, day);
        timePicker.setIs24HourView(true);
        setMinuteValues(timePicker);
        setMinuteValues(datePicker);
        // Seeding lastMinuteIndex with the index first shown means onTimeChanged posts an hour
        // shift only when the slot actually changes.
        int minuteIndex = timePicker.getCurrentMinute();
        lastMinuteIndex = minuteIndex;
        timeText = " " + (timePicker.getCurrentHour() < 10 ? "0"
                + timePicker.getCurrentHour() : timePicker.getCurrentHour())
                + ":" + minuteText(minuteIndex);

        timePicker.setOnTimeChangedListener((view, hourOfDay, minute) ->
                onTimeChanged(view, hourOfDay, minute));

        //确定点击事件
        sureBtn.setOnClickListener(v -> onSureClick(v));
        //取消点击事件
        canCelBtn.setOnClickListener(v -> onCancelClick(v));
        return dialog;
    }

    /**
     * From API 21 on, each change of the minute index posts one message to hourHandler: arg1 0 for
     * a move to 00, and 1 for a move to 30. The hour change runs later from the handler's queue,
     * not inside this callback. A change of the hour alone keeps the index and posts nothing.
     * timeText is rebuilt on every change.
     */
    private void onTimeChanged(TimePicker view, final int hourOfDay, int minute) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (lastMinuteIndex != minute) {
                Message msg = hourHandler.obtainMessage();
                //00
                if (minute == 0) {
                    msg.arg1 = 0;
                }
                //30
                else {
                    msg.arg1 = 1;
                }
                hourHandler.sendMessage(msg);
            }
            lastMinuteIndex = minute;
        }

        timeText = " " + (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":"
                + minuteText(minute);
    }

    private void onSureClick(View view) {
        // Shifts the month back to one-based and zero-pads month and day, so month index 2 with
        // day 5 gives "-03-05". The result has the form year-MM-dd followed by timeText.
        dateText = datePicker.getYear() + "-" + ((datePicker.getMonth() + 1) < 10 ? "0"
                + (datePicker.getMonth() + 1) : (datePicker.getMonth() + 1)) + "-"
                + (datePicker.getDayOfMonth() < 10 ? "0" + datePicker.getDayOfMonth()
                : datePicker.getDayOfMonth());
        String surgeString = dateText + timeText;
        if (null != listener) {
            listener.sureBtnClick(surgeString);
        }
        dialog.dismiss();
    }

    private void onCancelClick(View view) {
        if (null != listener) {
            listener.negativeClick();
        }
        dialog.dismiss();
    }

    /**
     * 分钟在00和30之间切换时调整小时
     */
    private Handler hourHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int hour = getTimePicker(JoinLeagueDialog.this).getCurrentHour();
            if (msg.arg1 == 0) {
                getTimePicker(JoinLeagueDialog.this).setCurrentHour(hour - 1);
            } else if (msg.arg1 == 1) {
                getTimePicker(JoinLeagueDialog.this).setCurrentHour(hour + 1);
            }
        }
    };

    /**
     * Maps a minute index to its label; any index other than 0 or 1 gives null.
     */
    private String minuteText(int minute) {
        String minuteText = null;
        if (minute == 0) {
            minuteText = "00";
        } else if (minute == 1) {
            minuteText = "30";
        }
        return minuteText;
    }

    /**
     * Rounds a real minute down to its half-hour slot: 0–29 gives "0", and 30 or more gives "1".
     */
    private String halfHourIndex(int minute) {
        String indexStr = "0";
        if (minute < 30) {
            indexStr = "0";
        } else if (minute >= 30) {
            indexStr = "1";
        } else {
            indexStr = "0";
        }
        return indexStr;
    }

    /**
     * Walks the platform picker view trees by fixed child positions. In the DatePicker, the
     * spinner row is the first child of its first child; in the TimePicker, it is the second child
     * of its first child. All sizes are raw pixels: date spinners are 120 wide with margins of 30,
     * except a 70 left margin on the first; time spinners are 100 wide with a 30 right margin.
     * Position 1 of the time row, and any child that is not a NumberPicker, keep their layout.
     */
    private void adjustPickerLayout(DatePicker datePicker, TimePicker timePicker) {
        LinearLayout mSpinners;
        mSpinners = (LinearLayout) (((LinearLayout) datePicker.getChildAt(0))
                .getChildAt(0));
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker child = (NumberPicker) mSpinners.getChildAt(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    120, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                lp.leftMargin = 70;
            } else {
                lp.leftMargin = 30;
            }
            lp.rightMargin = 30;
            child.setLayoutParams(lp);
        }

        mSpinners = (LinearLayout) (((LinearLayout) timePicker.getChildAt(0))
                .getChildAt(1));
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            // 跳过分隔符和非NumberPicker的子视图
            if (i == 1 || !(mSpinners.getChildAt(i) instanceof NumberPicker)) {
                continue;
            }
            NumberPicker child = (NumberPicker) mSpinners.getChildAt(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    100, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 0;
            lp.rightMargin = 30;
            child.setLayoutParams(lp);
        }

    }

    /**
     * 递归查找所有NumberPickers实例
     *
     * @param layout
     */
    private List<NumberPicker> findNumberPickers(ViewGroup layout) {
        // Collects the NumberPickers among the direct children, tinting each one, and descends
        // into LinearLayout children. The first nested layout that yields any picker ends the
        // search, and its list is returned in place of the pickers gathered at this level.
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        if (layout != null) {
            View child = null;
            for (int i = 0; i < layout.getChildCount(); i++) {
                child = layout.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                    //修改分割线颜色
                    tintDivider((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result =
                            findNumberPickers((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    /**
     * 设置分钟30为间隔
     *
     * @param layout
     */
    @SuppressLint("NewApi")
    private void setMinuteValues(ViewGroup layout) {
        // Pickers whose toString text lacks id/minute are only tinted. The matched minute picker
        // is limited to indexes 0..1, with minuteValues as its labels.
        List<NumberPicker> npList = findNumberPickers(layout);
        if (npList != null) {
            for (NumberPicker np : npList) {
                if (np.toString().contains("id/minute")) {
                    np.setMinValue(0);
                    np.setMaxValue(minuteValues.length - 1);
                    np.setDisplayedValues(minuteValues);
                }
            }
        }
    }

    /**
     * 修改分割线颜色
     */
    @SuppressLint("NewApi")
    private void tintDivider(NumberPicker picker) {
        // Uses the same reflective divider tint as the height dialog: the private
        // mSelectionDivider field gets a text_head2 colour drawable, errors are printed, and a
        // missing field leaves the picker unchanged.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(
                            ContextCompat.getColor(context, R.color.text_head2)));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public interface dialogClickListener {
        void negativeClick();

        void sureBtnClick(String date);
    }
}
