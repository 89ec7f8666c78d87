/*
 * Lists one team's PlayerStatistics rows in a RecyclerView, with the side fixed at construction:
 * isHome picks whether the home or away colours from the Schedule go to each row. setData swaps in
 * a list and redraws everything, and setClickPlayerId marks one record for highlighting on the
 * next bind. Card taps are forwarded, with the bound position, to the listener given to
 * setOnItemClickListener.
 */
package net.renleria.mvp.dataStatistics;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.customInteface.OnViewItemClickListener;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.util.CollectionUtil;

public class PlayerStatisticsAdapter extends RecyclerView.Adapter {

    private List<PlayerStatistics> data;
    /**
     * -1 means no player is highlighted; any other value is compared against getPlayerStatisticsId
     * during binding.
     */
    private long clickPlayerId = -1;
    private OnViewItemClickListener itemClickListener;
    private boolean isHome;
    private String homeTeamColor;
    private String awayTeamColor;

    private int homeCircleColorId,awayCircleColorId,homeRingColorId,awayRingColorId,homeTeamColorResId,awayTeamColorResId;
    private MatchRules matchRules;

    /**
     * Every colour value is read once here, querying the Schedule with true for the home fields
     * and false for the away ones.
     */
    public PlayerStatisticsAdapter(boolean isHome, Schedule schedule, MatchRules matchRules) {
        this.isHome = isHome;
        this.matchRules = matchRules;

        this.homeTeamColor = schedule.getHomeTeamColor();
        this.awayTeamColor = schedule.getAwayTeamColor();
        homeCircleColorId = schedule.getCircleDrawableId(true);
        awayCircleColorId = schedule.getCircleDrawableId(false);
        homeRingColorId = schedule.getRingDrawableId(true);
        awayRingColorId = schedule.getRingDrawableId(false);
        homeTeamColorResId = schedule.getTeamColorResInt(true);
        awayTeamColorResId = schedule.getTeamColorResInt(false);
    }

    public List<PlayerStatistics> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // Falls back to 0 when CollectionUtil.isEmpty accepts the list, which covers the time
        // before setData supplies one.
        if (!CollectionUtil.isEmpty(this.data))
            return this.data.size();
        return 0;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PlayerStatistics ps = data.get(position);
        if(null != ps){
            CommonPlayerViewHolder viewHolder= (CommonPlayerViewHolder) holder;
            if (isHome) {
                viewHolder.set(ps,homeTeamColor,homeTeamColorResId,homeRingColorId,homeCircleColorId,position,matchRules);
            } else {
                viewHolder.set(ps,awayTeamColor,awayTeamColorResId,awayRingColorId,awayCircleColorId,position,matchRules);
            }

            // Both branches set a background, since a recycled card may still show the highlight
            // left over from another player.
            if(clickPlayerId != -1 && clickPlayerId == ps.getPlayerStatisticsId())
                viewHolder.mCardView.setBackgroundResource(R.drawable.player_choice_color_2);
            else
                viewHolder.mCardView.setBackgroundResource(R.drawable.white_bg_2);
            // The card's view id becomes the record id narrowed to int, so the View handed to the
            // listener carries which record was tapped.
            viewHolder.mCardView.setId(ps.getPlayerStatisticsId().intValue());
            // The lambda captures the position given to this bind call.
            viewHolder.mCardView.setOnClickListener(v -> notifyItemClick(position, v));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return CommonPlayerViewHolder.instand(parent);
    }

    private void notifyItemClick(int position,View v){
        itemClickListener.onItemClick(v, position);
    }

    /**
     * Takes effect only when rows are next bound, because this method triggers no refresh itself.
     */
    public void setClickPlayerId(long playerId) {
        this.clickPlayerId = playerId;
    }

    public void setData(List<PlayerStatistics> players) {
        this.data = players;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
