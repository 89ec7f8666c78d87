/*
 * Renders each DisableMsgEntry as a row in item_speak that shows only the entry's user name.
 */
package renleria.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.DisableMsgEntry;

public class SpeakAdapter extends BaseQuickAdapter<DisableMsgEntry, BaseViewHolder> {
    public SpeakAdapter(@Nullable List<DisableMsgEntry> data) {
        super(R.layout.item_speak, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DisableMsgEntry item) {
        helper.setText(R.id.item_speak_tv_name,item.getUserName());
    }
}
