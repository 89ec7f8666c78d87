/*
 * Placement choices for a dialog: top, bottom, center or bottom-right.
 */
package cn.alsafen.liveplus.view.dialog;

public enum LPGravity {
    TOP,
    BOTTOM,
    CENTER,
    RIGHT_BOTTOM
}
