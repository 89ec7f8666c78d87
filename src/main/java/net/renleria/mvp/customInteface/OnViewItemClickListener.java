/*
 * Item click callback receiving the clicked View and its integer position.
 */
package net.renleria.mvp.customInteface;

import android.view.View;

public interface OnViewItemClickListener {
    void onItemClick(View view, int pos);
}
