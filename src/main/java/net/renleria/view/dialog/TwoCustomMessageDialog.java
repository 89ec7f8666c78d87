/*
 * Shows a dialog with two tappable options, the second with a hint text, and reports taps to
 * DialogClickListener before closing. All text comes from the constructor, and
 * showTwoMessageDialog() builds a new Dialog and wires the views on each call. A listener must be
 * set before either option is tapped, because the handlers call it without a null check.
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
import android.widget.TextView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public class TwoCustomMessageDialog {
    private Dialog dialog;
    private String firstText;
    private String secondText;
    private Context context;
    private boolean unusedFlag = false;
    /**
     * Final and set only by the constructor; it fills the hint view of the second option.
     */
    private final String hintText;
    private String extraText;

    public TwoCustomMessageDialog(Context context, String first, String second, String hint) {
        this.context = context;
        secondText = second;
        firstText = first;
        hintText = hint;
    }


    /**
     * Clears the field on every dismissal, including a back-key cancel, which setCancelable(true)
     * allows.
     */
    private void onDialogDismiss(DialogInterface di) {
        this.dialog.dismiss();
        dialog = null;
    }

    /**
     * The listener is called before the dismiss, so its code still sees the dialog open.
     */
    private void onFirstButtonClick(View view) {
        listener.oneClick();
        this.dialog.dismiss();
    }

    private void onSecondButtonClick(View view) {
        listener.twoClick();
        this.dialog.dismiss();
    }

    private DialogClickListener listener;

    /**
     * 点击监听
     */
    public interface DialogClickListener {
        void oneClick();

        void twoClick();
    }

    public void setOnDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NewApi")
    public Dialog showTwoMessageDialog() {
        dialog = new Dialog(context);
        dialog.setCancelable(true);
        dialog.setOnDismissListener((di) -> onDialogDismiss(di));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;
        params.width = AppUtils.getWindowsW(context);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
        window.setContentView(R.layout.two_custom_message_dialog);
        TextView cancel_follow = (TextView) window.findViewById(R.id.cancel_follow);
        TextView cancel_follow_two = (TextView) window.findViewById(R.id.cancel_follow_two);
        TextView cancel_follow_two_hint = (TextView) window.findViewById(R.id.cancel_follow_two_hint);
        View line = window.findViewById(R.id.message_two_layout);

        // The text is set unconditionally, so a null argument clears the layout's text instead of
        // keeping it, unlike the null checks in the other dialogs.
        cancel_follow.setText(firstText);

        cancel_follow_two.setText(secondText);
        cancel_follow_two_hint.setText(hintText);
        cancel_follow.setOnClickListener((view) -> onFirstButtonClick(view));
        // The second tap target is the whole message_two_layout container, so a tap on its hint
        // text counts as well.
        line.setOnClickListener((v) -> onSecondButtonClick(v));
        return dialog;
    }
}
