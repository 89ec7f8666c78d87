/*
 * Lists a user's leagues in a RecyclerView. setData replaces the list and redraws every row; each
 * row shows the logo, name, location, a status badge and the schedule date range. Clicking a row
 * opens LeagueActivity for that league's id.
 */
package net.renleria.mvp.userInfo.league;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.LeagueActivity;
import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.util.RenleriaNameFormatUtil;
import net.renleria.view.CircleImageView;

public class UserLeagueAdapter extends RecyclerView.Adapter<UserLeagueAdapter.ItemViewHolder> {
    /**
     * Kept as the caller's list, not copied; null is allowed and counts as empty.
     */
    private List<UserLeague> leagues;
    private Context context;


    public UserLeagueAdapter(Context context) {
        this.context = context;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.league_icon)
        public CircleImageView leagueIcon;
        @BindView(R.id.league_name)
        public TextView leagueName;
        @BindView(R.id.league_fan_schedule)
        public TextView leagueFanSchedule;
        @BindView(R.id.game_static)
        public TextView gameStatic;
        @BindView(R.id.match_time)
        public TextView tvTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows, so setData(null) simply clears the view.
        if (!CollectionUtil.isEmpty(leagues)) {
            return leagues.size();
        } else {
            return 0;
        }
    }

    public void setData(List<UserLeague> leagues) {
        this.leagues = leagues;
        // notifyDataSetChanged rebinds every row, with no per-item animation.
        notifyDataSetChanged();
    }

    private void onLeagueClick(UserLeague league, View view) {
        // The league id is converted with Long.valueOf before the intent is built.
        context.startActivity(LeagueActivity.newIntent(context, Long.valueOf(league.getId())));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final UserLeague league = leagues.get(position);
        // A null entry returns early, so that row keeps whatever its last bind left in it.
        if (league == null) return;
        holder.itemView.setOnClickListener(view -> onLeagueClick(league, view));
        // The location line is made visible again on each bind because rows are recycled.
        holder.leagueFanSchedule.setVisibility(View.VISIBLE);
        holder.leagueFanSchedule.setText(RenleriaNameFormatUtil.locationFormat(league.getProvince(),league.getCity(),league.getDistrict()));
        // A null or empty logo URL shows the bundled default icon instead of loading.
        if (!TextUtils.isEmpty(league.getLogoUrl())) {
            LogoGlide.league(league.getLogoUrl()).into(holder.leagueIcon);
        } else {
            holder.leagueIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.league_default));
        }
        holder.leagueName.setText(league.getName());

        // Only "before", "on", "after" and "applying" set a background and label. Other values
        // hide the badge.
        if (league.getStatus() != null) {
            // Visibility and white text are reset for each non-null status because a recycled row
            // may have hidden the badge; the default case hides it again.
            holder.gameStatic.setVisibility(View.VISIBLE);
            holder.gameStatic.setTextColor(context.getResources().getColor(R.color.renleria_common_color_white));
            switch (league.getStatus()) {
                case "before":
                    holder.gameStatic.setBackgroundResource(R.drawable.not_start_status);
                    holder.gameStatic.setText(R.string.coming);
                    break;
                case "on":
                    holder.gameStatic.setBackgroundResource(R.drawable.concern_red);
                    holder.gameStatic.setText(R.string.season_ongoning);
                    break;
                case "after":
                    holder.gameStatic.setBackgroundResource(R.drawable.concern_uploaded);
                    holder.gameStatic.setText(R.string.ic_uploaded);
                    break;
                case "applying":
                    holder.gameStatic.setBackgroundResource(R.drawable.concern_uncom);
                    holder.gameStatic.setText(R.string.applying);
                    break;
                default:
                    holder.gameStatic.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.gameStatic.setVisibility(View.GONE);
        }
        String tvTip ;
        // Both times must be present to show "start - end"; if either is empty, for example only a
        // start time, the row shows the unset string.
        if(!TextUtils.isEmpty(league.getScheduleStartTime())&&!TextUtils.isEmpty(league.getScheduleEndTime())){
            tvTip = AppUtils.ymdDotFormat(league.getScheduleStartTime()) + " - "
                    + AppUtils.ymdDotFormat(league.getScheduleEndTime());
        }else{
            tvTip = StringUtil.getStringId(R.string.unset);
        }
       holder.tvTime.setText(tvTip);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pop_league, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

}
