/*
 * Binds PlayerStatistics entries to item_live_statistics_player rows showing the name, the jersey
 * number and a badge holding getP(), hiding the number or badge when there is no value to show.
 */
package renleria.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.db.PlayerStatistics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 球员文字直播
 */
public class LiveStatisticsPlayerAdapter extends BaseQuickAdapter<PlayerStatistics, BaseViewHolder> {

    public LiveStatisticsPlayerAdapter(@Nullable List<PlayerStatistics> data) {
        super(R.layout.item_live_statistics_player, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PlayerStatistics item) {
        // An empty or null name falls back to 其他 (other).
        helper.setText(R.id.item_live_statistics_tv_playerName, !TextUtils.isEmpty(item.getPlayerName()) ? item.getPlayerName() : "其他");
        // A null jersey number hides the number view instead of showing text.
        if (item.getJerseyNumber() != null) {
            helper.setGone(R.id.item_live_statistics_tv_playerNumber, false);
            helper.setText(R.id.item_live_statistics_tv_playerNumber, String.valueOf(item.getJerseyNumber()));
        } else {
            helper.setGone(R.id.item_live_statistics_tv_playerNumber, true);
        }
        // A null or zero getP() hides the badge.
        if (item.getP() == null || item.getP() == 0) {
            helper.setGone(R.id.item_live_statistics_tv_foulNumber, true);
        } else {
            // Values above 3 get shape_ff6221_circle and any other nonzero value
            // shape_999999_circle, e.g. 4 versus 3; the background is set before the badge is
            // shown and filled.
            if (item.getP() > 3) {
                helper.setBackgroundResource(R.id.item_live_statistics_tv_foulNumber, R.drawable.shape_ff6221_circle);
            } else {
                helper.setBackgroundResource(R.id.item_live_statistics_tv_foulNumber, R.drawable.shape_999999_circle);
            }
            helper.setGone(R.id.item_live_statistics_tv_foulNumber, false);
            helper.setText(R.id.item_live_statistics_tv_foulNumber, String.valueOf(item.getP()));
        }
    }
}
