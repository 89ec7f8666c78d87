/*
 * Lets the decorations map an adapter position to a section id, and then create and bind that
 * section's header.
 */
package net.renleria.view.recyclerview.decor.section;

import androidx.recyclerview.widget.RecyclerView;

public interface HeaderAdapter<VH extends HeaderViewHolder> {

    int getSectionId(int position);

    VH onCreateSectionHeaderViewHolder(RecyclerView parent, int sectionId);

    void onBindSectionHeader(VH viewHolder, int sectionId, int position);

}
