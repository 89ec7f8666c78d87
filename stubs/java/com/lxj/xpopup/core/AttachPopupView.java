// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core): content next to the builder's atView (below it, or above for PopupPosition.Top or when there is no room below).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = popupContentView;
        int x = popupInfo.offsetX;
        int y = popupInfo.offsetY;
        View anchor = popupInfo.atView;
        if (anchor != null) {
            int[] anchorAt = new int[2];
            int[] layerAt = new int[2];
            anchor.getLocationOnScreen(anchorAt);
            getLocationOnScreen(layerAt);
            int anchorLeft = anchorAt[0] - layerAt[0];
            int anchorTop = anchorAt[1] - layerAt[1];
            x += popupInfo.isCenterHorizontal ? anchorLeft + (anchor.getWidth() - content.getMeasuredWidth()) / 2 : anchorLeft;
            boolean above = popupInfo.popupPosition == PopupPosition.Top
                    || (popupInfo.popupPosition == null
                    && anchorTop + anchor.getHeight() + content.getMeasuredHeight() > getHeight()
                    && anchorTop >= content.getMeasuredHeight());
            y += above ? anchorTop - content.getMeasuredHeight() : anchorTop + anchor.getHeight();
        }
        x = Math.max(0, Math.min(x, getWidth() - content.getMeasuredWidth()));
        content.layout(x, y, x + content.getMeasuredWidth(), y + content.getMeasuredHeight());
    }
}
