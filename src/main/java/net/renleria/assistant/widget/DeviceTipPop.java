/*
 * Popup attached to an anchor view that shows one of two fixed instructions. The first asks the
 * user to drag the four corner points onto the court's corners; the second asks them to drag
 * corners to frame the goal area. The flag chosen at construction selects the text when the
 * content is built.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;

/**
 * 设备tip弹窗
 */
public class DeviceTipPop extends AttachPopupView {
    /**
     * Attached tip popup with no click handling, showing the full-court tip.
     */
    public DeviceTipPop(@NonNull @NotNull Context context) {
        this(context, true);
    }

    /**
     * fullCourt: true 为球场四角标注的提示，false 为球门标注的提示
     */
    public DeviceTipPop(@NonNull @NotNull Context context, boolean fullCourt) {
        super(context);
        this.fullCourt = fullCourt;
    }

    /**
     * Read only in initPopupContent, so it fixes the text for the popup's lifetime.
     */
    private final boolean fullCourt;

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView tipText = findViewById(R.id.device_tip_text);
        tipText.setText(fullCourt ? "拖动四个角点，使其与球场的四个角重合" : "拖动角点，框选出球门区域");
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_device_tip;
    }
}
