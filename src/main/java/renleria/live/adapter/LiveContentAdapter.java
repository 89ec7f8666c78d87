/*
 * Renders live contents either as a match row with two team names and logos or as a plain named
 * row, chosen by item view type 0 or 1. Both row kinds use getStatusText and getStatusColor for
 * the status label and hide the top line on the first row. Both also show a status icon: an SVGA
 * animation for status 1, a static drawable for status 0 and nothing for any other status. The
 * Activity passed in is kept only to build the SvgUtils animation helper.
 */
package renleria.live.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.LiveContentEntry;
import renleria.live.utils.SvgUtils;

public class LiveContentAdapter extends BaseMultiItemQuickAdapter<LiveContentEntry, BaseViewHolder> {

    /**
     * Context handed to SvgUtils for each live-status animation.
     */
    private Activity activity;

    public LiveContentAdapter(@Nullable List<LiveContentEntry> data, Activity activity) {
        super(data);
        this.activity = activity;
        // Type 0 maps to the match layout and type 1 to the non-match layout, matching the two
        // cases in convert.
        addItemType(0, R.layout.item_live_content);
        addItemType(1, R.layout.item_live_non_content);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, LiveContentEntry item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.item_live_content_tv_homeTeamName, item.getHomeTeamName());
                helper.setText(R.id.item_live_content_tv_awayTeamName, item.getAwayTeamName());
                helper.setText(R.id.item_live_content_tv_status, getStatusText(item.getStatus()));
                helper.setTextColor(R.id.item_live_content_tv_status, getStatusColor(item.getStatus()));
                // The separator line is hidden only at position 0, so lines appear between rows
                // and not above the first one.
                helper.setGone(R.id.item_live_content_line, helper.getLayoutPosition() == 0);

                LogoGlide.team(item.getHomeTeamLogo())
                        .into((CircleImageView) helper.getView(R.id.item_live_content_iv_homeTeamLogo));

                LogoGlide.team(item.getAwayTeamLogo())
                        .into((CircleImageView) helper.getView(R.id.item_live_content_iv_awayTeamLogo));

                SVGAImageView imageView = helper.getView(R.id.item_live_content_svg_status);
                // A new SvgUtils is built on every bind of a live row. isShow is checked so that
                // startAnimator runs only when the helper reports that nothing is playing.
                if (item.getStatus() == 1) {
                    SvgUtils svgUtils = new SvgUtils(activity, imageView);
                    svgUtils.initAnimator();
                    if (!svgUtils.isShow()) {
                        svgUtils.startAnimator("living_red");
                    }
                    imageView.setVisibility(View.VISIBLE);
                } else if (item.getStatus() == 0) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.icon_live_prepare);
                } else {
                    // Any other status, such as 2, sets the icon to GONE. This way a recycled row
                    // that showed a live icon does not keep it.
                    imageView.setVisibility(View.GONE);
                }
                break;
            case 1:
                // This branch mirrors case 0 but shows the entry's name instead of teams and
                // logos.
                helper.setText(R.id.item_live_non_content_tv_name, item.getName());
                helper.setText(R.id.item_live_non_content_tv_status, getStatusText(item.getStatus()));
                helper.setTextColor(R.id.item_live_non_content_tv_status, getStatusColor(item.getStatus()));
                helper.setGone(R.id.item_live_non_content_line, helper.getLayoutPosition() == 0);

                SVGAImageView svgaImageView = helper.getView(R.id.item_live_non_content_svg_status);
                if (item.getStatus() == 1) {
                    SvgUtils svgUtils = new SvgUtils(activity, svgaImageView);
                    svgUtils.initAnimator();
                    if (!svgUtils.isShow()) {
                        svgUtils.startAnimator("living_red");
                    }
                    svgaImageView.setVisibility(View.VISIBLE);
                } else if (item.getStatus() == 0) {
                    svgaImageView.setVisibility(View.VISIBLE);
                    svgaImageView.setImageResource(R.drawable.icon_live_prepare);
                } else {
                    svgaImageView.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    //获取状态文字
    private String getStatusText(int status) {
        // Maps 0, 1 and 2 to their labels. Any other status yields an empty string, so the view
        // shows no status text.
        String statusText = "";
        switch (status) {
            case 0:
                statusText = "待直播";
                break;
            case 1:
                statusText = "直播中";
                break;
            case 2:
                statusText = "直播结束";
                break;
            default:
                break;
        }

        return statusText;
    }

    //获取状态颜色
    private int getStatusColor(int status) {
        // Status 0 and every unlisted status, including 2, get the grey default; only status 1
        // gets the FD6B3C color resource.
        int statusColor = AppUtils.getColor(R.color.color_999999);
        switch (status) {
            case 0:
                statusColor = AppUtils.getColor(R.color.color_999999);
                break;
            case 1:
                statusColor = AppUtils.getColor(R.color.color_FD6B3C);
                break;
            default:
                break;
        }

        return statusColor;
    }
}
