/*
 * Lists room admins with a name, phone number and checkbox, drawing the checked state from each
 * entry's flag. Binding keeps a map from row number to user id in step with those flags, keyed one
 * above the layout position. Callers read the checked users through getCheckMap.
 */
package renleria.live.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.LiveAdminEntry;

public class CreatorTransferAdapter extends BaseQuickAdapter<LiveAdminEntry, BaseViewHolder> {

    /**
     * Keys are layout position plus one, so the first row is stored under 1.
     */
    private HashMap<Integer, Integer> checkMap = new HashMap<>();

    public HashMap<Integer, Integer> getCheckMap() {
        return checkMap;
    }

    /**
     * Replaces the map object, so later binds write into the caller's map.
     */
    public void setCheckMap(HashMap<Integer, Integer> checkMap) {
        this.checkMap = checkMap;
    }

    public CreatorTransferAdapter(@Nullable List<LiveAdminEntry> data) {
        super(R.layout.item_live_admin, data);
    }

    private int checkedPosition = -1;

    public void setCheckItem(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, LiveAdminEntry item) {
        holder.setText(R.id.item_tv_admin_name, item.getUserName());
        holder.setText(R.id.item_tv_admin_phone, item.getPhone());
        // The divider is hidden only on the last data row.
        holder.setGone(R.id.item_admin_divider, holder.getLayoutPosition() == getDefItemCount() - 1);

        RelativeLayout rel_root = holder.getView(R.id.item_admin_rel_root);
        CheckBox cbx_admin = holder.getView(R.id.item_admin_checkbox);

        // A checked row is recorded in the map and tinted, while an unchecked row has its key
        // removed, so the map reflects only rows that have been bound.
        if (item.isCheck()) {
            checkMap.put(holder.getLayoutPosition() + 1, item.getUserId());
            cbx_admin.setChecked(true);
            rel_root.setBackgroundColor(AppUtils.getColor(R.color.color_FFF2EE));
        } else {
            AppUtils.removeByPosition(checkMap, holder.getLayoutPosition() + 1);
            cbx_admin.setChecked(false);
            rel_root.setBackgroundColor(AppUtils.getColor(R.color.colorWhite));
        }

    }
}
