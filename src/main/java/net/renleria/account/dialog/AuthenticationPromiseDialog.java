/*
 * Shows a promise dialog until the user closes it once. Closing stores false under dialog_visible
 * in the auth_operation_dialog preferences. showDialog reads that flag with true as the default,
 * so the first call shows the dialog and every call after a close does nothing.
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

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public class AuthenticationPromiseDialog extends Dialog {

    private static final String PREFS_NAME = "auth_operation_dialog";
    private static final String KEY_DIALOG_VISIBLE = "dialog_visible";

    private Context context;

    public AuthenticationPromiseDialog(Context context) {

        super(context);

        this.context = context;
    }

    /**
     * apply updates the in-memory preferences at once, so the next showDialog sees false even if
     * the disk write has not finished.
     */
    private void onCloseClick(View view) {

        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_DIALOG_VISIBLE, false)
                .apply();

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Window window = getWindow();

        if (window != null) {
            WindowManager.LayoutParams darkView = window.getAttributes();
            darkView.alpha = 1.0f;
            darkView.dimAmount = 0.6f;
            darkView.width = AppUtils.getWindowsW(context);

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(darkView);
        }

        View dialogView = LayoutInflater.from(getContext())
                .inflate(R.layout.authentication_promise_dialog, null);

        // The view with this id serves as the close button; tapping it is the only way out, since
        // cancelling is disabled.
        View closeBtnView = dialogView.findViewById(R.id.renleria_authentication_promise_dialog_title);

        setContentView(dialogView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        closeBtnView.setOnClickListener(this::onCloseClick);
    }

    /**
     * A missing key reads as true, so a fresh install shows the dialog.
     */
    public void showDialog() {

        if (context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_DIALOG_VISIBLE, true)) {
            show();
        }
    }
}
