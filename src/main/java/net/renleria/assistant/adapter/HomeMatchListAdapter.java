/*
 * Binds match entries into a scrollable list where the rows of each day start with a date header,
 * and each row shows the match's place, time, project, stage, status and, for two-sided matches,
 * the scores, names, team names and member logos. getDefItemViewType decides whether a row is a
 * header row by comparing its match date with the previous entry's, and convert reuses that
 * decision to show or hide the date line and divider. Every row is inflated from one layout, so
 * convert shows or hides parts of that layout. The page type set through setPageType also changes
 * which views convert shows, and it only takes effect on later binds.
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
import net.renleria.assistant.event.ParticipantMemberListEntry;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.CircleImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Supports load-more paging through LoadMoreModule. The adapter keeps per-page state in pageType
 * and the context used for typeface lookup.
 */
public class HomeMatchListAdapter extends BaseQuickAdapter<MatchListEntry, BaseViewHolder> implements LoadMoreModule {

    /**
     * Values written to each row's item view tag: dateTag on rows that show the date header,
     * itemTag on the rows under it.
     */
    public final static int dateTag = 2;
    public final static int itemTag = 3;
    /**
     * Row kinds returned by getDefItemViewType, where 0 marks a row that opens a new day and 1
     * marks a row that continues the previous row's day.
     */
    private final int headerViewType = 0;
    private final int contentViewType = 1;

    /**
     * Defaults to 0 until setPageType is called. The value 1 hides the live and enter-score views
     * in every row.
     */
    private int pageType ;
    private Context context;


    /**
     * Every entry uses the item_match layout. The context is kept because convert loads the score
     * typeface through it.
     */
    public HomeMatchListAdapter(Context context, @Nullable List<MatchListEntry> data) {
        super(R.layout.item_match, data);
        this.context = context;
    }


    /**
     * A row is a header when it has no item, is at position 0, has no previous item, or its
     * ymd_format date text differs from the previous entry's. For example, three matches on one
     * day followed by one on the next day give the types 0, 1, 1, 0.
     */
    @Override
    public int getDefItemViewType(int position) {

        MatchListEntry item = getItem(position);
        if (item == null){
            return headerViewType ;
        }

        // The first row has no earlier row to compare with, so it always opens a day.
        if (position == 0) {
            return headerViewType;
        }
        MatchListEntry lastItem = getItem(position - 1);
        if (lastItem == null) {
            return headerViewType;
        }
        // Only the formatted day is compared, so two matches at different hours of the same day
        // end up under one header.
        if (TimeUtil.ymd_format(item.getMatchTime()).equals(TimeUtil.ymd_format(lastItem.getMatchTime()))) {
            return contentViewType;
        }
        return headerViewType;

    }

