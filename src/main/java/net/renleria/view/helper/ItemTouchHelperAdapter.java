/*
 * Callback contract for moving an item between two positions and dismissing the item at one
 * position.
 */
package net.renleria.view.helper;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
