/*
 * Displays one home-team player row. instand inflates the home_player_item layout, the constructor
 * binds its six views through ButterKnife, and set fills them from a PlayerStatistics record. set
 * writes the foul count, name and jersey number, then hands colouring to setFoulColor and
 * setPlayerNumColor and divider visibility to setCommentView. Each helper sets both branches of
 * its choice explicitly, because a recycled holder still carries the colours and visibility of the
 * row it showed before.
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

public class HomePlayerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_home_player_name)
    public TextView mPlayerName;
    @BindView(R.id.home_foul_number)
    public TextView mHomeFoulNum;
    @BindView(R.id.home_play_number)
    public TextView mHomePlayNum;
    @BindView(R.id.home_line_v)
    public View mLineV;
    @BindView(R.id.home_line_h)
    public View mLineH;
    @BindView(R.id.player_layout)
    public LinearLayout mLayout;
    public HomePlayerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
    /**
     * Inflates against parent so the layout params come from the RecyclerView, but with
     * attachToRoot false because RecyclerView adds item views itself.
     */
    public static HomePlayerViewHolder instand(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_player_item, parent, false);

        return new HomePlayerViewHolder(view);
    }
    /**
     * color is the team's kit colour name and teamColorId a colour resource for substitute
     * numbers. colorId and circleColor are the background resources for substitute and starter
     * numbers respectively, and position only drives the dividers.
     */
    public void set(PlayerStatistics playerStatistics, String color, int teamColorId, int colorId, int circleColor, int position, MatchRules mMatchRules){
        mHomeFoulNum.setText(playerStatistics.getP() + "");
        setFoulColor(mHomeFoulNum, playerStatistics, mMatchRules);
        mPlayerName.setText(playerStatistics.getPlayerName());
        mHomePlayNum.setText(playerStatistics.getJerseyNumber() + "");
        // Starters get the circleColor background and substitutes the colorId one; the text-colour
        // inputs are otherwise the same.
        if (playerStatistics.getIsFirst()) {
            //首发球员
            setPlayerNumColor(playerStatistics.getIsFirst(), mHomePlayNum, color, teamColorId, circleColor);
        } else {
            //替补球员
            setPlayerNumColor(playerStatistics.getIsFirst(), mHomePlayNum, color, teamColorId, colorId);
        }

        setCommentView(mLineV,mLineH,position);
    }

    /**
     * The horizontal divider always shows, while the vertical one hides on odd positions: 0, 2 and
     * 4 keep it, and 1, 3 and 5 lose it.
     */
    public void setCommentView(View vLine,View hLine,int position){
        hLine.setVisibility(View.VISIBLE);
        if (position % 2 != 0){
            vLine.setVisibility(View.GONE);
        }else{
            vLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据球员犯规次数设置字体颜色
     * @param textView
     */
    public void setFoulColor(TextView textView,PlayerStatistics playerStatistics,MatchRules mMatchRules) {
        // Red only when the count strictly exceeds foulOutLimit: with a limit of 5, six fouls turn
        // red and five stay black. A null count takes the black branch.
        if (playerStatistics.getP() != null && playerStatistics.getP() > mMatchRules.foulOutLimit) {
            textView.setTextColor(Color.RED);
        } else {
            textView.setTextColor(ContextCompat.getColor(RenleriaApplication.context(),R.color.text_black));
        }
    }
    /**
     * The background resource is applied first in every case. A kit colour of exactly "white"
     * (case-sensitive) forces black digits whatever isFirst is; otherwise starters get white
     * digits and substitutes get the team colour resource.
     */
    public void setPlayerNumColor(boolean isFirst, TextView textView, String color, int teamColor, int mRingBackground) {
        textView.setBackgroundResource(mRingBackground);
        if (color.equals("white")) {
            //球队队服颜色为白色
            textView.setTextColor(ContextCompat.getColor(RenleriaApplication.context(),R.color.text_black));
        } else {
            if (isFirst) {
                textView.setTextColor(ContextCompat.getColor(RenleriaApplication.context(),R.color.white));
            } else {
                 textView.setTextColor(ContextCompat.getColor(RenleriaApplication.context(),teamColor));
            }
        }
    }
}
