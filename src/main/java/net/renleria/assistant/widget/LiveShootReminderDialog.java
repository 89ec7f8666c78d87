/*
 * Non-cancelable reminder dialog shown for shooting during a live stream, sized to the full screen
 * width over a 0.6 dim. onCreate configures the window first and then sets the inflated content at
 * match-parent width. The submit button only closes the dialog. The other button records a
 * preference not to show it again and then closes.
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

public class LiveShootReminderDialog extends Dialog {

    /**
     * Constructor context, used for the screen width and for writing the preference.
     */
    private Context context;

    public LiveShootReminderDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取窗口参数
        Window window = getWindow();
        // When there is no window, sizing and background changes are skipped.
        if (window != null) {
            // 透明背景遮罩层，消除内容外的白色边角
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = 1.0f; // 完全不透明
            layoutParams.dimAmount = 0.6f; // 背景更黑

            // 自定义宽高
            layoutParams.width = AppUtils.getWindowsW(context);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Writing the attributes back applies the new width and dim amount.
            window.setAttributes(layoutParams);
        }

        // Content fills the width of the screen-wide window and wraps its height. It was inflated
        // without a parent, so these params replace the XML root's own.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, // 宽度
                ViewGroup.LayoutParams.WRAP_CONTENT // 高度（根据内容自适应）
        );

        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.renleria_layout_dialog_live_shoot_reminder, null);
        TextView submitButton = contentView.findViewById(R.id.live_reminder_submit_btn);
        submitButton.setOnClickListener(this::onSubmitClick);

        TextView noReminderButton = contentView.findViewById(R.id.live_config_no_reminder_btn);
        noReminderButton.setOnClickListener(this::onNoReminderClick);

        setContentView(contentView, layoutParams);
        // Back-press and outside taps do nothing, so a button is the way out.
        setCancelable(false);
    }

    private void onSubmitClick(View v) {
        dismiss();
    }

    private void onNoReminderClick(View v) {
        // 保存点击投篮弹窗后续不再显示相关信息
        AssistantSharedPreferenceUtils.saveLiveShootReminderDialogNotShowAnyMore(context);
        dismiss();
    }
}
