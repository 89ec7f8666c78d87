// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core): content in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void placePopupContent() {
        super.placePopupContent();
        ((FrameLayout.LayoutParams) popupContentView.getLayoutParams()).gravity = Gravity.CENTER;
    }
}
