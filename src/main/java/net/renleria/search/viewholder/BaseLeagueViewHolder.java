/*
 * Shows one league as a list row. newInstance inflates the row layout and binds its views, then
 * bindData fills them from a LeagueInfo. A tap on the row opens LeagueActivity for that league's
 * id. The row shows a location line, emblem, short name, a status badge and the schedule date
 * range.
 */
package net.renleria.search.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.LeagueActivity;
import net.renleria.assistant.R;
import net.renleria.network.pojo.LeagueInfo;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.RenleriaNameFormatUtil;
import net.renleria.view.CircleImageView;

public class BaseLeagueViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.league_icon)
    public CircleImageView mLeagueIcon;
    @BindView(com.lxj.xpopup.R.id.guideline)
    public Guideline mGuideline;
    @BindView(R.id.league_name)
    public TextView mLeagueName;
    @BindView(R.id.match_time)
    public TextView mMatchTime;
    @BindView(R.id.game_static)
    public TextView mGameStatic;
    @BindView(R.id.league_fan_schedule)
    public TextView mLeagueFanSchedule;

    private BaseLeagueViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    private void bindLeague(LeagueInfo league) {
        Context mContext = itemView.getContext();
        // The listener is replaced on every bind, so a recycled row opens the league it shows now
        // rather than one it showed before.
        itemView.setOnClickListener(v->{
            mContext.startActivity(LeagueActivity.newIntent(mContext, Long.valueOf(league.getLeagueId())));
        });
        // Made visible on every bind so a recycled row always shows the location line.
        mLeagueFanSchedule.setVisibility(View.VISIBLE);
        mLeagueFanSchedule.setText(RenleriaNameFormatUtil.locationFormat(league.getProvinceName(), league.getCityName(), league.getDistrictName()));
        LogoGlide.league(league.getEmblemUrl()).into(mLeagueIcon);
        mLeagueName.setText(league.getLeagueShortName());
        String startTime = league.getScheduleStartTime();
        String endTime = league.getScheduleEndTime();
        // Status picks the badge background and text: "on" shows ongoing, "before" shows coming,
        // and "applying" shows applying. "after", any other value and a null status all get the
        // same uploaded look.
        if (league.getStatus() != null) {
            mGameStatic.setVisibility(View.VISIBLE);
            switch (league.getStatus()) {
                case "on":
                    mGameStatic.setBackgroundResource(R.drawable.concern_red);
                    mGameStatic.setText(R.string.season_ongoning);
                    break;
                case "before":
                    mGameStatic.setBackgroundResource(R.drawable.not_start_status);
                    mGameStatic.setText(R.string.coming);
                    break;
                case "after":
                    mGameStatic.setBackgroundResource(R.drawable.concern_uploaded);
                    mGameStatic.setText(R.string.ic_uploaded);
                    break;
                case "applying":
                    mGameStatic.setBackgroundResource(R.drawable.concern_uncom);
                    mGameStatic.setText(R.string.applying);
                    break;
                default:
                    mGameStatic.setBackgroundResource(R.drawable.concern_uploaded);
                    mGameStatic.setText(R.string.ic_uploaded);
            }
        } else {
            mGameStatic.setBackgroundResource(R.drawable.concern_uploaded);
            mGameStatic.setText(R.string.ic_uploaded);
        }
        String showTime;
        // A range needs both ends. If either is null or empty the row shows the unset string;
        // otherwise each end goes through AppUtils.ymdDotFormat and the two are joined with " - ".
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            showTime = mContext.getString(R.string.unset);
        } else {
            showTime = AppUtils.ymdDotFormat(startTime) + " - " + AppUtils.ymdDotFormat(endTime);
        }
        mMatchTime.setText(showTime);
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; passing parent still
     * lets its layout params apply to the inflated view.
     */
    public static BaseLeagueViewHolder newInstance(ViewGroup parent){
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pop_league, parent, false);
       return new BaseLeagueViewHolder(v);
    }

    public void bindData(LeagueInfo league){
        bindLeague(league);
    }
}
