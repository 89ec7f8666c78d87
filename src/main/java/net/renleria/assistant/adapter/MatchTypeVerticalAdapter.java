/*
 * Renders a vertical list of match types by project name and colors the selected row's text; no
 * row is selected until select() is called.
 */
package net.renleria.assistant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.event.MatchTypeEntry;
import net.renleria.util.AppUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MatchTypeVerticalAdapter extends BaseQuickAdapter<MatchTypeEntry, BaseViewHolder> {
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    public MatchTypeVerticalAdapter(@Nullable List<MatchTypeEntry> data) {
        super(R.layout.item_vertical_match_type, data);
    }

    public void select(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, MatchTypeEntry entry) {
        // The divider is hidden on the last row only, so n rows show n-1 dividers.
        holder.setGone(R.id.mDivider, holder.getLayoutPosition() == getData().size() - 1)
                .setText(R.id.mTvTypeName, entry.getProjectName());

        // Only the text color marks the selection here; the background is never changed.
        if (selectedPosition != -1 && holder.getLayoutPosition() == selectedPosition) {
            holder.setTextColor(R.id.mTvTypeName, AppUtils.getColor(R.color.color_FF6221));
        } else {
            holder.setTextColor(R.id.mTvTypeName, AppUtils.getColor(R.color.color_111111));
        }
    }
}
