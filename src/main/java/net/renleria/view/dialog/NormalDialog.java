/*
 * Shows a prompt with OK and cancel buttons that the back key and outside touches cannot close.
 * The message is plain or styled text, and the OK label can be overridden. Each button calls the
 * optional listener first and then dismisses. The dismiss listener clears the stored dialog, so
 * later handlers see null and return early.
 */
package net.renleria.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

/**
 * 带确定和取消按钮的提示Dialog。
 */
public class NormalDialog {
    public NormalDialog.dialogClickListener clickListener = null;
    private Dialog dialog;
    private Context context;
    private boolean cancelable = false;
    private String message;
    private SpannableString spanMessage;
    private String btnOkText;

    /**
     * Only the plain message is set, so showTimeDialog shows message.
     */
    public NormalDialog(Context context, String msg, String btn) {
        super();
        this.context = context;
        message = msg;
        btnOkText = btn;
    }

    /**
     * A styled message takes precedence over the plain one when shown.
     */
    public NormalDialog(Context context, SpannableString spanString, String btn) {
        super();
        this.context = context;
        spanMessage = spanString;
        btnOkText = btn;
    }

    private void dismissDialog(DialogInterface dialogInterface) {
        if (dialog == null) {
            return;
        }
        // dismiss here runs on a dialog that is already dismissing, which has no further effect;
        // clearing the reference is the part that matters.
        dialog.dismiss();
        dialog = null;
    }

    private void onSureClick(View view) {
        // The listener runs before dismissal, so it still sees the dialog on screen.
        if (clickListener != null)
            clickListener.sureBtnClick();
        if (dialog == null)
            return;
        dialog.dismiss();
    }

    private void onNegativeClick(View view) {
        if (clickListener != null)
            clickListener.negativeClick();
        if (dialog == null)
            return;
        dialog.dismiss();
    }

    public interface dialogClickListener {
        void sureBtnClick();

        void negativeClick();
    }

    public void setOnDialogClckListener(dialogClickListener listener) {
        clickListener = listener;
    }

    @SuppressLint("NewApi")
    public Dialog showTimeDialog() {
        dialog = new Dialog(context);
        // Only the two buttons can close this dialog.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(
                dialogInterface -> dismissDialog(dialogInterface)
        );
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;
        params.width = AppUtils.getWindowsW(context);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
        window.setContentView(R.layout.camera_dialog);
        TextView textView = (TextView) window.findViewById(R.id.cancel_follow);
        if (spanMessage == null) {
            textView.setText(message);
        } else {
            textView.setText(spanMessage);
        }
        Button sureBtn = (Button) window.findViewById(R.id.cancel_id_ok);
        Button cancelBtn = (Button) window.findViewById(R.id.id_cancel);
        window.findViewById(R.id.line_in_btn);
        // A null or empty label keeps the OK text from the layout.
        if (!TextUtils.isEmpty(btnOkText)) {
            sureBtn.setText(btnOkText);
        }
        sureBtn.setOnClickListener(
                view -> onSureClick(view)
        );
        cancelBtn.setOnClickListener(
                view -> onNegativeClick(view)
        );
        return dialog;
    }
}
