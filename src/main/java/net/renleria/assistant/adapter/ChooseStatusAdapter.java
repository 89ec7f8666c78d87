/*
 * Adapter that shows each string in a pop_item_text row, in the same item_tv_stage view that the
 * stage picker uses.
 */
package net.renleria.assistant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChooseStatusAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChooseStatusAdapter(@Nullable List<String> data) {
        super(R.layout.pop_item_text, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, String s) {

        // Each string is displayed as given, with no formatting or lookup.
        baseViewHolder.setText(R.id.item_tv_stage, s);
    }
}
