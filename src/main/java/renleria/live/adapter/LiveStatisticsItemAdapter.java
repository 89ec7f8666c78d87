/*
 * Binds LiveStatisticsLabelEntry items to label rows and highlights the single position chosen
 * through update.
 */
package renleria.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.LiveStatisticsLabelEntry;

public class LiveStatisticsItemAdapter extends BaseQuickAdapter<LiveStatisticsLabelEntry, BaseViewHolder> {

    /**
     * -1 means that no label is selected.
     */
    private int selectedPosition = -1;

    public LiveStatisticsItemAdapter(@Nullable List<LiveStatisticsLabelEntry> data) {
        super(R.layout.item_statistics_action_label, data);
    }

    /**
     * Stores the position and rebinds every row, so the old highlight is cleared; update(2)
     * highlights the third label.
     */
    public void update(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, LiveStatisticsLabelEntry item) {
        // The spacer is hidden on the last row, e.g. position 3 of four labels.
        helper.setGone(R.id.mItemViewSpace, helper.getLayoutPosition() == getData().size() - 1);
        helper.setText(R.id.mItemTvLabel, item.getName());
        // The selected row gets shape_ff6221_2 and every other row shape_80black_2, so recycled
        // rows never keep a stale highlight.
        if (selectedPosition != -1 && selectedPosition == helper.getLayoutPosition()) {
            helper.setBackgroundResource(R.id.mItemTvLabel, R.drawable.shape_ff6221_2);
        } else {
            helper.setBackgroundResource(R.id.mItemTvLabel, R.drawable.shape_80black_2);
        }
    }
}
