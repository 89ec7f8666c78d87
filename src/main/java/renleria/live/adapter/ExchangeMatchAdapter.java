/*
 * Binds each LiveMatchContentEntry to an item_exchange_match row showing home and away team names
 * and logos and a formatted live time. Rows for entries already marked as lived are faded and
 * disabled.
 */
package renleria.live.adapter;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.LogoGlide;
import net.renleria.util.TimeUtil;
import net.renleria.view.CircleImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.LiveMatchContentEntry;

/**
 * 单场adapter
 */
public class ExchangeMatchAdapter extends BaseQuickAdapter<LiveMatchContentEntry, BaseViewHolder> {

    public ExchangeMatchAdapter(@Nullable List<LiveMatchContentEntry> data) {
        super(R.layout.item_exchange_match, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, LiveMatchContentEntry item) {

        helper.setText(R.id.item_exchange_tv_homeTeamName, item.getHomeTeamName());
        helper.setText(R.id.item_exchange_tv_awayTeamName, item.getAwayTeamName());
        // TimeUtil.mdhmFormat is called only for a non-empty live time; a null or empty value
        // shows an empty string instead.
        helper.setText(R.id.item_exchange_tv_time, !TextUtils.isEmpty(item.getLiveTime()) ? TimeUtil.mdhmFormat(item.getLiveTime()) : "");

        LogoGlide.team(item.getHomeTeamLogo()).into((CircleImageView) helper.getView(R.id.item_exchange_iv_homeTeamLogo));
        LogoGlide.team(item.getAwayTeamLogo()).into((CircleImageView) helper.getView(R.id.item_exchange_iv_awayTeamLogo));

        RelativeLayout rlRoot = helper.getView(R.id.item_exchange_rel_root);
        // A lived entry draws at 0.3 alpha with its root disabled; any other entry is fully opaque
        // and enabled. Both are set on every bind because holders are reused.
        rlRoot.setAlpha(item.isLived() ? 0.3f : 1.0f);
        rlRoot.setEnabled(item.isLived() ? false : true);
    }
}
