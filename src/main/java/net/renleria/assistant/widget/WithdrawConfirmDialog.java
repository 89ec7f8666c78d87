/*
 * Plain dialog that confirms a withdrawal: it shows the nickname and the amount in formatted
 * strings whose tails are colored black, with cancel and confirm buttons. Confirm dismisses and
 * then calls the callback, and cancel only dismisses. The back key and outside touches cannot
 * close it, so one of the two buttons must be used.
 */
package net.renleria.assistant.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public class WithdrawConfirmDialog extends Dialog {

    public interface IWithdrawConfirmClickCallback {
        void onConfirmClick();
    }

    private Context context;
    private String nickname;
    private String moneyInfo;
    private IWithdrawConfirmClickCallback callback;

    public WithdrawConfirmDialog(Context context, String nickname, String moneyInfo, IWithdrawConfirmClickCallback callback) {
        super(context);
        this.context = context;
        this.nickname = nickname;
        this.moneyInfo = moneyInfo;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is fully opaque, dims what lies behind it by 0.6 and takes the screen width
        // from AppUtils; its background is transparent so that only the inflated layout's own
        // background shows.
        Window dialogWindow = getWindow();
        if(dialogWindow!= null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.alpha = 1.0f;
            layoutParams.dimAmount = 0.6f;
            layoutParams.width = AppUtils.getWindowsW(context);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setAttributes(layoutParams);
        }

        View dialogContentView = LayoutInflater.from(context).inflate(R.layout.renleria_dialog_withdraw_confirm_layout,null);
        TextView nickNameText = dialogContentView.findViewById(R.id.withdraw_confirm_dialog_nick_name_text_view);
        TextView moneyInfoText = dialogContentView.findViewById(R.id.withdraw_confirm_dialog_money_info_text_view);
        int valueColor = context.getResources().getColor(R.color.renleria_common_color_black);
        // Null or empty values leave the layout's default text in the view.
        if(!TextUtils.isEmpty(nickname)) {
            String nickNameFormatText = String.format(context.getResources().getString(R.string.renleria_common_withdraw_nick_name_format_text_other),nickname);
            SpannableString nickNameSpannableString = new SpannableString(nickNameFormatText);
            // Characters from index 5 to the end turn black, and the first five keep the text
            // view's color. This needs the formatted string to be at least five characters long,
            // because setSpan rejects a start index past the end.
            nickNameSpannableString.setSpan(new ForegroundColorSpan(valueColor),5,nickNameFormatText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nickNameText.setText(nickNameSpannableString);
        }
        if(!TextUtils.isEmpty(moneyInfo)) {
            String moneyInfoFormatText = String.format(context.getResources().getString(R.string.renleria_common_withdraw_money_info_format_text),moneyInfo);
            SpannableString moneyInfoSpannableString = new SpannableString(moneyInfoFormatText);
            moneyInfoSpannableString.setSpan(new ForegroundColorSpan(valueColor),5,moneyInfoFormatText.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            moneyInfoText.setText(moneyInfoSpannableString);
        }
        View cancelBtn = dialogContentView.findViewById(R.id.withdraw_confirm_dialog_cancel_btn);
        View positiveBtn = dialogContentView.findViewById(R.id.withdraw_confirm_dialog_positive_btn);
        cancelBtn.setOnClickListener(this::onCancelClick);
        positiveBtn.setOnClickListener(this::onPositiveClicked);
        setContentView(dialogContentView);
        // Blocks cancellation both by the back key and by touches outside the dialog.
        setCancelable(false);
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    private void onPositiveClicked(View view) {
        this.dismiss();
        // A null callback is allowed; the dialog still closes.
        if(callback != null) {
            callback.onConfirmClick();
        }
    }
}
