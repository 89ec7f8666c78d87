/*
 * Shows two opposing teams in one row. twoTeamOnlySetData takes names and logos from the first
 * Schedule in the list, hands the whole list and the type to EncounterManager to fill the score
 * area, and then loads both logos.
 */
package net.renleria.leaguepage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.manager.EncounterManager;
import net.renleria.mvp.db.Schedule;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoUrls;
import net.renleria.view.CircleImageView;

public class SingleViewHolder extends BaseViewHolder{

    @BindView(R.id.team_encounter_score)
    public LinearLayout mTscore;
    @BindView(R.id.home_team_encounter_icon)
    public CircleImageView mHomeIcon;
    @BindView(R.id.away_team_encounter_icon)
    public CircleImageView mAwayIcon;
    @BindView(R.id.home_team_encounter_name)
    public TextView mHomeTeamName;
    @BindView(R.id.away_team_encounter_name)
    public TextView mAwayTeamName;
    @BindView(R.id.home_lay)
    public LinearLayout mHome;
    @BindView(R.id.away_lay)
    public LinearLayout mAway;

    public SingleViewHolder(View view) {
        super(view);
        // Fills the seven @BindView fields from view through SingleViewHolder_ViewBinding.
        ButterKnife.bind(this,view);
    }

    public void twoTeamOnlySetData(List<Schedule> schedules, int type){
        String homeLogoUrl = null;
        String awayLogoUrl = null;
        // With an empty list both names are blanked and the score area is hidden; the logo URLs
        // stay null but are still passed to loadBitmap below.
        if (CollectionUtil.isEmpty(schedules)){
            mHomeTeamName.setText("");
            mAwayTeamName.setText("");
            mTscore.setVisibility(View.GONE);
        }else {
            // Only the first schedule supplies names and logos; the rest of the list matters only
            // to showScheduleScore.
            homeLogoUrl = LogoUrls.handleImageUrl(schedules.get(0).getHomeTeamLogoUrl());
            awayLogoUrl = LogoUrls.handleImageUrl(schedules.get(0).getAwayTeamLogoUrl());
            mHomeTeamName.setText(schedules.get(0).getHomeTeamName());
            mAwayTeamName.setText(schedules.get(0).getAwayTeamName());
            mTscore.setVisibility(View.VISIBLE);
            EncounterManager.getInstance().showScheduleScore(type, schedules, mTscore);
        }

        EncounterManager.getInstance().loadBitmap(homeLogoUrl,awayLogoUrl,mHomeIcon,mAwayIcon);
    }
}
