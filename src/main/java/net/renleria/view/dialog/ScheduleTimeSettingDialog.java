/*
 * A dialog for editing five match timing values held as static fields on LiveForScheduleHelper.
 * The constructor copies those statics into local fields, showDialog builds the window, and
 * bindViews fills each value view from those fields. Tapping a value opens one shared NumberPicker
 * overlay, and pickerTarget decides which local field the picker writes to. The picker's own
 * confirm copies that field into its text view, while the final confirm parses all five text
 * views, validates them, and writes them back to the helper. It then notifies the listener,
 * refreshes the watermark and closes.
 */
package net.renleria.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.utils.ScreenUtils;

import java.lang.reflect.Field;

import net.renleria.assistant.R;
import net.renleria.chinaSportLive.live.LiveForScheduleHelper;
import net.renleria.util.ToastUtil;
import net.renleria.util.TypeConversionUtil;

public class ScheduleTimeSettingDialog {

    public Dialog dialog;
    public Context context;
    public TextView scheduleTimeView;
    public ImageView closeButton;
    public TextView extraScheduleTimeView;
    public TextView attackTimeView;
    public TextView attackMinView;
    public TextView attackTimeBackView;
    public TextView confirmView;
    public RelativeLayout pickerLayout;
    public NumberPicker numberPicker;
    public TextView pickerConfirmView;
    /**
     * Selects which local field the picker writes and which text view the picker confirm
     * refreshes: 0 schedule, 1 extra schedule, 2 attack time, 3 attackMin, 4 attackTimeBack. It
     * starts at 0.
     */
    public int pickerTarget;
    public boolean waterMarkShown;

    /**
     * Initialised once, when the object is built, from the helper's statics. A dialog built before
     * another one saves new values still shows the older values.
     */
    public int scheduleTime = LiveForScheduleHelper.scheduleMinutes;
    public int extraScheduleTime = LiveForScheduleHelper.extraScheduleMinutes;
    public int attackTime = LiveForScheduleHelper.attackSeconds;
    public int attackMin = LiveForScheduleHelper.breakMinutes;
    public int attackTimeBack = LiveForScheduleHelper.extraBreakMinutes;

    public OnTimeSettingClickListener listener;

    /**
     * No views are created here. showDialog must run before any click reaches clickListener,
     * because its branches dereference views that only bindViews assigns.
     */
    public ScheduleTimeSettingDialog(Context context, boolean waterMarkShown, OnTimeSettingClickListener listener) {
        this.context = context;
        this.waterMarkShown = waterMarkShown;
        this.listener = listener;
    }

