// Stand-in for XPopup's PopupPosition (com.lxj.xpopup.enums): where a popup sits (attach: relative to its view; drawer: its side).
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Right,
    Top,
    Bottom
}