    /**
     * This does not refresh the list, so rows that are already bound keep their old visibility
     * until they are bound again.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MatchListEntry item) {

        // setGone hides the view when its flag is true, so both views are shown for every page
        // type except 1.
        helper.setGone(R.id.mLlLive,pageType == 1);
        helper.setGone(R.id.mLlEnterScore,pageType == 1);

        // The row's type is computed again from its layout position instead of being stored, so
        // header rows stay correct as items are added or removed.
        if (getDefItemViewType(helper.getLayoutPosition()) == headerViewType) {
            helper.setGone(R.id.mTvDate, false);
            helper.setGone(R.id.mDivider, true);
            // The first ten characters of the match time (all of it when shorter, "" when null)
            // are used as the date text and passed to getWeek.
            String matchTime = datePart(item.getMatchTime());
            String dateWeek = AppUtils.getWeek(matchTime);
            // getWeek may return null, and then only the date text is shown and announced.
            if (dateWeek != null){
                helper.setText(R.id.mTvDate, matchTime + " " + dateWeek);
                helper.itemView.setContentDescription(matchTime + " " + dateWeek);
            }else {
                helper.setText(R.id.mTvDate, matchTime);
                helper.itemView.setContentDescription(matchTime);
            }

            // The divider is hidden on header rows and shown on the rows under them, so one day's
            // matches are separated from one another but not from their header.
            helper.itemView.setTag(dateTag);
        } else {
            helper.setGone(R.id.mTvDate, true);
            helper.setGone(R.id.mDivider, false);
            // Rows under a header still get the date and weekday as their content description, so
            // each row carries its own day for accessibility even though the date text is hidden.
            String matchTime = datePart(item.getMatchTime());
            String dateWeek = AppUtils.getWeek(matchTime);
            if (dateWeek != null){
                helper.itemView.setContentDescription(matchTime + " " + dateWeek);
            }else {
                helper.itemView.setContentDescription(matchTime);
            }
            helper.itemView.setTag(itemTag);
        }

        // The location falls back from the sport center address to its name, and then to a fixed
        // placeholder text when both are empty.
        helper.setText(R.id.mTvLocation,StringUtil.isNotEmpty(item.getSportCenterAddress()) ?
                item.getSportCenterAddress() : (StringUtil.isNotEmpty(item.getSportCenterName()) ? item.getSportCenterName() : "暂未设置地址"));

        // The time view is hidden when the match time is empty, and it is shown again on a later
        // bind when a time is present, because rows are reused.
        if (StringUtil.isNotEmpty(item.getMatchTime())){
            helper.setText(R.id.mTvTime,TimeUtil.hmFormat(item.getMatchTime()));
            helper.setGone(R.id.mTvTime,false);
        }else {
            helper.setGone(R.id.mTvTime,true);
        }

        if (StringUtil.isNotEmpty(item.getProjectName())){
            helper.setText(R.id.mTvProjectName, item.getProjectName());
            helper.setGone(R.id.mTvProjectName,false);
        }else {
            helper.setGone(R.id.mTvProjectName,true);
        }

        if (StringUtil.isNotEmpty(item.getMatchStageName())){
            helper.setText(R.id.mTvStageName, item.getMatchStageName());
            helper.setGone(R.id.mTvStageName,false);
        }else {
            helper.setGone(R.id.mTvStageName,true);
        }

        //display the status
        bindStatus(helper, item);


        // The score, name and logo views are cleared first. Only a match with exactly two sides is
        // scored; with any other count the method returns here.
        clearParticipants(helper);
        if (CollectionUtil.isEmpty(item.getParticipantList()) || item.getParticipantList().size() != 2){
            return;
        }

        // Only two-sided matches get this far, so index 0 is always the left side and index 1 is
        // always the right side.
        TextView mTvLeftScore = helper.getView(R.id.mTvLeftScore);
        TextView mTvRightScore = helper.getView(R.id.mTvRightScore);
        // An empty score is shown as "0" instead of leaving the score view blank.
        mTvLeftScore.setText(StringUtil.isNotEmpty(item.getParticipantList().get(0).getParticipantScore()) ? item.getParticipantList().get(0).getParticipantScore() : "0");
        mTvRightScore.setText(StringUtil.isNotEmpty(item.getParticipantList().get(1).getParticipantScore()) ? item.getParticipantList().get(1).getParticipantScore() : "0");
        // The typeface is looked up on every bind through the stored context.
        mTvLeftScore.setTypeface(TypefaceUtil.get(context, "DIN-Bold.otf"));
        mTvRightScore.setTypeface(TypefaceUtil.get(context, "DIN-Bold.otf"));


        // Names are set without an empty check, so a missing name is passed to setText unchanged.
        helper.setText(R.id.mTvLeftName,item.getParticipantList().get(0).getParticipantName());
        helper.setText(R.id.mTvRightName,item.getParticipantList().get(1).getParticipantName());

        //the first person or team
        if (!CollectionUtil.isEmpty(item.getParticipantList().get(0).getParticipantMemberList())){
            // The team name is read from the first member only. If the member list is empty, the
            // team name and logos stay hidden because clearParticipants already hid them.
            List<ParticipantMemberListEntry> participantMemberList =
                    item.getParticipantList().get(0).getParticipantMemberList();
            //Team name, only when it is set
            if (StringUtil.isNotEmpty(participantMemberList.get(0).getTeamName())){
                helper.setText(R.id.mTvLeftTeamName,participantMemberList.get(0).getTeamName());
                helper.setGone(R.id.mTvLeftTeamName,false);
            }else {
                helper.setGone(R.id.mTvLeftTeamName,true);
            }

            // Up to three members each get their own logo. For larger teams, only the first two
            // logos are shown, together with a count badge.
            int size = participantMemberList.size();
            if (size == 1){
                LogoGlide.user(participantMemberList.get(0).getLogo())
                        .into(((CircleImageView) helper.getView(R.id.mIvLogoLeft1)));
                helper.setGone(R.id.mIvLogoLeft1,false);
                helper.setGone(R.id.mIvLogoLeft2,true);
                helper.setGone(R.id.mIvLogoLeft3,true);
                helper.setGone(R.id.mRelLogoLeftNumBg,true);
            }else if (size == 2){
                LogoGlide.user(participantMemberList.get(0).getLogo())
                        .into(((CircleImageView) helper.getView(R.id.mIvLogoLeft1)));
                LogoGlide.user(participantMemberList.get(1).getLogo())
                        .into(((CircleImageView) helper.getView(R.id.mIvLogoLeft2)));
                helper.setGone(R.id.mIvLogoLeft1,false);
                helper.setGone(R.id.mIvLogoLeft2,false);
                helper.setGone(R.id.mIvLogoLeft3,true);
                helper.setGone(R.id.mRelLogoLeftNumBg,true);
            }else if (size == 3){
                LogoGlide.user(participantMemberList.get(0).getLogo())
                        .into(((CircleImageView) helper.getView(R.id.mIvLogoLeft1)));
                LogoGlide.user(participantMemberList.get(1).getLogo())
                        .into(((CircleImageView) helper.getView(R.id.mIvLogoLeft2)));
                LogoGlide.user(participantMemberList.get(2).getLogo())
                        .into(((CircleImageView) helper.getView(R.id.mIvLogoLeft3)));
                helper.setGone(R.id.mIvLogoLeft1,false);
                helper.setGone(R.id.mIvLogoLeft2,false);
                helper.setGone(R.id.mIvLogoLeft3,false);
                helper.setGone(R.id.mRelLogoLeftNumBg,true);
            }else {
                // With four or more members, the badge shows how many members are not pictured.
                // For example, five members give two logos and "+3".
                LogoGlide.user(participantMemberList.get(0).getLogo())
                        .into(((CircleImageView) helper.getView(R.id.mIvLogoLeft1)));
                LogoGlide.user(participantMemberList.get(1).getLogo())
                        .into(((CircleImageView) helper.getView(R.id.mIvLogoLeft2)));
                helper.setGone(R.id.mIvLogoLeft1,false);
                helper.setGone(R.id.mIvLogoLeft2,false);
                helper.setGone(R.id.mIvLogoLeft3,true);
                helper.setGone(R.id.mRelLogoLeftNumBg,false);
                helper.setText(R.id.mTvLogoLeftNum,"+" + (size - 2));
            }
        }


        //the second person or team
        if (!CollectionUtil.isEmpty(item.getParticipantList().get(1).getParticipantMemberList())){
            // Mirrors the left side, using the right-hand team name, logo and badge views.
            List<ParticipantMemberListEntry> participantMemberList =
                    item.getParticipantList().get(1).getParticipantMemberList();

            //Team name, only when it is set
            if (StringUtil.isNotEmpty(participantMemberList.get(0).getTeamName())){
                helper.setText(R.id.mTvRightTeamName,participantMemberList.get(0).getTeamName());
                helper.setGone(R.id.mTvRightTeamName,false);
            }else {
                helper.setGone(R.id.mTvRightTeamName,true);
            }

            // The same size cases as on the left side, so a side with one member shows one logo
            // and a side with four members shows two logos and "+2".
            int size = participantMemberList.size();
            if (size == 1){
                LogoGlide.user(participantMemberList.get(0).getLogo())
                        .into(((CircleImageView) helper.getView(R.id.mIvLogoRight1)));
                helper.setGone(R.id.mIvLogoRight1,false);
                helper.setGone(R.id.mIvLogoRight2,true);
                helper.setGone(R.id.mIvLogoRight3,true);
                helper.setGone(R.id.mRelLogoRightNumBg,true);
            }else if (size == 2){
                LogoGlide.user(participantMemberList.get(0).getLogo())
                        .into(((CircleImageView) helper.getView(R.id.mIvLogoRight1)));
                LogoGlide.user(participantMemberList.get(1).getLogo())
                        .into(((CircleImageView) helper.getView(R.id.mIvLogoRight2)));
                helper.setGone(R.id.mIvLogoRight1,false);
                helper.setGone(R.id.mIvLogoRight2,false);
                helper.setGone(R.id.mIvLogoRight3,true);
                helper.setGone(R.id.mRelLogoRightNumBg,true);
            }else if (size == 3){
                LogoGlide.user(participantMemberList.get(0).getLogo())
                        .into(((CircleImageView) helper.getView(R.id.mIvLogoRight1)));
                LogoGlide.user(participantMemberList.get(1).getLogo())
                        .into(((CircleImageView) helper.getView(R.id.mIvLogoRight2)));
                LogoGlide.user(participantMemberList.get(2).getLogo())
                        .into(((CircleImageView) helper.getView(R.id.mIvLogoRight3)));
                helper.setGone(R.id.mIvLogoRight1,false);
                helper.setGone(R.id.mIvLogoRight2,false);
                helper.setGone(R.id.mIvLogoRight3,false);
                helper.setGone(R.id.mRelLogoRightNumBg,true);
            }else {
                LogoGlide.user(participantMemberList.get(0).getLogo())
                        .into(((CircleImageView) helper.getView(R.id.mIvLogoRight1)));
                LogoGlide.user(participantMemberList.get(1).getLogo())
                        .into(((CircleImageView) helper.getView(R.id.mIvLogoRight2)));
                helper.setGone(R.id.mIvLogoRight1,false);
                helper.setGone(R.id.mIvLogoRight2,false);
                helper.setGone(R.id.mIvLogoRight3,true);
                // The badge container is hidden in every other size case, so it appears only when
                // more than three members are listed.
                helper.setGone(R.id.mRelLogoRightNumBg,false);
                helper.setText(R.id.mTvLogoRightNum,"+" + (size - 2));
            }
        }

    }

    /**
     * Returns an empty string for null, the first ten characters when the text is at least that
     * long, and the whole text otherwise. For example, a 16-character time gives its first 10
     * characters and a 7-character time is returned unchanged.
     */
    private String datePart(String matchTime){
        if (matchTime == null) return "";
        return matchTime.length() >= 10 ? matchTime.substring(0,10) : matchTime;
    }

