/*
 * Shows encounter plans as an expandable tree flattened into one list: item type 11 rows are
 * parents, and expanding one inserts its child models right after it, while collapsing removes
 * that many rows again. The parent holder receives itemClickListener, whose callbacks find the
 * parent by uuid and call addAll or removeRange. Those methods edit items in place and send range
 * notifications instead of a full refresh. Type 9 rows show a single group's schedules, and other
 * types use the multi-team holder.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.leaguepage.adapter.AgainstItemDataClickListener;
import net.renleria.leaguepage.adapter.AgainstParentViewHolder;
import net.renleria.leaguepage.adapter.BaseViewHolder;
import net.renleria.leaguepage.adapter.MoreTeamViewHolder;
import net.renleria.leaguepage.adapter.ShowAgainstPlanModel;
import net.renleria.leaguepage.adapter.SingleViewHolder;
import net.renleria.util.CollectionUtil;

public class EncounterTreeAdapter extends RecyclerView.Adapter<BaseViewHolder>  {

    private Context context;
    /**
     * Holds the list passed to setData; addAll and removeRange change it directly, so it must be a
     * modifiable list.
     */
    public List<ShowAgainstPlanModel> items;
    /**
     * Children come from the parent's getAgGroupList; a null list means there is nothing to show
     * or hide.
     */
    private AgainstItemDataClickListener itemClickListener = new AgainstItemDataClickListener() {

        @Override
        public void onExpandChildren(ShowAgainstPlanModel itemData) {
            //在此实现节点数据的展开

            //根据itemData的uuid找到位置
            int position = indexOfUuid(itemData.getUuid());

            // If the uuid is not found the position is -1, so the children go in at index 0.
            List<ShowAgainstPlanModel> subList = itemData.getAgGroupList();

            if (subList == null) {
                return;
            }

            //在该位置后面添加数据
            addAll(subList, position + 1);

        }

        @Override
        public void onHideChildren(ShowAgainstPlanModel itemData) {
            //在此实现合并数据的隐藏

            int position = indexOfUuid(itemData.getUuid());

            // Collapse removes as many rows as the parent has children, starting right after it,
            // so it relies on those children still sitting directly below the parent.
            List<ShowAgainstPlanModel> subList = itemData.getAgGroupList();

            if (subList == null) {
                return;
            }

            //从该位置开始删除subList.size()个数据
            removeRange(position + 1, subList.size());
        }
    };
    /**
     * 9 and 12 are view type ids, and 11 is used inline for parent rows.
     */
    public final int viewTypeSingle = 9;
    private final int viewTypeMore = 12;


    @Override
    public int getItemCount() {
        if (!CollectionUtil.isEmpty(items)) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Item types map 9 to single, 11 to parent, and anything else to 12.
        int viewType = items.get(position).getItemType();
        if (viewType == 9) {
            return viewTypeSingle;
        } else if (viewType == 11) {
            return 11;
        } else {
            return viewTypeMore;
        }
    }

    public EncounterTreeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ShowAgainstPlanModel> mDataSet) {
        this.items = mDataSet;
        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeSingle) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_team_encounter_item_layout, null);
            return new SingleViewHolder(view);
        } else if (viewType == 11) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_parent, parent, false);
            return new AgainstParentViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_team_encounter_item_layout, null);
            return new MoreTeamViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ShowAgainstPlanModel model = items.get(position);
        if (model != null) {
            if (holder instanceof AgainstParentViewHolder) {
                ((AgainstParentViewHolder) holder).bindView(items.get(position), position, itemClickListener);
            } else if (holder instanceof SingleViewHolder) {

                ((SingleViewHolder) holder).twoTeamOnlySetData((model.getAgGroupList().
                        get(0)).getBindSchedules(), model.getItemType());

            } else if (holder instanceof MoreTeamViewHolder) {

                ((MoreTeamViewHolder) holder).moreTeamTreeSetData(context, model);

            }
        }
    }

    /**
     * Linear scan returning the first case-insensitive uuid match, or -1.
     */
    public int indexOfUuid(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            if (uuid.equalsIgnoreCase(items.get(i).getUuid())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Inserts at position and shifts later rows down; the notification covers exactly
     * subList.size() rows from there.
     */
    public void addAll(List<ShowAgainstPlanModel> subList, int position) {
        items.addAll(position, subList);
        notifyItemRangeInserted(position, subList.size());
    }

    public void removeRange(int position, int itemCount) {
        // Removing at the same index works because each removal shifts the next row into it;
        // position 3 with count 2 removes the original rows 3 and 4.
        for (int i = 0; i < itemCount; i++) {
            items.remove(position);
        }

        notifyItemRangeRemoved(position, itemCount);
    }

}
