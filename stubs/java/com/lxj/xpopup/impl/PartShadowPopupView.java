// Stand-in for XPopup's PartShadowPopupView (com.lxj.xpopup.impl): content across the full width just below the builder's atView, with the shadow only below it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

public class PartShadowPopupView extends AttachPopupView {

    private int shadowTop = -1;
    private InsetDrawable shadow;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void placePopupContent() {
        super.placePopupContent();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) popupContentView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        int below = 0;
        if (anchor != null) {
            int[] anchorAt = new int[2];
            int[] layerAt = new int[2];
            anchor.getLocationOnScreen(anchorAt);
            getLocationOnScreen(layerAt);
            // Here the content always goes just below the anchor, whereas XPopup's
            // PartShadowPopupView opens it upward when the anchor sits in the lower half of the
            // screen.
            below = anchorAt[1] - layerAt[1] + anchor.getHeight();
        }
        View content = popupContentView;
        content.layout(0, below, content.getMeasuredWidth(), below + content.getMeasuredHeight());
        if (popupInfo.hasShadowBg && (below != shadowTop || getBackground() != shadow)) {
            shadowTop = below;
            shadow = new InsetDrawable(new ColorDrawable(SHADOW_COLOR), 0, below, 0, 0);
            setBackground(shadow);
        }
    }
}
