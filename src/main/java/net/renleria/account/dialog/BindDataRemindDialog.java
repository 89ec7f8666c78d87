/*
 * Shows a reminder about binding data in the same layout as the authentication promise dialog,
 * swapping its title and content text for bind-data strings. Unlike that dialog it stores nothing,
 * so every showDialog call shows it again, and the close view only dismisses it.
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
import android.widget.TextView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public class BindDataRemindDialog extends Dialog {

    private Context context;

    public BindDataRemindDialog(Context context) {

        super(context);

        this.context = context;
    }

    private void onCloseClick(View view) {

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Window window = getWindow();

        // Full screen width, a 0.6 dim and a transparent window background, so the layout draws
        // its own shape.
        if (window != null) {
            WindowManager.LayoutParams darkView = window.getAttributes();
            darkView.alpha = 1.0f;
            darkView.dimAmount = 0.6f;
            darkView.width = AppUtils.getWindowsW(context);

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(darkView);
        }

        // Reuses authentication_promise_dialog, so the title, content and close ids below must
        // exist in that layout.
        View dialogView = LayoutInflater.from(getContext())
                .inflate(R.layout.authentication_promise_dialog, null);

        TextView titleTextView = dialogView.findViewById(R.id.remind_dialog_title);
        titleTextView.setText(context.getResources().getString(R.string.renleria_bind_data_hint_dialog_title));

        TextView contentTextView = dialogView.findViewById(R.id.remind_dialog_content);
        contentTextView.setText(context.getResources().getString(R.string.renleria_bind_data_hint_dialog_content));

        View closeBtnView = dialogView.findViewById(R.id.renleria_authentication_promise_dialog_title);

        // Back and outside taps are disabled, leaving the close view as the only way to dismiss.
        setContentView(dialogView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        closeBtnView.setOnClickListener(this::onCloseClick);
    }

    public void showDialog() {

        show();
    }
}
