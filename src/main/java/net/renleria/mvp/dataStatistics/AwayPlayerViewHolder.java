/*
 * Builds and fills one RecyclerView row for a player's statistics from the away_player_item
 * layout. A caller first obtains a holder through instand, whose constructor binds the annotated
 * views through ButterKnife, then calls set on each bind. set writes the foul count, name and
 * jersey number, and colors the foul count against MatchRules.foulOutLimit. It picks the jersey
 * background and text color from the team color arguments and the starter flag, then toggles the
 * divider lines by row position.
 */
package net.renleria.mvp.dataStatistics;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.schedulelive.model.MatchRules;

public class AwayPlayerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_away_player_name)
    public TextView mPlayerName;
    @BindView(R.id.away_foul_number)
    public TextView mAwayFoulNum;
    @BindView(R.id.away_play_number)
    public TextView mAwayPlayNum;
    @BindView(R.id.away_line_v)
    public View mLineV;
    @BindView(R.id.away_line_h)
    public View mLineH;
    @BindView(R.id.player_layout)
    public LinearLayout mLayout;

    public AwayPlayerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static AwayPlayerViewHolder instand(ViewGroup parent) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.away_player_item, parent, false);
        return new AwayPlayerViewHolder(convertView);
    }

    /**
     * mHomeTeamColor must be non-null, because setPlayerNumColor calls equals on it.
     */
    public void set(PlayerStatistics playerStatistics, String mHomeTeamColor, int mHomeColorId, int mHomeRingColorId, int mHomeCircleColorId, int position, MatchRules mMatchRules) {
        mAwayFoulNum.setText(playerStatistics.getP() + "");
        setFoulColor(mAwayFoulNum, playerStatistics, mMatchRules);
        mPlayerName.setText(playerStatistics.getPlayerName());
        mAwayPlayNum.setText(playerStatistics.getJerseyNumber() + "");
        // Starters (getIsFirst true) get the circle resource as jersey background and every other
        // player gets the ring resource; both arrive in setPlayerNumColor's mHomeRingColorId
        // parameter.
        if (playerStatistics.getIsFirst())
            setPlayerNumColor(playerStatistics.getIsFirst(), mAwayPlayNum, mHomeTeamColor, mHomeColorId, mHomeCircleColorId);
        else
            setPlayerNumColor(playerStatistics.getIsFirst(), mAwayPlayNum, mHomeTeamColor, mHomeColorId, mHomeRingColorId);
        setCommentView(mLineV, mLineH, mLayout, position);


    }

    /**
     * The horizontal line is always shown; the vertical line shows only at even positions, e.g.
     * position 2 keeps it and position 3 hides it.
     */
    public void setCommentView(View viewV, View viewH, LinearLayout layout, int position) {

        viewH.setVisibility(View.VISIBLE);
        if (position % 2 != 0) {
            viewV.setVisibility(View.GONE);

        } else {
            viewV.setVisibility(View.VISIBLE);

        }
    }

    //犯规数显示颜色
    public void setFoulColor(TextView foul, PlayerStatistics playerStatistics, MatchRules matchRules) {
        // Red only when the count is non-null and strictly above foulOutLimit: with a limit of 5,
        // five fouls stay black and six turn red. The null check comes first, so a missing count
        // is never unboxed.
        if (playerStatistics.getP() != null && playerStatistics.getP() > matchRules.foulOutLimit)
            foul.setTextColor(Color.RED);
        else
            foul.setTextColor(ContextCompat.getColor(RenleriaApplication.context(), R.color.text_black));
    }

    /**
     * A "white" team always gets black text, whatever the starter flag. For other teams, starters
     * get white text and the rest get the mHomeColorId color. The background resource is set first
     * in every case.
     */
    public void setPlayerNumColor(boolean isStatring, TextView mhomePlayerNumber, String mHomeTeamColor, int mHomeColorId, int mHomeRingColorId) {
        mhomePlayerNumber.setBackgroundResource(mHomeRingColorId);
        if (mHomeTeamColor.equals("white")) {
            mhomePlayerNumber.setTextColor(ContextCompat.getColor(RenleriaApplication.context(), R.color.text_black));
        } else {
            if (isStatring)
                mhomePlayerNumber.setTextColor(ContextCompat.getColor(RenleriaApplication.context(), R.color.white));
            else
                mhomePlayerNumber.setTextColor(ContextCompat.getColor(RenleriaApplication.context(), mHomeColorId));
        }
    }
}
