/*
 * Binds LiveRoomListEntry items to item_live_room_list rows, taking every displayed text, colour
 * and background from methods on the entry itself, and implements LoadMoreModule to enable the
 * library's paging support.
 */
package renleria.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.LiveRoomListEntry;

public class LiveRoomListAdapter extends BaseQuickAdapter<LiveRoomListEntry, BaseViewHolder> implements LoadMoreModule {

    public LiveRoomListAdapter(@Nullable List<LiveRoomListEntry> data) {
        super(R.layout.item_live_room_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, LiveRoomListEntry item) {
        helper.setText(R.id.mTvName, item.getName());
        helper.setText(R.id.mTvStatus, item.statusStr());
        helper.setBackgroundResource(R.id.mTvStatus, item.statusBackgroundResource());
        // The elapsed-time view is hidden when visibleTime() is false, but its text, colour and
        // background are still set either way.
        helper.setGone(R.id.mTvLivedTime, !item.visibleTime());
        helper.setText(R.id.mTvLivedTime, item.getLivedTime());
        helper.setTextColor(R.id.mTvLivedTime, item.timeBackgroundColor());
        helper.setBackgroundResource(R.id.mTvLivedTime, item.timeBackgroundResource());

        helper.setText(R.id.mTvTime, item.startTimeStr());
    }
}
