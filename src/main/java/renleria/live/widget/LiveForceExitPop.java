/*
 * Shows a centered popup with a caller-supplied message and a single acknowledge view. Tapping
 * that view dismisses the popup and then calls forceExitClick, which the subclass implements.
 */
package renleria.live.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

public abstract class LiveForceExitPop extends CenterPopupView {

    /**
     * Set only by the constructor and copied into the message view during initPopupContent.
     */
    private String message;

    public LiveForceExitPop(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    public abstract void forceExitClick();

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_force_exit;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView mTvMsg = (TextView)findViewById(R.id.pop_live_force_tv_msg);
        TextView mTvKnow = (TextView)findViewById(R.id.pop_live_force_tv_know);

        mTvMsg.setText(message);
        // forceExitClick runs only after dismissal completes, through dismissWith.
        mTvKnow.setOnClickListener(v -> dismissWith(this::forceExitClick));

    }
}
