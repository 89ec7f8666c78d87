/*
 * Renders head-to-head results between two teams. It fills a horizontal LinearLayout with one
 * inflated score row per schedule and colours each side's score by win, loss or draw. It also
 * loads both team logos and opens the schedule-picking screen. init() must run before
 * showScheduleScore or getScore, because both inflate views or build spans with the application
 * context it stores. showScheduleScore calls getScore twice per row, once for each side, and swaps
 * which text view gets the home team's score on every other row.
 */
package net.renleria.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.renleria.AtAgainistScheduleActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.mvp.db.Schedule;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;

public class EncounterManager {
    private Context context;
    public static EncounterManager instance;
    /**
     * Size codes accepted by showScheduleScore. Only codes listed in its switch change the text
     * size, so TEXT_SIZE_EXTRA and TEXT_SIZE_EXTRA_ALT keep the layout's own size.
     */
    public static final int TEXT_SIZE_EXTRA = 12;
    public static final int TEXT_SIZE_EXTRA_ALT = 11;
    public static final int TEXT_SIZE_LARGE = 8; // 大
    public static final int TEXT_SIZE_MEDIUM = 2; // 中
    public static final int TEXT_SIZE_MEDIUM_ALT = 5; // 中替代
    public static final int TEXT_SIZE_MEDIUM_ALT2 = 9; // 中替代2
    public static final int TEXT_SIZE_SMALL = 1; // 小
    public static final int TEXT_SIZE_SMALL_ALT = 6; // 小替代
    public static final int TEXT_SIZE_TINY = 0; // 微小
    public static final int TEXT_SIZE_TINY_ALT = 7; // 微小替代
    /*
     * 获取该场赛事的显示值
     * */
    public void getScore(Long firstId, TextView textView, Schedule s, boolean isFirst) {
        // The forfeit value is read only for the 3VS3 format. There, HOME shows the home side as
        // the forfeit loss "L(F)" and the away side as "W ", and AWAY shows the reverse. Any other
        // value, and any other format, falls back to the numeric scores.
        String match = s.getForfeit();
        String scoreOne, scoreSecond;
        if (TextUtils.equals(s.getMatchFormat(), "3VS3")) {
            if (TextUtils.equals(match, "HOME")) {
                scoreOne = "L(F)";
                scoreSecond = "W ";
            } else if (TextUtils.equals(match, "AWAY")) {
                scoreOne = "W ";
                scoreSecond = "L(F)";
            } else {
                scoreOne = s.getHomeTeamScore().toString();
                scoreSecond = s.getAwayTeamScore().toString();
            }
        } else {
            scoreOne = s.getHomeTeamScore().toString();
            scoreSecond = s.getAwayTeamScore().toString();
        }
        // The result always comes from the numeric scores, even for a forfeit: 0 when home scored
        // more, 1 when away scored more, 2 for a tie. Both scores must be non-null, because they
        // are unboxed here.
        int isWin = -1;
        if (s.getHomeTeamScore() > s.getAwayTeamScore()) {
            //该场赢了 0
            isWin = 0;
        } else if (s.getHomeTeamScore() < s.getAwayTeamScore()) {
            //该场输了 1
            isWin = 1;
        } else {
            isWin = 2;
        }

        // firstId picks which team's score is written, and an id matching neither team leaves the
        // text view unchanged. isFirst decides whether the separator goes after or before the
        // score. For example, home 3 and away 1 with the home id give "3 " in orange when isFirst,
        // or " 3" when not.
        if (firstId.equals(s.getHomeTeamId())) {
            if (isFirst) {
                textView.setText(
                        isWin == 0 ? StringUtil.getSpannableString(0, scoreOne + " ", R.color.cl_renleria_orange, context) :
                                isWin == 1 ? StringUtil.getSpannableString(0, scoreOne + " :", R.color.text_gray, context) :
                                        StringUtil.getSpannableString(0, scoreOne + " :", R.color.text_gray, context));
            } else {
                textView.setText(
                        isWin == 0 ? StringUtil.getSpannableString(0, " " + scoreOne, R.color.cl_renleria_orange, context) :
                                isWin == 1 ? StringUtil.getSpannableString(0, ": " + scoreOne, R.color.text_gray, context) :
                                        StringUtil.getSpannableString(0, ": " + scoreOne, R.color.text_gray, context));
            }
        } else if (firstId.equals(s.getAwayTeamId())) {
            if (isFirst) {
                textView.setText(
                        isWin == 0 ? StringUtil.getSpannableString(0, scoreSecond + " :", R.color.text_gray, context) :
                                isWin == 1 ? StringUtil.getSpannableString(0, scoreSecond + " ", R.color.cl_renleria_orange, context) :
                                        StringUtil.getSpannableString(0, scoreSecond + " ", R.color.text_gray, context));
            } else {
                textView.setText(
                        isWin == 0 ? StringUtil.getSpannableString(0, ": " + scoreSecond, R.color.text_gray, context) :
                                isWin == 1 ? StringUtil.getSpannableString(0, " " + scoreSecond, R.color.cl_renleria_orange, context) :
                                        StringUtil.getSpannableString(0, " " + scoreSecond, R.color.text_gray, context));
            }
        }
    }

