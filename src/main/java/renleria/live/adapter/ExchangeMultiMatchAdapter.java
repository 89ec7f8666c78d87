/*
 * Binds each MatchListEntry to an item_exchange_multi_match row. Participant 0 fills the home name
 * and logo and participant 1 the away name and logo, both through the team logo loader. The
 * participant list therefore must hold at least two entries.
 */
package renleria.live.adapter;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 一场多对阵
 */
public class ExchangeMultiMatchAdapter extends BaseQuickAdapter<MatchListEntry, BaseViewHolder> {

    public ExchangeMultiMatchAdapter(@Nullable List<MatchListEntry> data) {
        super(R.layout.item_exchange_multi_match, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MatchListEntry item) {
        RelativeLayout mItemRlRoot = helper.getView(R.id.mItemRelRoot);

        // Only schedule status 1 keeps the row fully opaque; any other status dims the whole root
        // to 0.4, the same rule ExchangeAgainstAdapter uses.
        mItemRlRoot.setAlpha(item.getScheduleStatus()==1?1.0f:0.4f);

        helper.setText(R.id.mItemTvHomeTeamName, item.getParticipantList().get(0).getParticipantName());
        helper.setText(R.id.mItemTvAwayTeamName, item.getParticipantList().get(1).getParticipantName());

        LogoGlide.team(item.getParticipantList().get(0).getParticipantLogo()).into((CircleImageView) helper.getView(R.id.mItemIvHomeTeamLogo));
        LogoGlide.team(item.getParticipantList().get(1).getParticipantLogo()).into((CircleImageView) helper.getView(R.id.mItemIvAwayTeamLogo));

    }
}
