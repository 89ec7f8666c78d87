/*
 * Shows a message dialog in one of two arrangements. The usual one has the message with a positive
 * and a negative button. The cancel-only one moves the message into a centered view and keeps just
 * the negative button. The constructors store text and mode flags, and showOneMessageDialog()
 * builds a new Dialog on the default theme, fills the layout and wires both buttons to
 * dialogClickListener. Each tap notifies the listener and then dismisses, and the dismiss listener
 * sets the field to null through setDialog.
 */
package net.renleria.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public class OneWrapMessageDialog {
    private Dialog dialog;

    private Context context;

    private String message;

    private String positiveText;

    private String negativeText;

    public dialogClickListener clickListener = null;

    private boolean oneButtonOnly = false;

    /**
     * Set only by the constructor with the onlyCancel argument, and no constructor sets it
     * together with oneButtonOnly, so the two hiding paths never combine.
     */
    private boolean cancelOnly = false;


    public OneWrapMessageDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public OneWrapMessageDialog(Context context,
                                String message,
                                boolean showOneBtn) {
        this.context = context;
        this.message = message;
        this.oneButtonOnly = showOneBtn;
    }

    /**
     * 只有取消按钮
     *
     * @param context
     * @param onlyCancel
     * @param negativeBtn
     * @param message
     */
    public OneWrapMessageDialog(Context context, boolean onlyCancel, String negativeBtn, String message) {
        this.context = context;
        // Here the message arrives as the last argument, after the button label, which is unlike
        // the other four-argument constructor.
        this.message = message;
        this.negativeText = negativeBtn;
        this.cancelOnly = onlyCancel;
    }

    public OneWrapMessageDialog(Context context, String message, String positiveBtn, String negativeBtn) {
        this.context = context;
        this.message = message;
        this.positiveText = positiveBtn;
        this.negativeText = negativeBtn;
    }

    public static Dialog getDialog(OneWrapMessageDialog inst) {
        return inst.dialog;
    }

    /**
     * Lets the anonymous dismiss listener reach the outer field; it returns the value just stored.
     */
    public static Dialog setDialog(OneWrapMessageDialog inst, Dialog newDialog) {
        inst.dialog = newDialog;
        return inst.dialog;
    }

    public void setOnDialogClckListener(dialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @SuppressLint("NewApi")
    public Dialog showOneMessageDialog() {
        // No style is given, unlike OneMessageDialog, so the default dialog theme applies; there
        // is also no check for a destroyed Activity before the dialog is shown.
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                getDialog(OneWrapMessageDialog.this).dismiss();
                // Clearing the field means button handlers that run later find null and skip their
                // own dismiss.
                setDialog(OneWrapMessageDialog.this, null);
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is shown before its content is set, so the window attributes below are
        // applied to a window that is already visible.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;
        params.width = AppUtils.getWindowsW(context);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
        window.setContentView(R.layout.cancel_wrap_attention_dialog);
        TextView cancel_follow = (TextView) window.findViewById(R.id.cancel_follow);
        TextView cancel_follow_center = (TextView) window.findViewById(R.id.cancel_follow_center);
        cancel_follow.setText(message);
        Button cancel_id_ok = (Button) window.findViewById(R.id.cancel_id_ok);
        Button id_cancel = (Button) window.findViewById(R.id.id_cancel);
        View line = window.findViewById(R.id.line_in_btn);
        if (oneButtonOnly) {
            id_cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        // Cancel-only mode hides the left-aligned message, the divider and the positive button,
        // and shows the same message in the centered view. Only the negative button stays.
        if (cancelOnly) {
            cancel_follow.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            cancel_id_ok.setVisibility(View.GONE);
            cancel_follow_center.setVisibility(View.VISIBLE);
            cancel_follow_center.setText(message);
        }

        // When no text was given, the layout's label is kept.
        if (null != positiveText) cancel_id_ok.setText(positiveText);

        if (null != negativeText) id_cancel.setText(negativeText);

        cancel_id_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.sureBtnClick();

                // The listener runs first and then the dismissal, whose dismiss listener clears
                // the field.
                if (getDialog(OneWrapMessageDialog.this) != null)
                    getDialog(OneWrapMessageDialog.this).dismiss();
            }
        });
        id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickListener != null)
                    clickListener.negativeClick();

                if (getDialog(OneWrapMessageDialog.this) != null)
                    getDialog(OneWrapMessageDialog.this).dismiss();
            }
        });
        return dialog;
    }

    public interface dialogClickListener {
        public void sureBtnClick();

        public void negativeClick();
    }
}
