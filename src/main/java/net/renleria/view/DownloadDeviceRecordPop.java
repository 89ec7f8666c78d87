/*
 * Centered download popup whose name, progress, size and speed are updated from outside, with
 * cancellation left to the subclass. The cancel button first dismisses the popup, then calls
 * cancel() from the dismiss callback.
 */
package net.renleria.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;

public abstract class DownloadDeviceRecordPop extends CenterPopupView {

    /**
     * These views stay null until initPopupContent() runs, so the update methods do nothing before that.
     */
    private TextView nameTextView, speedTextView, sizeTextView;
    /**
     * Bound together with the text views in initPopupContent.
     */
    private ProgressBar progressBar;

    public DownloadDeviceRecordPop(@NonNull @NotNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_download_device_record;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.mTvCancel).setOnClickListener(v -> onCancelClick(v));

        nameTextView = findViewById(R.id.mTvName);

        progressBar = findViewById(R.id.mProgressBar);

        speedTextView = findViewById(R.id.mTvSpeed);
        sizeTextView = findViewById(R.id.mTvSize);
    }

    private void onCancelClick(View view) {
        // cancel() runs only after the popup has been dismissed, through the dismissWith callback.
        dismissWith(() -> {
            cancel();
        });
    }

    public abstract void cancel();

    public void updateName(String name) {
        if (nameTextView != null) {
            nameTextView.setText(name);
        }
    }

    public void updateProgress(int progress) {
        if (progressBar != null) {
            // The value goes straight to the ProgressBar, whose own max sets the scale. No
            // clamping happens here.
            progressBar.setProgress(progress);
        }
    }

    public void updateSize(String size) {
        if (sizeTextView != null) {
            sizeTextView.setText(size);
        }
    }

    public void updateSpeed(String speed) {
        if (speedTextView != null) {
            speedTextView.setText(speed);
        }
    }
}
