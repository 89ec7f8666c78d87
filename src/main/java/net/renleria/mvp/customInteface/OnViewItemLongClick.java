/*
 * Long-press callback receiving the pressed View and its integer position.
 */
package net.renleria.mvp.customInteface;

import android.view.View;

public interface OnViewItemLongClick {

    void onLongClick(View v,int pos);
}
