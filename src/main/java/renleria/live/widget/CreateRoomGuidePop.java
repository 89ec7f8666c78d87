/*
 * Attach-style XPopup that inflates pop_create_room_guide and positions it exactly as the base
 * class does, adding no behaviour of its own.
 */
package renleria.live.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

import net.renleria.assistant.R;

/**
 * 创建房间引导弹窗
 */
public class CreateRoomGuidePop extends AttachPopupView
{
    public CreateRoomGuidePop(@NonNull Context context)
    {
        super(context);
    }

    @Override
    public int getImplLayoutId()
    {
        return R.layout.pop_create_room_guide;
    }

    @Override
    public void placePopupContent()
    {
        super.placePopupContent();
    }
}
