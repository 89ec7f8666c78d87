// Stand-in for XPopup's SimpleCallback (com.lxj.xpopup.interfaces): what a popup tells its builder's caller.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {

    /** The popup has been put on screen. */
    public void onShow(BasePopupView popupView) {
    }

    /** The popup has left the screen. */
    public void onDismiss(BasePopupView popupView) {
    }

    /** Back was pressed while the popup showed; true keeps the popup (the press is handled). */
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }
}
