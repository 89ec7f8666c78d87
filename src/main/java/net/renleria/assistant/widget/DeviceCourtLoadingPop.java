/*
 * Centred loading popup with a rotating image and a message. The message passed to the constructor
 * is applied when the content is built, and updateMsg changes the text while the popup is showing.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.util.AnimatorUtil;
import net.renleria.util.StringUtil;

import org.jetbrains.annotations.NotNull;

/**
 * 设备场馆加载提示
 */
public class DeviceCourtLoadingPop extends CenterPopupView {
    private String msg;
    //提示文字
    private TextView tvMsg;

    public DeviceCourtLoadingPop(@NonNull @NotNull Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_device_court_loading;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        //旋转图片
        ImageView mIvLoading = findViewById(R.id.mIvLoading);
        tvMsg = findViewById(R.id.mTvMsg);
        // An empty message keeps whatever text the layout defines.
        if (StringUtil.isNotEmpty(msg)) {
            tvMsg.setText(msg);
        }
        //图片开始默认旋转
        AnimatorUtil.startRotationAnim(mIvLoading);
    }

    /**
     * 更新提示语
     */
    public void updateMsg(String msg) {
        // tvMsg is only assigned in initPopupContent, so calls made before the content is built do
        // nothing.
        if (tvMsg != null) {
            tvMsg.setText(msg);
        }
    }
}
