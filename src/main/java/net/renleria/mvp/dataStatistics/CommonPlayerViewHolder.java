/*
 * Builds and fills one RecyclerView row for a player's statistics from the common_player_item
 * layout. A caller obtains a holder through instand, whose constructor binds views through
 * ButterKnife, then calls set on each bind. set styles the jersey number from the team color
 * arguments and draws the foul count through SemicircleTextView.setTextInfo. It picks that count's
 * color against MatchRules.foulOutLimit, then writes the number and name and toggles the divider
 * lines by position parity.
 */
package net.renleria.mvp.dataStatistics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.util.AppUtils;

public class CommonPlayerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_player_name)
    public TextView mPlayerName;
    @BindView(R.id.foul_number)
    public SemicircleTextView mFoulNum;
    @BindView(R.id.play_number)
    public TextView mPlayNum;
    @BindView(R.id.home_line_v)
    public View mLineV;
    @BindView(R.id.home_line_h)
    public View mLineH;
    @BindView(R.id.card_view)
    public FrameLayout mCardView;

    public CommonPlayerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The horizontal line is always visible; the vertical line is hidden at odd positions, e.g. it
     * shows at 0 and 2 and is gone at 1.
     */
    private void setCommentView(View viewV, View viewH, int position) {

        viewH.setVisibility(View.VISIBLE);
        if (position % 2 != 0) {
            viewV.setVisibility(View.GONE);

        } else {
            viewV.setVisibility(View.VISIBLE);

        }
    }

    public void set(PlayerStatistics playerStatistics, String mHomeTeamColor, int mHomeColorId, int mHomeRingColorId, int mHomeCircleColorId, int position, MatchRules mMatchRules) {

          // Every player gets the circle resource as background here, with no starter check.
          setPlayerNumColor(mPlayNum, mHomeTeamColor, mHomeColorId, mHomeCircleColorId);
          setFoulColor(playerStatistics,mMatchRules);
        mPlayNum.setText(String.valueOf(playerStatistics.getJerseyNumber()));
        mPlayerName.setText(playerStatistics.getPlayerName());
        setCommentView(mLineV, mLineH, position);
    }

    //犯规数显示颜色
    public void setFoulColor(PlayerStatistics playerStatistics, MatchRules mMatchRules) {
        // Red only when the count is non-null and strictly above foulOutLimit, e.g. 6 fouls
        // against a limit of 5. Equal, lower or null counts get the hint color. The null check
        // keeps the comparison from unboxing a null.
        int color = playerStatistics.getP() != null && playerStatistics.getP() > mMatchRules.foulOutLimit ? AppUtils.getColor(R.color.red) : AppUtils.getColor(R.color.cl_search_hint);
        mFoulNum.setTextInfo(playerStatistics.getP(),11, color);

    }

    public void setPlayerNumColor(TextView mhomePlayerNumber, String mHomeTeamColor, int mHomeColorId, int mHomeRingColorId) {
        mhomePlayerNumber.setBackgroundResource(mHomeRingColorId);
        // A "white" team gets black text; any other value gets white text. mHomeTeamColor must be
        // non-null.
        if (mHomeTeamColor.equals("white"))
            mhomePlayerNumber.setTextColor(AppUtils.getColor(R.color.text_black));

        else
            mhomePlayerNumber.setTextColor(AppUtils.getColor(R.color.white));


    }


    public static CommonPlayerViewHolder instand(ViewGroup parent) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_player_item, parent, false);
        return new CommonPlayerViewHolder(convertView);
    }

}
