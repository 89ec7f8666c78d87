/*
 * Binds one selectable label chip per LabelTextEntry: the label text plus a checked or unchecked
 * text color and background chosen from isCheck(). Both branches set the color and the background,
 * so a recycled row reflects its current entry. Selection is stored in the entries themselves;
 * LabelTreeAdapter's click handler changes it and then refreshes the rows.
 */
package net.renleria.assistant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.admin.model.LabelTextEntry;
import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public class LabelTextAdapter extends BaseQuickAdapter<LabelTextEntry, BaseViewHolder> {

    public LabelTextAdapter(List<LabelTextEntry> data) {
        super(R.layout.item_label, data);
    }

    @Override
    public void convert(BaseViewHolder holder, LabelTextEntry item) {
        holder.setText(R.id.item_label_text, item.getLabel());

        if (item.isCheck()) {

            holder.setTextColor(R.id.item_label_text, AppUtils.getColor(R.color.colorWhite));
            holder.setBackgroundResource(R.id.item_label_text,R.drawable.shape_ff6221_4);
        } else {
            holder.setTextColor(R.id.item_label_text, AppUtils.getColor(R.color.color_222222));
            holder.setBackgroundResource(R.id.item_label_text,R.drawable.shape_f5f6fa_4);
        }
    }
}
