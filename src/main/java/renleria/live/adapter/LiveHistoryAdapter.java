/*
 * Binds one row per past broadcast: the formatted start time, a label chosen by live type, the
 * watcher and hot counts, and a summary of the first entry in its content list. When that first
 * content is a match, the row shows its team names plus a count suffix if there are more contents.
 * Otherwise the row shows the content's name. With no contents, both areas are hidden.
 */
package renleria.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.TimeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.CurrentLiveContentEntry;
import renleria.live.entry.LiveHistoryEntry;

public class LiveHistoryAdapter extends BaseQuickAdapter<LiveHistoryEntry, BaseViewHolder>
        implements LoadMoreModule {

    public LiveHistoryAdapter(@Nullable List<LiveHistoryEntry> data) {
        super(R.layout.item_live_history, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, LiveHistoryEntry item) {
        // An empty or null time becomes an empty string and is not passed to TimeUtil.ymdhmFormat.
        helper.setText(R.id.item_live_history_tv_time, TextUtils.isEmpty(item.getLiveTime())
                ? "" : TimeUtil.ymdhmFormat(item.getLiveTime()));
        // Live type 0 gets the first label; every other value gets the second.
        helper.setText(R.id.item_live_history_tv_type, item.getLiveType() == 0 ? "手机直播" : "推流直播");
        // getOnlineUserInfo() is used without a null check, so every entry needs it set.
        helper.setText(R.id.item_live_history_tv_watchCount, String.valueOf(item.getOnlineUserInfo().getWatchLiveUserCount()));
        helper.setText(R.id.item_live_history_tv_hotCount, String.valueOf(item.getOnlineUserInfo().getOnlineHotCount()));

        if (item.getContentList() != null && item.getContentList().size() > 0) {
            // Only the first content decides which block is shown.
            CurrentLiveContentEntry contentEntry = item.getContentList().get(0);
            if (contentEntry.getType() == 0) {
                helper.setGone(R.id.item_live_history_tv_nonMatch, true);
                helper.setGone(R.id.item_live_history_rel_match, false);
                // Example: three contents give the suffix 等3个直播, while a single content gives an
                // empty string.
                helper.setText(R.id.item_live_history_tv_total, item.getContentList().size() == 1 ?
                        "" : "等" + item.getContentList().size() + "个直播");
                helper.setText(R.id.item_live_history_tv_homeTeamName, TextUtils.isEmpty(contentEntry.getHomeTeamName())
                        ? "" : contentEntry.getHomeTeamName());
                helper.setText(R.id.item_live_history_tv_awayTeamName, TextUtils.isEmpty(contentEntry.getAwayTeamName())
                        ? "" : contentEntry.getAwayTeamName());
            } else {
                helper.setGone(R.id.item_live_history_tv_nonMatch, false);
                helper.setGone(R.id.item_live_history_rel_match, true);
                helper.setText(R.id.item_live_history_tv_nonMatch, TextUtils.isEmpty(contentEntry.getName())
                        ? "" : contentEntry.getName());
            }
        } else {
            // With no contents, both the match block and the name text are hidden, leaving only
            // the time, type and counts.
            helper.setGone(R.id.item_live_history_tv_nonMatch, true);
            helper.setGone(R.id.item_live_history_rel_match, true);
        }
    }
}
