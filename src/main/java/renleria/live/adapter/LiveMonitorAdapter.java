/*
 * Lists monitor users by name and phone, hiding the divider under the last row. Entries with admin
 * type 23501 get an extra admin label and grey text, and never show a delete icon. Other entries
 * show the delete icon only while edit mode is on.
 */
package renleria.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.LiveMonitorEntry;

public class LiveMonitorAdapter extends BaseQuickAdapter<LiveMonitorEntry, BaseViewHolder> {

    private boolean edit;

    public LiveMonitorAdapter(@Nullable List<LiveMonitorEntry> data) {
        super(R.layout.item_live_monitor, data);
    }

    /**
     * Rebinds every row at once so the delete icons appear or vanish together.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, LiveMonitorEntry item) {
        helper.setText(R.id.item_monitor_tv_name, item.getUserName());
        helper.setText(R.id.item_monitor_tv_phone, item.getPhone());
        // The divider is hidden on the row whose position equals getDefItemCount() - 1.
        helper.setGone(R.id.item_monitor_divider, helper.getLayoutPosition() == getDefItemCount() - 1);
        // Each branch sets both the label visibility and the text colors, so a recycled row does
        // not keep the other kind's look.
        if (item.getAdminType() == 23501) {
            helper.setGone(R.id.item_monitor_tv_admin, false);
            helper.setTextColor(R.id.item_monitor_tv_name, AppUtils.getColor(R.color.color_999999));
            helper.setTextColor(R.id.item_monitor_tv_phone, AppUtils.getColor(R.color.color_999999));
        } else {
            helper.setGone(R.id.item_monitor_tv_admin, true);
            helper.setTextColor(R.id.item_monitor_tv_name, AppUtils.getColor(R.color.text_black));
            helper.setTextColor(R.id.item_monitor_tv_phone, AppUtils.getColor(R.color.text_black));
        }

        // The delete icon is visible only when edit is on and the admin type is not 23501.
        if (edit) {
            if (item.getAdminType() == 23501) {
                helper.setGone(R.id.item_monitor_iv_delete, true);
            } else {
                helper.setGone(R.id.item_monitor_iv_delete, false);
            }
        } else {
            helper.setGone(R.id.item_monitor_iv_delete, true);
        }
    }

}
