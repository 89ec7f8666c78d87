/*
 * Shows one player's statistics on a poster view. The constructor binds the stat text views, a
 * score circle, three shooting rows (each a progress bar with made/total text and percent text)
 * and a format string. intiDetailData writes the counting stats, fills each shooting row from its
 * percent string and counts, and splits the score circle by points per shot type. A gameType of
 * "3VS3" relabels the two-point and three-point rows and lowers their point weights.
 */
package net.renleria.playerposter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;

import net.renleria.assistant.R;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.util.AppUtils;
import net.renleria.util.StringUtil;
import net.renleria.view.poster.CircleScaleView;

public class DetailPoster {

    /**
     * 球员信息
     */

    @BindView(R.id.poster_detail_score_circle)
    public CircleScaleView mScoreCircleView;
    @BindView(R.id.poster_detail_score_text_view)
    public TextView mScoreTextView;            //得分
    @BindView(R.id.poster_detail_rebound_text)
    public TextView mReboundTextView;          //篮板
    @BindView(R.id.poster_detail_assistant_text)
    public TextView mAssistantTextView;        //助攻
    @BindView(R.id.poster_detail_steal_text)
    public TextView mStealTextView;            //抢断
    @BindView(R.id.poster_detail_block_shot_text)
    public TextView mBlocksShotTextView;       //盖帽
    /**
     * This format is applied to the (made, total) pair in each shooting row and is resolved from a
     * string resource at bind time.
     */
    @BindString(R.string.renleria_common_throw_format_string)
    public String mThrowFormatString;
    @BindView(R.id.poster_two_pointer_progress_bar)
    public ProgressBar mTwoPointProgressBar;
    @BindView(R.id.poster_two_pointer_throw_text)
    public TextView mTwoPointThrowTextView;
    @BindView(R.id.poster_two_pointer_percent_text)
    public TextView mTwoPointPercentTextView;
    @BindView(R.id.poster_two_pointer_label_text_view)
    public TextView mPosterTwoPointLabelTextView;
    @BindView(R.id.poster_three_pointer_label_text_view)
    public TextView mPosterThreePointLabelTextView;

    @BindView(R.id.poster_three_pointer_progress_bar)
    public ProgressBar mThreePointProgressBar;
    @BindView(R.id.poster_three_pointer_throw_text)
    public TextView mThreePointThrowTextView;
    @BindView(R.id.poster_three_pointer_percent_text)
    public TextView mThreePointPercentTextView;
    @BindView(R.id.poster_free_throw_pointer_progress_bar)
    public ProgressBar mFreeThrowProgressBar;
    @BindView(R.id.poster_free_throw_pointer_throw_text)
    public TextView mFreeThrowTextView;
    @BindView(R.id.poster_free_throe_pointer_percent_text)
    public TextView mFreeThrowPercentTextView;

