/*
 * Centred tip about the device Wi-Fi network with two actions. One dismisses the popup and then
 * opens the system Wi-Fi settings screen; the other only dismisses.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

/**
 * Ssid弹窗
 */
public class DeviceSsidTipPop extends CenterPopupView {
    /**
     * Constructor context, used to start the settings activity.
     */
    private Context context;

    public DeviceSsidTipPop(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_device_ssid_tip;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        //去设置
        findViewById(R.id.mTvGoToSetting).setOnClickListener(this::onGoToSettingClick);
        //知道了
        findViewById(R.id.mTvOk).setOnClickListener(this::onOkClick);
    }

    /**
     * 去设置点击,应该跳转到WiFi列表
     *
     * @param view view
     */
    private void onGoToSettingClick(View view) {
        // The settings activity is started from the dismiss callback, after the popup has closed.
        dismissWith(this::openWifiSettings);
    }

    /**
     * 打开WiFi列表
     */
    private void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // No FLAG_ACTIVITY_NEW_TASK is set, so the context passed to the constructor needs to be
        // an Activity for this start to work.
        context.startActivity(intent);
    }

    /**
     * 知道了点击
     *
     * @param view view
     */
    private void onOkClick(View view) {
        dismiss();
    }
}
