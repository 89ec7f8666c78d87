/*
 * Shows a cancelable, title-less, full-width dialog with two choices from
 * dialog_info_set_gender_layout and reports the tapped choice through DialogClickListener.
 * showTwoMessageDialog builds the window, wires the choice_man row to man() and the choice_women
 * row to woman(), and each row then dismisses the dialog. The listener is optional, so a tap
 * without one only closes the dialog.
 */
package net.renleria.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;

import net.renleria.assistant.R;

public class InfoSexDialog {
    private Context context;
    private String oneContent;
    private String twoContent;
    public Dialog dialog;
    private TextView manView;
    private TextView womanView;

    public InfoSexDialog(Context context) {
        this.context = context;
    }

    public InfoSexDialog(Context context, String oneContent, String twoContent) {
        this.context = context;
        this.oneContent = oneContent;
        this.twoContent = twoContent;
    }

    public interface DialogClickListener {
        void man();

        void woman();
    }

    /**
     * Public, and read only when a row is tapped, so it can be set or replaced after
     * showTwoMessageDialog has returned.
     */
    public DialogClickListener listener;

    public void setOnDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }


    public Dialog showTwoMessageDialog() {
        dialog = new Dialog(context);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        Window window = dialog.getWindow();
        // The window is shown before it is sized and given content: full opacity, a 0.6 background
        // dim and the full screen width.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1f;
        params.dimAmount = 0.6f;// 在0.0f和1.0f之间,背景变暗
        params.width = ScreenUtils.getScreenWidth(context);// 设置大小
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_info_set_gender_layout);
        //男
        TextView manView = (TextView) window.findViewById(R.id.choice_man);
        //女
        TextView womanView = (TextView) window.findViewById(R.id.choice_women);
        //男
        manView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.man();
                }
                // Dismisses through the public dialog field, so it closes whichever dialog that
                // field holds at tap time.
                dialog.dismiss();
            }
        });
        //女
        womanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.woman();
                }
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
