/*
 * Shows a list of teams in a RecyclerView, each row with a name and a logo, taken from either a
 * SeasonTeam list or a TeamModel list. Whenever the SeasonTeam list is non-null it is used for
 * both the item count and binding, so the TeamModel list is read only when it is null. Each bound
 * row reports taps, with its position, to the listener set through setOnItemClickListener.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.TeamModel;
import net.renleria.live.db.SeasonTeam;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

public class LeagueTeamsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<SeasonTeam> seasonTeams;
    private List<TeamModel> teamModels;
    private OnRecyclerViewItemClickListener itemClickListener;

    public LeagueTeamsRecyclerAdapter(Context context, List<SeasonTeam> seasonTeams, List<TeamModel> teamModels) {
        this.context = context;
        this.seasonTeams = seasonTeams;
        this.teamModels = teamModels;
        inflater = LayoutInflater.from(context);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // With seasonTeams null the count comes from teamModels, so the two lists cannot both be
        // null; for example, null and a three-item TeamModel list give three rows.
        int size = seasonTeams == null ? teamModels.size() : seasonTeams.size();
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The position is copied at bind time, so a tap reports the position the row had when it
        // was last bound. The listener must be set before any tap, since it is called without a
        // null check.
        final int p = position;
        holder.itemLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(view, p);
            }
        });
        if (seasonTeams != null){
            SeasonTeam seasonTeam = seasonTeams.get(position);
            holder.leagueName.setText(seasonTeam.getSeasonTeamName());
            // A null logo URL falls back to the default circle drawable, which also replaces any
            // logo left on a recycled row.
            if (seasonTeam.getLogoUrl() != null) {
                LogoGlide.team(seasonTeam.getLogoUrl()).into(holder.leagueLogo);
            } else {
                holder.leagueLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.team_default_circle));
            }
        }else {
            final TeamModel teamModel = teamModels.get(position);
            holder.leagueName.setText(teamModel.getTeamName());
            if (teamModel.getLogoUrl() != null) {
                LogoGlide.team(teamModel.getLogoUrl()).into(holder.leagueLogo);
            } else {
                holder.leagueLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.team_default_circle));
            }
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each row is inflated from leagues_auth_item without attaching it to the parent, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leagues_auth_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holds the row's five views, which ButterKnife.bind fills through the generated binding class
     * when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_lay)
        public LinearLayout itemLay;
        @BindView(R.id.league_logo)
        public CircleImageView leagueLogo;
        @BindView(R.id.league_short_name)
        public TextView leagueShortName;
        @BindView(R.id.league_name)
        public TextView leagueName;
        @BindView(R.id.league_applying)
        public TextView leagueApplying;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
