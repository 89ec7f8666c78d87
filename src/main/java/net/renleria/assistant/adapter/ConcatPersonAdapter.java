/*
 * Adapter that lists contact persons. Each PersonBean fills one item_concat_person row with its
 * name and its phone number.
 */
package net.renleria.assistant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.event.AuthOrganMsgEntry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConcatPersonAdapter extends BaseQuickAdapter<AuthOrganMsgEntry.PersonBean, BaseViewHolder> {

    public ConcatPersonAdapter(@Nullable List<AuthOrganMsgEntry.PersonBean> data) {
        super(R.layout.item_concat_person, data);
    }

    /**
     * Only the name and phone are bound; each value goes into the text view with the matching ID.
     */
    @Override public void convert(@NotNull BaseViewHolder baseViewHolder,
        AuthOrganMsgEntry.PersonBean personBean) {
        baseViewHolder.setText(R.id.item_concat_tv_name,personBean.getName());
        baseViewHolder.setText(R.id.item_concat_tv_phoneNum,personBean.getPhone());
    }
}
