/*
 * Shows a screen-wide result dialog for a match in which one side forfeited. Both team names are
 * filled in, and the waiver label goes to the home side when homeWaived is true, otherwise to the
 * away side. The score fields show the forfeit result in wording chosen by matchFormat, so
 * setFormat must be called before showOneMessageDialog. The confirm and cancel buttons report to a
 * dialogClickListener and then close the dialog, whose dismiss listener clears the stored
 * reference.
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

public class UpDownMessageDialog {
    private Context context;
    private String homeTeamName, awayTeamName;
    private String positiveBtn, negativeBtn;
    private boolean homeWaived;
    private Dialog dialog;
    public dialogClickListener clickListener = null;
    /**
     * Compared case-sensitively with "3VS3"; any other value, including this default, gives the
     * numeric 0 and 20 scores.
     */
    private String matchFormat = "5VS5";

    public void setFormat(String format) {
        this.matchFormat = format;
    }

    /**
     * positiveBtn and negativeBtn may be null to keep the layout's own button labels.
     */
    public UpDownMessageDialog(Context context, String homeTeam, String awayTeam, boolean homeWaived, String positiveBtn, String negativeBtn) {
        super();
        this.context = context;
        this.homeTeamName = homeTeam;
        this.awayTeamName = awayTeam;
        this.positiveBtn = positiveBtn;
        this.negativeBtn = negativeBtn;
        this.homeWaived = homeWaived;

    }

    public void setOnDialogClckListener(dialogClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @SuppressLint("NewApi")
    public Dialog showOneMessageDialog() {
        dialog = new Dialog(context);

        // Only outside taps are blocked; the dialog stays cancelable, so the back key can still
        // close it without either callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                // Clearing the field lets the button handlers' null checks skip dismissing again
                // when the dialog is already closed.
                dialog.dismiss();
                dialog = null;
            }
        });

        // Must come before the content is set, because Android refuses feature requests after that
        // point.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lpDialog = dialog.getWindow().getAttributes();
        lpDialog.alpha = 1.0f;
        lpDialog.dimAmount = 0.6f;
        lpDialog.width = AppUtils.getWindowsW(context);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lpDialog);
        dialogWindow.setContentView(R.layout.up_down_dialog);

        TextView upFollow = (TextView) dialogWindow.findViewById(R.id.up_follow);
        TextView upFollowScore = (TextView) dialogWindow.findViewById(R.id.home_wai_score);
        TextView upFollowState = (TextView) dialogWindow.findViewById(R.id.home_abs);
        TextView downFollowStata = (TextView) dialogWindow.findViewById(R.id.away_abs);
        TextView bottomFollow = (TextView) dialogWindow.findViewById(R.id.down_follow);
        TextView bottomFollowScore = (TextView) dialogWindow.findViewById(R.id.away_wai_score);

        // Example: homeWaived true with "3VS3" puts "L(F)" beside the home team and "W " beside
        // the away team. With "5VS5" the home side shows 0 and the away side 20.
        if (homeWaived) {
            upFollow.setText(homeTeamName);
            upFollowState.setText("(" + context.getString(R.string.waiver_game) + ")");
            bottomFollow.setText(awayTeamName);
            if (matchFormat.equals("3VS3")) {
                upFollowScore.setText("L(F)");
                bottomFollowScore.setText("W ");
            } else {
                upFollowScore.setText("0");
                bottomFollowScore.setText("20");
            }
        } else {
            // Mirror image: the away side gets the waiver label and the losing score, and the home
            // side the winning one.
            bottomFollow.setText(awayTeamName);
            downFollowStata.setText("(" + context.getString(R.string.waiver_game) + ")");
            upFollow.setText(homeTeamName);
            if (matchFormat.equals("3VS3")) {
                bottomFollowScore.setText("L(F)");
                upFollowScore.setText("W ");
            } else {
                bottomFollowScore.setText("0");
                upFollowScore.setText("20");
            }

        }
        Button okBtn = (Button) dialogWindow.findViewById(R.id.cancel_id_ok);
        Button noBtn = (Button) dialogWindow.findViewById(R.id.id_cancel);
        // A null label leaves the button text from the layout untouched.
        if (positiveBtn != null) okBtn.setText(positiveBtn);
        if (negativeBtn != null) noBtn.setText(negativeBtn);

        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback runs first; the dismiss is guarded because the field is null if the
                // dialog was already closed, for instance by the callback itself.
                if (null != clickListener) {
                    clickListener.sureBtnClick();
                }
                if (dialog != null) dialog.dismiss();
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.negativeClick();
                }
                if (dialog != null) dialog.dismiss();
            }
        });

        return dialog;
    }


    public interface dialogClickListener {
        public void sureBtnClick();

        public void negativeClick();

    }


}
