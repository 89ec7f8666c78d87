/*
 * Shows a dialog with one NumberPicker for choosing a weight or height as a whole number, and
 * returns the choice as a string. showTimeDialog builds the window, seeds the picker from the
 * given value or a default, tints its divider through reflection, and tracks the scrolled value in
 * currentValue. The confirm button reports currentValue through sureBtnClick, the cancel button
 * calls negativeClick, and both then dismiss. Any dismissal clears the stored dialog reference, so
 * each display needs a fresh showTimeDialog call.
 */
package net.renleria.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public class HeightWeightDialog {

    private Context context;
    /**
     * The starting picker value as decimal text, set by the three-argument constructor. If it is
     * null or empty, showTimeDialog falls back to a default; non-numeric text makes
     * Integer.parseInt throw there.
     */
    private String value = "0";
    public dialogClickListener listener = null;
    /**
     * Holds the value the picker last showed. It is updated on every scroll and sent when the user
     * confirms.
     */
    private int currentValue;
    private Dialog dialog;
    private NumberPicker picker;
    private Object label;
    /**
     * When true, the picker uses the range 25–250 with default 70; when false, the range 50–250
     * with default 180.
     */
    private boolean isWeight = false;
    private String tag;

    public HeightWeightDialog(Context context, boolean isWeight
            , String value) {
        this.context = context;
        this.isWeight = isWeight;
        this.value = value;
    }

    public HeightWeightDialog(Context context) {
        this.context = context;
    }

    /**
     * 自定义dialog回调
     */
    public interface dialogClickListener {
        void sureBtnClick(String date);

        void negativeClick();
    }

    /**
     * 对外公布回调的方法
     *
     * @param listener
     */
    public void setOnDialogClckListener(dialogClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NewApi")
    public Dialog showTimeDialog() {
        dialog = new Dialog(context, R.style.WHITdialog);
        dialog.setCanceledOnTouchOutside(true);
        // Runs on every dismissal, including outside taps and both button handlers. It clears the
        // dialog field, so getDialog returns null afterwards.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getDialog(HeightWeightDialog.this).dismiss();
                setDialog(HeightWeightDialog.this, null);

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
        window.setContentView(R.layout.wei_hei_dialog);

        Button sureBtn = (Button) window.findViewById(R.id.cancel_id_ok);
        Button canCelBtn = (Button) window.findViewById(R.id.id_cancel);
        picker = (NumberPicker) window.findViewById(R.id.number_picker);

        // Example: a weight dialog with an empty value gets "70", so the picker starts at 70
        // within 25..250.
        if (TextUtils.isEmpty(value)) {
            if (isWeight) {
                value = "70";
            } else {
                value = "180";
            }
        }
        // currentValue is taken from the picker, which moves an out-of-range value into its range,
        // so confirming without scrolling returns the value the picker shows.
        currentValue = Integer.parseInt(value);
        if (isWeight) {
            picker.setMinValue(25);
            picker.setMaxValue(250);
            picker.setValue(Integer.parseInt(value));
        } else {
            picker.setMinValue(50);
            picker.setMaxValue(250);
            picker.setValue(Integer.parseInt(value));
        }
        currentValue = picker.getValue();
        // Stops the picker's first child from taking focus. Any exception here is printed and the
        // dialog still shows.
        try {
            picker.getChildAt(0).setFocusable(false);
            picker.setDescendantFocusability(NumberPicker.FOCUS_AFTER_DESCENDANTS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //修改分割线颜色
        tintDivider(picker);


        //滚动事件
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                currentValue = newVal;
            }
        });
        //确定点击事件
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // Sends the number as decimal text; for example, a picker at 72 gives "72".
                    listener.sureBtnClick("" + currentValue);
                }
                getDialog(HeightWeightDialog.this).dismiss();
            }
        });
        //取消点击事件
        canCelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.negativeClick();
                }
                getDialog(HeightWeightDialog.this).dismiss();
            }
        });
        return dialog;
    }

    /**
     * Static accessors that the anonymous listeners use to reach the dialog field; setDialog
     * returns the dialog it stored.
     */
    public static Dialog getDialog(final HeightWeightDialog dateDialog) {
        return dateDialog.dialog;
    }

    public static Dialog setDialog(final HeightWeightDialog dateDialog, Dialog dialog) {
        dateDialog.dialog = dialog;
        return dialog;
    }

    public static int getCurrentValue(final HeightWeightDialog heightWeightDialog) {
        return heightWeightDialog.currentValue;
    }

    /**
     * Changes only the value reported on confirm; the picker itself does not move.
     */
    public static int setCurrentValue(final HeightWeightDialog heightWeightDialog, int value) {
        heightWeightDialog.currentValue = value;
        return value;
    }


    private String formatTens(int value) {
        String tens = null;
        if (value == 0) {
            tens = "00";
        } else if (value == 1) {
            tens = "10";
        } else if (value == 2) {
            tens = "20";
        } else if (value == 3) {
            tens = "30";
        } else if (value == 4) {
            tens = "40";
        } else {
            tens = "50";
        }
        return tens;
    }

    /**
     * 修改分割线颜色
     */
    private void tintDivider(NumberPicker picker) {
        // Searches NumberPicker's declared fields by reflection for the private mSelectionDivider
        // and replaces it with a solid drawable in the text_head2 colour. The loop stops at the
        // first match, and if no field has that name nothing changes. Failures are printed, not
        // thrown.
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
}
