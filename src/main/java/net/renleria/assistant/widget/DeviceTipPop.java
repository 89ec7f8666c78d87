package net.renleria.assistant.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;

/**
 * 设备tip弹窗
 */
public class DeviceTipPop extends AttachPopupView {
    /**
     * Attached tip popup with no click handling. Its content comes entirely from pop_device_tip.
     */
    public DeviceTipPop(@NonNull @NotNull Context context) {
        super(context);
    }

    @Override
    public void s() {
        super.s();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_device_tip;
    }
}