    /**
     * The null check lets dismiss be called safely before showDialog has created the dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @SuppressLint("NewApi")
    public Dialog showDialog() {

        //创建dialog
        dialog = new Dialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The title feature is requested before any content view is set, as Window requires for
        // feature requests.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        //设置窗口属性
        Window window = dialog.getWindow();
        // Width is set to the full screen width from ScreenUtils, and dimAmount 0.6 darkens what
        // lies behind the dialog. The transparent ColorDrawable(0) below lets the layout's own
        // background show.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.alpha = 1.0f;
        lp.dimAmount = 0.6f;
        lp.width = ScreenUtils.getScreenWidth(context);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_schedule_time_setting);

        //绑定控件
        bindViews(window);

        return dialog;
    }

    /**
     * Each value view gets the shared clickListener and starts with the text of its matching local
     * field, so the text views and fields begin in agreement.
     */
    private void bindViews(Window window) {
        //赛制时长
        scheduleTimeView = (TextView) window.findViewById(R.id.tv_schedule_time);
        scheduleTimeView.setOnClickListener(clickListener);
        scheduleTimeView.setText("" + scheduleTime);

        //关闭
        closeButton = (ImageView) window.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(clickListener);

        //加时时长
        extraScheduleTimeView = (TextView) window.findViewById(R.id.tv_extra_schedule_time);
        extraScheduleTimeView.setOnClickListener(clickListener);
        extraScheduleTimeView.setText("" + extraScheduleTime);

        //进攻时长
        attackTimeView = (TextView) window.findViewById(R.id.tv_attack_time);
        attackTimeView.setOnClickListener(clickListener);
        attackTimeView.setText("" + attackTime);

        //节间隔
        attackMinView = (TextView) window.findViewById(R.id.tv_attack_min);
        attackMinView.setOnClickListener(clickListener);
        attackMinView.setText("" + attackMin);

        //进攻回秒
        attackTimeBackView = (TextView) window.findViewById(R.id.tv_attack_time_back);
        attackTimeBackView.setOnClickListener(clickListener);
        attackTimeBackView.setText("" + attackTimeBack);

        //确定
        confirmView = (TextView) window.findViewById(R.id.tv_schedule_time_confirm);
        confirmView.setOnClickListener(clickListener);

        //时间选择器
        pickerLayout = (RelativeLayout) window.findViewById(R.id.rl_picker);
        numberPicker = (NumberPicker) window.findViewById(R.id.number_picker);
        setSelectionDividerColor(numberPicker);
        // Only the field chosen by pickerTarget changes here; the visible text is not touched
        // until the picker confirm is tapped.
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                switch (pickerTarget) {
                    case 0:
                        scheduleTime = newVal;
                        break;
                    case 1:
                        extraScheduleTime = newVal;
                        break;
                    case 2:
                        attackTime = newVal;
                        break;
                    case 3:
                        attackMin = newVal;
                        break;
                    case 4:
                        attackTimeBack = newVal;
                        break;
                }
            }
        });
        pickerConfirmView = (TextView) window.findViewById(R.id.tv_picker_confirm);
        pickerConfirmView.setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;

                case R.id.tv_schedule_time:
                    // While the overlay is open, taps on other value views return at once. This
                    // keeps pickerTarget from switching in the middle of an edit.
                    if (pickerLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // The start value comes from the view's text, falling back to the helper's
                    // static if parsing fails. The range is set before setValue so the value is
                    // applied against this view's bounds, not those left by a previous picker
                    // session (for example a max of 60 from the attack field).
                    int scheduleMinutes = TypeConversionUtil.parseInt(scheduleTimeView.getText().toString(), LiveForScheduleHelper.scheduleMinutes);
                    numberPicker.setMinValue(1);
                    numberPicker.setMaxValue(30);
                    numberPicker.setValue(scheduleMinutes);
                    pickerLayout.setVisibility(View.VISIBLE);
                    // pickerTarget is set here so that later picker changes and the picker confirm
                    // act on the schedule field.
                    pickerTarget = 0;
                    break;

                case R.id.tv_extra_schedule_time:
                    if (pickerLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    int extraScheduleMinutes = TypeConversionUtil.parseInt(extraScheduleTimeView.getText().toString(), LiveForScheduleHelper.extraScheduleMinutes);
                    numberPicker.setMinValue(1);
                    numberPicker.setMaxValue(30);
                    numberPicker.setValue(extraScheduleMinutes);
                    pickerLayout.setVisibility(View.VISIBLE);
                    pickerTarget = 1;
                    break;

                case R.id.tv_attack_time:
                    if (pickerLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // Attack time and the two fields after it use the range 1 to 60, while the two
                    // minute fields above use 1 to 30.
                    int attackSeconds = TypeConversionUtil.parseInt(attackTimeView.getText().toString(), LiveForScheduleHelper.attackSeconds);
                    numberPicker.setMinValue(1);
                    numberPicker.setMaxValue(60);
                    numberPicker.setValue(attackSeconds);
                    pickerLayout.setVisibility(View.VISIBLE);
                    pickerTarget = 2;
                    break;

                case R.id.tv_attack_min:
                    if (pickerLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    int breakMinutes = TypeConversionUtil.parseInt(attackMinView.getText().toString(), LiveForScheduleHelper.breakMinutes);
                    numberPicker.setMinValue(1);
                    numberPicker.setMaxValue(60);
                    numberPicker.setValue(breakMinutes);
                    pickerLayout.setVisibility(View.VISIBLE);
                    pickerTarget = 3;
                    break;

                case R.id.tv_attack_time_back:
                    if (pickerLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    int extraBreakMinutes = TypeConversionUtil.parseInt(attackTimeBackView.getText().toString(), LiveForScheduleHelper.extraBreakMinutes);
                    numberPicker.setMinValue(1);
                    numberPicker.setMaxValue(60);
                    numberPicker.setValue(extraBreakMinutes);
                    pickerLayout.setVisibility(View.VISIBLE);
                    pickerTarget = 4;
                    break;

                // Hides the overlay and copies the chosen field into its text view. The final
                // confirm reads only these text views, so a value scrolled but never confirmed
                // here is not saved.
                case R.id.tv_picker_confirm:
                    pickerLayout.setVisibility(View.GONE);
                    switch (pickerTarget) {
                        case 0:
                            scheduleTimeView.setText("" + scheduleTime);
                            break;
                        case 1:
                            extraScheduleTimeView.setText("" + extraScheduleTime);
                            break;
                        case 2:
                            attackTimeView.setText("" + attackTime);
                            break;
                        case 3:
                            attackMinView.setText("" + attackMin);
                            break;
                        case 4:
                            attackTimeBackView.setText("" + attackTimeBack);
                            break;
                    }
                    break;

                case R.id.tv_schedule_time_confirm:
                    // Values are read from the text views, not the local fields. The literal
                    // second arguments are used only when a text fails to parse.
                    int newScheduleTime = TypeConversionUtil.parseInt(scheduleTimeView.getText().toString(), 12);
                    int newExtraScheduleTime = TypeConversionUtil.parseInt(extraScheduleTimeView.getText().toString(), 5);
                    int newAttackTime = TypeConversionUtil.parseInt(attackTimeView.getText().toString(), 24);
                    int newAttackMin = TypeConversionUtil.parseInt(attackMinView.getText().toString(), 14);
                    int newAttackTimeBack = TypeConversionUtil.parseInt(attackTimeBackView.getText().toString(), 14);

                    // If attackTimeBack exceeds attackTime, a toast is shown and the handler
                    // returns: nothing is saved and the dialog stays open. For example, attack 24
                    // with back 30 is rejected, while 24 with 24 passes because equality is
                    // allowed.
                    if (newAttackTimeBack > newAttackTime) {
                        ToastUtil.makeShortText(context, "进攻回秒不能大于进攻时长");
                        return;
                    }

                    // Writing the statics means dialogs constructed afterwards start from these
                    // values, and so do picker fallbacks that read the helper.
                    LiveForScheduleHelper.scheduleMinutes = newScheduleTime;
                    LiveForScheduleHelper.extraScheduleMinutes = newExtraScheduleTime;
                    LiveForScheduleHelper.attackSeconds = newAttackTime;
                    LiveForScheduleHelper.breakMinutes = newAttackMin;
                    LiveForScheduleHelper.extraBreakMinutes = newAttackTimeBack;

                    // The listener may be null. It receives only the attack time and
                    // attackTimeBack values, and only after validation has passed.
                    if (listener != null) {
                        listener.onTimeSetting(newAttackTime, newAttackTimeBack);
                    }

                    // Uses the waterMarkShown flag given to the constructor. This runs after the
                    // statics are updated, so it sees the new values.
                    LiveForScheduleHelper.updateWaterMarkAfterSetTime(waterMarkShown);

                    // Closing the dialog by the close button or by touching outside skips this
                    // whole branch, so the helper's statics stay unchanged in that case.
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Callback fired from the final confirm once the five values are stored.
     */
    public interface OnTimeSettingClickListener {
        void onTimeSetting(int newAttackTime, int newAttackTimeBack);
    }

    /**
     * Uses reflection to find NumberPicker's declared field named mSelectionDivider and sets it to
     * an orange ColorDrawable. If no field has that name, the loop ends and the picker keeps its
     * default divider. Any exception from set is printed and ignored, and the loop stops after the
     * first match.
     */
    private void setSelectionDividerColor(NumberPicker picker) {
        Field[] fields = NumberPicker.class.getDeclaredFields();
        for (Field pf : fields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(ContextCompat.getColor(context, R.color.renleria_common_color_orange)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
