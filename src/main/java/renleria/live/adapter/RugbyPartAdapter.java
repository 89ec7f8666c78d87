/*
 * Lists rugby periods by name in the generic item_text layout, one row per RugbyPartEntry.
 */
package renleria.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.RugbyPartEntry;

/**
 * 橄榄球节次列表
 */
public class RugbyPartAdapter extends BaseQuickAdapter<RugbyPartEntry, BaseViewHolder> {

    public RugbyPartAdapter(@Nullable List<RugbyPartEntry> data) {
        super(R.layout.item_text, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RugbyPartEntry item) {
        helper.setText(R.id.mTvText, item.getPartName());
        // Hides the divider only on the last row. Example: with 4 parts, position 3 hides mLine
        // and positions 0 to 2 show it.
        helper.setGone(R.id.mLine, helper.getLayoutPosition() == getData().size() - 1);
    }
}
