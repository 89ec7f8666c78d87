/*
 * Shows team-level statistics under a match header of team names, vest colors, scores and an
 * optional part name. The header filling matches PartPlayerDataWaterMarkLayout's bindHeader. Each
 * call to bindData creates a new WaterTeamDataAdapter, attaches it to the recycler and gives it
 * rows that WaterMarkUtil.getWaterTeamDataContent builds from the team data and the match type.
 */
package net.renleria.watermark.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.watermark.WaterMarkUtil;
import net.renleria.watermark.adapter.WaterTeamDataAdapter;
import net.renleria.watermark.bean.WaterLiveMessage;
import net.renleria.watermark.bean.WaterMarkTeamData;

public class PartTeamDataWaterMarkLayout {

    public ImageView homeVestColor;
    public TextView homeTeamName;
    public ImageView awayVestColor;
    public TextView awayTeamName;
    public TextView homeScore;
    public TextView awayScore;
    public TextView partName;
    public RecyclerView teamDataRecycler;

    /**
     * The layout manager is set once here, while each bind attaches a new adapter.
     */
    public PartTeamDataWaterMarkLayout(View view) {
        homeVestColor = (ImageView)view.findViewById(R.id.home_team_vest_color);
        homeTeamName = (TextView)view.findViewById(R.id.home_team_name);
        awayVestColor = (ImageView)view.findViewById(R.id.away_team_vest_color);
        awayTeamName = (TextView)view.findViewById(R.id.away_team_name);
        homeScore = (TextView)view.findViewById(R.id.water_part_home_score);
        awayScore = (TextView)view.findViewById(R.id.water_part_away_score);
        partName = (TextView)view.findViewById(R.id.water_part_name);
        teamDataRecycler = (RecyclerView)view.findViewById(R.id.water_team_data_recycler);
        teamDataRecycler.setLayoutManager(new VerticalLayoutManager(view.getContext()));
    }

    /**
     * waterLiveMessage must not be null, because both scores are read from it. A null subTitle
     * hides the part label.
     */
    public void bindData(WaterMarkTeamData data, String matchType,
                         String homeTeam,
                         String awayTeam,
                         String homeColor,
                         String awayColor,
                         WaterLiveMessage waterLiveMessage,
                         String subTitle) {

        homeTeamName.setText(homeTeam);
        awayTeamName.setText(awayTeam);
        homeVestColor.setImageResource(WaterMarkUtil.getTeamVestColor(homeColor));
        awayVestColor.setImageResource(WaterMarkUtil.getTeamVestColor(awayColor));
        // Appending "" turns the score into text before it reaches setText.
        homeScore.setText(waterLiveMessage.getHomeTeamScore() + "");
        homeScore.setTypeface(TypefaceUtil.get(RenleriaApplication.context()));
        awayScore.setText(waterLiveMessage.getAwayTeamScore() + "");
        awayScore.setTypeface(TypefaceUtil.get(RenleriaApplication.context()));
        if (subTitle != null) {
            partName.setVisibility(View.VISIBLE);
            partName.setText(subTitle);
        } else {
            partName.setVisibility(View.GONE);
        }

        // A new adapter for each bind drops all rows from the previous bind; it is attached before
        // its contents are set.
        WaterTeamDataAdapter adapter = new WaterTeamDataAdapter();
        teamDataRecycler.setAdapter(adapter);
        adapter.setContents(WaterMarkUtil.getWaterTeamDataContent(data, matchType));
    }
}
