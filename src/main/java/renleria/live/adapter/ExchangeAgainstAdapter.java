/*
 * Binds each MatchListEntry to a row of the item_exchange_against layout in a BaseQuickAdapter
 * list. convert dims rows by schedule status, fills the project name, and treats participant 0 as
 * the left side and participant 1 as the right. It hands the status icon, label and colour to
 * bindScheduleStatus. It then fills up to three avatar slots per side from that participant's
 * member list. Both sides use the same rules on member count, so a change to one side's rules must
 * be made on the other as well.
 */
package renleria.live.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.assistant.event.ParticipantMemberListEntry;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 对阵 adapter
 */
public class ExchangeAgainstAdapter extends BaseQuickAdapter<MatchListEntry, BaseViewHolder> {

    /**
     * Every row inflates item_exchange_against; data is the backing list the adapter renders.
     */
    public ExchangeAgainstAdapter(@Nullable List<MatchListEntry> data) {
        super(R.layout.item_exchange_against, data);
    }

    /**
     * Maps the schedule status code to an icon, a label and a colour on mIvStatus and mTvStatus.
     * Codes 1 and 5 use the 999999 colour, codes 2 and 3 share FF6221, and code 4 uses 3436D3. Any
     * other code matches no case and leaves both views unchanged.
     */
    private void bindScheduleStatus(BaseViewHolder helper, MatchListEntry item) {

        switch (item.getScheduleStatus()) {
            case 1: //未开始
                helper.setImageResource(R.id.mIvStatus, R.drawable.icon_scd_start);
                helper.setText(R.id.mTvStatus, "未开始");
                helper.setTextColor(R.id.mTvStatus, AppUtils.getColor(R.color.color_999999));
                break;
            case 2://视频直播
                helper.setImageResource(R.id.mIvStatus, R.drawable.icon_scd_video_live);
                helper.setText(R.id.mTvStatus, "视频直播");
                helper.setTextColor(R.id.mTvStatus, AppUtils.getColor(R.color.color_FF6221));
                break;
            case 3://文字直播
                helper.setImageResource(R.id.mIvStatus, R.drawable.icon_scd_text_live);
                helper.setText(R.id.mTvStatus, "文字直播");
                helper.setTextColor(R.id.mTvStatus, AppUtils.getColor(R.color.color_FF6221));
                break;
            case 4://直播回放
                helper.setImageResource(R.id.mIvStatus, R.drawable.icon_scd_playback);
                helper.setText(R.id.mTvStatus, "直播回放");
                helper.setTextColor(R.id.mTvStatus, AppUtils.getColor(R.color.color_3436D3));
                break;
            case 5:
                helper.setImageResource(R.id.mIvStatus, R.drawable.icon_scd_end);
                helper.setText(R.id.mTvStatus, "比赛结束");
                helper.setTextColor(R.id.mTvStatus, AppUtils.getColor(R.color.color_999999));
                break;
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MatchListEntry item) {
        // The root is read as a LinearLayout, so mItemLllRoot in the layout must be one, or the
        // assignment fails with a ClassCastException.
        LinearLayout mItemRlRoot = helper.getView(R.id.mItemLllRoot);

        // Only status 1 keeps full opacity; every other status, for example 4, draws the whole row
        // at 0.4 alpha.
        mItemRlRoot.setAlpha(item.getScheduleStatus()==1?1.0f:0.4f);

        //项目名称
        helper.setText(R.id.mTvProjectName, item.getProjectName());
        //队伍名称
        helper.setText(R.id.mTvLeftName, item.getParticipantList().get(0).getParticipantName());
        // Participant 1 is the right side, so participantList must hold at least two entries or
        // get throws IndexOutOfBoundsException. This holds for every get(0) and get(1) below.
        helper.setText(R.id.mTvRightName, item.getParticipantList().get(1).getParticipantName());

        // bindScheduleStatus writes only mIvStatus and mTvStatus, so it does not touch the avatar
        // views set below.
        bindScheduleStatus(helper, item);
        /**
         * 球员头像
         * */
        //主队
        if (!CollectionUtil.isEmpty(item.getParticipantList().get(0).getParticipantMemberList())) {
            // This block runs only when the left side has members. For a null or empty list, the
            // else branch below shows the participant's own logo in the first slot, as the live
            // screen does, and hides the other slots and the count badge.
            List<ParticipantMemberListEntry> entries = item.getParticipantList().get(0).getParticipantMemberList();
            int size = entries.size();
            // Every branch sets all three avatar slots and the count badge explicitly.
            // RecyclerView reuses holders, so a slot left visible by an earlier row would
            // otherwise keep showing a stale avatar.
            if (size == 1) {//一个头像
                // The cast requires mIvLogoLeft1 to be a CircleImageView; the member's logo is
                // loaded with the user avatar loader.
                LogoGlide.user(entries.get(0).getLogo()).into((CircleImageView) helper.getView(R.id.mIvLogoLeft1));

                helper.setGone(R.id.mIvLogoLeft1, false);
                helper.setGone(R.id.mIvLogoLeft2, true);
                helper.setGone(R.id.mIvLogoLeft3, true);
                helper.setGone(R.id.mRelLogoLeftNumBg, true);
            } else if (size == 2) {//两个头像
                LogoGlide.user(entries.get(0).getLogo()).into((CircleImageView) helper.getView(R.id.mIvLogoLeft1));
                LogoGlide.user(entries.get(1).getLogo()).into((CircleImageView) helper.getView(R.id.mIvLogoLeft2));

                helper.setGone(R.id.mIvLogoLeft1, false);
                helper.setGone(R.id.mIvLogoLeft2, false);
                helper.setGone(R.id.mIvLogoLeft3, true);
                helper.setGone(R.id.mRelLogoLeftNumBg, true);
            } else if (size == 3) {//三个头像
                LogoGlide.user(entries.get(0).getLogo()).into((CircleImageView) helper.getView(R.id.mIvLogoLeft1));
                LogoGlide.user(entries.get(1).getLogo()).into((CircleImageView) helper.getView(R.id.mIvLogoLeft2));
                LogoGlide.user(entries.get(2).getLogo()).into((CircleImageView) helper.getView(R.id.mIvLogoLeft3));

                helper.setGone(R.id.mIvLogoLeft1, false);
                helper.setGone(R.id.mIvLogoLeft2, false);
                helper.setGone(R.id.mIvLogoLeft3, false);
                helper.setGone(R.id.mRelLogoLeftNumBg, true);
            } else {//超过三个：显示2
                LogoGlide.user(entries.get(0).getLogo()).into((CircleImageView) helper.getView(R.id.mIvLogoLeft1));
                LogoGlide.user(entries.get(1).getLogo()).into((CircleImageView) helper.getView(R.id.mIvLogoLeft2));

                helper.setGone(R.id.mIvLogoLeft1, false);
                helper.setGone(R.id.mIvLogoLeft2, false);
                helper.setGone(R.id.mIvLogoLeft3, true);
                helper.setGone(R.id.mRelLogoLeftNumBg, false);
                // The badge counts the members not shown; with 5 members it reads +3, that is 5 -
                // 2.
                helper.setText(R.id.mTvLogoLeftNum, "+" + (size - 2));
            }
        } else {
            // The participant logo goes through the same user avatar loader as member logos, into
            // the first left slot.
            LogoGlide.user(item.getParticipantList().get(0).getParticipantLogo()).into((CircleImageView) helper.getView(R.id.mIvLogoLeft1));
            helper.setGone(R.id.mIvLogoLeft1, false);
            helper.setGone(R.id.mIvLogoLeft2, true);
            helper.setGone(R.id.mIvLogoLeft3, true);
            helper.setGone(R.id.mRelLogoLeftNumBg, true);
        }
        //客队
        if (!CollectionUtil.isEmpty(item.getParticipantList().get(1).getParticipantMemberList())) {
            // The right side uses the same 1, 2, 3 and more-than-3 rules on participant index 1.
            // It falls back the same way when that side has no members.
            List<ParticipantMemberListEntry> entries = item.getParticipantList().get(1).getParticipantMemberList();
            int size = entries.size();
            // The cases match the left side; for example, 2 members fill mIvLogoRight1 and
            // mIvLogoRight2 and hide slot 3 and the badge.
            if (size == 1) {//一个头像
                LogoGlide.user(entries.get(0).getLogo()).into((CircleImageView) helper.getView(R.id.mIvLogoRight1));

                helper.setGone(R.id.mIvLogoRight1, false);
                helper.setGone(R.id.mIvLogoRight2, true);
                helper.setGone(R.id.mIvLogoRight3, true);
                helper.setGone(R.id.mRelLogoRightNumBg, true);
            } else if (size == 2) {//两个头像
                LogoGlide.user(entries.get(0).getLogo()).into((CircleImageView) helper.getView(R.id.mIvLogoRight1));
                LogoGlide.user(entries.get(1).getLogo()).into((CircleImageView) helper.getView(R.id.mIvLogoRight2));

                helper.setGone(R.id.mIvLogoRight1, false);
                helper.setGone(R.id.mIvLogoRight2, false);
                helper.setGone(R.id.mIvLogoRight3, true);
                helper.setGone(R.id.mRelLogoRightNumBg, true);
            } else if (size == 3) {//三个头像
                LogoGlide.user(entries.get(0).getLogo()).into((CircleImageView) helper.getView(R.id.mIvLogoRight1));
                LogoGlide.user(entries.get(1).getLogo()).into((CircleImageView) helper.getView(R.id.mIvLogoRight2));
                LogoGlide.user(entries.get(2).getLogo()).into((CircleImageView) helper.getView(R.id.mIvLogoRight3));

                helper.setGone(R.id.mIvLogoRight1, false);
                helper.setGone(R.id.mIvLogoRight2, false);
                helper.setGone(R.id.mIvLogoRight3, false);
                helper.setGone(R.id.mRelLogoRightNumBg, true);
            } else {//超过三个：显示2
                LogoGlide.user(entries.get(0).getLogo()).into((CircleImageView) helper.getView(R.id.mIvLogoRight1));
                LogoGlide.user(entries.get(1).getLogo()).into((CircleImageView) helper.getView(R.id.mIvLogoRight2));

                helper.setGone(R.id.mIvLogoRight1, false);
                helper.setGone(R.id.mIvLogoRight2, false);
                helper.setGone(R.id.mIvLogoRight3, true);
                helper.setGone(R.id.mRelLogoRightNumBg, false);
                // With 4 right-side members this reads +2, one for each member whose avatar is
                // left out.
                helper.setText(R.id.mTvLogoRightNum, "+" + (size - 2));
            }
        } else {
            LogoGlide.user(item.getParticipantList().get(1).getParticipantLogo()).into((CircleImageView) helper.getView(R.id.mIvLogoRight1));
            helper.setGone(R.id.mIvLogoRight1, false);
            helper.setGone(R.id.mIvLogoRight2, true);
            helper.setGone(R.id.mIvLogoRight3, true);
            helper.setGone(R.id.mRelLogoRightNumBg, true);
        }
    }
}
