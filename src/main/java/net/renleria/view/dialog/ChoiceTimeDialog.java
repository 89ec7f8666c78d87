/*
 * Shows a dialog with a NumberPicker for choosing a value from 5 to 30, defaulting to 12 when the
 * given value is 0, and passes the chosen value to the listener when the start button is pressed.
 * Touching outside does not close it; the back key instead needs two presses within two seconds,
 * and the second press finishes the current activity through AppManager. While building the view,
 * the picker's inner text field is restyled and its selection divider is made transparent through
 * reflection. The picker's change listener keeps selectedTime current, and the confirm click reads
 * it.
 */
package net.renleria.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.hjq.toast.Toaster;

import java.lang.reflect.Field;

import net.renleria.assistant.R;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;

public class ChoiceTimeDialog {

    private Dialog dialog;
    private NumberPicker picker;

    public static interface dialogClickListener {
        void sureBtnClick(int times);
    }

    private dialogClickListener listener;
    private Context context;
    /**
     * Starts as the constructor value, where 0 means "use the default 12"; it is updated on every
     * picker change and read on confirm.
     */
    private int selectedTime;
    /**
     * 退出的时间
     */
    private long lastBackPressTime = 0;
    /**
     * Handles only ACTION_DOWN of the back key. A press more than 2000 ms after the last one shows
     * a hint, records the time and consumes the key; a press within 2000 ms finishes the activity
     * and returns false. For example, presses at t=0 and t=1500 finish, while t=0 and t=2500 show
     * the hint twice. Because the stored time starts at 0, the first press always shows the hint.
     */
    public DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((System.currentTimeMillis() - lastBackPressTime) > 2 * 1000) {
                    Toaster.show(R.string.hint_press_to_exit_live);
                    lastBackPressTime = System.currentTimeMillis();
                    return true;
                } else {
                    AppManager.getAppManager().finishActivity();
                }

            }
            return false;
        }
    };
    private String TAG = "ChoiceTimeDialog";

    public ChoiceTimeDialog(Context context) {
        this.context = context;
        this.selectedTime = 0;
    }

    /**
     * The time is expected to fall in the picker's range of 5 to 30; 0 selects the default.
     */
    public ChoiceTimeDialog(Context context, int time) {
        this.context = context;
        this.selectedTime = time;
    }

    public void setListener(dialogClickListener listener) {
        this.listener = listener;
    }

    public Dialog showTimeDialog() {

        dialog = new Dialog(context,R.style.WHITdialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(keyListener);

        if (!dialog.isShowing()) {
            dialog.show();
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1.0f;
        // 设置背景黑暗度
        params.dimAmount = 0.6f;
        params.width = AppUtils.getWindowsW(context);
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(params);
        window.setContentView(R.layout.choice_time_dialog);
        Button ok = (Button) window.findViewById(R.id.btn_start_game);

        picker = window.findViewById(R.id.choice_time);
        // 0 is the "no value given" marker from the one-argument constructor.
        if (selectedTime == 0) {
            selectedTime = 12;
        }
        picker.setMinValue(5);
        picker.setMaxValue(30);
        picker.setValue(selectedTime);
        try {
            // Stops the picker's first child from taking focus; the catch also covers the case
            // where the picker has no child and getChildAt returns null.
            picker.getChildAt(0).setFocusable(false);
            picker.setDescendantFocusability(NumberPicker.FOCUS_AFTER_DESCENDANTS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        styleInnerEditText();
        setDividerTransparent(picker);
        // Without this listener, confirm would always report the initial value rather than the one
        // scrolled to.
        picker.setOnValueChangedListener((picker1, oldVal, newVal) -> onPickerValueChanged(picker1, oldVal, newVal));
        ok.setOnClickListener(view -> onSureClicked(view));
        return dialog;
    }

    private void onPickerValueChanged(NumberPicker picker, int oldVal, int newVal) {
        selectedTime = newVal;
    }

    private void onSureClicked(View view) {
        if (listener != null) {
            listener.sureBtnClick(selectedTime);
        }
        dialog.dismiss();
    }

    /**
     * Searches NumberPicker's declared fields for the private "mSelectionDivider" and replaces it
     * with a transparent drawable. If the field is not found nothing changes, and any failure
     * while setting it is only printed.
     */
    private void setDividerTransparent(NumberPicker numberPicker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                try {
                    pf.setAccessible(true);
                    pf.set(numberPicker, new ColorDrawable(ContextCompat.getColor(context,R.color.transparent)));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only restyles the first child when it is an EditText; setTextSize(16) is read in sp.
     */
    private void styleInnerEditText() {
        if (picker.getChildCount() > 0) {
            View child = picker.getChildAt(0);

            if (child instanceof EditText) {
                EditText editText = (EditText) child;
                editText.setTextColor(ContextCompat.getColor(context,R.color.text_black));
                editText.setTextSize(16);
            }
        }
    }

}
