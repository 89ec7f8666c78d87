/*
 * Fills a player poster layout with one player's statistics. The constructor binds the view fields
 * from a root view, then initSimpleData writes each count as text and passes three counts to the
 * circle view. When the points rule is "3VS3", the two score labels get other strings. The
 * constructor must run first, because every field stays null until bound.
 */
package net.renleria.playerposter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.util.StringUtil;
import net.renleria.view.poster.CircleScaleView;

public class SimplePoster {

    @BindView(R.id.poster_simple_circle_view)
    public CircleScaleView mSimpleCircleView;
    @BindView(R.id.poster_simple_score_text_view)
    public TextView mSimpleScoreTextView;
    @BindView(R.id.poster_simple_two_point_score_text)
    public TextView mSimpleTwoPointScoreTextView;
    @BindView(R.id.poster_simple_two_point_score_label)
    public TextView mSimpleTwoPointScoreLabel;
    @BindView(R.id.poster_simple_three_point_score_text)
    public TextView mSimpleThreePointScoreTextView;
    @BindView(R.id.poster_simple_three_point_score_label)
    public TextView mSimpleThreePointScoreLabel;
    @BindView(R.id.poster_simple_ft_point_score_text)
    public TextView mSimpleFtPointScoreTextView;
    @BindView(R.id.poster_simple_foul_score_text)
    public TextView mSimpleFoulScoreTextView;
    public SimplePoster(View rootView){
        // Populates the @BindView fields from rootView; initSimpleData dereferences every one of
        // them.
        ButterKnife.bind(this,rootView);
    }

    public void initSimpleData(String schedulePointsRule, PlayerStatistics playerStatistics) {
        // schedulePointsRule must be non-null or equals throws; for any other rule the labels keep
        // the text from the layout.
        if (schedulePointsRule.equals("3VS3")){
            mSimpleTwoPointScoreLabel.setText(StringUtil.getStringId(R.string.label_1pt));
            mSimpleThreePointScoreLabel.setText(R.string.label_2pt);
        }
        // The getters return boxed numbers, so a null count shows as the text "null" here rather
        // than throwing.
        mSimpleTwoPointScoreTextView.setText(String.valueOf(playerStatistics.getY()));
        mSimpleThreePointScoreTextView.setText(String.valueOf(playerStatistics.getY3()));
        mSimpleFtPointScoreTextView.setText(String.valueOf(playerStatistics.getY1()));
        mSimpleFoulScoreTextView.setText(String.valueOf(playerStatistics.getP()));
        mSimpleScoreTextView.setText(String.valueOf(playerStatistics.getScore()));
        // intValue drops any fraction and throws on a null count, unlike the text setters above;
        // the three values go in the order Y3, Y1, Y.
        mSimpleCircleView.setCirclePercent(playerStatistics.getY3().intValue(),playerStatistics.getY1().intValue(),playerStatistics.getY().intValue());
    }

}
