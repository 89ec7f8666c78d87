/*
 * Binds Schedule records to rows of a schedule list that all use one layout. Each row starts a new
 * date group when its match date differs from the row before it. convert fills a row in a fixed
 * order: panels chosen by pageType, hot count, date header or divider, stage label, scores,
 * live-status badge, then logos, names, time and venue. getDefItemViewType decides header versus
 * grouped row, and convert reuses it to pick the row's date display and the view tag. pageType and
 * showLiveStatistics come from the constructor or setters and are read again on every bind.
 */
package net.renleria.assistant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.db.Schedule;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.CircleImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Rows are recycled, so convert sets the visibility of each toggled view on every path rather than
 * relying on layout defaults.
 */
public class HomeScheduleListAdapter extends BaseQuickAdapter<Schedule, BaseViewHolder> implements LoadMoreModule {
    /**
     * 0 and 1 equal the literal values getDefItemViewType returns for a date-header row and a
     * grouped row.
     */
    private final int TYPE_DATE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    /**
     * convert stores one of these as the row view's tag: TAG_HEADER when the row starts a date
     * group, TAG_ITEM otherwise.
     */
    public static final int TAG_HEADER = 2, TAG_ITEM = 3;
    private Context context;
    /**
     * A value of 1 selects the reduced layout in convert; any other value, including the default
     * 0, shows the action and statistics panels.
     */
    private int pageType;

    /**
     * Starts false, so mLlLiveStatistics stays hidden on non-1 pages until
     * setShowLiveStatistics(true) is called.
     */
    private boolean showLiveStatistics;

    /**
     * Leaves pageType at 0, which convert handles like any page type other than 1.
     */
    public HomeScheduleListAdapter(Context context, @Nullable List<Schedule> list) {
        super(R.layout.item_scd, list);
        this.context = context;
    }

    public HomeScheduleListAdapter(Context context, @Nullable List<Schedule> list, int pageType) {
        super(R.layout.item_scd, list);
        this.context = context;
        this.pageType = pageType;
    }

    /**
     * Returns "" when the item or its league logo is null, so the logo loaders never receive null
     * from this fallback.
     */
    private String getLeagueLogo(Schedule item) {
        return item != null && item.getLeagueLogoUrl() != null ? item.getLeagueLogoUrl() : "";
    }

    /**
     * score1 and score2 are color resource ids, not scores. In a 3VS3 match, forfeit "HOME" shows
     * "L(F)" for home and "W " for away whatever s1 and s2 are, and "AWAY" mirrors this. Other
     * formats or forfeit values show the numbers. Colors are applied in every case.
     */
    private void setScoreTexts(BaseViewHolder holder, String s1, String s2, int score1, int score2, String forfeit, String matchFormat) {
        if (TextUtils.equals(matchFormat, "3VS3")) {
            if (TextUtils.equals(forfeit, "HOME")) {
                holder.setText(R.id.mTvHomeScore, "L(F)");
                holder.setText(R.id.mTvAwayScore, "W ");
            } else if (TextUtils.equals(forfeit, "AWAY")) {
                holder.setText(R.id.mTvHomeScore, "W ");
                holder.setText(R.id.mTvAwayScore, "L(F)");
            } else {
                holder.setText(R.id.mTvHomeScore, s1);
                holder.setText(R.id.mTvAwayScore, s2);
            }
        } else {
            holder.setText(R.id.mTvHomeScore, s1);
            holder.setText(R.id.mTvAwayScore, s2);
        }

        holder.setTextColor(R.id.mTvHomeScore, AppUtils.getColor(score1));
        holder.setTextColor(R.id.mTvAwayScore, AppUtils.getColor(score2));
    }

