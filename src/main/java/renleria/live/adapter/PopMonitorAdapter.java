/*
 * Lists monitor entries in a pop-up row with user name and phone. The delete icon is gone for
 * entries whose adminType is 23502 and shown for every other value. It is set on each bind, so
 * recycled rows reset.
 */
package renleria.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.LiveMonitorEntry;

public class PopMonitorAdapter extends BaseQuickAdapter<LiveMonitorEntry, BaseViewHolder> {
    public PopMonitorAdapter(@Nullable List<LiveMonitorEntry> data) {
        super(R.layout.item_pop_monitor, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, LiveMonitorEntry item) {
        helper.setText(R.id.item_pop_tv_monitorName, item.getUserName());
        helper.setText(R.id.item_pop_tv_monitorPhone, item.getPhone());
        helper.setGone(R.id.item_pop_iv_deleteMonitor, item.getAdminType() == 23502);
    }
}
