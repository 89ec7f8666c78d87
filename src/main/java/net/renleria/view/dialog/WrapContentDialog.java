/*
 * Shows a non-cancelable, screen-wide confirm dialog with one message and two buttons whose labels
 * can be overridden. Each button calls the matching dialogClickListener method and then dismisses
 * the exact dialog instance it was created for. The dialog field is cleared on dismiss only while
 * it still refers to that instance.
 */
package net.renleria.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public class WrapContentDialog {
    private Context context;
    private String positiveBtn, negativeBtn;
    private String message;
    private boolean spareFlag = false;
    private Dialog dialog;
    public dialogClickListener clickListener = null;

    public void setOnDialogClckListener(dialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The buttons keep the labels defined in the layout.
     */
    public WrapContentDialog(Context context, String message) {
        super();
        this.context = context;
        this.message = message;
    }

    public WrapContentDialog(Context context, String message, String positiveBtn, String negativeBtn) {
        super();
        this.context = context;
        this.message = message;
        this.positiveBtn = positiveBtn;
        this.negativeBtn = negativeBtn;
    }

    @SuppressLint("NewApi")
    public Dialog showTimeDialog() {
        dialog = new Dialog(context);
        // Captured so the click handlers close this dialog even after the field has been cleared
        // or replaced by a later showTimeDialog call.
        final Dialog current = dialog;

        // The back key and outside taps do not close it; only the buttons do.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                arg0.dismiss();
                // Clears the field only if no newer dialog has been stored since this one was
                // shown.
                if (dialog == arg0) {
                    dialog = null;
                }
            }
        });

        // Must come before the content view is set, as Android rejects feature requests after
        // that.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lpDialog = dialog.getWindow().getAttributes();
        lpDialog.alpha = 1.0f;
        lpDialog.dimAmount = 0.6f;
        lpDialog.width = AppUtils.getWindowsW(context);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lpDialog);
        dialogWindow.setContentView(R.layout.wrap_content_dialog);
        TextView followTextView = (TextView) dialogWindow.findViewById(R.id.cancel_follow);
        Button okBtn = (Button) dialogWindow.findViewById(R.id.cancel_id_ok);
        Button noBtn = (Button) dialogWindow.findViewById(R.id.id_cancel);

        dialogWindow.findViewById(R.id.line_in_btn);

        followTextView.setText(message);

        // A null label keeps the layout's text for that button.
        if (positiveBtn != null) okBtn.setText(positiveBtn);
        if (negativeBtn != null) noBtn.setText(negativeBtn);


        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Callback first, then dismiss; with no listener set, the buttons just close the
                // dialog.
                if (null != clickListener) {
                    clickListener.sureBtnClick();
                }
                current.dismiss();
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.negativeClick();
                }
                current.dismiss();
            }
        });

        return dialog;
    }


    public interface dialogClickListener {
        public void sureBtnClick();

        public void negativeClick();

    }


}
