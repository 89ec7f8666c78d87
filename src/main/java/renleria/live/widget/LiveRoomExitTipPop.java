/*
 * Centred confirm dialog for leaving the room. The end button dismisses and then calls endClick,
 * while the keep button only dismisses, so cancelling needs no handling in the subclass.
 */
package renleria.live.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

public abstract class LiveRoomExitTipPop extends CenterPopupView {


    public LiveRoomExitTipPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_room_exit_tip;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.popTvEnd).setOnClickListener(v -> dismissWith(this::endClick));
        findViewById(R.id.popTvKeep).setOnClickListener(v -> dismiss());
    }

    public abstract void endClick();
}