    public DetailPoster(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * gameType must not be null, since equals is called on it. Any value other than "3VS3" keeps
     * the layout's labels and the 2- and 3-point weighting.
     */
    public void intiDetailData(String gameType, PlayerStatistics playerStatistics) {

        if (gameType.equals("3VS3")) {

            // In 3VS3 the two-point row is labelled one-point and the three-point row two-point,
            // matching the weights used for the circle at the end.
            mPosterTwoPointLabelTextView.setText(StringUtil.getStringId(R.string.label_1pt));
            mPosterThreePointLabelTextView.setText(StringUtil.getStringId(R.string.label_2pt));
        }
        mScoreTextView.setText(String.valueOf(playerStatistics.getScore()));
        mReboundTextView.setText(String.valueOf(playerStatistics.getRs()));

        mScoreCircleView.setCirclePercent(10, 10, 20);

        mReboundTextView.setText(String.valueOf(playerStatistics.getRs()));
        mAssistantTextView.setText(String.valueOf(playerStatistics.getA()));
        mStealTextView.setText(String.valueOf(playerStatistics.getS()));
        mBlocksShotTextView.setText(String.valueOf(playerStatistics.getB()));

        DecimalFormat df = new DecimalFormat("0.0");

        //二分球
        String twoPointerPercent = playerStatistics.getPct2();

        // Made is getY() and total adds getX(). For example, Y=3 and X=5 show 3 of 8, with the bar
        // at 3 out of a max of 8. Adding the Integer getters unboxes them, so a null from either
        // throws NullPointerException.
        Integer pointer2Made = playerStatistics.getY();
        int pointer2Total = playerStatistics.getY() + playerStatistics.getX();
        // This sets a max of 100 up front. Both branches below set max again before writing
        // progress.
        if (pointer2Total == 0) {
            mTwoPointProgressBar.setMax(100);
        }
        // A missing or "-" percentage is treated as "0", which takes the empty-row branch below
        // whatever the counts are.
        if (TextUtils.isEmpty(twoPointerPercent) || TextUtils.equals(twoPointerPercent, "-")) {
            twoPointerPercent = "0";
        }
        // Only the exact string "0" takes this branch. A value such as "0.0" goes to the else
        // branch and shows the real counts.
        if (TextUtils.equals("0", twoPointerPercent)) {
            mTwoPointThrowTextView.setText(String.format(mThrowFormatString, 0, 0));
            mTwoPointProgressBar.setMax(100);
            mTwoPointProgressBar.setProgress(0);
            mTwoPointPercentTextView.setText("0.0%");
        } else {
            mTwoPointThrowTextView.setText(String.format(mThrowFormatString, pointer2Made, pointer2Total));
            mTwoPointProgressBar.setMax(pointer2Total);
            mTwoPointProgressBar.setProgress(pointer2Made);

            // Values accepted by AppUtils.isNumeric are shown unchanged. Others are parsed with
            // Double.valueOf, which throws NumberFormatException if unparsable, and rounded to one
            // decimal plus "%". For example, "66.666" becomes "66.7%".
            if (!AppUtils.isNumeric(twoPointerPercent))
                twoPointerPercent = df.format(Double.valueOf(twoPointerPercent)) + "%";
            // Only the formatted "100.0%" is shortened to "100%". A value left unformatted above
            // is compared as it stands.
            if (TextUtils.equals("100.0%", twoPointerPercent)) {
                mTwoPointPercentTextView.setText("100%");
            } else {
                mTwoPointPercentTextView.setText(twoPointerPercent);
            }

        }

        //三分球
        String threePointerPercent = playerStatistics.getPct3();

        // Same steps as the two-point row, with getY3 as made and getY3 plus getX3 as total.
        Integer pointer3Made = playerStatistics.getY3();
        int pointer3Total = playerStatistics.getY3() + playerStatistics.getX3();
        if (pointer3Total == 0) {
            mThreePointProgressBar.setMax(100);
        }
        if (TextUtils.isEmpty(threePointerPercent) || TextUtils.equals(threePointerPercent, "-")) {
            threePointerPercent = "0";
        }
        if (TextUtils.equals("0", threePointerPercent)) {
            mThreePointThrowTextView.setText(String.format(mThrowFormatString, 0, 0));
            mThreePointProgressBar.setMax(100);
            mThreePointProgressBar.setProgress(0);
            mThreePointPercentTextView.setText("0.0%");
        } else {
            mThreePointThrowTextView.setText(String.format(mThrowFormatString, pointer3Made, pointer3Total));
            mThreePointProgressBar.setMax(pointer3Total);
            mThreePointProgressBar.setProgress(pointer3Made);

            if (!AppUtils.isNumeric(threePointerPercent))
                threePointerPercent = df.format(Double.valueOf(threePointerPercent)) + "%";

            if (TextUtils.equals("100.0%", threePointerPercent)) {
                mThreePointPercentTextView.setText("100%");
            } else {
                mThreePointPercentTextView.setText(threePointerPercent);
            }
        }


        //罚球
        String freePercent = playerStatistics.getPct1();

        // Same steps again for free throws, from getY1 and getX1.
        Integer freeMade = playerStatistics.getY1();

        int freeTotal = playerStatistics.getY1() + playerStatistics.getX1();
        if (freeTotal == 0) {
            mFreeThrowProgressBar.setMax(100);
        }
        if (TextUtils.isEmpty(freePercent) || TextUtils.equals(freePercent, "-")) {
            freePercent = "0";
        }
        if (TextUtils.equals("0", freePercent)) {
            mFreeThrowTextView.setText(String.format(mThrowFormatString, 0, 0));
            mFreeThrowProgressBar.setMax(100);
            mFreeThrowProgressBar.setProgress(0);
            mFreeThrowPercentTextView.setText("0.0%");
        } else {
            mFreeThrowTextView.setText(String.format(mThrowFormatString, freeMade, freeTotal));
            mFreeThrowProgressBar.setMax(freeTotal);
            mFreeThrowProgressBar.setProgress(freeMade);
            if (!AppUtils.isNumeric(freePercent))
                freePercent = df.format(Double.valueOf(freePercent)) + "%";

            if (TextUtils.equals("100.0%", freePercent)) {
                mFreeThrowPercentTextView.setText("100%");
            } else {
                mFreeThrowPercentTextView.setText(freePercent);
            }
        }


        // The arguments are points from the three-point row, free throws and the two-point row, in
        // that order. For example, 2 threes, 4 free throws and 5 twos give (6, 4, 10) normally and
        // (4, 4, 5) in 3VS3. This call replaces the values set earlier.
        if (gameType.equals("3VS3")) {
            mScoreCircleView.setCirclePercent(pointer3Made * 2, freeMade, pointer2Made);

        } else {
            mScoreCircleView.setCirclePercent(pointer3Made * 3, freeMade, pointer2Made * 2);

        }


    }
}
