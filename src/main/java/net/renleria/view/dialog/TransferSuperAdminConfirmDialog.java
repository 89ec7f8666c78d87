/*
 * Shows a two-button confirmation dialog whose text all comes from the transfer_super_admin_dialog
 * layout, and reports taps through dialogClickListener. show() builds a fresh Dialog on each call
 * and assigns the button fields. A tap notifies the listener and then dismisses the dialog, and
 * the dismiss listener clears the dialog field so isDialogShow() turns false. When the context is
 * a destroyed Activity, show() returns null.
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

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public class TransferSuperAdminConfirmDialog {
    /**
     * Non-null only between show() and the next dismissal.
     */
    private Dialog dialog;

    private Context context;

    public dialogClickListener clickListener = null;

    private boolean oneButtonOnly = false;
    private Button cancel_id_ok;
    private Button id_cancel;

    public TransferSuperAdminConfirmDialog(Context context) {
        this.context = context;
    }

    /**
     * Every dismissal, by button or by back key, ends here and drops the reference.
     */
    private void onDialogDismiss(DialogInterface arg0) {
        try {
            dialog.dismiss();
            dialog = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static Dialog getDialog(TransferSuperAdminConfirmDialog inst) {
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
     * Has no effect before show(), while the buttons are still null. A later show() inflates the
     * layout again with its default sizes.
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
        // A window cannot be added for a destroyed Activity, so null is returned instead, and
        // callers must handle that.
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
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is shown first; only then is the window sized and given its content.
        if (!dialog.isShowing()) dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1.0f;
        // The dialog is fully opaque and the background is dimmed to 60%. The transparent
        // background drawable lets the layout's own shape define the look.
        params.dimAmount = 0.6f;
        params.width = AppUtils.getWindowsW(context);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
        window.setContentView(R.layout.transfer_super_admin_dialog);

        cancel_id_ok = (Button) window.findViewById(R.id.cancel_id_ok);
        id_cancel = (Button) window.findViewById(R.id.id_cancel);
        final View line = window.findViewById(R.id.line_in_btn);
        if (oneButtonOnly) {
            id_cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        cancel_id_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before the dismissal, which then triggers
                // onDialogDismiss and clears the field.
                if (clickListener != null)
                    clickListener.sureBtnClick();
                if (getDialog(TransferSuperAdminConfirmDialog.this) != null)
                    getDialog(TransferSuperAdminConfirmDialog.this).dismiss();
            }
        });
        id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener)
                    clickListener.negativeClick();
                if (getDialog(TransferSuperAdminConfirmDialog.this) != null)
                    getDialog(TransferSuperAdminConfirmDialog.this).dismiss();
            }
        });
        return dialog;
    }

    public interface dialogClickListener {
        public void sureBtnClick();

        public void negativeClick();
    }
}
