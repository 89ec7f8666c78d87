/*
 * Shows a positioned tip about a busy network, with a single ignore action. That action stores a
 * flag in MMKV and closes the popup.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.PositionPopupView;

import net.renleria.assistant.R;
import net.renleria.util.MMKVUtil;

public class LiveNetBusyTipPop extends PositionPopupView {

    /**
     * Writes pop_ignore as true before dismissing, so any code reading that key sees the user's
     * choice even if the popup is reopened.
     */
    private void onIgnoreClick(View view){
        MMKVUtil.put("pop_ignore", true);
        dismiss();
    }
    public LiveNetBusyTipPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_net_busy_tip;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.pop_net_busy_tv_cancel).setOnClickListener(this::onIgnoreClick);
    }
}
