/*
 * Shows a title-less, screen-wide dialog with two tappable text rows, filled from the stand and
 * profession strings. In each row, the text up to the first colon gets a colored span. A tap on
 * the first row calls carmerBtnClick and a tap on the second calls takePickBtnClick, each before
 * the dialog closes. showTwoMessageDialog builds a new Dialog on every call and keeps it in the
 * shared dialog field. dismiss() and the dismiss listener also use that field.
 */
package net.renleria.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.utils.ScreenUtils;

import net.renleria.assistant.R;

public class TwoMessageDialog {
    private Context context;
    /**
     * stand fills the first row and profession the second; a row left null is not set by
     * showTwoMessageDialog and keeps the layout's own text.
     */
    private String profession, stand;
    private String message;
    private Dialog dialog;
    /**
     * Read only at tap time, so it may be set or replaced after the dialog is shown; while null,
     * taps just close the dialog.
     */
    public dialogClickListener clickListener = null;
    private boolean oneButton=false;

    public void setOnDialogClckListener(dialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Does nothing before the first show or after the dismiss listener has cleared the field.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * With only a message, stand and profession stay null, so neither row's text is set when the
     * dialog is shown.
     */
    public TwoMessageDialog(Context context, String message) {
        super();
        this.context = context;
        this.message = message;
    }

    public TwoMessageDialog(Context context, String stand, String profession) {
        super();
        this.context = context;
        this.profession = profession;
        this.stand = stand;
    }

    public TwoMessageDialog(Context context, String message,boolean OneButton) {
        super();
        this.context = context;
        this.message = message;
        this.oneButton = OneButton;
    }

    public TwoMessageDialog(Context context) {
        super();
        this.context = context;
    }

    /**
     * Each call builds a fresh dialog and overwrites the field, so dismiss() reaches only the most
     * recent one.
     */
    @SuppressLint("NewApi")
    public Dialog showTwoMessageDialog() {
        dialog = new Dialog(context);

        // The back key can close it, which runs the dismiss listener but neither click callback.
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                // Clearing the field once the dialog is gone turns later dismiss() calls into
                // no-ops.
                try {
                    dialog.dismiss();
                    dialog = null;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // Must happen before any content is set, because Android rejects window feature requests
        // after that.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is shown before the window is sized and filled, so the params and content
        // below are applied to the live window.
        dialog.show();

        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lpDialog = dialog.getWindow().getAttributes();
        lpDialog.alpha = 1.0f;
        lpDialog.dimAmount = 0.6f;
        // Full screen width; the transparent background lets the layout's own shape show instead
        // of the default dialog frame.
        lpDialog.width = ScreenUtils.getScreenWidth(context);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lpDialog);
        dialogWindow.setContentView(R.layout.two_message_dialog);

        TextView cancelView = (TextView) dialogWindow.findViewById(R.id.cancel_follow);
        TextView cancelTwoView = (TextView) dialogWindow.findViewById(R.id.cancel_follow_two);
        ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_black));
        ForegroundColorSpan greyForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_black));
        if (stand != null) {
            cancelView.setText(stand);

            // Example: stand "Name: Ann" splits to "Name" (length 4), so characters 0 to 4 get the
            // color and ": Ann" keeps the default. With no colon the whole text is colored, and an
            // empty string gives a zero-length span.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(cancelView.getText().toString());
            String firstWrod = stand.split(":")[0];
            // An out-of-range span is caught and logged, leaving the plain text that was already
            // set.
            try {
                spannableStringBuilder.setSpan(blackForegroundColorSpan, 0,
                        firstWrod.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cancelView.setText(spannableStringBuilder);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }


        }
        if (profession != null) {
            cancelTwoView.setText(profession);
            // Same prefix rule as the first row, applied to the profession text.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(cancelTwoView.getText().toString());
            String firstWrod = profession.split(":")[0];
            try {
                spannableStringBuilder.setSpan(blackForegroundColorSpan, 0,
                        firstWrod.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cancelTwoView.setText(spannableStringBuilder);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

        }

        // The callback runs before dismiss, so the listener acts while the dialog is still open.
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.carmerBtnClick();
                }
                dialog.dismiss();
            }
        });

        cancelTwoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.takePickBtnClick();
                }
                dialog.dismiss();
            }
        });

        return dialog;
    }


    public interface dialogClickListener {
        public void carmerBtnClick();

        public void takePickBtnClick();
    }
}
