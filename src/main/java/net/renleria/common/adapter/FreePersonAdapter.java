/*
 * Fills item_free rows from a list of FreePersonEntry objects using BaseQuickAdapter, which
 * inflates the layout and recycles the holders; only convert is supplied here. Each row shows the
 * entry's user name and phone number.
 */
package net.renleria.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.model.FreePersonEntry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FreePersonAdapter extends BaseQuickAdapter<FreePersonEntry, BaseViewHolder> {

    public FreePersonAdapter(@Nullable List<FreePersonEntry> data) {
        super(R.layout.item_free, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, FreePersonEntry item) {
        helper.setText(R.id.item_free_tv_name, item.getUserName());
        helper.setText(R.id.item_free_tv_phone, item.getPhone());
    }
}
