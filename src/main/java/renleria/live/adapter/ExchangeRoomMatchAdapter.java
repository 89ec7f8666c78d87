/*
 * Renders a mixed list of LiveMatchContentEntry rows with two layouts registered by item type.
 * Type 0 uses item_exchange_room_match with team names and logos, and type 1 uses
 * item_exchange_non_match with a single name. BaseMultiItemQuickAdapter chooses the layout from
 * each entry's item type, and convert branches on the holder's view type to fill it. In both
 * layouts status 1 gets a stroked background and a live icon. Any other status gets a plain
 * background, with the lived label shown only for lived entries.
 */
package renleria.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.LiveMatchContentEntry;

/**
 * 多场adapter：包含：单场adapter、非单场adapter
 */
public class ExchangeRoomMatchAdapter extends BaseMultiItemQuickAdapter<LiveMatchContentEntry, BaseViewHolder> {

    /**
     * Held for the Glide.with call that loads the live icon.
     */
    private Context context;

    public ExchangeRoomMatchAdapter(@Nullable List<LiveMatchContentEntry> data, Context context) {
        super(data);
        this.context = context;
        // Types 0 and 1 must match the item types entries report and the cases in convert.
        addItemType(0, R.layout.item_exchange_room_match);
        addItemType(1, R.layout.item_exchange_non_match);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, LiveMatchContentEntry item) {
        // A view type other than 0 or 1 binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.item_exchange_tv_homeTeamName, item.getHomeTeamName());
                helper.setText(R.id.item_exchange_tv_awayTeamName, item.getAwayTeamName());

                LogoGlide.team(item.getHomeTeamLogo()).into((CircleImageView) helper.getView(R.id.item_exchange_iv_homeTeamLogo));
                LogoGlide.team(item.getAwayTeamLogo()).into((CircleImageView) helper.getView(R.id.item_exchange_iv_awayTeamLogo));

                //item根部局
                RelativeLayout rlRoot = helper.getView(R.id.item_exchange_rel_root);
                ImageView ivLive = helper.getView(R.id.item_exchange_iv_live);
                TextView tvIsLived = helper.getView(R.id.item_exchange_tv_isLived);
                //直播中
                if (item.getStatus() == 1) {
                    rlRoot.setBackground(AppUtils.getDrawable(R.drawable.shape_white_6_stroke_fd6b3c_width_1));
                    tvIsLived.setVisibility(View.GONE);
                    ivLive.setVisibility(View.VISIBLE);
                    // The live icon is loaded through Glide, using the constructor's context and
                    // the SOURCE disk cache strategy, rather than set as a plain resource.
                    Glide.with(context).load(R.drawable.icon_live).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(ivLive));
                } else {//单场
                    rlRoot.setBackground(AppUtils.getDrawable(R.drawable.shape_white_6));
                    ivLive.setVisibility(View.GONE);
                    // Outside status 1 the lived label shows only when isLived is true; for
                    // example, status 0 with isLived false hides both the label and the icon.
                    if (item.isLived()) {
                        tvIsLived.setVisibility(View.VISIBLE);
                    } else {
                        tvIsLived.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                // Type 1 rows show one name in place of two teams and have no logos; the status
                // styling below mirrors type 0 on its own view ids.
                helper.setText(R.id.item_exchange_non_tv_name, item.getName());

                //item根部局
                RelativeLayout rlRoot2 = helper.getView(R.id.item_exchange_non_rel_root);
                ImageView ivLive2 = helper.getView(R.id.item_exchange_non_iv_live);
                TextView tvIsLived2 = helper.getView(R.id.item_exchange_non_tv_isLived);
                //直播中
                if (item.getStatus() == 1) {
                    rlRoot2.setBackground(AppUtils.getDrawable(R.drawable.shape_white_6_stroke_fd6b3c_width_1));
                    tvIsLived2.setVisibility(View.GONE);
                    ivLive2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_live).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(ivLive2));
                } else {//多场
                    rlRoot2.setBackground(AppUtils.getDrawable(R.drawable.shape_white_6));
                    ivLive2.setVisibility(View.GONE);
                    if (item.isLived()) {
                        tvIsLived2.setVisibility(View.VISIBLE);
                    } else {
                        tvIsLived2.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
