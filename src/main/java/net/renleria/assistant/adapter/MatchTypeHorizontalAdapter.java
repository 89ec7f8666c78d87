/*
 * Renders a horizontal strip of match types, each row showing its project name, and highlights one
 * of them with a different text color and background. The highlighted row comes from the
 * constructor and can be moved later with select().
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

public class MatchTypeHorizontalAdapter extends BaseQuickAdapter<MatchTypeEntry, BaseViewHolder> {
    /**
     * Index of the highlighted row, or -1 for none; convert() compares it with each row's layout
     * position.
     */
    private int selectedPosition;

    public MatchTypeHorizontalAdapter(@Nullable List<MatchTypeEntry> data, int selectedPosition) {
        super(R.layout.item_horizontal_match_type, data);
        this.selectedPosition = selectedPosition;
    }

    public void select(int position) {
        selectedPosition = position;
        // Every row is rebound, so the old row loses its highlight and the new one gains it; a
        // position past the end highlights nothing.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MatchTypeEntry item) {
        // With three rows, the start divider shows only on row 0, the end divider only on row 2,
        // and row 1 shows neither; a single row shows both.
        helper.setGone(R.id.mStartDivider, helper.getLayoutPosition() != 0)
                .setGone(R.id.mEndDivider, helper.getLayoutPosition() != getData().size() - 1)
                .setText(R.id.mTvTypeName, item.getProjectName());

        if (selectedPosition != -1 && helper.getLayoutPosition() == selectedPosition) {
            helper.setTextColor(R.id.mTvTypeName, AppUtils.getColor(R.color.color_FF6221))
                    .setBackgroundResource(R.id.mTvTypeName, R.drawable.shape_fff2ee_4);
        } else {
            helper.setTextColor(R.id.mTvTypeName, AppUtils.getColor(R.color.color_666666))
                    .setBackgroundResource(R.id.mTvTypeName, R.drawable.shape_f7f7f7_4);
        }
    }
}
