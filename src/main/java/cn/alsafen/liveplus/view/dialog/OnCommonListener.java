/*
 * Click callback that receives both the dialog and the clicked view.
 */
package cn.alsafen.liveplus.view.dialog;

import android.view.View;

public interface OnCommonListener {
    void onClick(LPBaseDialog dialog, View view);
}
