/*
 * Full-width, non-cancelable reminder dialog for live streaming. onCreate first adjusts the
 * window: screen width, transparent background and a 0.6 dim. It then sets the inflated content at
 * match-parent width. One button only closes the dialog; the other saves a do-not-show-again
 * preference and then closes.
 */
package net.renleria.assistant.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import net.renleria.assistant.R;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.util.AppUtils;

public class LiveReminderDialog extends Dialog {
    /**
     * Constructor context, used for the screen width and for saving the preference.
     */
    private Context context;

    public LiveReminderDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取窗口参数
        Window window = getWindow();
        // The window tweaks are skipped when there is no window.
        if (window != null) {
            // 透明背景遮罩层，消除内容外的白色边角
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = 1.0f; // 完全不透明
            layoutParams.dimAmount = 0.6f; // 背景更黑

            // 自定义宽高
            layoutParams.width = AppUtils.getWindowsW(context);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The attributes are written back so the width and dim changes take effect on the
            // window.
            window.setAttributes(layoutParams);
        }

        // Match-parent width fills the window that was sized to the screen width above. The
        // content was inflated without a parent, so these params stand in for its XML root params.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, // 宽度
                ViewGroup.LayoutParams.WRAP_CONTENT // 高度（根据内容自适应）
        );

        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.renleria_layout_dialog_live_reminder, null);
        TextView submitButton = contentView.findViewById(R.id.live_reminder_submit_btn);
        submitButton.setOnClickListener(this::onSubmitClick);

        TextView noReminderButton = contentView.findViewById(R.id.live_config_no_reminder_btn);
        noReminderButton.setOnClickListener(this::onNoReminderClick);

        setContentView(contentView, layoutParams);
        // Back-press and outside taps are ignored, so one of the two buttons must be used to
        // close.
        setCancelable(false);
    }

    private void onSubmitClick(View v) {
        dismiss();
    }

    private void onNoReminderClick(View v) {
        // 保存直播提醒弹窗后续不再显示
        AssistantSharedPreferenceUtils.saveLiveReminderDialogNotShowAnyMore(context);
        dismiss();
    }
}
