/*
 * Binds LiveContentEntry items to one of two row layouts chosen by view type: type 0 shows a
 * scheduled match with time, price, team names and logos, and type 1 shows only a name. Both kinds
 * share the same numbering and status display, where status 0, 1 and 2 select a pending label, a
 * playing SVGA animation or an ended label. The Activity given to the constructor is handed to
 * SvgUtils whenever a live-status row is bound.
 */
package renleria.live.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.TimeUtil;
import net.renleria.view.CircleImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.LiveContentEntry;
import renleria.live.utils.SvgUtils;

public class LiveReplaceAdapter extends BaseMultiItemQuickAdapter<LiveContentEntry, BaseViewHolder> {

    /**
     * Context passed to each SvgUtils created while binding a status-1 row.
     */
    private Activity activity;

    public LiveReplaceAdapter(@Nullable List<LiveContentEntry> data, Activity activity) {
        super(data);
        this.activity = activity;
        // View type 0 maps to the match layout and 1 to the name-only layout; the type comes from
        // each entry, as BaseMultiItemQuickAdapter requires.
        addItemType(0, R.layout.item_live_replace);
        addItemType(1, R.layout.item_live_replace_non);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, LiveContentEntry item) {
        switch (helper.getItemViewType()) {
            case 0:
                // The sequence number is the 1-based layout position, so the row at position 0
                // shows "1".
                helper.setText(R.id.item_replace_tv_sort, String.valueOf(helper.getLayoutPosition() + 1));
                // An empty or null time shows as blank text instead of being passed to
                // TimeUtil.ymdhmFormat.
                helper.setText(R.id.item_replace_tv_liveTime, TextUtils.isEmpty(item.getLiveTime()) ? "" : TimeUtil.ymdhmFormat(item.getLiveTime()));
                // An empty or null price is shown as "0".
                helper.setText(R.id.item_replace_tv_livePrice, TextUtils.isEmpty(item.getLivePrice()) ? "0" : item.getLivePrice());
                helper.setText(R.id.item_replace_tv_homeTeamName, item.getHomeTeamName());
                helper.setText(R.id.item_replace_tv_awayTeamName, item.getAwayTeamName());
                LogoGlide.team(item.getHomeTeamLogo()).into((CircleImageView) helper.getView(R.id.item_replace_iv_homeTeamLogo));
                LogoGlide.team(item.getAwayTeamLogo()).into((CircleImageView) helper.getView(R.id.item_replace_iv_awayTeamLogo));
                // Status 0 hides the animation block and shows the 待直播 (pending) text in orange.
                if (item.getStatus() == 0) {
                    helper.setGone(R.id.item_replace_ll_status, true);
                    helper.setGone(R.id.item_replace_tv_status, false);
                    helper.setText(R.id.item_replace_tv_status, "待直播");
                    helper.setTextColor(R.id.item_replace_tv_status, AppUtils.getColor(R.color.color_FD6B3C));
                } else if (item.getStatus() == 1) {
                    // A new SvgUtils wraps this row's animation view on every bind, and the
                    // "living" animation is started only when isShow() reports false.
                    SVGAImageView svg_living = helper.getView(R.id.item_replace_svg_living);
                    SvgUtils instance = new SvgUtils(activity, svg_living);
                    instance.initAnimator();
                    if (!instance.isShow()) {
                        instance.startAnimator("living");
                    }
                    // Live rows show the animation block and hide the text label, the reverse of
                    // statuses 0 and 2.
                    helper.setGone(R.id.item_replace_ll_status, false);
                    helper.setGone(R.id.item_replace_tv_status, true);
                } else if (item.getStatus() == 2) {
                    helper.setGone(R.id.item_replace_ll_status, true);
                    helper.setGone(R.id.item_replace_tv_status, false);
                    helper.setText(R.id.item_replace_tv_status, "已结束");
                    helper.setTextColor(R.id.item_replace_tv_status, AppUtils.getColor(R.color.color_999999));
                }
                break;
            // Name-only rows repeat the numbering and status handling above with their own view
            // ids.
            case 1:
                helper.setText(R.id.item_replace_non_tv_sort, String.valueOf(helper.getLayoutPosition() + 1));
                helper.setText(R.id.item_replace_non_tv_name, item.getName());
                if (item.getStatus() == 0) {
                    helper.setGone(R.id.item_replace_non_ll_status, true);
                    helper.setGone(R.id.item_replace_non_tv_status, false);
                    helper.setText(R.id.item_replace_non_tv_status, "待直播");
                    helper.setTextColor(R.id.item_replace_non_tv_status, AppUtils.getColor(R.color.color_FD6B3C));
                } else if (item.getStatus() == 1) {
                    SVGAImageView svg_living = helper.getView(R.id.item_replace_non_svg_living);
                    SvgUtils instance = new SvgUtils(activity, svg_living);
                    instance.initAnimator();
                    if (!instance.isShow()) {
                        instance.startAnimator("living");
                    }
                    helper.setGone(R.id.item_replace_non_ll_status, false);
                    helper.setGone(R.id.item_replace_non_tv_status, true);
                } else if (item.getStatus() == 2) {
                    helper.setGone(R.id.item_replace_non_ll_status, true);
                    helper.setGone(R.id.item_replace_non_tv_status, false);
                    helper.setText(R.id.item_replace_non_tv_status, "已结束");
                    helper.setTextColor(R.id.item_replace_non_tv_status, AppUtils.getColor(R.color.color_999999));
                }
                break;
        }
    }
}
