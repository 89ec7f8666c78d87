/*
 * Shows per-player statistics in one of two panels selected by match type. For "simple", the std
 * panel is shown with a match header (team names, vest colors, scores, part name) and rows of
 * paired home and away players. For any other type, the pro panel is shown with only the home
 * team's name and vest color above its player list. In both modes, at most ten entries are kept
 * and a title row from WaterMarkUtil is put at index 0 before the list goes to the adapter. The
 * listener then gets startTime, or showWaterMark when there is no data.
 */
package net.renleria.watermark.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.util.CollectionUtil;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.watermark.WaterMarkUtil;
import net.renleria.watermark.adapter.WaterPlayerProAdapter;
import net.renleria.watermark.adapter.WaterPlayerStdAdapter;
import net.renleria.watermark.bean.WaterLiveMessage;
import net.renleria.watermark.bean.WaterMarkPlayer;
import net.renleria.watermark.bean.WaterPlayerStdInfo;

public class PartPlayerDataWaterMarkLayout {

    /**
     * Container of the pro panel; only one of the two panels is visible after bindData.
     */
    public LinearLayout proPlayersLayout;

    public LinearLayout stdPlayersLayout;

    public RecyclerView stdPlayersRecycler;

    public ImageView proHomeVestColor;

    public TextView proHomeTeamName;

    public TextView proPartName;

    public RecyclerView proPlayersRecycler;

    public ImageView homeVestColor;

    public TextView homeTeamName;

    public ImageView awayVestColor;

    public TextView awayTeamName;

    public TextView homeScore;

    public TextView awayScore;

    public TextView partName;

    /**
     * The adapters are created once in the constructor and reused; each bind passes them new data
     * through setData.
     */
    public WaterPlayerStdAdapter stdAdapter;

    public WaterPlayerProAdapter proAdapter;

    public Context context;

    /**
     * Optional; every callback is guarded by a null check, so binding works without a listener.
     */
    public OnWaterCallBackListener callBackListener;

    /**
     * The views must exist under the given root. The pro header views are looked up through the
     * pro container, while the header fields below are looked up from the root. findViewById
     * returns the first match in the tree, and going through the container limits each lookup to
     * the views inside it.
     */
    public PartPlayerDataWaterMarkLayout(View view) {
        context = view.getContext();
        proPlayersLayout = (LinearLayout)view.findViewById(R.id.water_mark_players_pro);
        stdPlayersLayout = (LinearLayout)view.findViewById(R.id.water_mark_players_std);

        stdPlayersRecycler = (RecyclerView)view.findViewById(R.id.water_std_players);
        proHomeVestColor = (ImageView)view.findViewById(R.id.water_mark_players_pro).findViewById(R.id.home_team_vest_color);
        proHomeTeamName = (TextView)view.findViewById(R.id.water_mark_players_pro).findViewById(R.id.home_team_name);
        proPartName = (TextView)view.findViewById(R.id.water_mark_players_pro).findViewById(R.id.water_part_pro_name);
        proPlayersRecycler = (RecyclerView)view.findViewById(R.id.water_pro_players_recycler);

        stdPlayersRecycler.setLayoutManager(new VerticalLayoutManager(context));
        stdAdapter = new WaterPlayerStdAdapter();
        stdPlayersRecycler.setAdapter(stdAdapter);

        proPlayersRecycler.setLayoutManager(new VerticalLayoutManager(context));
        proAdapter = new WaterPlayerProAdapter();
        proPlayersRecycler.setAdapter(proAdapter);

        homeVestColor = (ImageView)view.findViewById(R.id.home_team_vest_color);
        homeTeamName = (TextView)view.findViewById(R.id.home_team_name);
        awayVestColor = (ImageView)view.findViewById(R.id.away_team_vest_color);
        awayTeamName = (TextView)view.findViewById(R.id.away_team_name);
        homeScore = (TextView)view.findViewById(R.id.water_part_home_score);
        awayScore = (TextView)view.findViewById(R.id.water_part_away_score);
        partName = (TextView)view.findViewById(R.id.water_part_name);
    }

