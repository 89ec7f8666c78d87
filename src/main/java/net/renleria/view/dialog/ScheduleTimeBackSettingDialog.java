/*
 * Builds and drives a full-width dialog that sets the game clock and the attack clock back to a
 * picked time. showDialog creates the window, and bindViews routes every button to one shared
 * click listener and wires three NumberPicker change listeners. Those listeners write scrolled
 * values straight into the public fields, choosing the game-clock or attack-clock fields by
 * pickerMode (0 or 1). The picker panel's confirm checks the value against lengths held in
 * LiveForScheduleHelper and snapshots the fields, and its cancel restores that snapshot. The
 * dialog's own confirm stops both timers, posts finish events and writes the new totals and
 * watermarks into LiveForScheduleHelper; showDialog must run first, since every handler uses views
 * bound there.
 */
package net.renleria.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.utils.ScreenUtils;

import java.lang.reflect.Field;

import net.renleria.assistant.R;
import net.renleria.chinaSportLive.event.AttackTimeFinishEvent;
import net.renleria.chinaSportLive.event.ScheduleTimeFinishEvent;
import net.renleria.chinaSportLive.live.LiveForScheduleHelper;
import net.renleria.util.TypeConversionUtil;

import org.greenrobot.eventbus.EventBus;

public class ScheduleTimeBackSettingDialog {
    public Context context;
    public Dialog dialog;
    public TextView scheduleTimeButton;
    public TextView attackTimeButton;
    public TextView selectValueView;
    public TextView scheduleConfirmButton;
    public TextView scheduleCancelButton;
    public RelativeLayout pickerLayout;
    public TextView firstTipsView;
    public TextView secondTipsView;
    public TextView thirdTipsView;
    public NumberPicker firstPicker;
    public NumberPicker secondPicker;
    public NumberPicker thirdPicker;
    public TextView pickerConfirmButton;
    public TextView pickerCancelButton;
    /**
     * 0 selects the game clock and 1 the attack clock. It starts at 0, so opening the picker
     * before either tab is pressed edits the game clock. Every change listener and both confirm
     * paths branch on it.
     */
    public int pickerMode;
    /**
     * Set only by a passing picker confirm and cleared by a failing one. The dialog confirm
     * applies a clock only when its flag is true.
     */
    public boolean scheduleTimeSet = false;
    public boolean attackTimeSet = false;
    /**
     * Third-picker positions run from 1 to 10. Position 1 maps to tenStepValues[0], "0", which
     * matches the initial millis text.
     */
    public int scheduleMillisIndex = 1;
    public int attackMillisIndex = 1;
    public int scheduleMinutes = 0;
    /**
     * In attack mode it takes the first picker's value, which is labelled seconds there, and the
     * dialog confirm multiplies it by 1000.
     */
    public int attackMinutes = 0;
    public int scheduleSeconds = 0;
    public int attackSeconds;
    /**
     * Kept in step with the index as tenStepValues[index - 1]. The dialog confirm parses this
     * text, not the index, into milliseconds.
     */
    public String scheduleMillisText = "0";
    public String attackMillisText = "0";
    public int reservedValue;
    /**
     * The picked values the picker's confirm last took (the start values before that): minutes,
     * seconds and millisecond index of the game clock, then seconds and millisecond index of the
     * attack clock. The picker's cancel puts them back.
     */
    private int[] confirmedValues = {0, 0, 1, 0, 1};

