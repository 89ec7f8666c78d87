/*
 * Shows a team's data page as one RecyclerView list built from TeamDataListModel entries.
 * getItemViewType turns each entry's type number into one of seven row kinds, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then fills that
 * holder from the entry: it rounds averages, scales ability values against the largest one, and
 * sets win, loss and draw rings against their total. League and honor rows carry their entry as
 * the view tag and share one click handler, which opens LeagueActivity for that entry's league id.
 */
package net.renleria.teampage.dapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.renleria.LeagueActivity;
import net.renleria.assistant.R;
import net.renleria.hb.views.RoundProgressBar;
import net.renleria.schedulelive.db.SquadStatistics;
import net.renleria.model.DataPair;
import net.renleria.model.TeamData;
import net.renleria.model.TeamDataListModel;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.view.AbilityView;
import net.renleria.view.CircleImageView;

/**
 * The adapter is its own OnClickListener, so one instance serves every clickable row, and the
 * view's tag decides which entry a click refers to.
 */
public class TeamDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {


    /**
     * Values 0 to 5 equal the model type numbers they map from, and 6 catches every other type.
     * Being final with literal values, they are constants and can serve as switch labels.
     */
    private final int
            statsViewType = 0,
            titleViewType = 1,
            leagueViewType = 2,
            honorViewType = 3,
            careerViewType = 4,
            abilityViewType = 5,
            progressViewType = 6;

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is stored by reference, so later changes to it show through getItemCount
     * and binding.
     */
    private List<TeamDataListModel> teamDataList;

