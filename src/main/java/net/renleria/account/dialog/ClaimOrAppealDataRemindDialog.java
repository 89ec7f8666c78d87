/*
 * Full-width reminder dialog that explains claiming or appealing data, filling three text views
 * with the appeal strings or the claim strings according to isAppeal. In onCreate it sets the
 * window attributes, then sets the content view, binds the texts and wires two buttons. Each
 * button calls its method on the optional OnDialogBtnClick listener and then closes the dialog.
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

public class ClaimOrAppealDataRemindDialog extends Dialog {
    private Context context;
    private boolean isAppeal;

    /**
     * May be null; both click handlers check for that and still dismiss.
     */
    private OnDialogBtnClick clickListener;

    public ClaimOrAppealDataRemindDialog(Context context, boolean isAppeal, OnDialogBtnClick clickListener) {
        super(context);

        this.context = context;
        this.isAppeal = isAppeal;
        this.clickListener = clickListener;

    }

    private void onCancelClick(View v){
        if (clickListener != null) {
            clickListener.onCancelBtnClick();
        }

        // The listener is called before dismiss, so it runs while the dialog is still showing.
        dismiss();
    }

    private void onPositiveClick(View v){
        if (clickListener != null) {
            clickListener.onPositiveBtnClick();
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Keeps the dialog fully opaque, dims what is behind it to 0.6, takes its width from
            // AppUtils.getWindowsW and gives the window a transparent background, so only the
            // layout itself draws.
            lp.alpha = 1.0f;
            lp.dimAmount = 0.6f;
            lp.width = AppUtils.getWindowsW(context);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setAttributes(lp);
        }

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.authentication_claim_or_appeal_data_remind_dialog, null);
        TextView mainTextView = contentView.findViewById(R.id.remind_main_content_text_view);
        TextView subTextView = contentView.findViewById(R.id.remind_sub_content_text_view);
        TextView supplementTextView = contentView.findViewById(R.id.remind_supplement_text_view);

        View cancelBtn = contentView.findViewById(R.id.remind_cancel_btn);
        View positiveBtn = contentView.findViewById(R.id.remind_positive_btn);

        setContentView(contentView);
        // true picks the three appeal strings and false picks the three claim strings.
        if (isAppeal) {
            mainTextView.setText(context.getResources().getString(R.string.renleria_appeal_data_hint_message_main_content));
            subTextView.setText(context.getResources().getString(R.string.renleria_appeal_data_hint_message_sub_content));
            supplementTextView.setText(context.getResources().getString(R.string.renleria_appeal_data_hint_message_supplement));
        } else {
            mainTextView.setText(context.getResources().getString(R.string.renleria_claim_data_hint_message_main_content));
            subTextView.setText(context.getResources().getString(R.string.renleria_claim_data_hint_message_sub_content));
            supplementTextView.setText(context.getResources().getString(R.string.renleria_claim_data_hint_message_supplement));
        }

        cancelBtn.setOnClickListener(v -> onCancelClick(v));
        positiveBtn.setOnClickListener(v -> onPositiveClick(v));
    }

    /**
     * Plain wrapper over show(); the texts are bound in onCreate, which Dialog runs on the first
     * show.
     */
    public void showDialog(){
        this.show();
    }

    /**
     * Callback for the two buttons; each method is called at most once per click, just before the
     * dialog closes.
     */
    public interface OnDialogBtnClick{
        void onCancelBtnClick();
        void onPositiveBtnClick();
    }
}
