/*
 * Shows the address picker rows, choosing a layout per item type: saved centers, nearby results
 * and the two section headers, which share one layout and differ only in text.
 */
package net.renleria.leaguepage.schedule;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implementing LoadMoreModule gives the adapter the load-more footer the activity drives.
 */
public class ChooseAddressAdapter extends BaseMultiItemQuickAdapter<MultiItemSportCenter, BaseViewHolder> implements LoadMoreModule {
    public ChooseAddressAdapter(@Nullable List<MultiItemSportCenter> data) {
        super(data);
        // 0: 已有地点, 1: 搜索到的地点, 2/3: 分组标题
        addItemType(0, R.layout.item_choose_address_exist);
        addItemType(1, R.layout.item_choose_address_search);
        addItemType(2, R.layout.item_choose_address_title);
        addItemType(3, R.layout.item_choose_address_title);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, MultiItemSportCenter data) {
        switch (holder.getItemViewType()) {
            case 0:
                holder.setText(R.id.itemExistTvName, data.getSportsCenter().getSportsCenterName());
                break;
            case 1:
                holder.setText(R.id.itemTvName, data.getSportsCenter().getSportsCenterName());
                // The integer part decides the unit: "1523.4" has four digits, so it shows 1523.4
                // / 1000 = 1.5234 km rounded by roundDistance; "856.2" shows as "856.2m".
                String distance[]=data.getDistance().split("\\.");
                if(distance[0].length()>3){
                    holder.setText(R.id.itemTvDistance, AppUtils.roundDistance(Double.valueOf(data.getDistance()) /(double)1000)+"km");
                }else{
                    holder.setText(R.id.itemTvDistance, data.getDistance()+ "m");
                }
                holder.setText(R.id.itemTvAddress, data.getAddress());
                break;
            case 2:
                holder.setText(R.id.itemTvTitle, "已有地点");
                break;
            case 3:
                holder.setText(R.id.itemTvTitle, "附近地点");
                break;
        }
    }
}
