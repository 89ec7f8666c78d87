/*
 * Shows a mixed list of leagues and teams in a RecyclerView, with one row layout for both. Binding
 * checks whether each item carries a league. If it does, the row shows league counts, the emblem
 * and the review state; otherwise it shows the team's city, player count and logo. Holders are
 * reused, so every bind resets the shared views. Taps are forwarded with the row position to a
 * listener, which must be set through setOnItemClickListener before any row is tapped.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.db.League;
import net.renleria.model.LeagueAndTeam;
import net.renleria.mvp.customInteface.OnViewItemClickListener;
import net.renleria.pojo.SearchTeam;
import net.renleria.view.CircleImageView;

public class ChoseltsAddRecycleAdapter
        extends RecyclerView.Adapter<ChoseltsAddRecycleAdapter.ViewHolder> {
    /**
     * The caller's list is kept as is and is read on every count and every bind.
     */
    private List<LeagueAndTeam> items;
    private Context context;
    private OnViewItemClickListener itemClickListener;

    public ChoseltsAddRecycleAdapter(Context context, List<LeagueAndTeam> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recommend_list_item_white, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // An item with a league is always bound as a league, even if it also has a team. The two
        // kinds get different content descriptions for accessibility.
        if (items.get(position).getLeague() != null) {
            bindLeagueOrTeam(position, holder, true);
            holder.itemView.setContentDescription(context.getString(R.string.my_admin_leagues));
        } else {
            bindLeagueOrTeam(position, holder, false);
            holder.itemView.setContentDescription(context.getString(R.string.my_admin_teams));
        }
        // The reported position is the one captured when this row was bound.
        holder.itemView.setOnClickListener(view -> notifyItemClick(position, view));
    }

    private void notifyItemClick(int position, View v) {
        // The listener is called directly, so it must already be set.
        itemClickListener.onItemClick(v, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_recommend)
        TextView mHomeRecommend;
        @BindView(R.id.league_icon)
        CircleImageView mLeagueIcon;
        @BindView(R.id.league_name)
        TextView mLeagueName;
        @BindView(R.id.league_fan_schedule)
        TextView mLeagueFanSchedule;
        @BindView(R.id.league_applying)
        TextView mLeagueApplying;
        @BindView(R.id.static_image)
        ImageView mStaticImage;
        @BindView(R.id.game_static)
        TextView mGameStatic;
        @BindView(R.id.league_attention_btn)
        LinearLayout mLeagueAttentionBtn;

        ViewHolder(View view) {
            super(view);
            // ButterKnife fills the annotated fields from the row view through the generated
            // binding.
            ButterKnife.bind(this, view);
        }
    }

    private void bindLeagueOrTeam(int position, ViewHolder holder, boolean isLeague) {
        // These are reset first because the holder may have shown another item before: the status
        // image is hidden and the counts line is shown for every row.
        holder.mStaticImage.setVisibility(View.GONE);
        holder.mLeagueFanSchedule.setVisibility(View.VISIBLE);
        LeagueAndTeam leagueAndTeam = items.get(position);
        String teamCountStr, gameCountStr, fansCount;
        if (isLeague) {
            League league = leagueAndTeam.getLeague();
            if (league != null) {
                // Null counts show as zero. For example, 12 teams, 5 games and 300 fans give "12球队
                // 5 比赛 300粉丝", while a null schedule count gives "12球队 0比赛 300粉丝".
                teamCountStr = league.getTeamCount() != null ? league.getTeamCount() + "球队" : "0球队";
                gameCountStr = league.getScheduleCount() != null ? league.getScheduleCount() + " 比赛" : "0比赛";
                fansCount = league.getFansCount() != null ? league.getFansCount() + "粉丝" : "0粉丝";
                holder.mLeagueFanSchedule.setText(teamCountStr + " " + gameCountStr + " " + fansCount);
                // The URL is a fixed CDN prefix plus the stored emblem path. The default circle
                // shows while loading and on failure, and no transition animation runs.
                Glide.with(context)
                        .load("http://cdn.example/140_" + league.getEmblemUrl())
                        .error(R.drawable.league_default_circle)
                        .placeholder(R.drawable.league_default_circle)
                        .dontAnimate()
                        .into(holder.mLeagueIcon);
                // The short name is used whenever it is non-null, even if it is empty, and the
                // full name only when it is null.
                if (league.getLeagueShortName() != null) {
                    holder.mLeagueName.setText(league.getLeagueShortName());
                } else {
                    holder.mLeagueName.setText(league.getLeagueName());
                }
                // Only an explicit false marks the league as awaiting review. Null or true hides
                // the badge.
                if (league.getIsPass() != null && !league.getIsPass()) {
                    //待审核
                    holder.mLeagueApplying.setBackgroundResource(R.drawable.concern_red);
                    holder.mLeagueApplying.setText(R.string.league_create_applying);
                    holder.mLeagueApplying.setVisibility(View.VISIBLE);
                } else {
                    holder.mLeagueApplying.setVisibility(View.GONE);
                }
            }
        } else {
            // The review badge is hidden for every team row.
            holder.mLeagueApplying.setVisibility(View.GONE);
            SearchTeam searchTeam = leagueAndTeam.getSearchTeam();
            if (searchTeam != null) {
                String city = searchTeam.getCity();
                Integer playerCount = searchTeam.getPlayerCount();
                // A city of "Shanghai" with 11 players gives "Shanghai 11人", and no city with no
                // count gives " 0人".
                String cityStr = city != null ? city + " " : " ";
                String personCount = playerCount != null ? playerCount + "人" : "0人";
                holder.mLeagueFanSchedule.setText(cityStr + personCount);
                holder.mLeagueName.setText(searchTeam.getTeamName());
                // The logo loads the same way as the league emblem, but with the team default
                // circle.
                Glide.with(context)
                        .load("http://cdn.example/140_" + searchTeam.getLogoUrl())
                        .error(R.drawable.team_default_circle)
                        .placeholder(R.drawable.team_default_circle)
                        .dontAnimate()
                        .into(holder.mLeagueIcon);
            }
        }
        // The follow button is hidden on every row, whether it shows a league or a team.
        holder.mLeagueAttentionBtn.setVisibility(View.GONE);
    }
}
