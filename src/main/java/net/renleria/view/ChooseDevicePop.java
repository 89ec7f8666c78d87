/*
 * Bottom popup offering Wi-Fi or USB connection, or cancel. Each connection option dismisses the
 * popup and then runs the matching abstract method, which a subclass must implement. Cancel only
 * dismisses.
 */
package net.renleria.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;

public abstract class ChooseDevicePop extends BottomPopupView {

    public ChooseDevicePop(@NonNull @NotNull Context context) {
        super(context);
    }

    private void onWifiConnectClick(View view) {
        // dismissWith runs the action after the popup has dismissed, not before.
        dismissWith(this::wifiConnect);
    }


    private void onUsbConnectClick(View view) {
        dismissWith(this::usbConnect);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_choose_device;
    }


    /**
     * Listeners are bound here because the inflated layout views only exist once the popup content
     * is set up.
     */
    @Override
    public void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.mTvWifiConnect).setOnClickListener(this::onWifiConnectClick);
        findViewById(R.id.mTvUsbConnect).setOnClickListener(this::onUsbConnectClick);
        findViewById(R.id.mTvCancel).setOnClickListener(this::onCancelClick);
    }

    public abstract void wifiConnect();

    public abstract void usbConnect();


}
