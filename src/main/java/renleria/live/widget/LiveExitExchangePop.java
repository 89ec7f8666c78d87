/*
 * Shows a centered exit popup with three options. Each option calls an abstract callback that a
 * subclass implements. initPopupContent wires the three views, and every click first dismisses the
 * popup through dismissWith, which runs the callback only after dismissal finishes. The single
 * flag is fixed at construction and decides whether the third option is shown.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

public abstract class LiveExitExchangePop extends CenterPopupView {

    /**
     * Stays false when the one-argument constructor is used, so the third option is visible by
     * default.
     */
    private boolean single = false;

    public LiveExitExchangePop(@NonNull Context context) {
        super(context);
    }

    public abstract void momentClick();

    public abstract void endClick();

    public abstract void nextClick();

    /**
     * Passing true hides the third option, so nextClick cannot be triggered from this popup.
     */
    public LiveExitExchangePop(@NonNull Context context, boolean single) {
        super(context);
        this.single = single;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_exit_exchange;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        View mTvMoment = findViewById(R.id.pop_live_exit_exchange_tv_moment);
        View mTvEnd = findViewById(R.id.pop_live_exit_exchange_tv_end);
        TextView mTvNext = (TextView)findViewById(R.id.pop_live_exit_exchange_tv_next);
        //single 为 true 时不显示"下一个"选项
        mTvNext.setVisibility(single ? View.GONE : View.VISIBLE);
        mTvMoment.setOnClickListener(v -> {
            // The callback is handed to dismissWith rather than called directly, so it runs after
            // the close animation, not at the moment of the click.
            dismissWith(this::momentClick);
        });

        mTvEnd.setOnClickListener(v -> {
            dismissWith(this::endClick);
        });

        mTvNext.setOnClickListener(v -> {
            dismissWith(this::nextClick);
        });

    }
}
