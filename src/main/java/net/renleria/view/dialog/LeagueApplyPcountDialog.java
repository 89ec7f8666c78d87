/*
 * Shows a dialog with number pickers for a player count. In range mode it offers a min and a max
 * picker, each 1–99. In single mode, chosen by the flag "onePicker", only the min picker shows,
 * with a range of 1–499. Picker change listeners copy values into the count fields, and the
 * confirm button reads those fields, validates them and reports them as strings; cancel reports
 * negativeClick. Dismissal clears the dialog reference.
 */
package net.renleria.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hjq.toast.Toaster;

import java.lang.reflect.Field;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

/**
 * 选择球员数量的dialog。
 */
public class LeagueApplyPcountDialog {
    public dialogClickListener clickListener = null;
    private Dialog dialog;
    private Context context;
    private int minCount;
    private int maxCount;
    private int singleCount;
    /**
     * null selects range mode and "onePicker" selects single mode; with any other value confirm
     * reports nothing and only dismisses.
     */
    private String type;
    private NumberPicker maxPicker;
    private TextView dividerText;
    private TextView unitText;
    private NumberPicker minPicker;


    private NumberPicker.OnValueChangeListener maxPickerListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker numberPicker, int i, int newVal) {
            // Reads the picker itself rather than newVal; both give the same number here.
            maxCount = maxPicker.getValue();
        }
    };
    private NumberPicker.OnValueChangeListener minPickerListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker numberPicker, int i, int newVal) {
            // The min picker serves both modes, so it updates both the range minimum and the
            // single count.
            minCount = minPicker.getValue();
            singleCount = minPicker.getValue();
        }
    };

    /**
     * Leaves type null and both counts 0, which gives range mode with start values adjusted by the
     * pickers.
     */
    public LeagueApplyPcountDialog(Context context) {
        super();
        this.context = context;
    }

    public LeagueApplyPcountDialog(Context context, int minCount, int maxCount) {
        super();
        this.context = context;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    /**
     * Single mode only when flag equals "onePicker".
     */
    public LeagueApplyPcountDialog(Context context, int count, String flag) {
        super();
        this.context = context;
        this.singleCount = count;
        this.type = flag;
    }

    public interface dialogClickListener {
        /**
         * Both arguments are decimal strings; single mode passes the same value for both.
         */
        void sureBtnClick(String minApply, String maxApply);

        void negativeClick();
    }

    /**
     * 对于NumberPicker分割线的设置,抽象为一个方法.
     */
    private void setDividerColor(Context context, NumberPicker numberPicker) {
        // Finds NumberPicker's private field mSelectionDivider by reflection and replaces it with
        // a drawable of R.color.background. If no such field exists the loop ends with no change,
        // and caught exceptions are printed and ignored.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(numberPicker, new ColorDrawable(context.getResources().getColor(R.color.background)));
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

    public void setOnDialogClckListener(dialogClickListener listener) {
        clickListener = listener;
    }

    @SuppressLint("NewApi")
    public Dialog showTimeDialog() {
        dialog = new Dialog(context);
        // A touch outside closes the dialog, and the dismiss listener below then sets the
        // reference to null.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                dialog.dismiss();
                dialog = null;
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;
        params.width = AppUtils.getWindowsW(context);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
        window.setContentView(R.layout.player_count_dialog);
        Button sureBtn = (Button) window.findViewById(R.id.cancel_id_ok);
        Button cancelBtn = (Button) window.findViewById(R.id.id_cancel);
        maxPicker = (NumberPicker) window.findViewById(R.id.max_count);
        dividerText = (TextView) window.findViewById(R.id.diver_text);
        unitText = (TextView) window.findViewById(R.id.unit_text);
        minPicker = (NumberPicker) window.findViewById(R.id.min_count);
        setDividerColor(context, maxPicker);
        setDividerColor(context, minPicker);
        // A null type fails the first test and falls into range mode.
        if (type != null && type.equals("onePicker")) {
            dividerText.setVisibility(View.GONE);
            maxPicker.setVisibility(View.GONE);
            unitText.setText("支");
            minPicker.setMaxValue(499);
            minPicker.setMinValue(1);
            // The picker adjusts an out-of-range start value for display, and singleCount takes
            // the value the picker shows.
            minPicker.setValue(singleCount);
            singleCount = minPicker.getValue();
            minPicker.setOnValueChangedListener(minPickerListener);
        } else {
            // Bounds are set before setValue so the start value is adjusted into 1–99; reading it
            // back keeps maxCount equal to what the picker shows.
            maxPicker.setMaxValue(99);
            maxPicker.setMinValue(1);
            maxPicker.setValue(maxCount);
            maxCount = maxPicker.getValue();
            maxPicker.setOnValueChangedListener(maxPickerListener);
            minPicker.setMaxValue(99);
            minPicker.setMinValue(1);
            minPicker.setValue(minCount);
            minCount = minPicker.getValue();
            minPicker.setOnValueChangedListener(minPickerListener);
        }
        sureBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    if (type == null) {
                        // Example: min 12 and max 10 show a toast and return, leaving the dialog
                        // open; min 8 and max 12 report "8" and "12".
                        if (minCount > maxCount) {
                            Toaster.show("球员数量区间不正确");
                            return;
                        }
                        clickListener.sureBtnClick(minCount + "", maxCount + "");
                    } else if (type != null && type.equals("onePicker"))
                        clickListener.sureBtnClick(singleCount + "", singleCount+ "");

                }
                // Reached without a listener too, so confirm always closes the dialog unless the
                // range check returned.
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener is optional; cancel dismisses either way.
                if (clickListener != null)
                    clickListener.negativeClick();
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
