/*
 * Lists admin entries as checkable rows and keeps a map from checked row positions to user ids.
 * Clicking a row's checkbox or the row itself flips the entry's check flag and rebinds that row.
 * Each bind in convert then updates checkData from the flag and tells the listener whether the
 * header select-all box should be checked. checkAll sets every entry's flag and the allChecked
 * field, which stops convert from recomputing the header state until a single row is clicked
 * again. The listener must be set before any row binds, because convert calls it on every
 * unchecked row.
 */
package renleria.live.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.LiveAdminEntry;

public class LiveAdminAdapter extends BaseQuickAdapter<LiveAdminEntry, BaseViewHolder> implements LoadMoreModule {

    /**
     * Keys are layout position plus one and values are the user ids of checked rows. The map is
     * filled only as rows are bound, so rows never bound are absent from it.
     */
    private HashMap<Integer, Integer> checkData = new HashMap<>();
    /**
     * Receives the state the header select-all checkbox should take.
     */
    private NotifyAllCheckBoxChangeListener notifyListener;
    /**
     * True after checkAll and cleared by any single-row click. While it is true, convert skips
     * comparing the map size with the item count.
     */
    private boolean allChecked;

    public LiveAdminAdapter(@Nullable List<LiveAdminEntry> data) {
        super(R.layout.item_live_admin, data);
    }

    /**
     * Returns the field itself, so the caller's map keeps changing as rows are bound.
     */
    public HashMap<Integer, Integer> getCheckData() {
        return checkData;
    }

    public void setCheckData(HashMap<Integer, Integer> checkData) {
        this.checkData = checkData;
    }

    public void setOnNotifyAllCheckBoxChangeListener(NotifyAllCheckBoxChangeListener mListener) {
        this.notifyListener = mListener;
    }

    /**
     * Only the flags change here; checkData catches up when notifyDataSetChanged rebinds the rows.
     */
    public void checkAll(boolean checked) {
        allChecked = checked;

        for (LiveAdminEntry item : getData()) {
            if (checked) {
                if (!item.isCheck()) {
                    item.setCheck(true);
                }
            } else {
                if (item.isCheck()) {
                    item.setCheck(false);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, LiveAdminEntry item) {
        helper.setText(R.id.item_tv_admin_name, item.getUserName());
        helper.setText(R.id.item_tv_admin_phone, item.getPhone());
        // The divider is hidden on the row whose position equals getDefItemCount() - 1.
        helper.setGone(R.id.item_admin_divider, helper.getLayoutPosition() == getDefItemCount() - 1);
        RelativeLayout relativeLayout = helper.getView(R.id.item_admin_rel_root);
        CheckBox checkBox = helper.getView(R.id.item_admin_checkbox);
        if (item.isCheck()) {
            // Example: checking the row at layout position 2 stores key 3 with that entry's user
            // id, and a later bind of the same position overwrites that key rather than adding
            // another.
            checkData.put(helper.getLayoutPosition() + 1, item.getUserId());
            checkBox.setChecked(true);
            relativeLayout.setBackgroundColor(AppUtils.getColor(R.color.color_FFF2EE));
        } else {
            AppUtils.removeByPosition(checkData, helper.getLayoutPosition() + 1);
            checkBox.setChecked(false);
            relativeLayout.setBackgroundColor(AppUtils.getColor(R.color.colorWhite));
            // Any unchecked row forces the header off, even while allChecked is true.
            notifyListener.allCheckBoxChange(false);
        }
        // Listeners are reattached on every bind so they capture the current item and holder, not
        // those of a recycled row.
        checkBox.setOnClickListener(v -> onCheckBoxClicked(checkBox, item, helper, v));
        relativeLayout.setOnClickListener(v -> onRowClicked(checkBox, item, helper, v));

        // After checkAll(true), not every row has been bound yet, so comparing checkData's size
        // with the item count would report false too early.
        if (allChecked) {
            return;
        }

        // The header is checked only when the number of stored ids equals getDefItemCount().
        if (checkData.size() == getDefItemCount()) {
            // Example: with 5 items and 5 stored ids the header is turned on; with 4 stored ids it
            // is turned off.
            notifyListener.allCheckBoxChange(true);
        } else {
            notifyListener.allCheckBoxChange(false);
        }

    }

    /**
     * The CheckBox has already toggled itself by the time this runs, so its new state is copied
     * into the entry. Rebinding then updates checkData, the background and the header.
     */
    private void onCheckBoxClicked(CheckBox cb, LiveAdminEntry item, BaseViewHolder helper, View v) {
        if (cb.isChecked()) {
            item.setCheck(true);
        } else {
            item.setCheck(false);
        }
        allChecked = false;
        notifyItemChanged(helper.getLayoutPosition());
    }

    /**
     * A row click toggles the checkbox by hand, because the CheckBox itself was not tapped.
     */
    private void onRowClicked(CheckBox cb, LiveAdminEntry item, BaseViewHolder helper, View v) {
        if (cb.isChecked()) {
            item.setCheck(false);
            cb.setChecked(false);
        } else {
            item.setCheck(true);
            cb.setChecked(true);
        }
        allChecked = false;
        notifyItemChanged(helper.getLayoutPosition());
    }

    /**
     * Implemented by whatever owns the header checkbox.
     */
    public interface NotifyAllCheckBoxChangeListener {
        void allCheckBoxChange(boolean checked);
    }
}