    /**
     * Fills the match header. waterLiveMessage must not be null. Appending "" turns the scores
     * into text before they are passed to setText. A null subTitle hides the part label instead of
     * showing it empty.
     */
    private void bindHeader(String homeTeam, String awayTeam, String homeColor, String awayColor, WaterLiveMessage waterLiveMessage, String subTitle) {
        homeTeamName.setText(homeTeam);
        awayTeamName.setText(awayTeam);
        homeVestColor.setImageResource(WaterMarkUtil.getTeamVestColor(homeColor));
        awayVestColor.setImageResource(WaterMarkUtil.getTeamVestColor(awayColor));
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
    }

    /**
     * matchType must not be null, because equals is called on it. Example: in "simple" mode, 15
     * std entries are cut to the first 10 and then get a title row, giving 11 rows. A null or
     * empty list triggers showWaterMark instead, and startTime is not called.
     */
    public void bindData(String proHomeTeam,
                         String proHomeColor,
                         String matchType,
                         List<WaterMarkPlayer> proData,
                         List<WaterPlayerStdInfo> stdData,
                         String proPartName,
                         List<WaterPlayerStdInfo> stdMorePlayer,
                         String titlePartName,

                         String homeTeam,
                         String awayTeam,
                         String homeColor,
                         String awayColor,
                         WaterLiveMessage waterLiveMessage) {

        if(matchType.equals("simple")) {
            stdPlayersLayout.setVisibility(View.VISIBLE);
            proPlayersLayout.setVisibility(View.GONE);

            // In simple mode the proPartName argument is shown as the header subtitle; the pro
            // part label is left as it was.
            bindHeader(homeTeam, awayTeam, homeColor, awayColor, waterLiveMessage, proPartName);

            if (!CollectionUtil.isEmpty(stdData)) {

                if (stdData.size() > 10) {
                    bindStdPlayers(stdData.subList(0, 10), titlePartName);
                } else {
                    bindStdPlayers(stdData, titlePartName);
                }

            } else {
                if (callBackListener != null) {
                    callBackListener.showWaterMark();
                }
            }
        } else {
            stdPlayersLayout.setVisibility(View.GONE);
            proPlayersLayout.setVisibility(View.VISIBLE);

            // The parameter hides the field of the same name, so the field is reached through
            // this.
            if (proPartName != null) {
                this.proPartName.setVisibility(View.VISIBLE);
                this.proPartName.setText(proPartName);
            } else {
                this.proPartName.setVisibility(View.GONE);
            }

            if (!CollectionUtil.isEmpty(proData)) {
                if (proData.size() > 10) {
                    bindProPlayers(proHomeTeam, proHomeColor, proData.subList(0, 10), titlePartName);
                } else {
                    bindProPlayers(proHomeTeam, proHomeColor, proData, titlePartName);
                }
            } else {
                if (callBackListener != null) {
                    callBackListener.showWaterMark();
                }
            }
        }
    }

    /**
     * startTime is called after player rows are bound; showWaterMark is called when the chosen
     * list is null or empty.
     */
    public interface OnWaterCallBackListener{
        void startTime();
        void showWaterMark();
    }

    public void setOnListener(OnWaterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Sets the pro header and inserts the title row at index 0 of the given list. This changes the
     * caller's list; when a subList is passed, the insertion goes into the list it was taken from.
     * The list must therefore be modifiable.
     */
    private void bindProPlayers(String homeTeam, String homeColor, List<WaterMarkPlayer> proData, String name) {
        proHomeVestColor.setImageResource(WaterMarkUtil.getTeamVestColor(homeColor));
        proHomeTeamName.setText(homeTeam);
        proData.add(0, WaterMarkUtil.playerProTitle(name));
        proAdapter.setData(proData, name);
        if (callBackListener != null) {
            callBackListener.startTime();
        }
    }

    /**
     * Inserts the std title row at index 0 of the given list, which changes the caller's list or
     * the list behind a subList. The adapter receives the list with the title as its first entry.
     */
    private void bindStdPlayers(List<WaterPlayerStdInfo> stdPlayerData, String name) {
        stdPlayerData.add(0, WaterMarkUtil.playerStdTitle(name));
        stdAdapter.setData(stdPlayerData, name);
        if (callBackListener != null) {
            callBackListener.startTime();
        }
    }
}
