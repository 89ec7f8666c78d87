/*
 * Shows a guide dialog that closes only through its close button and then notifies an optional
 * callback. onCreate sets the window attributes, inflates the layout, turns off back-key and
 * outside-touch cancelling, and wires the button. Show it with showDialog or show; both behave the
 * same.
 */
package net.renleria.dialog;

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

public class GameGuideDialog extends Dialog {
    private Context context;
    private IGameGuideDialogClickCallback callback;

    public GameGuideDialog(Context context, IGameGuideDialogClickCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    /*
    * 点击　关闭
    * */
    private void onCloseClick(View view) {
        // The dialog is dismissed before the callback runs, so the callback can safely open
        // another dialog.
        this.dismiss();
        if (this.callback != null) {
            this.callback.onClickClose();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.alpha = 1.0f; // 透明度
            lp.dimAmount = 0.6f; // 黑暗度
            // The width is taken from AppUtils.getWindowsW; the transparent background leaves the
            // drawing to the layout.
            lp.width = AppUtils.getWindowsW(context);// 宽度
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setAttributes(lp);
        }

        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_game_guide_layout, null);
        View closeButton = root.findViewById(R.id.dialog_game_guide_close);

        setContentView(root);
        // With both cancel paths off, the close button is the only way the user can close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        closeButton.setOnClickListener(view -> onCloseClick(view));
    }

    public void showDialog() {
        this.show();
    }

    /*
    * 关闭回调
    * */
    public interface IGameGuideDialogClickCallback {
        /*
        * 关闭按钮
        * */
        void onClickClose();
    }
}