    /**
     * Both images are given the same default unknown-team circle drawable as the second argument
     * to LogoGlide.load.
     */
    public void loadBitmap(String firstUrl, String secondUrl, CircleImageView headEncounterOne,
                           CircleImageView headEncounterTwo) {
        LogoGlide.load(firstUrl, R.drawable.default_unknown_team_logo_circle).into(headEncounterOne);
        LogoGlide.load(secondUrl, R.drawable.default_unknown_team_logo_circle).into(headEncounterTwo);
    }

    /**
     * The new instance has no context until init() is called.
     */
    public static EncounterManager getInstance() {
        if (instance == null) {
            synchronized (EncounterManager.class) {
                if (instance == null) {
                    instance = new EncounterManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        this.context = RenleriaApplication.context();
    }

    /**
     * Clears the container first, so a list that CollectionUtil reports as empty leaves it empty.
     * The loop stops after index 6, so at most seven rows are shown even when more schedules are
     * passed.
     */
    public void showScheduleScore(int size, List<Schedule> selectSchedules, LinearLayout tscore) {
        tscore.removeAllViews();
        if (!CollectionUtil.isEmpty(selectSchedules)) {

            boolean isFirst = true;
            // One shared wrap-content params object is applied to every row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < selectSchedules.size() && i <= 6; i++) {
                Schedule s = selectSchedules.get(i);
                Long firstId = s.getHomeTeamId();
                Long secondId = s.getAwayTeamId();
                // Inflated without a parent, so the row's size comes only from the lp set below.
                View rootView = LayoutInflater.from(context).inflate(R.layout.encounter_score_layout, null);
                TextView tv_home_score = rootView.findViewById(R.id.encounter_home_score);
                TextView tv_away_score = rootView.findViewById(R.id.encounter_away_score);
                // Codes 2, 5 and 9 give 14 sp, 8 gives 16 sp, 1 and 6 give 10 sp, and 0 and 7 give
                // 7 sp. Any other code keeps the size from the layout.
                switch (size) {
                    case TEXT_SIZE_MEDIUM:
                        tv_home_score.setTextSize(14);
                        tv_away_score.setTextSize(14);
                        break;
                    case TEXT_SIZE_MEDIUM_ALT:
                        tv_home_score.setTextSize(14);
                        tv_away_score.setTextSize(14);

                        break;
                    case TEXT_SIZE_MEDIUM_ALT2:
                        tv_home_score.setTextSize(14);
                        tv_away_score.setTextSize(14);
                        break;
                    case TEXT_SIZE_LARGE:
                        tv_home_score.setTextSize(16);
                        tv_away_score.setTextSize(16);
                        break;
                    case TEXT_SIZE_SMALL:
                        tv_home_score.setTextSize(10);
                        tv_away_score.setTextSize(10);

                        break;
                    case TEXT_SIZE_SMALL_ALT:
                        tv_home_score.setTextSize(10);
                        tv_away_score.setTextSize(10);
                        break;
                    case TEXT_SIZE_TINY:
                        tv_home_score.setTextSize(7);
                        tv_away_score.setTextSize(7);
                        break;
                    case TEXT_SIZE_TINY_ALT:
                        tv_home_score.setTextSize(7);
                        tv_away_score.setTextSize(7);
                        break;
                }

                // Rows alternate. On rows 0, 2, 4 and 6, the home team's score goes into the home
                // view. On the rows between, the teams swap views, e.g. home 3 and away 1 show "
                // 3" in orange in the away view and "1 :" in grey in the home view.
                if (isFirst) {
                    getScore(firstId, tv_home_score, s, true);
                    getScore(secondId, tv_away_score, s, false);
                    isFirst = false;
                } else {
                    getScore(firstId, tv_away_score, s, false);
                    getScore(secondId, tv_home_score, s, true);
                    isFirst = true;
                }
                rootView.setLayoutParams(lp);
                tscore.addView(rootView);
            }
        }
    }

    /**
     * Ids go in as string extras, headType is converted to text under "position", and the schedule
     * list is added only when not empty. context must be an Activity and the list an ArrayList,
     * because both are cast. The result returns to that activity with request code 1000.
     */
    public void startAtActivity(List<Schedule> selectSchedules, int headType, String currentLoginTeamId, String leagueId, String currentSeasonId, String currentStageId, Context context) {
        Intent intent = new Intent();
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("position", headType + "");
        intent.putExtra("seasonId", currentSeasonId);

        intent.putExtra("stageId", currentStageId);
        intent.putExtra("againstGroupId", currentLoginTeamId);
        if (!CollectionUtil.isEmpty(selectSchedules))
            intent.putExtra("selectSchedules", (ArrayList<Schedule>) selectSchedules);
        intent.setClass(context, AtAgainistScheduleActivity.class);
        ((Activity) context).startActivityForResult(intent, 1000);
    }
}
