/*
 * Callback through which a RecyclerView view holder asks for a drag to start.
 */
package net.renleria.view.helper;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder holder);
}