    @Override
    public int getDefItemViewType(int position) {
        Schedule s = getItem(position);
        if (s == null) {
            return 0;
        }
        if (position == 0) {
            return 0;
        } else {
            Schedule s2 = getItem(position - 1);
            if (s2 == null) {
                return 0;
            }
            String tag1 = TimeUtil.ymd_format(s.getMatchTime());
            String tag2 = TimeUtil.ymd_format(s2.getMatchTime());
            if (tag1.equals(tag2)) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setShowLiveStatistics(boolean showLiveStatistics) {
        this.showLiveStatistics = showLiveStatistics;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Schedule item) {
        // In the reduced layout, mRelEndRTMP shows only when the front-end status is exactly 2 and
        // isPushStreamLive is true. A null status hides it.
        if (pageType == 1) {
            helper.setGone(R.id.mTvTimeout, true);
            helper.setGone(R.id.mLlActionEnter, true);
            helper.setGone(R.id.mLlLive, true);
            helper.setGone(R.id.mLlStatistics, true);
            helper.setGone(R.id.mLlLiveStatistics, true);
            helper.setGone(R.id.mRelEndRTMP, item.getMatchFrontEndStatus() == null || item.getMatchFrontEndStatus() != 2 || !item.isPushStreamLive());
        } else {
            // Matches with status "after" hide the action entry. A nonzero abnormalMold shows the
            // timeout label: 1 picks the first text, and any other nonzero value picks the second.
            helper.setGone(R.id.mLlActionEnter, TextUtils.equals(item.getMatchStatus(), "after"));
            helper.setGone(R.id.mLlLive, false);
            helper.setGone(R.id.mLlStatistics, false);
            helper.setGone(R.id.mLlLiveStatistics, !showLiveStatistics);
            helper.setGone(R.id.mRelEndRTMP, true);
            if (item.getAbnormalMold() == 0) {
                helper.setGone(R.id.mTvTimeout, true);
            } else {
                helper.setText(R.id.mTvTimeout, item.getAbnormalMold() == 1 ? "超时未开始" : "超时未结束");
                helper.setGone(R.id.mTvTimeout, false);
            }
        }

        // The count arrives as a string, so both an empty value and the literal text "null" hide
        // the hot section.
        if (TextUtils.isEmpty(item.getOnlineHotCount()) || TextUtils.equals(item.getOnlineHotCount(), "null")) {
            helper.setGone(R.id.mLlHot, true);
        } else {
            helper.setGone(R.id.mLlHot, false);
            helper.setText(R.id.mTvHot, AppUtils.scdHotRoundUp(item.getOnlineHotCount()));
        }

        // The header decision uses the holder's current layout position. The date is the first 10
        // characters of matchTime, so matchTime must be at least that long.
        if (getDefItemViewType(helper.getLayoutPosition()) == 0) {
            helper.setGone(R.id.mTvDate, false);
            helper.setGone(R.id.mDivider, true);
            String date = item.getMatchTime().substring(0, 10);
            String weekDay = AppUtils.getWeek(date);
            if (weekDay != null) {
                helper.setText(R.id.mTvDate, date + " " + weekDay);
                // The content description is set on header and grouped rows alike, so every row
                // announces its date whether or not the date text is visible.
                helper.itemView.setContentDescription(date + " " + weekDay);
            } else {
                helper.setText(R.id.mTvDate, date);
                helper.itemView.setContentDescription(date);
            }
            helper.itemView.setTag(TAG_HEADER);
        } else {
            // A grouped row hides the date text and shows the divider, the reverse of a header
            // row.
            helper.setGone(R.id.mTvDate, true);
            helper.setGone(R.id.mDivider, false);
            String date = item.getMatchTime().substring(0, 10);
            String weekDay = AppUtils.getWeek(date);
            if (weekDay != null) {
                helper.itemView.setContentDescription(date + " " + weekDay);
            } else {
                helper.itemView.setContentDescription(date);
            }
            helper.itemView.setTag(TAG_ITEM);
        }

        // A null or 0 league id marks a non-league match, which gets the fixed label instead of a
        // stage name.
        if (item.getLeagueId() == null || item.getLeagueId() == 0) {
            helper.setGone(R.id.mTvStageName, false);
            helper.setText(R.id.mTvStageName, "约战");
        } else {
            if (!TextUtils.isEmpty(item.getStageName())) { //联赛赛事的阶段信息
                helper.setGone(R.id.mTvStageName, false);
                // Season status 3 prefixes the season name when it is non-empty. Example: season
                // "S1" and stage "Final" give "S1 - Final". Otherwise only the stage name is
                // shown.
                if (item.getSeasonStatus() == 3) { // 展示所属赛季信息
                    String seasonName = item.getSeasonName();
                    if (TextUtils.isEmpty(seasonName)) {
                        helper.setText(R.id.mTvStageName, item.getStageName());
                    } else {
                        helper.setText(R.id.mTvStageName, seasonName + " - " + item.getStageName());
                    }
                } else {
                    helper.setText(R.id.mTvStageName, item.getStageName());
                }
            } else {
                helper.setGone(R.id.mTvStageName, true);
            }
        }

        TextView textViewScore1 = helper.getView(R.id.mTvHomeScore);
        TextView textViewScore2 = helper.getView(R.id.mTvAwayScore);
        // The typeface is applied on every bind, so both score views use it regardless of earlier
        // state.
        textViewScore1.setTypeface(TypefaceUtil.get(context, "OPPOSansH.ttf"));
        textViewScore2.setTypeface(TypefaceUtil.get(context, "OPPOSansH.ttf"));

        if (TextUtils.equals(item.getMatchStatus(), "before")) {
            // setVisible(false) keeps the score views' space in the row, unlike setGone.
            helper.setVisible(R.id.mTvAwayScore, false);
            helper.setVisible(R.id.mTvHomeScore, false);
        } else {

            int score1 = item.getHomeTeamScore();
            int score2 = item.getAwayTeamScore();
            String forfeit = item.getForfeit();
            String matchFormat = item.getMatchFormat();

            helper.setVisible(R.id.mTvAwayScore, true);
            helper.setVisible(R.id.mTvHomeScore, true);

            // The higher score gets color_111111 and the lower gets color_999999. A tie colors
            // both color_999999. Example: 21 to 15 makes the home score dark and the away score
            // grey.
            if (score1 > score2) {
                setScoreTexts(helper, String.valueOf(score1), String.valueOf(score2), R.color.color_111111, R.color.color_999999, forfeit, matchFormat);
            } else if (item.getHomeTeamScore() < item.getAwayTeamScore()) {
                setScoreTexts(helper, String.valueOf(score1), String.valueOf(score2), R.color.color_999999, R.color.color_111111, forfeit, matchFormat);
            } else {
                setScoreTexts(helper, String.valueOf(score1), String.valueOf(score2), R.color.color_999999, R.color.color_999999, forfeit, matchFormat);
            }
        }

        if (item.getMatchFrontEndStatus() == null) {
            // A null status hides the right panel but keeps its space, and the badge fields keep
            // their previous contents.
            helper.setVisible(R.id.mLlRight, false);
        } else {
            switch (item.getMatchFrontEndStatus()) {
                // Statuses 2 and 3 show the period through StringUtil.getChineNum only when part
                // is above 0, passing whether the format is 3VS3. Statuses 4 and 5 hide the
                // period.
                case 2:
                    helper.setImageResource(R.id.mIvStatus, R.drawable.icon_scd_video_live);
                    helper.setText(R.id.mTvStatus, "视频直播");
                    helper.setTextColor(R.id.mTvStatus, AppUtils.getColor(R.color.color_FF6221));
                    if (item.getPart() > 0) {
                        helper.setText(R.id.mTvPart, StringUtil.getChineNum(item.getPart(), item.getMatchFormat() != null && item.getMatchFormat().equals("3VS3")));
                        helper.setGone(R.id.mTvPart, false);
                    } else {
                        helper.setGone(R.id.mTvPart, true);
                    }
                    break;
                case 3:
                    helper.setImageResource(R.id.mIvStatus, R.drawable.icon_scd_text_live);
                    helper.setText(R.id.mTvStatus, "文字直播");
                    helper.setTextColor(R.id.mTvStatus, AppUtils.getColor(R.color.color_FF6221));
                    if (item.getPart() > 0) {
                        helper.setText(R.id.mTvPart, StringUtil.getChineNum(item.getPart(), item.getMatchFormat() != null && item.getMatchFormat().equals("3VS3")));
                        helper.setGone(R.id.mTvPart, false);
                    } else {
                        helper.setGone(R.id.mTvPart, true);
                    }
                    break;
                case 4:
                    helper.setImageResource(R.id.mIvStatus, R.drawable.icon_scd_playback);
                    helper.setText(R.id.mTvStatus, "直播回放");
                    helper.setTextColor(R.id.mTvStatus, AppUtils.getColor(R.color.color_3436D3));
                    helper.setGone(R.id.mTvPart, true);
                    break;
                case 5:
                    helper.setImageResource(R.id.mIvStatus, R.drawable.icon_scd_end);
                    helper.setText(R.id.mTvStatus, "比赛结束");
                    helper.setTextColor(R.id.mTvStatus, AppUtils.getColor(R.color.color_999999));
                    helper.setGone(R.id.mTvPart, true);
                    break;
                // Status 1 and any unrecognised value fall through to the not-started badge.
                case 1:
                default:
                    helper.setImageResource(R.id.mIvStatus, R.drawable.icon_scd_start);
                    helper.setText(R.id.mTvStatus, "未开始");
                    helper.setTextColor(R.id.mTvStatus, AppUtils.getColor(R.color.color_999999));
                    helper.setGone(R.id.mTvPart, true);
                    break;
            }
            // Re-shown here because a recycled row may have had the panel hidden by the
            // null-status branch.
            helper.setVisible(R.id.mLlRight, true);
        }

        // Each side uses its team logo, then the league logo, then "" when neither exists.
        LogoGlide.team(TextUtils.isEmpty(item.getHomeTeamLogoUrl()) ? getLeagueLogo(item) : item.getHomeTeamLogoUrl()).into((CircleImageView) helper.getView(R.id.mIvHomeLogo));
        LogoGlide.team(TextUtils.isEmpty(item.getAwayTeamLogoUrl()) ? getLeagueLogo(item) : item.getAwayTeamLogoUrl()).into((CircleImageView) helper.getView(R.id.mIvAwayLogo));

        helper.setText(R.id.mTvHomeName, item.getHomeTeamName());
        helper.setText(R.id.mTvAwayName, item.getAwayTeamName());
        // An empty matchTime gives an empty time text, and an empty venue name gives the fallback
        // address text.
        helper.setText(R.id.mTvTime, !TextUtils.isEmpty(item.getMatchTime()) ? TimeUtil.hmFormat(item.getMatchTime()) : "");
        helper.setText(R.id.mTvLocation, !TextUtils.isEmpty(item.getSportsCenterName()) ? item.getSportsCenterName() : "暂未设置地址");
    }
}
