/*
 * Lists price options for a popup, one text row per string; each string is shown exactly as given,
 * so any currency sign or formatting must already be in the data.
 */
package net.renleria.assistant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PricePopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PricePopAdapter(@Nullable List<String> data) {
        super(R.layout.item_pop_price, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String price) {
        helper.setText(R.id.item_pop_tv_price, price);
    }
}
