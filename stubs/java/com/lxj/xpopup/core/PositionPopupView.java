// Stand-in for XPopup's PositionPopupView (com.lxj.xpopup.core): content at offsetX/offsetY from the top left, or centred across at offsetY.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class PositionPopupView extends BasePopupView {

    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void placePopupContent() {
        super.placePopupContent();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) popupContentView.getLayoutParams();
        lp.gravity = Gravity.TOP | (popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        lp.leftMargin = popupInfo.isCenterHorizontal ? 0 : popupInfo.offsetX;
        lp.topMargin = popupInfo.offsetY;
    }
}
