/*
 * Contract for a view holder to react when it becomes selected and when that selection is cleared.
 */
package net.renleria.view.helper;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
