/*
 * Lists order detail lines, each showing an amount prefixed with ¥ and a type label.
 */
package net.renleria.assistant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.event.MemberOrderDetailEntry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MemberOrderDetailAdapter extends BaseQuickAdapter<MemberOrderDetailEntry, BaseViewHolder> {
    public MemberOrderDetailAdapter(@Nullable List<MemberOrderDetailEntry> detailList) {
        super(R.layout.item_member_order_detail, detailList);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, MemberOrderDetailEntry detailEntry) {
        // The sign is joined directly to getMoneyStr(), so the amount must already be formatted;
        // for example, "12.50" shows as ¥12.50.
        holder.setText(R.id.item_tv_money, "¥"+detailEntry.getMoneyStr())
                .setText(R.id.item_tv_type, detailEntry.getTypeStr());
    }
}
