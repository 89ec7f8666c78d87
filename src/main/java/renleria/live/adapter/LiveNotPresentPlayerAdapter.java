/*
 * Binds each PlayerStatistics entry to an item_not_present_player row with the player's name and
 * jersey number, and marks entries whose getIsPlay() is true with a visible check icon and a
 * highlighted background.
 */
package renleria.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.db.PlayerStatistics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LiveNotPresentPlayerAdapter extends BaseQuickAdapter<PlayerStatistics, BaseViewHolder> {

    public LiveNotPresentPlayerAdapter(@Nullable List<PlayerStatistics> data) {
        super(R.layout.item_not_present_player, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PlayerStatistics item) {
        helper.setText(R.id.item_not_present_tv_name, item.getPlayerName());
        helper.setText(R.id.item_not_present_tv_number, String.valueOf(item.getJerseyNumber()));
        // Both branches set the check icon and the background, so a recycled row never keeps the
        // previous player's selection state.
        if (item.getIsPlay()) {
            helper.setGone(R.id.item_not_present_iv_check, false);
            helper.setBackgroundResource(R.id.item_not_present_rel_root, R.drawable.shape_fff2ee_2_05_ff6221);
        } else {
            helper.setGone(R.id.item_not_present_iv_check, true);
            helper.setBackgroundResource(R.id.item_not_present_rel_root, R.drawable.shape_white_2);
        }
    }
}