    //clear the score, names and logos left by a previously bound match
    private void clearParticipants(BaseViewHolder helper){
        // This must run before the two-side check in convert, because rows are recycled and the
        // early return would otherwise leave the previous match's scores, names and logos visible.
        helper.setText(R.id.mTvLeftScore, "");
        helper.setText(R.id.mTvRightScore, "");
        helper.setText(R.id.mTvLeftName, "");
        helper.setText(R.id.mTvRightName, "");
        helper.setGone(R.id.mTvLeftTeamName, true);
        helper.setGone(R.id.mTvRightTeamName, true);
        helper.setGone(R.id.mIvLogoLeft1, true);
        helper.setGone(R.id.mIvLogoLeft2, true);
        helper.setGone(R.id.mIvLogoLeft3, true);
        helper.setGone(R.id.mRelLogoLeftNumBg, true);
        helper.setGone(R.id.mIvLogoRight1, true);
        helper.setGone(R.id.mIvLogoRight2, true);
        helper.setGone(R.id.mIvLogoRight3, true);
        helper.setGone(R.id.mRelLogoRightNumBg, true);
    }

    //display the status of match
    private void bindStatus(BaseViewHolder helper, MatchListEntry item){


        // Each status from 1 to 5 sets its own icon, label and text color. Statuses 1 and 5 share
        // one text color, and statuses 2 and 3 share another. Any other value matches no case, so
        // the status views keep whatever an earlier bind put in them.
        switch (item.getScheduleStatus()) {
            case 1:
                helper.setImageResource(R.id.mIvStatus,R.drawable.icon_scd_start);
                helper.setText(R.id.mTvStatus,"未开始");
                helper.setTextColor(R.id.mTvStatus,
                        AppUtils.getColor(R.color.color_999999));
                break;
            case 2:
                helper.setImageResource(R.id.mIvStatus,R.drawable.icon_scd_video_live);
                helper.setText(R.id.mTvStatus,"视频直播");
                helper.setTextColor(R.id.mTvStatus,
                        AppUtils.getColor(R.color.color_FF6221));
                break;
            case 3:
                helper.setImageResource(R.id.mIvStatus,R.drawable.icon_scd_text_live);
                helper.setText(R.id.mTvStatus,"文字直播");
                helper.setTextColor(R.id.mTvStatus,
                        AppUtils.getColor(R.color.color_FF6221));
                break;
            case 4:
                helper.setImageResource(R.id.mIvStatus,R.drawable.icon_scd_playback);
                helper.setText(R.id.mTvStatus,"直播回放");
                helper.setTextColor(R.id.mTvStatus,
                        AppUtils.getColor(R.color.color_3436D3));
                break;
            case 5:
                helper.setImageResource(R.id.mIvStatus,R.drawable.icon_scd_end);
                helper.setText(R.id.mTvStatus,"比赛结束");
                helper.setTextColor(R.id.mTvStatus,
                        AppUtils.getColor(R.color.color_999999));
                break;
        }
    }

}
