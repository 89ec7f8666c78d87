/*
 * Shows one row per monitor entry with a role label, user name and phone. An adminType of 23501 is
 * labeled as a live-room administrator, and any other value is labeled as a live-room monitor.
 */
package renleria.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.LiveMonitorEntry;

public class MonitorAdapter extends BaseQuickAdapter<LiveMonitorEntry, BaseViewHolder> {
    public MonitorAdapter(@Nullable List<LiveMonitorEntry> data) {
        super(R.layout.item_monitor, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, LiveMonitorEntry item) {
        helper.setText(R.id.item_monitor_tv_admin, item.getAdminType() == 23501 ? "直播间管理员" : "直播间监测员");
        helper.setText(R.id.item_monitor_tv_name, item.getUserName());
        helper.setText(R.id.item_monitor_tv_phone, item.getPhone());
    }
}
