/*
 * Offers a bottom-sheet choice between 1080P and 1440P and highlights the current one. The picked
 * label is passed to clickResolution only after the sheet has fully dismissed. Cancel just
 * dismisses.
 */
package renleria.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.StringUtil;

import org.jetbrains.annotations.NotNull;

public abstract class DeviceResolutionPop extends BottomPopupView {
    private String resolution;

    public DeviceResolutionPop(@NonNull @NotNull Context context, String resolution) {
        super(context);
        this.resolution = resolution;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_device_resolution;
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onSelect1080P() {
        clickResolution("1080P");
    }

    private void onClick1080(View v) {
        // The choice is sent from the dismiss callback, so the subclass receives it only once the
        // sheet is closed.
        dismissWith(() -> onSelect1080P());
    }

    private void onSelect1440P() {
        clickResolution("1440P");
    }

    private void onClick1440(View v) {
        dismissWith(() -> onSelect1440P());
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        View first = findViewById(R.id.mTvCancel);
        TextView mTv1080 = findViewById(R.id.mTv1080);
        TextView mTv1440 = findViewById(R.id.mTv1440);

        // Only the exact strings "1080P" and "1440P" get a highlight. Null, empty or any other
        // value leaves both labels in their layout colors.
        if (StringUtil.isNotEmpty(resolution)) {
            if (TextUtils.equals(resolution, "1080P")) {
                mTv1080.setTextColor(AppUtils.getColor(R.color.color_FF6221));
                mTv1440.setTextColor(AppUtils.getColor(R.color.color_111111));
            } else if (TextUtils.equals(resolution, "1440P")) {
                mTv1080.setTextColor(AppUtils.getColor(R.color.color_111111));
                mTv1440.setTextColor(AppUtils.getColor(R.color.color_FF6221));
            }
        }

        first.setOnClickListener(v -> onCancelClick(v));
        mTv1080.setOnClickListener(v -> onClick1080(v));
        mTv1440.setOnClickListener(v -> onClick1440(v));

    }

    public abstract void clickResolution(String resolution);

}
