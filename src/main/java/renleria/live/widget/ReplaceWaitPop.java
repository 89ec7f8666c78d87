/*
 * Centered popup that shows the pop_replace_wait layout and closes itself 5000 ms after its
 * content is set up, with no user action needed.
 */
package renleria.live.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

public class ReplaceWaitPop extends CenterPopupView {

    public ReplaceWaitPop(@NonNull Context context) {
        super(context);
    }
    @Override
    public int getImplLayoutId() {
        return R.layout.pop_replace_wait;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        delayDismiss(5000L);
    }
}
