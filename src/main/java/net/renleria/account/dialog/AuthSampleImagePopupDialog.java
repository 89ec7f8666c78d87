/*
 * Shows a sample image in a full-width dialog with a single confirm button. Back and outside taps
 * are disabled, so the confirm button is the only way to close it. That button notifies the
 * optional listener and then dismisses the dialog.
 */
package net.renleria.account.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public class AuthSampleImagePopupDialog extends Dialog {

    /**
     * Drawable resource applied as the background of the image view in onCreate.
     */
    private int resId;

    private OnBtnClickListener listener;

    private Context context;

    public AuthSampleImagePopupDialog(Context context, int resId, OnBtnClickListener listener) {
        super(context);
        this.context = context;
        this.resId = resId;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The window is stretched to the width from AppUtils.getWindowsW, with a 0.6 dim behind it
        // and a transparent background, so only the inflated layout's own drawing shows.
        Window window = getWindow();

        if (window != null) {

            WindowManager.LayoutParams windowManager = window.getAttributes();

            windowManager.alpha = 1.0f;
            windowManager.dimAmount = 0.6f;
            windowManager.width = AppUtils.getWindowsW(context);

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(windowManager);
        }

        View dialogContainer = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_upload_image_remind, null);

        ImageView remindImageView = dialogContainer.findViewById(R.id.renleria_sample_dialog_remind_image);
        View confirmBtnView = dialogContainer.findViewById(R.id.renleria_sample_dialog_positive_btn);

        setContentView(dialogContainer);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        remindImageView.setBackgroundResource(resId);
        confirmBtnView.setOnClickListener(this::onConfirmClick);
    }

    /**
     * The listener runs before dismiss, and a null listener just closes the dialog.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onBtnClickListener();
        }
        dismiss();
    }

    public void showDialog() {
        show();
    }

    /**
     * 对话框按钮点击事件
     */
    public interface OnBtnClickListener {

        void onBtnClickListener();
    }
}
