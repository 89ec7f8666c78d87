/*
 * Binds one review row per content of a past broadcast. Each row shows either the match teams with
 * score and logos or a plain name, followed by viewer, hot and gift statistics taken from the
 * content's live data. Every statistic field falls back to a zero text with its unit when its
 * string is empty or the live data is absent, so a recycled row never keeps old numbers. The ceo
 * flag, set through isCeo, controls whether the more-data area shows and how the separator is
 * colored. Each item's expand flag rotates the arrow and shows or hides the gift detail layout.
 */
package renleria.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.CurrentLiveContentEntry;
import renleria.live.entry.LiveDataEntry;

public class LiveHistoryReviewAdapter extends BaseQuickAdapter<CurrentLiveContentEntry, BaseViewHolder> {

    /**
     * isCeo does not notify the adapter, so rows already on screen keep the old state until they
     * are rebound.
     */
    private boolean ceo;

    /**
     * Stores the flag and returns nothing, despite the name.
     */
    public void isCeo(boolean ceo) {
        this.ceo = ceo;
    }

    public LiveHistoryReviewAdapter(@Nullable List<CurrentLiveContentEntry> data) {
        super(R.layout.item_live_history_review, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CurrentLiveContentEntry item) {
        // With ceo false, the more-data area is gone and the separator is transparent.
        helper.setGone(R.id.item_review_rel_moreData, !ceo);
        helper.setBackgroundColor(R.id.item_review_line,
                AppUtils.getColor(ceo ? R.color.color_f5f5f5 : R.color.transparent));
        // Type 0 is a match. Any other type shows the name text and hides the match block.
        if (item.getType() == 0) {
            helper.setGone(R.id.item_review_tv_nonMatchInfo, true);
            helper.setGone(R.id.item_review_rel_matchInfo, false);
            // Scores are joined as home:away; for example, 2 and 1 give "2:1".
            helper.setText(R.id.item_review_tv_score, item.getHomeTeamScore() + ":" + item.getAwayTeamScore());
            helper.setText(R.id.item_review_tv_homeTeamName, TextUtils.isEmpty(item.getHomeTeamName())
                    ? "" : item.getHomeTeamName());
            helper.setText(R.id.item_review_tv_awayTeamName, TextUtils.isEmpty(item.getAwayTeamName())
                    ? "" : item.getAwayTeamName());

            LogoGlide.team(item.getHomeTeamLogo())
                    .into((CircleImageView) helper.getView(R.id.item_review_iv_homeTeamLogo));

            LogoGlide.team(item.getAwayTeamLogo())
                    .into((CircleImageView) helper.getView(R.id.item_review_iv_awayTeamLogo));
        } else {
            helper.setGone(R.id.item_review_tv_nonMatchInfo, false);
            helper.setGone(R.id.item_review_rel_matchInfo, true);
            helper.setText(R.id.item_review_tv_nonMatchInfo, TextUtils.isEmpty(item.getName())
                    ? "" : item.getName());
        }

        // Without live data, the statistic fields show their empty fallbacks.
        if (item.getLiveData() != null) {
            LiveDataEntry liveDataEntry = item.getLiveData();
            // Counts arrive as strings, and an empty viewer count shows "0".
            helper.setText(R.id.item_review_tv_watchCount,
                    TextUtils.isEmpty(liveDataEntry.getViewerCount())
                            ? "0" : liveDataEntry.getViewerCount());

            // The hot count goes through AppUtils.scdHotRoundUp only when it is non-empty.
            helper.setText(R.id.item_review_tv_hotCount,
                    TextUtils.isEmpty(liveDataEntry.getOnlineHotCount())
                            ? "0" : AppUtils.scdHotRoundUp(liveDataEntry.getOnlineHotCount()));

            // Each count has its unit appended: 人 for gift senders and 个 for gift items.
            helper.setText(R.id.tv_sendGiftCount,
                    TextUtils.isEmpty(liveDataEntry.getSendGiftUserCount())
                            ? "0人" : liveDataEntry.getSendGiftUserCount() + "人");

            helper.setText(R.id.tv_hostGiftCount,
                    TextUtils.isEmpty(liveDataEntry.getHostGiftCount())
                            ? "0个" : liveDataEntry.getHostGiftCount() + "个");
            // Profits get a ¥ prefix and are formatted by AppUtils.decimalTwo. An empty profit
            // shows ¥0 without formatting.
            helper.setText(R.id.tv_hostGiftProfit, "¥" +
                    (TextUtils.isEmpty(liveDataEntry.getHostGiftProfit())
                            ? "0" : AppUtils.decimalTwo(liveDataEntry.getHostGiftProfit())));

            helper.setText(R.id.tv_teamGiftCount,
                    TextUtils.isEmpty(liveDataEntry.getTeamGiftCount())
                            ? "0个" : liveDataEntry.getTeamGiftCount() + "个");
            helper.setText(R.id.tv_teamGiftProfit, "¥" +
                    (TextUtils.isEmpty(liveDataEntry.getTeamGiftProfit())
                            ? "0" : AppUtils.decimalTwo(liveDataEntry.getTeamGiftProfit())));

            helper.setText(R.id.tv_playerGiftCount,
                    TextUtils.isEmpty(liveDataEntry.getPlayerGiftCount())
                            ? "0个" : liveDataEntry.getPlayerGiftCount() + "个");
            helper.setText(R.id.tv_playerGiftProfit, "¥" +
                    (TextUtils.isEmpty(liveDataEntry.getPlayerGiftProfit())
                            ? "0" : AppUtils.decimalTwo(liveDataEntry.getPlayerGiftProfit())));

            helper.setText(R.id.tv_otherGiftCount,
                    TextUtils.isEmpty(liveDataEntry.getOtherGiftCount())
                            ? "0个" : liveDataEntry.getOtherGiftCount() + "个");
            helper.setText(R.id.tv_otherGiftProfit, "¥" +
                    (TextUtils.isEmpty(liveDataEntry.getOtherGiftProfit())
                            ? "0" : AppUtils.decimalTwo(liveDataEntry.getOtherGiftProfit())));

            // Paid lives use the 次 unit, unlike the gift rows.
            helper.setText(R.id.tv_paidGiftCount,
                    TextUtils.isEmpty(liveDataEntry.getPaidLiveCount())
                            ? "0次" : liveDataEntry.getPaidLiveCount() + "次");
            helper.setText(R.id.tv_paidGiftProfit, "¥" +
                    (TextUtils.isEmpty(liveDataEntry.getPaidLiveProfit())
                            ? "0" : AppUtils.decimalTwo(liveDataEntry.getPaidLiveProfit())));

            helper.setText(R.id.tv_totalGiftProfit, "¥" +
                    (TextUtils.isEmpty(liveDataEntry.getTotalGiftProfit())
                            ? "0" : AppUtils.decimalTwo(liveDataEntry.getTotalGiftProfit())));

        } else {
            // Every field is written here as well, because a recycled holder may still show
            // another item's numbers.
            helper.setText(R.id.item_review_tv_watchCount, "0");
            helper.setText(R.id.item_review_tv_hotCount, "0");
            helper.setText(R.id.tv_sendGiftCount, "0人");
            helper.setText(R.id.tv_hostGiftCount, "0个");
            helper.setText(R.id.tv_hostGiftProfit, "¥0");
            helper.setText(R.id.tv_teamGiftCount, "0个");
            helper.setText(R.id.tv_teamGiftProfit, "¥0");
            helper.setText(R.id.tv_playerGiftCount, "0个");
            helper.setText(R.id.tv_playerGiftProfit, "¥0");
            helper.setText(R.id.tv_otherGiftCount, "0个");
            helper.setText(R.id.tv_otherGiftProfit, "¥0");
            helper.setText(R.id.tv_paidGiftCount, "0次");
            helper.setText(R.id.tv_paidGiftProfit, "¥0");
            helper.setText(R.id.tv_totalGiftProfit, "¥0");
        }

        // The arrow is set to 90 degrees when the item is expanded and back to 0 otherwise.
        // Setting both cases matters for recycled holders.
        ImageView ivArrow = (ImageView) helper.getView(R.id.item_review_iv_arrow);

        if (item.isExpand()) {
            ivArrow.setRotation(90);
        } else {
            ivArrow.setRotation(0);
        }

        // The gift detail block shows only for expanded items. Changing isExpand takes effect only
        // when this row is rebound.
        helper.setGone(R.id.item_review_include_layout_gift_data, !item.isExpand());
    }
}
