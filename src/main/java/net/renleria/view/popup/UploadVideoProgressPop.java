package net.renleria.view.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

public class UploadVideoProgressPop extends CenterPopupView {

    private TextView progressView;

    public UploadVideoProgressPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_upload_video_progress;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        progressView = (TextView) findViewById(R.id.pop_tv_progress);
    }

    /**
     * progressView stays null until initPopupContent() runs, so earlier calls are dropped, not queued. The value
     * is shown as given, with no clamping: 42 becomes "上传中 42%".
     */
    public void setProgress(int progress) {
        if(progressView != null)
            progressView.setText("上传中 " + progress + "%");
    }
}
