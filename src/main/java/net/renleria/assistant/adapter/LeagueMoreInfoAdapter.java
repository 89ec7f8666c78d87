/*
 * Lists plain strings as titled rows and hides the bottom divider on the last row only, so the
 * list does not end with a line.
 */
package net.renleria.assistant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;

public class LeagueMoreInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LeagueMoreInfoAdapter(List<String> data) {
        super(R.layout.item_league_more_info, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_info_tv_title, item);
        // With three items, positions 0 and 1 show the divider and position 2 hides it.
        helper.setGone(R.id.item_info_bottom_divider, helper.getLayoutPosition() == this.getData().size() - 1);
    }
}
