/*
 * Shows a message dialog with an optional name field, one or two buttons and optional custom
 * button texts. Gravity, the user name and its visibility are read only while showOneMessageDialog
 * builds the view, so they must be set before that call. The positive button passes the field's
 * text to the listener without dismissing, leaving the caller to call dismissDialog. The negative
 * button notifies the listener and then dismisses. On dismiss the dialog field is cleared, so
 * later dismiss calls do nothing.
 */
package net.renleria.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public class ClaimedDataDialog {

    public static interface dialogClickListener {
        void sureBtnClick(String userName);

        void negativeClick();
    }

    private Dialog dialog;
    public dialogClickListener listener = null;
    /**
     * When true, the negative button and the divider line between the buttons are hidden.
     */
    private boolean oneButton = false;

    private Context context;
    private String message;
    /**
     * Null keeps the gravity defined in the layout.
     */
    private Integer textGravity;
    private String userName;

    private boolean showUserName;

    private String positiveBtnText;
    private String negativeBtnText;


    public ClaimedDataDialog(Context context, String message) {
        super();
        this.context = context;
        this.message = message;
    }

    public ClaimedDataDialog(Context context, String message, boolean oneButton) {
        super();
        this.context = context;
        this.message = message;
        this.oneButton = oneButton;
    }


    /**
     * A null text leaves that button's text as defined in the layout.
     */
    public ClaimedDataDialog(Context context, String message, String positiveBtnText, String negativeBtnText) {
        super();
        this.context = context;
        this.message = message;
        this.positiveBtnText = positiveBtnText;
        this.negativeBtnText = negativeBtnText;
    }

    public void setOnDialogClckListener(dialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * The null check turns calls after the dismiss listener has cleared the field into no-ops.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public Integer getTextGravity() {
        return textGravity;
    }

    public void setTextGravity(Integer textGravity) {
        this.textGravity = textGravity;
    }

    public void setUserName(String userName, boolean showUserName) {
        this.userName = userName;
        this.showUserName = showUserName;
    }

    @SuppressLint("NewApi")
    public Dialog showOneMessageDialog() {
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(dialog-> onDismissed(dialog));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1.0f;
        // 设置背景黑暗度
        params.dimAmount = 0.6f;
        params.width = AppUtils.getWindowsW(context);
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(params);
        window.setContentView(R.layout.cancel_big_attention_dialog);
        TextView cancleText = (TextView) window.findViewById(R.id.cancel_follow);
        cancleText.setText(message);
        if (textGravity != null) {
            cancleText.setGravity(textGravity);
        }

        Button cancel = (Button) window.findViewById(R.id.cancel_id_ok);
        Button ok = (Button) window.findViewById(R.id.id_cancel);
        View lineinbtn = (View) window.findViewById(R.id.line_in_btn);
        EditText autoName = (EditText) window.findViewById(R.id.claimed_dialog_edit);
        // The hint is shrunk to 12 dp by a span over its whole length.
        SpannableString span = new SpannableString(context.getResources().getString(R.string.real_player_hint_name));
        span.setSpan(new AbsoluteSizeSpan(12, true), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        autoName.setHint(new SpannableString(span));
        if (showUserName) {
            autoName.setVisibility(View.VISIBLE);
        } else {
            autoName.setVisibility(View.GONE);
        }
        // Prefills the field only when a non-empty name is given; otherwise the hint stays
        // visible.
        if (!TextUtils.isEmpty(userName)) {
            autoName.setText(userName);
        }
        if (oneButton) {
            lineinbtn.setVisibility(View.GONE);
            ok.setVisibility(View.GONE);
        }
        if (positiveBtnText != null) {
            cancel.setText(positiveBtnText);
        }
        if (negativeBtnText != null) {
            ok.setText(negativeBtnText);
        }
        // The button bound to cancel_id_ok is the positive action despite the variable name.
        cancel.setOnClickListener(view -> onSureClicked(autoName,view));
        ok.setOnClickListener(view -> onNegativeClicked(view));
        return dialog;
    }

    /**
     * Uses the field rather than the parameter and then clears it, so dismissDialog and the
     * negative click skip a dialog that is already gone.
     */
    private void onDismissed(DialogInterface dialog) {
        this.dialog.dismiss();
        this.dialog = null;
    }

    /**
     * Sends whatever the field holds, which can be an empty string, even when the field is hidden;
     * the dialog stays open.
     */
    private void onSureClicked(EditText autoName ,View view) {
        if (listener != null) {
            String name = autoName.getText().toString();
            listener.sureBtnClick(name);
        }
    }

    private void onNegativeClicked(View view) {
        if (listener != null) {
            listener.negativeClick();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
