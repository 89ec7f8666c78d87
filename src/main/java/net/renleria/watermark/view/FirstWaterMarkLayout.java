/*
 * Fills two LinearLayout containers, one per team, with a row for each of the first five players,
 * inflated from water_first_player_info. Each row shows a vest background chosen by
 * WaterMarkUtil.getTeamVestColor from the team color, the jersey number and the player name. The
 * color of the jersey-number text depends on whether the team color is exactly "white". The team
 * names and the part name passed to bindData are not read.
 */
package net.renleria.watermark.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.watermark.WaterMarkUtil;
import net.renleria.watermark.bean.WaterMarkFirstPlayer;

public class FirstWaterMarkLayout {

    public LinearLayout homePlayerLayout;

    public LinearLayout awayPlayerLayout;

    /**
     * The root must contain both container ids; the containers are looked up once and reused on
     * every bind.
     */
    public FirstWaterMarkLayout(View root) {
        homePlayerLayout = (LinearLayout)root.findViewById(R.id.first_player_home_player_layout);
        awayPlayerLayout = (LinearLayout)root.findViewById(R.id.first_player_away_player_layout);
    }

    public void bindData(String homeTeamName, String awayTeamName,
                         String homeTeamColor,  String awayTeamColor,
                         List<WaterMarkFirstPlayer> homePlayerData,
                         List<WaterMarkFirstPlayer> awayPlayerData,
                         String partName) {

        // A null list leaves that team's container untouched, so any earlier rows stay visible,
        // while an empty list clears it.
        if (homePlayerData != null) {
            // The comparison is exact and case-sensitive, so "White" counts as not white and gets
            // white numbers.
            boolean isWhite = TextUtils.equals(homeTeamColor, "white");
            int playerNumberColor = isWhite ? R.color.renleria_common_color_black : R.color.renleria_common_color_white;

            // Clears earlier rows so that repeated binds do not stack new rows under old ones.
            homePlayerLayout.removeAllViews();
            for (int i = 0; i < homePlayerData.size(); i++) {
                // 最多显示前5名球员
                if (i > 4) {
                    // Stops at index 5, so a list of 8 players yields 5 rows and a list of 3
                    // yields 3.
                    break;
                }
                WaterMarkFirstPlayer data = homePlayerData.get(i);
                // Inflated without a parent, so the XML root's layout params are dropped and set
                // explicitly below.
                View view = LayoutInflater.from(RenleriaApplication.context()).inflate(R.layout.water_first_player_info, null);

                // A weight of 1 on each row shares the container's height equally among the rows
                // added.
                LinearLayout.LayoutParams rLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                view.setLayoutParams(rLayoutParam);
                homePlayerLayout.addView(view);

                View vestBg = view.findViewById(R.id.first_player_vest_bg);
                TextView playerNumber = (TextView)view.findViewById(R.id.first_player_num_text);
                TextView playerName = (TextView)view.findViewById(R.id.first_player_name_text);

                int color = WaterMarkUtil.getTeamVestColor(homeTeamColor);
                vestBg.setBackgroundResource(color);
                playerNumber.setText(data.getJerseyNumber());
                playerNumber.setTextColor(RenleriaApplication.context().getResources().getColor(playerNumberColor));
                playerName.setText(data.getPlayerName());
            }
        }

        // Same steps as for the home team, using the away color and the away container.
        if (awayPlayerData != null) {
            boolean isWhite = TextUtils.equals(awayTeamColor, "white");
            int playerNumberColor = isWhite ? R.color.renleria_common_color_black : R.color.renleria_common_color_white;
            awayPlayerLayout.removeAllViews();
            for (int i = 0; i < awayPlayerData.size(); i++) {
                // 最多显示前5名球员
                if (i > 4) {
                    break;
                }
                WaterMarkFirstPlayer data = awayPlayerData.get(i);
                View view = LayoutInflater.from(RenleriaApplication.context()).inflate(R.layout.water_first_player_info, null);
                LinearLayout.LayoutParams rLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                view.setLayoutParams(rLayoutParam);
                awayPlayerLayout.addView(view);

                View vestBg = view.findViewById(R.id.first_player_vest_bg);
                TextView playerNumber = (TextView)view.findViewById(R.id.first_player_num_text);
                TextView playerName = (TextView)view.findViewById(R.id.first_player_name_text);

                int color = WaterMarkUtil.getTeamVestColor(awayTeamColor);
                vestBg.setBackgroundResource(color);
                playerNumber.setText(data.getJerseyNumber());
                playerNumber.setTextColor(RenleriaApplication.context().getResources().getColor(playerNumberColor));
                playerName.setText(data.getPlayerName());
            }
        }
    }
}
