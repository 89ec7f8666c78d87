/*
 * Binds match rows in a list that groups them by day and grows through the load-more module. Each
 * row is laid out in one of two ways, compared against the previous row. A row with a new day
 * shows a date header and is tagged dateHeaderTag. A row with the same day shows a divider instead
 * and is tagged contentTag. Binding also sets the time, location, stage, status badge and the
 * home/away teams. The project type is read once in the constructor, and the page type set through
 * setPageType decides which action rows each bound row shows.
 */
package net.renleria.assistant.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.CircleImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomeTeamMatchListAdapter extends BaseQuickAdapter<MatchListEntry, BaseViewHolder> implements LoadMoreModule {

    public static final int dateHeaderTag = 2;
    public static final int contentTag = 3;
    private final int headerViewType = 0;
    private final int contentViewType = 1;
    private Context context;
    /**
     * Read from shared preferences only once, in the constructor, so a later change to the stored
     * value is not seen by this adapter.
     */
    private int projectTypeId;
    /**
     * Stays 0 until setPageType is called; rows already bound keep their old action-row visibility
     * until they are bound again.
     */
    private int pageType;

    public HomeTeamMatchListAdapter(Context context, @Nullable List<MatchListEntry> data) {
        super(R.layout.item_match_team, data);

        this.context = context;
        projectTypeId = AssistantSharedPreferenceUtils.getProjectTypeId(context);


    }

    /**
     * Status values 1 to 5 each choose an icon, a label and a colour; any other value leaves these
     * three views unchanged.
     */
    private void updateStatusView(BaseViewHolder helper, MatchListEntry item) {
        int status = item.getScheduleStatus();

        switch (status) {
            case 1:
                helper.setImageResource(R.id.mItemIvStatus, R.drawable.icon_scd_start);
                helper.setText(R.id.mItemTvStatus, "未开始");
                helper.setTextColor(R.id.mItemTvStatus, AppUtils.getColor(R.color.color_999999));
                break;
            case 2:
                helper.setImageResource(R.id.mItemIvStatus, R.drawable.icon_scd_video_live);
                helper.setText(R.id.mItemTvStatus, "视频直播");
                helper.setTextColor(R.id.mItemTvStatus, AppUtils.getColor(R.color.color_FF6221));

                break;

            case 3:

                helper.setImageResource(R.id.mItemIvStatus, R.drawable.icon_scd_text_live);
                helper.setText(R.id.mItemTvStatus, "文字直播");
                helper.setTextColor(R.id.mItemTvStatus, AppUtils.getColor(R.color.color_FF6221));
                break;
            case 4:
                helper.setImageResource(R.id.mItemIvStatus, R.drawable.icon_scd_playback);
                helper.setText(R.id.mItemTvStatus, "直播回放");
                helper.setTextColor(R.id.mItemTvStatus, AppUtils.getColor(R.color.color_3436D3));

                break;

            case 5:

                helper.setImageResource(R.id.mItemIvStatus, R.drawable.icon_scd_end);
                helper.setText(R.id.mItemTvStatus, "比赛结束");
                helper.setTextColor(R.id.mItemTvStatus, AppUtils.getColor(R.color.color_999999));
                break;


        }


    }

    /**
     * Reads back the scores just written to the two views, so it must run after they are set. The
     * higher score gets the dark colour and the other gets grey; a tie, including the default 0–0,
     * makes both grey. For example, 3 and 1 darken the home score.
     */
    private void highlightScores(TextView tvHomeScore, TextView tvAwayScore) {
        int homeScore = Integer.parseInt(tvHomeScore.getText().toString());
        int awayScore = Integer.parseInt(tvAwayScore.getText().toString());

        if (homeScore > awayScore) {
            tvHomeScore.setTextColor(AppUtils.getColor(R.color.color_111111));
            tvAwayScore.setTextColor(AppUtils.getColor(R.color.color_999999));

        } else if (homeScore < awayScore) {
            tvHomeScore.setTextColor(AppUtils.getColor(R.color.color_999999));
            tvAwayScore.setTextColor(AppUtils.getColor(R.color.color_111111));

        } else {
            tvHomeScore.setTextColor(AppUtils.getColor(R.color.color_999999));
            tvAwayScore.setTextColor(AppUtils.getColor(R.color.color_999999));

        }


    }


    // 0 when the item starts a new date group, 1 when it shares the previous item's date
    @Override
    public int getDefItemViewType(int position) {
        // Each check below that returns 0 treats the row as the start of a date group. For
        // example, rows 0 and 1 on one day and row 2 on the next give types 0, 1 and 0.
        MatchListEntry item = getItem(position);
        if (item == null) return 0;


        if (position == 0) return 0;

        MatchListEntry previousItem = getItem(position - 1);
        if (previousItem == null) return 0;

        // Compares whole days as formatted by TimeUtil, so two matches at different hours of the
        // same day share a header.
        if (TimeUtil.ymd_format(item.getMatchTime()).equals(TimeUtil.ymd_format(previousItem.getMatchTime()))) {
            return 1;

        } else {
            return 0;
        }
    }


    /**
     * Returns the first 10 characters of matchTime, the whole text when shorter, or "" when null.
     */
    private String datePart(String matchTime) {
        if (matchTime == null) return "";
        return matchTime.length() >= 10 ? matchTime.substring(0, 10) : matchTime;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MatchListEntry item) {

        // Page type 1 hides all three action rows. Any other page shows the live and enter-score
        // rows, and shows the action-enter row only when projectTypeId is 0.
        if (pageType == 1) {
            helper.setGone(R.id.mItemLlActionEnter, true);
            helper.setGone(R.id.mItemLlLive, true);
            helper.setGone(R.id.mItemLlEnterScore, true);

        } else {
            helper.setGone(R.id.mItemLlActionEnter, projectTypeId == 0 ? false : true);
            helper.setGone(R.id.mItemLlLive, false);
            helper.setGone(R.id.mItemLlEnterScore, false);

        }

        // Uses the layout position so that the header decision matches the row's place in the
        // list.
        if (getDefItemViewType(helper.getLayoutPosition()) == 0) {

            helper.setGone(R.id.mItemTvDate, false);
            helper.setGone(R.id.mItemDivider, true);

            // Takes the first 10 characters of matchTime as the date, or all of it when shorter.
            // The emptiness check below only controls the time label.
            String date = datePart(item.getMatchTime());
            String week = AppUtils.getWeek(date);
            if (week != null) {
                helper.setText(R.id.mItemTvDate, date + " " + week);
                // The content description carries the date even on rows whose date label is
                // hidden, so every row announces its day.
                helper.itemView.setContentDescription(date + " " + week);

            } else {
                helper.setText(R.id.mItemTvDate, date);
                helper.itemView.setContentDescription(date);
            }

            // The tag lets other code that reads itemView tell header rows from plain rows.
            helper.itemView.setTag(dateHeaderTag);


        } else {

            helper.setGone(R.id.mItemTvDate, true);
            helper.setGone(R.id.mItemDivider, false);
            String date = datePart(item.getMatchTime());
            String week = AppUtils.getWeek(date);
            if (week != null) {
                helper.itemView.setContentDescription(date + " " + week);
            } else {
                helper.itemView.setContentDescription(date);
            }
            helper.itemView.setTag(contentTag);

        }

        if (StringUtil.isNotEmpty(item.getMatchTime())) {
            helper.setText(R.id.mItemTvTime, TimeUtil.hmFormat(item.getMatchTime()));
            helper.setGone(R.id.mItemTvTime, false);
        } else {
            helper.setGone(R.id.mItemTvTime, true);
        }

        // Falls back from address to venue name to a fixed placeholder, checking each for
        // emptiness.
        helper.setText(R.id.mItemTvLocation, StringUtil.isNotEmpty(item.getSportCenterAddress())
                ? item.getSportCenterAddress() : StringUtil.isNotEmpty(item.getSportCenterName())
                ? item.getSportCenterName() : "暂未设置地址");

        if (StringUtil.isNotEmpty(item.getMatchStageName())) {
            helper.setText(R.id.mItemTvStageName, item.getMatchStageName());
            helper.setGone(R.id.mItemTvStageName, false);
        } else {
            helper.setGone(R.id.mItemTvStageName, true);
        }
        // Runs on every bind so the status badge always follows the current item.
        updateStatusView(helper, item);
        // Scores, names and logos are filled only for exactly two participants, with index 0 as
        // home and 1 as away. With any other count these views are cleared.
        if (!CollectionUtil.isEmpty(item.getParticipantList())
                && item.getParticipantList().size() == 2) {

            TextView tvHomeScore = helper.getView(R.id.mItemTvHomeScore);
            TextView tvAwayScore = helper.getView(R.id.mItemTvAwayScore);
            // An empty score is shown as "0", which keeps highlightScores from reading an empty
            // text.
            tvHomeScore.setText(StringUtil.isNotEmpty(item.getParticipantList().get(0).getParticipantScore()) ? item.getParticipantList().get(0).getParticipantScore() : "0");
            tvAwayScore.setText(StringUtil.isNotEmpty(item.getParticipantList().get(1).getParticipantScore()) ? item.getParticipantList().get(1).getParticipantScore() : "0");

            // Both scores use the same bundled font, loaded through TypefaceUtil with the context
            // given to the constructor.
            tvHomeScore.setTypeface(TypefaceUtil.get(context, "DIN-Bold.otf"));
            tvAwayScore.setTypeface(TypefaceUtil.get(context, "DIN-Bold.otf"));


            helper.setText(R.id.mItemTvHomeName, item.getParticipantList().get(0).getParticipantName());
            helper.setText(R.id.mItemTvAwayName, item.getParticipantList().get(1).getParticipantName());

            LogoGlide.team(item.getParticipantList().get(0).getParticipantLogo())
                    .into((CircleImageView) helper.getView(R.id.mItemIvHomeLogo));
            LogoGlide.team(item.getParticipantList().get(1).getParticipantLogo())
                    .into((CircleImageView) helper.getView(R.id.mItemIvAwayLogo));

            highlightScores(tvHomeScore, tvAwayScore);

        } else {
            // Clearing matters because holders are reused; otherwise a row without two
            // participants could show the teams of an earlier match.
            helper.setText(R.id.mItemTvHomeScore, "");
            helper.setText(R.id.mItemTvAwayScore, "");
            helper.setText(R.id.mItemTvHomeName, "");
            helper.setText(R.id.mItemTvAwayName, "");
            helper.setImageDrawable(R.id.mItemIvHomeLogo, null);
            helper.setImageDrawable(R.id.mItemIvAwayLogo, null);
        }

    }
}
