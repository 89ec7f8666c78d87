/*
 * Shows a centered popup for leaving a live session, with a caller-supplied title and two buttons.
 * The scheduleLive flag set in the constructor swaps the button labels. Both callbacks receive the
 * same flag, so a subclass can tell which meaning the tapped button had. Each click dismisses the
 * popup first and runs its callback afterwards.
 */
package renleria.live.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

public abstract class LiveExitPop extends CenterPopupView {


    private String title;
    private boolean scheduleLive;

    public LiveExitPop(@NonNull Context context ,String title,boolean scheduleLive) {
        super(context);
        this.title = title;
        this.scheduleLive = scheduleLive;
    }

    public abstract void momentClick(boolean scheduleLive);

    public abstract void endClick(boolean scheduleLive);

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_exit;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView mTvTitle = (TextView)findViewById(R.id.pop_live_exit_tv_title);
        TextView mTvEnd = (TextView)findViewById(R.id.pop_live_exit_tv_end);
        TextView mTvMoment = (TextView)findViewById(R.id.pop_live_exit_tv_moment);

        mTvTitle.setText(title);

        // When true, the end button reads "confirm end" and the moment button reads "later". When
        // false, end becomes "cancel" and moment becomes "confirm end", so the same callback means
        // different actions in each mode.
        if (scheduleLive){
            mTvEnd.setText("确认结束");
            mTvMoment.setText("待会再播");
        }else {
            mTvEnd.setText("取消");
            mTvMoment.setText("确认结束");
        }

        // Both listeners pass the constructor's flag rather than the label text, so subclasses
        // must branch on scheduleLive to know what was chosen.
        mTvEnd.setOnClickListener(v -> dismissWith(() -> endClick(scheduleLive)));

        mTvMoment.setOnClickListener(v -> dismissWith(() -> momentClick(scheduleLive)));

    }
}
