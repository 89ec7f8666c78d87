/*
 * Shows each SelectableEntry as one text row with its description; this class holds no selection
 * state, so choice handling goes through the base adapter's listeners.
 */
package net.renleria.assistant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.admin.model.SelectableEntry;
import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SelectableAdapter extends BaseQuickAdapter<SelectableEntry, BaseViewHolder> {
    public SelectableAdapter(@Nullable List<SelectableEntry> list) {
        super(R.layout.item_selecable, list);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SelectableEntry item) {
        helper.setText(R.id.item_selectable_tv_text, item.getDescription());
    }
}
