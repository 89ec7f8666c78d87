/*
 * Shows each PcdEntry as a single row holding only its name, with no selection state or click
 * handling inside this class.
 */
package net.renleria.assistant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.event.PcdEntry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PcdAdapter extends BaseQuickAdapter<PcdEntry, BaseViewHolder> {
    public PcdAdapter(@Nullable List<PcdEntry> list) {
        super(R.layout.item_pcd, list);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PcdEntry item) {
        helper.setText(R.id.iem_pcd_tv_name ,item.getName());
    }
}