    public TeamDataAdapter(Context context, List<TeamDataListModel> teamsData) {
        this.context = context;
        teamDataList = teamsData;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the largest of the eight ability values, but never less than 0.001f, so the
     * divisions in the ability branch never divide by zero. Example: A is 4, S is 10 and the rest
     * are 0, so max is 10, A scales to 0.4 and S to 1.0. If all values are 0 or negative, the
     * result stays 0.001f.
     */
    private float maxAbilityValue (SquadStatistics data) {
        float max = 0.001f;
        if(data.getA() > 0.001f)
            max = data.getA();
        if(data.getB() > max)
            max = data.getB();
        if(data.getS() > max)
            max = data.getS();
        if(data.getR() > max)
            max = data.getR();
        if(data.getR0() > max)
            max = data.getR0();
        if(data.getY() > max)
            max = data.getY();
        if(data.getY1() > max)
            max = data.getY1();
        if(data.getY3() > max)
            max = data.getY3();
        return max;
    }
    /**
     * Rounds a numeric string half-up to one decimal place: "12.35" gives 12.4 and "7" gives 7.0.
     * null gives a plain 0 with no decimal. Text that is not a number makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    public BigDecimal getAvgValue (String value) {
        if(value==null){
            return new BigDecimal("0");
        }
        BigDecimal teamAndUserAVGValueNum = new BigDecimal(value);
        BigDecimal bigTeamAndUserAVGValueNum = teamAndUserAVGValueNum.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigTeamAndUserAVGValueNum;
    }

    @Override
    public int getItemCount() {
        return teamDataList.size();
    }

    /**
     * Only model types 0 to 5 get their own row kind. Any other number, negatives included,
     * becomes a progress row.
     */
    @Override
    public int getItemViewType(int position) {
        TeamDataListModel  teamDataListModel = teamDataList.get(position);
        if (teamDataListModel.getType() ==0)
            return statsViewType;
        if (teamDataListModel.getType() ==1)
            return titleViewType;
        if (teamDataListModel.getType() ==2)
            return leagueViewType;
        if (teamDataListModel.getType() ==3)
            return honorViewType;
        if (teamDataListModel.getType() ==4)
            return careerViewType;
        if (teamDataListModel.getType() ==5)
            return abilityViewType;
        return progressViewType;
    }

    /**
     * Widens the count to float, then rounds it half-up to zero decimals, so a whole count up to
     * 16777216 comes back unchanged; for example, 6 becomes 6.0f and then 6. A null argument fails
     * when it is unboxed.
     */
    public BigDecimal newPct (Integer value) {
        Float ff = Float.valueOf(value);
        BigDecimal bf = new BigDecimal(ff);
        return bf.setScale(0, BigDecimal.ROUND_HALF_UP);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        TeamDataListModel teamDataListModel = teamDataList.get(position);


        switch (getItemViewType(position)) {
            case statsViewType:

                TeamStaticticsViewHolder teamStaticticsViewHolder = (TeamStaticticsViewHolder) holder;

                // Each average goes through getAvgValue, so a null average shows 0 and others show
                // one decimal (3.25 shows as 3.3). getTeamData is dereferenced six times, so a
                // stats entry needs team data.
                teamStaticticsViewHolder.averScore.setText(getAvgValue(teamDataListModel.getTeamData().getScore_avg()).toString());
                teamStaticticsViewHolder.averRebounds.setText(getAvgValue(teamDataListModel.getTeamData().getRs_avg()).toString());
                teamStaticticsViewHolder.averAssist.setText(getAvgValue(teamDataListModel.getTeamData().getA_avg()).toString());
                teamStaticticsViewHolder.averSteal.setText(getAvgValue(teamDataListModel.getTeamData().getS_avg()).toString());
                teamStaticticsViewHolder.averBlockshot.setText(getAvgValue(teamDataListModel.getTeamData().getB_avg()).toString());
                teamStaticticsViewHolder.averThreepoint.setText(getAvgValue(teamDataListModel.getTeamData().getY3_avg()).toString());
                // TextUtils.equals accepts a null format, which counts as not 3VS3 and gets the
                // three-point label. Only an exact "3VS3" switches mPoint to the field-goal label.
                if(TextUtils.equals(teamDataListModel.getStatisticsFormat(), "3VS3")) {
                    teamStaticticsViewHolder.mPoint.setText(StringUtil.getStringId(R.string.label_fieldgoal));
                }else{
                    teamStaticticsViewHolder.mPoint.setText(StringUtil.getStringId(R.string.label_threepoint));
                }
                break;

            case titleViewType:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                // Both heading kinds share TitleViewHolder and the rank_title layout; only the
                // text set here and in the honor branch tells them apart.
                titleViewHolder.groupName.setText(context.getString(R.string.label_myleague));
                break;

            case leagueViewType:
                TeamLeagueViewHolder teamLeagueViewHolder = (TeamLeagueViewHolder) holder;

                // getLeagues is read with no null check, so a league entry needs league data; its
                // emblem loads through LogoGlide.team.
                LogoGlide.team(teamDataListModel.getLeagues().getEmblemUrl()).into(teamLeagueViewHolder.leagueLogo);

                // The tag is set again on every bind because holders are reused for other
                // positions, and onClick relies on it to find the entry.
                teamLeagueViewHolder.itemLay.setTag(teamDataListModel);
                teamLeagueViewHolder.itemLay.setOnClickListener(this);

                // The short league name goes into leagueName. leagueShortName and leagueApplying
                // are not written anywhere here, so they show whatever the layout gives them.
                teamLeagueViewHolder.leagueName.setText(teamDataListModel.getLeagues().getLeagueShortName());


                break;

            case honorViewType:
                TitleViewHolder honrViewHolder = (TitleViewHolder) holder;
                honrViewHolder.groupName.setText(context.getString(R.string.label_honor));
                break;

            case careerViewType:
                CareerMiddlViewHolder careerMiddlViewHolder = (CareerMiddlViewHolder) holder;
                // Visibilities are set on every bind, hiding honorText and showing the prize name
                // and divider, so a reused holder gets the same state each time.
                careerMiddlViewHolder.honorText.setVisibility(View.GONE);
                // League name and season label are written only when present; otherwise those text
                // views are left untouched.
                if (teamDataListModel.getLeagues() != null)
                    careerMiddlViewHolder.userName.setText(teamDataListModel.getLeagues().getLeagueShortName());
                if (teamDataListModel.getSeason() != null)
                    careerMiddlViewHolder.userTips.setText(teamDataListModel.getSeason().getSeasonName().replaceAll(" ", ""));
                // Spaces are stripped from the prize name, so "Spring Cup" shows as "SpringCup".
                // getPwts has no null check, so career entries need prize data.
                careerMiddlViewHolder.teamHonrName.setText(teamDataListModel.getPwts().getPrizeName().replaceAll(" ", ""));

                LogoGlide.league(teamDataListModel.getLeagues().getEmblemUrl()).into(careerMiddlViewHolder.userIcon);

                careerMiddlViewHolder.teamHonrName.setVisibility(View.VISIBLE);
                careerMiddlViewHolder.diverLine.setVisibility(View.VISIBLE);

                // As in league rows, the entry travels in the tag so onClick can read its league
                // id.
                careerMiddlViewHolder.userFfLay.setTag(teamDataListModel);
                careerMiddlViewHolder.userFfLay.setOnClickListener(this);

                // A prize name that contains the fixed text in this check gets ic_outright as its
                // background. Every other name gets ic_medal.
                if (teamDataListModel.getPwts().getPrizeName().contains("总冠军"))
                    careerMiddlViewHolder.honorImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_outright));
                else
                    careerMiddlViewHolder.honorImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_medal));

                break;

            case abilityViewType:
                AbilityViewHolder abilityViewHolder = (AbilityViewHolder) holder;
                // A new chart is built on each bind rather than kept on the holder.
                AbilityView abilityView =
                    new AbilityView(context);

                // Eight pairs go in a fixed order: assist, steal and blockshot, then two rebound
                // entries, label_freethrow and two shooting entries. Each value is divided by the
                // largest ability value, so that value becomes 1.0; for example, assists of 5 with
                // a max of 20 give 0.25.
                List<DataPair> dataPairList = new ArrayList<>();
                float maxAbility = maxAbilityValue(teamDataListModel.getAbility());
                dataPairList.add(new DataPair(context.getString(R.string.text_assist), teamDataListModel.getAbility().getA() / maxAbility));
                dataPairList.add(new DataPair(context.getString(R.string.text_steal), teamDataListModel.getAbility().getS() / maxAbility));
                dataPairList.add(new DataPair(context.getString(R.string.text_blockshot), teamDataListModel.getAbility().getB() / maxAbility));

                // Only the exact text 5VS5 keeps the label_rebound labels. Any other format turns
                // on 3v3 mode and uses the 3v3 labels, with the same R and R0 values. equals is
                // called on the format, so it must be non-null here.
                if(teamDataListModel.getStatisticsFormat().equals("5VS5")) {
                    dataPairList.add(new DataPair(context.getString(R.string.label_rebound_defensive), teamDataListModel.getAbility().getR() / maxAbility));
                    dataPairList.add(new DataPair(context.getString(R.string.label_rebound_offensive), teamDataListModel.getAbility().getR0() / maxAbility));
                }else{
                    abilityView.set3V3(true);
                    dataPairList.add(new DataPair(context.getString(R.string.text_rebound_defensive_3v3), teamDataListModel.getAbility().getR() / maxAbility));
                    dataPairList.add(new DataPair(context.getString(R.string.text_rebound_offensive_3v3), teamDataListModel.getAbility().getR0() / maxAbility));
                }
                dataPairList.add(new DataPair(context.getString(R.string.label_freethrow), teamDataListModel.getAbility().getY1() / maxAbility));

                // The same values get different labels by format. Under 5VS5, Y is the field goal
                // and Y3 the three-pointer; otherwise Y gets label_1pt and Y3 the field-goal
                // label.
                if(teamDataListModel.getStatisticsFormat().equals("5VS5")) {
                    dataPairList.add(new DataPair(context.getString(R.string.label_fieldgoal), teamDataListModel.getAbility().getY() / maxAbility));
                    dataPairList.add(new DataPair(context.getString(R.string.label_threepoint), teamDataListModel.getAbility().getY3() / maxAbility));
                }else{
                    dataPairList.add(new DataPair(context.getString(R.string.label_1pt), teamDataListModel.getAbility().getY() / maxAbility));
                    dataPairList.add(new DataPair(context.getString(R.string.label_fieldgoal), teamDataListModel.getAbility().getY3() / maxAbility));
                }

                abilityView.setData(dataPairList);

                // The chart is w/3 + 50 wide and w/3 high in pixels, with integer division, so w =
                // 1920 gives 690 by 640.
                int w = AppUtils.getWindowsH(context);
                // Any chart left from an earlier bind of this holder is removed, so the chart
                // built above is always the one attached.
                abilityViewHolder.myabilityLl.removeAllViews();
                if (abilityViewHolder.myabilityLl.getChildCount() == 0) {
                    abilityViewHolder.myabilityLl.addView(abilityView, new LinearLayout.LayoutParams(w / 3 + 50,
                            w / 3));
                }
                break;
            case progressViewType:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;

                TeamData teamData = teamDataListModel.getTeamData();

                progressViewHolder.roundBilityText.setText(context.getString(R.string.record_label));

                // A missing count is treated as "0", but a non-numeric one makes Integer.parseInt
                // throw NumberFormatException.
                String drawCount = teamData.getDrawCount() != null ? teamData.getDrawCount() : "0";
                String winCount = teamData.getWinCount() != null ? teamData.getWinCount() : "0";
                String lostCount = teamData.getLostCount() != null ? teamData.getLostCount() : "0";

                // sum adds the three counts. When it is 0, the ring block and its title are hidden
                // instead of drawing empty rings.
                int sum = Integer.parseInt(drawCount) +
                        Integer.parseInt(winCount) + Integer.parseInt(lostCount);
                // wins
                if (sum != 0) {
                    // Visibility is restored here because a reused holder may have been hidden by
                    // an earlier bind whose total was zero.
                    progressViewHolder.roundBilityLayout.setVisibility(View.VISIBLE);
                    progressViewHolder.roundBilityText.setVisibility(View.VISIBLE);
                    // All three rings are scaled against the same total: each gets progress equal
                    // to its own count and max equal to sum. For example, 6 wins, 3 losses and 1
                    // draw give sum 10 and rings of 6/10, 3/10 and 1/10.
                    progressViewHolder.myfgpctBar.setCricleProgressColor(ContextCompat.getColor(context, R.color
                            .cl_win_score));
                    progressViewHolder.myfgpctBar.setTextColor(ContextCompat.getColor(context, R.color
                            .cl_win_score));
                    progressViewHolder.myfgpctBar.setProgress(Integer.parseInt
                            (newPct(Integer.parseInt(winCount)).toString()));
                    progressViewHolder.myfgpctBar.setTextPercent(context.getResources().getString(R.string.text_win));
                    progressViewHolder.myfgpctBar.setWithPercent(false);
                    progressViewHolder.myfgpctBar.setUpTextSize(22);
                    progressViewHolder.myfgpctBar.setDownTextSize(12);
                    progressViewHolder.myfgpctBar.setMax(sum);
                    // losses
                    progressViewHolder.mythgpctBar.setCricleProgressColor(ContextCompat.getColor(context, R
                            .color.find_rank_color));
                    progressViewHolder.mythgpctBar.setTextColor(ContextCompat.getColor(context, R.color
                            .find_rank_color));
                    progressViewHolder.mythgpctBar.setProgress(Integer.parseInt(
                            newPct(Integer.parseInt(lostCount)).toString()));
                    progressViewHolder.mythgpctBar.setTextPercent(context.getResources().getString(R.string.text_lose));
                    progressViewHolder.mythgpctBar.setUpTextSize(22);
                    progressViewHolder.mythgpctBar.setDownTextSize(12);
                    progressViewHolder.mythgpctBar.setWithPercent(false);
                    progressViewHolder.mythgpctBar.setMax(sum);
                    // draws
                    progressViewHolder.myftgpctBar.setCricleProgressColor(ContextCompat.getColor(context, R.color
                            .three_round));
                    progressViewHolder.myftgpctBar.setTextColor(ContextCompat.getColor(context, R.color
                            .three_round));
                    progressViewHolder.myftgpctBar.setProgress(Integer.parseInt(newPct(Integer.parseInt(drawCount))
                            .toString()));
                    progressViewHolder.myftgpctBar.setTextPercent(context.getResources().getString(R.string.text_draw));
                    progressViewHolder.myftgpctBar.setUpTextSize(22);
                    progressViewHolder.myftgpctBar.setDownTextSize(12);
                    progressViewHolder.myftgpctBar.setWithPercent(false);
                    progressViewHolder.myftgpctBar.setMax(sum);

                } else {
                    progressViewHolder.roundBilityLayout.setVisibility(View.GONE);
                    progressViewHolder.roundBilityText.setVisibility(View.GONE);
                }
                break;
        }

    }
    @Override
    public void onClick(View v) {
        // The entry comes from the tag set in onBindViewHolder. Only item_lay and user_ff_lay get
        // this listener, and both open LeagueActivity for the same league id.
        TeamDataListModel teamDataListModel = (TeamDataListModel) v.getTag();
        Long leagueId = teamDataListModel.getLeagues().getLeagueId();
        switch (v.getId()) {
            case R.id.item_lay:
                context.startActivity(LeagueActivity.newIntent(context, leagueId));
                break;
            case R.id.user_ff_lay:
                context.startActivity(LeagueActivity.newIntent(context, leagueId));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout choice mirrors getItemViewType: the title and honor types share rank_title.
        // The final fallback builds TeamLeagueViewHolder, which covers leagueViewType and any
        // value not matched above.
        if (viewType == abilityViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ability_item, parent, false);
            return new AbilityViewHolder(view);
        }
        if (viewType == progressViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_circle_item, parent, false);
            return new ProgressViewHolder(view);
        }
        if (viewType == statsViewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_statictis_item, parent, false);
            return new TeamStaticticsViewHolder(view);
        }
        if (viewType == titleViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_title, parent, false);
            return new TitleViewHolder(view);
        }
        if (viewType == honorViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_title, parent, false);
            return new TitleViewHolder(view);
        }
        if (viewType == careerViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.career_middle, parent, false);
            return new CareerMiddlViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leagues_auth_item_new, parent, false);
        return new TeamLeagueViewHolder(view);

    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so an id follows the position, not the entry.
        return position;
    }

                
    /**
     * onBindViewHolder puts each new AbilityView into myabilityLl. ButterKnife.bind fills the
     * fields through the matching _ViewBinding class.
     */
    public static class AbilityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bility_text)
        public TextView bilityText;
        @BindView(R.id.myability_ll)
        public LinearLayout myabilityLl;
        @BindView(R.id.bitily_layout)
        public LinearLayout bitilyLayout;

        public AbilityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    
    /**
     * myfgpctBar, mythgpctBar and myftgpctBar show the win, loss and draw counts, and
     * roundBilityLayout is hidden when their total is zero.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.round_bility_text)
        public TextView roundBilityText;
        @BindView(R.id.myfgpct_bar)
        public RoundProgressBar myfgpctBar;
        @BindView(R.id.mythgpct_bar)
        public RoundProgressBar mythgpctBar;
        @BindView(R.id.myftgpct_bar)
        public RoundProgressBar myftgpctBar;
        @BindView(R.id.round_bility_layout)
        public LinearLayout roundBilityLayout;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    
    /**
     * Only the six average texts and mPoint are written by onBindViewHolder. The record and count
     * texts, the row layouts and fiveLine show whatever the layout gives them.
     */
    public static class TeamStaticticsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.data_record)
        public TextView dataRecord;
        @BindView(R.id.win_count)
        public TextView winCount;
        @BindView(R.id.lose_count)
        public TextView loseCount;
        @BindView(R.id.draw_count)
        public TextView drawCount;
        @BindView(R.id.aver_score)
        public TextView averScore;
        @BindView(R.id.aver_rebounds)
        public TextView averRebounds;
        @BindView(R.id.aver_assist)
        public TextView averAssist;
        @BindView(R.id.aver_data_ll)
        public LinearLayout averDataLl;
        @BindView(R.id.five_line)
        public View fiveLine;
        @BindView(R.id.aver_steal)
        public TextView averSteal;
        @BindView(R.id.aver_blockshot)
        public TextView averBlockshot;
        @BindView(R.id.aver_threepoint)
        public TextView averThreepoint;
        @BindView(R.id.aver_data_ll_down)
        public LinearLayout averDataLlDown;
        @BindView(R.id.courtyard_three_point)
        public TextView mPoint;

        public TeamStaticticsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    
    /**
     * One holder type serves both titleViewType and honorViewType rows, with groupName set to
     * label_myleague or label_honor.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_name)
        public TextView groupName;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    
    /**
     * Serves careerViewType rows; userFfLay is the click target that carries the entry tag.
     */
    public static class CareerMiddlViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_icon)
        public CircleImageView userIcon;
        @BindView(R.id.user_name)
        public TextView userName;
        @BindView(R.id.user_tips)
        public TextView userTips;
        @BindView(R.id.honor_text)
        public TextView honorText;
        @BindView(R.id.team_honr_name)
        public TextView teamHonrName;
        @BindView(R.id.honor_image)
        public AppCompatImageView honorImage;
        @BindView(R.id.user_ff_lay)
        public LinearLayout userFfLay;
        @BindView(R.id.diver_line)
        public View diverLine;

        public CareerMiddlViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    
    /**
     * Serves leagueViewType rows and any view type that onCreateViewHolder does not match; itemLay
     * is the click target.
     */
    public static class TeamLeagueViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.league_logo)
        public CircleImageView leagueLogo;
        @BindView(R.id.league_short_name)
        public TextView leagueShortName;
        @BindView(R.id.league_name)
        public TextView leagueName;
        @BindView(R.id.league_applying)
        public TextView leagueApplying;
        @BindView(R.id.item_lay)
        public LinearLayout itemLay;

        public TeamLeagueViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
