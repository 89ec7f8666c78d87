/*
 * Adapter for the stage-picking list. Each row uses pop_item_text and shows one Stage's name in
 * its item_tv_stage text view.
 */
package net.renleria.assistant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.db.Stage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 选择赛程阶段的adapter
 */

public class ChooseStageAdapter extends BaseQuickAdapter<Stage, BaseViewHolder> {

    public ChooseStageAdapter(@Nullable List<Stage> data) {
        super(R.layout.pop_item_text, data);
    }

    /**
     * Only the stage name is displayed; other Stage data is not shown in the row.
     */
    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, Stage s) {
        baseViewHolder.setText(R.id.item_tv_stage, s.getStageName());
    }
}
