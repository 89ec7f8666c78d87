/*
 * Builds and shows a confirmation dialog with one message and a positive and a negative button,
 * and reports taps through dialogClickListener. The constructors only store text and flags. show()
 * creates a fresh Dialog on each call, inflates the layout, fills in the text and wires the
 * buttons, and it is the only place the button fields are assigned. Each button tap calls the
 * listener first and then dismisses. The dismiss listener then clears the dialog field, so
 * isDialogShow() and getDialog() report no dialog afterwards.
 */
package net.renleria.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public class OneMessageDialog {
    /**
     * Set by show() and reset to null by the dismiss listener, so it is null before the first show
     * and after each dismissal.
     */
    private Dialog dialog;

    private Context context;

    private String message;

    private String positiveText;

    private String negativeText;

    /**
     * May stay null; both button handlers check it before calling it, so a tap then only dismisses
     * the dialog.
     */
    public dialogClickListener clickListener = null;

    private boolean oneButtonOnly = false;
    /**
     * Kept after show() so setButtonSmallTextSize() can resize the buttons; each show() replaces
     * them with the views of the new window.
     */
    private Button cancel_id_ok;
    private Button id_cancel;

    public OneMessageDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public OneMessageDialog(Context context,
                            String message,
                            boolean showOneBtn) {
        this.context = context;
        this.message = message;
        this.oneButtonOnly = showOneBtn;
    }

    public OneMessageDialog(Context context, String message, String positiveBtn, boolean showOneBtn) {
        this.context = context;
        this.message = message;
        this.oneButtonOnly = showOneBtn;
        this.positiveText = positiveBtn;
    }

    public OneMessageDialog(Context context, String message, String positiveBtn, String negativeBtn) {
        this.context = context;
        this.message = message;
        this.positiveText = positiveBtn;
        this.negativeText = negativeBtn;
    }

    /**
     * The resource ids are resolved to strings right away through the given context, and only the
     * strings are stored.
     */
    public OneMessageDialog(Context context, int message, int positiveBtn, int negativeBtn) {
        this.context = context;
        this.message = context.getString(message);
        this.positiveText = context.getString(positiveBtn);
        this.negativeText = context.getString(negativeBtn);
    }

    /**
     * Runs for every dismissal, whether from a button or the back key. Nulling the field
     * afterwards lets dismiss() and isDialogShow() treat the dialog as gone.
     */
    private void onDialogDismiss(DialogInterface arg0) {
        try {
            dialog.dismiss();
            dialog = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static Dialog getDialog(OneMessageDialog inst) {
        return inst.dialog;
    }

    public void dismiss() {
        if (null != dialog)
            dialog.dismiss();
    }

    public boolean isDialogShow() {
        boolean isShowDialog = false;
        if (dialog != null && dialog.isShowing())
            isShowDialog = true;
        return isShowDialog;
    }

    /**
     * Has no effect before show(), because both buttons are still null then. A later show()
     * inflates the layout again with its default sizes, so this must be called after each show().
     */
    public void setButtonSmallTextSize() {
        if (id_cancel != null)
            id_cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);

        if (cancel_id_ok != null)
            cancel_id_ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
    }

    public void setOnDialogClckListener(dialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @SuppressLint("NewApi")
    public Dialog show() {
        // A destroyed Activity cannot host a window, so show() returns null instead of a dialog,
        // and callers must allow for a null result.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return null;
            }
        }

        dialog = new Dialog(context, R.style.WHITdialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener((arg0) -> {
            onDialogDismiss(arg0);
        });
        // The title feature must be requested before the content view is set further down.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!dialog.isShowing()) dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog is fully opaque and the screen behind it is dimmed to 60%. The width comes
        // from AppUtils.getWindowsW, and the transparent ColorDrawable(0) lets the layout's own
        // background show instead of the theme's.
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;
        params.width = AppUtils.getWindowsW(context);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
        window.setContentView(R.layout.cancel_attention_dialog);
        TextView cancel_follow = (TextView) window.findViewById(R.id.cancel_follow);
        cancel_follow.setText(message);
        cancel_id_ok = (Button) window.findViewById(R.id.cancel_id_ok);
        id_cancel = (Button) window.findViewById(R.id.id_cancel);
        final View line = window.findViewById(R.id.line_in_btn);
        // Single-button mode hides the negative button and its divider with GONE, so neither takes
        // any space.
        if (oneButtonOnly) {
            id_cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // When no text was given, the label defined in the layout is kept.
        if (null != positiveText) cancel_id_ok.setText(positiveText);

        if (null != negativeText) id_cancel.setText(negativeText);

        cancel_id_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss, so its code still sees the dialog set. The
                // dismissal then triggers onDialogDismiss, which clears the field.
                if (clickListener != null)
                    clickListener.sureBtnClick();
                if (getDialog(OneMessageDialog.this) != null)
                    getDialog(OneMessageDialog.this).dismiss();
            }
        });
        id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener)
                    clickListener.negativeClick();
                if (getDialog(OneMessageDialog.this) != null)
                    getDialog(OneMessageDialog.this).dismiss();
            }
        });
        return dialog;
    }

    public interface dialogClickListener {
        public void sureBtnClick();

        public void negativeClick();
    }
}
