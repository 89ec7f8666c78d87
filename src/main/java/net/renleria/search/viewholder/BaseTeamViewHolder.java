/*
 * Shows one team as a list row, reusing a layout whose ids are named for leagues. newInstance
 * inflates the row and binds its views. bindData then fills the logo, team name and a line with
 * the location and player count. It hides the parts of the layout this row does not use and makes
 * a tap open MyTeamActivity for the team's id.
 */
package net.renleria.search.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.MyTeamActivity;
import net.renleria.assistant.R;
import net.renleria.model.TeamModel;
import net.renleria.util.LogoGlide;
import net.renleria.util.RenleriaNameFormatUtil;
import net.renleria.view.CircleImageView;

public class BaseTeamViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.home_recommend)
    public TextView mHomeRecommend;
    @BindView(R.id.league_icon)
    public CircleImageView mLeagueIcon;
    @BindView(R.id.league_name)
    public TextView mLeagueName;
    @BindView(R.id.league_fan_schedule)
    public TextView mLeagueFanSchedule;
    @BindView(R.id.league_applying)
    public TextView mLeagueApplying;
    @BindView(R.id.static_image)
    public ImageView mStaticImage;
    @BindView(R.id.game_static)
    public TextView mGameStatic;
    @BindView(R.id.league_attention_btn)
    public LinearLayout mLeagueAttentionBtn;
    @BindView(com.lxj.xpopup.R.id.layout)
    public LinearLayout mLayout;
    private BaseTeamViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    private void bindTeam(TeamModel team) {
        Context mContext = itemView.getContext();
        // The click is set on mLayout, not itemView. A null team id throws when the row is tapped,
        // because longValue is called on it then.
        mLayout.setOnClickListener(v->{
            mContext.startActivity(MyTeamActivity.newIntent(mContext, team.getTeamId().longValue()));
        });
        // The static image, applying label and attention button are hidden, and the location line
        // is shown, on each bind. A recycled row always ends up in the same state.
        mStaticImage.setVisibility(View.GONE);
        mLeagueFanSchedule.setVisibility(View.VISIBLE);
        mLeagueApplying.setVisibility(View.GONE);
        // The location is followed by a space and the count with the 人 suffix. For example, a
        // count of 12 gives "<location> 12人", and a null count gives "<location> 0人".
        mLeagueFanSchedule.setText(RenleriaNameFormatUtil.locationFormat(team.getProvinceName(), team.getCityName(), team.getDistrictName()) + " " + (
                team.getPlayerCount() != null ?
                        team.getPlayerCount() + "人" : "0人"));
        LogoGlide.team(team.getLogoUrl()).into(mLeagueIcon);
        mLeagueName.setText(team.getTeamName());
        mLeagueAttentionBtn.setVisibility(View.GONE);

    }

    public static BaseTeamViewHolder newInstance(ViewGroup parent){
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recommend_list_item, parent, false);
        return new BaseTeamViewHolder(v);
    }

    public void bindData(TeamModel team){
        bindTeam(team);
    }
}
