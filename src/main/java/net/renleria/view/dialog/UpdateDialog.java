/*
 * Shows a non-cancelable, screen-wide app update prompt that the caller can keep driving after it
 * appears. showUpdateDialog builds the window, stores its views in public fields and binds the
 * main button to report confirm. setContent, setTitle, setInstallInfo, hideLayout and showLayout
 * work on those stored views and do nothing while they are still null, that is before the dialog
 * is shown. When showLayout receives the path of an existing file, the main button switches to
 * installing that APK through InstallUtils. In force mode the cancel button is hidden and
 * confirming leaves the dialog open.
 */
package net.renleria.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.io.File;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.InstallUtils;
import net.renleria.util.StringUtil;

public class UpdateDialog {
    private Activity activity;
    private String message;
    private String title;
    private boolean spareFlag = false;
    private Dialog dialog;
    public dialogClickListener clickListener = null;
    private String spareText, spareText2;

    /**
     * When true, the cancel button is hidden and a confirm tap does not dismiss, so only dismiss()
     * or an install flow ends the prompt.
     */
    private boolean isForceUpdate;

    /**
     * Public views assigned in showUpdateDialog; they stay null until it runs.
     */
    public LinearLayout updateFrame;
    public Button installButton;
    public TextView titleView;
    public TextView contentView;

    /**
     * Replaces the main button's listener on every call. While clickListener is null a tap does
     * nothing, even with an install path. An empty or null path reports confirm and closes the
     * dialog unless forced; a non-empty path starts the APK install and leaves the dialog up.
     */
    private void bindInstallClick(@Nullable String installUrl) {
        installButton.setOnClickListener(view -> {
            if (clickListener != null) {
                if (TextUtils.isEmpty(installUrl)) {
                    clickListener.confirm();
                    if (!isForceUpdate) {
                        dialog.dismiss();
                    }
                } else {
                    InstallUtils.installAPK(activity, installUrl);
                }
            }
        });
    }

    /**
     * A no-op before showing or once the dismiss listener has cleared the field.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * INVISIBLE keeps the frame's space in the layout, unlike GONE.
     */
    public void hideLayout() {
        if (updateFrame != null) {
            updateFrame.setVisibility(View.INVISIBLE);
        }
    }

    public void setContent(String content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public void setInstallInfo(String info) {
        if (installButton != null) {
            installButton.setText(info);
        }
    }

    public void setOnDialogClckListener(dialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTitle(String info) {
        if (titleView != null) {
            titleView.setText(info);
        }
    }

    /**
     * Example: a path naming an existing file relabels the button to the install-immediately text
     * and binds it to install. A null, empty or missing-file path rebinds the confirm behavior and
     * keeps the current label. Nothing changes while the frame has not been created.
     */
    public void showLayout(String installUrl) {
        if (updateFrame != null) {
            updateFrame.setVisibility(View.VISIBLE);
            if (installButton != null) {
                if (!TextUtils.isEmpty(installUrl)) {
                    if (new File(installUrl).exists()) {
                        installButton.setText(StringUtil.getStringId(R.string.install_immediately));
                        bindInstallClick(installUrl);
                    } else {
                        bindInstallClick(null);
                    }
                } else {
                    bindInstallClick(null);
                }
            }
        }
    }

    public UpdateDialog(Activity context, String message, String title, boolean isForce) {
        super();
        this.activity = context;
        this.message = message;
        this.title = title;
        this.isForceUpdate = isForce;
    }

    @SuppressLint("NewApi")
    public Dialog showUpdateDialog() {
        dialog = new Dialog(activity);

        // The back key and outside taps cannot close it; only the buttons or dismiss() do.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                // The identity check lets only the dialog currently held clear the field, so an
                // older dialog closing after a second showUpdateDialog call does not drop the
                // newer one.
                if (dialog == arg0) {
                    dialog.dismiss();
                    dialog = null;
                }

            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lpDialog = dialog.getWindow().getAttributes();
        lpDialog.alpha = 1.0f;
        lpDialog.dimAmount = 0.6f;
        lpDialog.width = AppUtils.getWindowsW(activity);// 宽度
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lpDialog);
        dialogWindow.setContentView(R.layout.umeng_update_dialog); // 设置layout

        contentView = (TextView) dialogWindow.findViewById(R.id.umeng_update_content);
        LinearLayout cancelBtn = (LinearLayout) dialogWindow.findViewById(R.id.umeng_update_id_cancel);

        installButton = (Button) dialogWindow.findViewById(R.id.umeng_update_id_ok);

        titleView = (TextView) dialogWindow.findViewById(R.id.umeng_update_title);

        updateFrame = (LinearLayout) dialogWindow.findViewById(R.id.umeng_update_frame);

        // Starts visible, with the update label and the confirm binding; showLayout may change
        // both later.
        updateFrame.setVisibility(View.VISIBLE);
        installButton.setText(StringUtil.getStringId(R.string.updater_immediately));

        if (isForceUpdate) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
        }
        contentView.setText(message);

        // Binds the confirm path; an install path is only ever bound through showLayout.
        bindInstallClick(null);

        // Cancel always dismisses, after the optional callback; in force mode the button is
        // hidden, so this never runs.
        cancelBtn.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.cancel();
            }
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * Leaves message and title null and force mode off, so showUpdateDialog sets the content text
     * to null and shows the cancel button.
     */
    public UpdateDialog(Activity context) {
        super();
        this.activity = context;
    }


    public interface dialogClickListener {
        public void confirm();

        public void cancel();

    }
}
