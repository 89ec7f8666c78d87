/*
 * Centred dialog for checking a device's field marking before going on. On setup it requests a
 * prepare picture for serialNumber with type FIELD and shows it, or a failure toast. The optional
 * Callback is told to show and later hide a loading indicator around the request. The tip text
 * holds a tappable span that opens the marking page. Cancel only dismisses, and confirm dismisses
 * and then calls next.
 */
package renleria.live.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.framework.utils.KLog;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.LogoUrls;
import net.renleria.util.SpanUtils;
import net.renleria.view.bigpicture.PicturePreviewActivity;

import org.jetbrains.annotations.NotNull;

import renleria.live.entry.DevicePreparePictureEntry;
import renleria.live.manager.LiveService;

public abstract class MarkPreparePop extends CenterPopupView {
    /**
     * Optional, and every use is null-checked, so a null callback just skips the loading calls.
     */
    private Callback callback;

    private RoundImageView pictureView;
    private String serialNumber;

    public MarkPreparePop(@NonNull @NotNull Context context, String serialNumber, int type, Callback callback) {
        super(context);
        this.serialNumber = serialNumber;
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_mark_prepare;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        pictureView = findViewById(R.id.iv_picture);
        TextView tv_tip = findViewById(R.id.tv_tip);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);

        // Starts after pictureView is assigned, so a response can always reach the view through
        // updatePicture.
        getDevicePreparePicture();
        // Builds one string from two segments: the instruction in dark text, then the re-mark link
        // in the accent colour with a click span routed to onReMarkClick.
        SpanUtils.with(tv_tip)
                .append("请查看画面中间区域的拼接效果，同时检查篮球场地边线是否与标记线完整重合，若效果不佳或标记线没有较好重合，请 ")
                .setForegroundColor(AppUtils.getColor(R.color.color_111111))
                .append("重新标记")
                .setForegroundColor(AppUtils.getColor(R.color.color_FF6221))
                .setClickSpan(AppUtils.getColor(R.color.color_FF6221), true, this::onReMarkClick)
                .create();
    }

    private void onReMarkClick(View view) {
        // Ignores repeat taps within 500 ms, so the marking page is not opened twice.
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        Map<String, Object> map=new HashMap<>();
        map.put("serialNumber",serialNumber);
        // Opens the DeviceMark page through the application's flutterManager, with the serial
        // number as its only argument. This popup is not dismissed.
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("DeviceMark",map);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        dismissWith(this::next);
    }

    private void getDevicePreparePicture() {
        if (callback != null) {
            callback.dialog(true);
        }
        LiveService.getInstance().getDevicePreparePicture(serialNumber, "FIELD")
                .subscribe(this::onPreparePictureLoaded, this::onPreparePictureError);
    }

    private void onPreparePictureLoaded(RestCodeResponse<DevicePreparePictureEntry> response) {
        // The indicator is hidden before the code check, so it closes on both success and a
        // rejected response.
        if (callback != null) {
            callback.dialog(false);
        }
        if (response.getCode() == 200 && response.getData() != null) {
            updatePicture(response.getData().getUriPath());
        } else {
            Toaster.show("预览图获取失败，请确认设备已开机并连接网络");
        }
    }

    /**
     * An error ends the same way as a non-200 response: the indicator is hidden and the same toast
     * is shown.
     */
    private void onPreparePictureError(Throwable e) {
        if (callback != null) {
            callback.dialog(false);
        }
        Toaster.show("预览图获取失败，请确认设备已开机并连接网络");
    }

    /**
     * Does nothing until initPopupContent() has found the view. The thumbnail loads the raw path, while a tap
     * opens the full preview with the URL passed through LogoUrls.handleImageUrl.
     */
    public void updatePicture(String path) {
        if (pictureView != null) {
            KLog.e("zzz" , "更新path = " + path);
            LogoGlide.advert(path, R.drawable.icon_advert_large_default).into(pictureView);
            pictureView.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), PicturePreviewActivity.class);
                intent.putExtra("url", LogoUrls.handleImageUrl(path));
                getContext().startActivity(intent);
            });
        }
    }

    /**
     * Runs only from the confirm button, after the dialog has dismissed.
     */
    public abstract void next();

    /**
     * Lets the host show or hide its own loading dialog: true before the request, false when the
     * request ends either way.
     */
    public interface Callback {
        void dialog(boolean isShow);
    }
}
