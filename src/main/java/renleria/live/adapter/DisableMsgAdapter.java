/*
 * Binds a plain list in which each row shows only the entry's user name, with no click handling or
 * extra state.
 */
package renleria.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.DisableMsgEntry;

public class DisableMsgAdapter extends BaseQuickAdapter<DisableMsgEntry, BaseViewHolder> {

    public DisableMsgAdapter(@Nullable List<DisableMsgEntry> data) {
        super(R.layout.item_pop_disable_msg, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, DisableMsgEntry item) {
        holder.setText(R.id.item_pop_tv_disableMsgName,item.getUserName());
    }
}
