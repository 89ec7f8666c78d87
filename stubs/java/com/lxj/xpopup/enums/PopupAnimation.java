// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup.enums): how a popup's content comes in.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /** Grows and fades in from its top right corner. */
    ScaleAlphaFromRightTop,
    /** Slides down from above its place. */
    TranslateFromTop
}
