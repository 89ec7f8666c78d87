/*
 * Binds one past match between two teams into a list row inflated from living_history_item. The
 * static instance factory inflates the row and hands it to the constructor, which fills the
 * @BindView fields through ButterKnife. setInfo then fills logos, names, date and time from a
 * NewSchedule, and passes score text and colours to bindScores according to which side scored
 * more. The caller's isEnd flag hides the divider under the last row.
 */
package net.renleria.mvp.scheduleIntro;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

public class HistoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.home_team_icon)
    public CircleImageView mHomeTeamIcon;
    @BindView(R.id.away_team_icon)
    public CircleImageView mAwayTeamIcon;
    @BindView(R.id.home_team_name)
    public TextView mHomeTeamName;
    @BindView(R.id.away_team_name)
    public TextView mAwayTeamName;
    @BindView(R.id.home_team_score)
    public TextView mHomeTeamScore;
    @BindView(R.id.away_team_score)
    public TextView mAwayTeamScore;
    @BindView(R.id.match_time_detail)
    public TextView mMatchTimeDetail;
    @BindView(R.id.match_status)
    public TextView mMatchStatus;
    @BindView(R.id.divider_line)
    public View mDividerLine;
    @BindView(R.id.schedule_layout)
    public LinearLayout mScheduleLayout;
    @BindView(R.id.home_leading)
    public ImageView mHomeLeading;
    @BindView(R.id.away_leading)
    public ImageView mAwayLeading;

    /**
     * Context of the parent RecyclerView, kept so bindScores can resolve colour resources through
     * ContextCompat.
     */
    private Context context;

    public HistoryViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Must run after super so itemView is set; until it runs every @BindView field is null.
        ButterKnife.bind(this, itemView);
    }

    public static HistoryViewHolder instance(ViewGroup parent) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still applying the parent's layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.living_history_item, parent, false);
        return new HistoryViewHolder(v, parent.getContext());
    }

    public void setInfo(NewSchedule info, boolean isEnd) {
        // Both branches set visibility because holders are recycled: a row that was last before
        // would otherwise keep its divider hidden.
        if (isEnd) {
            mDividerLine.setVisibility(View.GONE);
        } else {
            mDividerLine.setVisibility(View.VISIBLE);
        }

        String homeLogo = info.getHomeLogo();
        String awayLogo = info.getAwayLogo();
        // dontAnimate asks the loader for no transition, so a recycled icon switches straight to
        // the new logo.
        LogoGlide.team(homeLogo).dontAnimate().into(mHomeTeamIcon);
        LogoGlide.team(awayLogo).dontAnimate().into(mAwayTeamIcon);
        mHomeTeamName.setText(info.getHomeName());
        mAwayTeamName.setText(info.getAwayName());
        // matchTime is split by character position: characters 0 to 10 go to the detail text and
        // characters 11 to 15 to the status text, and anything after index 15 is not shown. A
        // string shorter than 16 characters throws StringIndexOutOfBoundsException here.
        mMatchTimeDetail.setText(info.getMatchTime().substring(0, 11));
        mMatchStatus.setText(info.getMatchTime().substring(11, 16));

        String forfeit = info.getForfeit();
        String matchFormat = info.getMatchFormat();
        int homeScore = info.getHomeScore();
        int awayScore = info.getAwayScore();
        // The higher score gets cl_win_score and the lower gets text_gray, and the leading marker
        // shows on the winner's side; for 3 to 1 the home side is highlighted. Equal scores give
        // text_black to both and hide both markers. INVISIBLE rather than GONE keeps the marker's
        // space so the row layout does not shift.
        if (homeScore > awayScore) {
            bindScores(homeScore, awayScore, R.color.cl_win_score, R.color.text_gray, forfeit, matchFormat);
            mHomeLeading.setVisibility(View.VISIBLE);
            mAwayLeading.setVisibility(View.INVISIBLE);
        } else if (homeScore < info.getAwayScore()) {
            bindScores(homeScore, awayScore, R.color.text_gray, R.color.cl_win_score, forfeit, matchFormat);
            mHomeLeading.setVisibility(View.INVISIBLE);
            mAwayLeading.setVisibility(View.VISIBLE);
        } else {
            bindScores(homeScore, awayScore, R.color.text_black, R.color.text_black, forfeit, matchFormat);
            mHomeLeading.setVisibility(View.INVISIBLE);
            mAwayLeading.setVisibility(View.INVISIBLE);
        }
        mScheduleLayout.setOnClickListener(v -> {

        });

    }

    /**
     * Only for matchFormat 3VS3 does a forfeit value of HOME or AWAY replace both numbers, with
     * L(F) for the forfeiting side and W for the other. Any other forfeit value, including null,
     * and every other format show the numeric scores. The colours passed in are applied in every
     * case, so a forfeit row is still coloured by the score comparison made in setInfo.
     */
    private void bindScores(int homeScore, int awayScore, int homeColor, int awayColor, String forfeit, String matchFormat) {
        if (TextUtils.equals(matchFormat, "3VS3")) {
            if (TextUtils.equals(forfeit, "HOME")) {
                mHomeTeamScore.setText("L(F)");
                mAwayTeamScore.setText("W ");
            } else if (TextUtils.equals(forfeit, "AWAY")) {
                mHomeTeamScore.setText("W ");
                mAwayTeamScore.setText("L(F)");
            } else {
                // Concatenating with an empty string turns the int into text; passing the int
                // itself to setText would be read as a string resource id.
                mHomeTeamScore.setText(homeScore + "");
                mAwayTeamScore.setText(awayScore + "");
            }
        } else {
            mHomeTeamScore.setText(homeScore + "");
            mAwayTeamScore.setText(awayScore + "");
        }
        mHomeTeamScore.setTextColor(ContextCompat.getColor(context, homeColor));
        mAwayTeamScore.setTextColor(ContextCompat.getColor(context, awayColor));
    }
}
