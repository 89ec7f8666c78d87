/*
 * Shows a centered dialog with an end button and an optional next button. Each button dismisses
 * the dialog first and then calls endClick or nextClick.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

public abstract class EndLiveContentPop extends CenterPopupView {
    private boolean showNext;

    public EndLiveContentPop(@NonNull Context context, boolean showNext) {
        super(context);
        this.showNext = showNext;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_end_live_content;
    }

    private void onEndClick(View v) {
        dismissWith(() -> endClick());
    }

    private void onNextClick(View v) {
        dismissWith(() -> nextClick());
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView mTvEnd = findViewById(R.id.mTvEnd);
        TextView mTvNext = findViewById(R.id.mTvNext);

        // When showNext is false the next button is removed from the layout, so nextClick cannot
        // be triggered from this dialog.
        mTvNext.setVisibility(showNext ? View.VISIBLE : View.GONE);
        mTvEnd.setOnClickListener(v -> onEndClick(v));
        mTvNext.setOnClickListener(v -> onNextClick(v));
    }

    public abstract void endClick();

    public abstract void nextClick();

}