    public ScheduleTimeBackSettingDialog(Context context) {
        this.context = context;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @SuppressLint("NewApi")
    public Dialog showDialog() {
        // A new Dialog is built on each call, and dismiss() acts on the latest one. The fields of
        // this object are not reset, so earlier picks carry over into the next showing.
        dialog = new Dialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        // The window is sized after show(): it spans the full screen width, dims what lies behind
        // it by 0.6, and has a transparent background so only the layout draws.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;
        params.width = ScreenUtils.getScreenWidth(context);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_schedule_time_back_setting);
        // Views can be looked up only after setContentView, so bindViews must follow it.
        bindViews(window);
        return dialog;
    }


    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Game-clock tab: the first picker becomes minutes 0 to 30 and the label shows the
                // stored value unpadded. For example, 5 minutes, 3 seconds and "40" show as
                // 5:3:40, or the prompt shows if nothing has been confirmed yet.
                case R.id.tv_schedule_time_back:
                    firstPicker.setMinValue(0);
                    firstPicker.setMaxValue(30);
                    scheduleTimeButton.setTextColor(ContextCompat.getColor(context, R.color.cl_renleria_orange));
                    attackTimeButton.setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_grey));
                    pickerMode = 0;
                    if (scheduleTimeSet) {
                        selectValueView.setText(scheduleMinutes + ":" + scheduleSeconds + ":" + scheduleMillisText);
                    } else {
                        selectValueView.setText("请选择");
                    }
                    break;
                // Attack tab: the first picker spans 0 to 59 and the label shows seconds:millis
                // text, e.g. 24:50.
                case R.id.tv_attack_time_back:
                    firstPicker.setMinValue(0);
                    firstPicker.setMaxValue(59);
                    scheduleTimeButton.setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_grey));
                    attackTimeButton.setTextColor(ContextCompat.getColor(context, R.color.cl_renleria_orange));
                    pickerMode = 1;
                    if (attackTimeSet) {
                        selectValueView.setText(attackMinutes + ":" + attackMillisText);
                    } else {
                        selectValueView.setText("请选择");
                    }
                    break;
                case R.id.tv_select_value:
                    try {
                        // Returning while the panel is open keeps a half-scrolled edit from being
                        // reset to the stored values.
                        if (pickerLayout.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        pickerLayout.setVisibility(View.VISIBLE);
                        // The pickers are loaded from the current mode's fields.
                        // NumberPicker.setValue does not fire the change listener, so the fields
                        // are not rewritten here.
                        if (pickerMode == 0) {
                            secondPicker.setVisibility(View.VISIBLE);
                            secondTipsView.setVisibility(View.VISIBLE);
                            firstPicker.setValue(scheduleMinutes);
                            secondPicker.setValue(scheduleSeconds);
                            thirdPicker.setValue(scheduleMillisIndex);
                            firstTipsView.setText(context.getString(R.string.tips_minute));
                            secondTipsView.setText(context.getString(R.string.tips_second));
                            thirdTipsView.setText(context.getString(R.string.tips_millisecond));
                        } else {
                            secondPicker.setVisibility(View.GONE);
                            secondTipsView.setVisibility(View.GONE);
                            firstPicker.setValue(attackMinutes);
                            thirdPicker.setValue(attackMillisIndex);
                            firstTipsView.setText(context.getString(R.string.tips_second));
                            thirdTipsView.setText(context.getString(R.string.tips_millisecond));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tv_schedule_time_confirm:
                    // Both timers are stopped and both finish events are posted when either clock
                    // was set, even if only one was. This happens before the new millisecond
                    // values are written.
                    if (scheduleTimeSet || attackTimeSet) {
                        // 先清除定时器
                        LiveForScheduleHelper.stopScheduleAndAttackTimer();
                        EventBus.getDefault().post(new AttackTimeFinishEvent());
                        EventBus.getDefault().post(new ScheduleTimeFinishEvent());
                    }
                    if (scheduleTimeSet) {
                        // 先将定时回表开关关闭
                        LiveForScheduleHelper.fastCountdown = false;
                        // 更新本节点的定时时间
                        LiveForScheduleHelper.scheduleMillis = scheduleMinutes * 60 * 1000 + scheduleSeconds * 1000 +
                                TypeConversionUtil.integerValueOf(scheduleMillisText);
                        // 更新水印
                        LiveForScheduleHelper.updateScheduleWaterMarkAfterSetTimeBack(scheduleMinutes, scheduleSeconds, TypeConversionUtil.integerValueOf(scheduleMillisText));
                        // When the scheduled period has already finished, the new time is marked
                        // pending through extraSchedulePending.
                        if (LiveForScheduleHelper.scheduleFinished) {
                            LiveForScheduleHelper.extraSchedulePending = true;
                        }
                    }
                    if (attackTimeSet) {
                        // 先将进攻时间回表开关关闭
                        LiveForScheduleHelper.useFastAttackTick = false;
                        // 更新本次的进攻时间
                        LiveForScheduleHelper.attackMillis = attackMinutes * 1000 +
                                TypeConversionUtil.integerValueOf(attackMillisText);
                        // 更新水印
                        LiveForScheduleHelper.updateAttackWaterMarkAfterSetTimeBack(attackMinutes, TypeConversionUtil.integerValueOf(attackMillisText));
                        if (LiveForScheduleHelper.scheduleFinished) {
                            LiveForScheduleHelper.extraAttackPending = true;
                        }
                    }
                    dismiss();
                    break;
                case R.id.tv_schedule_time_cancel:
                    dismiss();
                    break;
                // On rejection the flag is cleared, so a value confirmed earlier for the same
                // clock is no longer applied by the dialog confirm, while the fields keep the
                // rejected value.
                case R.id.tv_picker_confirm:
                    if (pickerMode == 0) {
                        // The check is strictly less than. A minute value equal to
                        // LiveForScheduleHelper.scheduleMinutes is rejected, the toast is shown and the picker
                        // stays open.
                        if (scheduleMinutes < LiveForScheduleHelper.scheduleMinutes) {
                            scheduleTimeSet = true;
                        } else {
                            scheduleTimeSet = false;
                            Toast.makeText(context, "回表时间不能大于比赛时长", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        // The seconds value is compared the same way against
                        // LiveForScheduleHelper.attackSeconds.
                        if (attackMinutes < LiveForScheduleHelper.attackSeconds) {
                            attackTimeSet = true;
                        } else {
                            attackTimeSet = false;
                            Toast.makeText(context, "回表时间不能大于进攻时长", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (pickerMode == 0) {
                        selectValueView.setText(scheduleMinutes + ":" + scheduleSeconds + ":" + scheduleMillisText);
                    } else {
                        selectValueView.setText(attackMinutes + ":" + attackMillisText);
                    }
                    // The snapshot is taken only after a passing check, so cancel never restores a
                    // rejected value. Both clocks are stored, whichever mode was edited.
                    confirmedValues = new int[]{scheduleMinutes, scheduleSeconds, scheduleMillisIndex, attackMinutes, attackMillisIndex};
                    pickerLayout.setVisibility(View.GONE);
                    break;
                case R.id.tv_picker_cancel:
                    // The change listeners write scrolled values into the fields immediately, so
                    // the cancel puts back the values last confirmed. The set flags are left
                    // unchanged.
                    scheduleMinutes = confirmedValues[0];
                    scheduleSeconds = confirmedValues[1];
                    scheduleMillisIndex = confirmedValues[2];
                    // Indices run from 1 to 10, so index - 1 stays within 0 to 9.
                    scheduleMillisText = tenStepValues[scheduleMillisIndex - 1];
                    attackMinutes = confirmedValues[3];
                    attackMillisIndex = confirmedValues[4];
                    attackMillisText = tenStepValues[attackMillisIndex - 1];
                    pickerLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Every button goes to clickListener, which switches on the view id.
     */
    private void bindViews(Window window) {
        scheduleTimeButton = (TextView) window.findViewById(R.id.tv_schedule_time_back);
        scheduleTimeButton.setOnClickListener(clickListener);
        attackTimeButton = (TextView) window.findViewById(R.id.tv_attack_time_back);
        attackTimeButton.setOnClickListener(clickListener);
        selectValueView = (TextView) window.findViewById(R.id.tv_select_value);
        selectValueView.setOnClickListener(clickListener);
        scheduleConfirmButton = (TextView) window.findViewById(R.id.tv_schedule_time_confirm);
        scheduleConfirmButton.setOnClickListener(clickListener);
        scheduleCancelButton = (TextView) window.findViewById(R.id.tv_schedule_time_cancel);
        scheduleCancelButton.setOnClickListener(clickListener);

        pickerLayout = (RelativeLayout) window.findViewById(R.id.rl_picker);
        firstTipsView = (TextView) window.findViewById(R.id.tv_picker_first_tips);
        secondTipsView = (TextView) window.findViewById(R.id.tv_picker_second_tips);
        thirdTipsView = (TextView) window.findViewById(R.id.tv_picker_third_tips);
        firstPicker = (NumberPicker) window.findViewById(R.id.first_picker);
        tintSelectionDivider(firstPicker);
        // The initial range matches the game-clock tab, because pickerMode starts at 0.
        firstPicker.setMinValue(0);
        firstPicker.setMaxValue(30);
        firstPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Scrolling writes straight into the current mode's field, which is why the picker
                // cancel must restore confirmedValues.
                if (pickerMode == 0) {
                    scheduleMinutes = newVal;
                } else {
                    attackMinutes = newVal;
                }
            }
        });
        secondPicker = (NumberPicker) window.findViewById(R.id.second_picker);
        tintSelectionDivider(secondPicker);
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);
        secondPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (pickerMode == 0) {
                    scheduleSeconds = newVal;
                } else {
                    attackSeconds = newVal;
                }
            }
        });
        thirdPicker = (NumberPicker) window.findViewById(R.id.third_picker);
        tintSelectionDivider(thirdPicker);
        // The third picker shows tenStepValues in place of its numbers. With the range 1 to 10,
        // value 3 displays "20".
        thirdPicker.setDisplayedValues(tenStepValues);
        thirdPicker.setMinValue(1);
        thirdPicker.setMaxValue(tenStepValues.length);
        thirdPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (pickerMode == 0) {
                    scheduleMillisIndex = newVal;
                } else {
                    attackMillisIndex = newVal;
                }
                int index = 0;
                // A value outside 1 to tenStepValues.length falls back to index 0, text "0".
                if (newVal > 0 && newVal <= tenStepValues.length) {
                    index = newVal - 1;
                }
                if (pickerMode == 0) {
                    scheduleMillisText = tenStepValues[index];
                } else {
                    attackMillisText = tenStepValues[index];
                }
            }
        });
        pickerConfirmButton = (TextView) window.findViewById(R.id.tv_picker_confirm);
        pickerConfirmButton.setOnClickListener(clickListener);
        pickerCancelButton = (TextView) window.findViewById(R.id.tv_picker_cancel);
        pickerCancelButton.setOnClickListener(clickListener);
    }


    /**
     * 改变 picker  的分隔线颜色
     */
    private void tintSelectionDivider(NumberPicker picker) {
        // Looks through NumberPicker's declared fields for the private divider drawable and
        // replaces it with an orange ColorDrawable. If no field of that name exists, the loop ends
        // with nothing changed, and a failed set is only printed.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable =
                            new ColorDrawable(ContextCompat.getColor(context, R.color.renleria_common_color_orange));
                    pf.set(picker, colorDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stops at the first field with a matching name.
                break;
            }
        }
    }


    /**
     * Ten labels for the third picker, indexed by picker value minus one. The array length also
     * sets the picker's maximum.
     */
    public static final String[] tenStepValues = {"0", "10", "20", "30", "40", "50", "60", "70", "80", "90"};


}
