// Stand-in for XPopup's popup settings (com.lxj.xpopup.core): what XPopup.Builder sets on a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Holds no maxHeight or popupHeight, which the real settings have, so only subclass overrides can
 * set them.
 */
public class PopupInfo {
    public boolean isViewMode = false;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public boolean hasStatusBar = true;
    public boolean hasStatusBarShadow = false;
    public boolean hasNavigationBar = true;
    public boolean isRequestFocus = true;
    public boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = true;
    public boolean autoDismiss = true;
    public boolean enableDrag = true;
    public boolean isCenterHorizontal = false;
    public boolean isDestroyOnDismiss = false;
    public int maxWidth;
    public int offsetX;
    public int offsetY;
    public View atView;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public SimpleCallback xPopupCallback;
}
