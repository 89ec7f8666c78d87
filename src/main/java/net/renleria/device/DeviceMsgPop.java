/*
 * Centered popup that shows a growing device message log at 70% of screen height. initPopupContent
 * shows the first message, and update appends lines and scrolls to the end unless the user is
 * touching the scroll view, which the touch listener tracks.
 */
package net.renleria.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;

public class DeviceMsgPop extends CenterPopupView {

    private TextView tvMsg;
    private ScrollView scrollView;
    private String msg;
    private boolean touching=false;

    public DeviceMsgPop(@NonNull @NotNull Context context,String msg) {
        super(context);
        this.msg=msg;
    }

    @Override
    public int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext())*0.7);
    }

    @Override
    public int getPopupHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext())*0.7);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initPopupContent() {
        super.initPopupContent();
        scrollView = findViewById(R.id.mScrollView);
        tvMsg=findViewById(R.id.mTvMsg);
        tvMsg.setText(msg);
        scrollView.setOnTouchListener((v, event) -> onTouch(v,event));
    }

    /**
     * Only records whether a drag is in progress; returning false leaves the scrolling itself to
     * the ScrollView.
     */
    @SuppressLint("ClickableViewAccessibility")
    private boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            touching = true;
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            touching = false;
            break;
            default:
            break;
        }
        return false;
    }

    public void update(String content){
        // The views are null until initPopupContent runs, so content sent earlier is not shown.
        if(tvMsg!=null){
            tvMsg.append("\n"+content);
        }
        if(scrollView!=null&&!touching){
            // Posted so the scroll runs after the appended text is laid out; scrolling at once
            // would stop short of the new line.
            scrollView.post(this::scrollToBottom);
        }
    }

    private void scrollToBottom() {
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_device_msg;
    }
}
