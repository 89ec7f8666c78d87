/*
 * Renders label groups, each a title above a nested three-column grid of LabelTextAdapter chips,
 * and tracks which chips are selected. convert builds a fresh inner adapter on every bind and
 * installs a click listener. That listener flips isCheck() on entries and updates two lists that
 * all groups share. Multi-select groups toggle chips freely, while single-select groups keep one
 * choice each. Callers read the selections through the getters, which return the live lists.
 */
package net.renleria.assistant.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.renleria.admin.model.LabelTextEntry;
import net.renleria.admin.model.LeagueLabelEntry;
import net.renleria.assistant.R;
import net.renleria.util.CollectionUtil;
import net.renleria.util.DisplayUtil;
import net.renleria.view.GridSpaceItemDecoration;

public class LabelTreeAdapter extends BaseQuickAdapter<LeagueLabelEntry, BaseViewHolder> {
    /**
     * Checked entries from every multi-select group, in tap order.
     */
    private List<LabelTextEntry> mulitSelectedItems = new ArrayList<>();
    private List<LabelTextEntry> singleSelectedItems = new ArrayList<>();
    private Context context;

    public LabelTreeAdapter(Context context, List<LeagueLabelEntry> data) {
        super(R.layout.item_label_tree, data);
        this.context = context;

    }

    @Override
    public void convert(BaseViewHolder holder, LeagueLabelEntry item) {
        holder.setText(R.id.item_label_tv_title, item.getLabel());
        if (!CollectionUtil.isEmpty(item.getData())) {
            RecyclerView item_label_contaniner = holder.getView(R.id.labelRecyclerView);
            item_label_contaniner.setLayoutManager(new GridLayoutManager(context, 3));
            // A recycled holder keeps its RecyclerView and its decorations, so the spacing is
            // added only once; adding it on every bind would stack the gaps.
            if (item_label_contaniner.getItemDecorationCount() == 0) {
                item_label_contaniner.addItemDecoration(new GridSpaceItemDecoration(3, DisplayUtil.dip2px(context, 10F), DisplayUtil.dip2px(context, 10F)));
            }
            // The new adapter wraps the group's own entry list, so check flags set in the listener
            // live in the LeagueLabelEntry data and survive rebinding.
            LabelTextAdapter labelTextAdapter = new LabelTextAdapter(item.getData());
            item_label_contaniner.setAdapter(labelTextAdapter);
            labelTextAdapter.setOnItemClickListener((adapter, view, position) -> {

                // Multi-select toggles the tapped entry and keeps the shared list in step; remove
                // matches by LabelTextEntry.equals.
                if (item.isMultiSelect()) {

                    if (labelTextAdapter.getData().get(position).isCheck()) {
                        labelTextAdapter.getData().get(position).setCheck(false);
                        mulitSelectedItems.remove(labelTextAdapter.getData().get(position));
                    } else {
                        labelTextAdapter.getData().get(position).setCheck(true);
                        mulitSelectedItems.add(labelTextAdapter.getData().get(position));
                    }
                    labelTextAdapter.notifyItemChanged(position);
                } else {
                    // Only this group's earlier choice is dropped, so each single-select group
                    // keeps one label in the shared list.
                    singleSelectedItems.removeAll(labelTextAdapter.getData());
                    // Every entry in the group is unchecked and then the tapped one is checked, so
                    // exactly one stays checked. notifyDataSetChanged redraws the whole grid
                    // because several chips may have changed.
                    for (LabelTextEntry child : labelTextAdapter.getData()) {
                        child.setCheck(false);
                    }
                    labelTextAdapter.getData().get(position).setCheck(true);
                    singleSelectedItems.add(labelTextAdapter.getData().get(position));
                    labelTextAdapter.notifyDataSetChanged();

                }
            });

        }
    }

    /**
     * Returns the live list, not a copy: it reflects later taps, and changes the caller makes
     * affect this adapter.
     */
    public List<LabelTextEntry> getMultiSelectedList() {
        return mulitSelectedItems;
    }

    public List<LabelTextEntry> getSingleSelectedList() {
        return singleSelectedItems;
    }

}
